/*
 * Shows a two-pane category browser. The left list holds categories and the right list holds the
 * entries of the selected category. lazyLoadData asks HomeViewModel for the categories. The
 * homeCenterSort observer picks the selected category from tabId and requests its entries, which
 * the homeCenterSortDetail observer puts in the right list. Tapping an entry stores jumpType,
 * jumpParameter and productId, then asks the view model for a destination. The observer that
 * receives that destination reads those fields to choose a web page, another app or a WeChat mini
 * program. A receiver for "select_tab" broadcasts lets other screens change the selected category
 * through the shared tabId and sortList.
 */
package com.norbetia.mall.ui.navigation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.baichuan.trade.biz.login.AlibcLogin
import com.blankj.utilcode.util.AppUtils
import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.R
import com.norbetia.mall.databinding.FragmentNavigationBinding
import com.norbetia.mall.network.entity.Content
import com.norbetia.mall.other.UMengUtil
import com.norbetia.mall.ui.MyFragment
import com.norbetia.mall.ui.WebActivity
import com.norbetia.mall.ui.home.CustomActiveActivity
import com.norbetia.mall.ui.home.HomeViewModel
import com.norbetia.mall.ui.navigation.adapter.NavigateSortAdapter
import com.norbetia.mall.ui.navigation.adapter.NavigateSortDetailAdapter
import com.norbetia.mall.ui.search.bean.RequestTaobaoBean
import com.norbetia.mall.utils.AppUpdateUtil
import com.norbetia.mall.utils.LocationUtils
import com.norbetia.mall.utils.TaobaoUtils
import com.norbetia.mall.utils.ToastView
import com.norbetia.mall.utils.WeChatUtil
import java.net.URLEncoder

class NavigationFragment : MyFragment<HomeViewModel, FragmentNavigationBinding>() {

    /**
     * Created in initRecyclerView, so both adapters are null until initView has run.
     */
    var sortAdapter: NavigateSortAdapter? = null
    var sortDetailAdapter: NavigateSortDetailAdapter? = null
    /**
     * Id of the last tapped right-list entry, used later by the Taobao status and login callbacks.
     */
    private var productId = ""
    /**
     * jumpType of the last tapped entry. Observers that receive a jump URL check it to choose
     * between Taobao, Meituan and a web page.
     */
    internal var jumpType: Int? = null
    /**
     * Every detail request in this class asks for page 1.
     */
    private val page = 1
    /**
     * Id of the selected category. The string "null" or a blank value means none was given, so the
     * first category is used.
     */
    private var tabId = ""
    /**
     * Holds the same Content objects as the left adapter. Selection is stored in each item's
     * sortSelected flag.
     */
    private val sortList: ArrayList<Content> = ArrayList()
    /**
     * Read by position in the right-list click listener, so it must match the order shown by
     * sortDetailAdapter.
     */
    internal val sortDetailList: ArrayList<Content> = ArrayList()
    /**
     * Kept so onDestroy unregisters the same instance that onCreate registered.
     */
    private var receiver: MyReceiver? = null

    /**
     * Assigned on each right-list tap. The dfs, zhi and h5Mark observers read it, so it must be
     * set before they run.
     */
    internal lateinit var jumpParameter: String

    companion object {
        fun newInstance(): NavigationFragment {
            return NavigationFragment()
        }

        /**
         * The tab id is stored under "id", which initView reads back into tabId.
         */
        fun newInstance(tabId: String): NavigationFragment {
            val fragment = NavigationFragment()
            val bundle = Bundle()
            bundle.putString("id", tabId)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        // With no arguments, or no "id" entry, the nullable result turns into the text "null"
        // through toString(), which the observers treat as no selection.
        tabId = arguments?.getString("id").toString()
        initRecyclerView()
        UMengUtil.record(requireContext(), "Navigation_arrive", null)
    }

    override fun observeData() {
        // These observers are bound to the view's lifecycle, so they are removed when this
        // fragment's view is destroyed.
        viewModel.homeCenterSort.observe(viewLifecycleOwner) {
            // The old categories are dropped so a repeated emission doesn't duplicate items.
            sortList.clear()
            sortList.addAll(it.content)
            sortAdapter?.setList(it.content)

            // The detail request below is only sent when at least one category exists.
            if (sortList.size > 0) {
                if (tabId == "null" || tabId.isBlank()) {
                    sortList[0].sortSelected = true
                    tabId = sortList[0].id
                } else {
                    // If no id matches, no item is marked, but the detail request still uses that
                    // id.
                    for (item in sortList) {
                        if (tabId == item.id) {
                            item.sortSelected = true
                        }
                    }
                }

                // 再获取右侧内容
                viewModel.getHomeCenterSortDetailById(page, tabId)
                // Reaching this line means categories exist, so the empty placeholder is hidden.
                mBinding.layout.findViewById<View>(R.id.emptyLayout).visibility = View.GONE
            } else {
                // With no categories, the placeholder is shown and the right list is hidden.
                mBinding.layout.findViewById<View>(R.id.emptyLayout).visibility =
                    View.VISIBLE
                mBinding.rvSortDetail.visibility = View.GONE
            }
        }

        // Replaces the right list with the entries of the requested category. The empty view shows
        // when the list has no entries.
        viewModel.homeCenterSortDetail.observe(viewLifecycleOwner) {
            sortDetailList.clear()
            sortDetailList.addAll(it.content)
            sortDetailAdapter?.setList(sortDetailList)
            sortDetailAdapter?.setEmptyView(R.layout.empty_layout)
        }

        mBinding.searchLayout.setOnClickListener {
            startActivity(NavigationSearchActivity::class.java)
        }

        // Opens the received URL in WebActivity, titled with the app name.
        viewModel.taoquan365LinkUrl.observe(viewLifecycleOwner) {
            val intent = Intent(requireContext(), WebActivity::class.java)
            intent.putExtra("url", it)
            intent.putExtra("title", requireActivity().getString(R.string.app_name))
            startActivity(intent)
        }

        // The status arrives as text. With "true" and an active Taobao login, the jump URL for
        // productId is requested without coordinates. Otherwise the login dialog opens, and its
        // flag says which request follows a successful login.
        viewModel.taobaoStatus.observe(viewLifecycleOwner) {
            if (it == "true") {
                val alibcLogin = AlibcLogin.getInstance()
                if (alibcLogin.isLogin) {
                    viewModel.getSortJumpUrl(productId, null, null)
                } else {
                    showTaobaoLoginDialog(true)
                }
            } else {
                showTaobaoLoginDialog(false)
            }
        }

        // Passes the received URL to TaobaoUtils.openTaobao.
        viewModel.taobaoUrl.observe(viewLifecycleOwner) {
            TaobaoUtils.openTaobao(
                requireContext(),
                requireActivity(),
                "YOUR_TAOBAO_PID",
                it
            )
        }

        // Opens the mini program only when its URL isn't blank.
        viewModel.sofoJumpInfo.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                if (it.soFoMiniProgramUrl.isNotBlank()) {
                    WeChatUtil.getInstance(requireContext())
                        .startToMiniProgram(it.soFoMiniProgramId, it.soFoMiniProgramUrl)
                }
            }
        })

        // A jumpParameter of "2" opens the H5 URL in WebActivity. Any other value opens the mini
        // program, if an id was returned.
        viewModel.dfsJumpInfo.observe(viewLifecycleOwner, {
            if (jumpParameter == "2") {
                it?.let {
                    it.dfsH5Url?.let { it ->
                        val dfsIntent = Intent(requireContext(), WebActivity::class.java)
                        dfsIntent.putExtra("url", it)
                        startActivity(dfsIntent)
                    }
                }
            } else {
                it?.let {
                    it.dfsMiniProgramId?.let { miniProgramId ->
                        WeChatUtil.getInstance(requireContext())
                            .startToMiniProgram(miniProgramId, it.dfsMiniProgramUrl)
                    }
                }
            }
        })

        // Null or blank URLs are ignored, so no screen opens for them.
        viewModel.sortJumpUrl.observe(viewLifecycleOwner) {
            if (it == null || it.isBlank()) return@observe

            // Types 1 and 5 need the Taobao client to be installed. Without it the user only sees
            // a toast.
            if (jumpType == 1 || jumpType == 5) {
                if (AppUtils.isAppInstalled("com.taobao.taobao")) {
                    startTaobaoApp(it.toString())
                } else {
                    ToastView.showLong("请先安装完淘宝客户端再继续操作")
                }
            } else if (jumpType == 9) {
                if (AppUpdateUtil.isInstallApp(requireContext(), "com.sankuai.meituan")) {
                    val meituanIntent = Intent()
                    meituanIntent.data =
                        Uri.parse("imeituan://www.meituan.com/web?url=" + URLEncoder.encode(it, "utf-8"))
                    meituanIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(meituanIntent)
                    return@observe
                }

                // Without Meituan, type 9 falls back to the same WebActivity page that every other
                // type uses.
                val intent = Intent(requireContext(), WebActivity::class.java)
                intent.putExtra("url", it)
                intent.putExtra("title", requireActivity().getString(R.string.app_name))
                startActivity(intent)
            } else {
                val intent = Intent(requireContext(), WebActivity::class.java)
                intent.putExtra("url", it)
                intent.putExtra("title", requireActivity().getString(R.string.app_name))
                startActivity(intent)
            }
        }

        // If the package checked here is installed, the received value is opened as a URI.
        // Otherwise a fixed download page is opened with a plain VIEW intent.
        viewModel.DFSInfo.observe(viewLifecycleOwner) {
            if (AppUpdateUtil.isInstallApp(requireContext(), "com.pscrow.retail.powersh")) {
                val dfsIntent = Intent()
                dfsIntent.data = Uri.parse(it.toString())
                dfsIntent.putExtra("", "")
                System.out.print("dfsUrl = $it")
                dfsIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(dfsIntent)
            } else {
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                val contentUrl = Uri.parse("https://www.pgyer.com/DIj0")
                intent.data = contentUrl
                startActivity(intent)
            }
        }

        // A jumpParameter of "1" does nothing, "2" opens the H5 page and "3" opens the mini
        // program. Other values are ignored.
        viewModel.zhiJumpInfo.observe(viewLifecycleOwner, Observer {
            if (jumpParameter == "1") {

            } else if (jumpParameter == "2") {
                it?.let {
                    it.zhiBookH5Url?.let { it ->
                        val zhiIntent = Intent(requireContext(), WebActivity::class.java)
                        zhiIntent.putExtra("url", it)
                        startActivity(zhiIntent)
                    }
                }
            } else if (jumpParameter == "3") {
                it?.let {
                    it.zhiBookMiniProgramId?.let { miniProgramId ->
                        WeChatUtil.getInstance(requireContext())
                            .startToMiniProgram(miniProgramId, it.zhiBookMiniProgramUrl)
                    }

                }
            }
        })

        viewModel.h5Mark.observe(viewLifecycleOwner, Observer {
            val cdzzsjIntent = Intent(requireContext(), WebActivity::class.java)
            cdzzsjIntent.putExtra("url", jumpParameter + "?flag=\"" + it + "\"")
            startActivity(cdzzsjIntent)

        })
    }

    //打开taobao客户端 id==---====---====产品Id==----====---==
    private fun startTaobaoApp(code: String) {
        // For type 5, the product id is the "id=" parameter up to the next "&", or to the end of
        // the string. For example, "p?id=123&s=1" gives "123", and "p?id=123" gives "123". A code
        // without such a parameter passes an empty id.
        if (jumpType == 5) {
            var id = ""
            // The regex only matches "id=" at the start or after "?" or "&". So a code like
            // "p?pid=9" contains "id" but still gives an empty id.
            if (code.contains("id")) {
                id = if (code.contains("&")) {
                    // Takes the text after the matched "id=". If nothing matches,
                    // substring(code.length) gives "".
                    val rest = code.substring(Regex("(^|[?&])id=").find(code)?.range?.last?.plus(1) ?: code.length)
                    // The "&" found in the code may come before the id, as in "a=1&id=7". In that
                    // case rest has no "&" and the whole rest, "7", is the id.
                    val index1: Int = rest.indexOf("&")
                    if (index1 >= 0) rest.substring(0, index1) else rest
                } else {
                    code.substring(Regex("(^|[?&])id=").find(code)?.range?.last?.plus(1) ?: code.length)
                }
            }
            TaobaoUtils.startTaobaoByCode(
                requireContext(),
                requireActivity(),
                "YOUR_TAOBAO_PID", id
            )
        } else {
            // Every jump type except 5 hands the full code to openTaobao.
            TaobaoUtils.openTaobao(
                requireContext(),
                requireActivity(),
                "YOUR_TAOBAO_PID",
                code
            )
        }
    }

    /*
* 是否登录淘宝
* */
    private fun showTaobaoLoginDialog(loginStatus: Boolean) {
        //判断有没有登录淘宝
        TaobaoUtils.openUserOauth(
            requireActivity(),
            object : TaobaoUtils.ClickLoginButtonListener {
                // Runs when the user accepts the authorization prompt, and then starts the Taobao
                // login.
                override fun callback() {
                    TaobaoUtils.startLogin(
                        requireActivity(),
                        "YOUR_TAOBAO_PID",
                        object : TaobaoUtils.LoginStatusListener {
                            // The access token and expiry fall back to "" when the session or the
                            // field is missing or blank.
                            override fun success() {
                                //获取淘宝用户信息
                                val user = AlibcLogin.getInstance().session
                                val topAccessToken =
                                    if (user != null && !user.topAccessToken.isNullOrBlank()) {
                                        user.topAccessToken
                                    } else {
                                        ""
                                    }
                                val topExpireTime =
                                    if (user != null && !user.topExpireTime.isNullOrBlank()) {
                                        user.topExpireTime
                                    } else {
                                        ""
                                    }
                                val bean = RequestTaobaoBean(
                                    user.nick,
                                    user.openId,
                                    topAccessToken,
                                    "",
                                    topExpireTime
                                )
                                // A true loginStatus comes from a "true" status without a login,
                                // so the product jump is requested again. A false one loads the
                                // general Taobao URL instead.
                                if (loginStatus) {
                                    viewModel.getAvJumpUrl(productId, null, null)
                                } else {
                                    viewModel.loadTaobaoUrl()
                                }
                            }

                            // A failed login leaves the screen as it is.
                            override fun fail(code: Int, msg: String) {

                            }
                        })
                }

                // Cancelling the prompt also changes nothing.
                override fun cancel() {

                }
            })
    }

    private fun initRecyclerView() {
        // 左侧分类列表
        mBinding.rvSort.layoutManager = LinearLayoutManager(requireContext())
        sortAdapter = NavigateSortAdapter()
        mBinding.rvSort.adapter = sortAdapter!!
        sortAdapter!!.notifyDataSetChanged()

        // Clears every selection flag, marks the tapped category and refreshes the left list, then
        // loads that category's entries.
        sortAdapter!!.setOnItemClickListener { _, _, position ->
            for (temp in sortList) {
                temp.sortSelected = false
            }
            sortList[position].sortSelected = true
            sortAdapter?.notifyDataSetChanged()

            // 当前id的右侧内容
            val id = sortList[position].id
            viewModel.getHomeCenterSortDetailById(page, id)
            // The first category hides the type title, and any other category shows its name
            // there.
            if (position != 0) {
                mBinding.tvType.text = sortList[position].name
                mBinding.tvType.visibility = View.VISIBLE
            } else {
                mBinding.tvType.visibility = View.GONE
            }
        }

        // 右侧内容列表
        mBinding.rvSortDetail.layoutManager = LinearLayoutManager(requireContext())
        sortDetailAdapter = NavigateSortDetailAdapter()
        mBinding.rvSortDetail.adapter = sortDetailAdapter

        // If checkLogin() returns false, the tap is ignored and no fields change.
        sortDetailAdapter?.setOnItemClickListener { _, _, position ->
            if (!checkLogin()) return@setOnItemClickListener
            val any = sortDetailList[position]
            // These three fields must be stored before any request starts, because the observers
            // that get the results read them instead of the tapped item.
            jumpType = any.jumpType
            jumpParameter = any.jumpParameter
            productId = any.id
            // Each jumpType starts a different view-model request, and the matching observer above
            // then opens the destination. Types 13 and 14 go through getPddStatus instead.
            if (jumpType == 10) {
                viewModel.loadH5Mark()
            } else if (jumpType == 12) {
                viewModel.getZhiJumpUrl()
            } else if (jumpType == 13 || jumpType == 14) {
                viewModel.getPddStatus(requireContext(), any.id, false)
            } else if (jumpType == 16) {
                viewModel.getSofoJumpUrl()
            } else if (jumpType == 6) {
                // For type 6, "2" requests the H5 jump, "3" first shows the WeChat tip and
                // requests in its callback, and any other value loads DFSInfo.
                if (any.jumpParameter == "2") {
                    viewModel.getDfsJumpUlr()
                } else if (any.jumpParameter == "3") {
                    viewModel.showOpenWechatWindowTip(requireContext()) {
                        viewModel.getDfsJumpUlr()
                    }
                } else {
                    viewModel.loadDFSInfo()
                }
            } else if (jumpType == 15) {
                // 先定位，定位结束后再带上经纬度请求跳转链接
                LocationUtils.getInstance().startLocalService()
                // Both callbacks send the same request, so a failed location still gets a jump
                // URL. The coordinates are whatever is stored under latLocation and lngLocation
                // when the callback runs.
                LocationUtils.getInstance().setOnLocationListener(object :
                    LocationUtils.LocationListener {
                    override fun onSuccess(cityName: String?) {
                        viewModel.getSortJumpUrl(
                            any.id,
                            SpUtil.decodeDouble("latLocation"),
                            SpUtil.decodeDouble("lngLocation")
                        )
                    }

                    override fun onFail() {
                        viewModel.getSortJumpUrl(
                            any.id,
                            SpUtil.decodeDouble("latLocation"),
                            SpUtil.decodeDouble("lngLocation")
                        )
                    }
                })
            } else if (jumpType == 17) {
                // Type 17 opens CustomActiveActivity directly, passing jumpParameter as "id", and
                // makes no view-model request.
                Intent().apply {
                    setClass(requireContext(), CustomActiveActivity::class.java)
                    putExtra("id", any.jumpParameter)
                }.run {
                    requireContext().startActivity(this)
                }
            } else {
                // Every other type asks for the jump URL with the stored coordinates, and the
                // sortJumpUrl observer then chooses how to open it.
                viewModel.getSortJumpUrl(
                    any.id,
                    SpUtil.decodeDouble("latLocation"),
                    SpUtil.decodeDouble("lngLocation")
                )
            }
        }
    }

    override fun lazyLoadData() {
        // Starts the chain: this request feeds homeCenterSort, which in turn requests the
        // right-list entries.
        viewModel.loadHomeCenterSort()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered on the activity in onCreate and unregistered in onDestroy, so the receiver
        // lives as long as the fragment instance. RECEIVER_NOT_EXPORTED keeps broadcasts from
        // other apps from reaching it.
        receiver = MyReceiver()
        val filter = IntentFilter().apply {
            addAction("select_tab")
        }
        requireActivity().registerReceiver(
            receiver,
            filter,
            Context.RECEIVER_NOT_EXPORTED
        )
    }


    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the receiver registered in onCreate.
        requireActivity().unregisterReceiver(receiver)
    }


    /**
     * Does the same selection as the homeCenterSort observer, but first clears old flags and
     * updates the type title.
     */
    inner class MyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // When no categories are loaded yet, only tabId is stored here. The homeCenterSort
            // observer then uses it to pick the selection once categories arrive.
            tabId = intent?.getStringExtra("id")!!
            if (sortList.size > 0) {
                for (temp in sortList) {
                    temp.sortSelected = false
                }
                if (tabId == "null" || tabId.isBlank()) {
                    sortList[0].sortSelected = true
                    tabId = sortList[0].id
                } else {
                    sortList.forEachIndexed { index, item ->
                        if (tabId == item.id) {
                            item.sortSelected = true

                            //改titlebar 的名字
                            if (index != 0) {
                                mBinding.tvType.text = sortList[index].name
                                mBinding.tvType.visibility = View.VISIBLE
                            } else {
                                mBinding.tvType.visibility = View.GONE
                            }
                        }
                    }

                }

                // 再获取右侧内容
                viewModel.getHomeCenterSortDetailById(page, tabId)
                mBinding.layout.findViewById<View>(R.id.emptyLayout).visibility = View.GONE
            }
            // Refreshes the left list even when no categories were loaded.
            sortAdapter?.notifyDataSetChanged()
        }

    }

    /**
     * The layout that FragmentNavigationBinding binds to.
     */
    override fun layoutId(): Int = R.layout.fragment_navigation
}
