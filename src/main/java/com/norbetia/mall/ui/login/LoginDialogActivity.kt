/*
 * Shows a confirmation dialog on start asking whether to move this phone number's binding to the
 * current WeChat login. Confirming sends the stored wxCode to the view model, and cancelling
 * closes the screen. Once the rebind result arrives, a toast is shown and the screen closes
 * whether or not it succeeded.
 */
package com.norbetia.mall.ui.login

import android.os.Bundle
import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.databinding.ActivityLoginDialogBinding
import com.norbetia.mall.ui.MyActivity
import com.norbetia.mall.ui.login.vm.LoginViewModel
import com.norbetia.mall.widget.TipDialog

/**
 * 描述 : 微信换绑弹窗
 */
class LoginDialogActivity : MyActivity<LoginViewModel, ActivityLoginDialogBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        TipDialog.Builder(this)
            .confirmText("确定")
            .cancelText("取消")
            .title("该手机号已被其它微信绑定，是否重新绑定？")
            .setNegative {
                finish()
            }
            .setPositive {
                // The code comes from the wxCode value stored through SpUtil, not from this
                // screen's intent.
                viewModel.wechatChangeBindPhone(SpUtil.decodeString("wxCode").toString())
            }
            .build()
            .show()
        viewModel.apply {
            //微信换绑
            wechatChangeBindResult.observe(this@LoginDialogActivity) {
                if (it.isSuccess()) {
                    toast("微信换绑成功，请重新登录一次")
                } else {
                    toast(it.message)
                }
                finish()
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Passing 0 for both animations means the screen closes without an exit transition.
        overridePendingTransition(0, 0)
    }
}
