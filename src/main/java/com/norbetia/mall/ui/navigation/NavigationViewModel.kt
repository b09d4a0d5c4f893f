/*
 * Backs a navigation screen. Selecting a tab on a TabLayout loads an article list for the matching
 * NavTypeBean, and startAction routes a ContentDetail by its jumpType to an Activity, a mini
 * program or an inherited HomeViewModel call. navData must hold its entries in the same order as
 * the tabs, because the selected tab's position indexes it directly. Fetched articles replace the
 * contents of items, which the list renders through itemBinding. A row click is not handled here
 * but is passed to the screen through defUI.msgEvent.
 */
package com.norbetia.mall.ui.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.databinding.ObservableArrayList
import com.dravevel.mvvm.event.Message
import com.dravevel.mvvm.utils.SpUtil
import com.blankj.utilcode.util.AppUtils
import com.google.android.material.tabs.TabLayout
import com.norbetia.mall.R
import com.norbetia.mall.network.entity.ArticlesBean
import com.norbetia.mall.network.entity.ContentDetail
import com.norbetia.mall.network.entity.NavTypeBean
import com.norbetia.mall.ui.WebActivity
import com.norbetia.mall.ui.home.CustomActiveActivity
import com.norbetia.mall.ui.home.HomeViewModel
import com.norbetia.mall.utils.LocationUtils
import com.norbetia.mall.utils.ToastView
import com.norbetia.mall.utils.WeChatUtil
import me.tatarka.bindingcollectionadapter2.ItemBinding

class NavigationViewModel : HomeViewModel() {
    var navTitle = ObservableArrayList<String>()
    private var page = 0
    var navData = ObservableArrayList<NavTypeBean>()
    /**
     * Hands the clicked article to the observing screen as the payload of a posted Message.
     */
    private val itemOnClickListener = object : OnItemClickListener {
        override fun onItemClick(item: ArticlesBean) {
            defUI.msgEvent.postValue(Message(0, null, 0, 0, item))
        }
    }
    var items = ObservableArrayList<ArticlesBean>()
    /**
     * Binds each ArticlesBean to item_project_list and passes itemOnClickListener as an extra
     * variable, so each row can report clicks.
     */
    var itemBinding: ItemBinding<ArticlesBean> =
        ItemBinding.of<ArticlesBean>(1, R.layout.item_project_list)
            .bindExtra(3, itemOnClickListener)

    interface OnItemClickListener {
        fun onItemClick(item: ArticlesBean)
    }

    var tabOnClickListener: TabLayout.OnTabSelectedListener =
        object : TabLayout.OnTabSelectedListener {
            // Selecting the tab at position 2 loads the list for navData[2].id. A null tab is
            // ignored, and a position past the end of navData throws.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    getProjectList(navData[it.position].id)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        }

    /**
     * Each branch either starts an Activity itself or delegates to an inherited call. Any jumpType
     * without its own branch falls through to getSortJumpUrl with the stored coordinates.
     */
    fun startAction(context: Context, data: ContentDetail) {
        when (data.jumpType) {
            //网页
            0, 10 -> if (!data.jumpParameter.isNullOrBlank()) {
                if (data.jumpType == 0) {
                    val mIntent = Intent(context, WebActivity::class.java)
                    mIntent.putExtra("url", data.jumpParameter)
                    mIntent.putExtra("from", "external")
                    mIntent.putExtra("url", data.jumpParameter)
                    // The title extra is added only for a non-blank name, so otherwise WebActivity
                    // receives no title.
                    if (!data.name.isNullOrBlank()) {
                        mIntent.putExtra("title", data.name)
                    }
                    context.startActivity(mIntent)
                } else if (data.jumpType == 10) {
                    loadH5Mark()
                }
            }
            22 -> {
                getWphUrl(null, data.jumpParameter)
            }
            //淘宝
            1, 5 -> {
                // The status is loaded only when the named package is installed; otherwise a toast
                // is shown and nothing else happens.
                if (AppUtils.isAppInstalled("com.taobao.taobao")) {
                    loadTaobaoStatus()
                } else {
                    ToastView.showLong("请先安装完淘宝客户端再继续操作")
                }
            }
            //拼多多
            13, 14 -> {
                getPddStatus(context, data.id, false)
            }
            16 -> {
                getSofoJumpUrl()
            }
            //唯品会
            21 -> {
                getWphUrl(data.jumpParameter)
            }
            // Types 2, 3 and 4 pass no coordinates, unlike type 15 and the default branch.
            2, 3, 4 -> {
                getSortJumpUrl(data.id, null, null)
            }
            6 -> {
                // A jumpParameter of "2" jumps at once, "3" first shows the prompt and jumps from
                // its callback, and any other value calls loadDFSInfo instead.
                if (data.jumpParameter == "2") {
                    getDfsJumpUlr()
                } else if (data.jumpParameter == "3") {
                    showOpenWechatWindowTip(context) {
                        getDfsJumpUlr()
                    }
                } else {
                    loadDFSInfo()
                }
            }
            17 -> {
                val intent = Intent()
                intent.setClass(context, CustomActiveActivity::class.java)
                intent.putExtra("id", data.jumpParameter)
                context.startActivity(intent)
            }
            15 -> {
                // Both outcomes of the location request call getSortJumpUrl with the latitude and
                // longitude read from SpUtil. The city name therefore goes unused, and a failure
                // still proceeds with whatever coordinates were last stored.
                LocationUtils.getInstance().also {
                    it.startLocalService()
                    it.setOnLocationListener(object : LocationUtils.LocationListener {
                        override fun onSuccess(cityName: String) {
                            getSortJumpUrl(
                                data.id,
                                SpUtil.decodeDouble("latLocation"),
                                SpUtil.decodeDouble("lngLocation")
                            )
                        }

                        override fun onFail() {
                            getSortJumpUrl(
                                data.id,
                                SpUtil.decodeDouble("latLocation"),
                                SpUtil.decodeDouble("lngLocation")
                            )
                        }
                    })
                }
            }
            18 -> {
                WeChatUtil.getInstance(context).startToMiniProgram("MINI_PROGRAM_ID_PLACEHOLDER_1", data.jumpParameter)
            }

            19 -> {
                WeChatUtil.getInstance(context).startToMiniProgram("MINI_PROGRAM_ID_PLACEHOLDER_2", "")
            }
            12 -> {
                getZhiJumpUrl()
            }
            20 -> {
                // The cast requires an Activity context; any other Context throws
                // ClassCastException here.
                startToYouzanMini(context as Activity, data.jumpParameter)
            }
            else -> {
                getSortJumpUrl(
                    data.id,
                    SpUtil.decodeDouble("latLocation"),
                    SpUtil.decodeDouble("lngLocation")
                )
            }
        }
    }


    /**
     * 获取项目列表
     */
    fun getProjectList(cid: Int) {
        // Requests the page held in page for the given cid. On success the current items are
        // cleared and replaced by the response's datas, and a null response or list leaves items
        // empty.
        launchOnlyResult(
            block = { homeRepository.getProjectList(page, cid) },
            success = {
                items.clear()
                it?.datas?.let { datas -> items.addAll(datas) }
            }
        )
    }
}
