package com.norbetia.mall.ui.search

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.R
import com.norbetia.mall.databinding.FragmentSearchBinding
import com.norbetia.mall.network.entity.Search
import com.norbetia.mall.ui.MyFragment
import com.norbetia.mall.ui.WebActivity
import com.norbetia.mall.ui.home.adapter.HomeAdapter
import com.norbetia.mall.ui.search.adapter.ChengBaoWangAdapter
import com.norbetia.mall.ui.search.adapter.TaobaokeAdapter
import com.norbetia.mall.ui.search.adapter.Taoquan365Adapter
import com.norbetia.mall.ui.search.bean.RequestHistoryBean
import com.norbetia.mall.ui.search.vm.SearchViewModel
import com.norbetia.mall.utils.TaobaoUtils
import com.norbetia.mall.widget.ConfirmDialog

/**
 * One platform tab of the goods search: the search history while the query is empty, otherwise
 * the results of the platform named by the tab title, with overall / price / sales sorting.
 */
class SearchFragment : MyFragment<SearchViewModel, FragmentSearchBinding>(), View.OnClickListener {

    //当前页签位置
    private var index = 0

    //平台名称
    private var title = ""

    //广播中的页签位置
    private var currPager = 0
    private var searchContent = ""
    private var receiver: StartSearchReceiver? = null

    //分页
    private var page = 1
    private var goodsPageIndex = ""

    //排序：0-综合，1-价格，2-销量
    private var sort = 0
    private var sortType: Boolean? = null
    private var isSelectDiscount = false
    private var isSelectSales = true
    private val labelList = ArrayList<Search>()

    //橙宝网商品id
    private var productId = ""

    private val homeAdapter by lazy { HomeAdapter() }
    private val taobaokeAdapter by lazy { TaobaokeAdapter() }
    private val chengBaoWangAdapter by lazy { ChengBaoWangAdapter() }
    private val taoquan365Adapter by lazy { Taoquan365Adapter() }

    companion object {
        /**
         * index is the tab's position among the visible tabs, the same value the activity puts
         * in the "startSearch" broadcast; title is the platform name.
         */
        fun newInstance(index: Int, title: String) = SearchFragment().apply {
            arguments = Bundle().apply {
                putInt("index", index)
                putString("title", title)
            }
        }
    }

    /**
     * Registered on the activity here and unregistered in onDestroy, like the other search pages.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        receiver = StartSearchReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction("startSearch")
        intentFilter.addAction("deleteSearchHistory")
        requireActivity().registerReceiver(receiver, intentFilter)
    }

    override fun onDestroy() {
        super.onDestroy()
        requireActivity().unregisterReceiver(receiver)
    }

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            index = it.getInt("index")
            title = it.getString("title").toString()
        }
        mBinding.imgDelete.setOnClickListener(this)
        mBinding.tvComprehensive.setOnClickListener(this)
        mBinding.tvDiscountPrice.setOnClickListener(this)
        mBinding.tvSales.setOnClickListener(this)
        // The coupon list has no sorting.
        if (title == "淘券") {
            mBinding.filterLayout.visibility = View.GONE
        }
        mBinding.refreshLayout.visibility = View.GONE
        mBinding.filterLayout.visibility = View.GONE
        mBinding.searchHistoryLayout.visibility = View.GONE
        initRecyclerView()
        observerData()
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        if (searchContent.trim().isBlank()) showHistoryLayout()
    }

    /**
     * The adapter of this tab's platform; every other platform shows goods cards.
     */
    private fun listAdapter(): BaseQuickAdapter<*, *> = when (title) {
        "淘宝" -> taobaokeAdapter
        "橙宝网" -> chengBaoWangAdapter
        "淘券" -> taoquan365Adapter
        else -> homeAdapter
    }

    private fun initRecyclerView() {
        val adapter = listAdapter()
        mBinding.rvSearchList.layoutManager = if (adapter === homeAdapter) {
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        } else {
            LinearLayoutManager(requireContext())
        }
        mBinding.rvSearchList.adapter = adapter
        val loadMore = adapter.loadMoreModule
        loadMore.isAutoLoadMore = true
        loadMore.isEnableLoadMoreIfNotFullPage = false
        loadMore.enableLoadMoreEndClick = true
        loadMore.setOnLoadMoreListener {
            page++
            getGoodList()
        }
        setRefreshAnim(mBinding.refreshLayout, true)
        mBinding.refreshLayout.setOnRefreshListener {
            page = 1
            goodsPageIndex = ""
            getGoodList()
        }

        homeAdapter.setOnItemClickListener { _, _, position ->
            viewModel.startAction(requireActivity(), homeAdapter.getItem(position))
        }
        taobaokeAdapter.setOnItemClickListener { _, _, position ->
            if (!checkLogin()) return@setOnItemClickListener
            TaobaoUtils.openTaobao(requireContext(), requireActivity(), "YOUR_TAOBAO_PID", taobaokeAdapter.getItem(position).url)
        }
        chengBaoWangAdapter.setOnItemClickListener { _, _, position ->
            if (!checkLogin()) return@setOnItemClickListener
            productId = chengBaoWangAdapter.getItem(position).id
            viewModel.getChengBaoWangLink(productId)
        }
        taoquan365Adapter.setOnItemClickListener { _, _, position ->
            if (!checkLogin()) return@setOnItemClickListener
            val item = taoquan365Adapter.getItem(position)
            viewModel.get365Link(item.jumpType, item.type, item.typeId)
        }
    }

    private fun observerData() {
        viewModel.goodDetailList.observe(viewLifecycleOwner) {
            mBinding.refreshLayout.finishRefresh()
            if (it == null) return@observe
            // The server's page cursor is sent with the next page; a new search clears it.
            goodsPageIndex = it.pageIndex
            if (page == 1) homeAdapter.setList(it.content) else homeAdapter.addData(it.content)
            loadFinished(homeAdapter.loadMoreModule, it.content.size)
        }
        viewModel.taobaokeList.observe(viewLifecycleOwner) {
            mBinding.refreshLayout.finishRefresh()
            if (page == 1) taobaokeAdapter.setList(it) else taobaokeAdapter.addData(it)
            loadFinished(taobaokeAdapter.loadMoreModule, it.size)
        }
        viewModel.chengBaoWangList.observe(viewLifecycleOwner) {
            mBinding.refreshLayout.finishRefresh()
            if (page == 1) chengBaoWangAdapter.setList(it) else chengBaoWangAdapter.addData(it)
            loadFinished(chengBaoWangAdapter.loadMoreModule, it.size)
        }
        viewModel.taoquan365List.observe(viewLifecycleOwner) {
            mBinding.refreshLayout.finishRefresh()
            if (page == 1) taoquan365Adapter.setList(it.content) else taoquan365Adapter.addData(it.content)
            loadFinished(taoquan365Adapter.loadMoreModule, it.content.size)
        }
        viewModel.searchList.observe(viewLifecycleOwner) {
            labelList.clear()
            labelList.addAll(it.content)
            initLabelView()
        }
        viewModel.deleteHistoryResult.observe(viewLifecycleOwner) {
            toast(getString(R.string.delete_successful))
            (activity as SearchActivity).clearSearchHistory()
            // Every page of the activity hides its history, this one included.
            requireActivity().sendBroadcast(Intent("deleteSearchHistory"))
        }
        viewModel.taoquan365LinkUrl.observe(viewLifecycleOwner) {
            startActivity(Intent(requireContext(), WebActivity::class.java).apply {
                putExtra("url", it)
                putExtra("title", getString(R.string.app_name))
            })
        }
        viewModel.chengBaoWangLink.observe(viewLifecycleOwner) {
            // The stored token goes into the query without its "bearer " prefix.
            val url = String.format(
                "%s?token=%s&productId=%s",
                "https://mall.example/h5/#/pages/ms99login/ms99login",
                SpUtil.decodeString("token").toString().replace("bearer ", ""), productId
            )
            startActivity(Intent(requireContext(), WebActivity::class.java).apply {
                putExtra("url", url)
                putExtra("title", getString(R.string.app_name))
            })
        }
    }

    /**
     * A page of fewer than 10 ends paging.
     */
    private fun loadFinished(loadMore: BaseLoadMoreModule, size: Int) {
        listAdapter().setEmptyView(R.layout.empty_layout)
        if (size < 10) loadMore.loadMoreEnd(false) else loadMore.loadMoreComplete()
    }

    override fun networkError() {
        super.networkError()
        mBinding.refreshLayout.finishRefresh()
        listAdapter().setEmptyView(R.layout.network_error_layout)
    }

    private fun startSearch(intent: Intent?) {
        searchContent = intent?.getStringExtra("title").toString()
        currPager = intent?.getIntExtra("index", 0)!!
        // Every page gets the broadcast; only the page it names answers it.
        if (currPager != index) return
        // An empty query shows the history instead of searching, as the activity refuses it.
        if (searchContent.trim().isBlank()) {
            showHistoryLayout()
            return
        }
        mBinding.searchHistoryLayout.visibility = View.GONE
        mBinding.refreshLayout.visibility = View.VISIBLE
        if (title != "淘券") mBinding.filterLayout.visibility = View.VISIBLE
        (activity as SearchActivity).uMRecord(title)
        // History is kept on the server for a logged-in user only.
        if (isLogin()) {
            viewModel.saveHistory(RequestHistoryBean(searchContent.trim()))
        }
        page = 1
        goodsPageIndex = ""
        getGoodList()
    }

    private fun showHistoryLayout() {
        mBinding.refreshLayout.visibility = View.GONE
        mBinding.filterLayout.visibility = View.GONE
        mBinding.searchHistoryLayout.visibility = View.GONE
        if (isLogin()) {
            viewModel.getSearchHistory()
        }
    }

    private fun initLabelView() {
        if (labelList.isEmpty()) {
            mBinding.searchHistoryLayout.visibility = View.GONE
            return
        }
        // The history panel is only shown while no results are.
        if (mBinding.refreshLayout.visibility != View.VISIBLE) {
            mBinding.searchHistoryLayout.visibility = View.VISIBLE
        }
        mBinding.labels.setLabels(labelList) { _, _, data ->
            // Keywords over 10 characters show their first 9 and "...".
            if (data.keyword.length > 10) data.keyword.substring(0, 9) + "..." else data.keyword
        }
        mBinding.labels.setOnLabelClickListener { _, data, _ ->
            if (data is Search) {
                (activity as SearchActivity).clickHistoryTab(data.keyword)
            }
        }
    }

    /**
     * Each platform's own request; the goods platforms share GET /app/product/ with the platform
     * code as searchId ("" for all platforms).
     */
    private fun getGoodList() {
        val keyword = searchContent.trim()
        when (title) {
            "淘宝" -> viewModel.getTaobaokeSearchList(sortKey(), keyword, page)
            "橙宝网" -> viewModel.getChengBaoWang(sortKey(), keyword, page)
            "淘券" -> viewModel.get365SearchList(keyword, page)
            else -> viewModel.getProductList(keyword, 0, sort, sortType, goodsPageIndex, platformCode(), page)
        }
    }

    /** The code of the platform in the search settings' sortAll order. */
    private fun platformCode(): String = when (title) {
        "京东" -> "2"
        "拼多多" -> "5"
        "优选" -> "6"
        "唯品会" -> "7"
        else -> ""
    }

    /** The sort of the list endpoints that take one: "0" overall, price or sales up or down. */
    private fun sortKey(): String = when (sort) {
        1 -> if (sortType == false) "price_desc" else "price_asc"
        2 -> if (sortType == true) "sales_asc" else "sales_desc"
        else -> "0"
    }

    /**
     * 传递搜索内容
     */
    inner class StartSearchReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "startSearch" -> startSearch(intent)
                "deleteSearchHistory" -> {
                    labelList.clear()
                    mBinding.searchHistoryLayout.visibility = View.GONE
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imgDelete -> {
                ConfirmDialog.Builder(requireContext()).title(getString(R.string.tip))
                    .message(getString(R.string.delete_history_tip))
                    .setNegativeButtonVisible(true)
                    .setNegative { }
                    .setPositive { viewModel.deleteHistory() }
                    .build()
                    .show()
            }
            R.id.tvComprehensive -> {
                setDrawableEnd(mBinding.tvDiscountPrice, R.drawable.icon_filter_default)
                setDrawableEnd(mBinding.tvSales, R.drawable.icon_filter_default)
                setTextColor(mBinding.tvComprehensive, R.color.pinkTheme)
                setTextColor(mBinding.tvDiscountPrice, R.color.color_373737)
                setTextColor(mBinding.tvSales, R.color.color_373737)
                sort = 0
                sortType = null
                refresh()
            }
            R.id.tvDiscountPrice -> {
                setDrawableEnd(mBinding.tvSales, R.drawable.icon_filter_default)
                setTextColor(mBinding.tvComprehensive, R.color.color_373737)
                setTextColor(mBinding.tvSales, R.color.color_373737)
                setTextColor(mBinding.tvDiscountPrice, R.color.pinkTheme)
                sort = 1
                // The first tap sorts the price up, the next one down.
                sortType = isSelectDiscount.not()
                setDrawableEnd(mBinding.tvDiscountPrice, if (sortType == true) R.drawable.icon_filter_up_default else R.drawable.icon_filter_down_default)
                isSelectDiscount = !isSelectDiscount
                refresh()
            }
            R.id.tvSales -> {
                setDrawableEnd(mBinding.tvDiscountPrice, R.drawable.icon_filter_default)
                setTextColor(mBinding.tvComprehensive, R.color.color_373737)
                setTextColor(mBinding.tvDiscountPrice, R.color.color_373737)
                setTextColor(mBinding.tvSales, R.color.pinkTheme)
                sort = 2
                // The first tap sorts the sales down, the next one up.
                sortType = isSelectSales.not()
                setDrawableEnd(mBinding.tvSales, if (sortType == true) R.drawable.icon_filter_up_default else R.drawable.icon_filter_down_default)
                isSelectSales = !isSelectSales
                refresh()
            }
        }
    }

    /** A sort change reloads the current query from its first page. */
    private fun refresh() {
        if (searchContent.trim().isBlank()) return
        page = 1
        goodsPageIndex = ""
        getGoodList()
    }

    private fun setTextColor(textView: TextView, @ColorRes colorId: Int) {
        textView.setTextColor(ContextCompat.getColor(requireContext(), colorId))
    }

    private fun setDrawableEnd(textView: TextView, @DrawableRes drawableResId: Int) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), drawableResId), null)
    }
}
