package com.dravevel.mvvm.binding

import com.google.android.material.tabs.TabLayout

/**
 * Binding adapters for a TabLayout: its tab titles and its tab listener.
 */
object TabLayoutAdapter {

    /** Makes one tab per title, replacing the tabs there were. */
    @JvmStatic
    fun setTabText(tabLayout: TabLayout, titles: List<String>?) {
        // Cleared first, so new titles replace the tabs instead of adding to them. Null leaves no
        // tabs.
        tabLayout.removeAllTabs()
        titles?.forEach { tabLayout.addTab(tabLayout.newTab().setText(it)) }
    }

    @JvmStatic
    fun tabItemClick(tabLayout: TabLayout, listener: TabLayout.OnTabSelectedListener?) {
        // Listeners are only added, so each new bound value adds one more.
        if (listener != null) tabLayout.addOnTabSelectedListener(listener)
    }
}
