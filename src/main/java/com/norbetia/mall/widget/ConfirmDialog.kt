/*
 * Shows a full-screen confirmation dialog that can't be cancelled by the user, with a title, a
 * message and confirm and cancel buttons. Each button runs an optional callback and then dismisses
 * the dialog. Builder collects the texts, the callbacks and the cancel-button visibility, and
 * build() copies them into a new dialog. doBusiness then looks up the views and applies the stored
 * values.
 */
package com.norbetia.mall.widget

import android.content.Context
import android.view.View
import android.widget.TextView
import com.norbetia.mall.R

class ConfirmDialog(context: Context) : BaseCenterDialog(context) {

    private var tvTitle: TextView? = null
    private var tvContent: TextView? = null
    private var tvCancel: TextView? = null
    private var tvConfirm: TextView? = null
    private var builder: Builder? = null
    /**
     * build() always overwrites this with the Builder's value, which starts false, so a built
     * dialog hides the cancel button unless setNegativeButtonVisible(true) was called.
     */
    private var cancelButtonIsVisible: Boolean = true


    private var cancelBlock: (() -> Unit)? = null
    private var sureBlock: (() -> Unit)? = null
    private var title: String? = null
    private var contentStr: String? = null


    /**
     * The public constructor leaves title and content null; only Builder.build() fills them.
     */
    private constructor(context: Context, title: String?, content: String?) : this(context) {
        this@ConfirmDialog.title = title
        this@ConfirmDialog.contentStr = content
    }

    override fun contentView(): Int {
        return R.layout.dialog_option
    }

    override fun doBusiness() {
        tvTitle = findViewById(R.id.title)
        tvContent = findViewById(R.id.content)
        tvCancel = findViewById(R.id.cancel)
        tvConfirm = findViewById(R.id.confirm)
        // A null title keeps the layout's text, while a null content below sets the message view
        // to empty text.
        if (title != null) {
            tvTitle?.text = title
        }
        tvContent?.text = contentStr
        tvConfirm?.setOnClickListener {
            sureBlock?.invoke()
            dismiss()
        }

        tvCancel?.setOnClickListener {
            cancelBlock?.invoke()
            dismiss()
        }
        // Back presses and outside touches do not close the dialog, so the user closes it through
        // one of the two buttons.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        if (cancelButtonIsVisible) {
            tvCancel?.visibility = View.VISIBLE
        } else {
            tvCancel?.visibility = View.GONE
        }

    }

    class Builder(val context: Context) {

        private var title: String? = null
        private var content: String? = null
        private var cancelButtonVisible: Boolean = false
        private var cancelBlock: (() -> Unit)? = null
        private var sureBlock: (() -> Unit)? = null
        private var dialog: ConfirmDialog? = null

        fun setNegativeButtonVisible(buttonVisible: Boolean): Builder {
            this.cancelButtonVisible = buttonVisible
            return this
        }

        fun setNegative(cancelBlock: () -> Unit): Builder {
            this.cancelBlock = cancelBlock
            // After build(), this also swaps the callback on the built dialog, because the click
            // listener reads the field at click time.
            dialog?.cancel(cancelBlock)
            return this
        }

        fun setPositive(sureBlock: () -> Unit): Builder {
            this.sureBlock = sureBlock
            dialog?.sureBlock(sureBlock)
            return this
        }

        fun title(title: String): Builder {
            this.title = title
            dialog?.title(title)
            return this
        }

        fun message(content: String): Builder {
            this.content = content
            dialog?.message(content)
            return this
        }

        fun build(): ConfirmDialog {
            dialog = ConfirmDialog(context, title, content)
            dialog?.let {
                it.cancel(cancelBlock)
                it.sureBlock(sureBlock)
                it.negativeButtonVisible(cancelButtonVisible)
                it.builder = this
            }
            return dialog!!
        }
    }

    private fun negativeButtonVisible(visible: Boolean) {
        cancelButtonIsVisible = visible
    }

    private fun cancel(cancelBlock: (() -> Unit)?) {
        this@ConfirmDialog.cancelBlock = cancelBlock
    }

    private fun sureBlock(sureBlock: (() -> Unit)?) {
        this@ConfirmDialog.sureBlock = sureBlock
    }

    /**
     * Changes only the view, not the stored title; before doBusiness has found the views, tvTitle
     * is null and the call does nothing.
     */
    private fun title(title: String) {
        tvTitle?.text = title
    }

    private fun message(message: String) {
        tvContent?.text = message
    }

    /**
     * Null for a dialog made with the public constructor.
     */
    fun attachBuilder(): Builder? {
        return builder
    }

    override fun show() {
        super.show()
        // -1 is MATCH_PARENT, so once shown the window spans the full screen width and height.
        window?.setLayout(-1, -1)
    }
}
