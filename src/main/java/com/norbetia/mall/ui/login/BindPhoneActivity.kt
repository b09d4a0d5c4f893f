/*
 * Lets a user bind a phone number by verifying it with an SMS code. Tapping send code checks that
 * the phone field is not blank, then shows a slide check. A passed check goes to `checkSlide` in
 * the view model, and its `slideResult` triggers `getSmsCode`. The `smsCodeStatus` reply starts a
 * 60-step countdown on the button. The bind button calls `bindPhone` once both fields are filled.
 * The `bindPhoneStatus` reply stores the returned tokens, closes the other login screens and
 * finishes this one.
 */
package com.norbetia.mall.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.dravevel.mvvm.utils.SpUtil
import com.blankj.utilcode.util.ActivityUtils
import com.norbetia.mall.R
import com.norbetia.mall.databinding.ActivityBindPhoneBinding
import com.norbetia.mall.event.FinishPageEvent
import com.norbetia.mall.network.entity.LoginBean
import com.norbetia.mall.ui.MyActivity
import com.norbetia.mall.ui.dialog.SlideCheckDialog
import com.norbetia.mall.ui.login.vm.LoginViewModel
import com.norbetia.mall.widget.CountDownButtonHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class BindPhoneActivity : MyActivity<LoginViewModel, ActivityBindPhoneBinding>(),
    View.OnClickListener {
    private var imageCode = ""
    /**
     * Country dialing code sent with the SMS request; starts as "86" and is replaced by the value
     * returned from `CountryCodeActivity`.
     */
    private var countryCode = "86"

    /**
     * Rechecks the bind button's enabled state after every edit of the given field.
     */
    private fun addEditTextListener(edit: EditText) {
        edit.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                checkLoginButtonState()
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The close icon is hidden, although its click handler is still registered below.
        mBinding.iconClose.visibility = View.GONE
        mBinding.iconClose.setOnClickListener(this)
        mBinding.tvChooseAreaCode.setOnClickListener(this)
        mBinding.btnLogin.setOnClickListener(this)
        mBinding.tvSendCode.setOnClickListener(this)
        addEditTextListener(mBinding.etPhone)
        addEditTextListener(mBinding.etCheckCode)
    }

    override fun initData() {
        viewModel.smsCodeStatus.observe(this, {
            sendCode()
        })
        viewModel.slideResult.observe(this, {
            // The phone number is read when the slide result arrives, so edits made after tapping
            // send code are included.
            viewModel.getSmsCode(countryCode, mBinding.etPhone.text.toString(), it)
        })

        viewModel.bindPhoneStatus.observe(this, {
            toast(getString(R.string.bind_successfully))
            // The access token is stored with a "bearer " prefix; `it!!` throws if a null value is
            // emitted.
            SpUtil.encode("token", "bearer " + it!!.value)
            SpUtil.encode("expiration", it.expiration)
            SpUtil.encode("newToken", it.refreshToken.value)
            SpUtil.encode("loginPhone", mBinding.etPhone.text.toString().trim())
            // Closes the other login-flow screens so the user cannot navigate back into them. It
            // also notifies listeners by event and by the "refreshDataAfterLogin" broadcast.
            ActivityUtils.finishActivity(WechatLoginActivity::class.java)
            ActivityUtils.finishActivity(LoginPhoneActivity::class.java)
            ActivityUtils.finishActivity(LoginActivity::class.java)
            ActivityUtils.finishActivity(InvitedActivity::class.java)
            EventBus.getDefault().post(FinishPageEvent(LoginActivity::class.java.name))
            sendBroadcast(Intent("refreshDataAfterLogin"))
            finish()
        })
    }

    /**
     * 验证码发送成功后提示并开始倒计时，实际请求在ViewModel
     */
    private fun sendCode() {
        toast(getString(R.string.sent_successfully))
        // A new countdown helper is created for each successful send, counting 60 in steps of 1 on
        // the send-code button.
        val helper = CountDownButtonHelper(
            mBinding.tvSendCode,
            getString(R.string.get_check_code),
            60,
            1
        )
        helper.start()
        helper.setOnFinishListener(object : CountDownButtonHelper.OnFinishListener {
            override fun finish() {
                helper.stop()
            }
        })
    }

    private fun showSlideDialog() {
        val dialog = SlideCheckDialog(this)
        // Only four of the five callback values are forwarded to `checkSlide`.
        dialog.successInvoke { csessionId, value, sig, token, scene ->
            GlobalScope.launch {
                // Switching to the main dispatcher keeps the view-model call and the dialog
                // dismissal on the UI thread, whatever thread the callback fires on.
                withContext(Dispatchers.Main) {
                    viewModel.checkSlide(csessionId, sig, token, scene)
                    dialog.dismiss()
                }
            }
        }
        dialog.show()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iconClose -> {
                // Posts a finish event naming `LoginPhoneActivity` before closing this screen.
                EventBus.getDefault().post(FinishPageEvent(LoginPhoneActivity::class.java.name))
                finish()
            }
            R.id.tvSendCode -> {
                // A blank phone number stops the flow before the slide check is shown.
                if (mBinding.etPhone.text.isNullOrBlank()) {
                    toast(getString(R.string.phone_empty_hint))
                    return
                }
                showSlideDialog()
            }
            R.id.tvChooseAreaCode -> {
                startActivityForResult(
                    Intent(this, CountryCodeActivity::class.java),
                    REQUEST_CODE
                )
            }
            R.id.btnLogin -> {
                if (mBinding.etPhone.text.isNullOrBlank()) {
                    toast(getString(R.string.phone_empty_hint))
                    return
                }
                if (mBinding.etCheckCode.text.isNullOrBlank()) {
                    toast(getString(R.string.sms_code_empty_hint))
                    return
                }
                bindPhone()
            }
        }
    }

    /**
     * 请求绑定手机号接口
     */
    private fun bindPhone() {
        // The phone number is sent as typed, while the code is trimmed.
        viewModel.bindPhone(mBinding.etPhone.text.toString(), mBinding.etCheckCode.text.toString().trim())
    }

    private fun checkLoginButtonState() {
        val isPhoneNotEmpty = !mBinding.etPhone.text.isNullOrBlank()
        val isCheckCodeNotEmptyOrAccount = !mBinding.etCheckCode.text.isNullOrBlank()
        // Enabled only when both fields hold non-blank text, e.g. a phone number with an empty
        // code leaves the button disabled.
        mBinding.btnLogin.isEnabled = (isPhoneNotEmpty && isCheckCodeNotEmptyOrAccount)
    }

    /**
     * The override does not call super, so the back key does nothing on this screen.
     */
    override fun onBackPressed() {
        //点击返回时拦截返回键
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE) {
            // A cancelled picker keeps the previous country code; otherwise the "result" extra
            // replaces it, e.g. "852" is shown as "+852".
            if (resultCode == RESULT_CANCELED) return
            countryCode = data?.getStringExtra("result").toString()
            mBinding.tvChooseAreaCode.text = String.format(
                "+${countryCode}"
            )
        }
    }

    companion object {
        /**
         * Request code that `onActivityResult` matches to recognise the country-code picker's
         * reply.
         */
        const val REQUEST_CODE = 0x11
        fun startAction(context: Context) {
            // Starts the screen with no extras, so the country code begins at its default.
            context.startActivity(Intent(context, BindPhoneActivity::class.java))
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_bind_phone
    }
}
