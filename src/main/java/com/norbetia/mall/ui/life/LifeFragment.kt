/*
 * Builds a life-services page with a city header, a banner that can hold one ad slot, a two-column
 * grid of activity entries, and one LifeListFragment page per top-level category behind a tab bar
 * and ViewPager. initView wires the click targets and registers every LiveData observer, then
 * lazyLoadData sets up refresh, tabs and grid before startLocation resolves the city and requests
 * the category list once. Each page's filter state lives in parallel lists indexed by page
 * position and in the page fragment's own fields; switching tabs or pages copies them into this
 * fragment's fields, which getShopList then passes to the current page. A tap on a banner or grid
 * item stores productId, jumpType and jumpParam, and the jump observers read those values later to
 * pick a destination. City id, coordinates and the profit rate are shared through SpUtil keys.
 */
package com.norbetia.mall.ui.life

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.dravevel.mvvm.utils.SpUtil
import com.alibaba.baichuan.trade.biz.login.AlibcLogin
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.arjinmc.recyclerviewdecoration.RecyclerViewGridSpaceItemDecoration
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.LogUtils
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.google.android.material.appbar.AppBarLayout
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.kelin.banner.BannerEntry
import com.kelin.banner.view.BannerView
import com.lxj.xpopup.XPopup
import com.norbetia.mall.R
import com.norbetia.mall.databinding.FragmentLifeBinding
import com.norbetia.mall.manager.ShowAdManager
import com.norbetia.mall.network.entity.BannerAvBean
import com.norbetia.mall.network.entity.CityBean
import com.norbetia.mall.network.entity.DFSJumpBean
import com.norbetia.mall.network.entity.LifeProfitBean
import com.norbetia.mall.network.entity.LifeSortBean
import com.norbetia.mall.network.entity.SofoJumpBean
import com.norbetia.mall.network.entity.VipShopUrlBean
import com.norbetia.mall.network.entity.ZHIJumpBean
import com.norbetia.mall.ui.MainActivity
import com.norbetia.mall.ui.MyFragment
import com.norbetia.mall.ui.WebActivity
import com.norbetia.mall.ui.dialog.LifeNearbyDialog
import com.norbetia.mall.ui.dialog.LifeScreenDialog
import com.norbetia.mall.ui.dialog.LifeSortDialog
import com.norbetia.mall.ui.home.adapter.BannerMultipleAdapter
import com.norbetia.mall.ui.home.adapter.HomeActiveAdapter
import com.norbetia.mall.ui.home.adapter.ViewPagerAdapter
import com.norbetia.mall.ui.life.vm.LifeViewModel
import com.norbetia.mall.utils.AppUpdateUtil
import com.norbetia.mall.utils.DisplayUtil
import com.norbetia.mall.utils.LocationUtils
import com.norbetia.mall.utils.WeChatUtil
import com.norbetia.mall.widget.AppBarStateChangeListener
import com.norbetia.mall.widget.MyTabLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import com.zaaach.citypicker.CityPicker
import com.zaaach.citypicker.model.HotCity

import java.io.Serializable

/**
 * Listens for clicks on the header and the filter bar through onClick, and for banner item taps
 * through OnBannerClick.
 */
class LifeFragment : MyFragment<LifeViewModel, FragmentLifeBinding>(), View.OnClickListener,
    OnBannerListener<BannerAvBean> {
    /**
     * Ends up holding the last page built in initTitleLayout, so that page alone gets the refresh
     * layout handed to it.
     */
    private var lifeListFragment: LifeListFragment? = null
    private var isFirstLocation: Boolean = true
    /**
     * Adapter for the two-column activity grid; it is created on first use in initRecyclerView.
     */
    val mHomeActiveAdapter: HomeActiveAdapter by lazy { HomeActiveAdapter() }
    /**
     * Created in onCreate and unregistered in onDestroy, so it is always set before onDestroy
     * reads it.
     */
    private lateinit var receiver: MyReceiver
    /**
     * Stays true until the first call to getTabList.
     */
    private var locationRequestOnce = true
    private lateinit var viewPagerAdapter: ViewPagerAdapter
    /**
     * Filled from category names on the first lifeSort emission only, then passed to
     * ViewPagerAdapter as the tab titles.
     */
    private var titles = emptyArray<String>()
    /**
     * Categories from the latest lifeSort emission; index i matches page i, which is how sortId is
     * looked up on a tab or page switch.
     */
    private val topSortList: ArrayList<LifeSortBean> = arrayListOf()

    //0表示全部分类中的项目，1表示其它筛选条件中的项目
    companion object {
        fun newInstance(): LifeFragment = LifeFragment()
        const val ALL_SORT = 0
        const val OTHER_SORT = 1
    }

    val subSortList: ArrayList<LifeSortBean> = arrayListOf() //二级分类集合
    /**
     * These lists each get one entry per page in initTitleLayout, so index i always refers to page
     * i; setParamNull resets every entry without changing their length.
     */
    val categoryIdList =
        arrayListOf<String>() //控制ViewPager切换所读取的子分类列表，默认为空字符串
    val sortTypeList = arrayListOf<Int>() //控制ViewPager切换所读取的排序方式列表
    val nearbyLeftTextList =
        arrayListOf<String>() //控制ViewPager切换所读取的商圈selector左边的列表，默认为附近
    val nearbyRightTextList =
        arrayListOf<String>() //控制ViewPager切换所读取的商圈selector右边的列表，默认为附近
    val sortTextList = arrayListOf<String>() //控制ViewPager切换所读取的默认智能排序列表
    val allSortTextList =
        arrayListOf<String>() //控制ViewPager切换所读取的默认全部分类显示列表，默认为全部分类
    /**
     * Set to the first category after the list loads and to the selected category on each switch;
     * it is always the first argument of the page's getShopList.
     */
    private var sortId: String = "" //分类ID
    private var subCategory: String = "" //二级分类
    /**
     * The fields from sortType to dealType hold the filters of the page on screen; they are copied
     * from that page's LifeListFragment on every switch, and setParamNull clears most of them.
     */
    var sortType: Int? = null //排序方式
    var filterType: Int? = null//筛选方式
    var upper: Int? = null//价格筛选：高于
    var lower: Int? = null//价格筛选：低于
    var regionId: String? = null//商圈筛选：商圈Id
    var districtId: String? = null//商圈筛选：区域Id
    var lng: Double? = null//经度
    var lat: Double? = null//纬度
    var radii: Int? = null//半径
    var dealType: Int? = null//优惠类型
    /**
     * Cleared whenever the selected page reports page 1.
     */
    var pageIndexToList: String? = null
    private var page: Int = 1
    /**
     * Null until the first pull-to-refresh, so the lifeBanner observer skips its finish calls for
     * banner loads that happen before then.
     */
    var refreshLayout: RefreshLayout? = null
    var lifeSortDialog: LifeSortDialog? = null
    var lifeNearbyDialog: LifeNearbyDialog? = null
    private var screenDialog: LifeScreenDialog? = null
    var fragmentList = arrayListOf<Fragment>()
    private var dialogType: Int? = null
    private val requestOnceTimeList: ArrayList<Boolean> =
        arrayListOf() //对应页是否还需要调用接口，默认为true
    /**
     * Id of the last tapped banner or grid item; the chengBaoWangLink, taobaoStatus and
     * taobaoLoginSuccess handlers use it.
     */
    private var productId: String = ""
    var vipUrl: String = ""//唯品会跳转的h5链接
    var jumpType: Int? = null
    /**
     * Set only by a banner or grid tap; the dfsJumpInfo and zhiJumpInfo observers read it, so a
     * tap must come before either of them fires.
     */
    private lateinit var jumpParam: String
    var clickView: View? = null
    private var onResume: Boolean = false

    /**
     * dataListener runs here, so every observer is in place before lazyLoadData sends the first
     * requests.
     */
    override fun initView(savedInstanceState: Bundle?) {
        with(requireView()) {
            requireView().findViewById<TextView>(R.id.tvLocationCity).setOnClickListener(this@LifeFragment)
            findViewById<FrameLayout>(R.id.allSortLayout).setOnClickListener(this@LifeFragment)
            findViewById<FrameLayout>(R.id.nearbyLayout).setOnClickListener(this@LifeFragment)
            findViewById<FrameLayout>(R.id.screenLayout).setOnClickListener(this@LifeFragment)
            findViewById<FrameLayout>(R.id.sortLayout).setOnClickListener(this@LifeFragment)
            findViewById<TextView>(R.id.searchLayout).setOnClickListener(this@LifeFragment)
        }
        dataListener()
    }

    /**
     * Ensures the tab titles are collected from the first category list only.
     */
    var isFirst: Boolean = true
    /**
     * Order matters: the tab-selected listener must exist before initTitleLayout attaches the
     * tabs, and startLocation comes last because its callbacks call getTabList and getShopList.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        refreshListener()
        tabLayoutConfig()
        initRecyclerView()
        startLocation()
    }

    /**
     * The receiver is registered on the activity for the "updateCityName" action only; onDestroy
     * unregisters it from the same activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //创建广播接收器
        receiver = MyReceiver()
        //创建意图过滤器
        val filter = IntentFilter()
        //给filter添加动作
        filter.addAction("updateCityName")

        //注册广播
        requireActivity().registerReceiver(receiver, filter)
    }

    /**
     * Requests the profit rate on every resume, so the stored lifeProfit value is refreshed each
     * time the page returns.
     */
    override fun onResume() {
        super.onResume()
        onResume = true
        getProfit()
    }

    override fun onPause() {
        super.onPause()
        onResume = false
    }

    /**
     * Takes the default-city path only when all three location permissions are missing; for
     * example, if only coarse location is granted, the location service is started instead.
     */
    fun startLocation() {//第一次加载定位
        if (!XXPermissions.isGranted(requireContext(), Permission.ACCESS_FINE_LOCATION) &&
            !XXPermissions.isGranted(requireContext(), Permission.ACCESS_COARSE_LOCATION) &&
            !XXPermissions.isGranted(
                requireContext(),
                Permission.ACCESS_BACKGROUND_LOCATION
            )
        ) {
            // The default name is written to SpUtil before getLocationId, because getLocationId
            // resolves cityId from the value stored under "cityNameFromLocation".
            requireView().findViewById<TextView>(R.id.tvLocationCity).text = "北京城区"
            SpUtil.encode("cityNameFromLocation", "北京城区")
            getLocationId()
            // locationRequestOnce keeps every path from loading the tabs more than once.
            if (locationRequestOnce) {
                getTabList()
                locationRequestOnce = false
            }
        } else {
            LocationUtils.getInstance().startLocalService()
            //定位数据回调
            LocationUtils.getInstance().setOnLocationListener(object :
                LocationUtils.LocationListener {
                // getLocationId reads the name stored in SpUtil, not the cityName argument, which
                // here only sets the header text through limitCityNameLength.
                override fun onSuccess(cityName: String) {
                    limitCityNameLength(cityName)
                    getLocationId()
                    // Tabs load once; a later fix only reloads the list for the located city.
                    if (locationRequestOnce) {
                        getTabList()
                        locationRequestOnce = false
                    } else {
                        getShopList()
                    }
                }

                // Location failure falls back to the same default city as the no-permission path.
                override fun onFail() {
                    requireView().findViewById<TextView>(R.id.tvLocationCity).text = "北京城区"
                    SpUtil.encode("cityNameFromLocation", "北京城区")
                    getLocationId()
                    if (locationRequestOnce) {
                        getTabList()
                        locationRequestOnce = false
                    }
                }
            })
        }
    }

    /**
     * Stops the location service and removes the receiver that onCreate registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocationUtils.getInstance().stopLocalService()
        requireActivity().unregisterReceiver(receiver)
    }

    /**
     * Only runs while locationRequestOnce is true, so at most one observer is added; its lifecycle
     * owner is the activity.
     */
    private fun getTabList() {
        //一级分类；参数1：地区id；参数2：区id。
        viewModel.getLifeSort(SpUtil.decodeString("cityId").toString(), null)
        viewModel.lifeSort.observe(requireActivity(), object : Observer<List<LifeSortBean>> {
            override fun onChanged(list: List<LifeSortBean>) {
                //TabLayout的标题只需初始化一次
                if (isFirst) {
                    for (bean in list) {
                        titles = titles.plus(bean.category)
                    }
                    isFirst = false
                }
                // Each emission replaces topSortList and points sortId at the first category
                // before the pages are built and the current page is loaded.
                topSortList.clear()
                topSortList.addAll(list)
                if (topSortList.size > 0)
                    sortId = topSortList[0].id
                initTitleLayout()
                getShopList()
            }
        })
    }

    private fun getProfit() {
        viewModel.getProfitProportion(5)
    }

    /**
     * Appends one page and one default entry to each parallel list for every category; for
     * example, 3 categories give 3 pages and 3 entries in each list.
     */
    private fun initTitleLayout() {
        for (bean in topSortList) {//每个分类一张列表，一个tabTitle
            fragmentList.add(LifeListFragment.newInstance(bean.id, SpUtil.decodeString("cityId").toString()).also { lifeListFragment = it })
            nearbyLeftTextList.add("附近")
            nearbyRightTextList.add("附近")
            categoryIdList.add("")
            sortTypeList.add(1)
            sortTextList.add("智能排序")
            allSortTextList.add("全部分类")
            requestOnceTimeList.add(true)
        }
        viewPagerAdapter = ViewPagerAdapter(childFragmentManager, fragmentList, titles)
        refreshLayout?.let { lifeListFragment?.setListenerView(it) }
        mBinding.viewPager.adapter = viewPagerAdapter
        // Setting the limit to the page count keeps every page alive, so the filter fields read
        // back from each LifeListFragment are kept.
        mBinding.viewPager.offscreenPageLimit = fragmentList.size
        // The tab bar takes its tabs from the ViewPager adapter, and the listener added in
        // tabLayoutConfig then gets tab selections.
        mBinding.sortTabLayout.setupWithViewPager(mBinding.viewPager)
        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Mirrors the tab listener: copies the page's filters into this fragment and restores
            // the three selector labels, but does not request data; only the tab listener does the
            // first load of a page.
            override fun onPageSelected(position: Int) {
                if (topSortList.size > 0 && topSortList.size > position)
                    sortId = topSortList[position].id
                page = (fragmentList[position] as LifeListFragment).page
                if (page == 1) {
                    pageIndexToList = null
                }
                // Resets the screen-dialog state in the view model, so a dialog opened later
                // starts from that reset state rather than the previous page's.
                viewModel.clearScreenDialogStatus()
                sortType = sortTypeList[position]
                filterType = (fragmentList[position] as LifeListFragment).filterType
                upper = (fragmentList[position] as LifeListFragment).upper
                lower = (fragmentList[position] as LifeListFragment).lower
                regionId = (fragmentList[position] as LifeListFragment).regionId
                lng = (fragmentList[position] as LifeListFragment).lng
                lat = (fragmentList[position] as LifeListFragment).lat
                radii = (fragmentList[position] as LifeListFragment).radii
                dealType = (fragmentList[position] as LifeListFragment).dealType
                pageIndexToList = (fragmentList[position] as LifeListFragment).pageIndexToList
                requireView().findViewById<TextView>(R.id.tvAllSort).text = allSortTextList[position]
                requireView().findViewById<TextView>(R.id.tvNearby).text =
                    nearbyRightTextList[position]
                requireView().findViewById<TextView>(R.id.tvSort).text = sortTextList[position]
            }
        })
    }

    /**
     * Requests the banner, installs the pull-to-refresh handler, and makes the header colours
     * follow the app bar state.
     */
    private fun refreshListener() {
        viewModel.getLifeBannerAv(2)
        mBinding.refreshLayout.setOnRefreshListener {
            // The layout from the callback is kept so later banner results can end the refresh and
            // so initTitleLayout can hand it to a page.
            refreshLayout = it
            viewModel.getLifeBannerAv(2)
            // Before any page exists, a refresh only reloads the banner; otherwise the current
            // page reloads page 1 using its sortTypeList entry, null dealType and a true final
            // flag, whereas getShopList passes the sortType field, dealType and false.
            if (fragmentList.isEmpty()) {
                return@setOnRefreshListener
            }
            (fragmentList[requireView().findViewById<ViewPager>(R.id.viewPager).currentItem] as LifeListFragment).getShopList(
                sortId,
                categoryIdList[requireView().findViewById<ViewPager>(R.id.viewPager).currentItem],
                sortTypeList[requireView().findViewById<ViewPager>(R.id.viewPager).currentItem],
                filterType,
                upper,
                lower,
                null,
                SpUtil.decodeString("cityId"),
                regionId,
                districtId,
                SpUtil.decodeDouble("lngLocation"),
                SpUtil.decodeDouble("latLocation"),
                radii,
                null,
                null,
                null,
                1,
                true
            )
        }
        requireView().findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener(object :
            AppBarStateChangeListener() {
            // Only a full collapse switches to the white header; the expanded state and any
            // in-between state both use the expanded look.
            override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarStateChangeListener.State) {
                if (state == AppBarStateChangeListener.State.EXPANDED) {
                    appBarIsExpanded = true
                    LogUtils.e("展开了")
                    appBarExpandUI()
                } else if (state == AppBarStateChangeListener.State.COLLAPSED) {
                    appBarIsExpanded = false
                    LogUtils.e("折叠了")
                    appBarNotExpandUI()
                } else {
                    appBarIsExpanded = true
                    appBarExpandUI()
                }
            }
        })
    }

    /**
     * Sizes are given in pt and converted with AdaptScreenUtils so they scale with the screen.
     */
    private fun tabLayoutConfig() {
        mBinding.sortTabLayout.setTabIndicatorWidth(AdaptScreenUtils.pt2Px(8F))
        mBinding.sortTabLayout.setTextSelectedBold(true)
        mBinding.sortTabLayout.setTabTextSize(
            AdaptScreenUtils.pt2Px(7.5F),
            AdaptScreenUtils.pt2Px(7.5F)
        )
        mBinding.sortTabLayout.addOnTabSelectedListener(object : MyTabLayout.OnTabSelectedListener {
            // Copies the tab's stored filters into this fragment, then loads the page only the
            // first time it is selected after a reset; for example, selecting tab 2 requests it
            // and sets requestOnceTimeList[2] to false, and selecting it again sends nothing.
            override fun onTabSelected(tab: MyTabLayout.Tab?) {
                if (tab == null) return
                if (topSortList.size > 0 && topSortList.size > tab.position)
                    sortId = topSortList[tab.position].id
                page = (fragmentList[tab.position] as LifeListFragment).page
                if (page == 1) {
                    pageIndexToList = null
                }
                viewModel.clearScreenDialogStatus()
                filterType = (fragmentList[tab.position] as LifeListFragment).filterType
                upper = (fragmentList[tab.position] as LifeListFragment).upper
                lower = (fragmentList[tab.position] as LifeListFragment).lower
                regionId = (fragmentList[tab.position] as LifeListFragment).regionId
                lng = (fragmentList[tab.position] as LifeListFragment).lng
                lat = (fragmentList[tab.position] as LifeListFragment).lat
                radii = (fragmentList[tab.position] as LifeListFragment).radii
                dealType = (fragmentList[tab.position] as LifeListFragment).dealType
                pageIndexToList = (fragmentList[tab.position] as LifeListFragment).pageIndexToList
                requireView().findViewById<TextView>(R.id.tvAllSort).text =
                    allSortTextList[tab.position]
                requireView().findViewById<TextView>(R.id.tvNearby).text =
                    nearbyRightTextList[tab.position]
                requireView().findViewById<TextView>(R.id.tvSort).text =
                    sortTextList[tab.position]
                sortType = sortTypeList[tab.position]
                if (requestOnceTimeList[tab.position]) {
                    getShopList(tab.position)
                    requestOnceTimeList[tab.position] =
                        false
                }
            }

            override fun onTabUnselected(tab: MyTabLayout.Tab?) {
            }

            override fun onTabReselected(tab: MyTabLayout.Tab?) {
            }
        })
    }

    /**
     * Two columns with 8dp spacing both between rows and between columns.
     */
    private fun initRecyclerView() {
        mBinding.rvActive.run {
            val decoration = RecyclerViewGridSpaceItemDecoration.Builder(context)
                .marginHorizontal(DisplayUtil.dp2px(requireContext(), 8f))
                .marginVertical(DisplayUtil.dp2px(requireContext(), 8f))
                .create()
            addItemDecoration(decoration)
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = mHomeActiveAdapter
            // The tapped item's id, jumpType and parameter are kept in fields so the jump
            // observers in dataListener can read them after the view model answers.
            mHomeActiveAdapter.setOnItemClickListener { _, _, i ->
                val bannerBean = mHomeActiveAdapter.getItem(i)
                productId = bannerBean.id
                jumpType = bannerBean.jumpType
                jumpParam = bannerBean.jumpParameter
                // jumpType 20 goes through MainActivity.startToYouzan with the jump parameter.
                // Every other value goes to activeStartAction; a tap without a jumpType is ignored.
                if (jumpType == null) return@setOnItemClickListener
                if (jumpType == null || jumpType != 20) {
                    viewModel.activeStartAction(
                        requireContext(),
                        bannerBean.jumpType!!,
                        bannerBean.id,
                        "",
                        bannerBean.jumpParameter,
                        true
                    )
                } else {
                    (activity as MainActivity).startToYouzan(jumpParam)
                }
            }
        }
    }

    /**
     * Most observers use the activity as owner; h5Mark, sofoJumpInfo, zhiJumpInfo and wphUrl use
     * this fragment as owner.
     */
    private fun dataListener() {
        viewModel.profitInfo.observe(requireActivity(), object : Observer<LifeProfitBean> {
            override fun onChanged(bean: LifeProfitBean) {
                // Logged-in users get buyProportion and others get ordinaryMemberProportion; a NaN
                // rate is stored as 0f, so the search screen and list rows read 0 rather than NaN.
                if (isLogin()) {
                    val buyProportion = bean.buyProportion
                    if (buyProportion != null && buyProportion.isNaN()) {
                        SpUtil.encode("lifeProfit", 0f)
                    } else {
                        SpUtil.encode("lifeProfit", bean.buyProportion)
                    }
                } else {
                    val ordinaryMemberProportion = bean.ordinaryMemberProportion
                    if (ordinaryMemberProportion != null && ordinaryMemberProportion.isNaN()) {
                        SpUtil.encode("lifeProfit", 0f)
                    } else {
                        SpUtil.encode("lifeProfit", bean.ordinaryMemberProportion)
                    }
                }
                // The rows already shown are drawn again with the stored rate.
                fragmentList.forEach { it.view?.findViewById<RecyclerView>(R.id.rvMtLife)?.adapter?.notifyDataSetChanged() }
            }
        })
        // Each emission ends any running refresh or load-more, then requests getLifeBannerAv(3);
        // an empty or null list hides the banner area.
        viewModel.lifeBanner.observe(requireActivity(), object : Observer<List<BannerAvBean>?> {
            override fun onChanged(list: List<BannerAvBean>?) {
                refreshLayout?.finishLoadMore()
                refreshLayout?.finishRefresh()
                viewModel.getLifeBannerAv(3)
                if (list.isNullOrEmpty()) {
                    mBinding.bannerLayout.visibility = View.GONE
                } else {
                    initBanner(list)
                }
            }
        })
        // These three observers are separate classes and get this fragment so they can update its
        // fields and dialogs.
        viewModel.lifeActive.observe(requireActivity(), LifeActiveObserver(this))
        viewModel.dialogSort.observe(requireActivity(), LifeSortDialogObserver(this))
        viewModel.marketAreaList.observe(requireActivity(), LifeNearbyDialogObserver(this))
        // Opens the link in WebActivity with the app name as title; a null value is ignored.
        viewModel.taoquan365LinkUrl.observe(requireActivity(), object : Observer<String?> {
            override fun onChanged(s: String?) {
                if (s == null) return
                val intent = Intent(requireContext(), WebActivity::class.java)
                intent.putExtra("url", s)
                intent.putExtra("title", requireActivity().getString(R.string.app_name))
                startActivity(intent)
            }
        })
        viewModel.chengBaoWangLink.observe(requireActivity(), object : Observer<String?> {
            override fun onChanged(s: String?) {
                if (s == null) return
                // The stored token has its "bearer " prefix removed before it goes into the query;
                // for example "bearer abc" becomes "abc". productId is the last tapped item.
                val baoziMuUrl =
                    "https://shop.example/h5/#/pages/ms99login/ms99login?token=${
                        SpUtil.decodeString("token").toString().replace("bearer ", "")
                    }&productId=$productId"
                val intent = Intent(requireContext(), WebActivity::class.java)
                intent.putExtra("url", baoziMuUrl)
                intent.putExtra("title", requireActivity().getString(R.string.app_name))
                startActivity(intent)
            }
        })
        viewModel.avJumpUrl.observe(requireActivity(), object : Observer<String?> {
            override fun onChanged(s: String?) {
                if (s == null) return
                // Since && binds tighter than ||, this reads as jumpType 1 or jumpType 5. 4 and
                // every value other than 1, 5 and 9 open WebActivity; 9 goes to jumpToMeiTuan.
                if (jumpType != null && jumpType == 1 || jumpType != null && jumpType == 5) {
                    viewModel.startTaobaoApp(
                        requireContext(), s, jumpType!!
                    )
                } else if (jumpType != null && jumpType == 4) {
                    val intent = Intent(requireContext(), WebActivity::class.java)
                    intent.putExtra("url", s)
                    intent.putExtra("title", requireActivity().getString(R.string.app_name))
                    startActivity(intent)
                } else if (jumpType != null && jumpType == 9) {
                    viewModel.jumpToMeiTuan(
                        requireContext(),
                        s
                    )
                } else {
                    val intent = Intent(requireContext(), WebActivity::class.java)
                    intent.putExtra("url", s)
                    intent.putExtra("title", requireActivity().getString(R.string.app_name))
                    startActivity(intent)
                }
            }
        })
        viewModel.taobaoStatus.observe(requireActivity(), object : Observer<String?> {

            // "true" with an active AlibcLogin session asks for the jump URL, passing latitude
            // before longitude; "true" without a session shows the login dialog with true; any
            // other value, null included, shows it with false.
            override fun onChanged(s: String?) {
                if (s == "true") {
                    if (AlibcLogin.getInstance().isLogin) {
                        viewModel.getSortJumpUrl(
                            productId,
                            SpUtil.decodeDouble("latLocation"),
                            SpUtil.decodeDouble("lngLocation")
                        )
                    } else {
                        viewModel.showTaobaoLoginDialog(requireActivity(), true)
                    }
                } else {
                    viewModel.showTaobaoLoginDialog(requireActivity(), false)
                }
            }
        })
        viewModel.taobaoLoginSuccess.observe(requireActivity(), object : Observer<Boolean> {
            // Whatever Boolean arrives, the jump URL is requested for the last tapped productId.
            override fun onChanged(b: Boolean) {
                viewModel.getAvJumpUrl(productId, SpUtil.decodeDouble("latLocation"),SpUtil.decodeDouble("lngLocation"))
            }
        })
        viewModel.h5Mark.observe(this, object : Observer<String> {
            override fun onChanged(s: String?) {
                val intent = Intent(context, WebActivity::class.java)
                // The value is wrapped in double quotes as a flag parameter; for example vipUrl
                // "u" and s "x" give u?flag="x".
                intent.putExtra("url", "$vipUrl?flag=\"$s\"")
                startActivity(intent)
            }
        })
        viewModel.sofoJumpInfo.observe(this, object : Observer<SofoJumpBean> {
            override fun onChanged(bean: SofoJumpBean?) {
                // A null bean or a blank mini program URL opens nothing.
                if (bean != null && !bean.soFoMiniProgramUrl.isBlank())
                    WeChatUtil.getInstance(requireContext())
                        .startToMiniProgram(bean.soFoMiniProgramId, bean.soFoMiniProgramUrl)
            }
        })
        viewModel.DFSInfo.observe(requireActivity(), object : Observer<String?> {
            override fun onChanged(s: String?) {
                if (s == null) return
                // When the package is installed, the link opens as a VIEW-less intent carrying
                // only the data URI, in a new task; otherwise a fixed page opens with ACTION_VIEW.
                if (AppUpdateUtil.isInstallApp(requireContext(), "com.pscrow.retail.powersh")) {
                    var intent = Intent()
                    intent.data = Uri.parse(s)
                    intent.putExtra("", "")
                    val dfsUrl = "dfsUrl = $s"
                    System.out.print(dfsUrl)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                } else {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data =
                        Uri.parse("https://www.pgyer.com/DIj0")
                    startActivity(intent)
                }
            }
        })
        viewModel.dfsJumpInfo.observe(requireActivity(), object : Observer<DFSJumpBean?> {
            override fun onChanged(bean: DFSJumpBean?) {
                if (bean == null) return
                // jumpParam "2" opens the H5 URL; any other value opens the mini program, and only
                // when its id is not null.
                if (jumpParam == "2") {
                    bean.dfsH5Url?.let {
                        val intent = Intent(requireContext(), WebActivity::class.java)
                        intent.putExtra("url", it)
                        startActivity(intent)
                    }
                } else {
                    bean.dfsMiniProgramId?.let {
                        WeChatUtil.getInstance(requireContext())
                            .startToMiniProgram(it, bean.dfsMiniProgramUrl)
                    }
                }
            }
        })
        viewModel.zhiJumpInfo.observe(this, object : Observer<ZHIJumpBean?> {
            override fun onChanged(bean: ZHIJumpBean?) {
                if (bean == null) return
                // "1" does nothing, "2" opens the H5 page, "3" the mini program, and any other
                // value also does nothing.
                if (jumpParam == "1") {
                    return
                } else if (jumpParam == "2") {
                    bean.zhiBookH5Url?.let {
                        val intent = Intent(requireContext(), WebActivity::class.java)
                        intent.putExtra("url", it)
                        startActivity(intent)
                    }
                } else if (jumpParam == "3") {
                    bean.zhiBookMiniProgramId?.let {
                        WeChatUtil.getInstance(requireContext())
                            .startToMiniProgram(it, bean.zhiBookMiniProgramUrl)
                    }
                }
            }
        })
        viewModel.wphUrl.observe(this, object : Observer<VipShopUrlBean?> {
            override fun onChanged(bean: VipShopUrlBean?) {
                // The bean must not be null here; both its schema URL and mobile URL are passed
                // on.
                viewModel.jumpToWeiPinHui(
                    requireContext(),
                    bean!!.schemaUrl,
                    bean.mobileUrl
                )
            }
        })
    }

    private fun bannerClick(bannerList: List<BannerAvBean>) {
        mBinding.adBanner.setOnPageClickListener(object : BannerView.OnPageClickListener {
            override fun onPageClick(entry: BannerEntry<Any>?, position: Int) {
                if (bannerList[position].jumpType == null) return
                productId = bannerList[position].id
                jumpType = bannerList[position].jumpType
                jumpParam = bannerList[position].jumpParameter
                if (bannerList[position].jumpType != null && bannerList[position].jumpType == 20) {
                    (activity as MainActivity).startToYouzan(bannerList[position].jumpParameter)
                } else if (bannerList[position].jumpType != 24) {
                    viewModel.activeStartAction(
                        requireActivity(),
                        bannerList[position].jumpType!!,
                        bannerList[position].id,
                        "",
                        bannerList[position].jumpParameter,
                        true
                    )
                }
            }
        })
    }

    /**
     * Splits the list: items with jumpType 24 are ad slots marked itemType 1, whose parameter is
     * the ad id, and the rest are itemType 0; for example [A, ad "x", B] gives newBannerList [A,
     * B] and adId "x".
     */
    private fun initBanner(bannerList: List<BannerAvBean>) {
        if (bannerList.size == 0) {
            mBinding.banner.visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.bgTopColor).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.bgTopColorBottom).visibility = View.GONE
        } else {
            requireView().findViewById<ImageView>(R.id.bgTopColor).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.bgTopColorBottom).visibility = View.VISIBLE
            mBinding.banner.visibility = View.VISIBLE
        }
        if (bannerList.size == 0) {
            mBinding.banner.visibility = View.GONE
            return
        }
        //jumpType为24的项是广告位，其跳转参数为广告id
        val newBannerList = mutableListOf<BannerAvBean>()
        // When several ad slots exist, the last one's parameter wins.
        var adId: String = ""
        for (bean in bannerList) {
            if (bean.jumpType == 24) {
                adId = bean.jumpParameter
                bean.itemType = 1
            } else {
                bean.itemType = 0
                newBannerList.add(bean)
            }
        }
        mBinding.banner.setDatas(newBannerList)
            .setIntercept(false)
            .addBannerLifecycleObserver(this@LifeFragment)
            .start()
            .setIndicator(CircleIndicator(requireContext()))
        // The adapter gets the full list, ad slots included, so the slot can show the ad view once
        // it loads; it replaces the adapter set up by setDatas above.
        val mBannerMultipleAdapter = BannerMultipleAdapter(requireContext(), bannerList, null)
        mBinding.banner.adapter = mBannerMultipleAdapter
        mBinding.banner.setOnBannerListener(this).start()

        // Requests one banner ad sized 320 by 120 for adId; the callbacks below decide what the
        // banner shows.
        ShowAdManager.getInstance()
            .showBannerAd(requireActivity(),
                adId,
                320f,
                120f,
                object : ShowAdManager.BannerLoadListener {
                    override fun onSuccess(view: View) {
                        // If putting the ad view in throws, the banner falls back to the ordinary
                        // items only.
                        try {
                            mBannerMultipleAdapter.setAdView(view)
                            mBannerMultipleAdapter.notifyDataSetChanged()
                        } catch (e: Exception) {
                            mBannerMultipleAdapter.setDatas(newBannerList)
                            mBannerMultipleAdapter.notifyDataSetChanged()
                        }
                    }

                    override fun onFail() {
                        // With no ordinary items to fall back to, the whole banner is hidden and
                        // the failure is published through getAdBannerLoadFail.
                        if (newBannerList.isEmpty()) {
                            mBinding.banner.visibility = View.GONE
                            viewModel.adBannerLoadFail.value = true
                        } else {
                            mBannerMultipleAdapter.setDatas(newBannerList)
                            mBannerMultipleAdapter.notifyDataSetChanged()
                        }
                    }
                }, object : TTAdDislike.DislikeInteractionCallback {
                    override fun onShow() {
                    }

                    // When the user dismisses the ad, the banner is reset to the items that are
                    // not ad slots.
                    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                        //过滤掉广告位
                        val unionBannerList = mutableListOf<BannerAvBean>()
                        for (bean in newBannerList) {
                            if (bean.jumpType != 24) {
                                unionBannerList.add(bean)
                            }
                        }
                        mBinding.banner.setDatas(unionBannerList)
                    }

                    override fun onCancel() {
                    }
                })
    }

    /**
     * null id or parameter become the text "null" through toString; jumpType 20 goes to
     * MainActivity.startToYouzan, any other non-null type to activeStartAction, and a null item or
     * type does nothing.
     */
    override fun OnBannerClick(data: BannerAvBean?, position: Int) {
        productId = data?.id.toString()
        jumpType = data?.jumpType
        jumpParam = data?.jumpParameter.toString()
        if (data != null && data.jumpType != null) {
            if (jumpType == null || jumpType != 20) {
                viewModel.activeStartAction(
                    requireContext(),
                    data.jumpType!!,
                    data.id,
                    "",
                    data.jumpParameter,
                    true
                )
            } else {
                (activity as MainActivity).startToYouzan(jumpParam)
            }
        }
    }

    /**
     * On "updateCityName" it shows the stored city name and resolves cityId again; it does not
     * reload the list.
     */
    inner class MyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if ("updateCityName" == intent?.action) {
                limitCityNameLength(SpUtil.decodeString("cityNameFromLocation").toString())
                getLocationId()
            } else if ("scrollY" == intent?.action) {

            }
        }
    }

    //过长title显示为：x...xx
    fun limitCityNameLength(cityName: String) {
        // A blank name leaves the header as it is; names over 4 characters show the first
        // character, "..." and the last two, so a 5-character name "ABCDE" shows as "A...DE".
        if (cityName.isBlank()) return
        if (cityName.length > 4) {
            requireView().findViewById<TextView>(R.id.tvLocationCity).text =
                String.format(
                    "%s...%s",
                    cityName.substring(0, 1),
                    cityName.substring(cityName.length - 2, cityName.length)
                )
        } else {
            requireView().findViewById<TextView>(R.id.tvLocationCity).text = cityName
        }
    }

    /**
     * 根据定位的城市名确定城市id，并整理热门城市列表
     */
    private fun getLocationId() {
        val cityNameFromLocation = SpUtil.decodeString("cityNameFromLocation")
        val cityArrayData = SpUtil.decodeString("cityData")
        try {
            val cityArray = JSON.parseArray(cityArrayData, CityBean::class.java)
            if (cityArray != null && cityArray.size > 0) {
                mHotCities.clear()
                for (bean in cityArray) {
                    if (cityNameFromLocation == bean.name) {
                        SpUtil.encode("cityId", bean.id)
                        SpUtil.encode("cityLocationId", bean.id)
                    }
                    if (bean.name.contains("北京") ||
                        bean.name.contains("广州") ||
                        bean.name.contains("深圳") ||
                        bean.name.contains("天津") ||
                        bean.name.contains("成都") ||
                        bean.name.contains("武汉") ||
                        bean.name.contains("厦门") ||
                        bean.name.contains("上海") ||
                        bean.name.contains("青岛")
                    ) {
                        mHotCities.add(HotCity(bean.name, "", bean.id))
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private val tabLayoutLocation = IntArray(2)
    /**
     * Hot cities shown at the top of the city picker; getLocationId rebuilds it.
     */
    private val mHotCities: ArrayList<HotCity> = arrayListOf()

    /**
     * The header turns white 300 ms after the picker opens; the pick itself is handled by
     * CityPickListener.
     */
    private fun startToChooseCity() {
        Handler().postDelayed(object : Runnable {
            override fun run() {
                requireView().findViewById<LinearLayout>(R.id.homeHeadLayout)
                    .setBackgroundColor(Color.WHITE)
            }
        }, 300)
        CityPicker.from(activity)
            .enableAnimation(true)
            .setHotCities(mHotCities)
            .setOnPickListener(CityPickListener(this))
            .show()
    }

    var otherCity: Boolean = false
    private var appBarIsExpanded: Boolean = false

    /**
     * The filter buttons collapse the app bar before their dialog data is requested or their
     * dialog is shown; answers arrive through the observers set up in dataListener.
     */
    override fun onClick(v: View?) {
        clickView = v
        when (v?.id) {
            R.id.tvLocationCity -> {
                startToChooseCity()
            }
            R.id.allSortLayout -> {
                requireView().findViewById<AppBarLayout>(R.id.appbar).setExpanded(false)
                // The sort options come for the stored city and the current category, and
                // LifeSortDialogObserver shows them.
                viewModel.getDialogSort(
                    SpUtil.decodeString("cityId").toString(),
                    classificationId = sortId
                )
            }
            R.id.nearbyLayout -> {
                requireView().findViewById<AppBarLayout>(R.id.appbar).setExpanded(false)
                // LifeNearbyDialogObserver shows the returned areas.
                viewModel.getLifeMarketArea(SpUtil.decodeString("cityId").toString())
            }
            R.id.sortLayout -> {
                requireView().findViewById<AppBarLayout>(R.id.appbar).setExpanded(false)
                // The dialog is built after a 150 ms delay so the app bar can finish collapsing.
                requireView().findViewById<AppBarLayout>(R.id.appbar).postDelayed(ShowSortDialogRunnable(this, v!!), 150)
            }
            R.id.screenLayout -> {
                requireView().findViewById<AppBarLayout>(R.id.appbar).setExpanded(false)
                // This dialog is built 100 ms later, slightly sooner than the sort dialog.
                requireView().findViewById<FrameLayout>(R.id.screenLayout)
                    .postDelayed(
                        ShowScreenDialogRunnable(
                            this,
                            v!!
                        ), 100
                    )
            }
            R.id.searchLayout -> {
                val intent = Intent()
                intent.setClass(requireContext(), LifeSearchActivity::class.java)
                // The stored profit rate is passed to the search screen as a Serializable extra.
                intent.putExtra("profit", SpUtil.decodeFloat("lifeProfit") as Serializable)
                startActivity(intent)
            }
        }
    }

    var districtText = ""
    var regionText = ""

    //参数初始化
    fun setParamNull(isSameCity: Boolean) {
        subCategory = ""
        sortType = null
        filterType = null
        upper = null
        lower = null
        regionId = null
        districtId = null
        radii = null
        page = 1
        pageIndexToList = null
        requireView().findViewById<TextView>(R.id.tvAllSort).text = "全部分类"
        if (isSameCity) {
            requireView().findViewById<TextView>(R.id.tvNearby).text = "附近"
            nearbyLeftTextList[requireView().findViewById<ViewPager>(R.id.viewPager).currentItem] =
                "附近"
            nearbyRightTextList[requireView().findViewById<ViewPager>(R.id.viewPager).currentItem] =
                "附近"
            for (i in nearbyLeftTextList.indices) {
                nearbyLeftTextList[i] = "附近"
            }
            for (i in nearbyRightTextList.indices) {
                nearbyRightTextList[i] = "附近"
            }
        } else {
            nearbyLeftTextList[requireView().findViewById<ViewPager>(R.id.viewPager).currentItem] =
                "热门商圈"
            nearbyRightTextList[requireView().findViewById<ViewPager>(R.id.viewPager).currentItem] =
                "热门商圈"
            requireView().findViewById<TextView>(R.id.tvNearby).text = "热门商圈"
            for (i in nearbyLeftTextList.indices) {
                nearbyLeftTextList[i] = "热门商圈"
            }
            for (i in nearbyRightTextList.indices) {
                nearbyRightTextList[i] = "热门商圈"
            }
        }
        requireView().findViewById<TextView>(R.id.tvSort).text = "智能排序"
        requireView().findViewById<TextView>(R.id.tvScreen).text = "筛选"
        for (i in categoryIdList.indices) {
            categoryIdList[i] = ""
        }
        for (i in sortTypeList.indices) {
            sortTypeList[i] = 1
        }
        for (i in sortTextList.indices) {
            sortTextList[i] = "智能排序"
        }
        for (i in allSortTextList.indices) {
            allSortTextList[i] = "全部分类"
        }
        for (i in requestOnceTimeList.indices) {
            requestOnceTimeList[i] = true
        }
    }

    /**
     * 让当前页的列表按当前的筛选条件请求第一页数据
     */
    fun getShopList(position: Int = requireView().findViewById<ViewPager>(R.id.viewPager).currentItem) {
        // The default position is read from the ViewPager on each call; with no pages nothing is
        // sent. The page always loads page 1 with the current filter fields and false as the final
        // flag.
        if (fragmentList.size == 0
            || requireView().findViewById<ViewPager>(R.id.viewPager) == null
        ) return
        (fragmentList[position] as LifeListFragment).getShopList(
            sortId,
            categoryIdList[position],
            sortType,
            filterType,
            upper,
            lower,
            null,
            SpUtil.decodeString("cityId"),
            regionId,
            districtId,
            SpUtil.decodeDouble("lngLocation"),
            SpUtil.decodeDouble("latLocation"),
            radii,
            null,
            dealType,
            null,
            1,
            false
        )
    }

    /**
     * 处理appbar折叠与展开状态
     */
    fun appBarNotExpandUI() {
        // Collapsed look: white header, tab bar and title bar, light search box, and dark city
        // text and icons; appBarExpandUI undoes each of these.
        requireView().findViewById<LinearLayout>(R.id.homeHeadLayout).setBackgroundColor(Color.WHITE)
        requireView().findViewById<MyTabLayout>(R.id.sortTabLayout)
            .setBackgroundResource(R.color.white)
        requireView().findViewById<LinearLayout>(R.id.sortTitleLayout)
            .setBackgroundResource(R.color.white)
        requireView().findViewById<TextView>(R.id.searchLayout).setBackgroundResource(R.drawable.drawable_search_f7)
        requireView().findViewById<TextView>(R.id.tvLocationCity).setTextColor(requireContext().resources.getColor(R.color.color_373737))
        requireView().findViewById<TextView>(R.id.tvLocationCity).setCompoundDrawablesRelativeWithIntrinsicBounds(
            requireActivity().resources.getDrawable(R.drawable.icon_navbar_locate_dark),
            null,
            requireActivity().resources.getDrawable(R.drawable.icon_navbar_locate_dropdown_dark),
            null
        )
    }

    /**
     * Expanded look: clear tab and title bars, a white search box on the pink header, and white
     * city text with light icons.
     */
    fun appBarExpandUI() {
        requireView().findViewById<MyTabLayout>(R.id.sortTabLayout)
            .setBackgroundResource(R.color.transparent)
        requireView().findViewById<LinearLayout>(R.id.sortTitleLayout)
            .setBackgroundResource(R.color.transparent)
        requireView().findViewById<TextView>(R.id.searchLayout).setBackgroundResource(R.drawable.bg_normal_15_white)
        requireView().findViewById<LinearLayout>(R.id.homeHeadLayout)
            .setBackgroundColor(requireActivity().resources.getColor(R.color.pinkTheme))
        requireView().findViewById<TextView>(R.id.tvLocationCity).setTextColor(requireContext().resources.getColor(R.color.white))
        requireView().findViewById<TextView>(R.id.tvLocationCity).setCompoundDrawablesRelativeWithIntrinsicBounds(
            requireActivity().resources.getDrawable(R.drawable.icon_navbar_locate_light),
            null,
            requireActivity().resources.getDrawable(R.drawable.icon_navbar_locate_dropdown_light),
            null
        )
    }
}
