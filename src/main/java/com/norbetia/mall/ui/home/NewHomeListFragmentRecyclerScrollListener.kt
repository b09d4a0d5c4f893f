/*
 * On every scroll-state change, writes a flag to the fragment's viewModel.scrollHeight. It writes
 * -1f only when the list is at its top and can still scroll down, and 1f in every other case.
 * canScrollUp is used only for logging.
 */
package com.norbetia.mall.ui.home

import android.util.Log
import androidx.recyclerview.widget.RecyclerView

class NewHomeListFragmentRecyclerScrollListener(private val view:RecyclerView,private val  fragment:NewHomeListFragment):RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        val canScrollUp = view.canScrollVertically(-1)
        Log.d("scroll", "onScrollStateChanged=$canScrollUp")
        val canScrollDown = view.canScrollVertically(1)
        // The bottom check comes first, so a list too short to scroll either way reports 1f, not
        // -1f.
        if (!canScrollDown) {
            fragment. viewModel.scrollHeight.value = 1f
        } else if (!view.canScrollVertically(-1)) {
            fragment.viewModel.scrollHeight.value = -1f
        } else {
            fragment.viewModel.scrollHeight.value = 1f
        }
    }
}
