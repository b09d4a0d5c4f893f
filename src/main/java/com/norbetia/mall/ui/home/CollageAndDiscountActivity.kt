/*
 * Shows flash-sale or group-buy goods in a ViewPager with tabs, with the mode chosen by the "type"
 * intent extra. initView reads the extras and sets the title and background, then initTitleLayout
 * builds the pages. In flash-sale mode it makes one fragment per time slot from "listInfo"; in
 * group-buy mode it makes a single fragment and hides the tab bar. Fragments and titles are
 * appended in step, so tab i labels page i.
 */
package com.norbetia.mall.ui.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.norbetia.mall.R
import com.norbetia.mall.databinding.ActivityCollageDiscountBinding
import com.norbetia.mall.network.entity.GoodDetailBean
import com.norbetia.mall.network.entity.LimitDiscountBean
import com.norbetia.mall.ui.MyActivity
import com.norbetia.mall.ui.home.adapter.ViewPagerAdapter

class CollageAndDiscountActivity :
    MyActivity<HomeViewModel, ActivityCollageDiscountBinding>() {

    private var detailInfo: GoodDetailBean? = null
    //页面类型 0：限时折扣；1：拼团
    private var pageType = TYPE_LIMIT_DISCOUNT

    private var pageId = ""

    //限时折扣时间排序
    private var topSortList = ArrayList<LimitDiscountBean>()

    //分类标题
    private var titles = emptyArray<String>()
    private var fragmentList = ArrayList<Fragment>()


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        //初始化TabLayout
        val tabLayout = mBinding.tabLayout
        viewModel.tabLayoutConfig(tabLayout)
        // A missing extra falls back to flash sale; any value other than 0 takes the group-buy
        // branch.
        pageType = intent?.getIntExtra("type", TYPE_LIMIT_DISCOUNT)!!
        if (pageType == TYPE_LIMIT_DISCOUNT) {
            mBinding.titleView.setTitle(getString(R.string.flash_sale))
            topSortList = intent?.getSerializableExtra("listInfo") as ArrayList<LimitDiscountBean>
            mBinding.layoutBg.setBackgroundResource(R.drawable.bg_flashsale_list_default)
        } else {
            mBinding.layoutBg.setBackgroundResource(R.drawable.bg_group_list_default)
            mBinding.titleView.setTitle(getString(R.string.limit_collage))
        }
        // Both modes need the "data" extra, because casting a missing one to this non-null type
        // throws.
        detailInfo = intent?.getSerializableExtra("data") as GoodDetailBean

        //顶部分类切换标签
        initTitleLayout()
    }

    //初始化分类布局
    private fun initTitleLayout() {
        if (pageType == TYPE_LIMIT_DISCOUNT) {
            // With no time slots the method returns before an adapter is set, which leaves the
            // pager and the tab bar empty.
            if (topSortList.isEmpty()) {
                return
            }
            // Each slot adds one fragment and one tab title. Only the first slot's fragment gets
            // the goods detail; the rest receive null.
            topSortList.forEachIndexed { index, bean ->
                val fragment =
                    CollageAndDiscountFragment.newInstance(pageType, bean, if (index == 0) detailInfo else null)
                fragmentList.add(fragment)
                titles += bean.name
            }
        } else {
            mBinding.tabLayout.visibility = View.GONE
            val fragment = CollageAndDiscountFragment.newInstance(pageType, detailInfo)
            fragmentList.add(fragment)
            titles += "拼团"
        }
        val myPagerAdapter = ViewPagerAdapter(supportFragmentManager, fragmentList, titles)
        mBinding.viewPager.adapter = myPagerAdapter
        // A limit equal to the page count keeps every page alive; with 4 slots, no page is
        // destroyed while swiping.
        mBinding.viewPager.offscreenPageLimit = fragmentList.size
        // Tabs are built from the adapter's page titles, so this call must come after the adapter
        // is set.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // The selected page index maps straight onto topSortList and gives the current
                // slot's id.
                pageId = topSortList[position].id

            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    override fun initData() {
        super.initData()

    }

    override fun observeData() {
        super.observeData()
    }

    companion object {
        const val TYPE_LIMIT_DISCOUNT = 0
        const val TYPE_COLLAGE = 1
    }
}
