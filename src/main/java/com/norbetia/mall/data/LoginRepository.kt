/*
 * Wraps a LoginNetWork behind one process-wide instance and forwards each login,
 * verification-code, binding, token and session call to it as a suspend function. Nullable
 * arguments are forced non-null with !! before forwarding, so a null input throws
 * NullPointerException in the caller's coroutine and no request is made. Callers obtain the
 * instance from getInstance before making any call.
 */
package com.norbetia.mall.data

import com.dravevel.mvvm.base.BaseModel
import com.norbetia.mall.data.http.LoginNetWork
import com.norbetia.mall.network.entity.ForgetPwdRequestBean
import com.norbetia.mall.network.entity.LoginRequestBean

class LoginRepository private constructor(private val login: LoginNetWork) : BaseModel() {

    companion object {
        /**
         * Volatile so that a thread reading outside the lock sees an instance that another thread
         * has fully published.
         */
        @Volatile
        private var INSTANCE: LoginRepository? = null

        /**
         * Double-checked locking: the unlocked read serves the common case, and the second read
         * inside synchronized stops two concurrent first callers from each building an instance;
         * after the first call the loginData argument is ignored and the stored instance is
         * returned.
         */
        fun getInstance(loginData: LoginNetWork): LoginRepository {
            return INSTANCE
                ?: synchronized(this) {
                    INSTANCE
                        ?: LoginRepository(loginData).apply {
                            INSTANCE = this
                        }
                }
        }
    }

    // Only the payload of the response is handed back, as text
    suspend fun getImageCode(imageCodeType: Int): String = login.getImageCode(imageCodeType).result.toString()

    suspend fun getSmsCode(countryCode: String?, mobile: String?, noCaptchaUnique: String?)
    = login.getSmsCode(countryCode!!, mobile!!, noCaptchaUnique!!)


    suspend fun getEmailCode(email: String?, noCaptchaUnique: String?)
    = login.getEmailCode(email!!, noCaptchaUnique!!)

    suspend fun login(loginBean: LoginRequestBean?) =
        login.login(loginBean!!)

    /**
     * The block body returns Unit, so whatever the network call yields is dropped and only a
     * thrown failure reaches the caller.
     */
    suspend fun loginOut() {
        login.loginOut()
    }

    suspend fun forgetPwd(forgetPwdBean: ForgetPwdRequestBean?) =
        login.forgetPwd(forgetPwdBean!!)

    suspend fun bindInviteCode(bindInviteCode: String?) =
        login.bindInviteCode(bindInviteCode!!)

    suspend fun bindPhone(mobile: String?,mobileCode :String?) =
        login.bindPhone(mobile!!, mobileCode!!)

    suspend fun refreshToken()=
        login.refreshToken()


    suspend fun getSession() =
        login.getSession()

    suspend fun checkSlide(
        sessionId: String?,
        sig: String?,
        token: String?,
        scene: String?
    ) =
        login.checkSlide(sessionId!!, sig!!, token!!, scene!!)


    suspend fun getInviteInfo(inviteCode: String?) =
        login.getInviteInfo(inviteCode!!)

    suspend fun wechatChangeBindPhone(socialAuthorizationCode: String?) =
        login.wechatChangeBindPhone(socialAuthorizationCode!!)
}
