/*
 * Makes a ViewPager of fragments exactly as tall as its current page's view, measured with
 * unbounded height.
 */
package com.norbetia.mall.widget

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

class WrapContentHeightViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    // Sizes the pager to the measured height of the current page's fragment view
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = 0
        val currentItem = currentItem
        val adapter = adapter
        if (adapter != null) {
            // instantiateItem must return a Fragment, or the cast throws. With no adapter, or a
            // fragment view not yet created, the height stays 0.
            if ((adapter.instantiateItem(this@WrapContentHeightViewPager, currentItem) as Fragment).view != null) {
                val view = (adapter.instantiateItem(this@WrapContentHeightViewPager, currentItem) as Fragment).view!!
                view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                height = view.measuredHeight
            }
        }


        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }
}
