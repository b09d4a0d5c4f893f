/*
 * Hosts an order search screen: a search box above a tab strip and a ViewPager with one
 * OrderSearchFragment per title. Searches are not passed to the fragments directly; every trigger
 * sends a package-scoped "startSearch" broadcast carrying the current page index and a title
 * string. The clickSearch flag links the search box to page changes, so swiping re-sends the typed
 * term only after a search has been run and before the text is edited again.
 */
package com.norbetia.mall.ui.orderdetail

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.BarUtils
import com.gyf.immersionbar.ImmersionBar
import com.norbetia.mall.databinding.ActivityOrderSearchBinding
import com.norbetia.mall.ui.MyActivity
import com.norbetia.mall.ui.home.adapter.ViewPagerAdapter
import com.norbetia.mall.ui.me.vm.UserInfoViewModel
import com.norbetia.mall.widget.MyTabLayout

class OrderSearchActivity : MyActivity<UserInfoViewModel, ActivityOrderSearchBinding>() {

    /**
     * Set true by startSearch and cleared when the box gets non-blank text; onPageSelected checks
     * it.
     */
    private var clickSearch = false
    var fragmentList = ArrayList<Fragment>()
    private var titles: Array<String> = arrayOf(
        "全部订单",
        "橙宝网",
        "淘宝客",
        "365淘券",
        "365电影票",
        "365肯德基",
        "京东",
        "美团",
        "拼多多",
        "淘油宝",
        "优选",
        "Sofo",
        "唯品会",
        "365特权",
        "VIP充值",
        "合伙人"
    )
    private lateinit var viewPagerAdapter: ViewPagerAdapter

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.setStatusBarColor(this, Color.WHITE)
        ImmersionBar.setTitleBar(this, mBinding.titleLayout)
        initTabLayout()

        mBinding.tvSearch.setOnClickListener {
            startSearch()
        }
        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Only non-blank text clears the flag, so erasing the box to empty leaves an earlier
            // search active for later page changes.
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.toString().isNotBlank()) {
                    clickSearch = false
                }
            }

        })
        mBinding.iconBack.setOnClickListener {
            finish()
        }
        mBinding.etSearch.run {
            // Any editor action from the keyboard runs the search, and returning true marks the
            // action as handled.
            setOnEditorActionListener { _, _, _ ->
                startSearch()
                true
            }
        }
    }

    private fun startSearch() {
        val intent = Intent("startSearch")
        // setPackage limits delivery to receivers inside this app.
        intent.setPackage(packageName)
        intent.putExtra("index", mBinding.viewPager.currentItem)
        intent.putExtra("title", mBinding.etSearch.text.toString().trim())
        sendBroadcast(intent)
        clickSearch = true
    }

    private fun initTabLayout() {
        // Fragment i is created for titles[i], so a broadcast index matches both the tab position
        // and the fragment's position.
        for (i in titles.indices) {
            fragmentList.add(OrderSearchFragment.newInstance(i))
        }

        viewPagerAdapter = ViewPagerAdapter(supportFragmentManager, fragmentList, titles)
        mBinding.viewPager.adapter = viewPagerAdapter
        // With the limit equal to the page count, the ViewPager keeps all sixteen fragments alive
        // rather than destroying off-screen ones.
        mBinding.viewPager.offscreenPageLimit = fragmentList.size
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
        mBinding.tabLayout.addOnTabSelectedListener(object :
            MyTabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: MyTabLayout.Tab?) {
                val intent = Intent("startSearch")
                intent.setPackage(packageName)
                intent.putExtra("index", tab?.position)
                // Selecting a tab sends an empty title, unlike onPageSelected, which sends the
                // typed term.
                intent.putExtra("title", "")
                sendBroadcast(intent)
            }

            override fun onTabUnselected(tab: MyTabLayout.Tab?) {
            }

            override fun onTabReselected(tab: MyTabLayout.Tab?) {
            }

        })
        mBinding.tabLayout.setTabIndicatorWidth(AdaptScreenUtils.pt2Px(8f))
        mBinding.tabLayout.setTextSelectedBold(true)
        mBinding.tabLayout.setTabTextSize(
            AdaptScreenUtils.pt2Px(6.5f),
            AdaptScreenUtils.pt2Px(7f)
        )
        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Before any search, or after the text has been edited, page changes send nothing
                // from here.
                if (clickSearch) {
                    val intent = Intent("startSearch")
                    intent.setPackage(packageName)
                    intent.putExtra("index", position)
                    intent.putExtra("title", mBinding.etSearch.text.toString().trim())
                    sendBroadcast(intent)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }

    override fun initData() {
    }


}
