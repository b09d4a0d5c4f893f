/*
 * Lists one kind of fan in a paged list with pull-to-refresh and load-more. The tab index from the
 * arguments picks the filter, and the page counter picks which page getFansList requests from the
 * view model. A single observer on fansList replaces the rows when page is 1 and appends them
 * otherwise. A skeleton placeholder covers the list until the first result arrives.
 */
package com.norbetia.mall.ui.me.fans

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import com.norbetia.mall.R
import com.norbetia.mall.databinding.FragmentFansBinding
import com.norbetia.mall.ui.MyFragment
import com.norbetia.mall.ui.me.vm.UserInfoViewModel

class FansFragment : MyFragment<UserInfoViewModel, FragmentFansBinding>() {
    private var pageIndex: Int = 0
    private var skeletonScreen: RecyclerViewSkeletonScreen? = null

    val fanAdapter: FansAdapter by lazy {
        FansAdapter()
    }

    /**
     * Page number sent with each request. Refresh resets it to 1, load-more raises it, and the
     * observer reads it to choose between replacing and appending.
     */
    private var page = 1

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The "index" key is set only by newInstance(id, index). The no-arg newInstance leaves the
        // arguments null, and the first tab (0) is used then.
        pageIndex = arguments?.getInt("index", 0) ?: 0

        getFansList()

        initRecyclerView()

        // The activity is the lifecycle owner here, so this observer is tied to the activity
        // rather than to this fragment's view.
        viewModel.fansList.observe(requireActivity()) {
            // The skeleton is hidden and released on the first result; later results find it null
            // and skip this step.
            skeletonScreen?.hide()
            if (skeletonScreen != null)
                skeletonScreen = null
            if (page == 1) {
                fanAdapter.setList(it.content)
                mBinding.refreshLayout.finishRefresh()
            } else {
                fanAdapter.addData(it.content)
            }
            // A page with fewer than 10 rows, or with none, ends paging. For example, 7 rows ends
            // it, while exactly 10 rows lets the next scroll to the end request page 2.
            if (it.content.size > 0) {
                if (it.content.size < 10) {
                    fanAdapter.loadMoreModule.loadMoreEnd(false)
                } else {
                    fanAdapter.loadMoreModule.loadMoreComplete()
                }
            } else {
                fanAdapter.loadMoreModule.loadMoreEnd(false)
            }
        }
    }

    private fun getFansList() {
        // Tab index selects the fan type filter: all, "0" or "1"
        when (pageIndex) {
            0 -> {
                viewModel.getFansList(null, page)
            }
            1 -> {
                viewModel.getFansList("0", page)
            }
            2 -> {
                viewModel.getFansList("1", page)
            }
        }
    }

    companion object {
        fun newInstance(): FansFragment {
            return FansFragment()
        }

        fun newInstance(id: String, index: Int): FansFragment {
            val fragment = FansFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putInt("index", index)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun initRecyclerView() {
        mBinding.rvFans.layoutManager = LinearLayoutManager(requireContext())
        mBinding.rvFans.adapter = fanAdapter

        fanAdapter.loadMoreModule.isAutoLoadMore = true
        // Load-more does not trigger while the rows are too few to fill the screen.
        fanAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        fanAdapter.loadMoreModule.enableLoadMoreEndClick = true
        fanAdapter.setEmptyView(R.layout.empty_layout)
        mBinding.refreshLayout.setOnRefreshListener {
            page = 1
            getFansList()
        }
        fanAdapter.loadMoreModule.setOnLoadMoreListener {
            // page is raised before the request, so the observer sees a value above 1 and appends
            // the result instead of replacing the list.
            page++
            getFansList()
        }
        setRefreshAnim(mBinding.refreshLayout, true)
        initPreview()
    }

    private fun initPreview() {
        skeletonScreen = Skeleton.bind(mBinding.rvFans)
            .adapter(fanAdapter)
            .load(R.layout.fans_page_skeleton)
            .duration(2000)
            .color(R.color.shimmer_color)
            .angle(0)
            .show()
    }
}
