/*
 * Shows a tab strip over a vertical list of category sections and turns taps on section menu items
 * into in-app pages, external apps or mini programs. The privilege list arrives through the view
 * model, is saved as JSON and parsed back in initTab. initTab builds one tab per category and
 * gives the adapter the same items, so tab index i and adapter row i name the same category.
 * Selecting a tab scrolls the list, and scrolling the list moves the tab indicator. A menu click
 * stores jumpType, jumpParameter and productId before it starts a request, because the result
 * observers read those fields later.
 */
package com.norbetia.mall.ui.navigation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravevel.mvvm.utils.SpUtil
import com.alibaba.baichuan.trade.biz.login.AlibcLogin
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.AppUtils
import com.norbetia.mall.R
import com.norbetia.mall.databinding.FragmentNewNavigationBinding
import com.norbetia.mall.network.entity.Content
import com.norbetia.mall.network.entity.HomeSortListBean
import com.norbetia.mall.other.UMengUtil
import com.norbetia.mall.ui.MyFragment
import com.norbetia.mall.ui.WebActivity
import com.norbetia.mall.ui.home.CustomActiveActivity
import com.norbetia.mall.ui.home.HomeViewModel
import com.norbetia.mall.ui.navigation.adapter.NewNavigateSortDetailAdapter
import com.norbetia.mall.utils.AppUpdateUtil
import com.norbetia.mall.utils.LocationUtils
import com.norbetia.mall.utils.TaobaoUtils
import com.norbetia.mall.utils.ToastView
import com.norbetia.mall.utils.WeChatUtil
import com.norbetia.mall.widget.MyTabLayout
import java.net.URLEncoder

class NewNavigationFragment : MyFragment<HomeViewModel, FragmentNewNavigationBinding>() {
    /**
     * Created in initRecyclerView; until then it is null and the tab callbacks that call it
     * through ?. do nothing.
     */
    private var manage: LinearLayoutManager? = null
    private var canScroll = false
    private var scrollToPosition = 0
    private var isRecyclerScroll = false
    /**
     * Tab index last used for scrolling; null until the first selection, and selecting the same
     * index again is ignored.
     */
    private var tabClickPosition: Int? = null
    private var titles = arrayOf<String>()
    var sortDetailAdapter: NewNavigateSortDetailAdapter? = null
    /**
     * First visible adapter position recorded on each scroll event.
     */
    private var lastPos = 0
    private var productId = ""
    /**
     * Set on each menu click and read by the sortJumpUrl observer to pick how the returned URL is
     * opened.
     */
    private var jumpType: Int? = null
    /**
     * The category detail request always asks for page 1.
     */
    private val page = 1
    /**
     * Holds the literal "null" when no "id" argument was given, because toString is applied to the
     * nullable result.
     */
    private var tabId: String = ""
    private val sortList: ArrayList<Content> = ArrayList()
    private val sortDetailList: ArrayList<Content> = ArrayList()
    /**
     * Set only by a menu click; the dfsJumpInfo, zhiJumpInfo and h5Mark observers read it to
     * choose a branch or build a URL.
     */
    private lateinit var jumpParameter: String
    /**
     * Replaced by each successful parse in initTab; clickMore searches it by categoryId, and its
     * indices match the tabs.
     */
    var tabAndSortList: MutableList<HomeSortListBean> = ArrayList()

    override fun initView(savedInstanceState: Bundle?) {
        tabId = arguments?.getString("id").toString()
        setRefreshAnim(mBinding.refreshLayout, true)
        // The adapter and layout manager must exist before the first homeSortList result, since
        // initTab passes its list through sortDetailAdapter?.setList.
        initRecyclerView()
        tabLayoutConfig()
        initRefreshLayout()
        // Its result reaches the homeSortList observer, which rebuilds the tabs.
        viewModel.getPrivilege()
        // Records the arrival event with UMeng and no extra parameters.
        UMengUtil.record(requireContext(), "Navigation_arrive", null)
    }

    private fun initRefreshLayout() {
        // Pull-to-refresh only refetches the privilege list; the homeSortList observer ends the
        // refresh animation.
        mBinding.refreshLayout.setOnRefreshListener {
            viewModel.getPrivilege()
        }
        // Returning false leaves the touch unconsumed, so the refresh layout still handles it
        // after isRecyclerScroll is set on ACTION_DOWN.
        mBinding.refreshLayout.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                isRecyclerScroll = true
            }
            false
        }
    }

    /**
     * If parsing yields null, nothing changes. Otherwise every tab and title is rebuilt. For
     * categories A, B and C the result is three tabs, titles [A, B, C] and three adapter rows in
     * the same order.
     */
    private fun initTab(sortFromSp: String) {
        JSON.parseArray(sortFromSp, HomeSortListBean::class.java)?.let {
            tabAndSortList = it
            requireView().findViewById<MyTabLayout>(R.id.tabLayout).run {
                removeAllTabs()
                titles = arrayOf()
                it.forEach { item ->
                    titles += item.categoryName
                    requireView().findViewById<MyTabLayout>(R.id.tabLayout).addTab(
                        requireView().findViewById<MyTabLayout>(
                            R.id.tabLayout
                        ).newTab().setText(item.categoryName)
                    )
                }
                // A new list holding the same beans goes to the adapter instead of tabAndSortList
                // itself.
                val list = ArrayList<HomeSortListBean>()
                list.addAll(it)
                sortDetailAdapter?.setList(list)
                // Puts the indicator back on the first tab after the rebuild.
                setScrollPosition(0, 0f, false)
                addOnTabSelectedListener(object : MyTabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: MyTabLayout.Tab?) {
                        tab?.let {
                            // A repeated selection of the recorded index does not scroll again.
                            if (tabClickPosition != null && tabClickPosition == it.position) return
                            tabClickPosition = it.position
                            // Brings the section whose row matches the tab index to the top with
                            // no offset; selecting tab 2 shows row 2 first.
                            manage?.scrollToPositionWithOffset(tabClickPosition!!, 0)
                        }
                    }

                    override fun onTabUnselected(tab: MyTabLayout.Tab?) {

                    }

                    override fun onTabReselected(tab: MyTabLayout.Tab?) {

                    }

                })
            }
        }
    }

    /**
     * For each category whose id matches, it moves the indicator and scrolls to that index. With
     * no match nothing happens, and if several match, the last one decides where the list ends up.
     */
    fun clickMore(tabId: String) {
        tabAndSortList.forEachIndexed { index, homeSortListBean ->
            if (homeSortListBean.categoryId == tabId) {
                requireView().findViewById<MyTabLayout>(R.id.tabLayout).setScrollPosition(index, 0f, true)
                manage?.scrollToPositionWithOffset(index, 0)
            }
        }

    }

    private fun tabLayoutConfig() {
        mBinding.tabLayout.apply {
            // Sizes are given in pt and converted to pixels so they scale with the screen.
            setTabIndicatorWidth(AdaptScreenUtils.pt2Px(8f))
            setTabTextSize(AdaptScreenUtils.pt2Px(7.5f), AdaptScreenUtils.pt2Px(7.5f))
            setSelectedTabIndicatorColor(resources.getColor(R.color.pinkTheme))
            setTabWidth()
        }
    }

    override fun observeData() {
        // Observers bind to the view lifecycle, so they are removed when this fragment's view is
        // destroyed.
        viewModel.homeSortList.observe(viewLifecycleOwner) { it ->
            mBinding.refreshLayout.finishRefresh()
            // The list is saved as JSON under "privilegeList", and the same string is then parsed
            // again by initTab.
            SpUtil.encode("privilegeList", JSON.toJSONString(it))
            initTab(JSON.toJSONString(it))
        }

        viewModel.homeCenterSort.observe(viewLifecycleOwner) {
            sortList.clear()
            sortList.addAll(it.content)
            if (sortList.size > 0) {
                // A given tabId only marks items with the same id, so if none matches, nothing is
                // marked, yet details are still requested for that id. With no usable tabId, the
                // first item is marked and its id is kept for later emissions.
                if (tabId.isNotBlank() && "null" != tabId) {
                    for (sortBean in sortList) {
                        if (tabId == sortBean.id) {
                            sortBean.sortSelected = true
                        }
                    }
                } else {
                    sortList[0].sortSelected = true
                    tabId = sortList[0].id
                }
                // The response is delivered to the homeCenterSortDetail observer.
                viewModel.getHomeCenterSortDetailById(page, tabId)
                mBinding.layout.findViewById<View>(R.id.emptyLayout).visibility = View.GONE
            } else {
                // An empty category list shows the empty layout and hides the section list.
                mBinding.layout.findViewById<View>(R.id.emptyLayout).visibility = View.VISIBLE
                mBinding.rvSortDetail.visibility = View.GONE
            }
        }
        // The details are kept in sortDetailList; the adapter only receives the empty view layout
        // here.
        viewModel.homeCenterSortDetail.observe(viewLifecycleOwner) {
            sortDetailList.clear()
            sortDetailList.addAll(it.content)
            sortDetailAdapter?.setEmptyView(R.layout.empty_layout)
        }

        mBinding.searchLayout.setOnClickListener {
            startActivity(NavigationSearchActivity::class.java)
        }

        viewModel.taoquan365LinkUrl.observe(viewLifecycleOwner) {
            startActivity(Intent(requireContext(), WebActivity::class.java).apply {
                putExtra("url", it)
                putExtra("title", requireActivity().getString(R.string.app_name))
            })
        }
        // The status is compared as the string "true". A logged-in user gets a jump URL request
        // for the stored productId with no coordinates. Otherwise a login dialog is shown, with
        // the flag telling the two cases apart.
        viewModel.taobaoStatus.observe(viewLifecycleOwner) {
            if ("true" == it) {
                if (AlibcLogin.getInstance().isLogin) {
                    viewModel.getSortJumpUrl(productId, null, null)
                } else {
                    viewModel.showTaobaoLoginDialog(requireActivity(), true)
                }
            } else {
                viewModel.showTaobaoLoginDialog(requireActivity(), false)
            }
        }
        viewModel.taobaoUrl.observe(viewLifecycleOwner) {
            TaobaoUtils.openTaobao(requireContext(), requireActivity(), "YOUR_TAOBAO_PID", it)
        }
        // Opens the mini program only when its URL is not blank.
        viewModel.sofoJumpInfo.observe(viewLifecycleOwner) {
            if (it != null && !it.soFoMiniProgramUrl.isBlank()) {
                WeChatUtil.getInstance(requireContext()).startToMiniProgram(it.soFoMiniProgramId, it.soFoMiniProgramUrl)
            }
        }
        // Parameter "2" opens the H5 address when present; any other value opens the mini program
        // when its id is present.
        viewModel.dfsJumpInfo.observe(viewLifecycleOwner) {
            when (jumpParameter) {
                "2" -> {
                    val h5 = it?.dfsH5Url
                    if (h5 != null) {
                        startActivity(
                            Intent(
                                requireContext(), WebActivity::class.java
                            ).apply {
                                putExtra("url", h5)
                            })
                    }
                }
                else -> {
                    val miniId = it?.dfsMiniProgramId
                    if (miniId != null) {
                        WeChatUtil.getInstance(requireContext()).startToMiniProgram(miniId, it.dfsMiniProgramUrl)
                    }
                }
            }
        }
        viewModel.sortJumpUrl.observe(viewLifecycleOwner) {
            // Blank or null URLs are dropped. Types 1 and 5 go to the Taobao app, or to a long
            // toast if it is missing. Type 9 uses the Meituan scheme when that app is installed.
            // Type 4 and all other types open WebActivity.
            if (it.isNullOrBlank()) return@observe
            if (jumpType == 1 || jumpType == 5) {
                if (AppUtils.isAppInstalled("com.taobao.taobao")) {
                    viewModel.startTaobaoApp(requireContext(), it, jumpType!!)
                } else {
                    ToastView.showLong("请先安装完淘宝客户端再继续操作")
                }
            } else if (jumpType == 4) {
                startActivity(
                    Intent(requireContext(), WebActivity::class.java).apply {
                        putExtra("url", it)
                        putExtra("title", requireActivity().getString(R.string.app_name))
                    }
                )
            } else if (jumpType == 9) {
                if (AppUpdateUtil.isInstallApp(requireContext(),"com.sankuai.meituan")){
                    val intent = Intent()
                    // The URL is encoded as UTF-8 so it can travel as the url query value of the
                    // scheme link.
                    intent.data=Uri.parse("imeituan://www.meituan.com/web?url="+ URLEncoder.encode(it,"utf-8"))
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }else{
                    startActivity(
                        Intent(requireContext(), WebActivity::class.java).apply {
                            putExtra("url", it)
                            putExtra("title", requireActivity().getString(R.string.app_name))
                        }
                    )
                }
            } else {
                startActivity(
                    Intent(requireContext(), WebActivity::class.java).apply {
                        putExtra("url", it)
                        putExtra("title", requireActivity().getString(R.string.app_name))
                    }
                )
            }
        }
        viewModel.DFSInfo.observe(viewLifecycleOwner) {

            val dfsPackageName = "com.pscrow.retail.powersh"
            // When the package is installed, the received URI is launched in a new task. Otherwise
            // a fixed web page opens with ACTION_VIEW.
            if (AppUpdateUtil.isInstallApp(requireContext(), dfsPackageName)) {
                val intent = Intent()
                intent.data = Uri.parse(it)
                intent.putExtra("", "")
                val dfsUrl = "dfsUrl = $it"
                System.out.print(dfsUrl)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            } else {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse("https://www.pgyer.com/DIj0")
                startActivity(intent)
            }
        }
        viewModel.zhiJumpInfo.observe(viewLifecycleOwner) {
            // "1" and any unlisted value do nothing. "2" opens the H5 URL and "3" opens the mini
            // program, each only when the value is present.
            when (jumpParameter) {
                "1" -> {
                }
                "2" -> {
                    it?.let { zhiJumpBean ->
                        zhiJumpBean.zhiBookH5Url?.let { url ->
                            startActivity(Intent(requireContext(), WebActivity::class.java).apply {
                                putExtra("url", url)
                            })
                        }
                    }
                }
                "3" -> {
                    it?.let { zhiJumpBean ->
                        zhiJumpBean.zhiBookMiniProgramId?.let { miniId ->
                            WeChatUtil.getInstance(requireContext()).startToMiniProgram(miniId, zhiJumpBean.zhiBookMiniProgramUrl)
                        }
                    }
                }
            }
        }
        viewModel.h5Mark.observe(viewLifecycleOwner) {
            startActivity(Intent(requireContext(), WebActivity::class.java).apply {
                // The mark is wrapped in double quotes and added as a flag query, so parameter P
                // and mark ab give P?flag="ab".
                putExtra("url", "$jumpParameter?flag=\"${it}\"")
            })
        }
        viewModel.wphUrl.observe(viewLifecycleOwner) {
            // Both the schema URL and the mobile URL go to the view model, which decides how to
            // open the page.
            viewModel.jumpToWeiPinHui(requireContext(), it.schemaUrl, it.mobileUrl)
        }
    }


    private fun initRecyclerView() {
        manage = LinearLayoutManager(requireContext())
        mBinding.rvSortDetail.layoutManager = manage
        sortDetailAdapter = NewNavigateSortDetailAdapter()
        mBinding.rvSortDetail.adapter = sortDetailAdapter
        // Nothing happens unless checkLogin passes. The three fields are written before any
        // request because the observers use them when results arrive, and a null menuDesc becomes
        // an empty jumpParameter.
        sortDetailAdapter?.setOnMenuItemClick { productId, jumpType, menuDesc ->
            if (checkLogin()) {
                this.jumpType = jumpType
                this.jumpParameter = menuDesc ?: ""
                this.productId = productId.toString()
                when (jumpType) {
                    6 -> {
                        // For type 6, "2" fetches the jump info directly, "3" fetches it only
                        // after the WeChat tip callback runs, and any other value loads DFSInfo.
                        when (jumpParameter) {
                            "2" -> {
                                viewModel.getDfsJumpUlr()
                            }
                            "3" -> {
                                viewModel.showOpenWechatWindowTip(requireContext()) {
                                    viewModel.getDfsJumpUlr()
                                }
                            }
                            else -> {
                                viewModel.loadDFSInfo()
                            }
                        }

                    }
                    10 -> {
                        viewModel.loadH5Mark()
                    }
                    12 -> {
                        viewModel.getZhiJumpUrl()

                    }
                    //拼多多商品
                    14, 13 -> {
                        viewModel.getPddStatus(requireContext(), productId.toString(), false)

                    }
                    16 -> {
                        viewModel.getSofoJumpUrl()
                    }
                    17 -> {
                        val intent = Intent()
                        intent.setClass(requireContext(), CustomActiveActivity::class.java)
                        // The raw menuDesc is passed as "id", and it may be null here, unlike
                        // jumpParameter.
                        intent.putExtra("id", menuDesc)
                        requireContext().startActivity(intent)
                    }
                    18 -> {
                        WeChatUtil.getInstance(requireContext()).startToMiniProgram("YOUR_MINI_PROGRAM_ID_1", menuDesc)
                    }
                    19 -> {
                        WeChatUtil.getInstance(requireContext()).startToMiniProgram("YOUR_MINI_PROGRAM_ID_2", "")
                    }
                    20 -> {
                        viewModel.startToYouzanMini(requireActivity(), menuDesc)
                    }
                    21 -> {
                        // Types 21 and 22 both call getWphUrl, passing menuDesc as the first or
                        // the second argument.
                        viewModel.getWphUrl(menuDesc)
                    }
                    22 -> {
                        viewModel.getWphUrl(null, menuDesc)
                    }
                    15 -> {
                        // Whether location succeeds or fails, the same request runs with the
                        // coordinates last saved in SpUtil.
                        LocationUtils.getInstance().startLocalService()
                        LocationUtils.getInstance().setOnLocationListener(object : LocationUtils.LocationListener {
                            override fun onFail() {
                                viewModel.getSortJumpUrl(productId.toString(), SpUtil.decodeDouble("latLocation"), SpUtil.decodeDouble("lngLocation"))
                            }

                            override fun onSuccess(cityName: String) {
                                viewModel.getSortJumpUrl(productId.toString(), SpUtil.decodeDouble("latLocation"), SpUtil.decodeDouble("lngLocation"))

                            }
                        })
                    }
                    else -> {
                        // Every unlisted type requests a jump URL with the last saved coordinates;
                        // the sortJumpUrl observer then chooses the target by jumpType.
                        viewModel.getSortJumpUrl(productId.toString(), SpUtil.decodeDouble("latLocation"), SpUtil.decodeDouble("lngLocation"))
                    }
                }
            }
        }
        mBinding.rvSortDetail.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any scroll state change clears canScroll.
                if (canScroll) {
                    canScroll = false
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The indicator follows the first visible row; if row 3 is at the top, tab 3 is
                // marked. This works because initTab keeps tabs and rows in the same order.
                val firstVisibleItemPosition = manage!!.findFirstVisibleItemPosition()
                requireView().findViewById<MyTabLayout>(R.id.tabLayout).setScrollPosition(firstVisibleItemPosition, 0f, true)
                lastPos = firstVisibleItemPosition
            }

        })
    }


    /**
     * The tabId factory stores the id under "id", which initView reads back into tabId.
     */
    companion object {
        fun newInstance(): NewNavigationFragment {
            return NewNavigationFragment()
        }

        fun newInstance(tabId: String) =
            NewNavigationFragment().apply {
                arguments = Bundle().apply {
                    putString("id", tabId)
                }
            }
    }


    override fun lazyLoadData() {
        // Loads the center categories; the homeCenterSort observer picks the selected one and
        // requests its details.
        viewModel.loadHomeCenterSort()
    }
}
