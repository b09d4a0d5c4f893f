/*
 * Stacks a ViewPager over a 54 dp tab row. The chained setters only store values. build() turns
 * them into tab views and, when a fragment manager was given, a pager adapter, then selects tab 0.
 * Every selection goes through select(), which sets currentIndex and updates icons, colours, the
 * fragments' visibility hints and the pager page. Tab clicks, selectTab() and swipes each reach
 * it, but only tab clicks ask the listener. The titles set the tab count, and icons and fragments
 * are matched to them by index.
 */
package com.norbetia.mall.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.norbetia.mall.widget.anim.Anim

/**
 * Bottom navigation: the fragments sit in a ViewPager above a row of icon + title tabs. Set it up
 * through the builder calls (titleItems … build()); build() may be called again to rebuild.
 */
class MyEasyNavigationBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Returning true from either method keeps the tab from being selected (or re-selected).
     */
    interface OnTabClickListener {
        /**
         * Called for a tap on a tab other than the current one; true cancels the switch.
         */
        fun onTabSelectEvent(view: View?, position: Int): Boolean
        /**
         * Called for a tap on the current tab. Its result is ignored, since nothing is selected
         * either way.
         */
        fun onTabReSelectEvent(view: View?, position: Int): Boolean
    }

    private var titles: Array<String> = arrayOf()
    private var normalIcons: IntArray = intArrayOf()
    private var selectIcons: IntArray = intArrayOf()
    private var fragments: List<Fragment> = listOf()
    /**
     * With Anim.None, clicks and swipes select without animation; only Anim.CustomAnim plays the
     * icon pulse.
     */
    private var anim: Anim = Anim.None
    private var onTabClickListener: OnTabClickListener? = null
    private var fragmentManager: FragmentManager? = null
    private var normalTextColor = Color.parseColor("#666666")
    private var selectTextColor = Color.parseColor("#333333")
    /**
     * Copied into the pager by build(), so a later change takes effect only after another build().
     */
    private var canScroll = false

    /**
     * Holds one LinearLayout per title, in title order. select() relies on each one holding the
     * icon at child 0 and the title at child 1.
     */
    val tabList: MutableList<View> = ArrayList()
    /**
     * FragmentPagerAdapter adds its fragments into the container by id, so the pager is given a
     * generated one.
     */
    val viewPager: ViewPager = NavigationPager(context)
    private val bar = LinearLayout(context)
    /**
     * Used to tell a new selection from a re-selection and to ignore page callbacks that select()
     * itself causes.
     */
    private var currentIndex = 0

    init {
        orientation = VERTICAL
        viewPager.id = View.generateViewId()
        // Height 0 with weight 1 lets the pager take all the height left above the bar.
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        bar.orientation = HORIZONTAL
        bar.setBackgroundColor(Color.WHITE)
        addView(bar, LayoutParams(LayoutParams.MATCH_PARENT, dp(54f)))
    }

    fun titleItems(titles: Array<String>): MyEasyNavigationBar {
        this.titles = titles
        return this
    }

    fun normalIconItems(icons: IntArray): MyEasyNavigationBar {
        this.normalIcons = icons
        return this
    }

    fun selectIconItems(icons: IntArray): MyEasyNavigationBar {
        this.selectIcons = icons
        return this
    }

    fun fragmentList(fragments: List<Fragment>): MyEasyNavigationBar {
        this.fragments = fragments
        return this
    }

    fun anim(anim: Anim): MyEasyNavigationBar {
        this.anim = anim
        return this
    }

    fun setOnTabClickListener(listener: OnTabClickListener): MyEasyNavigationBar {
        this.onTabClickListener = listener
        return this
    }

    fun fragmentManager(fragmentManager: FragmentManager): MyEasyNavigationBar {
        this.fragmentManager = fragmentManager
        return this
    }

    fun normalTextColor(color: Int): MyEasyNavigationBar {
        this.normalTextColor = color
        return this
    }

    fun selectTextColor(color: Int): MyEasyNavigationBar {
        this.selectTextColor = color
        return this
    }

    fun canScroll(canScroll: Boolean): MyEasyNavigationBar {
        this.canScroll = canScroll
        return this
    }

    /**
     * Makes one tab per title (icons by the same index) and one page per fragment, and shows
     * the first.
     */
    fun build(): MyEasyNavigationBar {
        // Clearing first lets build() run again without doubling the tabs.
        bar.removeAllViews()
        tabList.clear()
        for (i in titles.indices) {
            val tab = LinearLayout(context)
            tab.orientation = VERTICAL
            tab.gravity = Gravity.CENTER
            val icon = ImageView(context)
            tab.addView(icon, LayoutParams(dp(24f), dp(24f)))
            val title = TextView(context)
            title.text = titles[i]
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            title.gravity = Gravity.CENTER
            tab.addView(title, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            tab.setOnClickListener { onTabClick(i) }
            bar.addView(tab, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            tabList.add(tab)
        }
        (viewPager as NavigationPager).scrollable = canScroll
        // Without a fragment manager no adapter is set; select() then leaves the pager alone.
        fragmentManager?.let { fm ->
            viewPager.offscreenPageLimit = fragments.size.coerceAtLeast(1)
            viewPager.adapter = object : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount(): Int = fragments.size
                override fun getItem(position: Int): Fragment = fragments[position]
            }
        }
        // Drops the listener from an earlier build() so swipes are not handled twice.
        viewPager.clearOnPageChangeListeners()
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Swipes and setCurrentItem both land here. select() sets currentIndex before
                // moving the pager, so the page change it causes itself is skipped.
                if (position != currentIndex) select(position, anim != Anim.None)
            }
        })
        currentIndex = 0
        select(0, false)
        return this
    }

    /**
     * Shows the page at position without asking the tab listener.
     */
    fun selectTab(position: Int, showAnim: Boolean) {
        // Ignores out-of-range positions, including any call before build().
        if (position < 0 || position >= tabList.size) return
        select(position, showAnim)
    }

    private fun onTabClick(position: Int) {
        val view = tabList[position]
        if (position == currentIndex) {
            // Re-tapping the current tab only notifies the listener and never runs select().
            onTabClickListener?.onTabReSelectEvent(view, position)
            return
        }
        // A null listener or a false answer lets the switch go ahead.
        if (onTabClickListener?.onTabSelectEvent(view, position) == true) return
        select(position, anim != Anim.None)
    }

    private fun select(position: Int, showAnim: Boolean) {
        currentIndex = position
        tabList.forEachIndexed { index, tab ->
            val group = tab as LinearLayout
            val icon = group.getChildAt(0) as ImageView
            val title = group.getChildAt(1) as TextView
            val selected = index == position
            val icons = if (selected) selectIcons else normalIcons
            // A missing icon for this index leaves the earlier image in place.
            if (index < icons.size) icon.setImageResource(icons[index])
            title.setTextColor(if (selected) selectTextColor else normalTextColor)
            tab.isSelected = selected
            // The pulse plays only on the newly selected tab, and never for build()'s first
            // selection.
            if (selected && showAnim && anim == Anim.CustomAnim) {
                AnimatorSet().apply {
                    playTogether(
                        ObjectAnimator.ofFloat(icon, "scaleX", 1f, 1.2f, 1f),
                        ObjectAnimator.ofFloat(icon, "scaleY", 1f, 1.2f, 1f)
                    )
                    duration = 300
                    start()
                }
            }
        }
        // Pages that load once they are shown (TabSortFragment) learn it from setUserVisibleHint.
        fragments.forEachIndexed { index, fragment -> if (fragment.isAdded) fragment.userVisibleHint = index == position }
        // Only when an adapter exists and the position has a fragment. For example, with 5 tabs
        // and 4 fragments, the pager stays put for tab 4.
        if (viewPager.adapter != null && viewPager.currentItem != position && position < fragments.size) {
            viewPager.setCurrentItem(position, false)
        }
    }

    /**
     * Truncates to whole pixels; 54 dp at density 2.75 gives 148.
     */
    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()

    /** A ViewPager that follows swipes only when canScroll(true) was set. */
    private class NavigationPager(context: Context) : ViewPager(context) {
        var scrollable = false

        // Returning false unless scrollable stops the pager from taking or following drags;
        // setCurrentItem still moves it.
        override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
            scrollable && super.onInterceptTouchEvent(ev)

        override fun onTouchEvent(ev: MotionEvent): Boolean =
            scrollable && super.onTouchEvent(ev)
    }
}
