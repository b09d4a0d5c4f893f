/*
 * Each scroll goes to the listener as onScroll. It is then also reported as onScrolledToTop at
 * offset 0, or as onScrolledToBottom once the view's lower edge reaches its first child's height.
 * Nothing is reported while no listener is set.
 */
package com.norbetia.mall.widget

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * NestedScrollView that reports each scroll and when it reaches the top or the bottom.
 */
class CustomerNestedScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    interface OnScrollChangeListener {
        fun onScrolledToBottom()
        fun onScrolledToTop()
        fun onScroll(l: Int, t: Int, oldl: Int, oldt: Int)
    }

    private var scrollListener: OnScrollChangeListener? = null

    fun setOnScrollChangeListener(listener: OnScrollChangeListener) {
        scrollListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        val listener = scrollListener ?: return
        listener.onScroll(l, t, oldl, oldt)
        if (t == 0) {
            listener.onScrolledToTop()
        } else if (childCount > 0 && t + height >= getChildAt(0).measuredHeight) {
            listener.onScrolledToBottom()
        }
    }
}
