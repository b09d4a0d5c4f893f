/*
 * Exposes the login-side HTTP calls as one shared object whose suspend methods forward to
 * LoginService and return its BaseResult unchanged. The service proxy comes from RetrofitClient on
 * first use, and bindInviteCode and bindPhone add the "token" value read from SpUtil to their
 * arguments.
 */
package com.norbetia.mall.data.http

import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.app.base.BaseResult
import com.norbetia.mall.network.api.LoginService
import com.norbetia.mall.network.entity.ForgetPwdRequestBean
import com.norbetia.mall.network.entity.InviteBean
import com.norbetia.mall.network.entity.InviteInfoBean
import com.norbetia.mall.network.entity.LoginBean
import com.norbetia.mall.network.entity.LoginRequestBean
import com.norbetia.mall.utils.RetrofitClient

class LoginNetWork {

    companion object {
        @Volatile
        private var netWork: LoginNetWork? = null

        fun getInstance(): LoginNetWork =
            netWork ?: synchronized(this) {
                netWork ?: LoginNetWork().also { netWork = it }
            }
    }

    /**
     * by lazy builds the proxy on the first request, and only once, even if several threads call
     * at the same time.
     */
    private val mService: LoginService by lazy {
        RetrofitClient.getInstance().create(LoginService::class.java)
    }

    //获取验证码
    suspend  fun getImageCode(imageCodeType: Int): BaseResult<String> {
        return mService.getImageCode(imageCodeType)
    }

    //获取短信验证码
    suspend fun getSmsCode(
        countryCode: String,
        mobile: String,
        noCaptchaUnique: String
    ): BaseResult<String> {
        // A fixed 1 is sent between mobile and noCaptchaUnique, and callers cannot change it.
        return mService.getSmsCode(countryCode, mobile, 1, noCaptchaUnique)
    }

    //获取邮箱验证码
    suspend fun getEmailCode(
        email: String,
        noCaptchaUnique: String
    ): BaseResult<String> {
        return mService.getEmailCode(email, noCaptchaUnique)
    }

    //登录
    suspend  fun login(login: LoginRequestBean): BaseResult<LoginBean> {
        return mService.login(login)
    }

    //登出
    suspend  fun loginOut() {
        // Whatever the service returns is dropped and the method returns Unit, so a failure
        // reaches the caller only as an exception.
        mService.loginOut()
    }

    //忘记密码
    suspend  fun forgetPwd(forgetPwdBean: ForgetPwdRequestBean):BaseResult<String>{
        return mService.forgetPwd(forgetPwdBean)
    }

    //绑定邀请码
    suspend fun bindInviteCode(bindInviteCode: String): BaseResult<InviteBean> {
        // The token is read at call time; the nullable decodeString result goes through
        // toString(), so with nothing stored the text "null" is sent.
        return mService.bindInviteCode(bindInviteCode, SpUtil.decodeString("token").toString())
    }

    ///绑定手机号
    suspend fun bindPhone(
        mobile: String,
        mobileCode: String
    ): BaseResult<LoginBean> {
        return mService.bindPhone(
            mobile,
            mobileCode,
            SpUtil.decodeString("token").toString()
        )
    }

    //刷新token
    suspend fun refreshToken(): BaseResult<LoginBean> {
        return mService.refreshToken()
    }

    //获取滑块验证的sessionId
    suspend fun getSession(): BaseResult<String> {
        return mService.getSession()
    }

    //校验滑块验证
    suspend fun checkSlide(
        sessionId: String,
        sig: String,
        token: String,
        scene: String
    ): BaseResult<String>{
        // The first argument is fixed at 1, and the other four follow in the order given.
        return mService.checkSlide(1, sessionId, sig, token, scene)
    }

    //获取邀请码信息
    suspend fun getInviteInfo(inviteCode: String): BaseResult<InviteInfoBean> {
        return mService.getInviteInfo(inviteCode)
    }

    //微信换绑手机号
    suspend fun wechatChangeBindPhone(socialAuthorizationCode: String): BaseResult<LoginBean> {
        return mService.wechatChangeBindPhone(socialAuthorizationCode)
    }
}
