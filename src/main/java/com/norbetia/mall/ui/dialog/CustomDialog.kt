package com.norbetia.mall.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup

/**
 * Centred dialog of a given layout and size (px; 0 keeps the size the content wants). The
 * content is set at once, so findViewById works before show().
 */
class CustomDialog(context: Context, width: Int, height: Int, layoutRes: Int, style: Int) :
    Dialog(context, style) {

    init {
        setContentView(layoutRes)
        window?.let {
            val params = it.attributes
            // A width or height of zero or less means WRAP_CONTENT. For example, width 0 keeps the
            // content's own width while height 600 fixes it at 600 px.
            params.width = if (width > 0) width else ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = if (height > 0) height else ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
            // Assigning the attributes back makes the window apply the new size and gravity.
            it.attributes = params
        }
    }
}
