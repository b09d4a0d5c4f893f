/*
 * Feeds fragments and their tab titles to a ViewPager by position, and only the visible fragment
 * is resumed.
 */
package com.norbetia.mall.ui.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ViewPagerAdapter(
    fm: FragmentManager,
    var list: List<Fragment>,
    var titles: Array<String>
) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int) = list[position]
    override fun getPageTitle(position: Int) = titles[position]
    /**
     * The page count comes from titles, so list must hold at least that many fragments.
     */
    override fun getCount() = titles.size
}
