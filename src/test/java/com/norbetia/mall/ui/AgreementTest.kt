/*
 * Starts the app from the launcher intent on cleared storage so that the agreement dialog shows,
 * then taps one of its two buttons. Each test checks the stored readAgreement flag, the requests
 * the server logged and the activity started next. Declining calls System.exit, which exitStatusOf
 * turns into a returned status so that the test JVM keeps running.
 */
package com.norbetia.mall.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.ui.dialog.AgreementDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.MallServer
import java.security.Permission

/** The first start waits on the agreement; accepting runs on to the main screen, declining exits. */
@RunWith(RobolectricTestRunner::class)
class AgreementTest {
    private lateinit var server: MallServer

    @Before
    fun setUp() {
        server = Screens.server
        server.reset()
        // Clearing MMKV leaves readAgreement unset, which is what brings up the dialog.
        Screens.freshInstall()
        Screens.useServer(server)
    }

    @Test
    fun acceptingStoresItAndRunsOnToMain() {
        val splash = Screens.launch(Screens.launcherIntent()).get()
        Screens.settle(1000)
        val dialog = Screens.showing(AgreementDialog::class.java)!!
        assertTrue("nothing is asked before the agreement", server.requests().isEmpty())
        // The text asks the user to tap 同意.
        assertEquals(listOf("不同意", "同意"), listOf(R.id.cancel, R.id.confirm).map { dialog.findViewById<TextView>(it).text.toString() })

        dialog.findViewById<View>(R.id.confirm).performClick()
        var next: Intent? = null
        // Runs up to 15 s of looper clock, stopping as soon as the splash starts another activity.
        Screens.settle(15_000) { next = Screens.nextStarted(splash); next != null }

        assertEquals(true, SpUtil.decodeBoolean("readAgreement"))
        assertTrue(server.requests().any { it.path.endsWith("app/setting/base") })
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
    }

    @Test
    fun decliningExitsWithoutAskingTheServer() {
        val splash = Screens.launch(Screens.launcherIntent()).get()
        Screens.settle(1000)
        val dialog = Screens.showing(AgreementDialog::class.java)!!

        val status = exitStatusOf { dialog.findViewById<View>(R.id.cancel).performClick() }
        Screens.settle(3000)

        assertEquals(0, status)
        // assertNotEquals(true, …) passes for false and for an unset value alike.
        assertNotEquals(true, SpUtil.decodeBoolean("readAgreement"))
        assertNull(Screens.nextStarted(splash))
        assertTrue(server.requests().isEmpty())
    }

    /**
     * Carries the status out of checkExit; SecurityException is the type checkExit is declared to
     * throw.
     */
    private class Exit(val status: Int) : SecurityException()

    /** Runs [block] and returns the status it called System.exit with, or null. */
    private fun exitStatusOf(block: () -> Unit): Int? {
        val before = System.getSecurityManager()
        System.setSecurityManager(object : SecurityManager() {
            // Allowing every other permission lets the rest of the test run under this manager,
            // including the call that restores the previous one.
            override fun checkPermission(perm: Permission) {}
            override fun checkPermission(perm: Permission, context: Any?) {}
            override fun checkExit(status: Int) = throw Exit(status)
        })
        try {
            block()
        } catch (e: Exit) {
            return e.status
        } finally {
            System.setSecurityManager(before)
        }
        /**
         * Reached only when block returned without calling System.exit.
         */
        return null
    }
}
