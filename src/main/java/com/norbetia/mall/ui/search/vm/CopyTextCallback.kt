/*
 * Popup callback that saves its text under the "copyText" key via SpUtil each time the popup
 * shows.
 */
package com.norbetia.mall.ui.search.vm

import com.dravevel.mvvm.utils.SpUtil
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

class CopyTextCallback(
    private val text: String
) : SimpleCallback() {
    override fun onShow(popupView: BasePopupView) {
        super.onShow(popupView)
        SpUtil.encode("copyText", text)
    }

    /**
     * Dismissing the popup does not clear the saved text.
     */
    override fun onDismiss(popupView: BasePopupView?) {

    }

}
