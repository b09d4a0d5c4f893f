/*
 * Shows a paged list of shops for one category, fetched through LifeViewModel and shown in a
 * LifeAdapter. initView reads the category and city arguments, observes the view model's
 * productList, and builds the RecyclerView; lazyLoadData then asks for the first page. getShopList
 * saves most of the filters it gets into fields before calling the view model, so each load-more
 * request repeats the same filters with a higher page. Each response replaces or extends the list,
 * hides the skeleton preview and finishes the refresh layout the host passed in through
 * setListenerView.
 */
package com.norbetia.mall.ui.life

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravevel.mvvm.utils.SpUtil
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.norbetia.mall.R
import com.norbetia.mall.databinding.FragmentLifeListBinding
import com.norbetia.mall.other.ScrollListener
import com.norbetia.mall.ui.MyFragment
import com.norbetia.mall.ui.life.adapter.LifeAdapter
import com.norbetia.mall.ui.life.vm.LifeViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * Bundle keys written by newInstance and read back in initView.
 */
private const val ARG_CATEGORY_ID = "categoryId"
private const val ARG_CITY_ID = "cityId"
private const val ARG_PROFIT = "profit"

/**
 * A simple [Fragment] subclass.
 */
class LifeListFragment : MyFragment<LifeViewModel, FragmentLifeListBinding>() {

    private var categoryId: String? = null
    private var cityId: String? = null
    private var lifeAdapter: LifeAdapter? = null
    /**
     * Paging token from the latest response, sent back with the next request and exposed by
     * getPageIndex.
     */
    var pageIndexToList: String? = null
    /**
     * Page number of the last request; 1 means the response replaces the list instead of being
     * appended.
     */
    var page = 1

    private var refreshLayout: RefreshLayout? = null

    var subCategory = ""
    var subCategoryName = "全部分类"
    var subNearbyName = "附近"
    var subSortName = "智能分类"
    var sortType:Int ?= null
    var filterType:Int ?= null
    var dealType:Int ?= null

    private var skeletonScreen: SkeletonScreen? = null
    var regionId: String? = null
    var districtId: String? = null
    var radii: Int? = null
    private var scrollListener: ScrollListener? = null
    var lng: Double? = null
    var lat: Double? = null
    var upper: Int? = null
    var lower: Int? = null


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        arguments?.let {
            categoryId = it.getString(ARG_CATEGORY_ID)
            cityId = it.getString(ARG_CITY_ID)
        }
        //返回列表
        getViewModel().productList.observe(requireActivity()) {
            // The observer is bound to the activity's lifecycle, not the fragment view's, and runs
            // for every response, first page or later.
            refreshLayout?.finishRefresh()
            lifeAdapter?.setEmptyView(R.layout.empty_layout)
            skeletonScreen?.hide()
            // Dropping the reference means later responses skip the hide call.
            if (skeletonScreen != null) {
                skeletonScreen = null
            }
            pageIndexToList = it.pageIndex
            if (page == 1) {
                lifeAdapter?.setList(it.content)
            } else {
                lifeAdapter?.addData(it.content)
            }
            // A page of 10 or more items marks loading complete, so scrolling can ask for more. A
            // page of 7 items, or an empty page, calls loadMoreEnd, which stops further loads.
            if (it.content.size > 0) {
                if (it.content.size < 10) {
                    lifeAdapter?.loadMoreModule?.loadMoreEnd(false)
                } else {
                    lifeAdapter?.loadMoreModule?.loadMoreComplete()
                }
            } else {
                lifeAdapter?.loadMoreModule?.loadMoreEnd(false)
            }
        }
        initRecyclerView()
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // Sends the current field values as the first request, with no keyword or shop id and the
        // dialog flag off.
        getShopList(categoryId.toString(), subCategory, sortType, filterType, upper, lower, null, cityId, regionId, districtId, lng, lat, radii, null, dealType, pageIndexToList, page, false)
    }

    private fun initRecyclerView() {
        // Needs the fragment's view to exist, because it is read with a non-null assertion.
        val rvMtLife = view!!.findViewById<RecyclerView>(R.id.rvMtLife)
        rvMtLife.layoutManager = LinearLayoutManager(requireContext())
        lifeAdapter = LifeAdapter()
        rvMtLife.adapter = lifeAdapter
        initPreview()
        // A tap does nothing unless checkLogin passes. Otherwise the tapped item's shopId is
        // passed to LifeDetailActivity as the "id" extra.
        lifeAdapter?.setOnItemClickListener { adapter, view, position ->
            if (!checkLogin()) return@setOnItemClickListener
            val intent = Intent()
            intent.setClass(requireContext(), LifeDetailActivity::class.java)
            intent.putExtra("id", lifeAdapter?.data!![position].shopId)
            startActivity(intent)
        }
        lifeAdapter?.loadMoreModule?.isAutoLoadMore = true //设置自动加载更多

        // With this off, a first page too short to fill the screen does not start a load-more by
        // itself.
        lifeAdapter?.loadMoreModule?.isEnableLoadMoreIfNotFullPage = false
        //没有更多数据时，允许点击页脚
        lifeAdapter?.loadMoreModule?.enableLoadMoreEndClick = true
        //设置加载更多监听器
        lifeAdapter?.loadMoreModule?.setOnLoadMoreListener {
            // The page is raised before the request, and getShopList stores it back. This call
            // takes the city from the stored "cityId" value, not from the fragment argument.
            page++
            getShopList(categoryId.toString(), subCategory, sortType, filterType, upper, lower, null, SpUtil.decodeString("cityId"), regionId, districtId, lng, lat, radii, null, dealType, pageIndexToList, page, false)
        }
    }

    private fun initPreview() {
        // Covers rootLayout with a placeholder until the first response hides it.
        skeletonScreen = Skeleton.bind(mBinding.rootLayout)
            .load(R.layout.life_page_skeleton)
            .duration(2000)
            .color(R.color.shimmer_color)
            .show()
    }

    /**
     * Must be called by the host for pull-to-refresh to be finished when data arrives.
     */
    fun setListenerView(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
    }

    fun getPageIndex(): String? {
        return pageIndexToList
    }

    /**
     * Whatever lng and lat are passed, the view model gets the stored "lngLocation" and
     * "latLocation" values instead. The arguments are only kept in fields for later requests.
     */
    fun getShopList(categoryId: String, secondaryCategoryId: String?, sortType: Int?, filterType: Int?, upper: Int?, lower: Int?, keyWords: String?, cityId: String?, regionId: String?, districtId: String?, lng: Double?, lat: Double?, radii: Int?, shopId: String?, dealType: Int?, pageIndex: String?, pageNumber: Int, isShowDialog: Boolean) {
        this.categoryId = categoryId
        this.subCategory = secondaryCategoryId.toString()
        this.sortType = sortType
        this.filterType = filterType
        this.upper = upper
        this.lower = lower
        this.regionId = regionId
        this.districtId = districtId
        this.lng = lng
        this.lat = lat
        this.radii = radii
        this.page = pageNumber
        getViewModel().getLifeList(categoryId, secondaryCategoryId, sortType, filterType, upper, lower, keyWords, cityId, regionId, districtId, SpUtil.decodeDouble("lngLocation"), SpUtil.decodeDouble("latLocation"), radii, shopId, dealType, pageIndex, pageNumber, false)
    }
    companion object {
        /**
         * Stores both ids as arguments. The no-argument variant leaves them unset, so categoryId
         * and cityId stay null.
         */
        @JvmStatic
        fun newInstance(categoryId: String, cityId: String) =
            LifeListFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_CATEGORY_ID, categoryId)
                    putString(ARG_CITY_ID, cityId)
                }
            }
        fun newInstance() =
            LifeListFragment()
    }
}
