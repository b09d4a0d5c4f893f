/*
 * Shows one paged MSRP money list in a fragment, with a title, a total amount and a
 * pull-to-refresh list, all chosen by the index argument. initView reads the arguments, builds the
 * adapter with its refresh and load-more hooks, shows a skeleton placeholder and then calls
 * initData. initData requests page 1 and observes userMsrpInfoList. Refresh and load-more only
 * change page and ask the view model again. The single observer then uses page to decide whether
 * to replace or append, and the page size to decide whether more can be loaded.
 */
package com.norbetia.mall.ui.me.msrp

import android.graphics.Typeface
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import com.norbetia.mall.R
import com.norbetia.mall.databinding.FragmentMsrpBalanceBinding
import com.norbetia.mall.network.entity.MsrpInfo
import com.norbetia.mall.ui.MyFragment
import com.norbetia.mall.ui.me.vm.UserInfoViewModel

class MsrpMoneyDetailFragment : MyFragment<UserInfoViewModel, FragmentMsrpBalanceBinding>() {

    private var moneyAdapter: MsrpMoneyDetailAdapter? = null
    /**
     * Sent to getMsrpPriceList as the list type; it also picks the item layout, the title and
     * which priceList entry is shown.
     */
    private var pageIndex = 0
    private var skeletonScreen: RecyclerViewSkeletonScreen? = null
    /**
     * This 1-based page number is shared by the refresh and load-more listeners and read by the
     * observer to choose between replacing and appending.
     */
    private var page = 1
    private val balanceList: ArrayList<MsrpInfo> = ArrayList()
    private var priceList = arrayListOf<String>()

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The no-argument newInstance leaves the arguments out; index 0 and an empty price list
        // are used then.
        pageIndex = arguments?.getInt("index") ?: 0
        priceList = arguments?.getStringArrayList("price") ?: arrayListOf()
        mBinding.rvBalanceList.layoutManager = LinearLayoutManager(requireContext())
        when (pageIndex) {
            // Indexes 0, 1 and 4 use layout type 1; any other index, such as 2 or 3, uses type 2.
            0, 1, 4 -> moneyAdapter = MsrpMoneyDetailAdapter(R.layout.item_msrp_type_1, 1)
            else -> moneyAdapter = MsrpMoneyDetailAdapter(R.layout.item_msrp_type_2, 2)
        }
        moneyAdapter?.loadMoreModule?.isAutoLoadMore = true
        moneyAdapter?.loadMoreModule?.isEnableLoadMoreIfNotFullPage = false
        moneyAdapter?.loadMoreModule?.enableLoadMoreEndClick = true
        mBinding.rvBalanceList.adapter = moneyAdapter

        mBinding.refreshLayout.setOnRefreshListener {
            // Resetting to 1 makes the observer replace the list and stop the refresh animation.
            page = 1
            viewModel.getMsrpPriceList(pageIndex, page)
        }
        moneyAdapter?.loadMoreModule?.setOnLoadMoreListener {
            // The increment happens before the request, so the observer sees page 2 or higher and
            // appends.
            page++
            viewModel.getMsrpPriceList(pageIndex, page)
        }
        setRefreshAnim(mBinding.refreshLayout, false)
        moneyAdapter?.run {
            setEmptyView(R.layout.empty_layout)
        }
        initPreViewLayout()
        initData()

    }

    private fun initPreViewLayout() {
        // The placeholder covers the list until the first emission, where hide() puts moneyAdapter
        // back.
        skeletonScreen = Skeleton.bind(mBinding.rvBalanceList)
            .adapter(moneyAdapter)
            .load(R.layout.msrp_list_page_skeleton)
            .duration(2000)
            .color(R.color.shimmer_color)
            .angle(0)
            .show()
    }

    private fun initData() {
        viewModel.getMsrpPriceList(pageIndex, page)
        // The observer is tied to this fragment's view lifecycle and is removed when the view is destroyed.
        viewModel.userMsrpInfoList.observe(viewLifecycleOwner, Observer {
            // Index 3 has no branch here, so tvType keeps the text it already has.
            when (pageIndex) {
                0 -> {
                    mBinding.tvType.text = getString(R.string.msrp_balance)
                }
                1 -> {
                    mBinding.tvType.text = getString(R.string.cumulative_revenue)
                }
                2 -> {
                    mBinding.tvType.text = getString(R.string.accumulated_expenditure)
                }
                4 -> {
                    mBinding.tvType.text = getString(R.string.to_be_recorded_msrp)
                }
            }
            skeletonScreen?.run {
                hide()
            }
            // Cleared after the first emission so later pages do not touch the placeholder again.
            if (skeletonScreen != null) {
                skeletonScreen = null
            }


            if (priceList.size>0){
                // Each entry lines up with an index; for example, index 2 shows priceList[2].
                mBinding.tvMsrpMoney.text = priceList[pageIndex]
                mBinding.tvMsrpMoney.typeface = Typeface.createFromAsset(context?.assets, "fonts/price.ttf")
            }
            if (page == 1) {
                moneyAdapter?.setList(it.content)
                mBinding.refreshLayout.finishRefresh()
            } else {
                moneyAdapter?.addData(it.content)
            }
            // A page with fewer than 10 items is treated as the last one
            if (it.content.size>0){
                // For example, with pages of 10, 10 and 5 items, the first two call
                // loadMoreComplete and the third ends loading.
                if (it.content.size<10){
                    moneyAdapter?.loadMoreModule?.loadMoreEnd(false)
                }else{
                    moneyAdapter?.loadMoreModule?.loadMoreComplete()
                }
            }else{
                // An empty page also ends loading; on page 1 the list is empty, so the empty view
                // set in initView appears.
                moneyAdapter?.loadMoreModule?.loadMoreEnd(false)
            }
        })
    }


    companion object {
        fun newInstance(): MsrpMoneyDetailFragment {
            return MsrpMoneyDetailFragment()
        }

        /**
         * Both the price list and the index are read by initView.
         */
        fun newInstance(priceList: ArrayList<String>, index: Int): MsrpMoneyDetailFragment {
            return MsrpMoneyDetailFragment().apply {
                val bundle = Bundle()
                bundle.putStringArrayList("price", priceList)
                bundle.putInt("index",index)
                arguments = bundle
            }

        }
    }
}
