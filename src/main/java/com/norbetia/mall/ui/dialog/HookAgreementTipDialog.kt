/*
 * A partial-shadow popup that only inflates dialog_agreement_tip_dialog and adds no behavior.
 */
package com.norbetia.mall.ui.dialog

import android.content.Context

import com.lxj.xpopup.impl.PartShadowPopupView
import com.norbetia.mall.R

class HookAgreementTipDialog(context: Context) : PartShadowPopupView(context) {
    override fun getImplLayoutId() = R.layout.dialog_agreement_tip_dialog

}
