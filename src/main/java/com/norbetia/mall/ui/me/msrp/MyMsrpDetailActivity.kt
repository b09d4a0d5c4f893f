/*
 * Hosts five tabbed pages of MSRP detail in a ViewPager and opens the page given by the "index"
 * extra. It uses the amount list sent by the summary screen: the withdrawable page gets entry 3,
 * and each other page gets the full list plus its own index. Tab selections are recorded, and
 * selecting tab 3 later asks the withdrawal page to show its guide.
 */
package com.norbetia.mall.ui.me.msrp

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dravevel.mvvm.base.NoViewModel
import com.blankj.utilcode.util.AdaptScreenUtils.pt2Px
import com.norbetia.mall.R
import com.norbetia.mall.databinding.ActivityMyMsrpDetailBinding
import com.norbetia.mall.other.UMengUtil
import com.norbetia.mall.ui.MyActivity
import com.norbetia.mall.ui.home.adapter.ViewPagerAdapter
import com.norbetia.mall.widget.MyTabLayout

class MyMsrpDetailActivity : MyActivity<NoViewModel, ActivityMyMsrpDetailBinding>() {

    private var price: ArrayList<String>? = null
    private var viewPagerAdapter: ViewPagerAdapter? = null
    /**
     * Positions must match the tab titles, because the tab listener reads position 3 as the
     * withdrawal fragment.
     */
    var fragmentList: ArrayList<Fragment> = arrayListOf()

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // With no extra, the first tab (index 0) opens.
        val index = intent.getIntExtra("index", 0)
        price = intent.getStringArrayListExtra("price")

        // The adapter is attached inside initTabLayout, so currentItem is set only after it, when
        // the pages exist.
        initTabLayout()
        if (index == 3) {
            mBinding.viewPager.currentItem = index
        } else {
            mBinding.viewPager.currentItem = index
        }

        uMRecord(intent.getStringExtra("sourceId").toString())
    }

    fun uMRecord(profitType: String) {
        UMengUtil.recordProfitPage(
            this, profitType,
            intent.getStringExtra("sourcePage").toString(),
            intent.getStringExtra("sourceId").toString()
        )
    }


    private fun initTabLayout() {

        // Sizes are given in pt and converted to pixels so they scale with the screen.
        mBinding.tabLayout.setTabIndicatorWidth(pt2Px(8f))

        mBinding.tabLayout.isTextSelectedBold = true
        mBinding.tabLayout.setTabTextSize(pt2Px(7f), pt2Px(7f))

        mBinding.tabLayout.addOnTabSelectedListener(object : MyTabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: MyTabLayout.Tab?) {
                uMRecord(tab?.text.toString())
                // The guide call runs after a 300 ms delay, and only if the fragment at slot 3
                // really is a CanWithdrawalFragment.
                if (tab!=null && tab.position == 3){
                    mBinding.tabLayout.postDelayed({
                        if (fragmentList[3] is CanWithdrawalFragment) {
                            (fragmentList[3] as CanWithdrawalFragment).showGuideWechat()
                        }
                    }, 300)
                }
            }

            override fun onTabUnselected(tab: MyTabLayout.Tab?) {
            }

            override fun onTabReselected(tab: MyTabLayout.Tab?) {
            }
        })

        val tabTitleNames = arrayOf(getString(R.string.msrp_balance), getString(R.string.cumulative_revenue),getString(R.string.accumulated_expenditure), getString(R.string.can_withdrawal_msrp), getString(R.string.to_be_recorded_msrp))

        // Entry 3 of the list is the withdrawable amount; with no list or an empty one, the page
        // shows "0.00".
        val priceWithdrawal = if (price!=null && price!!.isNotEmpty()) {price!![3]} else {"0.00"}
        tabTitleNames.forEachIndexed { index, _ ->
            if (index == 3){
                fragmentList.add(CanWithdrawalFragment.newInstance(priceWithdrawal, index))
            }else {
                // The other tabs fall back to "0.00" for every entry when the "price" extra is
                // missing.
                fragmentList.add(MsrpMoneyDetailFragment.newInstance(price ?: ArrayList(tabTitleNames.map { "0.00" }), index))
            }
        }
        viewPagerAdapter = ViewPagerAdapter(supportFragmentManager, fragmentList, tabTitleNames)
        mBinding.viewPager.adapter = viewPagerAdapter
        // Keeps all five fragments alive, so switching tabs does not recreate them.
        mBinding.viewPager.offscreenPageLimit = fragmentList.size
        // Tab titles come from the adapter's title array, in the same order as fragmentList.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
    }

}
