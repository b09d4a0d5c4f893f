/*
 * Popup callback: showing only runs the SimpleCallback hook, and dismissing runs nothing, not even
 * the base hook.
 */
package com.norbetia.mall.ui.search.vm

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

class SearchUrlCallback : SimpleCallback() {
    override fun onShow(popupView: BasePopupView) {
        super.onShow(popupView)
    }

    override fun onDismiss(popupView: BasePopupView?) {

    }

}
