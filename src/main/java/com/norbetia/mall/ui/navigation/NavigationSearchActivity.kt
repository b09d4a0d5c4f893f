/*
 * Searches category items by name, lists the matches, and sends a tapped match to another app, a
 * mini program, an in-app web page or another screen, chosen by the item's jump type. A search
 * starts from the keyboard action or the search button, and the homeCenterSortDetail observer
 * refreshes the list with the results. A tap stores jumpType, jumpParameter and productId, then
 * asks the view model for a link or status. The LiveData observers registered in initData read
 * those stored fields back to choose where to go, so the click handler must set them before any of
 * these results arrive.
 */
package com.norbetia.mall.ui.navigation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravevel.mvvm.utils.SpUtil
import com.alibaba.baichuan.trade.biz.login.AlibcLogin
import com.blankj.utilcode.util.AppUtils
import com.norbetia.mall.R
import com.norbetia.mall.databinding.ActivityNavigationSearchBinding
import com.norbetia.mall.network.entity.Content
import com.norbetia.mall.ui.MyActivity
import com.norbetia.mall.ui.WebActivity
import com.norbetia.mall.ui.home.CustomActiveActivity
import com.norbetia.mall.ui.home.HomeViewModel
import com.norbetia.mall.ui.navigation.adapter.NavigateSortDetailAdapter
import com.norbetia.mall.ui.search.bean.RequestTaobaoBean
import com.norbetia.mall.utils.AppUpdateUtil
import com.norbetia.mall.utils.LocationUtils
import com.norbetia.mall.utils.TaobaoUtils
import com.norbetia.mall.utils.ToastView
import com.norbetia.mall.utils.WeChatUtil
import java.net.URLEncoder

/**
 * 分类商品模糊搜索
 */
class NavigationSearchActivity : MyActivity<HomeViewModel, ActivityNavigationSearchBinding>(), View.OnClickListener {

    /**
     * Created in initRecyclerView; until then every call made through ?. on it does nothing.
     */
    private var searchAdapter: NavigateSortDetailAdapter? = null
    /**
     * Never changes, so every search asks for the first page only and no later page is loaded.
     */
    private val page: Int = 1
    /**
     * Backs the adapter; the click handler indexes it by adapter position, so it must hold exactly
     * the rows being shown.
     */
    val sortDetailList: ArrayList<Content> = ArrayList()
    /**
     * Null until the first tap; while null, the sortJumpUrl observer falls through to its last
     * branch and opens the link in WebActivity.
     */
    var jumpType: Int? = null
    /**
     * Kept so that the taobaoStatus observer and a successful login can ask for the sort link
     * again for the item last tapped.
     */
    var productId = ""
    /**
     * Set on each tap and read by the dfsJumpInfo, zhiJumpInfo and h5Mark observers; reading a
     * lateinit property before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var jumpParameter: String

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.iconBack.setOnClickListener(this)
        mBinding.tvSearch.setOnClickListener(this)
        initRecyclerView()
        // Returns true for every editor action, so the action is consumed and each one starts a
        // fresh search with the trimmed text.
        mBinding.etSearch.setOnEditorActionListener { textView, i, keyEvent ->
            viewModel.getHomeCenterSortDetailByName(page, mBinding.etSearch.text.toString().trim())
            true
        }
    }

    override fun initData() {
        super.initData()
        // Replaces the list rather than adding to it; the empty view is set after the data, so a
        // result with no content shows empty_layout.
        viewModel.homeCenterSortDetail.observe(this) { responseSortDetail ->
            sortDetailList.clear()
            sortDetailList.addAll(responseSortDetail.content)
            searchAdapter?.setList(sortDetailList)
            searchAdapter?.setEmptyView(R.layout.empty_layout)
        }

        viewModel.taoquan365LinkUrl.observe(this) {
            val intent = Intent(this, WebActivity::class.java)
            intent.putExtra("url", it)
            startActivity(intent)
        }
        // A jumpParameter of "2" opens the H5 URL in WebActivity, and any other value starts the
        // mini program; a null bean or a missing field does nothing.
        viewModel.dfsJumpInfo.observe(this) { dfsJumpBean ->
            if (jumpParameter == "2") {
                dfsJumpBean?.dfsH5Url?.let {
                    val intent = Intent(this, WebActivity::class.java)
                    intent.putExtra("url", dfsJumpBean.dfsH5Url)
                    startActivity(intent)
                }
            } else {
                dfsJumpBean?.dfsMiniProgramId?.let {
                    WeChatUtil.getInstance(this).startToMiniProgram(dfsJumpBean.dfsMiniProgramId, dfsJumpBean.dfsMiniProgramUrl)
                }
            }
        }

        // Null or blank links are ignored. Types 1 and 5 need the Taobao client, type 4 opens
        // WebActivity, type 9 tries the external app and falls back to WebActivity, and every
        // other type opens WebActivity.
        viewModel.sortJumpUrl.observe(this) {

            if (it.isNullOrBlank()) return@observe
            if (jumpType == 1 || jumpType == 5) {
                if (AppUtils.isAppInstalled("com.taobao.taobao")) {
                    startTaobaoApp(it)
                } else {
                    ToastView.showLong("请先安装完淘宝客户端再继续操作")
                }
            } else if (jumpType == 4) {
                val intent = Intent(this, WebActivity::class.java)
                intent.putExtra("url", it)
                intent.putExtra("title", getString(R.string.app_name))
                startActivity(intent)
            } else if (jumpType == 9) {
                if (AppUpdateUtil.isInstallApp(this, "com.sankuai.meituan")) {
                    val intent = Intent()
                    intent.data =
                        Uri.parse("imeituan://www.meituan.com/web?url=" + URLEncoder.encode(it, "utf-8"))
                    val dfsUrl = "dfsUrl = $it"
                    System.out.print(dfsUrl)
                    // Starts the other app in its own task instead of on top of this screen's
                    // task.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                } else {
                    val intent = Intent(this, WebActivity::class.java)
                    intent.putExtra("url", it)
                    intent.putExtra("title", getString(R.string.app_name))
                    startActivity(intent)
                }
            } else {
                val intent = Intent(this, WebActivity::class.java)
                intent.putExtra("url", it)
                intent.putExtra("title", getString(R.string.app_name))
                startActivity(intent)
            }
        }

        // Only the exact string "true" leads to the login check. If the user is logged in, the
        // sort link for productId is requested again. If not, the dialog gets true so that a
        // successful login repeats that request. Any other value opens the dialog with false, and
        // a later login then calls loadTaobaoUrl instead.
        viewModel.taobaoStatus.observe(this) {
            if (it == "true") {
                // 检测是否登录授权
                val alibcLogin = AlibcLogin.getInstance()
                if (alibcLogin.isLogin) {
                    viewModel.getSortJumpUrl(
                        productId,
                        SpUtil.decodeDouble("latLocation"),
                        SpUtil.decodeDouble("lngLocation")
                    )
                } else {
                    showTaobaoLoginDialog(true)
                }
            } else {
                showTaobaoLoginDialog(false)
            }

        }

        // Handles the link requested by loadTaobaoUrl after a login started from the false branch
        // of the taobaoStatus observer.
        viewModel.taobaoUrl.observe(this) {
            TaobaoUtils.openTaobao(
                this,
                this,
                "mm_000000000_0000000000_000000000000",
                it
            )
        }

        viewModel.sofoJumpInfo.observe(this) {
            // Starts the mini program only when the bean is present and its URL is not blank.
            if (it != null && !it.soFoMiniProgramUrl.isBlank()) {
                WeChatUtil.getInstance(this).startToMiniProgram(it.soFoMiniProgramId, it.soFoMiniProgramUrl)
            }
        }
        // When the package is installed, the returned string is opened as a deep link. Otherwise a
        // generic ACTION_VIEW intent opens the download page.
        viewModel.DFSInfo.observe(this) {
            if (AppUpdateUtil.isInstallApp(this, "com.pscrow.retail.powersh")) {
                val intent = Intent();
                intent.data = Uri.parse(it)
                intent.putExtra("", "")
                val dfsUrl = "dfsUrl = $it"
                System.out.print(dfsUrl)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            } else {
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                // 未安装时打开下载页
                val content_url = Uri.parse("https://www.pgyer.com/DIj0")
                intent.data = content_url
                startActivity(intent)
            }
        }

        // A jumpParameter of "1" stops here. "2" opens the H5 URL, "3" starts the mini program,
        // and any other value does nothing.
        viewModel.zhiJumpInfo.observe(this) { zhiJumpBean ->
            if (jumpParameter == "1"){
                return@observe
            }
            if (jumpParameter == "2") {
                zhiJumpBean?.zhiBookH5Url?.let {
                    val intent = Intent(this, WebActivity::class.java)
                    intent.putExtra("url", it)
                    startActivity(intent)
                }
            } else if (jumpParameter == "3") {
                zhiJumpBean?.zhiBookMiniProgramId?.let {
                    WeChatUtil.getInstance(this).startToMiniProgram(it, zhiJumpBean.zhiBookMiniProgramUrl)
                }
            }
        }

        viewModel.h5Mark.observe(this) {
            val intent = Intent(this, WebActivity::class.java)
            intent.putExtra("url", "$jumpParameter?flag=" + '"' + it + '"')
            startActivity(intent)
        }
    }

    /**
     *  初始化recyclerView
     */
    private fun initRecyclerView() {
        mBinding.rvSearch.layoutManager = LinearLayoutManager(this)
        mBinding.rvSearch.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        searchAdapter = NavigateSortDetailAdapter()
        mBinding.rvSearch.adapter = searchAdapter
        // Nothing happens unless checkLogin passes. The stored fields are updated before any
        // request, so the observers can read them when results come back.
        searchAdapter?.setOnItemClickListener { _, _, position ->
            if (!checkLogin()) return@setOnItemClickListener
            val item = sortDetailList[position]
            jumpType = item.jumpType
            jumpParameter = item.jumpParameter
            productId = item.id
            // Types 1, 5, 4 and 9 and the else branch all request the sort link; the sortJumpUrl
            // observer decides what each type does with it.
            when (jumpType) {
                1, 5, 4, 9 -> {
                    viewModel.getSortJumpUrl(
                        item.id,
                        SpUtil.decodeDouble("latLocation"),
                        SpUtil.decodeDouble("lngLocation")
                    )
                }
                // Passes the item id straight to the view model; any result is handled outside
                // this screen's observers.
                13, 14 -> {
                    viewModel.getPddStatus(this, item.id, false)
                }
                // Both callbacks request the link, so a failed location lookup still goes ahead.
                // The coordinates are read from SpUtil when the callback runs, not when the item
                // is tapped.
                15 -> {
                    LocationUtils.getInstance().startLocalService()
                    LocationUtils.getInstance()
                        .setOnLocationListener(object : LocationUtils.LocationListener {
                            override fun onSuccess(cityName: String?) {
                                viewModel.getSortJumpUrl(
                                    item.id,
                                    SpUtil.decodeDouble("latLocation"),
                                    SpUtil.decodeDouble("lngLocation")
                                )
                            }

                            override fun onFail() {
                                viewModel.getSortJumpUrl(
                                    item.id,
                                    SpUtil.decodeDouble("latLocation"),
                                    SpUtil.decodeDouble("lngLocation")
                                )
                            }

                        })
                }
                16 -> {
                    viewModel.getSofoJumpUrl()
                }
                // Needs no request; jumpParameter is passed on directly as the "id" extra.
                17 -> {
                    val intent = Intent()
                    intent.setClass(this, CustomActiveActivity::class.java)
                    intent.putExtra("id", item.jumpParameter)
                    startActivity(intent)
                }
                10 -> {
                    viewModel.loadH5Mark()
                }
                12 -> {
                    viewModel.getZhiJumpUrl()

                }
                // "2" fetches the jump info at once. "3" fetches it only from the callback of
                // showOpenWechatWindowTip. Any other value calls loadDFSInfo, whose result goes to
                // the DFSInfo observer.
                6 -> {
                    if (item.jumpParameter == "2") {
                        viewModel.getDfsJumpUlr()
                    } else if (item.jumpParameter == "3") {
                        viewModel.showOpenWechatWindowTip(this) {
                            viewModel.getDfsJumpUlr()
                        }

                    } else {
                        viewModel.loadDFSInfo()
                    }

                }
                else -> {
                    viewModel.getSortJumpUrl(
                        item.id,
                        SpUtil.decodeDouble("latLocation"),
                        SpUtil.decodeDouble("lngLocation")
                    )
                }
            }
        }
    }

    /**
     * Type 5 takes the id parameter out of the link and opens the item by that code; every other
     * type passes the whole link to openTaobao.
     */
    private fun startTaobaoApp(startParam: String) {
        if (jumpType == 5) {
            val id: String
            // contains("id") matches any substring, but the regex needs "id=" at the start or
            // after "?" or "&". For "x?valid=1" no match is found, startIndex becomes the length,
            // and the id is "".
            if (startParam.contains("id")) {
                id = if (startParam.contains("&")) {
                    // With "&" present, the id runs from just after the "id=" parameter up to the
                    // next "&". For example, "a?id=123&b=1" gives "123".
                    val startIndex = Regex("(^|[?&])id=").find(startParam)?.range?.last?.plus(1) ?: startParam.length
                    startParam.substring(startIndex).substringBefore("&")
                } else {
                    // With no "&", the id is everything after the "id=" parameter. For example,
                    // "a?id=77" gives "77".
                    val startIndex = Regex("(^|[?&])id=").find(startParam)?.range?.last?.plus(1) ?: startParam.length
                    startParam.substring(startIndex)
                }
            } else {
                // A link without "id" anywhere still opens, with an empty id.
                id = ""
            }
            TaobaoUtils.startTaobaoByCode(
                this,
                this,
                "mm_000000000_0000000000_000000000000",
                id
            )
        } else {
            TaobaoUtils.openTaobao(this, this, "mm_000000000_0000000000_000000000000", startParam)
        }
    }

    /**
     * loginStatus picks what follows a successful login: true requests the sort link for productId
     * again, and false loads the Taobao URL.
     */
    private fun showTaobaoLoginDialog(loginStatus: Boolean) {
        TaobaoUtils.openUserOauth(this, object : TaobaoUtils.ClickLoginButtonListener {
            override fun callback() {
                TaobaoUtils.startLogin(
                    this@NavigationSearchActivity,
                    "mm_000000000_0000000000_000000000000",
                    object : TaobaoUtils.LoginStatusListener {
                        override fun success() {
                            //获取信息
                            val alibcLogin = AlibcLogin.getInstance()
                            val session = alibcLogin.session
                            val topAccessToken =
                                if (!session.topAccessToken.isNullOrBlank()) session.topAccessToken else ""
                            val topAuthCode =
                                if (!session.topExpireTime.isNullOrBlank()) session.topExpireTime else ""
                            val nick = session.nick
                            val openId = session.openId
                            val requestTaobaoBean = RequestTaobaoBean(
                                nick,
                                openId,
                                topAccessToken,
                                "",
                                topAuthCode
                            )
                            if (loginStatus) {
                                viewModel.getSortJumpUrl(
                                    productId,
                                    SpUtil.decodeDouble("latLocation"),
                                    SpUtil.decodeDouble("lngLocation")
                                )
                            } else {
                                viewModel.loadTaobaoUrl()
                            }
                        }

                        // A failed login and a cancelled dialog both do nothing, so no jump takes
                        // place and the user stays on this screen.
                        override fun fail(code: Int, msg: String) {

                        }
                    }
                )
            }

            override fun cancel() {

            }

        })
    }

    /**
     * Swaps the empty view, so a failed search shows network_error_layout instead of empty_layout.
     */
    override fun networkError() {
        super.networkError()
        searchAdapter?.setEmptyView(R.layout.network_error_layout)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.icon_back -> finish()
            // Runs the same query as the keyboard action: the first page and the trimmed text.
            R.id.tv_search -> {
                viewModel.getHomeCenterSortDetailByName(page, mBinding.etSearch.text.toString().trim())
            }
        }
    }
}
