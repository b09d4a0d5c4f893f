/*
 * Hosts a search box above one LifeSearchFragment page per category, where the categories come
 * from the view model for the city id stored under "cityId". Typing asks the view model for
 * suggestions and shows them in rvSearchTip. Every submit path (button, keyboard action,
 * suggestion tap, clickHistoryTab) ends in startSearch. startSearch broadcasts the trimmed query
 * with the current page index and saves it to a history list of at most ten entries, kept as JSON
 * under "lifeSearchList". sortId follows the selected tab or page.
 */
package com.norbetia.mall.ui.life

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.dravevel.mvvm.utils.SpUtil
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.BarUtils
import com.gyf.immersionbar.ImmersionBar
import com.norbetia.mall.R
import com.norbetia.mall.databinding.ActivityLifeSearchBinding
import com.norbetia.mall.network.entity.LifeSortBean
import com.norbetia.mall.other.UMengUtil
import com.norbetia.mall.ui.MyActivity
import com.norbetia.mall.ui.home.adapter.ViewPagerAdapter
import com.norbetia.mall.ui.life.vm.LifeViewModel
import com.norbetia.mall.ui.search.adapter.SearchTipAdapter
import com.norbetia.mall.widget.MyTabLayout

class LifeSearchActivity : MyActivity<LifeViewModel, ActivityLifeSearchBinding>() {
    /**
     * Readable from outside but set only here: the id of the category for the current page, or ""
     * until the categories arrive.
     */
    var sortId: String = ""
        private set
    private var viewPagerAdapter: ViewPagerAdapter? = null
    private val searchTipAdapter: SearchTipAdapter by lazy { SearchTipAdapter() }
    var fragmentList = ArrayList<Fragment>()
    private var titles = arrayOf<String>()

    /**
     * Holds only the fragment created last in initTitleLayout.
     */
    private var lifeSearchFragment: LifeSearchFragment? = null
    private var clickSearch = false
    private val topSortList = ArrayList<LifeSortBean>()

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.setStatusBarColor(LifeSearchActivity@ this, -1)
        ImmersionBar.setTitleBar(LifeSearchActivity@ this, mBinding.titleLayout)
        mBinding.tvSearch.setOnClickListener {
            if (mBinding.etSearch.text.toString().trim().isNullOrBlank()) {
                toast(getString(R.string.empty_edit_hint))
            } else {
                mBinding.rvSearchTip.isGone = true
                startSearch()
            }
        }
        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (!s?.toString().isNullOrBlank()) {
                    clickSearch = false
                }
            }

        })
        mBinding.etSearch.setOnClickListener {
            // Tapping the box shows the suggestion list again only if earlier suggestions are
            // still in the adapter.
            if (searchTipAdapter.data.size > 0) {
                mBinding.rvSearchTip.isVisible = true
            }

        }
        // Clearing the box runs startSearch with an empty title, so the broadcast still fires
        // while the history is left unchanged, and the suggestions are dropped. Any non-blank text
        // requests new suggestions and shows the list.
        mBinding.etSearch.addTextChangedListener { editable ->
            if (editable.isNullOrBlank()) {
                startSearch()
                searchTipAdapter.data.clear()
                mBinding.rvSearchTip.isGone = true
            } else {
                viewModel.searchTipList(editable.toString())
                mBinding.rvSearchTip.isVisible = true
            }
        }

        // A null or empty result hides the list. A non-empty result only replaces the adapter
        // data, because the text listener above decides whether the list is visible.
        viewModel.searchTipList.observe(LifeSearchActivity@ this, Observer {
            if (it != null) {
                if (it.isNotEmpty()) {
                    searchTipAdapter.setList(it)
                } else {
                    mBinding.rvSearchTip.isGone = true
                }
            } else {
                mBinding.rvSearchTip.isGone = true
            }
        })


        // 返回
        mBinding.iconBack.setOnClickListener {
            finish()
        }

        // History has to be loaded before any startSearch call, because startSearch writes the
        // whole in-memory list back to storage and would otherwise replace the saved entries.
        cacheSearchList()

        // Returns true for every editor action, whatever actionId is, so every action is consumed.
        mBinding.etSearch.setOnEditorActionListener { tv, actionId, event ->
            if (mBinding.etSearch.text.toString().trim().isNullOrBlank()) {
                toast(getString(R.string.empty_edit_hint))
            } else {
                mBinding.rvSearchTip.isGone = true
                startSearch()
            }
            return@setOnEditorActionListener true
        }


        getTabList()
        initSearchRecyclerView()
    }

    override fun initData() {

    }

    private fun getTabList() {
        // If nothing is stored, the nullable result's toString gives the text "null", which is
        // then passed on as the city.
        val city = SpUtil.decodeString("cityId").toString()

        viewModel.getLifeSort(city, null)
        viewModel.lifeSort.observe(LifeSearchActivity@ this, Observer {
            // Titles are appended in the same order as the beans added to topSortList, so title i
            // labels the page for category i.
            it.mapIndexed { index, bean ->
                titles = titles.plus(bean.category)
            }
            topSortList.addAll(it)

            if (topSortList.size > 0)
                // The first category is selected by default, so sortId is set before any tab
                // event. An empty result leaves it unchanged.
                sortId = topSortList[0].id

            initTitleLayout()
        })
    }

    private fun initTitleLayout() {
        for ((index, sort) in topSortList.withIndex()) {
            // Each fragment gets its page position and its category id. That position is the same
            // value startSearch sends as "index".
            lifeSearchFragment = LifeSearchFragment.newInstance(index, sort.id)
            fragmentList.add(lifeSearchFragment!!)
        }

        viewPagerAdapter = ViewPagerAdapter(supportFragmentManager, fragmentList, titles)
        mBinding.viewPager.adapter = viewPagerAdapter
        // Setting the limit to the page count keeps every fragment alive while the user switches
        // pages.
        mBinding.viewPager.offscreenPageLimit = fragmentList.size

        findViewById<MyTabLayout>(R.id.tabLayout).setTabIndicatorWidth(AdaptScreenUtils.pt2Px(8f))
        findViewById<MyTabLayout>(R.id.tabLayout).setTextSelectedBold(true)
        findViewById<MyTabLayout>(R.id.tabLayout).setTabTextSize(
                AdaptScreenUtils.pt2Px(7.5f),
                AdaptScreenUtils.pt2Px(7.5f)
        )
        findViewById<MyTabLayout>(R.id.tabLayout).setupWithViewPager(mBinding.viewPager)


        findViewById<MyTabLayout>(R.id.tabLayout).addOnTabSelectedListener(object :
                MyTabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: MyTabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: MyTabLayout.Tab?) {
            }

            override fun onTabSelected(tab: MyTabLayout.Tab?) {
                // The bounds check skips the sortId update for a tab position with no matching
                // category.
                if (topSortList.size > 0 && topSortList.size > tab!!.position) {
                    sortId = topSortList[tab!!.position].id
                }

                (fragmentList[mBinding.viewPager.currentItem] as LifeSearchFragment).hidePreview()
            }
        })

        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
            ) {
            }

            // Mirrors the tab listener, so swiping between pages updates sortId the same way as
            // tapping a tab.
            override fun onPageSelected(position: Int) {
                if (topSortList.size > 0 && topSortList.size > position) {
                    sortId = topSortList[position!!].id
                }

                (fragmentList[mBinding.viewPager.currentItem] as LifeSearchFragment).hidePreview()
            }

        })

    }

    fun uMRecord(searchType: String) {
        // 友盟搜索日志
        UMengUtil.recordSearchPage(this, searchType)
    }

    private fun initSearchRecyclerView() {
        mBinding.rvSearchTip .layoutManager = LinearLayoutManager(this)
        mBinding.rvSearchTip .adapter = searchTipAdapter
        // setText fires the text listeners, which request suggestions and make the list visible.
        // Hiding the list afterwards keeps it closed. The cursor is placed at the end of the
        // inserted text.
        searchTipAdapter.setOnItemClickListener { adapter, view, position ->
            mBinding.etSearch.setText(searchTipAdapter.data[position])
            mBinding.rvSearchTip.visibility = View.GONE
            mBinding.etSearch.setSelection(searchTipAdapter.data[position].length)
            startSearch()

        }
    }

    private val searchLocalHistoryList = ArrayList<String>()
    private fun cacheSearchList() {

        // Kotlin's toString on a null result yields "null", which is why that literal is rejected
        // along with blank text.
        var str = SpUtil.decodeString("lifeSearchList").toString()
        if (!str.isNullOrBlank() && "null" != str) {
            var list = JSON.parseArray(str, String::class.java)
            for (s in list) {
                searchLocalHistoryList.add(s)
            }
        }
    }

    /**
     * Only the in-memory list is cleared. The stored JSON keeps the old entries until the next
     * startSearch overwrites it.
     */
    fun clearSearchHistory() {
        searchLocalHistoryList.clear()
    }

    private fun startSearch() {
        // The broadcast is sent under the action "startSearch" with the extras "index" and
        // "title", for any receiver registered for that action.
        var intent = Intent("startSearch")
        intent.putExtra("index", mBinding.viewPager.currentItem)
        intent.putExtra("title", mBinding.etSearch.text.toString().trim())
        sendBroadcast(intent)

        // A query is added only if it is non-blank and not already in the list, and a repeated
        // query keeps its old position. When ten entries exist, index 0 (the oldest) is removed
        // first, so ten entries plus a new query still leave ten.
        if (!searchLocalHistoryList.contains(mBinding.etSearch.text.toString().trim())&& !mBinding.etSearch.text.toString().trim().isNullOrBlank()) {
            if (searchLocalHistoryList.size >= 10) {
                searchLocalHistoryList.removeAt(0)
            }
            searchLocalHistoryList.add(mBinding.etSearch.text.toString().trim())
        }
        // The list is saved on every call, even when it did not change.
        SpUtil.encode("lifeSearchList", JSON.toJSONString(searchLocalHistoryList))
        clickSearch = true
    }

    fun clickHistoryTab(tabText: String) {
        mBinding.etSearch.setText(tabText)
        mBinding.etSearch.setSelection(tabText.length)
        // Hiding the list after setText matters here for the same reason as with a suggestion tap.
        mBinding.rvSearchTip.visibility = View.GONE
        startSearch()
    }
}
