/*
 * Checks the ConferDialog that MainActivity shows about phone state. openMain launches
 * MainActivity directly, without the splash, and lets 2000 ms pass so the dialog is showing.
 * Confirm and cancel both store phone_state as true, but only confirm stores phone_state_is_agree
 * as true. Once phone_state is stored, a later launch shows no ConferDialog.
 */
package com.norbetia.mall.ui

import android.Manifest
import android.content.Intent
import android.view.View
import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.ui.dialog.ConferDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.MallServer

/** 1.5 s after the main screen opens the phone-state explanation asks once; allowing stores the consent. */
@RunWith(RobolectricTestRunner::class)
class PhoneStateDialogTest {
    private lateinit var server: MallServer

    @Before
    fun setUp() {
        server = Screens.server
        server.reset()
        Screens.freshInstall()
        Screens.useServer(server)
        SpUtil.encode("readAgreement", true)
    }

    /**
     * The 2000 ms settle covers the 1.5 s delay before the dialog. The !! fails the test if no
     * ConferDialog is showing by then.
     */
    private fun openMain(): ConferDialog {
        val app = RuntimeEnvironment.getApplication()
        Screens.launch(Intent(app, MainActivity::class.java))
        Screens.settle(2000)
        return Screens.showing(ConferDialog::class.java)!!
    }

    @Test
    fun allowingStoresTheConsent() {
        // READ_PHONE_STATE is granted before launch, so allowing does not depend on a runtime
        // grant during the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val dialog = openMain()

        dialog.findViewById<View>(R.id.confirm).performClick()
        Screens.settle(500)

        assertEquals(true, SpUtil.decodeBoolean("phone_state"))
        assertEquals(true, SpUtil.decodeBoolean("phone_state_is_agree"))
    }

    @Test
    fun declingIsNotAskedAgain() {
        openMain().findViewById<View>(R.id.cancel).performClick()
        Screens.settle(500)

        assertEquals(true, SpUtil.decodeBoolean("phone_state"))
        // assertNotEquals(true) passes whether the key is false or was never written.
        assertNotEquals(true, SpUtil.decodeBoolean("phone_state_is_agree"))
        // This second launch in the same test reads the answer stored by the cancel, so the dialog
        // must stay away.
        Screens.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        Screens.settle(2000)
        assertNull(Screens.showing(ConferDialog::class.java))
    }
}
