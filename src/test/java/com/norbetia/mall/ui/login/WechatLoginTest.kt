/*
 * Runs WeChat login with WeChatPhone installed and plays WeChat's part by hand through the OpenSDK
 * channel, so the app's WXEntryActivity receives an auth response. logInWithWeChat returns the
 * WechatLoginActivity once the entry activity has finished and stored the code under wxCode. The
 * tests then check that a known code logs in, that a code left from an earlier login does not bind
 * that WeChat to the next user who logs in by password, and that an unknown code offers
 * registration and drops wxCode on cancel.
 */
package com.norbetia.mall.ui.login

import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.R
import com.norbetia.mall.Screens
import com.norbetia.mall.ui.WeChatPhone
import com.norbetia.mall.ui.me.UserInfoActivity
import com.norbetia.mall.utils.WeChatUtil
import com.norbetia.mall.widget.ConfirmDialog
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** WeChat login from the login screen, WeChat's answer coming back to the app's WXEntryActivity. */
@RunWith(RobolectricTestRunner::class)
class WechatLoginTest {

    @Before
    fun setUp() {
        LoginJobs.prepare()
        WeChatPhone.install()
    }

    /** The login screen's WeChat icon, the agreement ticked, then WeChat login; WeChat answers with [code]. */
    private fun logInWithWeChat(code: String): WechatLoginActivity {
        val login = LoginJobs.openLogin()
        login.mBinding.imgWechatLogin.performClick()
        val wechat = LoginJobs.follow(login, WechatLoginActivity::class.java)
        // The agreement box is found by id. Its drawable's constant state is compared before and
        // after the tap to tell the ticked look from the unticked one.
        val tick = wechat.findViewById<android.widget.ImageView>(R.id.ckRule)
        val unticked = tick.drawable.current.constantState
        tick.performClick()
        assertTrue("the ticked agreement box looks unlike the unticked one", tick.drawable.current.constantState != unticked)
        wechat.findViewById<View>(R.id.wechatLoginLayout).performClick()
        val app = RuntimeEnvironment.getApplication()
        // The app asks WeChat through an activity start on the application, aimed at WeChat's
        // package.
        val ask = shadowOf(app).nextStartedActivity
        assertEquals("com.tencent.mm", ask.component?.packageName)
        // Rebuilds the request from the intent's extras so its state can be echoed back in the
        // response.
        val req = SendAuth.Req(ask.extras)

        // WeChat answers the asking package through the OpenSDK's channel, signed with its own package.
        val resp = SendAuth.Resp().apply { this.code = code; state = req.state }
        // Packs the response into a bundle and marks it with the OpenSDK message token.
        val extras = Bundle().apply { resp.toBundle(this) }
        extras.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
        // A context that reports WeChat's package, so the message is sent as WeChat.
        val weChat = object : ContextWrapper(app) {
            override fun getPackageName() = "com.tencent.mm"
        }
        // The asking app's package comes from the request, and the answer goes to its
        // wxapi.WXEntryActivity.
        val caller = ask.getStringExtra("_mmessage_appPackage")!!
        MMessageActV2.send(weChat, MMessageActV2.Args().apply {
            targetPkgName = caller
            targetClassName = "$caller.wxapi.WXEntryActivity"
            content = "weixin://sendresp?appid=" + WeChatUtil.APP_ID
            bundle = extras
        })
        // Launches the entry activity the channel asked for. It must finish at once and leave the
        // code in SpUtil.
        val entry = Screens.launch(shadowOf(app).nextStartedActivity).get()
        assertEquals(true, entry.isFinishing)
        assertEquals(code, SpUtil.decodeString("wxCode"))
        return wechat
    }

    @Test
    fun knownWeChatAccountLogsIn() {
        val wechat = logInWithWeChat("wx-openid-u1")
        LoginJobs.assertLoggedIn(wechat)
        assertEquals("13800000001", SpUtil.decodeString("loginPhone"))
    }

    @Test
    fun weChatCodeOfAnEarlierLoginDoesNotMoveTheWeChatToTheNextUser() {
        LoginJobs.assertLoggedIn(logInWithWeChat("wx-openid-u1"))
        // Opens the profile directly so the logout goes through its confirm dialog and lands on
        // the login screen.
        val profile = Screens.launch(Intent().setClassName("com.norbetia.mall", UserInfoActivity::class.java.name)).get()
        profile.findViewById<View>(R.id.tvLogout).performClick()
        Screens.showing(ConfirmDialog::class.java)!!.findViewById<View>(R.id.confirm).performClick()
        LoginJobs.awaitNext(profile)

        // u7 logs in with a password on the same phone; u1's used code rides along.
        val login = LoginJobs.follow(profile, LoginActivity::class.java)
        LoginJobs.awaitPictureCode(login)
        login.mBinding.etPhone.setText("13800000007")
        login.mBinding.pwdLoginLayout.etPassword.setText("Passw0rd7")
        login.mBinding.pwdLoginLayout.etCheckCode.setText(LoginJobs.server.imageCodeFor(SpUtil.decodeString("session")))
        login.mBinding.ckRule.performClick()
        login.mBinding.btnLogin.performClick()
        LoginJobs.assertLoggedIn(login)
        // u1 keeps its openid and u7 gets none, even though u1's code was still stored when u7
        // logged in.
        assertEquals("wx-openid-u1", LoginJobs.server.user("u1").get("wechatOpenId").asString)
        assertEquals("", LoginJobs.server.user("u7").get("wechatOpenId")?.asString.orEmpty())
    }

    @Test
    fun unknownWeChatAccountIsOfferedToRegisterOrBind() {
        logInWithWeChat("wx-openid-new")
        Screens.settle(5000) { Screens.showingDialog() != null }
        val dialog = Screens.showingDialog()!!
        assertEquals("您还没有注册或者未绑定微信", dialog.findViewById<TextView>(R.id.title).text.toString())

        // 返回 drops the code, so a later login does not bind this WeChat.
        dialog.findViewById<View>(R.id.cancel).performClick()
        // Cancelling removes the wxCode key itself, not only its value.
        assertEquals(false, SpUtil.containsKey("wxCode"))
    }
}
