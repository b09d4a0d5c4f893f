/*
 * Login-button listener: confirming starts Taobao login with a TaobaoLoginStatusCallback that
 * reads this listener's viewModel and taobaoLoginStatus, and cancelling does nothing.
 */
package com.norbetia.mall.ui.search.vm

import android.app.Activity
import android.content.Context
import com.norbetia.mall.utils.TaobaoUtils

class TaobaoLoginButtonListener(
    val viewModel: SearchViewModel,
    val context: Activity,
    val taobaoLoginStatus: Boolean
) : TaobaoUtils.ClickLoginButtonListener {
    override fun callback() {
        TaobaoUtils.startLogin(
            context as Context,
            "YOUR_TAOBAO_PID",
            TaobaoLoginStatusCallback(this)
        )
    }

    override fun cancel() {
    }
}
