/*
 * Shows one channel's product feed as a two-column staggered list, paged from the HomeViewModel
 * and re-sorted by three header tabs. lazyLoadData either checks an authorization status or
 * requests the ad configuration, and the ad-list observer then triggers the first product request,
 * so the first page normally loads only after that response. Each product page replaces or extends
 * the adapter, hides the loading skeleton and places at most one express feed ad into a random
 * recent item. Item clicks go either to a mini program or to viewModel.startAction, and several
 * LiveData observers turn link and authorization results into WebActivity or YouZanActivity
 * launches.
 */
package com.norbetia.mall.ui.home

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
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
import com.norbetia.mall.databinding.HomeOtherFragmentBinding
import com.norbetia.mall.manager.ShowAdManager
import com.norbetia.mall.manager.UIUtils
import com.norbetia.mall.network.entity.Detail
import com.norbetia.mall.ui.MyFragment
import com.norbetia.mall.ui.WebActivity
import com.norbetia.mall.ui.home.adapter.HomeAdapter
import com.norbetia.mall.ui.preferred.YouZanActivity
import com.norbetia.mall.utils.NoFastClickUtil
import com.norbetia.mall.utils.WeChatUtil
import com.norbetia.mall.utils.config.TTAdManagerHolder
import com.norbetia.mall.widget.ConfirmDialog
import com.rd.utils.DensityUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlin.random.Random

/**
 * The pagination state (page, goodsPageIndex) and sort state (sort, sortType) are shared by
 * refresh, load-more, the sort tabs and the authorization-success observer, and each of these
 * resets or advances them before calling getProductList.
 */
class HomeOtherFragment :
    MyFragment<HomeViewModel, HomeOtherFragmentBinding>(),  View.OnClickListener {
    //频道id
    private var pageId = ""

    //平台
    private var categoryId = ""

    //分页
    private var pageIndex = 0
    /**
     * 1-based page number; value 1 makes the list observer replace the adapter data instead of
     * appending, so every fresh load must set it back to 1.
     */
    private var page = 1

    //商品列表Adapter
    private lateinit var mHomeAdapter: HomeAdapter
    /**
     * Set only by the pull-to-refresh callback, so it stays null until the first manual refresh
     * and the list observer's finishRefresh call does nothing before then.
     */
    var refreshLayout: RefreshLayout? = null
    private var isSelectDiscount = false

    companion object {
        /**
         * The bundle keys written here are the ones initView reads back.
         */
        fun newInstance(id: String, categoryId: String, index: Int): HomeOtherFragment {
            val fragment = HomeOtherFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putString("categoryId", categoryId)
            bundle.putInt("index", index)
            fragment.arguments = bundle
            return fragment
        }
    }

    //排序：0-综合，1-价格，2-销量
    private var sort = 0

    /**
     * Holds the latest loaded feed ad; each successful load overwrites it.
     */
    var mTTFeedAd: TTNativeExpressAd? = null

    /**
     * Ad slot code id taken from the first entry of the ad list; it stays empty if that list is
     * empty.
     */
    private var csjListId = ""

    /**
     * Null until the price or sales tab is tapped; the comprehensive tab leaves it unchanged, so
     * it keeps the last direction chosen.
     */
    private var sortType: Boolean? = null
    /**
     * Paging value returned with each result and sent back with the next request; cleared on every
     * fresh load.
     */
    private var goodsPageIndex = ""

    //链接
    private var jumpUrl = ""

    //淘宝商品信息
    private lateinit var taobaoDetailInfo: Detail

    //商品id
    private lateinit var productId: String

    //淘宝商品链接
    private lateinit var taobaoUrl: String
    override fun initView(savedInstanceState: Bundle?) {
        mTTFeedAdNative = TTAdManagerHolder.get().createAdNative(activity)
        // The !! requires arguments to be set, as newInstance does; a fragment created without
        // them throws here.
        pageIndex = arguments?.getInt("index")!!
        categoryId = arguments?.getString("categoryId").toString()
        pageId = arguments?.getString("id").toString()
        mBinding.tvComprehensive.setOnClickListener(this)
        mBinding.tvDiscountPrice.setOnClickListener(this)
        mBinding.tvSales.setOnClickListener(this)
        initRecyclerView()
        mHomeAdapter.setEmptyView(R.layout.empty_layout)
        // Loading goods waits for this result so csjListId is filled before addFeedView first uses
        // it; an empty or null list still triggers the load, just with an empty slot id.
        viewModel.csjAdList.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                val adBean = it[0]
                csjListId = adBean.jumpParameter
                getGoodList()
            } else {
                getGoodList()
            }

        }

        viewModel.goodDetailList.observe(viewLifecycleOwner) {

            // The skeleton is hidden and dropped before the null check, so a null result still
            // removes the loading placeholder.
            refreshLayout?.finishRefresh()
            //隐藏骨架屏
            skeletonScreen?.hide()
            if (skeletonScreen != null) {
                skeletonScreen = null
            }
            if (it == null) return@observe
            goodsPageIndex = it.pageIndex
            if (page == 1) {
                mHomeAdapter.setList(it.content)
            } else {
                mHomeAdapter.addData(it.content)
            }
            // Runs on every page result, so each loaded page can place one more ad.
            addFeedView()

            // An empty page ends load-more; a non-empty one lets the next scroll request the
            // following page.
            if (it.content.size > 0) {
                mHomeAdapter.loadMoreModule.loadMoreComplete()
            } else {
                mHomeAdapter.loadMoreModule.loadMoreEnd(false)
            }
        }

        viewModel.taoquan365LinkUrl.observe(viewLifecycleOwner) {
            val intent = Intent()
            intent.setClass(requireContext(), WebActivity::class.java)
            intent.putExtra("url", it)
            intent.putExtra("title", requireActivity().getString(R.string.app_name))
            startActivity(intent)
        }

        // productId comes from the most recent item click, so this observer needs a click before
        // it fires; the stored token has its "bearer " prefix removed before it goes into the
        // query string.
        viewModel.chengBaoWangLink.observe(viewLifecycleOwner) {
            val url = String.format(
                "%s?token=%s&productId=%s",
                "https://mall.example/h5/#/pages/ms99login/ms99login",
                SpUtil.decodeString("token").toString().replace("bearer ", ""), productId
            )
            val intent = Intent()
            intent.setClass(requireContext(), WebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", requireActivity().getString(R.string.app_name))
            startActivity(intent)
        }

        // When the config marks the preferred system closed, only the notice dialog is shown and
        // neither the URLs are cached nor the login check run.
        viewModel.baseConfig.observe(this) {
            //用于获取有赞授权地址
            if (it == null) return@observe
            if (it.youZanPreferredIsOpen == false) {
                ConfirmDialog.Builder(requireContext())
                    .title("提示").message("优选系统维护中,暂停使用")
                    .setNegativeButtonVisible(false)
                    .setPositive { }
                    .build()
                    .show()
                return@observe
            }
            //缓存有赞授权地址
            SpUtil.encode("youzanShopUrl", it.youZanShopUrl)
            SpUtil.encode("youzanAuthUrl", it.youZanAuthorizationUrl)
            viewModel.youZanCheckLogin()
        }

        //判断当前是否已经授权过有赞了
        viewModel.youZanCheckLogin.observe(this) {
            // Code 200 opens YouZanActivity with the cached authorization URL and passes jumpUrl
            // along as the detail address; 26003 opens jumpUrl directly; any other code only shows
            // its message.
            when (it.code) {
                //未授权
                200 -> {
                    //授权页URl
                    SpUtil.encode("youZanAuthIsSuccess", false)
                    startActivity(Intent().run {
                        setClass(requireContext(), YouZanActivity::class.java)
                        putExtra("url", SpUtil.decodeString("youzanAuthUrl"))
                        putExtra("youzanDetialUrl", jumpUrl)
                    })
                }
                //跳转详情
                26003 -> {
                    SpUtil.encode("youZanAuthIsSuccess", true)
                    startActivity(Intent().run {
                        setClass(requireContext(), YouZanActivity::class.java)
                        putExtra("url", jumpUrl)
                    })
                }
                else -> {
                    toast(it.message)
                }
            }
        }

        // Same reset as pull-to-refresh: back to page 1 with an empty paging value, so the result
        // replaces the list.
        viewModel.pddAuthSuccess.observe(viewLifecycleOwner) {
            //刷新数据
            page = 1
            goodsPageIndex=""
            getGoodList()
        }

        refreshListener()

    }


    /**
     * Swaps the adapter's empty view so an empty list after a failed request shows the network
     * error layout instead of the plain empty layout.
     */
    override fun networkError() {
        super.networkError()
        //显示错误页面
        mHomeAdapter.setEmptyView(R.layout.network_error_layout)
    }

    private var skeletonScreen: SkeletonScreen? = null

    private fun initPreViewLayout() {
        // Covers the refresh layout with a shimmer placeholder until the first product result or
        // the authorization branch of lazyLoadData hides it.
        skeletonScreen = Skeleton.bind(mBinding.refreshLayout).load(R.layout.home_other_page_skeleton)
            .duration(2000).color(R.color.shimmer_color).angle(0).show()
    }

    /**
     * Pull-to-refresh restarts paging; load-more is throttled to one request per 1000 ms, and a
     * throttled call neither increments page nor requests anything.
     */
    private fun refreshListener() {
        mBinding.refreshLayout.setOnRefreshListener {
            refreshLayout = it
            page = 1
            goodsPageIndex = ""
            getGoodList()
        }
        setRefreshAnim(mBinding.refreshLayout, true)
        //RecyclerView条目加载下一页
        mHomeAdapter.loadMoreModule.setOnLoadMoreListener {
            //下一页
            if (NoFastClickUtil.isClickAllowed(1000)) {
                // Incremented before the request, so the observer sees page > 1 and appends.
                page++
                getGoodList()
            }
        }

    }

    private fun scrollListener() {
    }


    private fun getGoodList() {
        // Every product request in this class uses the same argument order, with an empty string
        // and 1 as the first two values; only sort, sortType, goodsPageIndex, pageId and page
        // vary.
        viewModel.getProductList("", 1, sort, sortType, goodsPageIndex, pageId, page)
    }

    private fun addFeedView() {
        val screenWidthDp = UIUtils.getScreenWidthDp(activity)
        // Ad width is half the screen width from UIUtils minus DensityUtils.dpToPx(5), passed with
        // height 0f.
        val f = (screenWidthDp / 2) - DensityUtils.dpToPx(5)
        val adSlot = AdSlot.Builder()
            .setCodeId(csjListId) //广告位id
            .setExpressViewAcceptedSize(f.toFloat(), 0f) //期望模板广告view的大小，单位dp 传入的宽度不能大于实际广告位的宽度
            .setAdLoadType(TTAdLoadType.PRELOAD)
            .setAdCount(1) //请求广告数量为1到3条
            .build()
        // The request is made only when mTTFeedAdNative exists, which initView sets before any
        // goods can load.
        mTTFeedAdNative?.loadNativeExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String) {
                Log.e("feedAd", message)
            }

            override fun onNativeExpressAdLoad(list: MutableList<TTNativeExpressAd>?) {
                if (list.isNullOrEmpty()) return
                mTTFeedAd = list[0]
                if (mTTFeedAd != null) {
                    //随机选择广告插入的位置
                    val longListOffset = Random.nextInt(1, 8)
                    val shortListOffset = Random.nextInt(1, 3)
                    // An ad arriving after the list was cleared is discarded.
                    if (mHomeAdapter.data.isEmpty()) return
                    val size = mHomeAdapter.data.size
                    //把广告对象添加进去 更新适配器中广告view
                    if (size > 9) {
                        // Only lists above 9 items use the wide offset range, so size - 7 is never
                        // below 3; lists of 3 or fewer get no ad and render is not called.
                        mHomeAdapter.data[size - longListOffset].feedAd = mTTFeedAd
                        mTTFeedAd?.render()
                    } else if (size > 3) {
                        mHomeAdapter.data[size - shortListOffset].feedAd = mTTFeedAd
                        mTTFeedAd?.render()
                    }
                    mTTFeedAd?.setExpressInteractionListener(object :
                        TTNativeExpressAd.ExpressAdInteractionListener {
                        override fun onAdClicked(view: View?, type: Int) {

                        }

                        override fun onAdShow(view: View?, type: Int) {

                        }

                        override fun onRenderFail(view: View, msg: String, code: Int) {
                            Log.e("feedAd", "feedAd onRenderFail")
                            // size, longListOffset and shortListOffset are captured when the ad
                            // loaded, so this clears the same slot that render() was asked to fill,
                            // even if later pages have grown the list since.
                            if (size > 9) {
                                mHomeAdapter.data.getOrNull(size - longListOffset)?.feedAd = null
                            } else if (size > 3) {
                                mHomeAdapter.data.getOrNull(size - shortListOffset)?.feedAd = null
                            }

                        }

                        // The item is marked with the ad before rendering, but its row is redrawn
                        // only here, once the ad view is ready.
                        override fun onRenderSuccess(view: View, width: Float, height: Float) {
                            if (size > 9) {
                                mHomeAdapter.notifyItemChanged(size - longListOffset)
                            } else if (size > 3) {
                                mHomeAdapter.notifyItemChanged(size - shortListOffset)
                            }
                            Log.e("feedAd", "feedAd onRenderSuccess")
                        }

                    })
                }

            }

        })

    }

    private var mTTFeedAdNative: TTAdNative? = null
    private fun initRecyclerView() {
        mHomeAdapter = HomeAdapter()
        val staggeredManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        mBinding.rvGood.layoutManager = staggeredManager
        // Load-more starts disabled, and with isEnableLoadMoreIfNotFullPage off it does not fire
        // while the list is shorter than the screen.
        mHomeAdapter.loadMoreModule.isAutoLoadMore = true

        mHomeAdapter.loadMoreModule.isEnableLoadMore = false
        //不是全屏是否继续上拉
        mHomeAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        //点击加载更多结束
        mHomeAdapter.loadMoreModule.enableLoadMoreEndClick = true
        mBinding.rvGood.adapter = mHomeAdapter
        //初始化骨架屏
        initPreViewLayout()
        // Stores the clicked item's id and links in fields, which the chengBaoWangLink and
        // youZanCheckLogin observers read later.
        mHomeAdapter.setOnItemClickListener { _, _, position ->
            taobaoDetailInfo = mHomeAdapter.getItem(position)
            productId = taobaoDetailInfo.id
            taobaoUrl = taobaoDetailInfo.tbkProduct?.url.toString()
            jumpUrl = taobaoDetailInfo.jumpUrl.toString()
            // Items with platformType 11 require login and open a mini program page built from
            // jumpPageUrl and alias; all others are handed to viewModel.startAction.
            if (taobaoDetailInfo.platformType == 11) {
                //判断是否登录
                val isLogin = checkLogin()
                if (!isLogin) return@setOnItemClickListener
                val bossId = "MINI_PROGRAM_ORIGINAL_ID"
                //小程序商品跳转路径
                val path =
                    "${taobaoDetailInfo.jumpPageUrl}.html?alias=${taobaoDetailInfo.alias}"
                WeChatUtil.getInstance(requireActivity()).startToMiniProgram(bossId, path)
            } else {
                viewModel.startAction(requireActivity(), taobaoDetailInfo)
            }
        }
    }

    //懒加载数据
    override fun lazyLoadData() {
        super.lazyLoadData()
        // When logged in and MyApplication.pddAuthDialog is set, only the authorization status is
        // requested and the skeleton is hidden; otherwise the ad list is requested, and its
        // observer starts the product load.
        if (isLogin() && MyApplication.pddAuthDialog) {
            viewModel.getPddStatus(requireActivity(), false)
            //隐藏骨架屏
            skeletonScreen?.hide()
        } else
        //获取广告
            viewModel.getCsjAd(8)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroys the shared ShowAdManager instance whenever this fragment is destroyed.
        ShowAdManager.getInstance().destroy()
    }

    override fun onClick(v: View?) {
        // Every tab click recolors the three tabs, resets paging and requests page 1 directly
        // rather than through getGoodList.
        when (v?.id) {
            R.id.tv_comprehensive -> {
                page = 1
                goodsPageIndex=""
                //综合
                setDrawableEnd(mBinding.tvDiscountPrice, R.drawable.icon_filter_default)
                setDrawableEnd(mBinding.tvSales, R.drawable.icon_filter_default)

                setTextColor(mBinding.tvComprehensive, R.color.pinkTheme)
                setTextColor(mBinding.tvDiscountPrice, R.color.color_373737)
                setTextColor(mBinding.tvSales, R.color.color_373737)
                sort = 0
                viewModel.getProductList("", 1, sort, sortType, goodsPageIndex, pageId, page)
            }
            R.id.tv_discount_price -> {
                //价格
                setDrawableEnd(mBinding.tvSales, R.drawable.icon_filter_default)
                setTextColor(mBinding.tvComprehensive, R.color.color_373737)
                setTextColor(mBinding.tvSales, R.color.color_373737)
                setTextColor(mBinding.tvDiscountPrice, R.color.pinkTheme)
                page = 1
                sort = 1
                // isSelectDiscount starts false, so the first price tap sends sortType true with
                // the up icon, the second sends false with the down icon, and so on.
                if (isSelectDiscount) {
                    setDrawableEnd(mBinding.tvDiscountPrice, R.drawable.icon_filter_down_default)
                    sortType = false
                } else {
                    sortType = true
                    setDrawableEnd(mBinding.tvDiscountPrice, R.drawable.icon_filter_up_default)
                }
                goodsPageIndex = ""
                viewModel.getProductList("", 1, sort, sortType, goodsPageIndex, pageId, page)
                isSelectDiscount = !isSelectDiscount
            }
            R.id.tv_sales -> {
                setDrawableEnd(mBinding.tvDiscountPrice, R.drawable.icon_filter_default)
                setTextColor(mBinding.tvComprehensive, R.color.color_373737)
                setTextColor(mBinding.tvDiscountPrice, R.color.color_373737)
                setTextColor(mBinding.tvSales, R.color.pinkTheme)
                page = 1
                goodsPageIndex = ""
                sort = 2
                // isSelectSales starts true, so the first sales tap sends sortType false with the
                // down icon, the reverse of the price tab's first tap.
                if (isSelectSales) {
                    sortType = false
                    setDrawableEnd(mBinding.tvSales, R.drawable.icon_filter_down_default)

                } else {
                    sortType = true
                    setDrawableEnd(mBinding.tvSales, R.drawable.icon_filter_up_default)
                }
                viewModel.getProductList("", 1, sort, sortType, goodsPageIndex, pageId, page)
                isSelectSales = !isSelectSales
            }
            else -> ""
        }
    }

    /**
     * Resolves the color resource through ContextCompat, so it needs an attached context.
     */
    private fun setTextColor(textView: TextView, @ColorRes colorId: Int) {
        textView.setTextColor(ContextCompat.getColor(requireContext(), colorId))
    }

    /**
     * Replaces only the end drawable; start, top and bottom are set to null.
     */
    private fun setDrawableEnd(textView: TextView, @DrawableRes drawableResId: Int) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            ContextCompat.getDrawable(requireContext(), drawableResId),
            null
        )
    }

    //销量
    private var isSelectSales = true
}
