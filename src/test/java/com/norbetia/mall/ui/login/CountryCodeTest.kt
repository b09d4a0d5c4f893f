/*
 * These tests check the area-code picker from the login screen. They open CountryCodeActivity
 * through tvChooseAreaCode, filter its list by a country name and tap the only row, then read the
 * code the picker returns without a plus. The first test hands that result back to the login
 * screen with receiveResult, checks that "+60" is shown and saved, and confirms that a code
 * request carries countryCode=60.
 */
package com.norbetia.mall.ui.login

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.ui.login.LoginJobs.slide
import com.norbetia.mall.widget.ClearEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The area code button opens the country list; the picked country's code comes back and is used. */
@RunWith(RobolectricTestRunner::class)
class CountryCodeTest {

    private val server get() = LoginJobs.server

    @Before
    fun setUp() {
        LoginJobs.prepare()
    }

    @Test
    fun pickedCountryCodeReturnsToLogin() {
        val login = LoginJobs.openLogin()
        // The later steps use phoneLoginLayout's send button, so the test switches to code login
        // from the password layout first.
        login.mBinding.pwdLoginLayout.tvCheckCodeLogin.performClick()
        login.mBinding.tvChooseAreaCode.performClick()
        // The started intent is only peeked, so follow can still take it, and it is kept to route
        // the picker's result back to login.
        val asked = shadowOf(login).peekNextStartedActivityForResult()
        val pick = LoginJobs.follow(login, CountryCodeActivity::class.java)

        val list = search(pick, "马来西亚")
        // Searching the full name must narrow the list to exactly one country.
        assertEquals(1, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(pick.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(pick).resultCode)
        assertEquals("60", shadowOf(pick).resultIntent.getStringExtra("result"))

        // Robolectric does not deliver activity results by itself, so the picker's result code and
        // intent are handed to the login screen here.
        shadowOf(login).receiveResult(asked.intent, shadowOf(pick).resultCode, shadowOf(pick).resultIntent)
        // The login screen adds the plus sign that the returned "60" lacks, and it saves that form
        // under "countryCode".
        assertEquals("+60", login.mBinding.tvChooseAreaCode.text.toString())
        assertEquals("+60", SpUtil.decodeString("countryCode"))

        login.mBinding.etPhone.setText("0123456789")
        login.mBinding.phoneLoginLayout.tvSendCode.performClick()
        slide()
        // The send only counts once the server holds a code for that number; the request check
        // below follows from it.
        Screens.settle(3000) { server.codeFor("0123456789") != null }
        assertTrue(server.requests().any { it.path.endsWith("code/mobile") && it.query.contains("countryCode=60") })
    }

    @Test
    fun uzbekistanReturnsItsOwnCode() {
        val login = LoginJobs.openLogin()
        login.mBinding.pwdLoginLayout.tvCheckCodeLogin.performClick()
        login.mBinding.tvChooseAreaCode.performClick()
        val pick = LoginJobs.follow(login, CountryCodeActivity::class.java)

        search(pick, "乌兹别克斯坦").findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The code returned is the bare number, with no plus sign.
        assertEquals("998", shadowOf(pick).resultIntent.getStringExtra("result"))
    }

    /** Types a country's name into the picker's search field and lays its list out. */
    private fun search(pick: CountryCodeActivity, name: String): RecyclerView {
        pick.findViewById<ClearEditText>(R.id.clearEditText).setText(name)
        val list = pick.findViewById<RecyclerView>(R.id.list)
        Screens.settle(300)
        // The list has no view holders until it is measured and laid out; a fixed 1080 by 1920
        // size gives it room for its rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list
    }
}
