/*
 * A PagerSnapHelper makes scrolling settle on a single item. currentPosition follows the page in
 * two ways: from the snapped view once scrolling goes idle, and straight from the argument of
 * scrollToPosition or smoothScrollToPosition. All updates go through changePage, which tells
 * listeners only when the page really changes.
 */
package com.norbetia.mall.widget.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that settles on one item at a time, like a pager, and reports page changes.
 */
class RecyclerViewPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    interface OnPageChangedListener {
        fun OnPageChanged(oldPosition: Int, newPosition: Int)
    }

    private val snapHelper = PagerSnapHelper()
    private val pageListeners = ArrayList<OnPageChangedListener>()
    /**
     * The JVM name currentPage keeps the property getter from clashing with the explicit
     * getCurrentPosition below.
     */
    @get:JvmName("currentPage")
    var currentPosition = 0
        private set

    init {
        snapHelper.attachToRecyclerView(this)
    }

    fun getCurrentPosition(): Int = currentPosition

    fun addOnPageChangedListener(listener: OnPageChangedListener) {
        // Duplicates are kept, and nothing removes a listener.
        pageListeners.add(listener)
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == SCROLL_STATE_IDLE) {
            val manager = layoutManager ?: return
            // Null when no item is laid out.
            val snapped = snapHelper.findSnapView(manager) ?: return
            changePage(manager.getPosition(snapped))
        }
    }

    override fun scrollToPosition(position: Int) {
        super.scrollToPosition(position)
        changePage(position)
    }

    override fun smoothScrollToPosition(position: Int) {
        super.smoothScrollToPosition(position)
        // The page is reported at the call, before the animation ends. The idle state then finds
        // the same position and reports nothing.
        changePage(position)
    }

    private fun changePage(position: Int) {
        // The same position or NO_POSITION changes nothing.
        if (position == NO_POSITION || position == currentPosition) return
        val old = currentPosition
        currentPosition = position
        // A copy lets listeners add listeners while the loop runs.
        pageListeners.toList().forEach { it.OnPageChanged(old, position) }
    }

    /** Used when no layout manager was set: pages run left to right. */
    override fun onAttachedToWindow() {
        if (layoutManager == null) layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        super.onAttachedToWindow()
    }
}
