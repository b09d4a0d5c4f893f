/*
 * Shows one tab's page of order search results. Each instance is built with a tab index and
 * listens for the "startSearch" broadcast, which carries the search text and the tab now on
 * screen. Only the instance whose own index matches that tab asks the view model for orders, using
 * an order source code chosen for its tab. Results come back through the view model's orderList,
 * and the page counter decides whether they replace or extend the list. Pull-to-refresh resets the
 * page to 1 and load-more moves it forward, and both reuse the last search text and order source.
 * The receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.norbetia.mall.ui.orderdetail

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.norbetia.mall.R
import com.norbetia.mall.databinding.FragmentOrderSearchBinding
import com.norbetia.mall.network.entity.GoodsList
import com.norbetia.mall.network.entity.Search
import com.norbetia.mall.network.entity.TaobaokeBean
import com.norbetia.mall.network.entity.Taoquan365
import com.norbetia.mall.ui.MyFragment
import com.norbetia.mall.ui.home.adapter.HomeAdapter
import com.norbetia.mall.ui.me.vm.UserInfoViewModel
import com.norbetia.mall.ui.orderdetail.adapter.OrderDetailAdapter
import com.norbetia.mall.ui.search.adapter.TaobaokeAdapter
import com.norbetia.mall.ui.search.adapter.Taoquan365Adapter
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * description: 我的订单搜索结果
 */
class OrderSearchFragment : MyFragment<UserInfoViewModel, FragmentOrderSearchBinding>() {

    /**
     * Built lazily on first use and shared by the recycler setup, the load-more listener and the
     * orderList observer, so all of them act on the same list.
     */
    private val listAdapter: OrderDetailAdapter by lazy { OrderDetailAdapter() }
    /**
     * Kept in a field so that onDestroy unregisters the same instance that onCreate registered.
     */
    private var receiver: StartSearchReceiver? = null

    companion object {
        fun newInstance(): OrderSearchFragment {
            return OrderSearchFragment()
        }

        /**
         * The index is the tab position this instance answers for. initView reads it back into
         * pageIndex and compares it with the index each broadcast carries.
         */
        fun newInstance(index: Int): OrderSearchFragment {
            val fragment = OrderSearchFragment()
            val bundle = Bundle()
            bundle.putInt("index", index)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        receiver = StartSearchReceiver()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 on, a runtime receiver must state whether it is exported.
            // RECEIVER_NOT_EXPORTED keeps broadcasts sent by other apps from reaching it.
            requireActivity().registerReceiver(receiver, IntentFilter("startSearch"), Context.RECEIVER_NOT_EXPORTED)
        } else {
            // Older platforms have no export flag, so the two-argument overload is used there.
            requireActivity().registerReceiver(
                receiver,
                IntentFilter("startSearch")
            )
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Must run against the same activity the receiver was registered on, or unregistering
        // fails.
        requireActivity().unregisterReceiver(receiver)
    }

    /**
     * Fixed for the life of the instance. It selects both the broadcasts this instance reacts to
     * and the order source it sends.
     */
    private var pageIndex = 0
    override fun initView(savedInstanceState: Bundle?) {
        // Falls back to 0 if the fragment was built with the no-argument newInstance(), since no
        // "index" argument exists; getInt on a present Bundle without the key also returns 0.
        pageIndex = arguments?.getInt("index") ?: 0
        initSearchRecyclerView()
        observerData()
    }

    /**
     * 列表分页加载
     */
    private var page = 1
    private fun observerData() {
        // refreshLayout is only set after the user pulls to refresh, so before that the finish
        // call in this observer does nothing.
        viewModel.orderList.observe(this) { list ->
            refreshLayout?.finishRefresh()
            // Page 1 replaces the whole list, which covers a new search and a refresh. Any later
            // page is appended. For example, a second page of 10 orders makes 20 rows.
            if (page == 1) {
                listAdapter.setList(list)
            } else {
                listAdapter.addData(list)
            }
            if (list.isNotEmpty()) {
                // A page of 7 means the server ran out, so loading ends. A page of exactly 10
                // marks loading complete, and the next scroll asks for another page. If that page
                // is empty, the branch below ends loading.
                if (list.size < 10) { // 当前页数据小于十条 说明已[全部加载]
                    listAdapter.loadMoreModule.loadMoreEnd(false)
                } else {
                    listAdapter.loadMoreModule.loadMoreComplete()
                }
            } else {
                // An empty page ends loading. On page 1 it also leaves the list empty.
                listAdapter.loadMoreModule.loadMoreEnd(false)
            }
        }
    }

    private fun initSearchRecyclerView() {
        mBinding.run {
            rvSearchList.layoutManager = LinearLayoutManager(requireContext())
            listAdapter.run {
                loadMoreModule.isAutoLoadMore = true
                // Load-more does not fire while the first page is too short to fill the screen.
                loadMoreModule.isEnableLoadMoreIfNotFullPage = false
                loadMoreModule.enableLoadMoreEndClick = true
            }
            rvSearchList.adapter = listAdapter
        }
        refreshListener()
    }

    override fun networkError() {
        super.networkError()
        refreshLayout?.finishRefresh()
        // The error layout becomes the adapter's empty view, so it shows whenever the list has no
        // rows.
        listAdapter.setEmptyView(R.layout.network_error_layout)
    }

    /**
     * 下拉刷新 上拉加载
     */
    var refreshLayout: RefreshLayout? = null
    private fun refreshListener() {
        mBinding.run {
            setRefreshAnim(mBinding.refreshLayout, true)
            mBinding.refreshLayout.setOnRefreshListener {
                this@OrderSearchFragment.refreshLayout = it
                page = 1
                // Every tab instance gets its own refresh callback. The comparison keeps requests
                // to the instance whose tab the last broadcast named.
                if (currPager == pageIndex) {
                    viewModel.getOrderList(searchContent, searchContent, orderSource, 0, null, page)
                }
            }
            listAdapter.loadMoreModule.setOnLoadMoreListener {
                // The page moves forward before the request, so after page 1 the call asks for
                // page 2.
                page++
                if (currPager == pageIndex) {
                    viewModel.getOrderList(searchContent, searchContent, orderSource, 0, null, page)
                }
            }
        }
    }

    private var sort = ""
    /**
     * Stays null until a broadcast sets it. Tab 0 never assigns it, so refresh and load-more on
     * that tab also send null.
     */
    private var orderSource: Int? = null
    /**
     * Updated by every broadcast, so it always holds the tab of the most recent search.
     */
    private var currPager = 0
    private var taoquan365Adapter: Taoquan365Adapter? = null
    private val labelList = arrayListOf<Search>()
    private var labelText: String? = null
    private var taobaokeAdapter: TaobaokeAdapter? = null

    private var taobaokeList = arrayListOf<TaobaokeBean>()
    private var tao365List = arrayListOf<Taoquan365>()
    private var allGoodsList = arrayListOf<GoodsList>()

    private var allGoosAdapter: HomeAdapter? = null
    private var isSelectDiscount = false
    private var isSelectSales = false
    /**
     * Holds the last search text, which refresh and load-more send again as both text arguments.
     */
    private var searchContent = ""

    /**
     * 接收搜索广播，按当前页签对应的订单来源发起搜索
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    inner class StartSearchReceiver : BroadcastReceiver() {
        @SuppressLint("NotifyDataSetChanged")
        override fun onReceive(context: Context?, intent: Intent?) {
            // Without a view the binding cannot be touched, so a broadcast that arrives before the
            // view exists or after it is gone is ignored.
            if (view == null) return
            searchContent = intent?.getStringExtra("title").toString()
            // A missing "index" extra falls back to 0, which makes tab 0 the target.
            currPager = intent?.getIntExtra("index", 0)!!
            // Text that is only whitespace shows the empty view and hides the list. No request is
            // sent.
            if (searchContent.trim().isBlank()) {
                mBinding.emptyView.visibility = View.VISIBLE
                mBinding.refreshLayout.visibility = View.GONE
            } else {
                mBinding.refreshLayout.visibility = View.VISIBLE
                mBinding.emptyView.visibility = View.GONE
                // 新的搜索从第一页开始
                page = 1
                // Tab to source mapping: tab 0 sends null, tabs 1 to 11 send 1, 3, 4, 5, 6, 7, 8,
                // 9, 10, 11 and 12, tab 12 sends 14, tab 13 sends 15, tab 14 sends 999 and tab 15
                // sends 16. A tab index above 15 matches no branch, so no request is made.
                when (pageIndex) {
                    0 -> {
                        if (currPager == pageIndex) {
                            viewModel.getOrderList(searchContent, searchContent, null, 0, null, page)
                        }
                    }
                    1 -> {
                        if (currPager == pageIndex) {
                            // Stored in the field instead of passed directly, so that later
                            // refresh and load-more calls reuse this tab's source.
                            orderSource = 1
                            viewModel.getOrderList(searchContent, searchContent, orderSource, 0, null, page)
                        }
                    }
                    2 -> {
                        if (currPager == pageIndex) {
                            orderSource = 3
                            viewModel.getOrderList(searchContent, searchContent, orderSource, 0, null, page)
                        }
                    }
                    3 -> {
                        if (currPager == pageIndex) {
                            orderSource = 4
                            viewModel.getOrderList(searchContent, searchContent, orderSource, 0, null, page)
                        }
                    }
                    4 -> {
                        if (currPager == pageIndex) {
                            orderSource = 5
                            viewModel.getOrderList(searchContent, searchContent, orderSource, 0, null, page)
                        }
                    }
                    5 -> {
                        if (currPager == pageIndex) {
                            orderSource = 6
                            viewModel.getOrderList(searchContent, searchContent, orderSource, 0, null, page)
                        }
                    }
                    6 -> {
                        if (currPager == pageIndex) {
                            orderSource = 7
                            viewModel.getOrderList(searchContent, searchContent, orderSource, 0, null, page)
                        }
                    }
                    7 -> {
                        if (currPager == pageIndex) {
                            orderSource = 8
                            viewModel.getOrderList(searchContent, searchContent, orderSource, 0, null, page)
                        }
                    }
                    8 -> {
                        if (currPager == pageIndex) {
                            orderSource = 9
                            viewModel.getOrderList(searchContent, searchContent, orderSource, 0, null, page)
                        }
                    }
                    9 -> {
                        if (currPager == pageIndex) {
                            orderSource = 10
                            viewModel.getOrderList(searchContent, searchContent, orderSource, 0, null, page)
                        }
                    }
                    10 -> {
                        if (currPager == pageIndex) {
                            orderSource = 11
                            viewModel.getOrderList(searchContent, searchContent, orderSource, 0, null, page)
                        }
                    }
                    11 -> {
                        if (currPager == pageIndex) {
                            orderSource = 12
                            viewModel.getOrderList(searchContent, searchContent, orderSource, 0, null, page)
                        }
                    }
                    12 -> {
                        if (currPager == pageIndex) {
                            orderSource = 14
                            viewModel.getOrderList(searchContent, searchContent, orderSource, 0, null, page)
                        }
                    }
                    13 -> {
                        if (currPager == pageIndex) {
                            orderSource = 15
                            viewModel.getOrderList(searchContent, searchContent, orderSource, 0, null, page)
                        }
                    }
                    14 -> {
                        if (currPager == pageIndex) {
                            orderSource = 999
                            viewModel.getOrderList(searchContent, searchContent, orderSource, 0, null, page)
                        }
                    }
                    15 -> {
                        if (currPager == pageIndex) {
                            orderSource = 16
                            viewModel.getOrderList(searchContent, searchContent, orderSource, 0, null, page)
                        }
                    }
                }
            }
        }
    }

}
