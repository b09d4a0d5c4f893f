/*
 * Logs in with the device's own number. The auth helper's listener carries two results through
 * onTokenSuccess: the environment check and the login token. authSuccess tells them apart by
 * "code". Any failure sends the user to SMS-code login and closes this page. A successful login
 * stores the tokens and user flags, then routes to phone binding or invitation, or finishes with a
 * refresh broadcast.
 */
package com.norbetia.mall.ui.login

import android.content.Intent
import android.os.Bundle
import com.dravevel.mvvm.utils.SpUtil
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.norbetia.mall.databinding.ActivityLoginPhoneBinding
import com.norbetia.mall.network.entity.LoginRequestBean
import com.norbetia.mall.ui.MyActivity
import com.norbetia.mall.ui.login.vm.LoginViewModel
import org.json.JSONObject

/**
 * 本机号码一键登录：运营商认证可用时取号登录，不可用时改用短信验证码登录
 */
class LoginPhoneActivity : MyActivity<LoginViewModel, ActivityLoginPhoneBinding>() {

    companion object {
        //登录类型----本机号码
        const val MOBILE_TOKEN_LOGIN = "mobile_token"
        //取号成功
        const val CODE_TOKEN_SUCCESS = "600000"
        //认证环境可用
        const val CODE_ENV_AVAILABLE = "600024"
    }

    /**
     * Set in initView before any callback or click can use it.
     */
    private lateinit var authHelper: PhoneNumberAuthHelper

    override fun initView(savedInstanceState: Bundle?) {
        // Both callbacks switch to the UI thread because they touch views and start activities.
        authHelper = PhoneNumberAuthHelper.getInstance(this, object : TokenResultListener {
            override fun onTokenSuccess(ret: String) {
                runOnUiThread { authSuccess(JSONObject(ret)) }
            }

            override fun onTokenFailed(ret: String) {
                runOnUiThread { toSmsLogin(JSONObject(ret).optString("msg")) }
            }
        })
        // The button stays off until the environment check reports CODE_ENV_AVAILABLE.
        mBinding.loginButton.isEnabled = false
        mBinding.loginButton.setOnClickListener { authHelper.getLoginToken(this, 5000) }
        // The answer comes back through the listener above: an available environment enables the
        // button, and a failure goes to SMS login.
        authHelper.checkEnvAvailable(PhoneNumberAuthHelper.SERVICE_TYPE_LOGIN)
    }

    private fun authSuccess(ret: JSONObject) {
        // Any other success code is ignored, which leaves the button as it was.
        when (ret.optString("code")) {
            CODE_ENV_AVAILABLE -> {
                mBinding.operatorNameTv.text = authHelper.currentCarrierName
                mBinding.loginButton.isEnabled = true
            }
            // The token from a successful fetch is sent with type MOBILE_TOKEN_LOGIN and "86"; the
            // remaining fields are empty or null.
            CODE_TOKEN_SUCCESS -> viewModel.login(
                LoginRequestBean(MOBILE_TOKEN_LOGIN, 1, null, null, "", "86", "",
                    ret.optString("token"), "", "", "", "")
            )
        }
    }

    //本机号码不可用，改用短信验证码登录
    private fun toSmsLogin(msg: String) {
        toast(msg)
        startActivity(Intent(this, LoginActivity::class.java).putExtra("type", LoginActivity.SMS_CODE_LOGIN))
        finish()
    }

    override fun initData() {
        viewModel.loginData.observe(this) { result ->
            val data = result.result
            // A failed or empty result only shows the message, and the page stays open.
            if (!result.isSuccess() || data == null) {
                toast(result.message)
                return@observe
            }
            // The access token is stored with the "bearer " prefix already attached.
            SpUtil.encode("token", "bearer " + data.value)
            SpUtil.encode("expiration", data.expiration)
            SpUtil.encode("newToken", data.refreshToken.value)
            SpUtil.encode("mark", data.additionalInformation.mark)
            SpUtil.encode("loginPhone", data.additionalInformation.mobile)
            SpUtil.encode("registerSuccess", data.additionalInformation.registerSuccess)
            // 未绑定手机号、未填写邀请码时先去补全，登录页留着由补全页关闭
            when {
                // Binding is checked before invitation. In both of these branches this page stays
                // open.
                !data.additionalInformation.isBindMobile -> startActivity(BindPhoneActivity::class.java)
                !data.additionalInformation.registerSuccess || !data.additionalInformation.isInvitation ->
                    startActivity(InvitedActivity::class.java)
                else -> {
                    // Only a fully set-up user reaches this branch: the account is bound, the
                    // other pages are told to refresh, and this page closes.
                    viewModel.bindAccount(this, data.additionalInformation.mark)
                    sendBroadcast(Intent("refreshDataAfterLogin"))
                    finish()
                }
            }
        }
    }
}
