/*
 * Shows one tab of a circle page: a paged list of shared goods, optionally filtered by a
 * horizontal row of category labels, and starts each item's share flow. initView reads the sort
 * list from the arguments and uses the host CircleActivity's pageStatus to choose between
 * parent-level and category-level filtering. It then wires the product list, the skeleton
 * placeholder and refresh/load-more. Requests go through getList or searchList; results land in
 * observeData, which fills the adapter page by page and asks for a profit figure per item, merging
 * the answers back into the rows. Sharing is a chain of view-model calls whose LiveData results
 * trigger the next step, with circleInfo, itemId and platformType holding the tapped item between
 * steps.
 */
package com.norbetia.mall.ui.me.circle

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravevel.mvvm.utils.SpUtil
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.ViewSkeletonScreen
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.interfaces.SimpleCallback
import com.norbetia.mall.R
import com.norbetia.mall.databinding.CircleFragmentBinding
import com.norbetia.mall.network.entity.Circle
import com.norbetia.mall.network.entity.CircleSortBean
import com.norbetia.mall.network.entity.Detail
import com.norbetia.mall.network.entity.ProfitBean
import com.norbetia.mall.ui.MyFragment
import com.norbetia.mall.ui.detail.DetailActivity
import com.norbetia.mall.ui.preferred.YouZanActivity
import com.norbetia.mall.widget.ConfirmDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.io.Serializable

class CircleFragment : MyFragment<CircleViewModel, CircleFragmentBinding>() {

    /**
     * Set only when the user pulls to refresh, so before the first pull the list observer's
     * finishRefresh call is skipped.
     */
    var refreshLayout: RefreshLayout? = null

    /**
     * Shown by initPreViewLayout and nulled by the first list result, so later results never touch
     * it.
     */
    private var skeletonScreen: ViewSkeletonScreen? = null

    private var listener: DataLoadCompleteListener? = null

    private var keyWord: String? = null

    /**
     * Platform code picked in toSharePage; the observers that finish the multi-step shares read
     * it, so it must stay unchanged until they run.
     */
    private var platformType: Int? = null

    /**
     * The item being shared; the goodShareQrCode observer writes the QR string into it and sends
     * it to CircleShareActivity.
     */
    private var circleInfo: Circle? = null

    private var itemId = ""

    /**
     * Maps each listed item id to its profit answer, with null meaning requested but not yet
     * answered or never requested; merging only runs while its size equals the adapter's row
     * count.
     */
    private var indexArray = HashMap<String, ProfitBean?>()


    private val circleAdapter by lazy { CircleAdapter() }

    private val circleLabelAdapter by lazy { CircleLabelAdapter() }

    /**
     * Index of the selected label; CircleDialog receives it to mark the current entry, and the
     * dialog callback uses it to skip reselecting.
     */
    private var labelPosition = 0

    /**
     * One-based page number: 1 replaces the list in the observer, anything higher appends.
     */
    private var page = 1

    /**
     * Only one of categoryId and parentId is filled, depending on pageStatus; the other stays
     * empty, and both go with every request.
     */
    private var categoryId = ""

    private var parentId = ""

    private var sortList = arrayListOf<CircleSortBean>()

    private var jumpUrl: String? = null

    companion object {

        /**
         * initView reads the "data" entry with a non-null assertion, so the fragment must be
         * created through this method.
         */
        fun newInstance(pageIndex: Int, sortList: ArrayList<CircleSortBean>): CircleFragment {
            val fargment = CircleFragment()
            val bundle = Bundle().apply {
                putInt("index", pageIndex)
                putParcelableArrayList("data", sortList)
            }
            fargment.arguments = bundle
            return fargment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val data: ArrayList<CircleSortBean> = arguments?.getParcelableArrayList<CircleSortBean>("data")!!
        sortList.addAll(data)

        // Host must be a CircleActivity. When pageStatus is true the label row is hidden and the
        // first entry's parentId filters the list; otherwise the first label is preselected and
        // its id becomes the category. requireView means this runs after the view exists.
        if ((activity as CircleActivity).pageStatus == true) {
            categoryId = ""
            val labelLayout: LinearLayout = requireView().findViewById<LinearLayout>(R.id.labelLayout)
            labelLayout.visibility = View.GONE
            if (sortList.isNotEmpty()) parentId = sortList[0].parentId
        } else {
            parentId = ""
            if (sortList.isNotEmpty()) {
                categoryId = sortList[0].id
                sortList[0].itemSelected = true
            }
            initLabelView()
        }

        initProductRecyclerView()
        initPreViewLayout()

        refreshListener()
    }

    private fun initLabelView() {

        val layoutManager: LinearLayoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        val rvLable: RecyclerView = requireView().findViewById<RecyclerView>(R.id.rvLabel)
        rvLable.layoutManager = layoutManager
        val rvLable2: RecyclerView = requireView().findViewById<RecyclerView>(R.id.rvLabel)
        rvLable2.adapter = circleLabelAdapter
        circleLabelAdapter.setList(sortList)
        // A label tap resets paging, moves the single selected flag and reloads; unlike the
        // dialog, tapping the current label still reloads.
        circleLabelAdapter.setOnItemClickListener { _, _, position ->
            page = 1
            labelPosition = position
            var data: MutableList<CircleSortBean> = circleLabelAdapter.data
            for (item in data) {
                item.itemSelected = false
            }
            data[position].itemSelected = true
            categoryId = data[position].id
            circleLabelAdapter.notifyDataSetChanged()
            //调用接口
            getList()
        }

        // With no labels, width measuring and the more-icon click handler are both skipped.
        if (circleLabelAdapter.data.size == 0) return

        try {
            val rvLabel = requireView().findViewById<RecyclerView>(R.id.rvLabel)
            // Posted so it runs after layout, when findViewByPosition can return laid-out label
            // views. Only those views' widths are summed, and the extra index childCount finds no
            // view and is skipped. Example: widths 400, 500 and 300 on a 1080 px screen sum to
            // 1200, so the more icon shows.
            rvLabel.post(Runnable {
                var circleLabelAdapter: RecyclerView.Adapter<*>? =
                    requireView().findViewById<RecyclerView>(R.id.rvLabel).adapter
                var childCount: Int = (circleLabelAdapter as CircleLabelAdapter).itemCount
                var width: Int = 0
                for (position in 0..childCount) {
                    val layoutManager1: RecyclerView.LayoutManager? =
                        requireView().findViewById<RecyclerView>(R.id.rvLabel).layoutManager
                    if (layoutManager1?.findViewByPosition(position) != null) {
                        val layoutManager2: RecyclerView.LayoutManager? =
                            requireView().findViewById<RecyclerView>(R.id.rvLabel).layoutManager
                        width += layoutManager2?.findViewByPosition(position)?.width!!
                    }
                }
                val iconMore: ImageView = requireView().findViewById<ImageView>(R.id.iconMore)
                iconMore.visibility =
                    if (width > ScreenUtils.getScreenWidth()) View.VISIBLE else View.GONE
            })
        }catch (e:Exception){
            e.toString()
        }


        val iconMore: ImageView = requireView().findViewById<ImageView>(R.id.iconMore)
        iconMore.setOnClickListener { showSortPopupWindow() }
    }

    private fun showSortPopupWindow() {
        // Mirrors the label tap, but also scrolls the row so the chosen label is visible.
        val sortPopupWindow: CircleDialog = CircleDialog(requireContext(), labelPosition, sortList) { position ->
            val mData: MutableList<CircleSortBean> = circleLabelAdapter.data
            // This returns without selecting when position exceeds the list size. Reselecting the
            // current label also returns early, so no reload happens. Note that page is reset to 1
            // only after both checks pass.
            if (mData.size < position) return@CircleDialog
            if (labelPosition == position) return@CircleDialog
            page = 1
            labelPosition = position
            for (item in mData) {
                item.itemSelected = false
            }
            mData[position].itemSelected = true
            categoryId = mData[position].id
            circleLabelAdapter.notifyDataSetChanged()
            requireView().findViewById<RecyclerView>(R.id.rvLabel).scrollToPosition(position)
            getList()
        }

        // Anchored below topView; toggle shows the popup if hidden and dismisses it if showing, so
        // a second tap on the icon closes it.
        XPopup.Builder(requireContext())
            .atView(mBinding.topView)
            .popupPosition(PopupPosition.Bottom)
            .hasShadowBg(true)
            .isClickThrough(true) //点击透传
            .setPopupCallback(object : SimpleCallback() {
                override fun onShow(popupView: BasePopupView?) {
                }

                override fun onDismiss(popupView: BasePopupView?) {
                }

            })
            .asCustom(sortPopupWindow)
            .toggle()
    }

    private fun initPreViewLayout() {
        // Covers the refresh layout with a shimmer placeholder until the first list result hides
        // it.
        skeletonScreen = Skeleton.bind(mBinding.refreshLayout)
                .load(R.layout.circle_page_skeleton)
                .duration(2000)
                .color(R.color.shimmer_color)
                .angle(0)
                .show()
    }

    override fun observeData() {

        with(viewModel) {
            // This observer is bound to the view's lifecycle, so it is removed when the page's view
            // is destroyed.
            this.circleList.observe(viewLifecycleOwner) {
                // Every result, null included, ends the refresh and drops the skeleton before the
                // data is checked.
                refreshLayout?.finishRefresh()
                skeletonScreen?.hide()
                skeletonScreen = null
                circleAdapter.setEmptyView(R.layout.empty_layout)
                if (it == null) return@observe
                if (it.content.isNotEmpty()) {
                    // Cleared before the new keys go in, so after a first-page load the keys match
                    // the fresh adapter rows.
                    if (page == 1) indexArray.clear()
                    for (item in it.content) {
                        indexArray[item.id] = null
                        // goodsType picks the platform code for the profit request: 1→1, 2→2, 3→6,
                        // 4→11, 5→14. Other types get no request, so their key stays null and
                        // their profits are never set.
                        when (item.goodsType) {
                            1 -> viewModel.getCircleCommissionProfit(item.commission, 1, item.id)
                            2 -> viewModel.getCircleCommissionProfit(item.commission, 2, item.id)
                            3 -> viewModel.getCircleCommissionProfit(item.commission, 6, item.id)
                            4 -> viewModel.getCircleCommissionProfit(item.commission, 11, item.id)
                            5 -> viewModel.getCircleCommissionProfit(item.commission, 14, item.id)
                        }

                    }
                }

                if (page == 1) {
                    circleAdapter.setList(it.content)
                } else {
                    circleAdapter.addData(it.content)
                }

                // Treats 10 as a full page: 7 rows end loading with the end footer shown (false
                // keeps it visible), 10 rows allow another load, and an empty page also ends it.
                if (it.content.size > 0) {
                    if (it.content.size < 10) {
                        //没有更多数据，显示结束
                        circleAdapter.loadMoreModule.loadMoreEnd(false)
                    } else {
                        circleAdapter.loadMoreModule.loadMoreComplete()
                    }
                } else {
                    circleAdapter.loadMoreModule.loadMoreEnd(false)
                }
            }

            // Keys were inserted before the rows were added, so the sizes usually match from the
            // first answer and every answer re-applies all answers received so far. Duplicate ids
            // make the key count smaller than the row count, and then no merge happens.
            this.platformProfit.observe(viewLifecycleOwner) {
                indexArray[it.id] = it
                if (indexArray.size == circleAdapter.data.size) {
                    //调用接口 - 参数1 id
                    for (item in indexArray.keys) {
                        for (product in circleAdapter.data) {
                            if (product.id == item) {
                                if (indexArray[item] != null) {
                                    // A non-null answer must carry both profit fields, or the
                                    // assertion throws.
                                    product.shareProfit = indexArray[item]?.distributionProfit!!
                                    product.buyProfit = indexArray[item]?.buyProfit!!
                                }
                            }
                        }
                    }
                    circleAdapter.notifyDataSetChanged()
                }
            }

            // This and the later observers use the fragment's lifecycle, not the view's, so they
            // stay registered while the view is destroyed and recreated.
            this.taoToken.observe(this@CircleFragment) { bean ->
                viewModel.getShareImageQrCode(itemId, "${bean.result}", null)
            }

            // Last step of every share chain: a null circleInfo means a null extra is sent to the
            // share screen.
            this.goodShareQrCode.observe(this@CircleFragment) {
                circleInfo?.shareQrCode = it.toString()
                val intent = Intent(requireContext(), CircleShareActivity::class.java)
                intent.putExtra("data", circleInfo as Serializable?)
                requireContext().startActivity(intent)
            }

            //拼多多调用鉴权
            this.pddAuthSuccess.observe(this@CircleFragment) {
                // Compared with true so a null result counts as not authorised.
                if (it == true) {
                    viewModel.getPddJumpUrl("${circleInfo?.goodsId}")
                }
            }

            this.pddJumpUrl.observe(this@CircleFragment) {
                viewModel.getShareImageQrCode(null, null, it.mobileUrl, platformType)
            }

            //优选配置
            this.baseConfig.observe(this@CircleFragment) { bean ->
                if (bean == null) return@observe
                // Only an explicit false shows the maintenance dialog; true or null saves both
                // URLs and goes on to the login check.
                if (bean.youZanPreferredIsOpen == false) {
                    ConfirmDialog.Builder(requireContext())
                            .title("提示")
                            .message("优选系统维护中,暂停使用")
                            .setNegativeButtonVisible(false)
                            .setPositive { }
                            .build()
                            .show()
                } else {
                    SpUtil.encode("youzanShopUrl", bean.youZanShopUrl)
                    SpUtil.encode("youzanAuthUrl", bean.youZanAuthorizationUrl)
                    viewModel.youZanCheckLogin()
                }
            }
            //有赞校验是否登录
            this.youZanCheckLogin.observe(this@CircleFragment) {
                when (it.code) {
                    200 -> {
                        //等于200，跳转授权页
                        SpUtil.encode("youZanAuthIsSuccess", false)
                        val intent: Intent = Intent()
                        intent.setClass(requireContext(), YouZanActivity::class.java)
                        // Reads back the auth URL the baseConfig observer saved, so that observer
                        // must have run first.
                        intent.putExtra("url", SpUtil.decodeString("youzanAuthUrl"))
                        intent.putExtra("youzanDetialUrl", jumpUrl)
                        startActivity(intent)
                    }
                    26003 -> {
                        //等于26003，直接跳转
                        SpUtil.encode("youZanAuthIsSuccess", true)
                        val intent: Intent = Intent()
                        intent.setClass(requireContext(), YouZanActivity::class.java)
                        intent.putExtra("url", jumpUrl)
                        startActivity(intent)
                    }
                    else -> {
                        //等于其他状态码，统一弹出 message
                        toast(it.message)
                    }
                }
            }
            //唯品会接口
            this.wphUrl.observe(this@CircleFragment) { bean ->
                if (bean != null) {
                    viewModel.getShareImageQrCode(null, null, bean.mobileUrl, platformType)
                }
            }
        }
    }

    override fun networkError() {
        super.networkError()
        // Replaces the empty view so an empty list shows the network-error layout instead.
        circleAdapter.setEmptyView(R.layout.network_error_layout)
    }

    private fun refreshListener() {
        mBinding.refreshLayout.setOnRefreshListener { refreshLayout ->
            this.refreshLayout = refreshLayout
            page = 1
            getList()
        }
        setRefreshAnim(mBinding.refreshLayout, true)
        circleAdapter.loadMoreModule.setOnLoadMoreListener {
            // Advancing before the request makes the observer append instead of replace.
            page++
            getList()
        }

    }

    private fun initProductRecyclerView() {
        mBinding.rvCircle.layoutManager = LinearLayoutManager(requireContext())
        circleAdapter.apply {
            // Loads the next page on reaching the end, but not when the rows don't fill the
            // screen; the end footer can be tapped.
            loadMoreModule.isAutoLoadMore = true
            loadMoreModule.isEnableLoadMoreIfNotFullPage = false
            loadMoreModule.enableLoadMoreEndClick = true
        }
        mBinding.rvCircle.adapter = circleAdapter

        circleAdapter.setOnItemChildClickListener { adapter, view, position ->
            //将商品信息转化成详情传过去
            val detail = GsonUtils.fromJson<Detail>(circleAdapter.data[position].goodsInfoString, Detail::class.java)

            val reservePrice = detail?.reservePrice
            if (!reservePrice.isNullOrBlank()) circleAdapter.data[position].reservePrice = reservePrice.toDouble()

            when (view.id) {
                R.id.detailLayout ->
                    //详情-跳转详情页
                    if (!circleAdapter.data[position].goodsInfoString.isNullOrBlank()) {
                        //跳转有赞小程序
                        if (circleAdapter.data[position].goodsType == 4) {
                            // Example: jumpPageUrl "a/b" and alias "x1" give "a/b.html?alias=x1".
                            val jumpPageUrl: String = "${detail.jumpPageUrl}.html?alias=${detail.alias}"
                            viewModel.startToYouzanMini(requireActivity(), jumpPageUrl)
                            return@setOnItemChildClickListener
                        }
                        val intent: Intent = Intent(this@CircleFragment.requireContext(), DetailActivity::class.java)
                        intent.putExtra("data", detail as Serializable)
                        startActivity(intent)
                    }

                //分享
                R.id.btnShare -> {
                    toSharePage(position)
                }
            }
        }

    }

    /**
     * Saves the item and its platform code, then starts the chain for its goodsType. Type 1 goes
     * through taoToken, 3 through getPddStatusToShare, pddAuthSuccess and pddJumpUrl, and 5
     * through wphUrl. Types 2 and 4 and unknown types call getShareImageQrCode directly.
     */
    private fun toSharePage(position: Int) {
        itemId = circleAdapter.data[position].id
        circleInfo = circleAdapter.data[position]

        // Platform codes for sharing: 1→3, 2→7, 3→9, 4→11, 5→14, anything else null.
        platformType = when (circleAdapter.data[position].goodsType) {
            1 -> 3
            2 -> 7
            3 -> 9
            4 -> 11
            5 -> 14
            else -> null
        }

        when (circleAdapter.data[position].goodsType) {
            1 -> {
                //调用淘口令
                viewModel.getTaoToken("淘口令", circleAdapter.data[position].goodsUrl)
            }
            2 -> {
                viewModel.getShareImageQrCode(null, null, circleAdapter.data[position].goodsUrl, platformType)
            }
            3 -> {
                viewModel.getPddStatusToShare(requireActivity(), circleAdapter.data[position].goodsId, true)
            }
            4 -> {
                try {
                    val detail = GsonUtils.fromJson<Detail>(circleAdapter.data[position].goodsInfoString, Detail::class.java)
                    viewModel.getShareImageQrCode(null, null, detail.alias, platformType)
                } catch (e: Exception) {
                    LogUtils.e("数据解析错误")
                }
            }

            5 -> {
                //vipshop
                viewModel.getWphUrl(circleAdapter.data[position].goodsId)
            }

            else -> {
                viewModel.getShareImageQrCode(circleAdapter.data[position].goodsId, null, circleAdapter.data[position].goodsUrl, platformType)
            }
        }

    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // First data load, run when the page becomes visible.
        getList()
    }

    private fun getList() {
        // Re-reads the keyword from the host each time, so a keyword passed to searchList is
        // replaced on the next refresh or load-more.
        keyWord = (requireActivity() as CircleActivity).keyword
        viewModel.getCircleList(parentId, categoryId, keyWord, page)
    }

    /**
     * A new search starts at the first page.
     */
    fun searchList(keyWord: String) {
        this.keyWord = keyWord
        page = 1
        // Uses the passed keyword directly, not the host's, for this first-page request.
        viewModel.getCircleList(parentId, categoryId, keyWord, page)
    }

    fun setOnDataLoadFinishListener(listener: DataLoadCompleteListener) {
        this.listener = listener
    }

    //数据加载完成回调
    interface DataLoadCompleteListener {
        fun requestSuccess()
    }

}
