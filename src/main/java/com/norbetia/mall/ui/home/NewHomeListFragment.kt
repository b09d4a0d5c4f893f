/*
 * Builds a home tab as a two-column product list whose header view holds the banner, an activity
 * grid, the limited-discount and group-buy strips and a category pager, all filled from
 * HomeViewModel LiveData. initView first sets up the adapters and the header. loadHomePageData
 * then sends the view model requests and registers observers that fill each section as results
 * arrive. The product list pages through page and the goodsPageIndex cursor; the feed-ad observer
 * and pull-to-refresh reset both to the first page, and bottomListLoadComplete holds back the next
 * page until the previous one has come back. Taps on the banner, activity grid, image dialog and
 * product list store productId, jumpType and jumpParam in fields, and later observers such as
 * avJumpUrl and taobaoStatus read them to decide where to go.
 */
package com.norbetia.mall.ui.home

import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.ViewPager

import com.dravevel.mvvm.utils.SpUtil
import com.ali.auth.third.ui.context.CallbackContext
import com.alibaba.baichuan.trade.biz.login.AlibcLogin
import com.arjinmc.recyclerviewdecoration.RecyclerViewGridSpaceItemDecoration
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.LogUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.lxj.xpopup.XPopup
import com.norbetia.mall.R
import com.norbetia.mall.databinding.NewHomeListFragmentBinding
import com.norbetia.mall.manager.ShowAdManager
import com.norbetia.mall.manager.UIUtils
import com.norbetia.mall.network.entity.BannerAvBean
import com.norbetia.mall.network.entity.ContentDetail
import com.norbetia.mall.network.entity.Detail
import com.norbetia.mall.network.entity.GoodDetailBean
import com.norbetia.mall.network.entity.HomeSortListBean
import com.norbetia.mall.network.entity.LimitDiscountBean
import com.norbetia.mall.ui.MainActivity
import com.norbetia.mall.ui.MyFragment
import com.norbetia.mall.ui.WebActivity
import com.norbetia.mall.ui.dialog.ImageDialog
import com.norbetia.mall.ui.home.adapter.BannerMultipleAdapter
import com.norbetia.mall.ui.home.adapter.HomeActiveAdapter
import com.norbetia.mall.ui.home.adapter.HomeAdapter
import com.norbetia.mall.ui.home.adapter.ViewPagerAdapter
import com.norbetia.mall.ui.navigation.SortFragment
import com.norbetia.mall.utils.AppUpdateUtil
import com.norbetia.mall.utils.DisplayUtil
import com.norbetia.mall.utils.WeChatUtil
import com.norbetia.mall.utils.config.TTAdManagerHolder
import com.norbetia.mall.widget.MyTabLayout
import com.norbetia.mall.widget.SnapUpCountDownTimerView
import com.norbetia.mall.widget.WrapContentHeightViewPager
import com.norbetia.mall.ui.home.adapter.HomePopularizeAdapter
import com.rd.utils.DensityUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Hosts one home tab. newInstance passes the tab's id and index as arguments, and banner taps
 * arrive through OnBannerClick because the fragment is its own OnBannerListener.
 */
class NewHomeListFragment : MyFragment<HomeViewModel, NewHomeListFragmentBinding>(),
    OnBannerListener<BannerAvBean> {

    /**
     * Adapter of the bottom product list. It also carries the inflated header, so every header
     * section scrolls inside this list.
     */
    internal lateinit var mHomeBottomAdapter: HomeAdapter
    private lateinit var mHomeActiveAdapter: HomeActiveAdapter

    /**
     * Both strips use HomePopularizeAdapter, with 0 for limited discount and 1 for group buy. Each
     * stays null when the header lacks the matching RecyclerView.
     */
    private var mHomePopularizeAdapter: HomePopularizeAdapter? = null
    private var mHomeCollageAdapter: HomePopularizeAdapter? = null

    /**
     * Header views, bound in addHeaderView and null until then.
     */
    var sortTabLayout: MyTabLayout? = null
    var vpSortDetail: WrapContentHeightViewPager? = null
    var line: View? = null
    var bannerLayout: RelativeLayout? = null
    var rlIndicator: RelativeLayout? = null

    /**
     * Tab position read from the "index" argument in initView.
     */
    private var pageIndex = 0
    private var isAddFeed = true  //feed广告一页一页的加
    /**
     * Set to true when a product page arrives and to false when the next page is requested, so the
     * bottom-scroll check asks for at most one page at a time.
     */
    private var bottomListLoadComplete = false  //底部数据加载完毕不能再次加载
    private var imageDialog: ImageDialog? = null
    var rvActive: RecyclerView? = null

    /**
     * Feed ad slot id taken from the first csjAdList entry. It stays empty when none is returned,
     * and addFeedView uses it as the code id.
     */
    private var csjListId = ""
    /**
     * Paging cursor returned with each product page and sent with the next request. It is cleared
     * to empty whenever page goes back to 1.
     */
    private var goodsPageIndex = ""
    private var jumpUrl = ""
    var refreshLayout: RefreshLayout? = null
    private var mTTFeedAdNative: TTAdNative? = null
    internal var mTTFeedAd: TTNativeExpressAd? = null
    private var productId = ""
    /**
     * Jump type of the last tapped item; the avJumpUrl observer routes on it.
     */
    var jumpType: Int? = null
    private var detailInfo: Detail? = null
    /**
     * Allows the indicator track to be sized only once in initViewPager; onDestroyView sets it
     * back to true.
     */
    private var isFirstAdd = true
    private var pageId = ""
    /**
     * Records which section the last tap came from, as one of the CLICK_ constants.
     */
    var clickType = 0
    private val sortDetailList = ArrayList<HomeSortListBean>()
    var topLayout: LinearLayout? = null
    /**
     * Tab titles, one per category in sortDetailList order, rebuilt on each homeSortList emission.
     */
    private var sortTitles = arrayOf<String>()
    /**
     * Set by each tap. The h5Mark, dfsJumpInfo and zhiJumpInfo observers read it, so a tap must
     * have set it before they fire.
     */
    private lateinit var jumpParam: String
    var fragmentList: ArrayList<Fragment> = ArrayList<Fragment>()
    var topThemeLayout: LinearLayout? = null
    private var headLayout: View? = null
    /**
     * Product page number, starting at 1. Load-more and the bottom-scroll check both increment it;
     * page 1 replaces the list, and later pages are appended.
     */
    private var page = 1
    /**
     * Last limited-discount page, discount types and group-buy page received. Strip taps pass them
     * on as extras, and they are null until their observers store them.
     */
    private var limitDiscountList: GoodDetailBean? = null
    private var limitDiscountTypeList: ArrayList<LimitDiscountBean>? = null
    private var collageList: GoodDetailBean? = null
    var collageLayout: CardView? = null
    var limitDiscountLayout: CardView? = null
    var tvDiscountDay: TextView? = null
    var countDownTimerView: SnapUpCountDownTimerView? = null
    var rvLimitBuy: RecyclerView? = null
    var rvCollage: RecyclerView? = null
    var tvToSaleList: TextView? = null
    var tvCollageMore: TextView? = null
    /**
     * Set from the tapped product's tbkProduct url on each product tap.
     */
    private lateinit var taobaoUrl: String
    private var skeletonScreen: SkeletonScreen? = null

    private var isFirstLoad = true

    companion object {
        /**
         * Creates a tab fragment with its category id and position stored in arguments; initView
         * reads them back through requireArguments.
         */
        fun newInstance(id: String, index: Int): NewHomeListFragment {
            val args = Bundle()
            val fragment = NewHomeListFragment()
            args.putString("id", id)
            args.putInt("index", index)
            fragment.arguments = args
            return fragment
        }

        /**
         * Values for clickType, naming the part of the screen a tap came from.
         */
        const val CLICK_AV = 2
        const val CLICK_BANNER = 1
        const val CLICK_LIST = 3
    }

    /**
     * The order of calls matters. initRecyclerView inflates the header and binds its views, and
     * initSaleLayout, tabLayoutConfig, loadHomePageData and setGrayTheme all use those views, so
     * they must run after it. The cast means the fragment must be hosted by MainActivity.
     */
    override fun initView(savedInstanceState: Bundle?) {
        shareViewModel()
        mTTFeedAdNative = TTAdManagerHolder.get().createAdNative(activity)
        pageIndex = requireArguments().getInt("index")
        pageId = requireArguments().getString("id").toString()
        initRecyclerView()
        initSaleLayout()
        refreshListener()
        loadHomePageData()
        tabLayoutConfig()
        scrollListener()
        if ((activity as MainActivity).themeStatus == true) {
            setGrayTheme()
        }
    }

    /**
     * Items with jumpType 24 are ad slots. Their jumpParameter becomes the ad id passed to
     * ShowAdManager and they stay out of newList, while every other item is marked itemType 0 and
     * kept. Example: types 3, 24, 5 give a newList of the two plain items, and jumpParams comes
     * from the middle item; with several type-24 items, the last one's parameter is used.
     */
    private fun initBanner(bannerList: List<BannerAvBean>) {
        // The banner view exists only once addHeaderView has inflated the header.
        if (headLayout == null) {
            return
        }
        val banner by lazy {
            headLayout!!.findViewById<Banner<BannerAvBean, BannerMultipleAdapter>>(R.id.banner)
        }
        if (bannerList.isEmpty()) {
            banner.visibility = View.GONE
            return
        }
        var jumpParams = ""
        val newList = ArrayList<BannerAvBean>()
        bannerList.forEach { bean ->
            bean.jumpType.let {
                if (it != 24) {
                    bean.itemType = 0
                    newList.add(bean)
                } else {
                    jumpParams = bean.jumpParameter
                    bean.itemType = 1
                }
            }
        }
        // The banner is first started on the plain items, then given a new adapter built on the
        // full list, which includes the ad slot.
        banner.setDatas(newList).setIntercept(false)
            .addBannerLifecycleObserver(this).start().indicator = CircleIndicator(requireContext())
        val adapter = BannerMultipleAdapter(requireContext(), bannerList, null)
        banner.setAdapter(adapter)
        banner.setOnBannerListener(this).start()
        // Requests a 320 by 120 banner ad. On success the ad view goes into the adapter; on
        // failure, or when the user picks a dislike reason, the banner falls back to the plain
        // items.
        ShowAdManager.getInstance().showBannerAd(requireActivity(), jumpParams,
            320f, 120f, object : ShowAdManager.BannerLoadListener {
                override fun onSuccess(view: View) {
                    // If handing over the ad view throws, the banner shows only the plain items.
                    try {
                        adapter.setAdView(view)
                        adapter.notifyDataSetChanged()
                        Log.e("banner", "view 加载成功  $view")
                    } catch (e: Exception) {
                        adapter.setDatas(newList)
                        adapter.notifyDataSetChanged()
                    }
                }

                override fun onFail() {
                    // Without plain items there is nothing to show, so the banner is hidden
                    // and the failure is reported to the view model.
                    if (newList.isEmpty()){
                        banner.visibility = View.GONE
                        viewModel.adBannerLoadFail.value = true
                        return
                    }
                    Log.e("banner", "view 失败")
                    adapter.setDatas(newList)
                    adapter.notifyDataSetChanged()
                }
            }, object : TTAdDislike.DislikeInteractionCallback {
                override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                    banner.setDatas(newList)
                }

                override fun onCancel() {}
                override fun onRefuse() {}
            })
    }

    //轮播图点击
    override fun OnBannerClick(data: BannerAvBean?, position: Int) {
        // Nothing happens unless checkLogin passes. The item's id, jumpType and jumpParameter go
        // into fields so that later observers act on this tap. jumpType 24 and null do nothing, 20
        // goes to startToYouzanMini, and any other type goes to activeStartAction.
        if (!checkLogin()) return
        clickType = CLICK_BANNER
        productId = data?.id.toString()
        jumpType = data?.jumpType
        jumpParam = data?.jumpParameter.toString()
        if (data != null) {
            when (jumpType) {
                24 -> {} //广告条目，此处不跳转
                null -> {}
                20 -> {
                    viewModel.startToYouzanMini(requireActivity(), jumpParam)
                }
                else -> viewModel.activeStartAction(
                    this@NewHomeListFragment.requireContext(),
                    data.jumpType!!, data.id, "", data.jumpParameter, true
                )
            }
        }
    }

    /**
     * Saturation 0 turns every color to its gray level. Because the paint is set on the hardware
     * layer of topThemeLayout, the filter covers that layout and all its children.
     */
    fun setGrayTheme() {
        val paint = Paint()
        val cm = ColorMatrix()
        cm.setSaturation(0F) //灰度
        paint.colorFilter = ColorMatrixColorFilter(cm)
        topThemeLayout?.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The category pages leave with the view, as their pager lives in the list's header, and the
     * view built again sizes its indicator afresh.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        vpSortDetail?.adapter = null
        isFirstAdd = true
    }

    /**
     * Lays a shimmer placeholder over the refresh layout. The homeSortList observer hides it and
     * sets skeletonScreen to null once categories arrive.
     */
    private fun initPreViewLayout() {
        //初始化骨架
        skeletonScreen = Skeleton.bind(mBinding.refreshLayout)
            .load(R.layout.activity_view_skeleton)
            .duration(2000)
            .color(R.color.shimmer_color)
            .angle(0)
            .show()
    }

    /**
     * Sizes the category tabs in screen-adapted units and puts a divider between tabs. The first
     * child of sortTabLayout is cast to LinearLayout, so addHeaderView must have bound
     * sortTabLayout before this runs.
     */
    private fun tabLayoutConfig() {
        sortTabLayout?.setTabIndicatorWidth(AdaptScreenUtils.pt2Px(8f))
        sortTabLayout?.setTextSelectedBold(true)
        sortTabLayout?.setTabTextSize(
            AdaptScreenUtils.pt2Px(7.5f),
            AdaptScreenUtils.pt2Px(7.5f)
        )
        val layout = sortTabLayout?.getChildAt(0) as LinearLayout
        layout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE)
        layout.dividerDrawable = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.drawable_tab_line
        )
        layout.dividerPadding = 30
        sortTabLayout?.setTabWidth()
    }

    /**
     * Pull-to-refresh goes back to page 1 with an empty cursor and asks again for banner slots 0
     * and 1 and for the feed ad id. The product list itself reloads through the csjAdList observer
     * once the ad id returns. The two strips reload only when their stored flags are true, and the
     * host's scroll listener is told, if one is set.
     */
    private fun refreshListener() {
        setRefreshAnim(mBinding.refreshLayout, false)
        mBinding.refreshLayout.setOnRefreshListener { layout ->   //下拉刷新
            refreshLayout = layout
            page = 1
            goodsPageIndex = ""

            viewModel.getBannerAv(0)
            viewModel.getBannerAv(1)

            viewModel.getCsjAd(8)
            if (SpUtil.decodeBoolean("youzanLimitDiscountIsOpen") == true) {
                viewModel.getLimitDiscount()
            }
            if (SpUtil.decodeBoolean("youzanCollageIsOpen") == true) {
                viewModel.getCollageList(1)
            }
            scrollListener?.onRefreshListener()
        }
    }

    //配置viewPagerItem
    private fun initViewPager() {
        fragmentList.clear()

        val appExamModel = SpUtil.decodeBoolean("appExamModel")

        //设置vpAdapter数据
        for (list in sortDetailList) {
            // A separate copy of the button list for each SortFragment.
            val butList = ArrayList<ContentDetail>()
            butList.addAll(list.buttonList)
            fragmentList.add(SortFragment.newInstance(list.categoryId, butList))
        }
        if (appExamModel == true) {
            // Any exception in this block is ignored, and the rest of the pager setup still runs.
            try {
                sortTabLayout?.visibility = View.GONE
                vpSortDetail?.setPadding(0, DensityUtils.dpToPx(10), 0, 0)
                if (fragmentList.isNotEmpty()) {
                    val showFragment = ArrayList<Fragment>()
                    showFragment.add(fragmentList[0])
                    fragmentList.clear()
                    fragmentList.addAll(showFragment)
                    // Keeps only the first title, matching the single page left.
                    sortTitles = arrayOf<String>() + sortTitles[0]
                }
                rlIndicator?.visibility = View.GONE
                val banner =
                    requireView().findViewById<Banner<BannerAvBean, BannerMultipleAdapter>>(R.id.banner)

                val bannerParams =
                    banner.layoutParams as LinearLayout.LayoutParams
                bannerParams.setMargins(
                    DensityUtils.dpToPx(10),
                    0,
                    DensityUtils.dpToPx(10),
                    DensityUtils.dpToPx(10)
                )
                requireView().findViewById<Banner<BannerAvBean, BannerMultipleAdapter>>(R.id.banner).layoutParams =
                    bannerParams
            } catch (e: Exception) {

            }
        }
        // The indicator track gets a width of 10dp per page, set only on the view's first call.
        // Example: 4 categories give a 40dp track.
        if (isFirstAdd) {
            rlIndicator?.layoutParams?.width = fragmentList.size * DisplayUtil.dp2px(requireContext(), 10f)
            isFirstAdd = false
        }
        // The category pages use childFragmentManager, so they belong to this fragment.
        val sadapter = ViewPagerAdapter(childFragmentManager, fragmentList, sortTitles!!)
        // Keeps every category page alive, so swiping does not recreate pages; with 5 categories
        // the limit is 5.
        vpSortDetail?.offscreenPageLimit = fragmentList.size
        vpSortDetail?.adapter = sadapter
        sortTabLayout?.setupWithViewPager(vpSortDetail)
        // The last selected page. The listener keeps it between calls to tell which way the pager
        // moved.
        var savePageIndex = 0
        vpSortDetail?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                //position为选中的页数
                vpSortDetail?.requestLayout()
                val lineWidth = line?.width
                line?.let {
                    // Moving right, or staying, animates the line from where it is to lineWidth ×
                    // position. Example: with a 40 px line, going from page 1 to page 3 ends at
                    // 120 px.
                    if (position >= savePageIndex) {  //position页的页数 ；savePageIndex的上一页的页数
                        ObjectAnimator.ofFloat(it, "translationX", lineWidth!!.toFloat() * position)  //push right
                            .setDuration(500).start()
                    } else if (position > 0) {
                        ObjectAnimator.ofFloat(
                            it,
                            "translationX",
                            lineWidth!!.toFloat() * position,
                            lineWidth * position.toFloat() - 1 //pull left
                        ).setDuration(500).start()
                    } else {
                        //positon 等于0 ，就是最左边
                        ObjectAnimator.ofFloat(it, "translationX", 0F)
                            .setDuration(500).start()
                    }
                }
                savePageIndex = position

            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * Splits the time from now until data.endTime into whole days, hours, minutes and seconds.
     * Days go to tvDiscountDay and the rest to the count-down view. Both times are formatted to
     * second precision and parsed back, so milliseconds drop out before the subtraction.
     */
    private fun initCountDown(data: LimitDiscountBean) {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val startTime = dateFormat.format(data.endTime)
        val endTime = dateFormat.format(System.currentTimeMillis())

        val startDate: Date
        val endDate: Date
        var day: Int
        var hour: Int
        var min: Int
        var second: Int

        val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        var diff: Long
        try {
            startDate = sdf.parse(startTime) as Date
            endDate = sdf.parse(endTime) as Date
            diff = startDate.time - endDate.time
            // Example: 1 day 2 h 3 min 4 s remaining is a diff of 93,784,000 ms. That gives 26
            // whole hours and day 1, then hour 26 − 24 = 2, min 1563 − 1440 − 120 = 3, and second
            // 4.
            day = (diff / (60 * 60 * 1000) / 24).toInt()
            hour = (diff / (60 * 60 * 1000) - day * 24).toInt()
            min = (diff / (60 * 1000) - day * 24 * 60 - hour * 60).toInt()
            second =
                (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60).toInt()

            Log.e("tag", "day =$day")
            Log.e("tag", "hour =$hour")
            Log.e("tag", "min =$min")
            Log.e("tag", "second =$second")

            tvDiscountDay?.text = day.toString()
            if (hour > 24) {
                hour = 24
            }
            if (min > 60) {
                min = 60
            }
            if (second > 60) {
                second = 60
            }
            countDownTimerView?.setTime(hour, min, second)
            countDownTimerView?.start()
            // When the hours run out and days remain, the day count drops by one and a fresh
            // 23:59:59 starts; at day 0 the timer stops. Example: 2 days 1 h shows 2, then 1 with
            // 23:59:59 after that hour, then 0 with 23:59:59.
            countDownTimerView?.setOnCountDownCompleteListener(object :
                    SnapUpCountDownTimerView.CountDownCompleteListener {
                    override fun onFinish() {
                        LogUtils.d("活动结束")
                        if (day > 0) {
                            day--
                            tvDiscountDay?.text = day.toString()
                            countDownTimerView?.setTime(23, 59, 59)
                            countDownTimerView?.start()
                        }
                    }
                })

        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }

    /**
     * Hides each strip only when its stored flag equals false. Every tap in a strip, on the header
     * link or on any item, opens CollageAndDiscountActivity with that strip's type and the list
     * data last received.
     */
    private fun initSaleLayout() {
        val limitIsOpen = SpUtil.decodeBoolean("youzanLimitDiscountIsOpen")
        val collageIsOpen = SpUtil.decodeBoolean("youzanCollageIsOpen")
        if (limitIsOpen == false) {
            limitDiscountLayout?.visibility = View.GONE
        }
        if (collageIsOpen == false) {
            collageLayout?.visibility = View.GONE
        }

        tvToSaleList?.setOnClickListener {
            val intent = Intent(requireContext(), CollageAndDiscountActivity::class.java)
            intent.putExtra("type", CollageAndDiscountActivity.TYPE_LIMIT_DISCOUNT)
            intent.putExtra("listInfo", limitDiscountTypeList)
            intent.putExtra("data", limitDiscountList)
            startActivity(intent)
        }
        tvCollageMore?.setOnClickListener {
            val intent = Intent(requireContext(), CollageAndDiscountActivity::class.java)
            intent.putExtra("type", CollageAndDiscountActivity.TYPE_COLLAGE)
            intent.putExtra("data", collageList)
            startActivity(intent)
        }
        rvLimitBuy?.let {
            val manager = LinearLayoutManager(requireContext())
            manager.orientation = LinearLayoutManager.HORIZONTAL
            it.layoutManager = manager
            mHomePopularizeAdapter = HomePopularizeAdapter(0)
            it.adapter = mHomePopularizeAdapter
        }
        mHomePopularizeAdapter?.loadMoreModule?.isAutoLoadMore = true
        mHomePopularizeAdapter?.loadMoreModule?.isEnableLoadMoreIfNotFullPage = false
        mHomePopularizeAdapter?.loadMoreModule?.enableLoadMoreEndClick = true
        mHomePopularizeAdapter?.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(requireContext(), CollageAndDiscountActivity::class.java)
            intent.putExtra("type", CollageAndDiscountActivity.TYPE_LIMIT_DISCOUNT)
            intent.putExtra("listInfo", limitDiscountTypeList)
            intent.putExtra("data", limitDiscountList)
            startActivity(intent)
        }
        rvCollage?.let {
            val manager = LinearLayoutManager(requireContext())
            manager.orientation = LinearLayoutManager.HORIZONTAL
            it.layoutManager = manager
            mHomeCollageAdapter = HomePopularizeAdapter(1)
            it.adapter = mHomeCollageAdapter
        }
        mHomeCollageAdapter?.loadMoreModule?.isAutoLoadMore = true
        mHomeCollageAdapter?.loadMoreModule?.isEnableLoadMoreIfNotFullPage = false
        mHomeCollageAdapter?.loadMoreModule?.enableLoadMoreEndClick = true
        mHomeCollageAdapter?.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(requireContext(), CollageAndDiscountActivity::class.java)
            intent.putExtra("type", CollageAndDiscountActivity.TYPE_COLLAGE)
            intent.putExtra("data", collageList)
            startActivity(intent)
        }
    }

    /**
     * The product adapter is created before addHeaderView because the header is attached to it;
     * the activity grid below then uses header views bound there. Two triggers fetch new pages,
     * the adapter's load-more callback and the bottom-edge scroll check, and both increment page
     * and call getGoodList.
     */
    private fun initRecyclerView() {
        mHomeBottomAdapter = HomeAdapter()

        mHomeBottomAdapter.loadMoreModule.isAutoLoadMore = true
        mHomeBottomAdapter.loadMoreModule.isEnableLoadMore = false
        mHomeBottomAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        mHomeBottomAdapter.loadMoreModule.enableLoadMoreEndClick = true

        addHeaderView()
        // Moves to the next page and clears bottomListLoadComplete, so the scroll check waits
        // until this page comes back.
        mHomeBottomAdapter.loadMoreModule.setOnLoadMoreListener {
            page++
            isAddFeed = true
            getGoodList()
            bottomListLoadComplete = false
        }

        mHomeBottomAdapter.setOnItemClickListener { adapter, view, position ->

            clickType = CLICK_LIST
            // Every product is expected to carry an id. The tap stores the id, both links and the
            // whole item for later observers.
            val item = mHomeBottomAdapter.getItem(position)
            productId = item.id!!
            taobaoUrl = item.tbkProduct?.url.toString()
            jumpUrl = item.jumpUrl.toString()
            detailInfo = item

            // platformType 11 opens a WeChat mini program after login, at a path built from
            // jumpPageUrl and alias; for example, p/goods and ab12 give p/goods.html?alias=ab12.
            // Other platforms go through startAction.
            if (item.platformType == 11) {
                if (!checkLogin()) return@setOnItemClickListener
                val url = item.jumpPageUrl + ".html?" + "alias=" + item.alias
                WeChatUtil.getInstance(requireActivity())
                    .startToMiniProgram("YOUR_MINI_PROGRAM_ID", url)
            } else {
                viewModel.startAction(requireActivity(), item)
            }
        }

        mBinding.rvGoodList.run {
            // Two columns, with each item keeping its own height.
            layoutManager = StaggeredGridLayoutManager(2, LinearLayout.VERTICAL)
            adapter = mHomeBottomAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    //滑到底部加载下一页
                    if (!recyclerView.canScrollVertically(1) && bottomListLoadComplete) {
                        page++
                        isAddFeed = true
                        getGoodList()
                        bottomListLoadComplete = false
                    }
                }
            })
        }
        mHomeActiveAdapter = HomeActiveAdapter()
        rvActive?.run {
            // 8dp gaps between grid cells, horizontally and vertically.
            addItemDecoration(
                RecyclerViewGridSpaceItemDecoration.Builder(context)

                    .marginHorizontal(DisplayUtil.dp2px(requireContext(), 8f))
                    .marginVertical(DisplayUtil.dp2px(requireContext(), 8f))

                    .create()
            )
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = mHomeActiveAdapter
        }
        mHomeActiveAdapter.setOnItemClickListener { adapter, view, position ->
            val contentDetail = mHomeActiveAdapter.getItem(position)
            clickType = CLICK_AV
            productId = contentDetail.id.toString()
            jumpType = contentDetail.jumpType
            jumpParam = contentDetail.jumpParameter
            // jumpType 20 goes to the Youzan store after a login check; every other type is handed
            // to activeStartAction, and a tap without a jumpType is ignored.
            if (jumpType == null) return@setOnItemClickListener
            if (jumpType == 20) {
                if (!checkLogin()) return@setOnItemClickListener
                (activity as MainActivity).startToYouzan(
                    jumpParam
                )
            } else {
                viewModel.activeStartAction(
                    this@NewHomeListFragment.requireContext(),
                    contentDetail.jumpType!!, contentDetail.id, "", contentDetail.jumpParameter, true
                )
            }
        }
    }

    /**
     * Inflates header_home_top without a parent, binds its views to fields and hands the header to
     * the product adapter. Every later use of those fields depends on this having run.
     */
    private fun addHeaderView() {
        headLayout = LayoutInflater.from(requireContext()).inflate(R.layout.header_home_top, null)
        headLayout?.run {
            limitDiscountLayout = findViewById(R.id.limitDiscountLayout)
            collageLayout = findViewById(R.id.collageLayout)
            tvToSaleList = findViewById(R.id.tvToSaleList)
            bannerLayout = findViewById(R.id.bannerLayout)
            sortTabLayout = findViewById(R.id.sortTabLayout)
            vpSortDetail = findViewById(R.id.vpSortDetail)
            rlIndicator = findViewById(R.id.rlIndicator)
            rvActive = findViewById(R.id.rvActive)
            topThemeLayout = findViewById(R.id.topThemeLayout)
            rvCollage = findViewById(R.id.rvCollage)
            rvLimitBuy = findViewById(R.id.rvLimitBuy)
            tvToSaleList = findViewById(R.id.tvToSaleList)
            tvCollageMore = findViewById(R.id.tvCollageMore)
            countDownTimerView = findViewById(R.id.countDownTimerView)
            tvDiscountDay = findViewById(R.id.tvDiscountDay)
            line = findViewById(R.id.line)
            vpSortDetail = findViewById(R.id.vpSortDetail)
            sortTabLayout = findViewById(R.id.sortTabLayout)
            topLayout = findViewById(R.id.topLayout)
            mHomeBottomAdapter.addHeaderView(this)
        }
    }

    /**
     * Passes activity results on to the auth SDK's CallbackContext so its login flow can complete.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        CallbackContext.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Sends the first requests, then registers one observer per view model stream. Banner slots 0,
     * 1 and 6 are requested, the strips only when their stored flags are true, and the product
     * list only indirectly, through csjAdList. The observers fill header sections, start jumps
     * based on the fields a tap stored, and page the product list.
     */
    private fun loadHomePageData() {

        //home lg-banner
        viewModel.getBannerAv(0)

        //home lg-右下
        viewModel.getBannerAv(1)

        //home lg-分享有礼
        viewModel.getBannerAv(6)

        if (SpUtil.decodeBoolean("youzanLimitDiscountIsOpen") == true) {
            viewModel.getLimitDiscount()
        }
        if (SpUtil.decodeBoolean("youzanCollageIsOpen") == true) {
            viewModel.getCollageList(1)
        }

        // Observers are bound to the view's lifecycle, so those of a destroyed view go with it.
        viewModel.limitDiscountTypeList.observe(viewLifecycleOwner) {
            // Only the first discount type counts; an empty list, or a first entry marked invalid,
            // hides the strip. Otherwise its name labels the link, its end time drives the
            // count-down, and its id fetches page 1 of its goods.
            if (it.isNullOrEmpty()) {
                limitDiscountLayout?.visibility = View.GONE
                return@observe
            }
            if (it[0].valid == false) {
                limitDiscountLayout?.visibility = View.GONE
                return@observe
            }
            limitDiscountTypeList = it
            tvToSaleList?.text = it[0].name

            initCountDown(it[0])
            viewModel.getLimitDiscountList(it[0].id, 1)
        }
        viewModel.limitDiscountList.observe(viewLifecycleOwner) {
            // A null or empty page hides the strip. The page stored here is what the strip's taps
            // pass on.
            if (it == null) {
                limitDiscountLayout?.visibility = View.GONE
                return@observe
            } else if (it.content.isEmpty()) {
                limitDiscountLayout?.visibility = View.GONE
                return@observe
            }
            limitDiscountList = it
            mHomePopularizeAdapter?.setList(it.content)
        }

        viewModel.collageList.observe(viewLifecycleOwner) {
            if (it == null) {
                collageLayout?.visibility = View.GONE
                return@observe
            } else if (it.content.isEmpty()) {
                collageLayout?.visibility = View.GONE
                return@observe
            }
            collageList = it
            mHomeCollageAdapter?.setList(it.content)
        }

        viewModel.homeImageList.observe(viewLifecycleOwner) {
            // Each emission also asks for the category list, so categories load only after this
            // stream emits. Only the first entry is used: jumpType 24 shows an interstitial ad
            // whose parameter is the ad id, and any other type opens the image dialog.
            viewModel.loadHomeSortList()
            if (it.isNullOrEmpty()) {
                return@observe
            }
            if (it[0].jumpType == 24) { //插屏广告
                ShowAdManager.getInstance().showInteractionAd(requireActivity(),it[0].jumpParameter)
            } else {    //图片弹框
                showImageDialog(it)
            }

        }

        //列表feed流广告id
        if (SpUtil.decodeBoolean("phone_state") == true) {
            viewModel.getCsjAd(8)
            viewModel.getBannerAv(0)
        }

        // The product list waits for the feed ad id, so the first page is requested only after
        // this emits, even when no ad id is returned. Each emission, including the last one handed
        // again to a view built anew, starts from the first page.
        viewModel.csjAdList.observe(viewLifecycleOwner) {
            page = 1
            goodsPageIndex = ""
            if (it.isNullOrEmpty()) {
                getGoodList()
                return@observe
            } else {
                // Only the first entry's parameter is used; it is also saved under feedAdId.
                csjListId = it[0].jumpParameter
                SpUtil.encode("feedAdId", it[0].jumpParameter)
                getGoodList()
            }
        }

        viewModel.bannerAvList.observe(viewLifecycleOwner) {
            // A null or empty list hides the banner area; otherwise initBanner rebuilds the banner
            // from it.
            if (it.isNullOrEmpty()) {
                bannerLayout?.visibility = View.GONE
                return@observe
            }
            initBanner(it)
        }

        viewModel.homeSortList.observe(viewLifecycleOwner) {
            // Marks the home data as loaded, replaces the categories, hides the skeleton for good
            // and tells the scroll listener. A single category hides the indicator; no categories
            // hides the tabs, the pager and the indicator.
            viewModel.homeDataLoadComplete.value = true
            sortDetailList.clear()
            sortDetailList.addAll(it)
            skeletonScreen?.hide()
            scrollListener?.dataLoadComplete()
            skeletonScreen = null
            if (sortDetailList.isNotEmpty()) {
                // Titles are rebuilt before initViewPager so they match the new pages; categories
                // A, B and C give three titles and three pages.
                sortTitles = arrayOf<String>()
                it.forEach { sort ->
                    sortTitles += sort.categoryName
                }
                initViewPager()
                if (sortDetailList.size == 1) {
                    rlIndicator?.visibility = View.GONE
                }
            } else {
                sortTabLayout?.visibility = View.GONE
                vpSortDetail?.visibility = View.GONE
                rlIndicator?.visibility = View.GONE
            }

        }

        viewModel.activeList.observe(viewLifecycleOwner) {
            // A null value hides the grid. An empty list also hides it, after clearing the
            // adapter.
            if (it == null) {
                rvActive?.visibility = View.GONE
                return@observe
            }
            mHomeActiveAdapter.setList(it)
            if (it.isNotEmpty()) {
                rvActive?.visibility = View.VISIBLE
            } else {
                rvActive?.visibility = View.GONE
            }
        }

        viewModel.getGoodList.observe(viewLifecycleOwner) { back ->
            if (back == true) {
                page = 1
                goodsPageIndex = ""
                viewModel.getCsjAd(8)
                viewModel.getBannerAv(0)
            }
        }

        // Setting bottomListLoadComplete first allows the next scroll load even when the page
        // comes back empty. An empty first page only ends the refresh: the list also holds the
        // header, so it stays shown.
        viewModel.goodDetailList.observe(viewLifecycleOwner) { goodsList ->
            bottomListLoadComplete = true
            if (goodsList == null || goodsList.content.isEmpty()) {
                if (page == 1) mBinding.refreshLayout.finishRefresh()
                return@observe
            }
            // Page 1 ends the refresh and replaces the list; later pages are appended. The
            // returned pageIndex becomes the cursor for the next request.
            if (page == 1) {
                mBinding.refreshLayout.finishRefresh()
                if (goodsList.content.size > 0) {
                    mBinding.rvGoodList.visibility = View.VISIBLE
                } else {
                    mBinding.rvGoodList.visibility = View.GONE
                }
                mHomeBottomAdapter.setList(goodsList.content)
            } else {
                mHomeBottomAdapter.addData(goodsList.content)
            }
            goodsPageIndex = goodsList.pageIndex

            // Each page that arrives also starts a feed ad load.
            addFeedView()
            if (goodsList.content.size > 0) {
                mHomeBottomAdapter.loadMoreModule.loadMoreComplete()
            } else {
                mHomeBottomAdapter.loadMoreModule.loadMoreEnd(false)
            }
        }
        // Opens the returned link in WebActivity, titled with the app name.
        viewModel.taoquan365LinkUrl.observe(viewLifecycleOwner) { url ->
            val intent = Intent(requireContext(), WebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", requireActivity().getString(R.string.app_name))
            startActivity(intent)
        }

        viewModel.chengBaoWangLink.observe(viewLifecycleOwner) { url ->
            val intent = Intent(requireContext(), WebActivity::class.java)
            // The stored token is sent without its "bearer " prefix, together with the last tapped
            // productId.
            val chengBaoWepUrl = String.format(
                "%s?token=%s&productId=%s",
                "https://shop.example/h5/#/pages/ms99login/ms99login",
                SpUtil.decodeString("token").toString().replace("bearer ", ""),
                productId
            )
            intent.putExtra("url", chengBaoWepUrl)
            intent.putExtra("title", requireActivity().getString(R.string.app_name))
            startActivity(intent)
        }
        //点击后判断跳转方式（淘宝授权、第三方h5, taobao） 跳转地址！！！
        viewModel.avJumpUrl.observe(viewLifecycleOwner) { url ->
            if (url == null) {
                return@observe
            }
            when (jumpType) {
                1, 5 -> {
                    viewModel.startTaobaoApp(requireContext(), url, jumpType!!)
                }
                4 -> {
                    val intent = Intent(requireContext(), WebActivity::class.java)
                    intent.putExtra("url", url)
                    intent.putExtra("title", requireActivity().getString(R.string.app_name))
                    startActivity(intent)
                }
                9 -> { //美团小程序
                    viewModel.jumpToMeiTuan(requireContext(), url)
                }
                else -> {
                    val intent = Intent(requireContext(), WebActivity::class.java)
                    intent.putExtra("url", url)
                    intent.putExtra("title", requireActivity().getString(R.string.app_name))
                    startActivity(intent)
                }
            }
        }

        //淘宝授权判断！！！
        viewModel.taobaoStatus.observe(viewLifecycleOwner) {
            // The status arrives as text. "true" with an active AlibcLogin session fetches the
            // jump url for the stored productId and saved location. "true" without a session shows
            // the login dialog with true, and any other value shows it with false.
            if (it == "true") {
                val alibcLogin = AlibcLogin.getInstance()
                if (alibcLogin.isLogin) {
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

        //登录成功 请求地址
        viewModel.taobaoLoginSuccess.observe(viewLifecycleOwner) {
            // After login, fetches the jump url for the last tapped product; the avJumpUrl
            // observer then opens it.
            viewModel.getAvJumpUrl(
                productId,
                SpUtil.decodeDouble("latLocation"),
                SpUtil.decodeDouble("lngLocation")
            )
        }

        viewModel.h5Mark.observe(viewLifecycleOwner) {
            val intent = Intent(context, WebActivity::class.java)
            // The value goes inside double quotes in the flag parameter, so jumpParam p and value
            // x give p?flag="x".
            intent.putExtra("url", "$jumpParam?flag=\"$it\"")
            startActivity(intent)
        }

        viewModel.DFSInfo.observe(viewLifecycleOwner) { dfsUrl ->
            if (AppUpdateUtil.isInstallApp(requireContext(), "com.pscrow.retail.powersh")) {
                val intent = Intent()
                intent.data = Uri.parse(dfsUrl)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                System.out.print("dfsUrl = $dfsUrl")
            } else {
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                intent.data = Uri.parse("https://www.pgyer.com/DIj0")
                startActivity(intent)
            }
        }

        viewModel.sofoJumpInfo.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            // A null value or a blank mini program path means no jump.
            if (it.soFoMiniProgramUrl.isBlank()) return@observe
            WeChatUtil.getInstance(requireContext())
                .startToMiniProgram(it.soFoMiniProgramId, it.soFoMiniProgramUrl)
        }

        viewModel.dfsJumpInfo.observe(viewLifecycleOwner) {
            if (it == null) {
                return@observe
            }
            // jumpParam "2" opens the H5 link in WebActivity. Any other value opens the mini
            // program, but only when its id is set.
            if (jumpParam == "2") {
                it.dfsH5Url?.let {
                    val intent = Intent(requireContext(), WebActivity::class.java)
                    intent.putExtra("url", it)
                    startActivity(intent)
                }
            } else {
                it.dfsMiniProgramId?.let { wxId ->
                    WeChatUtil.getInstance(requireContext())
                        .startToMiniProgram(wxId, it.dfsMiniProgramUrl)
                }
            }
        }
        viewModel.zhiJumpInfo.observe(viewLifecycleOwner) {
            if (it == null) {
                return@observe
            }
            // "3" opens the mini program and "2" the H5 page when one is present; any other value
            // does nothing.
            when (jumpParam) {
                "3" -> {    //小程序
                    WeChatUtil.getInstance(requireContext())
                        .startToMiniProgram(it.zhiBookMiniProgramId, it.zhiBookMiniProgramUrl)
                }
                "2" -> {    //h5
                    it.zhiBookH5Url?.let { url ->
                        val intent = Intent(requireContext(), WebActivity::class.java)
                        intent.putExtra("url", url)
                        startActivity(intent)
                    }
                }
            }
        }

        viewModel.wphUrl.observe(viewLifecycleOwner) {
            // Passes both the schema link and the mobile link to jumpToWeiPinHui.
            viewModel.jumpToWeiPinHui(requireContext(), it.schemaUrl, it.mobileUrl)
        }
    }

    //添加feed流广告
    private fun addFeedView() {
        val adParam =
            AdSlot.Builder()
                .setCodeId(csjListId) //广告位id
                .setExpressViewAcceptedSize(
                    (UIUtils.getScreenWidthDp(activity) / 2 - DensityUtils.dpToPx(5)).toFloat(),
                    0f
                )
                .setAdLoadType(TTAdLoadType.PRELOAD)//标注此次的广告请求用途为预加载
                .setAdCount(1) //请求广告数量
                .build()
        mTTFeedAdNative?.loadNativeExpressAd(
            adParam,
            object : TTAdNative.NativeExpressAdListener {

                override fun onError(code: Int, message: String?) {
                    return
                }

                override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                    if (ads.isNullOrEmpty()) {
                        return
                    } else {
                        mTTFeedAd = ads[0]
                        ads[0].setDislikeCallback(
                            requireActivity(),
                            object : TTAdDislike.DislikeInteractionCallback {
                                override fun onSelected(
                                    position: Int,
                                    value: String?,
                                    enforce: Boolean
                                ) {
                                    //用户选择不喜欢原因后，移除广告展示
                                    isAddFeed = false
                                    mBinding.rvGoodList.let {
                                        (it.adapter as HomeAdapter).removeAt(0)
                                    }
                                }

                                override fun onCancel() {
                                }

                                override fun onRefuse() {}
                            })
                    }
                }
            }
        ) //请求广告
    }

    /**
     * Shows the first image as a popup. A tap needs login, stores the item's jump data like a
     * banner tap and routes it: null does nothing, 20 goes to startToYouzanMini, and any other
     * type goes to activeStartAction. The dialog then closes.
     */
    private fun showImageDialog(data: List<BannerAvBean>) {
        if (data.isEmpty()) {
            return
        }
        imageDialog = ImageDialog(requireContext(), data[0].imageUrl, true) {
            if (!checkLogin()) return@ImageDialog
            productId = data[0].id
            jumpType = data[0].jumpType
            jumpParam = data[0].jumpParameter
            when (jumpType) {
                null -> {}
                20 -> viewModel.startToYouzanMini(requireActivity(), data[0].jumpParameter)
                else -> viewModel.activeStartAction(
                    this@NewHomeListFragment.requireContext(),
                    data[0].jumpType!!, data[0].id, "", data[0].jumpParameter, true
                )
            }
            imageDialog?.dismiss()
        }
        XPopup.Builder(requireContext())
            .asCustom(imageDialog)
            .toggle()
    }

    /**
     * Requests product page number page with cursor goodsPageIndex; the reply arrives through the
     * goodDetailList observer.
     */
    fun getGoodList() {
        viewModel.getProductListWithoutToken("",0, 0, null, goodsPageIndex,"",page)
    }

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private var receiver: ScrollReceiver? = null

    inner class ScrollReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
        }
    }

    /**
     * Set by the host through setOnScrollListener. Every call on it uses ?., so nothing happens
     * while it is null.
     */
    private var scrollListener: ScrollListener? = null

    /**
     * Lets the host follow this list: onRefreshListener fires on pull-to-refresh, and
     * dataLoadComplete fires once categories arrive.
     */
    interface ScrollListener {
        fun onScrollListener(tagHeight: Float)
        fun onRefreshListener()
        fun dataLoadComplete()
    }

    private fun scrollListener() {
    }

    fun setOnScrollListener(scrollListener: ScrollListener) {
        this.scrollListener = scrollListener
    }

    /**
     * Registers the receiver with the activity for the "scrollTop" action. It stays registered
     * until onDestroy unregisters it, so these two calls must stay paired.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        receiver = ScrollReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction("scrollTop")
        requireActivity().registerReceiver(receiver, intentFilter)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the same receiver and tells the shared ShowAdManager to destroy its ads.
        requireActivity().unregisterReceiver(receiver)
        ShowAdManager.getInstance().destroy()
    }
}
