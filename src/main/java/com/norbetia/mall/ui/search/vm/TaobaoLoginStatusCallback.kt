/*
 * Handles the Taobao login result for a TaobaoLoginButtonListener, and a failure takes no action.
 */
package com.norbetia.mall.ui.search.vm

import com.norbetia.mall.utils.TaobaoUtils

class TaobaoLoginStatusCallback(private val listener: TaobaoLoginButtonListener) :
    TaobaoUtils.LoginStatusListener {
    override fun success() {
        // A true taobaoLoginStatus only posts success to the view model, and a false one loads the
        // Taobao URL instead.
        if (listener.taobaoLoginStatus) {
            listener.viewModel.taobaoLoginSuccess.value = true
        } else {
            listener.viewModel.loadTaobaoUrl()
        }
    }

    override fun fail(code: Int, msg: String) {

    }

}
