/*
 * Drives one page of the home screen: a carousel, a grid of activity tiles, limit-discount and
 * group-buy strips, a tabbed category pager and an endless two-column goods list, all filled from
 * HomeViewModel LiveData. initView creates the adapters before loadHomePageData fires the first
 * requests and registers the observers, so each observer can assume its adapter exists. Requests
 * chain through observers: the banner list triggers the category list, which builds the pager, and
 * the ad-slot list triggers the goods list. Tap handlers store the tapped item's id, jumpType and
 * jumpParameter in fields that later observers, such as avJumpUrl, taobaoStatus and h5Mark, read
 * when the view model answers. Paging uses page to choose between replacing and appending, and
 * goodsPageIndex as the cursor sent with the next request.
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
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.ViewPager

import com.dravevel.mvvm.utils.SpUtil
import com.ali.auth.third.ui.context.CallbackContext
import com.alibaba.baichuan.trade.biz.login.AlibcLogin
import com.arjinmc.recyclerviewdecoration.RecyclerViewGridSpaceItemDecoration
import com.blankj.utilcode.util.AdaptScreenUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.kelin.banner.BannerEntry
import com.kelin.banner.view.BannerView
import com.lxj.xpopup.XPopup
import com.norbetia.mall.R
import com.norbetia.mall.app.MyApplication
import com.norbetia.mall.databinding.HomeListFragmentBinding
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
import com.norbetia.mall.utils.NoFastClickUtil
import com.norbetia.mall.utils.WeChatUtil
import com.norbetia.mall.utils.config.TTAdManagerHolder
import com.norbetia.mall.widget.CustomerNestedScrollView
import com.norbetia.mall.widget.SnapUpCountDownTimerView
import com.norbetia.mall.ui.home.adapter.HomePopularizeAdapter
import com.rd.utils.DensityUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

import me.jessyan.autosize.internal.CancelAdapt

/**
 * Implements OnBannerListener so the banner reports taps on regular entries to OnBannerClick.
 * CancelAdapt is the AndroidAutoSize marker that exempts this page from its density adaptation.
 */
class HomeListFragment : MyFragment<HomeViewModel, HomeListFragmentBinding>(), CancelAdapt,
    OnBannerListener<BannerAvBean> {

    internal lateinit var mHomeBottomAdapter: HomeAdapter
    /**
     * Server-supplied cursor for the goods list. Empty asks for the first page, and each goods
     * response overwrites it with the pageIndex to send next.
     */
    private var goodsPageIndex = ""
    var refreshLayout: RefreshLayout? = null
    private var jumpUrl = ""
    private var productId = ""
    /**
     * Jump type of the last banner or activity tile tap. The avJumpUrl observer branches on it
     * when the URL arrives later.
     */
    var jumpType: Int? = null
    /**
     * Set only by banner and tile taps, and lateinit, so the h5Mark, dfsJumpInfo and zhiJumpInfo
     * observers need one of those taps to have happened before they read it.
     */
    private lateinit var jumpParam: String
    private lateinit var taobaoUrl: String
    var clickType = 0
    private lateinit var mHomeActiveAdapter: HomeActiveAdapter
    private var skeletonScreen: SkeletonScreen? = null
    /**
     * True until initViewPager has sized the indicator once, so later rebuilds keep the first
     * width.
     */
    private var isFirstAdd: Boolean = true
    /**
     * Lets onResume show the skeleton only on the first resume.
     */
    private var isFirstLoad: Boolean = true
    private var pageId = ""
    private var pageIndex = 0
    private var mHomePopularizeAdapter: HomePopularizeAdapter? = null
    private var mHomeCollageAdapter: HomePopularizeAdapter? = null
    private var collageList: GoodDetailBean? = null
    private var limitDiscountList: GoodDetailBean? = null
    private var detailInfo: Detail? = null
    private lateinit var receiver: ScrollReceiver
    internal var mTTFeedAd: TTNativeExpressAd? = null
    private var mTTFeedAdNative: TTAdNative? = null
    /**
     * Category beans from the latest homeSortList emission. initViewPager builds one SortFragment
     * per entry, in order, paired by index with sortTitles.
     */
    private val sortDetailList = ArrayList<HomeSortListBean>()
    private var sortTitles: Array<String> = arrayOf()
    var fragmentList: ArrayList<Fragment> = ArrayList()
    private var limitDiscountTypeList: ArrayList<LimitDiscountBean>? = null
    private var isAddFeed = true
    /**
     * Code id of the feed ad slot, empty until csjAdList delivers an entry. addFeedView sends it
     * in the AdSlot.
     */
    private var csjListId = ""
    private var imageDialog: ImageDialog? = null
    /**
     * Page counter for the goods list. A value of 1 makes the goods observer replace the list, and
     * any higher value makes it append.
     */
    private var page = 1


    /**
     * Order matters here: the adapters made in initRecyclerView and initSaleLayout must exist
     * before loadHomePageData registers observers that call setList on them, and the ad loader is
     * created before any goods page can reach addFeedView. The arguments bundle must be set, as
     * newInstance does, because a null bundle fails the !! on index.
     */
    override fun initView(savedInstanceState: Bundle?) {
        shareViewModel()
        mTTFeedAdNative = TTAdManagerHolder.get().createAdNative(activity)
        pageIndex = arguments?.getInt("index")!!
        pageId = arguments?.getString("id").toString()
        initRecyclerView()
        initSaleLayout()
        refreshListener()
        loadHomePageData()
        tabLayoutConfig()
        scrollListener()
        // Only a themeStatus of true turns the top area gray, and the cast requires the host to be
        // MainActivity.
        if ((activity as MainActivity).themeStatus == true) {
            setGrayTheme()
        }
    }

    /**
     * A color matrix with saturation 0 maps every pixel to its gray value. Using it as the paint
     * of a hardware layer makes topThemeLayout and all its children draw in grayscale.
     */
    fun setGrayTheme() {
        val p = Paint()
        val gs = ColorMatrix()
        gs.setSaturation(0f)
        p.colorFilter = ColorMatrixColorFilter(gs)
        mBinding.topThemeLayout.setLayerType(View.LAYER_TYPE_HARDWARE, p)
    }

    override fun onResume() {
        super.onResume()
        if (isFirstLoad) {
            initPreViewLayout()
            isFirstLoad = false
        }
    }

    //骨架屏动画
    private fun initPreViewLayout() {
        // The shimmer placeholder covers topLayout until the homeSortList observer hides it and
        // drops the reference.
        skeletonScreen = Skeleton.bind(mBinding.topLayout)
            .load(R.layout.activity_view_skeleton)
            .duration(2000)
            .color(R.color.shimmer_color)
            .angle(0)
            .show()
    }

    //初始化/下拉刷新监听
    private fun refreshListener() {
        setRefreshAnim(mBinding.refreshLayout, false)
        // A pull resets paging: page 1 makes the goods observer replace the list and finish this
        // refresh, and the empty goodsPageIndex restarts the server cursor. Banner position 1 is
        // requested again, and the discount and group-buy strips reload only when their SpUtil
        // switches are true.
        mBinding.refreshLayout.setOnRefreshListener {
            refreshLayout = it
            page = 1
            //获取banner列表
            viewModel.getBannerAv(1)
            goodsPageIndex = ""
            getGoodList()


            if (SpUtil.decodeBoolean("youzanLimitDiscountIsOpen") == true) {
                viewModel.getLimitDiscount()
            }

            if (SpUtil.decodeBoolean("youzanCollageIsOpen") == true) {
                viewModel.getCollageList(1)
            }

        }
    }

    //tablayout 配置工具
    private fun tabLayoutConfig() {
        // Indicator width and text size are given in pt and converted with AdaptScreenUtils, so
        // they scale with the screen. Selected and unselected text share one size, and bold marks
        // the selection.
        mBinding.sortTabLayout.setTabIndicatorWidth(AdaptScreenUtils.pt2Px(8f))
        mBinding.sortTabLayout.setTextSelectedBold(true)
        mBinding.sortTabLayout.setTabTextSize(
            AdaptScreenUtils.pt2Px(7.5f),
            AdaptScreenUtils.pt2Px(7.5f)
        )

        // The tab layout's first child is the LinearLayout holding the tab views. A middle divider
        // puts drawable_tab_line between neighbouring tabs, inset by 30 px at each end.
        val childAt = mBinding.sortTabLayout.getChildAt(0) as LinearLayout
        childAt.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        childAt.dividerDrawable =
            ContextCompat.getDrawable(requireContext(), R.drawable.drawable_tab_line)
        childAt.dividerPadding = 30
        mBinding.sortTabLayout.setTabWidth()
    }

    //初始化viewpager 在 轮播广告下面
    private fun initViewPager() {
        // The pager is rebuilt from sortDetailList, so fragmentList is cleared first so that no
        // pages from an earlier emission are kept.
        fragmentList.clear()
        var isReviewing = SpUtil.decodeBoolean("appExamModel")

        for (bean in sortDetailList) {
            // Each fragment gets its own copy of the category's button list.
            val buttons = java.util.ArrayList<ContentDetail>()
            buttons.addAll(bean.buttonList)
            fragmentList.add(SortFragment.newInstance(bean.categoryId, buttons))
        }
        // In review mode (appExamModel true) only the first category is kept. Tabs and the
        // indicator are hidden, the pager gets 10 dp of top padding and the banner gets 10 dp side
        // and bottom margins. Any exception inside is caught, so the pager setup below still runs.
        if (isReviewing == true) {
            try {
                mBinding.sortTabLayout.visibility = View.GONE
                mBinding.vpSortDetail.setPadding(0, DensityUtils.dpToPx(10), 0, 0)
                if (fragmentList.isNotEmpty()) {
                    val fragments = ArrayList<Fragment>()
                    fragments.add(fragmentList[0])
                    fragmentList.clear()
                    fragmentList.addAll(fragments)
                    // Keeps the titles aligned with the single remaining fragment. sortTitles[0]
                    // exists because this method is only called from homeSortList when the list is
                    // non-empty.
                    sortTitles = arrayOf<String>().plus(sortTitles[0])
                }
                mBinding.rlIndicator.visibility = View.GONE
                var layoutParams: LinearLayout.LayoutParams =
                    mBinding.banner.layoutParams as LinearLayout.LayoutParams
                layoutParams.setMargins(
                    DensityUtils.dpToPx(10),
                    0,
                    DensityUtils.dpToPx(10),
                    DensityUtils.dpToPx(10)
                )
                mBinding.banner.layoutParams = layoutParams
            } catch (e: java.lang.Exception) {
            }

        }

        // The indicator track is 10 dp per page, so four categories give 40 dp. It is sized only
        // on the first build.
        if (isFirstAdd) {
            mBinding.rlIndicator.layoutParams.width =
                fragmentList.size * DisplayUtil.dp2px(requireContext(), 10f)
            isFirstAdd = false
        }
        val adapter = ViewPagerAdapter(childFragmentManager, fragmentList, sortTitles)
        // A limit equal to the page count keeps every category fragment alive while paging.
        mBinding.vpSortDetail.offscreenPageLimit = fragmentList.size
        mBinding.vpSortDetail.adapter = adapter
        mBinding.sortTabLayout.setupWithViewPager(mBinding.vpSortDetail)
        var savePageIndex = 0
        mBinding.vpSortDetail.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                mBinding.vpSortDetail.requestLayout()
                val lineWidth = mBinding.line.width
                // The indicator line moves one line width per page. Going forward, or reselecting
                // the same page, it animates to lineWidth × position, e.g. 20 px × 3 = 60 px.
                // Going back to page 0 it returns to 0.
                if (position >= savePageIndex) {
                    val p: ObjectAnimator = ObjectAnimator.ofFloat(
                        mBinding.line,
                        "translationX",
                        lineWidth * position.toFloat()
                    )
                    p.duration = 500
                    p.start();
                } else {
                    if (position > 0) {
                        val p: ObjectAnimator = ObjectAnimator.ofFloat(
                            mBinding.line,
                            "translationX",
                            lineWidth * position.toFloat(),
                            (lineWidth * position - 1).toFloat()
                        )
                        p.duration = 500
                        p.start();
                    } else {
                        val p: ObjectAnimator = ObjectAnimator.ofFloat(
                            mBinding.line,
                            "translationX", 0f
                        )
                        p.duration = 500
                        p.start();
                    }

                }
                // Remembered so the next selection can tell forward from backward.
                savePageIndex = position

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

    }

    //  限时抢购倒计时
    private fun initCountDown(data: LimitDiscountBean) {
        // Both timestamps are formatted to whole seconds and parsed back, so diff is a whole
        // number of seconds, held in milliseconds. The split works like this: for diff = 90 061
        // 000 ms, day = 1, hour = 25 − 24 = 1, min = 1501 − 60 − 1440 = 1 and s = 90 061 − 3600 −
        // 60 − 86 400 = 1.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val endDate = sdf.format(data.endTime)
        val startDate = sdf.format(System.currentTimeMillis())
        val sd: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        try {
            var endTime: Date = sd.parse(endDate);
            var startTime: Date = sd.parse(startDate);
            val diff: Long = endTime.time - startTime.time
            var day = (diff / (1000 * 60 * 60 * 24)).toInt();
            val hour =
                (diff / (1000 * 60 * 60) - day * 24).toInt();
            val min =
                (diff / (1000 * 60) - hour * 60 - day * 24 * 60).toInt();
            val s: Int =
                (diff / 1000 - hour * 60 * 60 - min * 60 - day * 24 * 60 * 60).toInt();

            // The timer widget counts only hours, minutes and seconds, so the day part is shown
            // separately in tvDiscountDay.
            mBinding.tvDiscountDay.text = day.toString()
            val countHour = if (hour > 24) 24 else hour
            val countMin = if (min > 60) 60 else min
            val countSec = if (s > 60) 60 else s
            mBinding.countDownTimerView.setTime(countHour, countMin, countSec)
            mBinding.countDownTimerView.start()
            // When the clock reaches zero and days remain, one day is taken off and a fresh
            // 23:59:59 run starts. At day 0 the timer stays stopped.
            mBinding.countDownTimerView.setOnCountDownCompleteListener(object :
                SnapUpCountDownTimerView.CountDownCompleteListener {
                override fun onFinish() {
                    if (day > 0) {
                        day -= 1
                        mBinding.tvDiscountDay.text = day.toString()
                        mBinding.countDownTimerView.setTime(23, 59, 59)
                        mBinding.countDownTimerView.start()
                    }
                }
            })
        } catch (e: ParseException) {
            // A parse failure leaves the day label and the timer unset.
            e.printStackTrace();
        }

    }

    //初始化限时抢购/拼单界面
    private fun initSaleLayout() {
        // Only an explicit false hides a strip here. An unset switch leaves the strip visible
        // until its data observer decides.
        if (SpUtil.decodeBoolean("youzanLimitDiscountIsOpen") == false) {
            mBinding.limitDiscountLayout.visibility = View.GONE
        }
        if (SpUtil.decodeBoolean("youzanCollageIsOpen") == false) {
            mBinding.collageLayout.visibility = View.GONE
        }
        // The link and the item taps below open the same list screen. They pass whatever
        // limitDiscountTypeList and limitDiscountList hold at tap time, which stays null until the
        // observers have stored data.
        mBinding.tvToSaleList.setOnClickListener {
            val intent = Intent(requireContext(), CollageAndDiscountActivity::class.java)
            intent.putExtra("type", CollageAndDiscountActivity.TYPE_LIMIT_DISCOUNT)
            intent.putExtra("listInfo", limitDiscountTypeList)
            intent.putExtra("data", limitDiscountList)
            startActivity(intent)
        }
        // The group-buy entry passes only the stored collageList, with no type list.
        mBinding.tvCollageMore.setOnClickListener {
            val intent = Intent(requireContext(), CollageAndDiscountActivity::class.java)
            intent.putExtra("type", CollageAndDiscountActivity.TYPE_COLLAGE)
            intent.putExtra("data", collageList)
            startActivity(intent)
        }
        mBinding.rvLimitBuy.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        // The same adapter class serves both horizontal strips. It is built with argument 0 here
        // and with 1 for the group-buy strip.
        mHomePopularizeAdapter = HomePopularizeAdapter(0)
        mBinding.rvLimitBuy.adapter = mHomePopularizeAdapter
        mHomePopularizeAdapter?.run {
            loadMoreModule.isAutoLoadMore = true
            loadMoreModule.isEnableLoadMoreIfNotFullPage = false
            loadMoreModule.enableLoadMoreEndClick = true
            setOnItemClickListener { adapter, view, position ->
                val intent = Intent(requireContext(), CollageAndDiscountActivity::class.java)
                intent.putExtra("type", CollageAndDiscountActivity.TYPE_LIMIT_DISCOUNT)
                intent.putExtra("listInfo", limitDiscountTypeList)
                intent.putExtra("data", limitDiscountList)
                startActivity(intent)
            }

        }
        mBinding.rvCollage.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        mHomeCollageAdapter = HomePopularizeAdapter(1)
        mBinding.rvCollage.adapter = mHomeCollageAdapter
        mHomeCollageAdapter?.run {
            loadMoreModule.isAutoLoadMore = true
            loadMoreModule.isEnableLoadMoreIfNotFullPage = false
            loadMoreModule.enableLoadMoreEndClick = true
            setOnItemClickListener { adapter, view, position ->

                val intent = Intent(requireContext(), CollageAndDiscountActivity::class.java)
                intent.putExtra("type", CollageAndDiscountActivity.TYPE_COLLAGE)
                intent.putExtra("data", collageList)
                startActivity(intent)
            }
        }

    }

    // 首页功能/商品列表
    private fun initRecyclerView() {
        // Load more fires automatically at the end of the list. It stays off while the first page
        // does not fill the screen, and the end footer accepts taps.
        mHomeBottomAdapter = HomeAdapter()
        mHomeBottomAdapter.loadMoreModule.isAutoLoadMore = true
        mHomeBottomAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        mHomeBottomAdapter.loadMoreModule.enableLoadMoreEndClick = true
        // Each tap records the item in productId, taobaoUrl, jumpUrl and detailInfo. Later
        // observers, such as chengBaoWangLink and taobaoStatus, read these when the view model
        // replies.
        mHomeBottomAdapter.setOnItemClickListener { adapter, view, position ->
            clickType = CLICK_LIST
            val item = mHomeBottomAdapter.getItem(position)
            productId = item.id
            taobaoUrl = item.tbkProduct?.url.toString()
            jumpUrl = item.jumpUrl.toString()
            detailInfo = item
            // platformType 11 opens a WeChat mini program page built from the item, e.g.
            // jumpPageUrl "a/b" and alias "x" give "a/b.html?alias=x", and only after checkLogin
            // passes. Every other platform goes through startAction.
            if (item.platformType == 11) {
                if (checkLogin()) {
                    val args = "${item.jumpPageUrl}.html?alias=${item.alias}"
                    WeChatUtil.getInstance(requireActivity())
                        .startToMiniProgram("YOUR_MINI_PROGRAM_ORIGINAL_ID", args)
                }

            } else {
                viewModel.startAction(requireActivity(), item)
            }
        }
        // Two staggered columns let goods cards of different heights pack without gaps.
        mBinding.rvGoodList.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        mBinding.rvGoodList.adapter = mHomeBottomAdapter
        mHomeActiveAdapter = HomeActiveAdapter()

        // Adds 8 dp of horizontal and vertical spacing to the two-column activity tile grid.
        mBinding.rvActive.addItemDecoration(
            RecyclerViewGridSpaceItemDecoration.Builder(mBinding.rvActive.context)
                .marginHorizontal(DisplayUtil.dp2px(requireContext(), 8f))
                .marginVertical(DisplayUtil.dp2px(requireContext(), 8f))
                .create()
        )
        mBinding.rvActive.layoutManager = GridLayoutManager(requireContext(), 2);
        mBinding.rvActive.adapter = mHomeActiveAdapter
        // jumpType 20 goes to the Youzan mini program. Every other type goes through
        // activeStartAction; a tap without a jumpType is ignored.
        mHomeActiveAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mHomeActiveAdapter.getItem(position)
            clickType = CLICK_AV
            productId = item.id
            jumpType = item.jumpType
            // jumpParam is stored before the null check, so an ignored tap still overwrites the
            // value that later observers read.
            jumpParam = item.jumpParameter
            if (jumpType == null) return@setOnItemClickListener
            if (jumpType == 20) {
                viewModel.startToYouzanMini(requireActivity(), jumpParam)

            } else {
                viewModel.activeStartAction(
                    requireContext(),
                    item.jumpType!!,
                    item.id,
                    "",
                    item.jumpParameter,
                    true
                )
            }
        }
    }

    /**
     * Passes activity results on to the auth SDK's CallbackContext as well, so that SDK receives
     * results delivered to this fragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        CallbackContext.onActivityResult(requestCode, resultCode, data)
    }

    // 加载首页数据
    private fun loadHomePageData() {
        //获取banner列表
        viewModel.getBannerAv(1)
        // Requests banner positions 1 and 6. Which LiveData each position fills is decided in the
        // view model.
        viewModel.getBannerAv(6)
        if (SpUtil.decodeBoolean("youzanLimitDiscountIsOpen") == true) {
            viewModel.getLimitDiscount()
        }

        if (SpUtil.decodeBoolean("youzanCollageIsOpen") == true) {
            viewModel.getCollageList(1)
        }

        // Only the first discount type is used. A missing or invalid one hides the strip. A valid
        // one labels the link, starts the countdown and requests page 1 of its goods.
        viewModel.limitDiscountTypeList.observe(
            viewLifecycleOwner,
            Observer<ArrayList<LimitDiscountBean>?> { it ->

                if (it == null || it.isEmpty()) {
                    mBinding.limitDiscountLayout.visibility = View.GONE
                } else {
                    if (it[0].valid == false) {
                        mBinding.limitDiscountLayout.visibility = View.GONE
                    } else {
                        limitDiscountTypeList = it
                        mBinding.tvToSaleList.text = it[0].name
                        initCountDown(it[0])
                        viewModel.getLimitDiscountList(it[0].id, 1)
                    }

                }
            })

        // A null or empty page hides the strip. Otherwise the page is kept for the list screen and
        // shown.
        viewModel.limitDiscountList.observe(
            viewLifecycleOwner,
            Observer<GoodDetailBean?> { it ->
                if (it == null) {
                    mBinding.limitDiscountLayout.visibility = View.GONE
                } else {
                    if (it.content.isEmpty()) {
                        mBinding.limitDiscountLayout.visibility = View.GONE
                    } else {
                        limitDiscountList = it
                        mHomePopularizeAdapter?.setList(it.content)
                    }
                }
            })
        // Applies the same rule as the discount strip, here for the group-buy strip.
        viewModel.collageList.observe(
            viewLifecycleOwner,
            Observer<GoodDetailBean?> { it ->
                if (it == null) {
                    mBinding.collageLayout.visibility = View.GONE
                } else {
                    if (it.content.isEmpty()) {
                        mBinding.collageLayout.visibility = View.GONE
                    } else {
                        collageList = it
                        mHomeCollageAdapter?.setList(it.content)
                    }

                }

            })

        // Observed with the fragment itself as owner, not the view lifecycle. The first entry
        // decides: jumpType 24 shows an interaction ad through ShowAdManager, using its
        // jumpParameter as the slot, and anything else opens the image dialog.
        viewModel.homeImageList.observe(this, Observer {
            if (it == null || it.isEmpty()) {
                return@Observer
            }
            when (it[0].jumpType) {
                24 -> {
                    ShowAdManager.getInstance().showInteractionAd(requireActivity(), it[0].jumpParameter)
                }
                else -> {
                    showImageDialog(it)
                }
            }

        })


        //通过返回的列表来判断显示逻辑
        viewModel.bannerAvList.observe(
            viewLifecycleOwner, Observer { list ->
                if (list == null || list.isEmpty()) {
                    mBinding.adBanner.visibility = View.GONE
                    mBinding.banner.visibility = View.GONE
                    mBinding.bannerLayout.visibility = View.GONE
                } else {
                    initBanner(list)
                }
                // Every banner emission, empty or not, leads to a fresh category request, and so
                // to a pager rebuild.
                viewModel.loadHomeSortList()
            })

        //获取首页分类名称
        viewModel.homeSortList.observe(viewLifecycleOwner, Observer {
            val homeSortList = it
            sortDetailList.clear()
            sortDetailList.addAll(homeSortList)
            // The first category result ends the skeleton, and later emissions find it already
            // null.
            skeletonScreen?.hide()
            if (skeletonScreen != null) {
                skeletonScreen = null
            }
            // Titles are rebuilt in the same order as the beans, so tab i names fragment i. With a
            // single category the indicator is hidden, and with none the whole pager area is
            // hidden.
            if (sortDetailList.size > 0) {
                sortTitles = arrayOf()
                for (bean in homeSortList) {
                    sortTitles = sortTitles.plus(bean.categoryName)
                }
                initViewPager()
                if (sortDetailList.size == 1) {
                    mBinding.rlIndicator.visibility = View.GONE
                }

            } else {
                mBinding.sortTabLayout.visibility = View.GONE
                mBinding.vpSortDetail.visibility = View.GONE
                mBinding.rlIndicator.visibility = View.GONE
            }
        })

        // Null hides the grid. An empty list also hides it, but still clears the adapter.
        viewModel.activeList.observe(
            viewLifecycleOwner,
            Observer<List<BannerAvBean>?> { t ->
                if (t == null) {
                    mBinding.rvActive.visibility = View.GONE
                } else {
                    mHomeActiveAdapter.setList(t)
                    if (t.size > 0) {
                        mBinding.rvActive.visibility = View.VISIBLE
                    } else {
                        mBinding.rvActive.visibility = View.GONE
                    }
                }
            })

        //获取穿山甲列表广告位
        if (SpUtil.decodeBoolean("phone_state") == true) {
            // The ad slot list is requested here only when phone_state is true.
            viewModel.getCsjAd(8)
        }

        // Either branch loads goods. When an entry exists, its jumpParameter becomes the feed ad
        // code id, kept in csjListId and saved as feedAdId in SpUtil.
        viewModel.csjAdList.observe(
            viewLifecycleOwner,
            Observer<List<BannerAvBean>?> { t ->
                if (t == null || t.isEmpty()) {
                    getGoodList()
                } else {
                    csjListId = t[0].jumpParameter
                    SpUtil.encode("feedAdId", t[0].jumpParameter)
                    getGoodList()
                }
            })

        // A true value restarts the list from page 1 with an empty cursor and re-requests the ad
        // slot list, whose observer then calls getGoodList.
        viewModel.getGoodList.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                page = 1
                goodsPageIndex = ""
                viewModel.getCsjAd(8)
            }
        })


        //获取商品列表
        viewModel.goodDetailList.observe(
            viewLifecycleOwner,
            Observer<GoodDetailBean?> { t ->
                if (MyApplication.bannerLoadOnce) {
                    // MyApplication.bannerLoadOnce is a process-wide flag. Banner position 0 is
                    // therefore requested with the first goods response, and not again until
                    // something sets the flag back to true.
                    mBinding.banner.setIndicator(CircleIndicator(requireContext()))
                    viewModel.getBannerAv(0)
                    MyApplication.bannerLoadOnce = false

                }
                // A null page returns after that one-time banner step, leaving paging and the
                // load-more state as they were.
                val productInfo = t ?: return@Observer
                // Page 1 replaces the list and ends the pull-to-refresh, while any higher page
                // appends. An empty first page hides the list.
                if (page == 1) {
                    mBinding.refreshLayout.finishRefresh()
                    if (t.content.size > 0) {
                        mBinding.rvGoodList.visibility = View.VISIBLE
                    } else {
                        mBinding.rvGoodList.visibility = View.GONE

                    }
                    mHomeBottomAdapter.setList(productInfo.content)

                } else {
                    mHomeBottomAdapter.addData(productInfo.content)

                }
                // The server cursor from this response is what getGoodList sends next.
                goodsPageIndex = productInfo.pageIndex
                // One feed ad request follows every goods page.
                addFeedView()
                // An empty page ends load more, and the false argument keeps the end footer
                // visible.
                if (t.content.size > 0) {
                    mHomeBottomAdapter.loadMoreModule.loadMoreComplete()
                } else mHomeBottomAdapter.loadMoreModule.loadMoreEnd(false)
            })

        //获取淘券365链接
        viewModel.taoquan365LinkUrl.observe(
            viewLifecycleOwner,
            Observer<String> { url ->
                val intent = Intent(requireContext(), WebActivity::class.java);
                intent.putExtra("url", url);
                intent.putExtra("title", requireActivity().getString(R.string.app_name))
                startActivity(intent)
            })

        //获取城宝网
        viewModel.chengBaoWangLink.observe(
            viewLifecycleOwner,
            Observer<String> { url ->
                val args = String.format(
                    "%s?token=%s&productId=%s",
                    "https://www.shop.example/h5/#/pages/ms99login/ms99login",
                    SpUtil.decodeString("token").toString().replace("bearer ", ""),
                    productId
                )
                // The page URL carries the stored token with its "bearer " prefix removed, plus
                // the productId of the last tapped item.
                val intent = Intent(requireContext(), WebActivity::class.java)
                intent.putExtra("url", args)
                intent.putExtra("title", requireActivity().getString(R.string.app_name))
                startActivity(intent)
            })
        viewModel.avJumpUrl.observe(
            viewLifecycleOwner,
            Observer<String?> { url ->
                if (url == null) {
                    return@Observer
                } else {
                    // jumpType here is the one stored by the last banner or tile tap. Values 1 and
                    // 5 open the app through startTaobaoApp, 9 goes to jumpToMeiTuan, and 4 or any
                    // other value opens the URL in WebActivity.
                    if (jumpType == 1 || jumpType == 5) {
                        viewModel.startTaobaoApp(requireContext(), url, jumpType!!)
                    } else if (jumpType == 4) {
                        val intent = Intent(requireContext(), WebActivity::class.java);
                        intent.putExtra("url", url);
                        intent.putExtra("title", requireActivity().getString(R.string.app_name))
                        startActivity(intent)
                    } else if (jumpType == 9) {
                        viewModel.jumpToMeiTuan(requireContext(), url)
                    } else {
                        val intent = Intent(requireContext(), WebActivity::class.java);
                        intent.putExtra("url", url);
                        intent.putExtra("title", requireActivity().getString(R.string.app_name))
                        startActivity(intent)

                    }
                }
            })
        viewModel.taobaoStatus.observe(
            viewLifecycleOwner,
            Observer<String?> { status ->
                if (status == "true") {
                    // For a status of "true", an existing AlibcLogin session leads to
                    // getSortJumpUrl with the saved latitude and longitude. Otherwise
                    // showTaobaoLoginDialog is called, with true when the status was "true" and
                    // false when it was not.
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

            })
        // Any emission, whatever its value, requests the jump URL for the stored productId with
        // the saved location.
        viewModel.taobaoLoginSuccess.observe(
            viewLifecycleOwner,
            Observer<Boolean?> { t ->
                viewModel.getAvJumpUrl(
                    productId,
                    SpUtil.decodeDouble("latLocation"),
                    SpUtil.decodeDouble("lngLocation")
                )

            })


        viewModel.h5Mark.observe(this) {
            val intent = Intent(context, WebActivity::class.java)
            // Appends a flag query whose value is wrapped in literal quotes, e.g. jumpParam "p"
            // and value x give p?flag="x". No title extra is passed.
            intent.putExtra(
                "url",
                "$jumpParam?flag=\"$it\""
            )
            startActivity(intent)
        }

        viewModel.DFSInfo.observe(viewLifecycleOwner, {
            // If the target package is installed, the received string is opened as a URI in a new
            // task and also printed to standard output. Otherwise a fixed web page is opened with
            // ACTION_VIEW.
            if (AppUpdateUtil.isInstallApp(requireContext(), "com.pscrow.retail.powersh")) {
                val intent = Intent()
                intent.data = Uri.parse(it)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)

                val log = "dfsUrl = $it"
                print(log)
            } else {
                //下载
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data =
                    Uri.parse("https://www.pgyer.com/DIj0")
                startActivity(intent)
            }
        })

        viewModel.sofoJumpInfo.observe(this) {
            it?.let {
                // A blank mini program URL skips the launch.
                if (it.soFoMiniProgramUrl.isNotBlank()) {
                    WeChatUtil.getInstance(requireContext())
                        .startToMiniProgram(it.soFoMiniProgramId, it.soFoMiniProgramUrl)
                }
            }
        }

        viewModel.dfsJumpInfo.observe(viewLifecycleOwner, {
            it?.let { bean ->
                if (jumpParam == "2") {
                    val webLink = bean.dfsH5Url
                    webLink?.let {
                        val intent = Intent(requireContext(), WebActivity::class.java)
                        intent.putExtra("url", webLink)
                        startActivity(intent)
                    }
                } else {
                    val miniId = bean.dfsMiniProgramId
                    miniId?.let {
                        WeChatUtil.getInstance(requireContext())
                            .startToMiniProgram(it, bean.dfsMiniProgramUrl)
                    }
                }

            }
        })

        viewModel.zhiJumpInfo.observe(this) {
            it?.let {
                // "2" opens the H5 link, "3" opens the mini program, and any other jumpParam does
                // nothing.
                when (jumpParam) {
                    "2" -> {
                        val webLink = it.zhiBookH5Url
                        webLink?.let {
                            val intent = Intent(requireContext(), WebActivity::class.java)
                            intent.putExtra("url", webLink)
                            startActivity(intent)
                        }
                    }
                    "3" -> {
                        val miniId = it.zhiBookMiniProgramId
                        WeChatUtil.getInstance(requireContext())
                            .startToMiniProgram(miniId, it.zhiBookMiniProgramUrl
                            )
                    }
                    else -> {
                    }
                }
            }
        }

        // Like homeImageList, h5Mark, sofoJumpInfo and zhiJumpInfo, this observer is tied to the
        // fragment's lifecycle rather than the view's.
        viewModel.wphUrl.observe(this){
            viewModel.jumpToWeiPinHui(requireContext(), it.schemaUrl, it.mobileUrl)
        }
    }

    // 信息流
    private fun addFeedView() {
        val screenWidth: Float =
            (UIUtils.getScreenWidthDp(activity) / 2 - DensityUtils.dpToPx(5)).toFloat()
        //创建广告位(Splash Banner Feed)
        val adSlot =
            AdSlot.Builder().setCodeId(csjListId).setExpressViewAcceptedSize(screenWidth, 0f)
                .setAdLoadType(TTAdLoadType.PRELOAD) //预加载
                .setAdCount(1) //设置请求的广告数量
                .build()
        // One ad is requested per call, with csjListId as the code id. That id stays empty until
        // csjAdList has supplied one. Results go to HomeListFragmentAddFeedViewListener, which is
        // given this fragment.
        mTTFeedAdNative?.loadNativeExpressAd(
            adSlot,
            HomeListFragmentAddFeedViewListener(this@HomeListFragment)
        )
    }


    /**
     * Only the first entry is shown. A tap acts only after checkLogin passes: a stored jumpType of
     * 20 goes to startToYouzanMini with the entry's jumpParameter, and otherwise a non-null entry
     * jumpType goes to activeStartAction. The dialog then closes, and it stays open when login
     * fails.
     */
    private fun showImageDialog(data: List<BannerAvBean>) {
        if (data.isEmpty()) return
        imageDialog = ImageDialog(requireContext(), data[0].imageUrl, true) {
            if (checkLogin()) {
                if (jumpType == 20) {
                    viewModel.startToYouzanMini(requireActivity(), data[0].jumpParameter)
                } else if (data[0].jumpType != null) {
                    viewModel.activeStartAction(
                        requireContext(),
                        data[0].jumpType!!,
                        data[0].id,
                        "",
                        data[0].jumpParameter,
                        true
                    )
                }
                imageDialog?.dismiss()
            }

        }
        // toggle shows the popup built around the dialog.
        XPopup.Builder(requireContext()).asCustom(imageDialog).toggle()
    }

    // 轮播广告点击
    private fun bannerClick(bannerList: List<BannerAvBean>) {
        //轮播图广告点击事件
        mBinding.adBanner.setOnPageClickListener(object : BannerView.OnPageClickListener {
            override fun onPageClick(entry: BannerEntry<Any?>, position: Int) {
                //点击事件
                if (bannerList[position].jumpType == null) return
                clickType = CLICK_BANNER
                productId = bannerList[position].id
                jumpType = bannerList[position].jumpType
                jumpParam = bannerList[position].jumpParameter
                if (bannerList[position].jumpType == 20) {
                    val ac = (activity as MainActivity)
                    ac.startToYouzan(bannerList[position].jumpParameter)
                } else if(bannerList[position].jumpType!=24){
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

        ShowAdManager.getInstance()
            .setOnBannerDislikeListener(object : ShowAdManager.BannerDislikeListener {
                override fun click(reason: String) {
                    if (bannerList.size > 1) {
                        mBinding.banner.visibility = View.VISIBLE
                    }
                    mBinding.adBanner.visibility = View.GONE
                    mBinding.pivIndicator.visibility = View.GONE
                }
            })

    }


    /**
     * Entries with jumpType 24 are ad slots and get itemType 1. The others get itemType 0 and go
     * into imageBanners. If there are several ad entries, the last one's jumpParameter becomes slotId.
     */
    private fun initBanner(bannerList: List<BannerAvBean>) {
        // An empty list hides only the banner view. The bannerAvList observer calls this method
        // only with a non-empty list.
        if (bannerList.size == 0) {
            mBinding.banner.visibility = View.GONE
        } else {
            //jumpType 为 24 的条目是广告位，其余为普通轮播图
            val filterList = bannerList.toMutableList()
            var imageBanners = java.util.ArrayList<BannerAvBean>()
            var slotId = ""
            // If no entry has jumpType 24, slotId stays empty and is still passed to showBannerAd.
            for (i in filterList.indices) {

                if (filterList[i].jumpType != 24) {
                    filterList[i].itemType = 0
                    imageBanners.add(filterList[i])
                } else{
                    slotId = filterList[i].jumpParameter
                    filterList[i].itemType = 1
                }
            }
            // The banner first gets only the regular entries. setAdapter then installs an adapter
            // built from the full list, ad slots included, and onSuccess fills in the ad view
            // later.
            mBinding.banner.setDatas(imageBanners).setIntercept(false)
                .addBannerLifecycleObserver(this).start().setIndicator(CircleIndicator(requireContext()))
            //配置自定义adapter
            val adapter = BannerMultipleAdapter(requireContext(), bannerList, null)
            mBinding.banner.setAdapter(adapter)
            mBinding.banner.run {
                // Taps on entries go to OnBannerClick below.
                setOnBannerListener(this@HomeListFragment).start()
            }

            // Requests a 320 × 120 banner ad for slotId. The callbacks either swap the ad view in
            // or fall back to the regular entries.
            ShowAdManager.getInstance().showBannerAd(
                requireActivity(),
                slotId, 320f, 120f,
                object : ShowAdManager.BannerLoadListener {
                    override fun onSuccess(view: View) {
                        // If attaching the ad view throws, the adapter falls back to the regular
                        // entries.
                        try {
                            adapter.setAdView(view)
                            adapter.notifyDataSetChanged()
                        }catch (e: java.lang.Exception){
                            adapter.setDatas(imageBanners)
                            adapter.notifyDataSetChanged()
                        }
                    }

                    // With no regular items to fall back to, the whole banner is hidden and
                    // adBannerLoadFail is raised. Otherwise the banner falls back to the regular
                    // items.
                    override fun onFail() {
                        if (imageBanners.isEmpty()) {
                            mBinding.banner.visibility = View.GONE
                            viewModel.adBannerLoadFail.value = true
                        } else {
                            adapter.setDatas(imageBanners)
                            adapter.notifyDataSetChanged()
                        }

                    }
                }, object : TTAdDislike.DislikeInteractionCallback {
                    // When the user dismisses the ad, the banner is reset to the entries whose
                    // jumpType is not 24.
                    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                        val list = java.util.ArrayList<BannerAvBean>()
                        for(bean in imageBanners){
                            if(bean.jumpType != 24){
                                list.add(bean)
                            }
                        }
                        mBinding.banner.setDatas(list)
                    }

                    override fun onCancel() {

                    }

                    override fun onShow() {

                    }
                })

        }
    }

    /**
     * Every tap overwrites the stored click state, even for a null entry, and then productId and
     * jumpParam become the string "null". jumpType 20 goes to startToYouzanMini, 24 (ad slots) and
     * null are ignored, and any other type goes to activeStartAction.
     */
    override fun OnBannerClick(data: BannerAvBean?, position: Int) {
        clickType = CLICK_BANNER
        productId = data?.id.toString()
        jumpType = data?.jumpType
        jumpParam = data?.jumpParameter.toString()
        if (data != null) {
            if (jumpType == 20) {
                viewModel.startToYouzanMini(requireActivity(), jumpParam)

            } else if(jumpType!=null && jumpType!=24) {
                viewModel.activeStartAction(
                    requireContext(),
                    data.jumpType!!,
                    data.id,
                    "",
                    data.jumpParameter,
                    true
                )
            }
        }
    }

    //  获取商品列表
    fun getGoodList() {
        // Only goodsPageIndex and page vary between calls, and the other arguments are fixed.
        viewModel.getProductListWithoutToken(
            "", 0,
            0, null,
            goodsPageIndex,
            "", page
        )
    }


    private fun scrollListener() {
        mBinding.scrollView.setOnScrollChangeListener(object :
            CustomerNestedScrollView.OnScrollChangeListener {
            override fun onScroll(l: Int, t: Int, oldl: Int, oldt: Int) {
                // scrollHeight rises from 0 to 1 over the first 30 px, e.g. t = 15 gives 0.5, and
                // it stays at 1 beyond that point.
                if (t <= 30) {
                    viewModel.scrollHeight.value = (t / 30f)
                } else {
                    viewModel.scrollHeight.value = (1f)
                }
            }

            // The next page is requested only when NoFastClickUtil.isClickAllowed(1000) returns
            // true.
            // Each request increments page first, which the goods observer treats as an append.
            override fun onScrolledToBottom() {
                if (NoFastClickUtil.isClickAllowed(1000)) {
                    page++
                    getGoodList()
                }
            }

            override fun onScrolledToTop() {
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The receiver is registered here and unregistered in onDestroy, so it lives for the whole
        // fragment, not just its view.
        receiver = ScrollReceiver()
        val filter =
            IntentFilter()
        filter.addAction("scrollTop")
        requireActivity().registerReceiver(receiver, filter)
    }

    override fun onDestroy() {
        super.onDestroy()
        requireActivity().unregisterReceiver(receiver)
        ShowAdManager.getInstance().destroy()
    }

    companion object {
        /**
         * initView reads both keys, and the !! on index makes the bundle required.
         */
        fun newInstance(id: String, index: Int) =
            HomeListFragment().apply {
                arguments = Bundle();
                arguments?.putString("id", id)
                arguments?.putInt("index", index)
            }

        /**
         * Values stored in clickType by the banner, activity tile and goods list tap handlers.
         */
        const val CLICK_BANNER = 1
        const val CLICK_AV = 2
        const val CLICK_LIST = 3
    }

    /**
     * Inner so it can reach mBinding. It ignores the intent's contents and scrolls the page to the
     * top for every "scrollTop" broadcast.
     */
    inner class ScrollReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            mBinding.scrollView.scrollTo(0, 0)
        }

    }
}
