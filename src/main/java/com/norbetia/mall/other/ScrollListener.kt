/*
 * Callback contract that hands one vertical scroll offset, dy, to implementers.
 */
package com.norbetia.mall.other

/**
 * @description 滑动监听
 *
 */

interface ScrollListener {
    fun onScroll(dy: Int)
}
