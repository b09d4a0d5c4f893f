/*
 * Shows shop search results for one page of the search activity and rebuilds the request each time
 * the user changes a filter. A "startSearch" broadcast sets the keyword and the target page. The
 * category, nearby, screen and sort bars open dialogs whose callbacks write fields such as
 * subCategory, regionId, radii, upper/lower, dealType and sortType. Each callback resets paging
 * and calls getShopList, which requests only when the broadcast page equals this fragment's index.
 * Results come back through the productList LiveData: page 1 replaces the list and later pages
 * append. Search history is read from the SpUtil key "lifeSearchList" as a JSON string array and
 * shown as labels when the keyword is blank.
 */
package com.norbetia.mall.ui.life

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravevel.mvvm.utils.SpUtil
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import com.norbetia.mall.R
import com.norbetia.mall.databinding.FragmentLifeSearchBinding
import com.norbetia.mall.network.entity.HotArea
import com.norbetia.mall.network.entity.LifeSortBean
import com.norbetia.mall.network.entity.Search
import com.norbetia.mall.ui.MyFragment
import com.norbetia.mall.ui.dialog.LifeNearbyDialog
import com.norbetia.mall.ui.dialog.LifeScreenDialog
import com.norbetia.mall.ui.dialog.LifeSortDialog
import com.norbetia.mall.ui.life.adapter.LifeAdapter
import com.norbetia.mall.ui.life.vm.LifeViewModel
import com.norbetia.mall.widget.ConfirmDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * Implements View.OnClickListener so that one onClick handles the four filter bars and the history
 * delete icon.
 */
class LifeSearchFragment : MyFragment<LifeViewModel, FragmentLifeSearchBinding>(),
    View.OnClickListener {

    /**
     * Read from the "categoryId" argument in initView.
     */
    private var categoryId: String? = null

    //当前列表位置
    private var index = 0

    /**
     * Page index carried by the latest "startSearch" broadcast. getShopList requests only when it
     * equals index, so only the instance for that page loads. Both start at 0, so an instance made
     * by newInstance() with no arguments matches page 0.
     */
    private var currPager = 0
    /**
     * Sent as the sort parameter of every request. It starts at 1, the same value the sort dialog
     * gives its first two options.
     */
    private var sortType:Int?=1
    private var dialogType:Int?=null
    private var lifeAdapter: LifeAdapter? = null
    private var screenDialog: LifeScreenDialog? = null
    var lifeNearbyDialog: LifeNearbyDialog? = null
    var lifeSortDialog: LifeSortDialog? = null
    private var keyword:String?=null
    /**
     * Registered on the activity in onCreate and unregistered in onDestroy, so the two calls pair
     * over the fragment's lifetime.
     */
    private var receiver: StartSearchReceiver? = null
    var districtId:String?=null//地区Id
    var regionId:String?=null//区域Id
    /**
     * Parsed from the region label in the nearby callback, and left null when the district is not
     * "附近".
     */
    var radii:Int?=null//检索距离，米
    /**
     * initView overwrites this with "热门商圈" when the located city differs from the selected city.
     * The nearby observer also matches it against each district to pre-select one.
     */
    var districtText="附近"//地区
    var regionText=""//区域
    /**
     * Holds the history keywords wrapped in Search objects. initLabelView rebuilds it, and the
     * delete confirmation clears it.
     */
    private var labelList= ArrayList<Search>()
    private var skeletonScreen: RecyclerViewSkeletonScreen?=null
    /**
     * Keyword sent with every request. It is set by a "startSearch" broadcast or by tapping a
     * history label.
     */
    private var searchContent = ""
    /**
     * Last clicked filter bar. onClick stores it before starting the ViewModel requests, because
     * the dialogs opened later in the observers are anchored to it.
     */
    var clickView:View?=null
    var lng:Double?=null
    var lat:Double?=null
    /**
     * Paging cursor copied from each result's pageIndex. Filter changes reset it to null and
     * refresh resets it to "". It is sent together with page.
     */
    var pageIndex:String?=null
    /**
     * Page number starting at 1. The productList observer replaces the list when it is 1 and
     * appends otherwise.
     */
    var page=0
    //最大正整数
    var upper:Int?=null
    //最小正整数
    var lower:Int?=null
    /**
     * Set to 1 whenever the screen dialog picks a price range, and to null when no range is
     * chosen.
     */
    var filterType:Int?=null
    //成交方式1和2
    var dealType:Int?=null
    //子分类Id
    var subCategory=""
    //二级分类名称
    private var subCategoryName=""
    //二级排序
    val subSortList=ArrayList<LifeSortBean>()
    private var sortId = ""

    /**
     * Listens for both actions before the view exists, so a broadcast can reach startSearch at any
     * time while the fragment is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        receiver = StartSearchReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction("startSearch")
        intentFilter.addAction("deleteSearchHistory")
        requireActivity().registerReceiver(receiver, intentFilter)

    }
    /**
     * Reads the "title" and "index" extras, with index defaulting to 0. It resets paging to page 1
     * with a null cursor. A blank keyword shows history and hides the list and sort bar, while any
     * other keyword shows them and requests page 1.
     */
    private fun startSearch(intent:Intent?){
        searchContent = intent?.getStringExtra("title").toString()
        currPager = intent?.getIntExtra("index",0)!!
        pageIndex=null
        page=1
        //如果开始搜索的内容为空了
        if (searchContent.trim().isBlank()){
            initLabelView()
            // containsKey(...) != false lets both true and a null result pass, so history shows
            // when labels exist and the key is not reported missing.
            if (labelList.isNotEmpty()&&SpUtil.containsKey("lifeSearchList")!=false){
                mBinding.searchHistoryLayout.visibility=View.VISIBLE
            }else{
                mBinding.searchHistoryLayout.visibility=View.GONE
            }
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility=View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortTitleLayout).visibility=View.GONE
        }else{
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility=View.VISIBLE
            mBinding.searchHistoryLayout.visibility=View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortTitleLayout).visibility=View.VISIBLE
            getShopList()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        requireActivity().unregisterReceiver(receiver)
    }

    companion object {
        fun newInstance() = LifeSearchFragment()

        /**
         * Both arguments are read back in initView. index is the page position compared against
         * each broadcast's "index" extra.
         */
        fun newInstance(index:Int,categoryId:String) = LifeSearchFragment().apply {
            val bundle = Bundle().apply {
                putInt("index", index)
                putString("categoryId", categoryId)
            }
            arguments = bundle
        }
    }

    /**
     * observerData runs here because it observes on viewLifecycleOwner. refreshListener runs
     * before initSearchRecyclerView, so lifeAdapter is still null at that point. The load-more
     * listener that takes effect is the one set in initSearchRecyclerView.
     */
    override fun initView(savedInstanceState: Bundle?) {
        requireView().findViewById<FrameLayout>(R.id.allSortLayout).setOnClickListener(this)
        requireView().findViewById<FrameLayout>(R.id.nearbyLayout).setOnClickListener(this)
        requireView().findViewById<FrameLayout>(R.id.screenLayout).setOnClickListener(this)
        requireView().findViewById<FrameLayout>(R.id.sortLayout).setOnClickListener(this)
        if (requireView().findViewById<LinearLayout>(R.id.sortTitleLayout)!=null){
            requireView().findViewById<LinearLayout>(R.id.sortTitleLayout).setBackgroundResource(R.color.white)
        }
        arguments?.let {
            categoryId = it.getString("categoryId")
            index = it.getInt("index")
        }
        //清空搜索历史
        mBinding.imgDelete.setOnClickListener(this)

        observerData()
        refreshListener()
        initSearchRecyclerView()
        // Compares the located city id with the selected city id. Equal ids give the "附近" label
        // and different ids give "热门商圈". The same comparison is repeated as haveMarket in the
        // nearby observer.
        if (SpUtil.decodeString("cityLocationId").toString()==SpUtil.decodeString("cityId").toString()) {
            requireView().findViewById<TextView>(R.id.tvNearby).text = "附近"
            districtText = "附近"
        } else {
            districtText = "热门商圈"
            requireView().findViewById<TextView>(R.id.tvNearby).text = "热门商圈"
        }
    }
    /**
     * Pull-to-refresh goes through refreshCurrentPage, so it always restarts at page 1 with an
     * empty cursor.
     */
    private fun refreshListener(){
        setRefreshAnim(mBinding.refreshLayout, true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    //刷新数据
                    pageIndex=""
                    refreshCurrentPage()
                }
            })
        //加载更多
        lifeAdapter?.loadMoreModule?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                page++
                getShopList()
            }

        })
    }

    /**
     * Unlike a filter change, this sets the cursor to "" rather than null. History label clicks
     * also use it.
     */
    private fun refreshCurrentPage(){
        page=1
        pageIndex=""
        getShopList()
    }

    /**
     * Loads the history labels first, then binds three observers. One fills the list, one opens
     * the category dialog and one opens the nearby dialog.
     */
    private fun observerData(){
        initLabelView()
        // The observers are bound to the fragment view's lifecycle.
        viewModel.productList.observe(viewLifecycleOwner,{bean->
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
            // Every result stops the refresh indicator and hides the skeleton. The skeleton is
            // then dropped, so only the first result hides it.
            lifeAdapter?.setEmptyView(R.layout.empty_layout)
            skeletonScreen?.hide()
            if (skeletonScreen!=null){
                skeletonScreen = null
            }
            // Keeps the server's cursor so that the next load-more request continues from it.
            pageIndex=bean.pageIndex
            showSearchListLayout()
            if (page == 1) {
                lifeAdapter?.setList(bean.content)
            } else {
                lifeAdapter?.addData(bean.content)
            }
            // Fewer than 10 items, or none, marks the end of the data. For example, 7 items end
            // paging while 10 items allow the next load.
            if (bean.content.size>0){
                if (bean.content.size<10){
                    lifeAdapter?.loadMoreModule?.loadMoreEnd(false)
                }else{
                    lifeAdapter?.loadMoreModule?.loadMoreComplete()
                }
            }else{
                lifeAdapter?.loadMoreModule?.loadMoreEnd(false)
            }
        })
        //导航对话框
        viewModel.dialogSort.observe(viewLifecycleOwner,{
            // Puts a "全部分类" entry with an empty id in front of the server list. Entries whose id
            // equals subCategory are marked selected, so before any choice (subCategory "") the
            // first entry is the one selected.
            subSortList.clear()
            val allSortBean=LifeSortBean("","全部分类",false)
            subSortList.add(allSortBean)
            subSortList.addAll(it)
            for (bean in subSortList){
                if (bean.id==subCategory){
                    bean.isSelected=true
                }
            }
            // The dialog opens only after a filter bar was clicked, 100 ms later. Choosing an
            // entry sets the title and subCategory and requests page 1 again.
            if (clickView!=null){
                requireView().findViewById<TextView>(R.id.tvAllSort).postDelayed({
                    lifeSortDialog = viewModel.showSortDialog(
                        requireContext(),
                        clickView!!,
                        requireView().findViewById(R.id.tvAllSort)
                    )
                    { _, title, id ->
                        requireView().findViewById<TextView>(R.id.tvAllSort).text = title
                        subCategory = id
                        pageIndex=null
                        page=1
                        getShopList()
                    }
                    lifeSortDialog?.setListData(subSortList)

                },100)
            }


        })
        //附近对话框
        viewModel.marketAreaList.observe(viewLifecycleOwner,{bean->
            lifeNearbyDialog = viewModel.showNearbyDialog(
                requireContext(),
                clickView!!,
                requireView().findViewById(R.id.tvNearby)
            ) { district, district2, region, region2 ->
                districtText = district2
                regionText = region2
                districtId = district
                regionId = region

                // Only "附近" uses the stored location. The radius comes from the label: "3km"
                // becomes "3000" and then 3000, and "500m" becomes 500. A label without "m" gives
                // null, and other districts clear location and radius.
                if (district2 == "附近"){
                    lng=SpUtil.decodeDouble("lngLocation")
                    lat= SpUtil.decodeDouble("latLocation")
                    radii = when {
                        region2.contains("km") -> {
                            region2.replace("km", "000").replace("m", "").toInt()
                        }
                        region2.contains("m") -> {
                            region2.replace("m", "").toInt()
                        }
                        else -> {
                            null
                        }
                    }
                }else{
                    lng=null
                    lat=null
                    radii = null
                }
                if (district2 == "热门商圈" || district2 == "附近") {
                    requireView().findViewById<TextView>(R.id.tvNearby).text = region2
                } else {
                    // Labels longer than 6 characters keep their first and last two characters.
                    // For example, "ABCDEFGH" is shown as "AB...GH".
                    if (region2.length > 6) {
                        val q  = region2.substring(0,2)
                        val s  = region2.substring(region2.length-2,region2.length)
                        val text = "$q...$s"
                        requireView().findViewById<TextView>(R.id.tvNearby).text= text
                    }else{
                        requireView().findViewById<TextView>(R.id.tvNearby).text = region2
                    }

                }
                pageIndex=null
                page=1
                getShopList()
            }
            // A district with no regions gets one placeholder HotArea with an empty id and the
            // district's own name. Then the district matching districtText and any region matching
            // regionText are marked selected before the data reaches the dialog.
            for (infos in bean.regionInfos){
                if (infos.regionInfoList.isEmpty()){
                    val allArea=HotArea("",infos.district,false)
                    infos.regionInfoList.add(allArea)
                }
                //选择中的区域
                //筛选出选择的
                if (districtText==infos.district){
                    infos.isSelected=true
                }
                for (area in infos.regionInfoList){
                    if (regionText==area.region){
                        area.isSelected=true
                    }
                }
            }
            // True when the located city differs from the selected city, the same condition that
            // made initView choose "热门商圈".
            val haveMarket=SpUtil.decodeString("cityLocationId").toString()!=SpUtil.decodeString("cityId").toString()
            lifeNearbyDialog?.setData(bean,districtText,regionText,haveMarket)
        })
    }


    /**
     * 显示商家列表
     */
    private fun showSearchListLayout(){
        // Called from every productList result, so arriving results replace the history view even
        // if it was visible.
        mBinding.refreshLayout.visibility=View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.sortTitleLayout).visibility=View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.sortTitleLayout).setBackgroundColor(Color.WHITE)
        mBinding.searchHistoryLayout.visibility=View.GONE
    }

    /**
     * 商家搜索列表
     */
    private fun initSearchRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rvMtLife).layoutManager = LinearLayoutManager(requireContext())
        lifeAdapter = LifeAdapter()
        requireView().findViewById<RecyclerView>(R.id.rvMtLife).adapter = lifeAdapter
        requireView().findViewById<RecyclerView>(R.id.rvMtLife).isNestedScrollingEnabled = true
        // Opening a shop requires checkLogin. The shopId passed on is taken from the adapter's
        // data at the clicked position.
        lifeAdapter?.setOnItemClickListener { adapter, view, i ->
            if (checkLogin()){
                val intent = Intent()
                intent.setClass(requireContext(), LifeDetailActivity::class.java)
                intent.putExtra("id",lifeAdapter?.data!![i].shopId)
                startActivity(intent)
            }
        }
        // Loads automatically on reaching the end, but not when the first page does not fill the
        // screen. The end view can be clicked to load again.
        lifeAdapter?.loadMoreModule?.isAutoLoadMore = true
        lifeAdapter?.loadMoreModule?.isEnableLoadMoreIfNotFullPage = false
        lifeAdapter?.loadMoreModule?.enableLoadMoreEndClick = true
        // This load-more request uses the same lng/lat fields and the activity's sortId as
        // getShopList.
        lifeAdapter?.loadMoreModule?.setOnLoadMoreListener{
            // Unlike getShopList, this request does not check currPager against index.
            page++
            viewModel.getLifeList(
                (requireActivity() as LifeSearchActivity).sortId,
                subCategory,
                sortType,
                filterType,
                upper,
                lower,
                searchContent,
                SpUtil.decodeString("cityId"),
                regionId,
                districtId,
                lng,
                lat,
                radii,
                 null,
                dealType,
                pageIndex,
                page,
                false
            )
        }
    }

    /**
     * Puts a shimmering placeholder over rvMtLife. The productList observer hides it when the
     * first result arrives.
     */
    private fun initPreview() {
        skeletonScreen = Skeleton.bind(mBinding.rvMtLife)
            .adapter(lifeAdapter)
            .load(R.layout.life_page_skeleton)
            .duration(2000)
            .color(R.color.shimmer_color)
            .angle(0)
            .show()
    }
    fun hidePreview(){
        skeletonScreen?.hide()
    }

    /**
     * 传递搜索结果
     */
    inner class StartSearchReceiver: BroadcastReceiver() {
        /**
         * "deleteSearchHistory" only hides the history area. The delete confirmation sends this
         * broadcast itself, so every registered instance hides its history.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            when(intent?.action){
                "startSearch"->{
                    startSearch(intent)
                }
                "deleteSearchHistory"->{
                    mBinding.searchHistoryLayout.visibility=View.GONE

                }
            }
        }

    }
    private fun initLabelView(){
        // A missing value turns into the text "null" through toString, which is why that text is
        // rejected along with a blank string.
        val allKeywordJson = SpUtil.decodeString("lifeSearchList").toString()
        if (!allKeywordJson.isBlank()&&"null"!=allKeywordJson){
            //转换为数组
            val parseArray = JSON.parseArray(allKeywordJson, String::class.java)
            val allKeyword=parseArray.toCollection(ArrayList())
            labelList.clear()
            for (data in allKeyword){
                val search=Search("","",data,"")
                labelList.add(search)
            }
            if (labelList.isEmpty()){
                mBinding.searchHistoryLayout.visibility=View.GONE
            }
            mBinding.labels.setLabels(labelList.reversed()) { _, _, data -> //将得到的label的文本作为返回值返回
                if (data.keyword.length > 10) {
                    data.keyword.substring(0, 9) + "..."
                } else {
                    data.keyword
                }
            }
            // Tapping a label sets the keyword and passes it to the activity. It then reloads page
            // 1, and the reload runs even when the label data is not a Search.
            mBinding.labels.setOnLabelClickListener { _, data, _ ->
                if (data is Search){
                    searchContent = data.keyword
                    (requireContext() as LifeSearchActivity).clickHistoryTab(searchContent)
                }
                refreshCurrentPage()
            }
        }else{
            mBinding.searchHistoryLayout.visibility=View.GONE
        }


    }

    override fun onClick(v: View?) {
        // Stored before any branch because the later dialogs, including those opened from
        // observers, are anchored to this view.
        clickView=v
        when(v?.id){
            R.id.allSortLayout->{
                // This only requests the categories. The dialog itself opens in the dialogSort
                // observer.
                viewModel.getDialogSort(
                    SpUtil.decodeString("cityId").toString(),
                    (requireActivity() as LifeSearchActivity).sortId
                )
            }
            R.id.screenLayout->{
                requireView().findViewById<FrameLayout>(R.id.screenLayout).postDelayed({
                    viewModel.showSortDialog(
                        requireContext(),
                        v,
                        requireView().findViewById<TextView>(R.id.tvScreen)
                    )
                    { tag, item ->
                        //筛选内容
                        when(tag){
                            // tag picks a price range: 0 gives 0–50, 1 gives 50–100, 2 gives
                            // 100–300 and 3 gives 300 with no upper bound. Any other tag clears
                            // the range and filterType.
                            0->{
                                upper=50
                                lower=0
                                filterType=1
                            }
                            1->{
                                upper=100
                                lower=50
                                filterType=1
                            }
                            2->{
                                upper=300
                                lower=100
                                filterType=1
                            }
                            3->{
                                upper=null
                                lower=300
                                filterType=1

                            }
                            else->{
                                upper=null
                                lower=null
                                filterType=null
                            }
                        }
                        //成交
                        dealType = when (item) {
                            0 -> {
                                1
                            }
                            1 -> {
                                2
                            }
                            else -> {
                                null
                            }
                        }
                        pageIndex=null
                        page=1
                        getShopList()

                    }
                },100)

            }
            R.id.sortLayout->{
                //显示其他分类
                dialogType=1
                lifeSortDialog = viewModel.showOtherSortDialog(requireContext(), v, requireView().findViewById<TextView>(R.id.tvSort))
                { _, flag, id ->
                    requireView().findViewById<TextView>(R.id.tvSort).text = flag
                    //1智能排序、距离优先，15好评优先、21销量优先、9价格高到低、8价格低到高
                    subCategoryName=flag
                    // Both "智能排序" and "距离优先" map to 1. Any label not listed sets subCategory from
                    // the id and leaves sortType unchanged.
                    when (flag) {
                        "智能排序" -> {
                            sortType=1
                        }
                        "距离优先" -> {
                            sortType = 1
                        }
                        "好评优先" -> {
                            sortType = 15
                        }
                        "销量优先" -> {
                            sortType = 21
                        }
                        "低价优先" -> {
                            sortType = 8
                        }
                        "高价优先" -> {
                            sortType = 9
                        }
                        else->{
                            subCategory=id
                        }
                    }
                    //获取数据
                    pageIndex=null
                    page=1
                    getShopList()
                }
                //二级分类
                subSortList.clear()
                // The six options are rebuilt on each click after the dialog is created. The one
                // whose category matches the last chosen label is marked selected.
                subSortList.add(LifeSortBean("","智能排序",false))
                subSortList.add(LifeSortBean("","距离优先",false))
                subSortList.add(LifeSortBean("","好评优先",false))
                subSortList.add(LifeSortBean("","销量优先",false))
                subSortList.add(LifeSortBean("","低价优先",false))
                subSortList.add(LifeSortBean("","高价优先",false))
                for (bean in subSortList){
                    if (subCategoryName==bean.category){
                        bean.isSelected=true
                    }
                }
                lifeSortDialog?.setListData(subSortList)

            }
            R.id.nearbyLayout->{
                // This only requests the areas. The dialog opens in the marketAreaList observer.
                viewModel.getLifeMarketArea(SpUtil.decodeString("cityId").toString())

            }
            R.id.imgDelete->{
                ConfirmDialog.Builder(requireContext()).title(getString(R.string.tip))
                    .message(getString(R.string.delete_history_tip))
                    .setNegativeButtonVisible(true)
                    .setNegative {

                    }
                    .setPositive {
                        // Confirming clears the activity's history, the stored key and the labels.
                        // It also broadcasts "deleteSearchHistory" so that the other registered
                        // instances hide their history.
                        toast(getString(R.string.delete_successful))
                        (activity as LifeSearchActivity).clearSearchHistory()
                        SpUtil.encode("lifeSearchList", "")
                        SpUtil.removeKey("lifeSearchList")
                        requireActivity().sendBroadcast(Intent("deleteSearchHistory"))
                        labelList.clear()
                        mBinding.searchHistoryLayout.visibility=View.GONE
                        mBinding.labels.setLabels(labelList) { _, _, data -> data?.keyword!! }
                    }
                    .build()
                    .show()
            }
        }
    }

    fun getShopList(){
        // All filter fields feed the request, with the city taken from SpUtil's "cityId". Nothing
        // is sent unless this instance's index matches the page of the last search broadcast.
        if (currPager==index){
            viewModel.getLifeList(
                (requireActivity() as LifeSearchActivity).sortId,
                subCategory,
                sortType,
                filterType,
                upper,
                lower,
                searchContent,
                SpUtil.decodeString("cityId"),
                regionId,
                districtId,
                lng,
                lat,
                radii,
                null,
               dealType,
                pageIndex,
                page,
                false
            )
        }
    }

    /**
     * Left empty. Loading is driven by the search broadcast, the refresh and load-more listeners
     * and the filter callbacks.
     */
    override fun lazyLoadData() {

    }
}
