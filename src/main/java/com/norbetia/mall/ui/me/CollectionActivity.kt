/*
 * Shows the user's collection as a paged, pull-to-refresh list and lets them switch between
 * browsing and a manage mode where items can be selected and deleted. initView sets up the title
 * toggle, the select-all button and the delete button. observeData reacts to the view model's
 * LiveData for list pages, link results and delete results, and installs the refresh and load-more
 * listeners. The page field is shared state: refresh and delete reset it to 1, load-more
 * increments it, and the list observer uses it to choose between replacing and appending.
 * clickManageButton and each item's imgCheckShow and itemSelected flags carry the mode and the
 * selection across reloads.
 */
package com.norbetia.mall.ui.me

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravevel.mvvm.utils.SpUtil
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.norbetia.mall.R
import com.norbetia.mall.databinding.ActivityCollectionBinding
import com.norbetia.mall.network.entity.IdList
import com.norbetia.mall.network.entity.ShopCarBean
import com.norbetia.mall.ui.MyActivity
import com.norbetia.mall.ui.WebActivity
import com.norbetia.mall.ui.home.HomeViewModel
import com.norbetia.mall.ui.me.adapter.ShopCarAdapter
import com.norbetia.mall.utils.WeChatUtil
import com.norbetia.mall.widget.ConfirmDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.android.synthetic.main.activity_collection.*

class CollectionActivity : MyActivity<HomeViewModel, ActivityCollectionBinding>(), View.OnClickListener {

    private var isPageVisible: Boolean = false;

    // Holds the layout passed to the last refresh callback so the list observer can call
    // finishRefresh on it; while it is null, nothing is finished.
    var refreshLayout: RefreshLayout? = null


    fun getPageVisible(): Boolean {
        return isPageVisible;
    }

    /**
     * 为 true 时处于浏览状态，点击标题按钮进入管理
     */
    internal var clickManageButton = true


    /**
     * 选中项的projectId
     */
    private var projectId = ""


    // Page number sent to getShopCarList; at 1 the observer replaces the list, and above 1 it
    // appends.
    internal var page = 1

    // Created on first use, which is initRecyclerView at the start of initView.
    internal val shopCarAdapter: ShopCarAdapter by lazy {
        ShopCarAdapter()
    }

    // Sets up the list before requesting the first page, then resets the select-all label to its
    // zero state.
    override fun initView(savedInstanceState: Bundle?) {
        initRecyclerView()
        getShopCar()
        setSelectText(0);
        // Toggles manage mode. Entering it shows checkboxes and the manage bar and turns off
        // load-more and pull-to-refresh, so the list is not reloaded while the user selects.
        // Leaving it restores both, clears every selection and resets the label. An empty list
        // leaves the mode unchanged.
        titleView.setTvOptionClick(View.OnClickListener {
            if (shopCarAdapter.data.isEmpty()) {
                toast("请先添加商品再来操作~");
                return@OnClickListener;
            }
            if (clickManageButton) {
                for (datum in shopCarAdapter.data) {
                    datum.imgCheckShow = true;
                }
                shopCarAdapter.notifyDataSetChanged();
                titleView.setTvOptionText(getString(R.string.complete));
                manageLayout.visibility = View.VISIBLE;
                shopCarAdapter.loadMoreModule.isEnableLoadMore = false;

                mBinding.refreshLayout.setOnRefreshListener(null);

            } else {
                // Installs the same handler that refreshListener sets, because entering manage
                // mode removed it.
                mBinding.refreshLayout.setOnRefreshListener { it ->
                    refreshLayout = it;
                    page = 1;
                    getShopCar();
                };
                shopCarAdapter.loadMoreModule.isEnableLoadMore = true;
                manageLayout.visibility = View.GONE;
                titleView.setTvOptionText(getString(R.string.manage));

                for (datum in shopCarAdapter.data) {
                    datum.imgCheckShow = false;
                    datum.itemSelected = false;
                }
                shopCarAdapter.notifyDataSetChanged();
                setSelectText(0);
            }
            // Flipped last, so the branch above ran for the old mode.
            clickManageButton = !clickManageButton;
        });

        // Acts as a toggle. Example: 5 items with 3 selected, so every item gets selected and the
        // label shows 5. With 5 of 5 selected, every item is cleared and the label shows 0. On an
        // empty list both counts are 0, so the clearing branch runs.
        tvAll.setOnClickListener(View.OnClickListener {
            var num = 0;
            var number = 0;

            for (datum in shopCarAdapter.data) {
                if (datum.itemSelected == true) {
                    number++;
                }
            }


            if (number != shopCarAdapter.data.size) {
                for (datum in shopCarAdapter.data) {
                    datum.itemSelected = true;
                }
                num = shopCarAdapter.data.size
            } else {
                for (datum in shopCarAdapter.data) {
                    datum.itemSelected = false;
                }

            }

            setSelectText(num);
            shopCarAdapter.notifyDataSetChanged();
        })

        // Collects the goodsCollectionId of each selected item and asks for confirmation first;
        // the list reloads in the deleteShopCarResult observer, not here.
        tvDelete.setOnClickListener(View.OnClickListener {
            val list: MutableList<String> = ArrayList<String>();
            for (datum in shopCarAdapter.data) {
                if (datum.itemSelected == true) {
                    list.add(datum.goodsCollectionId);
                }
            }

            if (list.isEmpty()) {
                toast("请选择要删除的商品~");
                return@OnClickListener
            }

            ConfirmDialog.Builder(this)
                    .title(getString(R.string.tip))
                    .setNegativeButtonVisible(true)
                    .message("是否确认删除选中的商品？")
                    .setPositive {

                        viewModel.deleteShopCar(IdList(list));

                    }
                    .build().show();
        });
    }


    override fun observeData() {

        super.observeData()


        // A null bean only ends load-more. On page 1 the list is replaced, and an empty page
        // forces the mode back to browsing. If the mode is still manage, each new item gets a
        // checkbox and keeps the selection of the old item with the same goodsCollectionId, so a
        // reload after deleting keeps the remaining selections.
        viewModel.shopCarList.observe(this, object : Observer<ShopCarBean> {
            override fun onChanged(bean: ShopCarBean?) {
                refreshLayout?.finishRefresh();

                // Set on each result rather than at setup, so no empty layout is installed before
                // the first response.
                shopCarAdapter.setEmptyView(R.layout.empty_layout);
                if (bean == null) {
                    shopCarAdapter.loadMoreModule.loadMoreEnd(false);
                    return
                }


                if (page == 1) {
                    if (bean.content.isEmpty()) {
                        clickManageButton = true;
                        manageLayout.visibility = View.GONE;
                        titleView.setTvOptionText(getString(R.string.manage));
                        setSelectText(0);
                    }
                    if (clickManageButton == false) {

                        for (car in bean.content) {
                            car.imgCheckShow = true;
                            for (car2 in shopCarAdapter.data) {
                                if (car.goodsCollectionId == car2.goodsCollectionId) {
                                    if (car2.itemSelected == true) {
                                        car.itemSelected = true;
                                    }
                                }
                            }
                        }
                    }


                    shopCarAdapter.setList(bean.content)
                } else {
                    shopCarAdapter.addData(bean.content)
                }

                // A page of 10 counts as full. Example: 10 items calls loadMoreComplete, so
                // another page can load. With 7 items or 0 items, loadMoreEnd stops further
                // loading.
                if (bean.content.size > 0) {
                    if (bean.content.size < 10) {
                        shopCarAdapter.loadMoreModule.loadMoreEnd(false);
                    } else {
                        shopCarAdapter.loadMoreModule.loadMoreComplete();
                    }
                } else {
                    shopCarAdapter.loadMoreModule.loadMoreEnd(false);
                }
            }

        });

        viewModel.taoquan365LinkUrl.observe(this, object : Observer<String> {
            override fun onChanged(s: String?) {
                val intent = Intent(this@CollectionActivity, WebActivity::class.java)
                intent.putExtra("url", s)
                intent.putExtra("title", getString(R.string.app_name))
                startActivity(intent)
            }
        })

        viewModel.chengBaoWangLink.observe(this, object : Observer<String> {
            override fun onChanged(s: String?) {
                // Combines the stored token, with its "bearer " prefix removed, and the projectId
                // saved by the last item click.
                val url = String.format("%s?token=%s&productId=%s",
                        "https://mall.example/h5/#/pages/ms99login/ms99login",
                        SpUtil.decodeString("token").toString().replace("bearer ", ""), projectId);

                val intent = Intent(this@CollectionActivity, WebActivity::class.java);
                intent.putExtra("url", url);
                intent.putExtra("title", getString(R.string.app_name));
                startActivity(intent);
            }

        });

        viewModel.deleteShopCarResult.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                // Reloads from the first page after a delete and resets the count label.
                page = 1;
                setSelectText(0);
                getShopCar();
            }
        })

        refreshListener()

    }

    // Pull-to-refresh resets to page 1 and keeps the layout for finishRefresh. Load-more
    // increments page, and the observer then appends the result.
    private fun refreshListener() {
        mBinding.refreshLayout.setOnRefreshListener { it ->
            refreshLayout = it;
            page = 1;
            getShopCar();
        }

        setRefreshAnim(mBinding.refreshLayout, true)

        shopCarAdapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                page++;
                getShopCar();
            }
        })

    }


    override fun onClick(v: View?) {
    }


    // Clears the shown list when the user is not logged in; a logged-in resume changes nothing.
    override fun onResume() {
        super.onResume()
        if (isLogin()) {

        } else {
            shopCarAdapter.data.clear();
            shopCarAdapter.notifyDataSetChanged()
        }

    }


    // Configures load-more before attaching the adapter. Removing the item animator makes
    // notifyItemChanged on a selection toggle redraw the row without a change animation.
    private fun initRecyclerView() {
        mBinding.rvShopCar.layoutManager = LinearLayoutManager(this)

        with(shopCarAdapter.loadMoreModule) {
            isAutoLoadMore = true
            isEnableLoadMore = false
            isEnableLoadMoreIfNotFullPage = false
            enableLoadMoreEndClick = true
        }

        mBinding.rvShopCar.itemAnimator = null
        mBinding.rvShopCar.adapter = shopCarAdapter

        // In manage mode a click flips that item's selection and recounts the selected items for
        // the label. Otherwise it records the product id that the chengBaoWangLink observer puts
        // in its URL, then opens the product either through WeChatUtil or through the view model.
        shopCarAdapter.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
            if (!checkLogin()) return@OnItemClickListener
            val shopCar = shopCarAdapter.getItem(position)
            if (clickManageButton == false) {
                shopCar.itemSelected = !shopCar.itemSelected
                shopCarAdapter.notifyItemChanged(position)
                manageLayout.visibility = View.VISIBLE;

                var number = 0;
                for (datum in shopCarAdapter.data) {
                    if (datum.itemSelected == true) {
                        number++;

                    }
                }

                setSelectText(number);


                return@OnItemClickListener;
            }

            manageLayout.visibility = View.GONE;

            setSelectText(0);

            projectId = shopCar.productSearchList.id;
            // 该平台的商品通过微信小程序打开
            if (shopCar.productSearchList.platformType == 11) {
                val data: String = shopCar.productSearchList.jumpPageUrl + ".html" + "?alias=" + shopCar.productSearchList.alias;
                WeChatUtil.getInstance(this@CollectionActivity).startToMiniProgram("YOUR_MINI_PROGRAM_ID", data)
            } else {
                viewModel.startAction(this@CollectionActivity, shopCar.productSearchList)
            }
        })
    }

    // Example: 3 gives 全选（已选3个）, and the span from index 2 colours （已选3个）. The checked icon shows
    // only when the count is nonzero and equals the list size. A count of 0 shows plain 全选 without
    // the span.
    internal fun setSelectText(selectNumber: Int) {

        val allSelectNumber = String.format("已选%d个", selectNumber)


        val text: String = String.format("全选（%s）", allSelectNumber);
        val builder = SpannableStringBuilder(text);

        val color = ForegroundColorSpan(resources.getColor(R.color.pinkTheme));
        builder.setSpan(color, 2, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        if ((selectNumber != 0 && selectNumber == shopCarAdapter.data.size)) {
            tvAll.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.icon_login_checkbox_selected), null, null, null)

        } else {
            tvAll.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.icon_login_checkbox_default), null, null, null)

        }

        if (selectNumber != 0) {
            tvAll.text = builder
        } else {
            tvAll.text = "全选";
        }
    }

    // Requests whatever page currently holds, so callers set page before calling.
    internal fun getShopCar() {
        viewModel.getShopCarList(page);
    }
}
