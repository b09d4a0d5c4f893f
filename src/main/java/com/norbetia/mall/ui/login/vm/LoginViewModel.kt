/*
 * Runs the login screens' server calls and the related push-account and agreement UI from one view
 * model. Each network method runs its repository call inside launchGo or launchOnlyResult and
 * writes the outcome into one of the MutableLiveData fields, which the screens observe. Some
 * methods also toast the server message on failure. refreshToken saves the new token data through
 * SpUtil, broadcasts to the app and then calls bindAccount. bindAccount and bindTag both read the
 * stored "pushSwitch" and "mark" values to decide whether push is off. The rest builds dialogs and
 * an agreement text whose ClickSpan opens WebActivity.
 */
package com.norbetia.mall.ui.login.vm

import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import androidx.lifecycle.MutableLiveData

import com.dravevel.mvvm.base.BaseApplication
import com.dravevel.mvvm.base.BaseViewModel
import com.dravevel.mvvm.event.RefreshTokenEvent
import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.R
import com.norbetia.mall.app.MyApplication
import com.norbetia.mall.app.base.BaseResult
import com.norbetia.mall.data.LoginRepository
import com.norbetia.mall.data.http.LoginNetWork
import com.norbetia.mall.network.entity.ForgetPwdRequestBean
import com.norbetia.mall.network.entity.InviteBean
import com.norbetia.mall.network.entity.InviteInfoBean
import com.norbetia.mall.network.entity.LoginBean
import com.norbetia.mall.network.entity.LoginRequestBean
import com.norbetia.mall.ui.WebActivity
import com.norbetia.mall.ui.login.LoginActivity
import com.norbetia.mall.utils.ToastView
import com.norbetia.mall.widget.TipDialog
import com.blankj.utilcode.util.LogUtils
import com.tencent.android.tpush.XGIOperateCallback
import com.tencent.android.tpush.XGPushManager

import org.greenrobot.eventbus.EventBus

import java.util.ArrayList

open class LoginViewModel : BaseViewModel() {
    /**
     * Created on first use, so a view model that only shows dialogs or spans never asks
     * LoginRepository for an instance.
     */
    private val loginRepository: LoginRepository by lazy { LoginRepository.getInstance(LoginNetWork.getInstance()) }

    /**
     * Each field below is written from inside a launched block. Screens observe these fields
     * rather than reading return values.
     */
    val imageCode: MutableLiveData<String> = MutableLiveData()
    val smsCodeStatus: MutableLiveData<String> = MutableLiveData()
    val emailCodeStatus: MutableLiveData<String> = MutableLiveData()
    val loginData = MutableLiveData<BaseResult<LoginBean>>()
    val loginOutStatus = MutableLiveData<String>()
    val forgetPwdStatus = MutableLiveData<Boolean>()
    /**
     * Nullable because the repository result is stored as is, with no success check.
     */
    val bindInviteCodeStatus = MutableLiveData<BaseResult<InviteBean>?>()
    /**
     * Set only when bindPhone succeeds. On failure the field keeps its last value and a toast is
     * shown instead.
     */
    val bindPhoneStatus = MutableLiveData<LoginBean?>()
    val slideResult = MutableLiveData<String>()
    val inviteInfo = MutableLiveData<BaseResult<InviteInfoBean>>()
    val session = MutableLiveData<String>()
    val wechatChangeBindResult = MutableLiveData<BaseResult<LoginBean>>()


    /**
     * 获取图片验证码
     */
    fun getImageCode(imageCodeType: Int): MutableLiveData<String> {
        // The same LiveData is returned at once, so the caller can observe it before the launched
        // block assigns the code.
        launchGo {
            imageCode.value = loginRepository.getImageCode(imageCodeType)
        }
        return imageCode
    }


    /**
     * 获取短信验证码
     * @param countryCode
     * @param mobile
     * @param noCaptchaUnique
     */
    fun getSmsCode(countryCode: String, mobile: String, noCaptchaUnique: String) {
        launchGo {
            val result = loginRepository.getSmsCode(countryCode, mobile, noCaptchaUnique)
            if (result.isSuccess) {
                // Only successful results reach observers. A failure shows result.message and
                // leaves smsCodeStatus unchanged.
                smsCodeStatus.setValue(result.result)
            } else {
                ToastView.showLong(result.message)
            }
        }
    }

    /**
     * 获取邮箱验证码
     * @param email
     * @param noCaptchaUnique
     */
    fun getEmailCode(email: String, noCaptchaUnique: String) {
        launchGo {
            val result = loginRepository.getEmailCode(email, noCaptchaUnique)
            if (result.isSuccess) {
                // Same split as getSmsCode: success publishes result.result, failure only toasts.
                emailCodeStatus.setValue(result.result)
            } else {
                ToastView.showLong(result.message)
            }
        }
    }

    /**
     * 忘记密码
     * @param forgetPwdBean
     */
    fun forgetPwd(forgetPwdBean: ForgetPwdRequestBean): MutableLiveData<Boolean> {
        launchGo {
            val result = loginRepository.forgetPwd(forgetPwdBean)
            // Written on both outcomes, so observers also receive false on failure, while the
            // toast carries the reason.
            forgetPwdStatus.setValue(result.isSuccess)
            if (!result.isSuccess) {
                ToastView.showLong(result.message)
            }
        }
        return forgetPwdStatus
    }

    /**
     * 登录
     * @param bean
     */
    fun login(bean: LoginRequestBean) {
        launchGo {
            val result = loginRepository.login(bean)
            // The whole BaseResult is published without checking isSuccess, so observers of
            // loginData must check it themselves.
            loginData.value = result
        }
    }

    /**
     * 退出登录
     */
    fun loginOut() {
        launchGo {
            loginRepository.loginOut()
            // The fixed text "logout" is posted after the repository call returns, and its result
            // is not checked.
            loginOutStatus.setValue("logout")
        }
    }

    /**
     * 绑定邀请码
     * @param bindInviteCode
     */
    fun bindInviteCode(bindInviteCode: String) {
        launchGo {
            val result = loginRepository.bindInviteCode(bindInviteCode)
            bindInviteCodeStatus.setValue(result)
        }
    }

    /**
     * 绑定手机号
     * @param mobile
     * @param mobileCode
     */
    fun bindPhone(mobile: String, mobileCode: String) {
        launchGo {
            val result = loginRepository.bindPhone(mobile, mobileCode)
            if (result.isSuccess) {
                bindPhoneStatus.setValue(result.result)
            } else {
                ToastView.showLong(result.message)
            }
        }
    }


    /**
     * On success, resets the refresh counters, stores the token data and notifies listeners. On
     * failure, only a RefreshTokenEvent is posted through EventBus.
     */
    fun refreshToken() {
        launchGo {
            val result = loginRepository.refreshToken()
            if (result.isSuccess) {
                // 重置
                BaseApplication.refreshTimes = 0
                // refreshTimes goes back to 0 and refreshTime records this moment, both held on
                // BaseApplication for other code to read.
                BaseApplication.refreshTime = System.currentTimeMillis()
                // 存储token
                SpUtil.encode("token", "bearer " + (result.result as LoginBean?)?.value)
                SpUtil.encode(
                    "expiration",
                    (result.result as LoginBean?)?.expiration
                )
                SpUtil.encode(
                    "newToken",
                    (result.result as LoginBean?)?.refreshToken?.value
                )

                // Two broadcasts are sent through the application context after the new token is
                // stored, so receivers read the updated values.
                MyApplication.getContext()
                    .sendBroadcast(Intent("receiverBroadcastReceiver"))
                MyApplication.getContext().sendBroadcast(Intent("refreshDataAfterLogin"))
                try {
                    // bindAccount runs only when the returned mark is not blank. Any exception
                    // from it is caught here and does not undo the stored token.
                    if (!(result.result as LoginBean?)?.additionalInformation?.mark.isNullOrBlank()) {
                        bindAccount(
                            MyApplication.getContext(),
                            (result.result as LoginBean?)?.additionalInformation?.mark!!
                        )
                    }
                } catch (e: Exception) {
                }

            } else {
                //失败 发送eventBus
                EventBus.getDefault().post(RefreshTokenEvent(""))
            }
        }
    }

    fun checkSlide(sessionId: String, sig: String, token: String, scene: String) {
        // The first lambda makes the request and the second receives its value, which is posted to
        // slideResult.
        launchOnlyResult({
            loginRepository.checkSlide(sessionId, sig, token, scene)
        }, {
            slideResult.value = it
        })


    }

    fun getInviteInfo(inviteCode: String) {
        launchGo {
            val result = loginRepository.getInviteInfo(inviteCode)
            inviteInfo.value = result
        }
    }

    fun fetchSession() {
        // Same pattern as checkSlide: the session value from the repository is posted to the
        // session field.
        launchOnlyResult({
            loginRepository.getSession()
        }, {
            session.value = it
        })
    }

    fun wechatChangeBindPhone(wechatCode: String) {
        launchGo {
            val result = loginRepository.wechatChangeBindPhone(wechatCode)
            // Like login, the unfiltered result goes to observers, who must check isSuccess.
            wechatChangeBindResult.value = result
        }
    }


    //绑定标签
    fun bindTag(context: Context, country: String) {
        // Push counts as off when "pushSwitch" contains the stored "mark" and what is left after
        // removing it does not parse as true. With mark "u1" and pushSwitch "u1false", "false" is
        // left and push is off. Kotlin's toBoolean gives true only for "true", ignoring case.
        val pushSwitch = SpUtil.decodeString("pushSwitch").toString()
        val mark = SpUtil.decodeString("mark").toString()
        try {
            if (pushSwitch.contains(mark) && !pushSwitch.replace(mark, "").toBoolean()) {
                //关闭
                XGPushManager.clearTags(context, country)
                return
            }
        } catch (e: Exception) {
            // If the check throws, the exception is only printed and the method goes on to append
            // the tag.
            e.printStackTrace()
        }
        val tags = HashSet<String>()
        tags.add(country)
        // The operation name includes the current time, so each call uses a different name.
        XGPushManager.appendTags(context, "appendTags:" + System.currentTimeMillis(), tags)
    }

    //绑定账户
    fun bindAccount(context: Context, mark: String) {
        // Uses the same push-off test as bindTag.
        val pushSwitch = SpUtil.decodeString("pushSwitch").toString()
        val encodeString = SpUtil.decodeString("mark").toString()
        try {
            if (pushSwitch.contains(encodeString) && !pushSwitch.replace(encodeString, "")
                    .toBoolean()
            ) {
                //关闭
                val accountList = ArrayList<XGPushManager.AccountInfo>()
                accountList.add(
                    XGPushManager.AccountInfo(
                        XGPushManager.AccountType.UNKNOWN.getValue(),
                        "123456"
                    )
                )
                // When push is off, the given mark is deleted as an account and replaced by a
                // fixed account value, with no callback.
                XGPushManager.delAccount(context, mark)
                XGPushManager.upsertAccounts(context, accountList, null)
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The callback only logs the outcome. A failed upsert is not reported to the caller.
        val callback = object : XGIOperateCallback {
            override fun onSuccess(data: Any, flag: Int) {
                LogUtils.e("TPush", "onSuccess, data:$data, flag:$flag")
            }

            override fun onFail(data: Any, errCode: Int, msg: String) {
                LogUtils.e("TPush", "onFail, data:$data, code:$errCode, msg:$msg")
            }
        }

        val accountList = ArrayList<XGPushManager.AccountInfo>()
        accountList.add(
            XGPushManager.AccountInfo(
                XGPushManager.AccountType.UNKNOWN.getValue(),
                mark
            )
        )
        // Registers mark as the push account with UNKNOWN type when push is not off.
        XGPushManager.upsertAccounts(context, accountList, callback)
    }

    //设置已阅读协议
    fun setRuleSpan(context: Context, tvRule: TextView) {
        val builder =
            SpannableStringBuilder("我已阅读并同意《星光汇用户协议》《星光汇隐私政策》")
        // Offsets are character indices into the builder text. Indices 7 to 16 cover the first
        // bracketed title, brackets included, and 16 to 25 cover the second, which ends the
        // 25-character text.
        builder.setSpan(ClickSpan(context, 1), 7, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(ClickSpan(context, 2), 16, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        tvRule.movementMethod = LinkMovementMethod.getInstance()
        tvRule.text = builder
    }

    /**
     * desc 绑定微信弹窗
     */
    fun showBindWechatDialog(context: Context, loginType: String, wechatCode: String?) {
        TipDialog.Builder(context)
            .confirmText("去注册/绑定")
            .cancelText("返回")
            .title("您还没有注册或者未绑定微信")
            .setNegative {
                // Cancelling removes the stored "wxCode". Confirming keeps it and opens
                // LoginActivity.
                SpUtil.removeKey("wxCode")
            }
            .setPositive {
                context.startActivity(
                    Intent(
                        context,
                        LoginActivity::class.java
                    )
                )
            }
            .build().show()
    }

    /**
     * desc 换绑微信弹窗
     */
    fun showChangeWechatDialog(context: Context, sureInvoke: () -> Unit) {
        TipDialog.Builder(context)
            .confirmText("确定")
            .cancelText("取消")
            .title("该手机号已被其它微信绑定，是否重新绑定？")
            .setNegative {

            }
            .setPositive {
                // Only the confirm button runs sureInvoke. Cancel does nothing beyond closing the
                // dialog.
                sureInvoke()
            }
            .build().show()
    }

    //点击协议
    inner class ClickSpan(var context: Context, var clickIndex: Int) : ClickableSpan() {
        override fun onClick(widget: View) {
            // A clickIndex of 1 opens the user agreement page. Any other value opens the privacy
            // page, so setRuleSpan's index 2 falls into the else branch.
            if (clickIndex == 1) {
                val intent = Intent(context, WebActivity::class.java)
                intent.putExtra("title", "星光汇用户协议")
                intent.putExtra("url", "https://pages.example/87/90/p85194935751cec")
                context.startActivity(intent)
            } else {
                val intent = Intent(context, WebActivity::class.java)
                intent.putExtra("title", "隐私政策")
                intent.putExtra("url", "https://pages.example/35/38/p85194912329114")
                context.startActivity(intent)
            }
        }


        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // The link text is drawn in the pink theme colour with no underline, replacing the
            // default link style set by super.
            ds.color = context.resources.getColor(R.color.pinkTheme)
            ds.isUnderlineText = false
        }
    }

}
