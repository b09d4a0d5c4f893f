/*
 * Shows a centered confirmation dialog with an optional title, a message, and confirm and cancel
 * buttons, built through the nested Builder. The Builder stores the settings, and build() copies
 * them into a new dialog. doBusiness then binds the views, applies the stored text and wires each
 * button to run its callback and dismiss.
 */
package com.norbetia.mall.ui.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.norbetia.mall.R
import com.norbetia.mall.widget.BaseCenterDialog

class ConferDialog : BaseCenterDialog {

    /**
     * Set by Builder.build(), and stays null when the dialog is made with the public constructor.
     */
    private var builder: Builder? = null

    private var cancelButtonIsVisible = true
    private var title: String? = null
    private var tvTitle: TextView? = null

    private var tvContent: TextView? =null
    private var contentStr: String? = null

    private var tvCancel: TextView? = null
    
    private var tvConfirm: TextView? = null


    private var cancelBlock: (()->Unit)? = null
    private var sureBlock: (()->Unit)? = null

    constructor(context: Context) : super(context)

    /**
     * Keeps both strings so that doBusiness can put them on the views it looks up.
     */
    private constructor(context: Context, title: String?, contentStr: String?) : this(context) {
        this.title = title
        this.contentStr = contentStr
        tvContent?.text = contentStr
    }

    override fun contentView(): Int = R.layout.dialog_confer

    override fun doBusiness() {
        tvTitle = findViewById(R.id.title)
        tvContent = findViewById(R.id.content)
        tvCancel = findViewById(R.id.cancel)
        tvConfirm = findViewById(R.id.confirm)
        tvContent?.text = contentStr
        // A null title leaves whatever title text the layout already has.
        title?.let { tvTitle?.text = it }
        // Each button runs its callback, if one is set, and then dismisses the dialog.
        tvConfirm?.setOnClickListener {
            sureBlock?.invoke()
            dismiss()
        }
        tvCancel?.setOnClickListener {
            cancelBlock?.invoke()
            dismiss()
        }
        tvCancel?.visibility=if (cancelButtonIsVisible) View.VISIBLE else View.GONE
    }

    private fun negativeButtonVisible(visible:Boolean){
        this.cancelButtonIsVisible=visible
    }

    private fun cancel(cancel: (()->Unit)?){
        this.cancelBlock=cancel
    }

    private fun sureBlock(sureBlock: (()->Unit)?){
        this.sureBlock=sureBlock
    }

    /**
     * Writes only to the bound view and leaves the stored title as is, so it does nothing before
     * doBusiness binds the views.
     */
    private fun title(title: String){
        tvTitle?.text = title
    }

    private fun message(message: String){
        tvContent?.text = message
    }

    fun attachBuilder():Builder?{
        return builder
    }

    /**
     * Once the dialog is shown, its window is stretched to fill the screen in both directions.
     */
    override fun show() {
        super.show()
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    class Builder(private val context: Context) {
        private var dialog: ConferDialog? = null

        private var title:String?=null
        private var content:String? = null
        /**
         * Hidden by default here, and build() always passes this value on, so the cancel button
         * shows only after setNegativeButtonVisible(true).
         */
        private var cancelButtonVisible = false

        private var cancelBlock:(()->Unit)? = null
        private var sureBlock: (()->Unit)? = null

        fun getContext() = context

        fun setNegativeButtonVisible(buttonVisible:Boolean):Builder{
            this.cancelButtonVisible=buttonVisible
            return this
        }

        /**
         * Setters also forward to the most recently built dialog, so later calls reach that
         * dialog's callbacks and text views.
         */
        fun setNegative(cancelBlock:()->Unit):Builder{
            this.cancelBlock = cancelBlock
            dialog?.cancel(cancelBlock)
            return this
        }
        
        fun setPositive(sureBlock:()->Unit):Builder{
            this.sureBlock=sureBlock
            dialog?.sureBlock(sureBlock)
            return this
        }

        fun title(title:String):Builder{
            this.title=title
            dialog?.title(title)
            return this
        }

        fun message(content:String):Builder{
            this.content=content
            dialog?.message(content)
            return this
        }
        
        /**
         * Each call makes a new dialog from the stored values and replaces the held reference. It
         * also links the dialog back to this builder for attachBuilder().
         */
        fun build():ConferDialog{
            dialog = ConferDialog(context,title,content)
            dialog?.cancel(cancelBlock)
            dialog?.sureBlock(sureBlock)
            dialog?.negativeButtonVisible(cancelButtonVisible)
            dialog?.builder=this
            return dialog!!
        }
    }
}
