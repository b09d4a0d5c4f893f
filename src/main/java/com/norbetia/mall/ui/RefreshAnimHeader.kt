package com.norbetia.mall.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/**
 * The pull-to-refresh header of the lists: a spinner, dark on a light background, white on the
 * theme colour.
 */
class RefreshAnimHeader(context: Context) : SimpleComponent(context, null, 0), RefreshHeader {

    private val progress = ProgressBar(context)

    init {
        // 28 dp in pixels: at density 3 this is 84 px.
        val size = (28 * resources.displayMetrics.density).toInt()
        val frame = FrameLayout(context)
        frame.addView(progress, FrameLayout.LayoutParams(size, size, Gravity.CENTER))
        // The header is twice the spinner's height: 168 px at density 3.
        addView(frame, LayoutParams(LayoutParams.MATCH_PARENT, size * 2))
    }

    fun setDark(isDark: Boolean) {
        progress.indeterminateTintList = ColorStateList.valueOf(if (isDark) Color.DKGRAY else Color.WHITE)
    }
}

/** Gives [layout] the refresh header, dark or light, over [bgColor] (a colour resource, or 0). */
internal fun applyRefreshAnim(layout: SmartRefreshLayout, isDark: Boolean, bgColor: Int) {
    // Reuses the current header, so repeated calls only recolour it.
    val header = layout.refreshHeader as? RefreshAnimHeader
        ?: RefreshAnimHeader(layout.context).also { layout.setRefreshHeader(it) }
    header.setDark(isDark)
    // 0 means no colour resource, so the background stays as it is.
    if (bgColor != 0) header.setBackgroundResource(bgColor)
}
