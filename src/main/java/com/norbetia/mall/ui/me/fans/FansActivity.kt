/*
 * Shows the fan screen: it requests the fan counts, fills three counters when they arrive, and
 * builds a three-tab pager whose pages are FansFragment instances given their tab position.
 * initView sets the order of work: the counts observer is attached in dataListener and the tabs
 * are built in tabLayoutConfig. The header label and the third tab title both depend on the same
 * pair of stored flags.
 */
package com.norbetia.mall.ui.me.fans

import android.graphics.Typeface
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.dravevel.mvvm.utils.SpUtil
import com.blankj.utilcode.util.AdaptScreenUtils
import com.norbetia.mall.R
import com.norbetia.mall.databinding.ActivityFansBinding
import com.norbetia.mall.other.UMengUtil
import com.norbetia.mall.ui.MyActivity
import com.norbetia.mall.ui.home.adapter.ViewPagerAdapter
import com.norbetia.mall.ui.me.vm.UserInfoViewModel

class FansActivity: MyActivity<UserInfoViewModel, ActivityFansBinding>() {
    private lateinit var viewPagerAdapter: ViewPagerAdapter
    var fragmentList: ArrayList<Fragment> = ArrayList()

    override fun isStatusBarDarkFont(): Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        statusBarConfig.statusBarDarkFont(false).init()
        viewModel.loadFansNumber()
        dataListener()
        tabLayoutConfig()
        // Kotlin's toString on a missing extra returns the text "null", so the recorder always
        // receives a non-null string for the source page and id.
        UMengUtil.recordFansPage(this, intent.getStringExtra("sourcePage").toString(), intent.getStringExtra("sourceId").toString())

        // The VIP label appears only when vipStatus is true and isLastYouZanVip is false; every
        // other combination shows the PLUS label.
        if (SpUtil.decodeBoolean("vipStatus") == true && SpUtil.decodeBoolean("isLastYouZanVip") == false) {
            mBinding.tvVipText.text = String.format("VIP 粉丝")
        }else {
            mBinding.tvVipText.text = String.format("PLUS 粉丝")
        }
    }

    private fun dataListener() {
        // Each emission rewrites all three counters (total, non-VIP and VIP counts) and draws each
        // one in the font loaded from assets.
        viewModel.fansNumber.observe(this) {
            mBinding.tvTotalFans.text = it.allCount.toString()
            mBinding.tvTotalFans.typeface = Typeface.createFromAsset(assets, "fonts/price.ttf")
            mBinding.tvCommonFans.text = it.noVipCount.toString()
            mBinding.tvCommonFans.typeface = Typeface.createFromAsset(assets, "fonts/price.ttf")
            mBinding.tvVipFans.text = it.vipCount.toString()
            mBinding.tvVipFans.typeface = Typeface.createFromAsset(assets, "fonts/price.ttf")
        }
    }

    private fun tabLayoutConfig() {
        mBinding.tabLayout.setTabIndicatorWidth(AdaptScreenUtils.pt2Px(8f))
        mBinding.tabLayout.setTextSelectedBold(true)

        val tabTitles: Array<String>

        mBinding.tabLayout.setTabTextSize(AdaptScreenUtils.pt2Px(8f),AdaptScreenUtils.pt2Px(8f))

        // This is the same flag test as in initView, so the third tab title always matches the
        // header label.
        if (SpUtil.decodeBoolean("vipStatus") == true && SpUtil.decodeBoolean("isLastYouZanVip") == false) {
            tabTitles = arrayOf(getString(R.string.all_fans), getString(R.string.common_fans), getString(R.string.vip_fans))
        }else {
            tabTitles = arrayOf(getString(R.string.all_fans), getString(R.string.common_fans), getString(R.string.plus_fans))
        }

        // One page is created per title, with index 0 to 2; FansFragment turns that index into its
        // fan filter.
        for (index in tabTitles.indices) {
            fragmentList.add(FansFragment.newInstance("",index))
        }

        viewPagerAdapter = ViewPagerAdapter(
            supportFragmentManager,
            fragmentList,
            tabTitles)

        mBinding.viewPager.adapter = viewPagerAdapter
        // A limit equal to the page count (3) keeps every page alive, so switching tabs does not
        // tear down a page's view.
        mBinding.viewPager.offscreenPageLimit = fragmentList.size
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
    }

}
