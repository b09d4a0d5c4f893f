// Stand-in for TagTextView's ImageView.setRadius extension: clips the view to rounded corners of the given dp radius.
package com.view.text.ex

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView

fun ImageView?.setRadius(radius: Float) {
    val view = this ?: return
    val px = radius * view.resources.displayMetrics.density
    view.outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(v: View, outline: Outline) {
            outline.setRoundRect(0, 0, v.width, v.height, px)
        }
    }
    view.clipToOutline = px > 0f
}
