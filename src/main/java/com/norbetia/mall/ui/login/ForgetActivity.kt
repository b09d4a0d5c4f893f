/*
 * Resets a password by phone. Tapping send opens a slider check. Passing it calls checkSlide. The
 * view model then posts slideResult, which triggers the SMS request, and smsCodeStatus starts the
 * resend countdown. Commit checks the three fields and sends them to forgetPwd, and the page
 * closes only when forgetPwdStatus posts true.
 */
package com.norbetia.mall.ui.login

import android.os.Bundle
import android.view.View
import com.norbetia.mall.R
import com.norbetia.mall.databinding.ActivityForgetBinding
import com.norbetia.mall.network.entity.ForgetPwdRequestBean
import com.norbetia.mall.ui.MyActivity
import com.norbetia.mall.ui.dialog.SlideCheckDialog
import com.norbetia.mall.ui.login.vm.LoginViewModel
import com.norbetia.mall.widget.CountDownButtonHelper

/**
 * 找回密码/重置密码：手机号收短信验证码后设置新密码，标题由"title"传入
 */
class ForgetActivity : MyActivity<LoginViewModel, ActivityForgetBinding>(), View.OnClickListener {

    override fun layoutId(): Int {
        return R.layout.activity_forget
    }

    override fun initView(savedInstanceState: Bundle?) {
        // When the "title" extra is absent, a null title is passed on.
        mBinding.titleView.setTitle(intent.getStringExtra("title"))
        mBinding.tvSendCode.setOnClickListener(this)
        mBinding.btnCommit.setOnClickListener(this)
    }

    override fun initData() {
        // 滑动验证通过后再请求短信验证码
        viewModel.slideResult.observe(this) {
            // The phone is read when the slide result arrives, not when send was tapped. The slide
            // result itself is passed along with the fixed country code "86".
            viewModel.getSmsCode("86", mBinding.etPhone.text.toString().trim(), it)
        }
        viewModel.smsCodeStatus.observe(this) {
            toast(getString(R.string.sent_successfully))
            // Each successful send builds a new countdown helper on the send button, with 60 and 1
            // as its arguments.
            CountDownButtonHelper(mBinding.tvSendCode, getString(R.string.get_check_code), 60, 1).start()
        }
        // 失败时ViewModel已提示原因
        viewModel.forgetPwdStatus.observe(this) {
            // A false result leaves the page open for another try.
            if (it) {
                toast(getString(R.string.modified_success))
                finish()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvSendCode -> {
                // Only emptiness is checked here; text made only of spaces counts as empty.
                if (mBinding.etPhone.text.isNullOrBlank()) {
                    toast(getString(R.string.phone_empty_hint))
                    return
                }
                val dialog = SlideCheckDialog(this)
                // The callback's second value is not used. The work runs through runOnUiThread so
                // the view model call and the dismiss happen on the main thread, whatever thread
                // calls back.
                dialog.successInvoke { csessionId, _, sig, token, scene ->
                    runOnUiThread {
                        viewModel.checkSlide(csessionId, sig, token, scene)
                        dialog.dismiss()
                    }
                }
                dialog.show()
            }
            R.id.btnCommit -> {
                // The fields are checked in order: phone, then code, then password. The first
                // empty one shows its hint and stops the submit.
                if (mBinding.etPhone.text.isNullOrBlank()) {
                    toast(getString(R.string.phone_empty_hint))
                    return
                }
                if (mBinding.etCheckCode.text.isNullOrBlank()) {
                    toast(getString(R.string.sms_code_empty_hint))
                    return
                }
                if (mBinding.etPassword.text.isNullOrBlank()) {
                    toast(getString(R.string.pwd_empty_hint))
                    return
                }
                // All three values are trimmed, the password included, so its leading and trailing
                // spaces are dropped.
                viewModel.forgetPwd(
                    ForgetPwdRequestBean(
                        mBinding.etPhone.text.toString().trim(),
                        mBinding.etCheckCode.text.toString().trim(),
                        mBinding.etPassword.text.toString().trim()
                    )
                )
            }
        }
    }
}
