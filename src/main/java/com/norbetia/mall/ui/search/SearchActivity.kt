/*
 * Runs a search screen that sends one query to a row of platform tabs, each backed by a
 * SearchFragment, by broadcasting a "startSearch" intent that carries the tab index and the query.
 * initView attaches the banner ad observer, the search box handlers, the suggestion list and the
 * stored history. It then calls initOrderConfig, which builds the tab titles from stored settings
 * and lets initTabLayout turn the non-blank ones into fragments. startSearch is the shared search
 * path: it broadcasts, toggles the ad and guide areas, updates the ten-entry history and sets
 * clickSearch, which decides whether swiping pages repeats the query.
 */
package com.norbetia.mall.ui.search

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.dravevel.mvvm.utils.SpUtil
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.BarUtils
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.gyf.immersionbar.ImmersionBar
import com.norbetia.mall.R
import com.norbetia.mall.databinding.ActivitySearchBinding
import com.norbetia.mall.manager.ShowAdManager
import com.norbetia.mall.manager.UIUtils
import com.norbetia.mall.other.UMengUtil
import com.norbetia.mall.ui.MyActivity
import com.norbetia.mall.ui.home.HomeViewModel
import com.norbetia.mall.ui.home.adapter.ViewPagerAdapter
import com.norbetia.mall.ui.search.adapter.SearchTipAdapter
import com.norbetia.mall.widget.MyTabLayout
import java.io.Serializable

/**
 * HomeViewModel serves both the banner ad config and the suggestion requests for this screen.
 */
class SearchActivity : MyActivity<HomeViewModel,ActivitySearchBinding>(){

    /**
     * Set true at the end of startSearch and set false by the first text watcher whenever the box
     * holds non-blank text, so onPageSelected repeats the query only after a search has run for
     * the text now shown.
     */
    private var clickSearch = false//加这个判断是为了防止左右滑动的刷新数据时不断请求接口
    private var viewPagerAdapter : ViewPagerAdapter ?= null
    /**
     * Holds the loaded banner so initAd can attach it; it stays null until showBannerAd reports
     * success.
     */
    var adView: View? = null
    private val searchTipAdapter:SearchTipAdapter by lazy { SearchTipAdapter() }
   /**
    * Filled once by initTabLayout with one fragment per visible tab; its size also sets the
    * pager's offscreen limit and decides whether an incoming title starts a search.
    */
   var fragmentList = ArrayList<Fragment>()
    /**
     * Tab labels in stored platform order; disabled platforms stay as blank entries here and are
     * dropped only in initTabLayout.
     */
    private var titles =  arrayOf<String>()
     private var labelList = ArrayList<String>()
    private var labelTexts = ""
     /**
      * Recent search terms, oldest first, capped at ten by startSearch and mirrored as a JSON
      * array under "searchList".
      */
     private val searchLocalHistoryList:ArrayList<String> = ArrayList()

    override fun initView(savedInstanceState: Bundle?) {
        //设置白色状态栏
        BarUtils.setStatusBarColor(this, Color.WHITE)
        ImmersionBar.setTitleBar(this, mBinding.titleLayout)
        // The result of this request arrives through the csjAdList observer below.
        viewModel.getCsjAd(9)
        viewModel.csjAdList.observe(this, { list ->
            if (!list.isNullOrEmpty()){
                // Only the first entry is used, and a banner is requested only when its jumpType
                // converts to 24 and its jumpParameter is non-blank, sized to the full screen
                // width in dp and 150 high.
                if (list[0].jumpType?.toInt() == 24 && !list[0].jumpParameter.isNullOrBlank()){
                    ShowAdManager.getInstance().showBannerAd(this, list[0].jumpParameter,
                        UIUtils.getScreenWidthDp(this), 150f
                        , object : ShowAdManager.BannerLoadListener {
                            override fun onSuccess(view: View) {
                                adView = view
                                // initAd still checks the search box, so a banner that arrives
                                // after the user has typed is kept in adView but not shown.
                                initAd()
                            }

                            override fun onFail() {
                            }
                        }, object : TTAdDislike.DislikeInteractionCallback {
                            override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                                // Dismissing the banner only hides the container and keeps the
                                // view inside it, so a later startSearch with blank text makes it
                                // visible again.
                                mBinding.adLayout.visibility = View.GONE
                            }

                            override fun onCancel() {
                            }

                            override fun onShow() {
                            }
                        })
                }
            }
        })
        mBinding.tvSearch.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The text is trimmed before the check, so input of only spaces shows the empty
                // hint and no search runs.
                if (mBinding.etSearch.text.toString().trim().isBlank()) {
                    toast(getString(R.string.empty_edit_hint))
                    return
                }
                mBinding.rvSearchTip.visibility = View.GONE
                startSearch()
            }
        })
        // First of two watchers on the same box; it only clears clickSearch, so after a new
        // non-blank edit a page swipe stops repeating the old query until the user searches again.
        mBinding.etSearch.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrBlank()){
                    clickSearch = false
                }
            }

        })

        // Tapping the box reopens the suggestion list only if the adapter still holds entries from
        // an earlier result.
        mBinding.etSearch.setOnClickListener {
            //判断搜索提示列表是否为空，不为空时显示出来
            if (searchTipAdapter.data.size>0){
                mBinding.rvSearchTip.visibility = View.VISIBLE
            }
        }

        mBinding.etSearch.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Clearing the box runs startSearch with an empty query, which broadcasts a blank
            // title and brings back the ad and guide areas. Non-blank text requests suggestions on
            // every edit and shows the list before the result arrives.
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrBlank()){
                    startSearch()
                    searchTipAdapter.data.clear()
                    mBinding.rvSearchTip.visibility = View.GONE
                }else{
                    viewModel.searchTipList(s.toString())
                    mBinding.rvSearchTip.visibility = View.VISIBLE
                }
            }

        })
        // A non-empty result replaces the adapter contents. A null or empty one only hides the
        // list and leaves the older entries in the adapter, where a tap on the box can show them
        // again.
        viewModel.searchTipList.observe(this, { list ->
            if (list!=null){
                if (list.size>0){
                    searchTipAdapter.setList(list)
                }else{
                    mBinding.rvSearchTip.visibility = View.GONE
                }
            }else{
                mBinding.rvSearchTip.visibility = View.GONE
            }
        })


        mBinding.iconBack.setOnClickListener { finish() }
        //读取搜索历史缓存
        cacheSearchList()
        //搜索按钮的点击事件
        mBinding.etSearch.setOnEditorActionListener { _, _, _ ->
                if (mBinding.etSearch.text.toString().trim().isBlank()){
                    toast(getString(R.string.empty_edit_hint))
                }else{
                    mBinding.rvSearchTip.visibility = View.GONE
                    startSearch()
                }

            // Returning true consumes every editor action, whatever its id, so a blank query only
            // shows the hint.
            true
        }
        // Runs after the watchers are attached, so the setText of the incoming title inside it
        // goes through them: a blank title reaches startSearch through the second watcher, and a
        // non-blank one requests suggestions.
        initOrderConfig()
        initSearchRecyclerView()

        uMRecord("全网比价")
    }

    fun initAd() {
        // The ad is shown only while the search box is blank, which matches startSearch hiding it
        // once a query is present.
        if (adView != null && mBinding.etSearch.text.toString().isBlank()  ) {
            mBinding.adLayout.visibility = View.VISIBLE
            // Removes any earlier banner before attaching the new one; if addView throws, the
            // trace is printed and the container is hidden instead.
            mBinding.adLayout.removeAllViews()
            try {
                mBinding.adLayout.addView(adView)
            } catch (e: Exception) {
                e.printStackTrace()
                mBinding.adLayout.visibility = View.GONE
            }
        } else {
            mBinding.adLayout.visibility = View.GONE
        }
    }

    private fun initOrderConfig() {
        //初始化排序配置
        val baseOrder = SpUtil.decodeString("platformSort")
        val list = ArrayList<String>()
        if (baseOrder != null) {
            val baseOrder = baseOrder.split(",")
            baseOrder.forEach {
                list.add(it)
            }
        }
        list.forEach {
            // Codes are matched as exact strings, so unknown codes or padded ones such as " 2" add
            // nothing. For example, "0,2,5" gives three titles in that order.
            when(it){
                "0"->titles += "全网比价"
                "1"->titles += "淘宝"
                "2"->titles += "京东"
                "3"->titles += "橙宝网"
                "4"->titles += "淘券"
                "5"->titles += "拼多多"
                "6"->titles += "优选"
                "7"->titles += "唯品会"
            }
        }
        // A platform is blanked only when decodeBoolean yields false for its flag. Blanking keeps
        // positions until initTabLayout filters: "0,1,5" with isOpenTB false becomes a first
        // label, "" and a third label, which yields two tabs.
        if (SpUtil.decodeBoolean("isOpen365") == false){
            for (i in titles.indices) {
                if (titles[i] == "淘券") {
                    titles[i] = ""
                }
            }
        }
        if (SpUtil.decodeBoolean("isOpenCBW") == false){
            for (i in titles.indices) {
                if (titles[i] == "橙宝网") {
                    titles[i] = ""
                }
            }
        }
        if (SpUtil.decodeBoolean("isOpenTB") == false){
            for (i in titles.indices) {
                if (titles[i] == "淘宝") {
                    titles[i] = ""
                }
            }
        }
        if (SpUtil.decodeBoolean("isOpenJD") == false){
            for (i in titles.indices) {
                if (titles[i] == "京东") {
                    titles[i] = ""
                }
            }
        }
        if (SpUtil.decodeBoolean("isOpenPDD") == false){
            for (i in titles.indices) {
                if (titles[i] == "拼多多") {
                    titles[i] = ""
                }
            }
        }
        if (SpUtil.decodeBoolean("isOpenYOUZAN") == false){
            for (i in titles.indices) {
                if (titles[i] == "优选") {
                    titles[i] = ""
                }
            }
        }
        if (SpUtil.decodeBoolean("isOpenWph") == false){
            for (i in titles.indices) {
                if (titles[i] == "唯品会") {
                    titles[i] = ""
                }
            }
        }
        // Pages must exist before currentItem and setScrollPosition are set below, or there is
        // nothing to select.
        initTabLayout()
        // "index" counts only visible tabs, after the blanks are dropped; the default 0 selects
        // the first visible tab.
        val code = intent.getIntExtra("index", 0)
        val title = intent.getStringExtra("title")
        // Setting the text goes through both watchers, so an incoming title requests suggestions;
        // the next line hides the list again until the box is tapped.
        mBinding.etSearch.setText(title)
        mBinding.rvSearchTip.visibility = View.GONE
        mBinding.viewPager.currentItem = code
        mBinding.tabLayout.setScrollPosition(code,0f,true)
        // A non-blank incoming title starts the search on its own, posted on the pager 100 ms
        // later, and only when at least one tab exists.
        if (!(title.isNullOrBlank()) && fragmentList.size > 0){
            if (findViewById<ViewPager>(R.id.viewPager) != null){
                mBinding.viewPager.postDelayed({startSearch()},100)
            }
        }
    }
    override fun initData() {
    }

    fun uMRecord(searchType:String){

        UMengUtil.recordSearchPage(this, searchType)

    }
    private fun initSearchRecyclerView() {
        mBinding.rvSearchTip.layoutManager = LinearLayoutManager(this)
        mBinding.rvSearchTip.adapter = searchTipAdapter
        // Picking a suggestion fills the box, moves the cursor to its end and searches; setText
        // also runs the watchers, which is why the list is hidden after the text is set.
        searchTipAdapter.setOnItemClickListener { adapter, view, position ->
            mBinding.etSearch.setText(searchTipAdapter.data[position])
            mBinding.rvSearchTip.visibility = View.GONE
            mBinding.etSearch.setSelection(searchTipAdapter.data[position].length)
            startSearch()
        }
    }


    private fun cacheSearchList() {
        //获取搜索历史的缓存，有就加入本地历史列表
        var searchList = SpUtil.decodeString("searchList").toString()
        if (searchList.isNotBlank() && "null" != searchList){
            val list = JSON.parseArray(searchList, String::class.java)
            list.forEach {
                searchLocalHistoryList.add(it)
            }
        }
    }


    private fun startSearch() {
        // The trimmed text serves as both the broadcast title and the history entry.
        val text = mBinding.etSearch.text.toString().trim()

        // Receivers of the "startSearch" action get the current page index and the query, and an
        // empty title is sent too, for example when the box is cleared.
        val intent = Intent("startSearch")
        intent.apply {
            putExtra("index", mBinding.viewPager.currentItem)
            putExtra("title", text)
        }
        sendBroadcast(intent)

        if (text.trim().isBlank()){
            mBinding.adLayout.visibility = View.VISIBLE
            mBinding.guideLayout.visibility = View.VISIBLE
        }else{
            mBinding.adLayout.visibility = View.GONE
            mBinding.guideLayout.visibility = View.GONE
        }

        // New non-blank terms are appended, and a repeated term keeps its old place. With ten
        // stored terms, a new search drops the one at index 0 and appends the new one, leaving
        // ten.
        if (!searchLocalHistoryList.contains(text) && text.isNotBlank()){
            if (searchLocalHistoryList.size >= 10){
                searchLocalHistoryList.removeAt(0)
            }
            searchLocalHistoryList.add(text)
        }

        // The history is written on every call, even when the list did not change.
        SpUtil.encode("searchList",JSON.toJSONString(searchLocalHistoryList))
        clickSearch = true
        }

    /**
     * The in-memory list is cleared and the stored "searchList" is written again to match it.
     */
    fun clearSearchHistory(){
        searchLocalHistoryList.clear()
        SpUtil.encode("searchList",JSON.toJSONString(searchLocalHistoryList))
    }

    fun guideLayoutVisibly(layoutVisible:Boolean){
            // The guide and ad areas always share one visibility, so the ad container is shown
            // even when it holds no banner.
            mBinding.guideLayout.visibility = if (layoutVisible){View.VISIBLE }else{View.GONE}
            mBinding.adLayout.visibility = if (!layoutVisible){View.GONE}else{View.VISIBLE}
    }




    private fun initTabLayout() {
        // Only non-blank titles become tabs, and each fragment gets its index among the visible
        // tabs, so fragment indexes, "index" extras and pager positions all match.
        var titleList = arrayOf<String>()
        titles.forEach {
            if (it.isNotBlank()){
                titleList += it
            }
        }
        for (i in titleList.indices) {
            fragmentList.add(SearchFragment.newInstance(i, titleList[i]))
        }
        viewPagerAdapter = ViewPagerAdapter(supportFragmentManager, fragmentList, titleList)
        mBinding.viewPager.adapter = viewPagerAdapter
        // The limit equals the page count, so no page fragment is destroyed while swiping.
        mBinding.viewPager.offscreenPageLimit = fragmentList.size
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)

        mBinding.tabLayout.addOnTabSelectedListener(object : MyTabLayout.OnTabSelectedListener{
            // Selecting a tab broadcasts its position with an empty title whatever clickSearch is;
            // the cast picks the Serializable putExtra overload, so a null tab sends a null index.
            override fun onTabSelected(tab: MyTabLayout.Tab?) {
                val intent = Intent("startSearch")
                intent.apply {
                    putExtra("index", tab?.position as Serializable?)
                    putExtra("title", "")
                }
                sendBroadcast(intent)
            }

            override fun onTabUnselected(tab: MyTabLayout.Tab?) {

            }

            override fun onTabReselected(tab: MyTabLayout.Tab?) {

            }

        })
        //设置指示器宽度
        mBinding.tabLayout.setTabIndicatorWidth(AdaptScreenUtils.pt2Px(8F))
        mBinding.tabLayout.setTextSelectedBold(true)
        mBinding.tabLayout.setTabTextSize(AdaptScreenUtils.pt2Px(6.5F), AdaptScreenUtils.pt2Px(7F))

        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Swiping repeats the current query for the new page only after a search has run and
            // no new text has been typed since.
            override fun onPageSelected(position: Int) {
                if (clickSearch) {
                        val intent = Intent("startSearch")
                        intent.apply {
                            putExtra("index", position)
                            putExtra("title", mBinding.etSearch.text.toString().trim())
                        }
                        sendBroadcast(intent)
                }
            }

        })
    }

    /**
     * setText runs the watchers before startSearch, so clickSearch is cleared first and then set
     * again by startSearch.
     */
    fun clickHistoryTab(tabText:String){
        mBinding.etSearch.setText(tabText)
        mBinding.etSearch.setSelection(tabText.length)
        mBinding.rvSearchTip.visibility = View.GONE
        startSearch()
    }




}
