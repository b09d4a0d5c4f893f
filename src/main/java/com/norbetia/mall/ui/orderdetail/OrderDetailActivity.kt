/*
 * Shows a paged list of orders that can be filtered three ways: by owner type tabs, by status tabs
 * and by a source label picked from a popup under the title. Every filter change or
 * pull-to-refresh sets page back to 1 and calls viewModel.getOrderList with the current
 * orderSource, payStatus, orderType, orderStatus and page. The orderList observer replaces the
 * list on page 1, appends on later pages, and uses the page size to decide whether load-more goes
 * on. The starting filters come from string extras on the launching intent. Separate observers
 * handle baseConfig and the check-login result, which can open YouZanActivity.
 */
package com.norbetia.mall.ui.orderdetail

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravevel.mvvm.utils.SpUtil
import com.blankj.utilcode.util.BarUtils
import com.gyf.immersionbar.ImmersionBar
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.norbetia.mall.R
import com.norbetia.mall.databinding.ActivityOrderDetailBinding
import com.norbetia.mall.other.UMengUtil
import com.norbetia.mall.ui.MyActivity
import com.norbetia.mall.ui.dialog.OrderDetailDialog
import com.norbetia.mall.ui.home.HomeViewModel
import com.norbetia.mall.ui.orderdetail.adapter.OrderDetailAdapter
import com.norbetia.mall.ui.preferred.YouZanActivity
import com.norbetia.mall.utils.DisplayUtil
import com.norbetia.mall.widget.ConfirmDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * 订单页面
 */
class OrderDetailActivity : MyActivity<HomeViewModel, ActivityOrderDetailBinding>(), View.OnClickListener{
    /**
     * The type values are sent as orderType and the status values as orderStatus.
     */
    companion object{
        const val ALL_ORDER = 0
        const val MY_ORDER = 1
        const val FANS_ORDER = 2
        const val PARTNER_ORDER = 3

        /**
         * Kept as a nullable val because a const cannot be null; null means no status filter is
         * sent.
         */
        val STATUS_ALL: Int? = null // 全部
        const val STATUS_PAY = 1   // 待付款
        const val STATUS_COMPLETE = 5   // 已完成
        const val STATUS_INVALID = 3   // 已失效
    }

    /**
     * Null means every source; the popup sets it to 999 for position 13 and to the position number
     * otherwise.
     */
    private var orderSource :Int? = null
    /**
     * Set to 2 only while the pending-payment status is selected, and null for every other status.
     */
    private var payStatus :Int? = null
    /**
     * One-based page number; load-more increments it and every filter change or refresh resets it
     * to 1.
     */
    private var page : Int = 1
    private var orderType : Int = ALL_ORDER
    private var orderStatus : Int? = STATUS_ALL
    /**
     * Set when a source-11 order is clicked, and read when the check-login result comes back with
     * code 26003.
     */
    private var youzanDetailUrl = ""
    /**
     * Shown until the first page arrives, then set to null so later page-1 results do not touch it
     * again.
     */
    private var skeletonScreen: RecyclerViewSkeletonScreen? = null
    /**
     * Assigned only inside the refresh listener, so before the first pull the finishRefresh call
     * in the observer does nothing.
     */
    var refreshLayout: RefreshLayout? = null
    /**
     * Built on the first title click, then reused for every later click.
     */
    var detailDialog: OrderDetailDialog? = null
    private val listAdapter: OrderDetailAdapter by lazy {
        OrderDetailAdapter()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        BarUtils.setStatusBarColor(this, Color.WHITE)
        ImmersionBar.setTitleBar(this, mBinding.titleLayout)

        mBinding.tvTitle.setOnClickListener(this)
        mBinding.tvAllOrder.setOnClickListener(this)
        mBinding.tvMyOrder.setOnClickListener(this)
        mBinding.tvFansOrder.setOnClickListener(this)
        mBinding.tvPartnerOrder.setOnClickListener(this)
        mBinding.tvAllStatus.setOnClickListener(this)
        mBinding.tvPayStatus.setOnClickListener(this)
        mBinding.tvCompleteStatus.setOnClickListener(this)
        mBinding.tvInvalidStatus.setOnClickListener(this)
        mBinding.ivBack.setOnClickListener(this)
        mBinding.ivSearch.setOnClickListener(this)

        // This must run before any getOrderList call so the first request carries the filters from
        // the intent.
        receiverMineData()
        initRecyclerView()
    }

    private fun receiverMineData(){
        // Both extras arrive as strings; a blank or missing value keeps the default, and a
        // non-blank value that is not a number makes toInt throw.
        orderStatus = if(intent?.getStringExtra("intentStatus").isNullOrBlank()) {
            STATUS_ALL
        } else {
            intent?.getStringExtra("intentStatus")!!.toInt()
        }
        orderType = if(intent?.getStringExtra("type").isNullOrBlank()) {
            ALL_ORDER
        } else {
            intent?.getStringExtra("type")!!.toInt()
        }
        // PARTNER_ORDER or any unlisted type leaves every type tab unhighlighted, but orderType
        // still keeps that value for the request.
        when(orderType){
            ALL_ORDER -> setOrderText(mBinding.tvAllOrder)
            MY_ORDER -> setOrderText(mBinding.tvMyOrder)
            FANS_ORDER -> setOrderText(mBinding.tvFansOrder)
        }

        // STATUS_PAY also sets payStatus to 2, the same as a tap on tvPayStatus; an unlisted
        // status highlights no chip.
        when(orderStatus){
            null -> setOrderStatusText(mBinding.tvAllStatus)
            STATUS_PAY -> {
                setOrderStatusText(mBinding.tvPayStatus)
                payStatus = 2
            }
            STATUS_COMPLETE -> setOrderStatusText(mBinding.tvCompleteStatus)
            STATUS_INVALID -> setOrderStatusText(mBinding.tvInvalidStatus)
        }
    }

    private fun initPreview(){
        // The skeleton wraps rvOrder together with listAdapter, so initRecyclerView calls this
        // only after the adapter is attached.
        skeletonScreen = Skeleton.bind(mBinding.rvOrder)
            .adapter(listAdapter)
            .load(R.layout.order_detail_page_skeleton)
            .duration(1000)
            .color(R.color.shimmer_color)
            .angle(0)
            .show()
    }

    override fun initData() {
        super.initData()
        // The first two arguments are null in every getOrderList call in this class.
        viewModel.getOrderList(null, null, orderSource, payStatus, orderType, orderStatus, page)
    }

    override fun observeData() {
        // The threshold is 10 items: a batch of 10 or more calls loadMoreComplete and lets the
        // next page load, while a batch of 7 or an empty batch ends loading. On page 2, an empty
        // batch adds nothing and ends.
        viewModel.orderList.observe(this){ list ->
            refreshLayout?.finishRefresh()
            // Page 1 replaces all data, so results from a filter change never mix with rows from
            // the previous filter.
            if(page == 1){
                listAdapter.setList(list)
                skeletonScreen?.hide()
                skeletonScreen = null
            }else{
                listAdapter.addData(list)
            }
            if (list.size > 0){
                if(list.size < 10){
                    listAdapter.loadMoreModule.loadMoreEnd(false)
                }else {
                    listAdapter.loadMoreModule.loadMoreComplete()
                }
            }else{
                listAdapter.loadMoreModule.loadMoreEnd(false)
            }

        }

        // Only an explicit false shows the maintenance dialog; a null flag falls through to the
        // else branch, which stores both URLs and starts the login check.
        viewModel.baseConfig.observe(this) {
            // 设置一些初始数据(如有赞跳转h5地址)
            it ?: return@observe
            // 如果优品功能关闭
            if (it.youZanPreferredIsOpen == false) {
                ConfirmDialog.Builder(this)
                    .title("提示").message("优选系统维护中,暂停使用").setNegativeButtonVisible(false)
                    .setPositive { }
                    .build()
                    .show()
            } else {
                SpUtil.encode("youzanShopUrl", it.youZanShopUrl)
                SpUtil.encode("youzanAuthUrl", it.youZanAuthorizationUrl)
                viewModel.youZanCheckLogin()
            }
        }

        // 有赞检查登录结果
        viewModel.youZanCheckLogin.observe(this) {
            // Code 200 clears the auth flag and opens the stored authorization URL. Code 26003
            // sets the flag and opens the order URL built on item click. Any other code only shows
            // its message.
            when (it.code) {
                200 -> {
                    SpUtil.encode("youZanAuthIsSuccess", false)
                    val intent = Intent()
                    intent.setClass(this, YouZanActivity::class.java)
                    intent.putExtra("url", SpUtil.decodeString("youzanAuthUrl"))
                    startActivity(intent)
                }
                26003 -> {
                    SpUtil.encode("youZanAuthIsSuccess", true)
                    val intent = Intent()
                    intent.setClass(this, YouZanActivity::class.java)
                    intent.putExtra("url", youzanDetailUrl)
                    startActivity(intent)
                }
                else -> {
                    toast(it.message)
                }
            }

        }
    }

    /**
     * This runs on every resume, so coming back from another screen records the visit again.
     */
    override fun onResume() {
        super.onResume()
        // orderTypeLabel holds the label text sent to analytics; any type other than 1 or 2,
        // including 3, is reported as all orders.
        val orderTypeLabel = when (orderType) {
            MY_ORDER ->  "自购"
            FANS_ORDER -> "粉丝"
            else -> {"全部"}
        }
        uMRecord(orderTypeLabel)
    }

    /**
     * The parameter hides the orderType field and carries the label text. A missing extra becomes
     * the string "null" through toString.
     */
    private fun uMRecord(orderType : String){
        UMengUtil.recordOrderList(
            this,
            orderType,
            intent.getStringExtra("sourcePage").toString(),
            intent.getStringExtra("sourceId").toString()
        )
    }

    private fun initRecyclerView() {
        mBinding.rvOrder.layoutManager = LinearLayoutManager(this)
        // Loads the next page automatically near the end, never while the list is shorter than the
        // screen, and lets the user tap the end view.
        listAdapter.loadMoreModule.isAutoLoadMore = true
        listAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        listAdapter.loadMoreModule.enableLoadMoreEndClick = true
        mBinding.rvOrder.adapter = listAdapter
        // Orders with orderUserType 2 ignore clicks. Otherwise only source-11 orders respond; the
        // other sources do nothing.
        listAdapter.setOnItemClickListener { _, _, i ->
            if(listAdapter.data[i].orderUserType == 2){
                //orderUserType 为 2 时点击后不做任何事件
            }else{
                if(listAdapter.data[i].orderSource == 11){ //如果是有赞订单点击进入有赞H5订单详情
                    // The URL is the stored prefix followed by the order number, and it is kept in
                    // youzanDetailUrl for the 26003 branch of the check-login observer.
                    youzanDetailUrl = SpUtil.decodeString("youzanMiniGoodDetail") + listAdapter.data[i].orderNo
                    viewModel.startToYouzanMini(this, youzanDetailUrl)
                }
            }
        }
        listAdapter.setEmptyView(R.layout.empty_layout)
        refreshListener()
        initPreview()
    }

    private fun refreshListener(){
        setRefreshAnim(mBinding.refreshLayout, true)
        // The listener keeps the layout reference so the orderList observer can stop the refresh
        // animation when data arrives.
        mBinding.refreshLayout.setOnRefreshListener {
            refreshLayout = it
            page = 1
            viewModel.getOrderList(null, null, orderSource, payStatus, orderType, orderStatus, page)
        }
        listAdapter.loadMoreModule.setOnLoadMoreListener {
            // The page is incremented before the request so the call asks for the next page with
            // the same filters.
            page++
            viewModel.getOrderList(null, null, orderSource, payStatus, orderType, orderStatus, page)
        }
    }

    /**
     * First sets all four type tabs to grey with no drawable and 5dp bottom padding. Then the
     * chosen tab gets zero padding, dark text and a bottom line drawable, so only one tab is ever
     * marked.
     */
    private fun setOrderText(textView: TextView){
        mBinding.tvAllOrder.setTextColor(resources.getColor(R.color.color_666))
        mBinding.tvAllOrder.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        mBinding.tvAllOrder.setPadding(0, 0, 0, DisplayUtil.dp2px(this@OrderDetailActivity, 5f))

        mBinding.tvMyOrder.setTextColor(resources.getColor(R.color.color_666))
        mBinding.tvMyOrder.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        mBinding.tvMyOrder.setPadding(0, 0, 0, DisplayUtil.dp2px(this@OrderDetailActivity, 5f))

        mBinding.tvFansOrder.setTextColor(resources.getColor(R.color.color_666))
        mBinding.tvFansOrder.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        mBinding.tvFansOrder.setPadding(0, 0, 0, DisplayUtil.dp2px(this@OrderDetailActivity, 5f))

        mBinding.tvPartnerOrder.setTextColor(resources.getColor(R.color.color_666))
        mBinding.tvPartnerOrder.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        mBinding.tvPartnerOrder.setPadding(0, 0, 0, DisplayUtil.dp2px(this@OrderDetailActivity, 5f))

        textView.setPadding(0,0,0,0)
        textView.setTextColor(resources.getColor(R.color.color_373737))
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(this@OrderDetailActivity, R.drawable.icon_navbar_line_light2))
    }

    /**
     * Works like setOrderText: all four status chips go back to the normal grey style, then the
     * chosen one gets pink text and a pink frame.
     */
    private fun setOrderStatusText(textView: TextView){
        mBinding.tvAllStatus.setTextColor(resources.getColor(R.color.normal_text_color))
        mBinding.tvAllStatus.setBackgroundResource(R.drawable.bg_round_f7f7f7_max)

        mBinding.tvPayStatus.setTextColor(resources.getColor(R.color.normal_text_color))
        mBinding.tvPayStatus.setBackgroundResource(R.drawable.bg_round_f7f7f7_max)

        mBinding.tvCompleteStatus.setTextColor(resources.getColor(R.color.normal_text_color))
        mBinding.tvCompleteStatus.setBackgroundResource(R.drawable.bg_round_f7f7f7_max)

        mBinding.tvInvalidStatus.setTextColor(resources.getColor(R.color.normal_text_color))
        mBinding.tvInvalidStatus.setBackgroundResource(R.drawable.bg_round_f7f7f7_max)

        textView.setTextColor(resources.getColor(R.color.pinkTheme))
        textView.setBackgroundResource(R.drawable.bg_frame_pink_max)
    }

    /**
     * Type tabs change only orderType and leave payStatus as it was. Status tabs set both
     * orderStatus and payStatus, so the two filters combine in the next request.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> finish()
            R.id.tvTitle -> showPopupWindow()
            R.id.ivSearch -> {
                startActivity(OrderSearchActivity::class.java)
            }
            R.id.tvAllOrder -> {
                mBinding.rvOrder.scrollTo(0, 0)
                setOrderText(mBinding.tvAllOrder)
                orderType = ALL_ORDER
                page = 1
                viewModel.getOrderList(null, null, orderSource, payStatus, orderType, orderStatus, page)
            }
            R.id.tvMyOrder -> {
                mBinding.rvOrder.scrollTo(0, 0)
                setOrderText(mBinding.tvMyOrder)
                orderType = MY_ORDER
                page = 1
                viewModel.getOrderList(null, null, orderSource, payStatus, orderType, orderStatus, page)
            }
            R.id.tvFansOrder -> {
                mBinding.rvOrder.scrollTo(0, 0)
                setOrderText(mBinding.tvFansOrder)
                orderType = FANS_ORDER
                page = 1
                viewModel.getOrderList(null, null, orderSource, payStatus, orderType, orderStatus, page)
            }
            R.id.tvPartnerOrder -> {
                mBinding.rvOrder.scrollTo(0, 0)
                setOrderText(mBinding.tvPartnerOrder)
                orderType = PARTNER_ORDER
                page = 1
                viewModel.getOrderList(null, null, orderSource, payStatus, orderType, orderStatus, page)
            }
            R.id.tvAllStatus -> {
                mBinding.rvOrder.scrollTo(0, 0)
                setOrderStatusText(mBinding.tvAllStatus)
                orderStatus = STATUS_ALL
                page = 1
                // Clears the 2 set by the pending-payment tab so it does not stay in the request
                // under another status.
                payStatus = null
                viewModel.getOrderList(null, null, orderSource, payStatus, orderType, orderStatus, page)
            }
            R.id.tvPayStatus -> {
                mBinding.rvOrder.scrollTo(0, 0)
                setOrderStatusText(mBinding.tvPayStatus)
                orderStatus = STATUS_PAY
                page = 1
                // Only the pending-payment filter sets payStatus to 2; the other status tabs clear
                // it.
                payStatus = 2
                viewModel.getOrderList(null, null, orderSource, payStatus, orderType, orderStatus, page)
            }
            R.id.tvCompleteStatus -> {
                mBinding.rvOrder.scrollTo(0, 0)
                setOrderStatusText(mBinding.tvCompleteStatus)
                orderStatus = STATUS_COMPLETE
                page = 1
                payStatus = null
                viewModel.getOrderList(null, null, orderSource, payStatus, orderType, orderStatus, page)
            }
            R.id.tvInvalidStatus -> {
                mBinding.rvOrder.scrollTo(0, 0)
                setOrderStatusText(mBinding.tvInvalidStatus)
                orderStatus = STATUS_INVALID
                page = 1
                payStatus = null
                viewModel.getOrderList(null, null, orderSource, payStatus, orderType, orderStatus, page)
            }
            else -> {
            }
        }
    }

    private fun showPopupWindow() {
        // The dialog and its callbacks are built once; later clicks only show it again, and the
        // label listener keeps working.
        if(detailDialog != null){
            detailDialog?.show()
        }else{
            detailDialog = XPopup.Builder(this)
                .atView(mBinding.tvTitle) // 依附于所点击的View，内部会自动判断在上方或者下方显示
                .isClickThrough(true) //点击透传
                .autoOpenSoftInput(true)
                .setPopupCallback(object : SimpleCallback() {
                    // The title's end arrow points up while the popup is open and goes back to the
                    // dropdown icon on dismiss.
                    override fun onShow(popupView: BasePopupView?) {
                        mBinding.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, resources.getDrawable(R.drawable.icon_mine_order_up_default), null)
                    }

                    override fun onDismiss(popupView: BasePopupView?) {
                        mBinding.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, resources.getDrawable(R.drawable.icon_mine_order_dropdown_default), null)
                    }
                })
                .asCustom(OrderDetailDialog(this)) as OrderDetailDialog
            // Maps the label position to a source code: 0 becomes null (all sources), 13 becomes
            // 999, and any other position is sent as is, for example position 4 becomes
            // orderSource 4.
            detailDialog?.setLabelClickListener{ position , text ->
                orderSource = if(position == 0) {
                    null
                } else {
                    if(position == 13){
                        999
                    }else{
                        position
                    }

                }
                // Unlike the tab handlers, this path does not scroll the list back before
                // reloading page 1.
                page = 1
                viewModel.getOrderList(null, null, orderSource, payStatus, orderType, orderStatus, page)
                // The title shows the chosen label, so it tells the user which source filter is
                // active.
                mBinding.tvTitle.text = text
            }
            detailDialog?.show()

        }



    }
}
