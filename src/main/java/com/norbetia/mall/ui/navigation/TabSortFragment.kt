/*
 * Shows a two-pane category browser: a list of sort categories beside a two-column staggered grid
 * of products, with one feed ad placed in the grid. When the page first becomes visible it asks
 * HomeViewModel for the categories. That observer drops the first entry and selects the next one,
 * either directly or after a PDD auth result. It then requests the ad config, whose observer loads
 * the first product page. Products arrive through goodDetailList, which replaces or appends grid
 * items and then loads an ad into them. Sort buttons, category taps, pull-to-refresh and load-more
 * all read the shared sort, sortType, pageId, page and goodsPageIndex fields for each
 * getProductList call.
 */
package com.norbetia.mall.ui.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.dravevel.mvvm.utils.SpUtil
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.norbetia.mall.R
import com.norbetia.mall.app.MyApplication
import com.norbetia.mall.databinding.FragmentTabSortBinding
import com.norbetia.mall.manager.UIUtils
import com.norbetia.mall.network.entity.Content
import com.norbetia.mall.ui.MyFragment
import com.norbetia.mall.ui.WebActivity
import com.norbetia.mall.ui.home.HomeViewModel
import com.norbetia.mall.ui.home.adapter.HomeAdapter
import com.norbetia.mall.ui.navigation.adapter.NavigateSortAdapter
import com.norbetia.mall.ui.search.SearchActivity
import com.norbetia.mall.utils.WeChatUtil
import com.norbetia.mall.utils.config.TTAdManagerHolder
import com.scwang.smart.refresh.layout.api.RefreshLayout

import kotlin.random.Random

class TabSortFragment: MyFragment<HomeViewModel, FragmentTabSortBinding>(), View.OnClickListener {
    /**
     * Assigned in initRecyclerView, so anything touching it, including refreshListener, must run
     * after that.
     */
    lateinit var mHomeAdapter: HomeAdapter
    /**
     * False means the next discount tap sorts ascending (sortType true); each tap flips it.
     */
    private var isSelectDiscount = false
    /**
     * Starts true, so the first sales tap sorts descending (sortType false); each tap flips it.
     */
    private var isSelectSales = true
    private var sort = 0 //排序 0：综合；1：折扣价 2：销量
    /**
     * Stays null until a discount or sales tap; tapping the comprehensive button sets sort to 0
     * but keeps the last sortType.
     */
    private var sortType: Boolean? = null//折扣价或销量排序true正序 false 倒序

    /**
     * One-based; page 1 makes the goodDetailList observer replace the grid, any higher page
     * appends.
     */
    private var page = 1
    /**
     * Ad code id taken from the first ad config entry; stays empty until csjAdList delivers a
     * non-empty list, and addFeedView uses it as it is.
     */
    private var csjListId: String = ""
    /**
     * Id of the selected category, sent as searchId with every product request.
     */
    private var pageId: String = ""

    /**
     * Must line up row for row with sortAdapter, because the item click handler and pddAuthSuccess
     * index it by adapter position.
     */
    private val sortList: ArrayList<Content> = arrayListOf()
    private val sortDetailList: ArrayList<Content> = arrayListOf()
    var refreshLayout: RefreshLayout? = null
    var sortAdapter: NavigateSortAdapter? = null
    var mTTFeedAd: TTNativeExpressAd? = null
    private var mTTFeedAdNative: TTAdNative? = null
    private var skeletonScreen: SkeletonScreen? = null
    /**
     * Paging cursor returned with each product page and sent back on the next load-more; cleared
     * to empty whenever loading restarts at page 1.
     */
    private var goodsPageIndex: String = ""

    /**
     * Wires the search and sort-button clicks, creates the ad loader from the hosting activity,
     * sets up both lists and shows the loading placeholder.
     */
    override fun initView(savedInstanceState: Bundle?) {
        requireView().findViewById<LinearLayout>(R.id.searchLayout).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvComprehensive).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvDiscountPrice).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvSales).setOnClickListener(this)
        mTTFeedAdNative = TTAdManagerHolder.get().createAdNative(activity as Context)
        initRecyclerView()
        initPreViewLayout()
    }

    companion object {
        fun newInstance(): TabSortFragment {
            return TabSortFragment()
        }

        /**
         * Stores the tab id in the fragment arguments under the key "id".
         */
        fun newInstance(tabId: String): TabSortFragment {
            val args = Bundle()
            args.putString("id", tabId)
            val fragment = TabSortFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The placeholder covers the refresh layout until the first goodDetailList result hides it.
     */
    private fun initPreViewLayout() {
        skeletonScreen = Skeleton.bind(mBinding.refreshLayout)
            .load(R.layout.home_other_page_skeleton)
            .duration(2000)
            .color(R.color.shimmer_color)
            .angle(0)
            .show()
    }

    /**
     * Guards setUserVisibleHint so the category list is requested only on the first time the page
     * becomes visible.
     */
    private var isFirstGetIntegral = true
    private var isPageVisible = false
    private var jumpType: Int? = null
    private var jumpParameter: String? = null

    /**
     * Loads lazily: nothing is fetched until the pager reports this page visible.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isPageVisible = isVisibleToUser
        if (isPageVisible && isFirstGetIntegral) {
            viewModel.getHomeTopSortList()
            isFirstGetIntegral = false
        }
    }

    override fun observeData() {
        // Products load whether or not an ad config arrives; a non-empty config also stores the
        // first entry's jumpParameter as the ad code and saves it under "feedAdId".
        viewModel.csjAdList.observe(viewLifecycleOwner) {
            if (it != null && it.isNotEmpty()) {
                csjListId = it[0].jumpParameter
                SpUtil.encode("feedAdId", it[0].jumpParameter)
                getGoodList()
            } else {
                getGoodList()
            }
        }
        // Lists with zero or one entry are ignored, so nothing loads. For [A, B, C] the first
        // entry is removed and B becomes pageId. A logged-in user with the pddAuthDialog flag
        // waits for pddAuthSuccess to select B; otherwise B is selected and the ad config
        // requested at once.
        viewModel.homeTopSort.observe(viewLifecycleOwner) { sortBean ->
            if (sortBean.content.isEmpty() || sortBean.content.size == 1) {
                return@observe
            }
            sortBean.content.removeAt(0)
            pageId = sortBean.content[0].id
            if (isLogin() && MyApplication.pddAuthDialog) {
                viewModel.getPddStatus(requireActivity() as Activity, false)
            } else {
                sortBean.content[0].sortSelected = true
                viewModel.getCsjAd(8)
            }
            sortAdapter?.setList(sortBean.content)
            sortList.addAll(sortBean.content)
        }
        // Every result stops a pending refresh and removes the placeholder once; nulling it makes
        // later results skip that step. A null result stops after the empty view is set.
        viewModel.goodDetailList.observe(viewLifecycleOwner) {
            refreshLayout?.finishRefresh()
            skeletonScreen?.hide()
            if (skeletonScreen != null) {
                skeletonScreen = null
            }
            mHomeAdapter.setEmptyView(R.layout.empty_layout)
            if (it == null) return@observe
            goodsPageIndex = it.pageIndex
            if (page == 1) {
                mHomeAdapter.setList(it.content)
                mBinding.rvSortDetail.scrollTo(0, 0)
                mBinding.rvSortDetail.scrollToPosition(0)
            } else {
                mHomeAdapter.addData(it.content)
            }
            // Runs after every page, so each load requests a fresh ad.
            addFeedView()

            //设置没数据时的显示情况
            if (it.content.size > 0) {
                mHomeAdapter.loadMoreModule.loadMoreComplete()
            } else {
                mHomeAdapter.loadMoreModule.loadMoreEnd(false)
            }
        }
        viewModel.taoquan365LinkUrl.observe(viewLifecycleOwner) {
            val intent = Intent(requireContext(), WebActivity::class.java)
            intent.putExtra("url", it)
            intent.putExtra("title", requireActivity().getString(R.string.app_name))
            startActivity(intent)
        }

        // The token is stored with a "bearer " prefix, which is stripped. productId is the id of
        // the grid item tapped last.
        viewModel.chengBaoWangLink.observe(viewLifecycleOwner) {
            val url = String.format(
                "%s?token=%s&productId=%s",
                "https://shop.example/h5/#/pages/ms99login/ms99login",
                SpUtil.decodeString("token").toString().replace("bearer ", ""),
                productId
            )
            val intent = Intent(requireContext(), WebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", requireActivity().getString(R.string.app_name))
            startActivity(intent)
        }

        // True selects the first category and requests the ad config, which then loads products;
        // false only hides the placeholder, so the grid stays empty.
        viewModel.pddAuthSuccess.observe(viewLifecycleOwner) {
            if (it == true) {
                sortList[0].sortSelected = true
                sortAdapter?.notifyItemChanged(0)
                viewModel.getCsjAd(8)
            } else {
                skeletonScreen?.hide()
            }
        }
        refreshListener()
    }

    private fun initRecyclerView() {
        mBinding.rvSort.layoutManager = LinearLayoutManager(requireContext())
        sortAdapter = NavigateSortAdapter()
        mBinding.rvSort.adapter = sortAdapter
        sortAdapter?.notifyDataSetChanged()
        // Clears every selection, marks the tapped category, and reloads page 1 for it with the
        // current sort settings.
        sortAdapter?.setOnItemClickListener { _, _, position ->
            for (i in sortList) {
                i.sortSelected = false
            }
            pageId = sortList[position].id
            sortList[position].sortSelected = true
            sortAdapter?.notifyDataSetChanged()
            getGoodList()
        }

        mHomeAdapter = HomeAdapter(true)
        // Two columns, so item heights can differ per column.
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        mBinding.rvSortDetail.layoutManager = layoutManager

        mHomeAdapter.loadMoreModule.isAutoLoadMore = true//是否自动加载更多
        mHomeAdapter.loadMoreModule.isEnableLoadMore = false

        with(mHomeAdapter.loadMoreModule) {
            isEnableLoadMoreIfNotFullPage = false //检查数据是否填满屏幕，如果不满屏幕禁用预加载
            enableLoadMoreEndClick = false  //加载更多结束之后，是否可点击进行加载
        }
        mBinding.rvSortDetail.adapter = mHomeAdapter

        // Requires login first. It records the item id for the chengBaoWangLink URL. Items with
        // platformType 11 open a WeChat mini program at jumpPageUrl + ".html?alias=" + alias; all
        // others go to viewModel.startAction.
        mHomeAdapter.setOnItemClickListener { _, _, position ->
            if (!checkLogin()) return@setOnItemClickListener
            val bean = mHomeAdapter.getItem(position)
            productId = bean.id.toString()

            if (bean.platformType == 11) {
                val url: String = bean.jumpPageUrl + ".html?alias=" + bean.alias
                WeChatUtil.getInstance(requireActivity()).startToMiniProgram("YOUR_MINI_PROGRAM_ID", url)
                return@setOnItemClickListener
            }
            viewModel.startAction(requireActivity(), bean)
        }
    }

    /**
     * 下拉刷新监听
     */
    private fun refreshListener() {
        // Keeps the layout so the goodDetailList observer can finish the refresh animation; resets
        // to page 1 with an empty cursor, as getGoodList does.
        mBinding.refreshLayout.setOnRefreshListener {
            refreshLayout = it
            page = 1
            goodsPageIndex = ""
            viewModel.getProductList(
                "",
                1,
                sort,
                asc = sortType,
                pageIndex = goodsPageIndex,
                searchId = pageId,
                pageNumber = page
            )
        }
        setRefreshAnim(mBinding.refreshLayout, true) //设置下拉刷新动画
        // Moves to the next page and sends the cursor from the last response, so the observer
        // appends the results.
        mHomeAdapter.loadMoreModule?.setOnLoadMoreListener {
            page += 1
            viewModel.getProductList(
                "",
                1,
                sort,
                asc = sortType,
                pageIndex = goodsPageIndex,
                searchId = pageId,
                pageNumber = page
            )
        }
    }

    /**
     * Restarts at page 1 with an empty cursor using the current sort, sortType and category; used
     * by sort taps, category taps and the ad config observer.
     */
    private fun getGoodList() {
        page = 1
        goodsPageIndex = ""
        viewModel.getProductList(
            "",
            1,
            sort,
            asc = sortType,
            pageIndex = goodsPageIndex,
            searchId = pageId,
            pageNumber = page
        )
    }


    /**
     * Requests one preloaded template ad one third of the screen width wide, with height 0. When
     * it loads, it is attached to an existing grid item's feedAd and rendered; the item is rebound
     * after rendering succeeds.
     */
    private fun addFeedView() {
        val expressViewHeight = 0f
        val expressViewWidth = (UIUtils.getScreenWidthDp(activity as Context) / 3).toFloat()
        //定义广告位参数
        val adSlot: AdSlot = AdSlot.Builder() //必选参数
            .setCodeId(csjListId) //必选参数 期望模板广告view的size,单位dp
            .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
            .setAdLoadType(TTAdLoadType.PRELOAD) //设置加载的广告数量
            .setAdCount(1)
            .build()
        //开始加载广告
        mTTFeedAdNative?.loadNativeExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String) {
                Log.e("feedAd", message)
            }

            override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                if (ads.isNullOrEmpty()) return
                mTTFeedAd = ads[0]
                //设置广告互动监听回调
                if (mTTFeedAd != null) {
                    // nextInt excludes the upper bound, so longListOffset is 1 to 7 and
                    // shortListOffset is 1 or 2.
                    val longListOffset = Random.nextInt(1, 8)
                    val shortListOffset = Random.nextInt(1, 3)
                    // The grid may have changed since the request, so the current data is checked
                    // when the ad arrives.
                    if (mHomeAdapter.data.isEmpty()) return
                    val listSize = mHomeAdapter.data.size
                    // Picks a slot one to seven items from the end of the list; for example, with
                    // 20 items and longListOffset 4 the ad goes on item 16.
                    val position = listSize - longListOffset
                    if (listSize > 9 && position < listSize) {
                        mHomeAdapter.data[position].feedAd = mTTFeedAd
                        mTTFeedAd?.render() // 调用render开始渲染广告
                    } else if (mHomeAdapter.data.size > 3) {
                        mHomeAdapter.data[listSize - shortListOffset].feedAd = mTTFeedAd
                        mTTFeedAd?.render() // 调用render开始渲染广告
                    }
                    mTTFeedAd?.setExpressInteractionListener(object :
                            TTNativeExpressAd.ExpressAdInteractionListener {
                            override fun onAdClicked(view: View?, type: Int) {}
                            override fun onAdShow(view: View?, type: Int) {}
                            override fun onRenderFail(
                                view: View?,
                                msg: String?,
                                code: Int,
                            ) {
                                Log.e("feedAd", "feedAd onRenderFail")
                                // Clears the ad from the same slot chosen above; getOrNull covers
                                // a list that shrank before the callback.
                                if (listSize > 9) {
                                    mHomeAdapter.data.getOrNull(position)?.feedAd = null
                                } else if (listSize > 3) {
                                    mHomeAdapter.data.getOrNull(listSize - shortListOffset)?.feedAd = null
                                }
                            }

                            override fun onRenderSuccess(
                                view: View?,
                                width: Float,
                                height: Float,
                            ) {
                                // Compares the current data size, not the captured listSize, then
                                // rebinds the slot chosen above so the rendered ad shows.
                                if (mHomeAdapter.data.size > 9) {
                                    mHomeAdapter.notifyItemChanged(position)
                                } else if (mHomeAdapter.data.size > 3) {
                                    mHomeAdapter.notifyItemChanged(listSize - shortListOffset)
                                }
                                Log.e("feedAd", "feedAd onRenderSuccess")
                            }
                        })
                }
            }
        })
    }

    private var productId = ""
    /**
     * Each sort tap highlights its own button, resets the others, sets sort and reloads page 1.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvComprehensive -> {
                goodsPageIndex = ""
                requireView().findViewById<TextView>(R.id.tvDiscountPrice).setDrawableEnd(R.drawable.icon_filter_default)
                requireView().findViewById<TextView>(R.id.tvSales).setDrawableEnd(R.drawable.icon_filter_default)
                requireView().findViewById<TextView>(R.id.tvComprehensive).setTextColorRes(R.color.pinkTheme)
                requireView().findViewById<TextView>(R.id.tvDiscountPrice).setTextColorRes(R.color.color_373737)
                requireView().findViewById<TextView>(R.id.tvSales).setTextColorRes(R.color.color_373737)
                sort = 0
                getGoodList()
            }
            R.id.tvSales -> {
                requireView().findViewById<TextView>(R.id.tvDiscountPrice).setDrawableEnd(R.drawable.icon_filter_default)
                requireView().findViewById<TextView>(R.id.tvComprehensive).setTextColorRes(R.color.color_373737)
                requireView().findViewById<TextView>(R.id.tvDiscountPrice).setTextColorRes(R.color.color_373737)
                requireView().findViewById<TextView>(R.id.tvSales).setTextColorRes(R.color.pinkTheme)
                sort = 2
                // Example: the first tap sets sortType false with a down arrow, the second sets
                // true with an up arrow.
                if (isSelectSales) {
                    sortType = false
                    requireView().findViewById<TextView>(R.id.tvSales).setDrawableEnd(R.drawable.icon_filter_down_default)
                } else {
                    sortType = true
                    requireView().findViewById<TextView>(R.id.tvSales).setDrawableEnd(R.drawable.icon_filter_up_default)
                }
                getGoodList()
                isSelectSales = !isSelectSales
            }
            R.id.tvDiscountPrice -> {
                page = 1
                requireView().findViewById<TextView>(R.id.tvSales).setDrawableEnd(R.drawable.icon_filter_default)
                requireView().findViewById<TextView>(R.id.tvComprehensive).setTextColorRes(R.color.color_373737)
                requireView().findViewById<TextView>(R.id.tvSales).setTextColorRes(R.color.color_373737)
                requireView().findViewById<TextView>(R.id.tvDiscountPrice).setTextColorRes(R.color.pinkTheme)
                sort = 1
                // Example: the first tap sets sortType true with an up arrow, the second sets
                // false with a down arrow.
                if (isSelectDiscount) {
                    requireView().findViewById<TextView>(R.id.tvDiscountPrice).setDrawableEnd(R.drawable.icon_filter_down_default)

                    sortType = false
                } else {
                    sortType = true
                    requireView().findViewById<TextView>(R.id.tvDiscountPrice).setDrawableEnd(R.drawable.icon_filter_up_default)
                }
                getGoodList()
                isSelectDiscount = !isSelectDiscount
            }
            R.id.searchLayout -> {
                startActivity(SearchActivity::class.java)
            }
        }
    }

    /**
     * Relative drawables put the icon on the end side, the right in left-to-right layouts, at its
     * intrinsic size.
     */
    private fun TextView.setDrawableEnd(drawableResId: Int) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            ContextCompat.getDrawable(requireContext(), drawableResId),
            null
        )
    }

    // 颜色资源 id 转为颜色值后设置
    private fun TextView.setTextColorRes(colorCode: Int) {
        setTextColor(ContextCompat.getColor(requireContext(), colorCode))
    }
}
