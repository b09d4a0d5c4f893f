/*
 * Shows a grid of navigation entries taken from the fragment arguments and turns a tap on an entry
 * into a jump to another app, a web page or a mini program. A tap stores the entry's jumpType,
 * jumpParam and id in fields, then asks NavigationViewModel to resolve the target. The LiveData
 * observers set up in initView read those fields when a result arrives, so a tap must come before
 * the result it routes. When there are more entries than the configured cell count, the grid ends
 * in a "more" cell that switches to the full category page. Taobao jumps can first pass through a
 * login dialog, which requests the target again once login succeeds.
 */
package com.norbetia.mall.ui.navigation

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.recyclerview.widget.GridLayoutManager

import com.dravevel.mvvm.utils.SpUtil
import com.alibaba.baichuan.trade.biz.login.AlibcLogin
import com.blankj.utilcode.util.AppUtils
import com.norbetia.mall.R
import com.norbetia.mall.databinding.SortFragmentBinding
import com.norbetia.mall.event.ChangePage
import com.norbetia.mall.network.entity.ContentDetail
import com.norbetia.mall.ui.MyFragment
import com.norbetia.mall.ui.WebActivity
import com.norbetia.mall.ui.detail.vm.GoodDetailViewModel
import com.norbetia.mall.ui.home.adapter.HomeSortDetailListAdapter
import com.norbetia.mall.utils.AppUpdateUtil
import com.norbetia.mall.utils.TaobaoUtils
import com.norbetia.mall.utils.ToastView
import com.norbetia.mall.utils.WeChatUtil

import java.net.URLEncoder
import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

/**
 * <pre>
 *     desc   : 首页-导航分类
 * </pre>
 */

class SortFragment : MyFragment<NavigationViewModel, SortFragmentBinding>() {

    /**
     * Set to whichever of sortDetailList or cloneList is shown, so adapter positions index into
     * that list.
     */
    private var sortAdapter: HomeSortDetailListAdapter? = null

    /**
     * Copied from the tapped entry on each click and read by the sortJumpUrl observer, which uses
     * it to choose how to open the returned URL.
     */
    private var jumpType: Int? = null

    /**
     * Assigned from the tapped entry's jumpParameter on each click. It is read by the dfsJumpInfo,
     * zhiJumpInfo and h5Mark observers and by startAction.
     */
    private lateinit var jumpParam: String

    /**
     * Set in startAction and sent again to getSortJumpUrl after a Taobao login check or a
     * successful login.
     */
    var productId = ""

    /**
     * Category id from the "id" argument, sent with the "more" cell's page change and broadcast.
     */
    private var pageId = ""

    companion object {
        private const val TAOBAO_PID = "YOUR_TAOBAO_PID"

        fun newInstance(): SortFragment {
            return SortFragment()
        }

        /**
         * initView reads only the "id" key; nothing reads "index", so this overload yields an
         * empty grid.
         */
        fun newInstance(id: String, index: Int): SortFragment {
            val fragment = SortFragment()
            val args = Bundle()
            args.putString("id", id)
            args.putInt("index", index)
            fragment.arguments = args
            return fragment
        }

        /**
         * The list is stored as a Serializable under "data" and read back in initView, along with
         * "id" for pageId.
         */
        fun newInstance(
            id: String,
            sortDetailList: ArrayList<ContentDetail>
        ): SortFragment {
            val fragment = SortFragment()
            val args = Bundle()
            args.putSerializable("data", sortDetailList)
            args.putString("id", id)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Every entry passed in through the arguments, in order.
     */
    private val sortDetailList = ArrayList<ContentDetail>()

    /**
     * Holds the first cells plus a trailing "more" cell, and is filled only when sortDetailList
     * exceeds the cell count.
     */
    private val cloneList = ArrayList<ContentDetail>()


    override fun initView(savedInstanceState: Bundle?) {
        // Calling toString on a null value gives the text "null", so a fragment built without an
        // "id" argument gets pageId "null".
        pageId = arguments?.getString("id").toString()
        // An unchecked cast. If the fragment was built without a "data" list, which happens
        // with the no-argument or (id, index) newInstance overloads, an empty list is used.
        val data = arguments?.getSerializable("data") as? ArrayList<ContentDetail> ?: ArrayList()
        sortAdapter = HomeSortDetailListAdapter()
        sortDetailList.addAll(data)
        // rows counts grid cells, five per grid line. A stored buttonRows of 2 gives 10 cells, and
        // 0 gives 5. When decodeInt returns null, the default of 10 stays.
        val buttonRows = SpUtil.decodeInt("buttonRows")
        var rows = 10
        if (buttonRows != null) {
            rows = if (buttonRows == 0) {
                1 * 5
            } else {
                buttonRows * 5
            }
        }
        // For example, with rows 10 and 12 entries, indices 0 to 8 are copied, and the "more" cell
        // lands at index 9, which is rows - 1. With exactly 10 entries, the full list is shown and
        // no "more" cell is added.
        if (sortDetailList.size > rows) {
            for (index in 0..(rows - 2)) {
                cloneList.add(sortDetailList[index])
            }
            // The last slot becomes a "more" entry
            var detail = ContentDetail()
            detail.name = "更多"
            cloneList.add(detail)
            sortAdapter?.setList(cloneList)
        } else {
            sortAdapter?.setList(sortDetailList)
        }
        // Five columns match the factor of 5 used for rows, so each buttonRows value fills whole
        // grid lines.
        mBinding.rvSortDetail.layoutManager = GridLayoutManager(requireContext(), 5)
        mBinding.rvSortDetail.adapter = sortAdapter
        // Switched off so the grid does not scroll on its own and instead moves with its scrolling
        // parent.
        mBinding.rvSortDetail.isNestedScrollingEnabled = false
        sortAdapter?.setOnItemClickListener { _, _, position ->
            if (sortDetailList.size > rows) {
                var data = cloneList[position]
                jumpType = data.jumpType
                jumpParam = data.jumpParameter

                // rows - 1 is the index of the appended "more" cell. Any other position is a real
                // entry.
                if (position == rows - 1) {
                    // "More" entry: switch to the full category page
                    EventBus.getDefault()
                        .post(ChangePage(3, pageId))

                    // Besides the EventBus post, an implicit "select_tab" broadcast carries the
                    // same pageId to any registered receiver.
                    val intent = Intent()
                    intent.putExtra("id", pageId)
                    intent.action = "select_tab"
                    requireActivity().sendBroadcast(intent)
                } else {
                    startAction(data)
                }
            } else {
                var data = sortDetailList[position]
                jumpType = data.jumpType
                jumpParam = data.jumpParameter
                startAction(data)
            }
        }

        viewModel.sortJumpUrl.observe(viewLifecycleOwner,
            androidx.lifecycle.Observer {
                // Null or blank URLs are ignored. Otherwise jumpType, stored at click time, picks
                // the target: 1 or 5 go to the Taobao app, 4 goes to WebActivity, 9 goes to the
                // app checked by package name, and anything else goes to WebActivity.
                if (it != null && !it.isBlank()) {
                    if (jumpType != null && (jumpType == 1 || jumpType == 5)) {
                        if (AppUtils.isAppInstalled("com.taobao.taobao")) {
                            startTaobaoApp(it)
                        } else {
                            ToastView.showLong("请先安装完淘宝客户端再继续操作")
                        }
                    } else if (jumpType != null && jumpType == 4) {
                        var intent = Intent(requireContext(), WebActivity::class.java)
                        intent.putExtra("url", it)
                        intent.putExtra("title", requireActivity().getString(R.string.app_name))
                        startActivity(intent)
                    } else if (jumpType != null && jumpType == 9){
                        if (AppUpdateUtil.isInstallApp(requireContext(), "com.sankuai.meituan")) {
                            val intent = Intent()
                            // The target URL is encoded as UTF-8 so that its own "?", "&" and "="
                            // stay inside the url parameter of the outer URI.
                            intent.data = Uri.parse("imeituan://www.meituan.com/web?url="+ URLEncoder.encode(it, "utf-8"))
                            System.out.print("dfsUrl = " + it)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                        } else {
                            var intent = Intent(requireContext(), WebActivity::class.java)
                            intent.putExtra("url", it)
                            intent.putExtra("title", requireActivity().getString(R.string.app_name))
                            startActivity(intent)
                        }
                    } else {
                        var intent = Intent(requireContext(), WebActivity::class.java)
                        intent.putExtra("url", it)
                        intent.putExtra("title", requireActivity().getString(R.string.app_name))
                        startActivity(intent)
                    }
                }
            })

        viewModel.taobaoStatus.observe(viewLifecycleOwner,
            androidx.lifecycle.Observer {
                // Status arrives as a string, so only the exact text "true" counts. With a
                // logged-in session the jump URL is requested straight away. Otherwise the
                // dialog's success callback does it, because the flag passed is true. Any other
                // value opens the dialog with false, and its success path calls loadTaobaoUrl
                // instead.
                if (it == "true") {
                    var isLogin = AlibcLogin.getInstance().isLogin()
                    if (isLogin) {
                        viewModel.getSortJumpUrl(productId, null, null)
                    } else {
                        showTaobaoLoginDialog(true)
                    }
                } else {
                    showTaobaoLoginDialog(false)
                }
            })

        viewModel.taoquan365LinkUrl.observe(viewLifecycleOwner,
            androidx.lifecycle.Observer {
                // A null link is skipped, and any other value opens in WebActivity.
                if (it == null) return@Observer
                var intent = Intent(requireContext(), WebActivity::class.java)
                intent.putExtra("url", it)
                intent.putExtra("title", requireActivity().getString(R.string.app_name))
                startActivity(intent)
            }
        )

        viewModel.sofoJumpInfo
            .observe(viewLifecycleOwner, androidx.lifecycle.Observer {
                // A mini program is launched only when the info is present and its URL is not
                // blank.
                if (it != null && !it.soFoMiniProgramUrl.isBlank())
                    WeChatUtil.getInstance(requireContext())
                        .startToMiniProgram(
                            it.soFoMiniProgramId,
                            it.soFoMiniProgramUrl
                        )
            })

        viewModel.DFSInfo.observe(viewLifecycleOwner,
            androidx.lifecycle.Observer {
                // When the package is installed, the received string is opened as a VIEW intent in
                // a new task. When it is not, a fixed web address is opened with a VIEW intent.
                if (AppUpdateUtil.isInstallApp(
                        requireContext(),
                        "com.pscrow.retail.powersh"
                    )
                ) {
                    val intent = Intent()
                    intent.data =
                        Uri.parse(it)
                    intent.action = "android.intent.action.VIEW"
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                    System.out.print("dfsUrl = $it")
                } else {
                    val intent = Intent()
                    intent.action = "android.intent.action.VIEW"
                    intent.data =
                        Uri.parse("https://www.pgyer.com/DIj0")
                    startActivity(intent)
                }
            })

        viewModel.dfsJumpInfo.observe(viewLifecycleOwner,
            androidx.lifecycle.Observer {
                if(it == null) return@Observer
                // jumpParam "2" opens the H5 URL in WebActivity. Any other value launches the mini
                // program, and either branch does nothing when its field is null.
                if (jumpParam == "2") {
                    val dfsH5Url = it.dfsH5Url
                    if (dfsH5Url != null) {
                        val intent = Intent(requireContext(), WebActivity::class.java)
                        intent.putExtra("url", dfsH5Url)
                        startActivity(intent)
                    }
                } else {
                    val dfsMiniProgramId = it.dfsMiniProgramId
                    if (dfsMiniProgramId != null) {
                        WeChatUtil.getInstance(requireContext())
                            .startToMiniProgram(
                                dfsMiniProgramId,
                                it.dfsMiniProgramUrl
                            )
                    }
                }
            }
        )

        viewModel.zhiJumpInfo.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            // Only "2" (H5 page) and "3" (mini program) act. "1" and any other value leave the
            // result unused.
            when (jumpParam) {
                "1" -> {

                }
                "2" -> {
                    if (it != null) {
                        val zhiBookH5Url = it.zhiBookH5Url
                        if (zhiBookH5Url != null) {
                            val intent = Intent(requireContext(), WebActivity::class.java)
                            intent.putExtra("url", zhiBookH5Url)
                            startActivity(intent)
                        }
                    }
                }
                "3" -> {
                    if (it != null) {
                        val zhiBookMiniProgramId = it.zhiBookMiniProgramId
                        if (zhiBookMiniProgramId != null) {
                            WeChatUtil.getInstance(requireContext())
                                .startToMiniProgram(
                                    zhiBookMiniProgramId,
                                    it.zhiBookMiniProgramUrl
                                )
                        }
                    }
                }
            }
        })

        viewModel.h5Mark.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            val intent = Intent(
                requireContext(),
                WebActivity::class.java
            )
            // The value is appended as a quoted query parameter. For example, jumpParam p and
            // value abc give p?flag="abc".
            intent.putExtra(
                "url",
                "$jumpParam?flag=\"$it\""
            )
            startActivity(intent)
        })

        viewModel.taobaoUrl.observe(viewLifecycleOwner,
            androidx.lifecycle.Observer {
                // The received value is passed unchanged, together with the same TAOBAO_PID used
                // for every Taobao call here.
                TaobaoUtils.openTaobao(
                    requireContext(),
                    requireActivity(),
                    TAOBAO_PID,
                    it
                )
            })

        val goodDetailViewModel = GoodDetailViewModel()
        // Each pddStatus change triggers a new DFS jump request on this fragment's view model.
        goodDetailViewModel.pddStatus.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            viewModel.getDfsJumpUlr()
        })

        viewModel.wphUrl
            .observe(viewLifecycleOwner, androidx.lifecycle.Observer {
                // Both the schema URL and the mobile URL are passed, so jumpToWeiPinHui receives
                // both forms of the link.
                viewModel.jumpToWeiPinHui(
                    requireContext(),
                    it.schemaUrl,
                    it.mobileUrl
                )
            })
    }

    /**
     * Nothing is loaded here, because the grid is filled entirely from arguments in initView.
     */
    override fun lazyLoadData() {

    }

    /**
     * productId is stored before the login check, so it is already set if the check returns false.
     * jumpType 20 sends jumpParam to the Youzan mini program. Every other type hands the whole
     * entry to the view model.
     */
    private fun startAction(data: ContentDetail) {
        productId = data.id
        if (!checkLogin()) return
        if (jumpType != null && jumpType == 20) {
            viewModel.startToYouzanMini(requireActivity(), jumpParam)
        } else {
            viewModel.startAction(requireContext(), data)
        }
    }

    private fun startTaobaoApp(startParam: String) {
        // Type 5 sends only the extracted item id, which may be empty, to startTaobaoByCode. Other
        // types pass the full string to openTaobao.
        if (jumpType != null && jumpType == 5) {
            // Pull the item id out of the "id=" query parameter
            var itemId = ""
            // This test matches "id" anywhere, including inside other words. Only an "id="
            // parameter at the start or after "?" or "&" is used; without one the id stays empty.
            if (startParam.contains("id")) {
                // With "&" present, the "id=" value is cut at the next "&". For example,
                // "a?id=42&x=1" yields "42". Without "&", the value runs through the end of the
                // string.
                itemId = if (startParam.contains("&")) {
                    // When the pattern is missing, the start index falls back to the string
                    // length, so substring returns an empty string rather than throwing.
                    val startIndex = Regex("(^|[?&])id=").find(startParam)?.range?.last?.plus(1) ?: startParam.length
                    startParam.substring(startIndex).substringBefore("&")
                } else {
                    val startIndex = Regex("(^|[?&])id=").find(startParam)?.range?.last?.plus(1) ?: startParam.length
                    startParam.substring(startIndex)
                }
            }
            TaobaoUtils.startTaobaoByCode(
                requireContext(),
                requireActivity(),
                TAOBAO_PID,
                itemId
            )
        } else {
            TaobaoUtils.openTaobao(
                requireContext(),
                requireActivity(),
                TAOBAO_PID,
                startParam
            )
        }
    }

    /**
     * loginStatus chooses what a successful login re-requests: true means the jump URL for
     * productId, and false means loadTaobaoUrl.
     */
    private fun showTaobaoLoginDialog(loginStatus: Boolean) {
        TaobaoUtils.openUserOauth(
            requireActivity(),
            object : TaobaoUtils.ClickLoginButtonListener {
                override fun callback() {
                    // Login starts only after the button in the authorization prompt is clicked.
                    TaobaoUtils.startLogin(
                        requireActivity(),
                        TAOBAO_PID,
                        object : TaobaoUtils.LoginStatusListener {
                            override fun success() {
                                if (loginStatus) {
                                    viewModel.getSortJumpUrl(productId, null, null)
                                } else {
                                    viewModel.loadTaobaoUrl()
                                }
                            }

                            // Failure and cancel have empty bodies, so the pending jump is dropped
                            // without a message.
                            override fun fail(code: Int, msg: String) {

                            }
                        }
                    )
                }

                override fun cancel() {

                }
            }
        )
    }
}
