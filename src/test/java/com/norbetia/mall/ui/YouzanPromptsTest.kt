/*
 * Checks the two image prompts a logged-in user gets after start: a mobile-authorisation prompt
 * and a daily Youzan sign-in prompt, each an ImageDialog identified by its image URL. setUp stores
 * token and registerSuccess, installs WeChatPhone so mini-programme launches are recorded, and
 * clears YouzanSDK.calls. openMain runs the splash and waits until both prompts show. The tests
 * tap prompts and check recorded mini programmes, the YouZanActivity intent and url, server
 * requests and SDK calls, or that a prompt stays or is not repeated.
 */
package com.norbetia.mall.ui

import android.Manifest
import android.app.Activity
import android.view.ViewGroup
import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.ui.dialog.ImageDialog
import com.norbetia.mall.ui.preferred.PreferredFragment
import com.norbetia.mall.ui.preferred.YouZanActivity
import com.norbetia.mall.ui.search.waitFor
import com.norbetia.mall.widget.MyEasyNavigationBar
import com.youzan.androidsdk.YouzanSDK
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.server.seedList
import stub.server.seedObject

/** After login a user not yet known to the Youzan shop is asked to authorise it and to sign in for the day. */
@RunWith(RobolectricTestRunner::class)
class YouzanPromptsTest {

    /**
     * The server is the one held by Screens for every test, so setUp must reset it before any
     * seeding.
     */
    private val server = Screens.server

    @Before
    fun setUp() {
        server.reset()
        Screens.freshInstall()
        Screens.useServer(server)
        SpUtil.encode("readAgreement", true)
        // A stored phone_state keeps the phone-state dialog from showing on top of the prompts.
        SpUtil.encode("phone_state", true)
        server.seedList("ads").removeAll { it.asJsonObject.get("type").asString == "5" }
        // install empties miniPrograms and clears WeChatUtil's cached instance, so each test
        // records only its own launches.
        WeChatPhone.install()
        YouzanSDK.calls.clear()
        SpUtil.encode("token", "bearer seed-token-u2")
        SpUtil.encode("registerSuccess", true)
    }

    private fun openMain(): Activity {
        val main = Screens.launch(Screens.runSplash()!!).get()
        // Both prompts must be showing before openMain returns; the tests rely on finding either
        // one.
        waitFor { prompt("https://shop.example/youzan/sign") != null && prompt("https://shop.example/mobile-auth") != null }
        return main
    }

    /** The showing prompt with this picture. */
    private fun prompt(image: String): ImageDialog? = ShadowDialog.getShownDialogs().filter { it.isShowing }
        .mapNotNull { it.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) as? ImageDialog }
        .firstOrNull { it.imgUrl == image }

    @Test
    fun promptsOpenTheAuthorisationAndSignInMiniProgrammes() {
        openMain()
        assertTrue(server.requests().any { it.path.endsWith("app/users/you_zan_sign_in") })

        // The taps go auth first, then sign-in, matching the order of the expected list. Each tap
        // must also close its prompt.
        prompt("https://shop.example/mobile-auth")!!.imageView.performClick()
        prompt("https://shop.example/youzan/sign")!!.imageView.performClick()
        assertEquals(
            listOf("gh_mobileauth" to "pages/auth/index", "YOUR_YOUZAN_MINI_PROGRAM_ID" to "pages/checkin/index"),
            WeChatPhone.miniPrograms
        )
        assertEquals(null, prompt("https://shop.example/mobile-auth"))
        assertEquals(null, prompt("https://shop.example/youzan/sign"))
    }

    @Test
    fun authorisationByLinkOpensTheShopsAuthorisationPage() {
        // With authorisation type 0, the auth prompt opens a link in YouZanActivity instead of a
        // mini programme.
        server.seedObject("appConfig").addProperty("msOptimizationMobileAuthorizationType", 0)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val main = openMain()
        prompt("https://shop.example/mobile-auth")!!.imageView.performClick()

        var shop: android.content.Intent? = null
        // This polls until main starts an activity; shop keeps the intent that ended the wait.
        waitFor { shop = Screens.nextStarted(main); shop != null }
        assertEquals(YouZanActivity::class.java.name, shop!!.component!!.className)
        assertEquals("https://shop.example/youzan/auth", shop!!.getStringExtra("url"))
        // The latest app/you_zan_import request must carry the stored token as its authorization.
        assertEquals("bearer seed-token-u2", server.requests().last { it.path.endsWith("app/you_zan_import") }.authorization)

        // The shop's page logs in through the Youzan SDK, which this phone's app is not authorised for.
        val youzan = Screens.launch(shop!!).get() as YouZanActivity
        assertTrue(youzan.supportFragmentManager.findFragmentById(R.id.placeholder) is PreferredFragment)
        assertTrue(YouzanSDK.calls.toString(), YouzanSDK.calls.any { it.startsWith("yzlogin") })

        // 优选 then opens the shop's mini programme on the server's mini-programme path
        Screens.afterAPause()
        main.findViewById<MyEasyNavigationBar>(R.id.navigationBar).tabList[1].performClick()
        Screens.settle(500)
        // The list holds only this entry because the auth prompt in this test opened a link, not a
        // mini programme.
        assertEquals(listOf("YOUR_MINI_PROGRAM_ID" to "pages/home/index"), WeChatPhone.miniPrograms)
    }

    @Test
    fun authorisationByLinkOpensTheShopOnceAuthorised() {
        server.seedObject("appConfig").addProperty("msOptimizationMobileAuthorizationType", 0)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val main = openMain()
        // u2 is marked authorised on the server after launch but before the tap, which turns the
        // link into youzan/home instead of youzan/auth.
        server.user("u2")!!.addProperty("isYouZanAuth", true)
        prompt("https://shop.example/mobile-auth")!!.imageView.performClick()

        var shop: android.content.Intent? = null
        waitFor { shop = Screens.nextStarted(main); shop != null }
        assertEquals(YouZanActivity::class.java.name, shop!!.component!!.className)
        assertEquals("https://shop.example/youzan/home", shop!!.getStringExtra("url"))
    }

    @Test
    fun authorisationPromptStaysWhenTheSettingForbidsClosingIt() {
        // With this setting at 2, a back press on the auth prompt must not close it.
        server.seedObject("appConfig").addProperty("msOptimizationMobileAuthorization", 2)
        openMain()
        val auth = prompt("https://shop.example/mobile-auth")!!
        // The owning Dialog is matched by identity on its content child, so the back press goes to
        // the auth prompt's own dialog.
        ShadowDialog.getShownDialogs().first { it.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) === auth }.onBackPressed()
        assertTrue(prompt("https://shop.example/mobile-auth") != null)
    }

    @Test
    fun signInPromptIsShownOnceADay() {
        SpUtil.encode("userMobile", "13800000002")
        openMain()
        // ShadowDialog.reset forgets the first launch's dialogs, so prompt only sees what the
        // second launch shows.
        ShadowDialog.reset()
        Screens.launch(Screens.runSplash()!!)
        waitFor { prompt("https://shop.example/mobile-auth") != null }
        Screens.settle(1000)
        assertEquals(null, prompt("https://shop.example/youzan/sign"))
        // Two launches on the same day make exactly one sign-in request, and the second launch
        // shows no sign-in prompt.
        assertEquals(1, server.requests().count { it.path.endsWith("app/users/you_zan_sign_in") })
    }
}
