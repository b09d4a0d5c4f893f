/*
 * Reacts to a new list of activity entries on the life screen. It ends any pending refresh or
 * load-more, fills the activity adapter and shows or hides the activity list. It then restyles the
 * header from the combined visibility of the banner and the activity list. The header branch reads
 * rvActive's visibility, so the list has to be updated before that branch runs. Every branch
 * delays its refresh-animation call by 500 ms on the refresh layout.
 */
package com.norbetia.mall.ui.life

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.lifecycle.Observer

import com.norbetia.mall.R
import com.norbetia.mall.network.entity.BannerAvBean
import com.rd.utils.DensityUtils

class LifeActiveObserver(private val fragment: LifeFragment) : Observer<List<BannerAvBean>> {
    override fun onChanged(it: List<BannerAvBean>?) {
        fragment.refreshLayout?.finishLoadMore()
        fragment.refreshLayout?.finishRefresh()
        // Each branch below changes these params in place, and they only take effect when
        // reassigned after the branches. A null list and an empty list both get a 5 dp top margin,
        // while a non-empty list gets none.
        val params = fragment.mBinding.tabGroupLayout.layoutParams as LinearLayout.LayoutParams
        if (it == null) {
            //没有活动
            fragment.mBinding.rvActive.visibility = View.GONE
            params.setMargins(0, DensityUtils.dpToPx(5), 0, 0)
        } else {
            // The adapter receives the list even when it is empty, so an empty result replaces the
            // activities shown before.
            fragment.mHomeActiveAdapter.setList(it)
            if (it.size > 0) {
                //活动大于0个显示
                fragment.mBinding.rvActive.visibility = View.VISIBLE
                params.setMargins(0, 0, 0, 0)
            } else {
                //活动为空
                params.setMargins(0, DensityUtils.dpToPx(5), 0, 0)
                fragment.mBinding.rvActive.visibility = View.GONE
            }
        }
        fragment.mBinding.tabGroupLayout.layoutParams = params

        // The two visibilities give four cases. With both gone, the app bar collapses and the
        // background turns white. With only activities shown, the header expands with
        // color_f7f7f7, which is also passed to the animation. Banner shown without activities,
        // and every other combination (both shown, or an INVISIBLE view), expands with the
        // pinkTheme color.
        if ((fragment.mBinding.bannerLayout.visibility == View.GONE && fragment.mBinding.rvActive.visibility == View.GONE)) {
            //折叠
            fragment.appBarNotExpandUI()
            fragment.mBinding.refreshLayout.setBackgroundColor(Color.WHITE)
            fragment.mBinding.refreshLayout.postDelayed(Runnable {
                fragment.setRefreshAnim(fragment.mBinding.refreshLayout, true)
            }, 500)
            val bannerLayout = fragment.requireView().findViewById<RelativeLayout>(R.id.bannerLayout)
            bannerLayout.visibility = View.GONE
        } else if ((fragment.mBinding.bannerLayout.visibility == View.VISIBLE && fragment.mBinding.rvActive.visibility == View.GONE)) {
            //展开
            fragment.appBarExpandUI()
            val bannerLayout = fragment.requireView().findViewById<RelativeLayout>(R.id.bannerLayout)
            bannerLayout.visibility = View.VISIBLE
            fragment.mBinding.refreshLayout.setBackgroundColor(fragment.requireActivity().resources.getColor(R.color.pinkTheme))
            fragment.mBinding.refreshLayout.postDelayed(Runnable {
                fragment.setRefreshAnim(fragment.mBinding.refreshLayout, false)
            }, 500)
        } else if ((fragment.mBinding.bannerLayout.visibility == View.GONE && fragment.mBinding.rvActive.visibility == View.VISIBLE)) {
            fragment.appBarExpandUI()
            val bannerLayout = fragment.requireView().findViewById<RelativeLayout>(R.id.bannerLayout)
            bannerLayout.visibility = View.VISIBLE
            fragment.mBinding.refreshLayout.setBackgroundColor(fragment.requireActivity().resources.getColor(R.color.color_f7f7f7))
            fragment.mBinding.refreshLayout.postDelayed(Runnable {
                fragment.setRefreshAnim(fragment.mBinding.refreshLayout, true, R.color.color_f7f7f7)
            }, 500)
        } else {
            fragment.appBarExpandUI()
            val bannerLayout = fragment.requireView().findViewById<RelativeLayout>(R.id.bannerLayout)
            bannerLayout.visibility = View.VISIBLE
            fragment.mBinding.refreshLayout.setBackgroundColor(fragment.requireActivity().resources.getColor(R.color.pinkTheme))
            fragment.mBinding.refreshLayout.postDelayed(Runnable {
                fragment.setRefreshAnim(fragment.mBinding.refreshLayout, false)
            }, 500)
        }
    }
}
