/*
 * Popup callback that records a timestamp each time the popup is shown. It stores the formatted
 * current time in SpUtil under "youzanDialogTime," plus the stored userMobile, so each mobile
 * number keeps its own entry.
 */
package com.norbetia.mall.ui.home

import com.dravevel.mvvm.utils.SpUtil
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.norbetia.mall.utils.TimeUtils

class HomeViewModelYouzanSignCallback: SimpleCallback() {
    override fun onDismiss(popupView: BasePopupView?) {
        super.onDismiss(popupView)
    }

    override fun onShow(popupView: BasePopupView?) {
        super.onShow(popupView)
        val userMobile = SpUtil.decodeString("userMobile")
        val currentTime = TimeUtils.formatDate(System.currentTimeMillis())
        SpUtil.encode("youzanDialogTime,"+userMobile, currentTime)
    }
}
