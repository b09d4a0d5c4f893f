/*
 * Shows a centered account-deletion prompt. Its cancel button dismisses it, and its confirm button
 * runs the callback set through setOnConfirmClickListener.
 */
package com.norbetia.mall.ui.dialog

import android.content.Context
import android.widget.TextView
import com.norbetia.mall.R
import com.norbetia.mall.widget.BaseCenterDialog

class DeleteAccountDialog(context: Context) : BaseCenterDialog(context) {
    override fun doBusiness() {
        findViewById<TextView>(R.id.cancel).setOnClickListener {
            dismiss()
        }
        // Confirm does not dismiss the dialog, and with no callback set the tap does nothing.
        findViewById<TextView>(R.id.confirm).setOnClickListener {
            sureBlock?.invoke()
        }
    }

    private var sureBlock: (()->Unit)? = null

    fun setOnConfirmClickListener(sureBlock: (() -> Unit)?){
        this.sureBlock = sureBlock
    }

    override fun contentView(): Int = R.layout.dialog_delete_account

}
