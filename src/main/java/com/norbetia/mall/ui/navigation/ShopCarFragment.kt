/*
 * Shows the shopping cart as a paged list that switches between a browsing mode and a manage mode,
 * where items can be checked and deleted. The title option button flips clickManageButton. Manage
 * mode turns off pull-to-refresh and load-more, and leaving it turns them back on. getShopCar asks
 * the view model for the current page. The shopCarList observer then either replaces the rows or
 * appends them, depending on page. Deletion goes through a confirm dialog, and the delete-result
 * observer reloads from page 1. setSelectText keeps the select-all label and its checkbox icon in
 * step with the selected count.
 */
package com.norbetia.mall.ui.navigation

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.R
import com.norbetia.mall.databinding.FragmentShopCarBinding
import com.norbetia.mall.network.entity.IdList
import com.norbetia.mall.ui.MyFragment
import com.norbetia.mall.ui.WebActivity
import com.norbetia.mall.ui.home.HomeViewModel
import com.norbetia.mall.ui.me.adapter.ShopCarAdapter
import com.norbetia.mall.utils.WeChatUtil
import com.norbetia.mall.widget.ConfirmDialog
import com.norbetia.mall.widget.TitleView
import com.scwang.smart.refresh.layout.api.RefreshLayout

class ShopCarFragment : MyFragment<HomeViewModel, FragmentShopCarBinding>() {
    var refreshLayout: RefreshLayout?=null
    /**
     * True means browsing mode, so the next option click enters manage mode. False means manage
     * mode is active and a click on a row toggles its selection.
     */
    internal var clickManageButton  = true
    private var projectId = ""
    /**
     * One-based page index. Refresh and delete reset it to 1, and load-more increments it. The
     * observer uses it to decide between replacing and appending.
     */
    internal var page = 1
    private var isPageVisible = false
    internal val shopCarAdapter: ShopCarAdapter by lazy { ShopCarAdapter() }
    private var isFirstGetIntegral = true

    companion object {
        fun newInstance(): ShopCarFragment {
            return ShopCarFragment()
        }

        /**
         * Puts tabId into the arguments under the key "id".
         */
        fun newInstance(tabId: String): ShopCarFragment {
            val fragment = ShopCarFragment()
            val bundle = Bundle()
            bundle.putString("id", tabId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        initRecyclerView()
        setSelectText(0)
        requireView().findViewById<TitleView>(R.id.titleView)
            .setTvOptionClick {
                // With no rows there is nothing to manage, so neither mode is entered and the flag
                // stays unchanged.
                if (shopCarAdapter.data.isEmpty()) {
                    toast("请先添加商品再来操作~")
                    return@setTvOptionClick
                }
                // Entering manage mode shows every checkbox, relabels the button and shows the
                // delete bar. It also disables load-more and removes the refresh listener so the
                // list is not reloaded while items are being picked.
                if (clickManageButton) {
                    shopCarAdapter.data.forEach {
                        it.imgCheckShow = true
                    }
                    shopCarAdapter.notifyDataSetChanged()
                    requireView().findViewById<TitleView>(R.id.titleView)
                        .setTvOptionText(getString(R.string.complete))
                    requireView().findViewById<LinearLayout>(R.id.manageLayout).visibility =
                        View.VISIBLE
                    shopCarAdapter.loadMoreModule.isEnableLoadMore = false
                    mBinding.refreshLayout.setOnRefreshListener(null)
                } else {
                    // Leaving manage mode registers the same refresh handler as refreshListener
                    // and re-enables load-more. It then unchecks every row and resets the counter
                    // to zero.
                    mBinding.refreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout ->
                        this.refreshLayout=refreshLayout
                        page = 1
                        getShopCar()
                    }
                    shopCarAdapter.loadMoreModule.isEnableLoadMore = true
                    requireView().findViewById<LinearLayout>(R.id.manageLayout).visibility =
                        View.GONE
                    requireView().findViewById<TitleView>(R.id.titleView)
                        .setTvOptionText(getString(R.string.manage))
                    shopCarAdapter.data.forEach {
                        it.imgCheckShow = false
                        it.itemSelected = false
                    }
                    shopCarAdapter.notifyDataSetChanged()
                    setSelectText(0)
                }
                // The flag flips only after the chosen branch has run, so the next click takes the
                // other branch.
                clickManageButton = !clickManageButton

            }

        requireView().findViewById<TextView>(R.id.tvAll).setOnClickListener {
            var selectNumber = 0

            // Counts the checked rows. If not all are checked, every row is checked: 3 of 5
            // becomes 5 of 5. If all are already checked, every row is cleared. On an empty list 0
            // equals 0, so the clear branch runs and the label shows 0.
            shopCarAdapter.data.forEach {
                if (it.itemSelected)
                    selectNumber++
            }
            if (selectNumber != shopCarAdapter.data.size) {
                shopCarAdapter.data.forEach {
                    it.itemSelected = true
                }
                selectNumber = shopCarAdapter.data.size
            } else {
                shopCarAdapter.data.forEach {
                    it.itemSelected = false
                }
            }
            setSelectText(selectNumber)
            shopCarAdapter.notifyDataSetChanged()
        }

        requireView().findViewById<TextView>(R.id.tvDelete).setOnClickListener {
            // Collects goodsCollectionId from each checked row into the list that is sent for
            // deletion.
            val selectList = mutableListOf<String>()
            shopCarAdapter.data.forEach {
                if (it.itemSelected)
                    selectList.add(it.goodsCollectionId)

            }
            if (selectList.isEmpty()) {
                toast("请选择要删除的商品~")
                return@setOnClickListener
            }
            ConfirmDialog.Builder(requireContext())
                .title(getString(R.string.tip))
                .setNegativeButtonVisible(true)
                .message("是否确认删除选中的商品？")
                .setPositive {
                    // The delete request goes out only on confirmation. The list is reloaded later
                    // by the deleteShopCarResult observer, not here.
                    viewModel.deleteShopCar(IdList(selectList))
                }
                .build()
                .show()

        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Stored for getPageVisible.
        isPageVisible = isVisibleToUser
        if (isVisibleToUser && isFirstGetIntegral) {
            isFirstGetIntegral = false
        }
    }

    override fun observeData() {
        super.observeData()
        viewModel.shopCarList.observe(viewLifecycleOwner){
            // refreshLayout is set only inside a refresh listener, so it stays null until the
            // first pull and finishRefresh is skipped before that.
            refreshLayout?.finishRefresh()
            shopCarAdapter.setEmptyView(R.layout.empty_layout)
            // A null response ends load-more and leaves the current rows untouched.
            if (it==null){
                shopCarAdapter.loadMoreModule.loadMoreEnd(false)
                return@observe
            }
            if (page==1){
                // An empty first page forces browsing mode. If manage mode was active, it first
                // restores refresh and load-more.
                if (it.content.isEmpty()){
                    if (!clickManageButton){
                        mBinding.refreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout ->
                            this.refreshLayout=refreshLayout
                            page = 1
                            getShopCar()
                        }
                        shopCarAdapter.loadMoreModule.isEnableLoadMore = true
                    }
                    clickManageButton=true
                    requireView().findViewById<LinearLayout>(R.id.manageLayout).visibility =
                        View.GONE
                    requireView().findViewById<TitleView>(R.id.titleView)
                        .setTvOptionText(getString(R.string.manage))
                    setSelectText(0)
                }
                // Still in manage mode: the new rows get checkboxes. A row stays checked when an
                // old row with the same goodsCollectionId was checked. This must run before
                // setList replaces the old data it reads.
                if (!clickManageButton){
                    it.content.forEach {shopCar->
                        shopCar.imgCheckShow=true
                        shopCarAdapter.data.forEach {old->
                            if (shopCar.goodsCollectionId==old.goodsCollectionId&&old.itemSelected){
                                shopCar.itemSelected=true
                            }
                        }
                    }
                }
                shopCarAdapter.setList(it.content)
            }else{
                shopCarAdapter.addData(it.content)
            }
            // Ten is used as the full-page size. Seven rows end load-more, ten rows allow another
            // page, and zero rows also end it.
            if (it.content.size>0) {
                if (it.content.size<10)
                    shopCarAdapter.loadMoreModule.loadMoreEnd(false)
                else
                    shopCarAdapter.loadMoreModule.loadMoreComplete()
            }else{
                shopCarAdapter.loadMoreModule.loadMoreEnd(false)
            }
        }
        viewModel.taoquan365LinkUrl.observe(viewLifecycleOwner){
            val intent = Intent(requireContext(), WebActivity::class.java)
            intent.putExtra("url", it)
            intent.putExtra("title", requireActivity().getString(R.string.app_name))
            startActivity(intent)
        }
        viewModel.chengBaoWangLink.observe(viewLifecycleOwner){
           // Strips the "bearer " prefix from the saved token. It uses projectId from the last
           // product row clicked in browsing mode.
           val url="https://shop.example/h5/#/pages/ms99login/ms99login?token=${SpUtil.decodeString("token")?.replace("bearer ","")}&productId=$projectId"
            val intent = Intent(requireContext(), WebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", requireActivity().getString(R.string.app_name))
            startActivity(intent)
        }
        // Any delete result reloads from the first page, so the removed rows disappear.
        viewModel.deleteShopCarResult.observe(viewLifecycleOwner){
            page=1
            getShopCar()
        }
        // The refresh and load-more listeners are registered here, after the observers.
        refreshListener()
    }

    private fun refreshListener() {
        mBinding.refreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout ->
            this.refreshLayout=refreshLayout
            page = 1
            getShopCar()
        }

        setRefreshAnim(mBinding.refreshLayout, true)

        // Increments page before the request, so the observer sees page greater than 1 and
        // appends.
        shopCarAdapter.loadMoreModule.setOnLoadMoreListener {
            page += 1
            getShopCar()
        }
    }

    override fun onResume() {
        super.onResume()
        // When logged out on resume, the rows are cleared in place without a network call.
        if (!isLogin()) {
            shopCarAdapter.data.clear()
            shopCarAdapter.notifyDataSetChanged()
        }
    }

    private fun initRecyclerView() {
        mBinding.rvShopCar.layoutManager = LinearLayoutManager(requireContext())
        // Load-more starts disabled here. It will not fire on a list shorter than the screen.
        shopCarAdapter.loadMoreModule.isAutoLoadMore = true
        shopCarAdapter.loadMoreModule.isEnableLoadMore = false
        shopCarAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        shopCarAdapter.loadMoreModule.enableLoadMoreEndClick = true
        // No item animator, so a selection toggle through notifyItemChanged redraws without the
        // change animation.
        mBinding.rvShopCar.itemAnimator = null
        mBinding.rvShopCar.adapter = shopCarAdapter
        shopCarAdapter.setOnItemClickListener { adapter, view, position ->
            if (!checkLogin()) return@setOnItemClickListener
            val shopCar = shopCarAdapter.getItem(position)
            // In manage mode a click toggles that row, recounts all checked rows and updates the
            // label.
            if (!clickManageButton) {
                shopCar.itemSelected = !shopCar.itemSelected
                shopCarAdapter.notifyItemChanged(position)
                requireView().findViewById<LinearLayout>(R.id.manageLayout).visibility =
                    View.VISIBLE
                var selectNumber = 0
                shopCarAdapter.data.forEach {
                    if (it.itemSelected)
                        selectNumber++
                }
                setSelectText(selectNumber)
            } else {
                // In browsing mode the click opens the product. projectId is saved for the
                // chengBaoWangLink observer.
                requireView().findViewById<LinearLayout>(R.id.manageLayout).visibility = View.GONE
                setSelectText(0)
                projectId = shopCar.productSearchList.id
              when(shopCar.productSearchList.platformType){
                  // platform type 11 is opened in a WeChat mini program
                  11 ->{
                      // The path is jumpPageUrl followed by ".html?alias=" and the product alias.
                      val url = shopCar.productSearchList.jumpPageUrl +".html?alias=" + shopCar.productSearchList.alias
                      WeChatUtil.getInstance(requireActivity()).startToMiniProgram("YOUR_MINI_PROGRAM_ID",url)
                  }
                  else ->{
                      viewModel.startAction(requireActivity(), shopCar.productSearchList)
                  }
              }
            }
        }
    }

    internal fun setSelectText(selectNumber: Int) {
        // For 3 selected, s2 is "全选（已选3个）". The span starts at index 2, so everything after "全选"
        // is colored pinkTheme.
        val s = String.format("已选%d个", selectNumber)
        val s2 = String.format("全选（%s）", s)
        val textSpan2 = SpannableStringBuilder(s2)
        textSpan2.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.pinkTheme)),
            2,
            s2.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The checked icon shows only when at least one row is selected and every row is selected.
        if (selectNumber != 0 && selectNumber == this@ShopCarFragment.shopCarAdapter.data.size) {
            requireView().findViewById<TextView>(R.id.tvAll)
                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.icon_login_checkbox_selected
                    ), null, null, null
                )
        } else {
            requireView().findViewById<TextView>(R.id.tvAll)
                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.icon_login_checkbox_default
                    ), null, null, null
                )
        }

        // With nothing selected the label drops the count and the color.
        if (selectNumber != 0){
            requireView().findViewById<TextView>(R.id.tvAll).text = textSpan2
        }else{
            requireView().findViewById<TextView>(R.id.tvAll).text = "全选"
        }
    }
    /**
     * Requests whatever page currently holds. Callers set page first.
     */
    fun getShopCar(){
        viewModel.getShopCarList(page)
    }

    fun getPageVisible(): Boolean {
        return isPageVisible
    }
}
