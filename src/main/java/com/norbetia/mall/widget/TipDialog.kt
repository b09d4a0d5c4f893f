/*
 * Shows a full-screen dialog that can't be cancelled by the user, with a title and confirm and
 * cancel buttons whose labels the caller sets. Each button runs an optional callback and then
 * dismisses the dialog. Builder gathers the title, the labels and the callbacks, and build()
 * passes them to a new dialog. doBusiness then looks up the views and applies them.
 */
package com.norbetia.mall.widget

import android.content.Context
import android.widget.TextView
import com.norbetia.mall.R

class TipDialog(context: Context) : BaseCenterDialog(context) {

    private var tvTitle: TextView? = null
    private var tvCancel: TextView? = null
    private var tvConfirm: TextView? = null
    private var builder: Builder? = null

    private var cancelBlock: (() -> Unit)? = null
    private var sureBlock: (() -> Unit)? = null
    private var title: String? = null
    private var confirmText: String? = null
    private var cancelText: String? = null

    /**
     * The public constructor leaves the title and both labels null.
     */
    private constructor(context: Context, title: String?, confirmText: String?, cancelText: String?) : this(context) {
        this@TipDialog.title = title
        this@TipDialog.confirmText = confirmText
        this@TipDialog.cancelText = cancelText
    }

    override fun contentView(): Int {
        return R.layout.dialog_tip
    }

    override fun doBusiness() {
        tvTitle = findViewById(R.id.title)
        tvCancel = findViewById(R.id.cancel)
        tvConfirm = findViewById(R.id.confirm)
        if (title != null) {
            tvTitle?.text = title
        }
        tvConfirm?.setOnClickListener {
            sureBlock?.invoke()
            dismiss()
        }

        tvCancel?.setOnClickListener {
            cancelBlock?.invoke()
            dismiss()
        }
        // A null label sets the button's text to empty, replacing the layout's text, so calling
        // build() without confirmText or cancelText gives blank buttons.
        tvConfirm?.text = confirmText
        tvCancel?.text = cancelText
        // Back presses and outside touches do not close the dialog; the user leaves through one of
        // the buttons.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    class Builder(val context: Context) {

        private var title: String? = null
        private var confirmText: String? = null
        private var cancelText: String? = null
        private var cancelButtonVisible: Boolean = false
        private var cancelBlock: (() -> Unit)? = null
        private var sureBlock: (() -> Unit)? = null
        private var dialog: TipDialog? = null

        fun setNegativeButtonVisible(buttonVisible: Boolean): Builder {
            this.cancelButtonVisible = buttonVisible
            return this
        }

        /**
         * After build(), this also replaces the built dialog's callback; the listener reads it at
         * click time.
         */
        fun setNegative(cancelBlock: () -> Unit): Builder {
            this.cancelBlock = cancelBlock
            dialog?.cancel(cancelBlock)
            return this
        }

        fun setPositive(sureBlock: () -> Unit): Builder {
            this.sureBlock = sureBlock
            dialog?.sureBlock(sureBlock)
            return this
        }

        /**
         * Stores the label only, so calling this after build() leaves the built dialog unchanged.
         */
        fun confirmText(confirmText: String?): Builder {
            this.confirmText = confirmText
            return this
        }

        fun cancelText(cancelText: String?): Builder {
            this.cancelText = cancelText
            return this
        }

        /**
         * After build(), this reaches the title view only once doBusiness has found it; before
         * that, tvTitle is null and nothing changes.
         */
        fun title(title: String): Builder {
            this.title = title
            dialog?.title(title)
            return this
        }

        fun build(): TipDialog {
            dialog = TipDialog(context, title, confirmText, cancelText)
            dialog?.let {
                it.cancel(cancelBlock)
                it.sureBlock(sureBlock)
                it.builder = this
            }
            return dialog!!
        }
    }

    private fun cancel(cancelBlock: (() -> Unit)?) {
        this@TipDialog.cancelBlock = cancelBlock
    }

    private fun sureBlock(sureBlock: (() -> Unit)?) {
        this@TipDialog.sureBlock = sureBlock
    }

    private fun title(title: String) {
        tvTitle?.text = title
    }

    private fun confirmText(text: String) {
        tvConfirm?.text = text
    }

    private fun cancelText(text: String) {
        tvCancel?.text = text
    }

    /**
     * Null unless the dialog came from Builder.build().
     */
    fun attachBuilder(): Builder? {
        return builder
    }

    override fun show() {
        super.show()
        // -1 is MATCH_PARENT, so the shown window fills the screen.
        window?.setLayout(-1, -1)
    }
}
