/*
 * Shows a paged list of goods for either the limited-time discount page or the group-buy page,
 * chosen by the "type" argument, and on the discount page adds a countdown to the discount's end
 * time. newInstance packs the arguments, and initView unpacks them, builds the adapter and the
 * refresh and load-more listeners, and pre-fills the list from the passed detail. lazyLoadData,
 * pull-to-refresh and load-more ask the view model for a page, and the two list observers pass
 * each result to loadData. The shared page counter decides whether a result replaces or extends
 * the list. A separate config observer checks the preferred-shop switch, stores its URLs and
 * starts a login check that opens YouZanActivity.
 */
package com.norbetia.mall.ui.home

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravevel.mvvm.utils.SpUtil
import com.blankj.utilcode.util.LogUtils
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.ViewSkeletonScreen
import com.norbetia.mall.R
import com.norbetia.mall.app.base.BaseResult
import com.norbetia.mall.databinding.FragmentCollageDiscountBinding
import com.norbetia.mall.network.entity.GoodDetailBean
import com.norbetia.mall.network.entity.LimitDiscountBean
import com.norbetia.mall.ui.MyFragment
import com.norbetia.mall.ui.home.adapter.CollageAndDiscountAdapter
import com.norbetia.mall.ui.preferred.YouZanActivity
import com.norbetia.mall.widget.ConfirmDialog
import com.norbetia.mall.widget.SnapUpCountDownTimerView
import com.rd.utils.DensityUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.text.ParseException
import java.text.SimpleDateFormat

/**
 * 超值拼团 / 限时折扣列表
 */
class CollageAndDiscountFragment :
    MyFragment<HomeViewModel, FragmentCollageDiscountBinding>() {

    private var limitDiscountBean: LimitDiscountBean? = null
    private var detailInfo: GoodDetailBean? = null
    private var refreshLayout: RefreshLayout? = null//刷新控件
    private var skeletonScreen: ViewSkeletonScreen? = null
    private var mHomeBottomAdapter: CollageAndDiscountAdapter? = null
    /**
     * Page number of the last request. Refresh and lazyLoadData set it to 1 and load-more
     * increments it before requesting, so observers read it to tell a first page from a later one.
     */
    private var page: Int = 1
    private var youZanJumpUrl: String = ""
    private var isFirstResume: Boolean = true// 是否首次加载

    private var pageType: Int = TYPE_LIMIT_DISCOUNT//默认为限时折扣

    companion object {
        const val TYPE_LIMIT_DISCOUNT = 0//限时折扣
        const val TYPE_COLLAGE = 1//超值拼团
        /**
         * Packs only "data" and "type". The fragment built here has no "data2", so
         * limitDiscountBean stays null and initCountDown returns without starting a countdown.
         */
        fun newInstance(
            pageType: Int,
            detailInfo: GoodDetailBean?
        ): CollageAndDiscountFragment {
            val fragment = CollageAndDiscountFragment()
            val bundle = Bundle()
            bundle.putSerializable("data", detailInfo)
            bundle.putInt("type", pageType)
            fragment.arguments = bundle
            return fragment
        }

        fun newInstance(
            pageType: Int,
            limitDiscountBean: LimitDiscountBean?,
            detailInfo: GoodDetailBean?
        ): CollageAndDiscountFragment {
            val fragment = CollageAndDiscountFragment()
            val bundle = Bundle()
            bundle.putSerializable("data", detailInfo)
            bundle.putSerializable("data2", limitDiscountBean)
            bundle.putInt("type", pageType)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var isPageVisible = false

    /**
     * Always restarts from page 1 and requests only the list that matches pageType.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        page = 1
        if (pageType == TYPE_LIMIT_DISCOUNT) {
            viewModel.getLimitDiscountList(limitDiscountBean?.id.toString(), page)
        } else {
            viewModel.getCollageList(page)
        }
    }


    /**
     * Arguments must be read before initRecyclerView, because the adapter is built with pageType.
     * initRecyclerView must run before refreshListener, because the load-more listener is attached
     * through mHomeBottomAdapter, and with a null adapter that call is skipped.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        detailInfo = arguments?.getSerializable("data") as GoodDetailBean?
        limitDiscountBean = arguments?.getSerializable("data2") as LimitDiscountBean?
        pageType = arguments?.getInt("type", TYPE_LIMIT_DISCOUNT)!!
        initRecyclerView()
        refreshListener()
        // Passed-in content is shown at once, and the first network page later replaces it through
        // setList.
        detailInfo?.let {
            if (!it.content.isNullOrEmpty()) {
                mHomeBottomAdapter?.setList(detailInfo?.content)
            }
        }
        //限时折扣页面，需要添加一个倒计时效果
        if (pageType == TYPE_LIMIT_DISCOUNT) {
            initCountDown(limitDiscountBean)
            mBinding.countDownLayout.visibility = View.VISIBLE
            mBinding.rvGoodList.setPadding(0, 0, 0, 0)
            val layoutParams =
                mBinding.countDownLayout.layoutParams as LinearLayout.LayoutParams
            layoutParams.setMargins(
                DensityUtils.dpToPx(10),
                DensityUtils.dpToPx(15),
                0,
                DensityUtils.dpToPx(5)
            )
            mBinding.countDownLayout.layoutParams = layoutParams
        } else {
            mBinding.countDownLayout.visibility = View.GONE
            skeletonScreen?.hide()
            if (null != skeletonScreen) {
                skeletonScreen = null
            }
        }
    }

    override fun observeData() {
        super.observeData()

        // A null config is ignored. When the preferred shop is switched off, a notice is shown and
        // no URL is stored or checked. Otherwise the shop URL falls back to an empty string when
        // absent.
        viewModel.baseConfig.observe(this) { config ->
            if (null == config) return@observe
            if (config.youZanPreferredIsOpen == false) {
                ConfirmDialog.Builder(requireContext())
                    .title("提示")
                    .message("优选系统维护中,暂停使用")
                    .setNegativeButtonVisible(false)
                    .build()
                    .show()
                return@observe
            }
            SpUtil.encode("youzanShopUrl", config.youZanShopUrl)
            youZanJumpUrl = config.youZanShopUrl ?: ""
            SpUtil.encode("youzanAuthUrl", config.youZanAuthorizationUrl)
            // Both URLs must be stored first, because the result observer below reads the
            // authorization URL back from SpUtil.
            viewModel.youZanCheckLogin()
        }

        // Code 200 opens the stored authorization URL and code 26003 opens the shop URL kept in
        // youZanJumpUrl. Each also records the authorization flag. Any other code only shows the
        // server message.
        viewModel.youZanCheckLogin.observe(
            this
        ) { data: BaseResult<Boolean> ->
            if (data.code == 200) {
                // 处理未授权
                // 打开授权页面
                SpUtil.encode("youZanAuthIsSuccess", false)
                val intent = Intent()
                intent.setClass(requireContext(), YouZanActivity::class.java)
                intent.putExtra("url", SpUtil.decodeString("youzanAuthUrl"))
                startActivity(intent)
            } else if (data.code == 26003) {
                //已授权
                SpUtil.encode("youZanAuthIsSuccess", true)
                val intent = Intent()
                intent.setClass(requireContext(), YouZanActivity::class.java)
                intent.putExtra("url", youZanJumpUrl)
                startActivity(intent)
            } else {
                toast(data.message)
            }
        }

        // Observing with the view lifecycle as owner keeps the observer until this fragment's
        // view ends.
        viewModel.limitDiscountList.observe(viewLifecycleOwner) {
            // The skeleton is hidden on the first result of any kind and then set to null, so each
            // later result skips it.
            skeletonScreen?.hide()
            if (null != skeletonScreen) {
                skeletonScreen = null
            }

            // A null page ends load-more and the refresh animation without touching the list; an
            // empty first page is handed to loadData, which clears the list.
            if (it == null) {
                if (page == 1) mBinding.refreshLayout.finishRefresh()
                mHomeBottomAdapter?.loadMoreModule?.loadMoreEnd(false)
                return@observe
            }
            // An empty later page only ends load-more and leaves the list as it is.
            if (it.content.isEmpty() && page != 1) {
                mHomeBottomAdapter?.loadMoreModule?.loadMoreEnd(false)
                return@observe
            }
            loadData(it)
        }

        // Handles group-buy results with the same rules as the discount list above.
        viewModel.collageList.observe(viewLifecycleOwner) {
            skeletonScreen?.hide()
            if (null != skeletonScreen) {
                skeletonScreen = null
            }

            if (it == null) {
                if (page == 1) mBinding.refreshLayout.finishRefresh()
                mHomeBottomAdapter?.loadMoreModule?.loadMoreEnd(false)
                return@observe
            }
            if (it.content.isEmpty() && page != 1) {
                mHomeBottomAdapter?.loadMoreModule?.loadMoreEnd(false)
                return@observe
            }
            loadData(it)
        }
    }

    /**
     * Page 1 stops the refresh animation, hides the RecyclerView when empty and replaces the list.
     * Later pages append.
     */
    private fun loadData(detailInfo: GoodDetailBean) {
        if (page == 1) {
            mBinding.refreshLayout.finishRefresh()
            if (detailInfo.content.size > 0) {
                mBinding.rvGoodList.visibility = View.VISIBLE
            } else {
                mBinding.rvGoodList.visibility = View.GONE
            }
            mHomeBottomAdapter?.setList(detailInfo.content)
        } else {
            mHomeBottomAdapter?.addData(detailInfo.content)
        }

        // Ten items count as a full page. For example, 7 items end load-more, while exactly 10
        // allow another request, and if that request returns empty the observer ends load-more.
        if (detailInfo.content.size > 0) {
            if (detailInfo.content.size < 10) {
                mHomeBottomAdapter?.loadMoreModule?.loadMoreEnd(false)
            } else {
                mHomeBottomAdapter?.loadMoreModule?.loadMoreComplete()
            }
        } else {
            mHomeBottomAdapter?.loadMoreModule?.loadMoreEnd(false)
        }
    }

    private fun initPreViewLayout() {
        // The skeleton covers listLayout with a 2000 ms shimmer and is kept in a field so that
        // initView or the first result can hide it.
        skeletonScreen = Skeleton.bind(mBinding.listLayout)
            .load(R.layout.good_horizontal_list_skeleton)
            .duration(2000)
            .color(R.color.shimmer_color)
            .angle(0)
            .show()
    }

    /**
     * Load-more fires automatically, but not while the first page leaves the screen unfilled.
     * Tapping the end view is enabled.
     */
    private fun initRecyclerView() {
        mHomeBottomAdapter = CollageAndDiscountAdapter(pageType)
        mHomeBottomAdapter?.apply {
            loadMoreModule.isAutoLoadMore = true
            loadMoreModule.isEnableLoadMoreIfNotFullPage = false
            loadMoreModule.enableLoadMoreEndClick = true
            setOnItemClickListener { _, _, position ->
                if (!checkLogin()) return@setOnItemClickListener

                val data = mHomeBottomAdapter?.getItem(position)
                val jumpUrl = data?.jumpUrl
                if (jumpUrl.isNullOrBlank()) return@setOnItemClickListener
                val jumpPageUrl = "${data?.jumpPageUrl}.html?alias=${data?.alias}"
                viewModel.startToYouzanMini(requireActivity(), jumpPageUrl)
            }
        }

        mBinding.rvGoodList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mHomeBottomAdapter
        }
        // The skeleton is shown after the adapter is attached, and every page type shows it.
        initPreViewLayout()
    }

    /**
     * Refresh resets page to 1. Load-more increments page before requesting, so the observer
     * treats that result as a later page.
     */
    private fun refreshListener() {
        setRefreshAnim(mBinding.refreshLayout, true)
        //刷新
        mBinding.refreshLayout.setOnRefreshListener { refreshLayout ->
            this.refreshLayout = refreshLayout
            page = 1
            if (pageType == TYPE_LIMIT_DISCOUNT) {
                viewModel.getLimitDiscountList(limitDiscountBean?.id.toString(), page)
            } else {
                viewModel.getCollageList(page)
            }
        }
        //加载更多
        mHomeBottomAdapter?.loadMoreModule?.setOnLoadMoreListener {
            page += 1
            if (pageType == TYPE_LIMIT_DISCOUNT) {
                viewModel.getLimitDiscountList(limitDiscountBean?.id.toString(), page)
            } else {
                viewModel.getCollageList(page)
            }
        }
    }

    /**
     * Without a discount bean no countdown is set up.
     */
    private fun initCountDown(data: LimitDiscountBean?) {
        if (data == null) return
        //设置代抢购时间
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val endTime = formatter.format(data.endTime)
        val nowTime = formatter.format(System.currentTimeMillis())
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        try {
            val endDate = simpleDateFormat.parse(endTime)
            val nowDate = simpleDateFormat.parse(nowTime)
            // Splits the millisecond difference into whole days, hours, minutes and seconds. For
            // example, 90,061,000 ms gives day 1, hour 1, min 1, second 1.
            val diff = endDate.time - nowDate.time
            //计算天数
            var day = (diff / (24 * 60 * 60 * 1000)).toInt()
            //计算小时
            var hour = (diff / (60 * 60 * 1000) - day * 24).toInt()
            //计算分钟
            var min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60).toInt()
            //计算秒
            var second =
                (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60).toInt()
            Log.e("tag", "day =$day")
            Log.e("tag", "hour =$hour")
            Log.e("tag", "min =$min")
            Log.e("tag", "second =$second")
            mBinding.tvDiscountDay.text = day.toString()
            // Caps hours at 24 and minutes and seconds at 60 before they reach the timer view.
            hour = if (hour > 24) {
                24
            } else {
                hour
            }
            min = if (min > 60) {
                60
            } else {
                min
            }
            second = if (second > 60) {
                60
            } else {
                second
            }
            // When exactly whole days remain, for example 2 days and 0:00:00, one day is borrowed
            // so that the day label shows 1 and the timer runs from 23:59:59.
            if (hour == 0 && min == 0 && second == 0 && day > 0) {
                day -= 1
                hour = 23
                mBinding.tvDiscountDay.text = day.toString()
                min = 59
                second = 59
            }

            // The timer view holds only hours, minutes and seconds. Days live in tvDiscountDay.
            mBinding.countDownTimerView.setLayoutBackground(R.drawable.bg_round_black_4)
            mBinding.countDownTimerView.setColonColor(R.color.color_373737)
            mBinding.countDownTimerView.setTime(hour, min, second)
            mBinding.countDownTimerView.start()
            // Each time the timer finishes while days remain, the day label drops by one and the
            // timer restarts at 23:59:59. At day 0 it stays stopped. The day value captured here
            // is shared with this listener.
            mBinding.countDownTimerView.setOnCountDownCompleteListener(object :
                SnapUpCountDownTimerView.CountDownCompleteListener {
                override fun onFinish() {
                    LogUtils.d("活动结束")
                    if (day > 0) {
                        day -= 1
                        mBinding.tvDiscountDay.text = day.toString()
                        mBinding.countDownTimerView.setTime(23, 59, 59)
                        mBinding.countDownTimerView.start()
                    }
                }
            })
        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }

}
