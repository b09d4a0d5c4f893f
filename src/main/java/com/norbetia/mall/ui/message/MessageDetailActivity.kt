/*
 * Shows one category of messages as a paged, pull-to-refresh list and turns a tap on a system
 * message into a jump elsewhere. The category comes from the "type" intent extra, or from the
 * link's "type" query parameter when the extra is absent. initView reads it before
 * initRecyclerView, so the adapter is built with it. initData sends the first page request, then
 * registers observers on HomeViewModel's LiveData. A tap stores productId, jumpType and jumpParam
 * in fields, which the jump observers read when the view model answers.
 */
package com.norbetia.mall.ui.message

import androidx.recyclerview.widget.LinearLayoutManager
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import com.dravevel.mvvm.utils.SpUtil
import com.alibaba.baichuan.trade.biz.login.AlibcLogin
import com.blankj.utilcode.util.LogUtils
import com.norbetia.mall.R
import com.norbetia.mall.databinding.ActivityMessageDetailBinding
import com.norbetia.mall.network.entity.DFSJumpBean
import com.norbetia.mall.network.entity.IdList
import com.norbetia.mall.network.entity.Message
import com.norbetia.mall.network.entity.SofoJumpBean
import com.norbetia.mall.network.entity.ZHIJumpBean
import com.norbetia.mall.ui.MyActivity
import com.norbetia.mall.ui.WebActivity
import com.norbetia.mall.ui.home.HomeViewModel
import com.norbetia.mall.ui.preferred.YouZanActivity
import com.norbetia.mall.utils.AppUpdateUtil
import com.norbetia.mall.utils.WeChatUtil
import com.norbetia.mall.widget.ConfirmDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * 消息详情列表
 */
class MessageDetailActivity : MyActivity<HomeViewModel, ActivityMessageDetailBinding>() {

    /**
     * Set from the tapped item; in the messageJumpUrl observer it picks how the returned link is
     * opened: 1 or 5, 4, 9, or anything else.
     */
    var jumpType: Int? = null
    var messageDetailAdapter: MessageDetailAdapter? = null
    /**
     * Message category passed to the adapter and to every getMessageList call; 999 means no "type"
     * extra was given.
     */
    private var messageType = 0
    var refreshLayout: RefreshLayout? = null
    /**
     * Page number sent with getMessageList; reset to 1 on refresh and incremented before each
     * load-more request.
     */
    var page = 1
    /**
     * Read by emitVisibleItems by adapter position; positions past its end are skipped there.
     */
    val msgList: ArrayList<Message> = ArrayList()
    private var productId = ""
    /**
     * Assigned only in the item click listener, so the observers that read it rely on a tap having
     * happened first.
     */
    private lateinit var jumpParam: String

    //可视范围列表
    private val visibleRange: MutableList<Int> = ArrayList()
    /**
     * Ids gathered in one emitVisibleItems pass; cleared at the start of each pass and sent
     * together as one IdList.
     */
    private val unreadIds = ArrayList<String>()

    public override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The default 999 marks a missing extra and sends control to the link branch below.
        messageType = intent.getIntExtra("type", 999)
        if(messageType == 999){
            /* 通过链接打开时，从链接的 type 参数读取消息类型 */
            val dataUri = intent.data
            val dataType = dataUri?.getQueryParameter("type")
            // A blank or missing parameter leaves messageType at 999 and sets no title.
            if(!dataType.isNullOrBlank()){
                try {
                    // toInt throws on non-numeric text, and the catch then keeps messageType at
                    // 999; a number that matches none of the four constants is kept but sets no
                    // title.
                    messageType = dataType.toInt()
                    when(messageType){
                        MessageDetailAdapter.SYSTEM -> {
                            mBinding.titleView.setTitle(getString(R.string.system_notice))
                        }
                        MessageDetailAdapter.ACTIVE -> {
                            mBinding.titleView.setTitle(getString(R.string.event_offers))
                        }
                        MessageDetailAdapter.INCOME -> {
                            mBinding.titleView.setTitle(getString(R.string.revenue_notice))
                        }
                        MessageDetailAdapter.FANS -> {
                            mBinding.titleView.setTitle(getString(R.string.fans_message))
                        }
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }

        }else{
            // When the extra is present the caller supplies the title, so no mapping from type to
            // title is done.
            val title = intent.getStringExtra("title")
            mBinding.titleView.setTitle(title)
        }
        // Must run after the type lookup, because the adapter takes messageType in its
        // constructor.
        initRecyclerView()
    }

    public override fun initData() {
        super.initData()
        // 请求接口
        viewModel.getMessageList(messageType, page)

        // Registered after the request is sent; LiveData keeps its latest value and delivers it to
        // an observer added later.
        viewModel.messageList.observe(this, messageListObserver(this))

        /*涛圈365返回的链接*/
        viewModel.taoquan365LinkUrl.observe(this) { url: String? ->
            val intent = Intent(this, WebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", getString(R.string.app_name))
            startActivity(intent)
        }

        /*获取橙宝网的返回链接*/
        viewModel.chengBaoWangLink.observe(this) { url: String? ->
            //将返回的h5网页地址进行操作
            val url2 = String.format(
                "%s?token=%s&productId=%s",
                "https://shop.example/h5/#/pages/ms99login/ms99login",
                SpUtil.decodeString("token").toString().replace("bearer ", ""),
                productId
            )
            // The URL above ignores the observed url. It uses the stored token with its "bearer "
            // prefix removed and the productId from the last tap; only the part before the token
            // is logged.
            LogUtils.e(url2.substringBefore("?token="))
            val webViewIntent = Intent(this, WebActivity::class.java)
            webViewIntent.putExtra("url", url2)
            webViewIntent.putExtra("title", getString(R.string.app_name))
            startActivity(webViewIntent)
        }

        /*跳转活动返回的链接*/
        viewModel.messageJumpUrl.observe(this) { url ->
            if (jumpType != null && jumpType == 1 || jumpType != null && jumpType == 5) {
                // jumpType 1 or 5 goes to startTaobaoApp; the !! holds because both tests already
                // checked for non-null.
                viewModel.startTaobaoApp(this, url, jumpType!!)
            } else if (jumpType != null && jumpType == 4) {
                val webViewIntent = Intent(this, WebActivity::class.java)
                webViewIntent.putExtra("url", url)
                webViewIntent.putExtra("title", getString(R.string.app_name))
                startActivity(webViewIntent)
            } else if(jumpType != null && jumpType == 9){
                viewModel.jumpToMeiTuan(this,url)
            }else {
                // Type 4 and this fallback do the same thing: open the url in WebActivity with the
                // app name as title.
                val webViewIntent = Intent(this, WebActivity::class.java)
                webViewIntent.putExtra("url", url)
                webViewIntent.putExtra("title", getString(R.string.app_name))
                startActivity(webViewIntent)
            }
        }

        /*淘宝参数的状态*/
        viewModel.taobaoStatus.observe(this) { status: String ->
            if (status == "true") {
                // The status arrives as the string "true", not a boolean; only then is the Alibc
                // login state checked.
                val alibcLogin = AlibcLogin.getInstance()
                //淘宝已经登陆奥
                if (alibcLogin.isLogin) {
                    // Already logged in: the jump URL is requested at once, with the cached
                    // latitude and longitude.
                    viewModel.getSortJumpUrl(
                        productId,
                        SpUtil.decodeDouble("latLocation"),
                        SpUtil.decodeDouble("lngLocation")
                    )
                } else {
                    // Not logged in: the dialog is shown with true. After a successful login,
                    // taobaoLoginSuccess fires and the observer below requests the URL again.
                    viewModel.showTaobaoLoginDialog(this, true)
                }
            } else {
                //淘宝无法授权的情况
                viewModel.showTaobaoLoginDialog(this, false)
            }
        }

        /*淘宝登陆的状态，这里写一个观察者，当淘宝登陆成功后再调淘宝的接口*/
        viewModel.taobaoLoginSuccess.observe(this) { success: Boolean ->
            //调用淘宝接口进行重试
            viewModel.getAvJumpUrl(
                productId,
                SpUtil.decodeDouble("latLocation"),
                SpUtil.decodeDouble("lngLocation")
            )
        }
        /*h5Mark*/
        viewModel.h5Mark.observe(this) { h5Mark: String ->
            //跳转到H5页，携带flag参数
            val intent = Intent(
                this,
                WebActivity::class.java
            )
            // Appends flag with the h5Mark value in literal double quotes, e.g. jumpParam p and
            // mark X give p?flag="X".
            intent.putExtra("url", jumpParam + "?flag=\"" + h5Mark + "\"")
            startActivity(intent)
        }

        /*sofo 小程序跳转*/
        viewModel.sofoJumpInfo.observe(this) { jumpBean: SofoJumpBean? ->
            if (jumpBean == null || jumpBean.soFoMiniProgramUrl.isBlank()) {

            } else {
                // Only a non-null bean with a non-blank mini-program URL opens the mini program;
                // otherwise nothing happens.
                WeChatUtil.getInstance(this)
                    .startToMiniProgram(jumpBean.soFoMiniProgramId, jumpBean.soFoMiniProgramUrl)
            }
        }

        /*DFS 跳转链接*/
        viewModel.DFSInfo.observe(this) { url: String ->
            if (AppUpdateUtil.isInstallApp(this, "com.pscrow.retail.powersh")) {
                // App installed: the url is opened as an implicit intent with only its data set,
                // in a new task.
                val intent = Intent()
                intent.data = Uri.parse(url)
                intent.putExtra("", "")
                val urlTest = "dfsUrl = $url"
                print(urlTest)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            } else {
                //就去商店下载
                val uri = "https://www.pgyer.com/DIj0"
                // App not installed: a fixed download page is opened with ACTION_VIEW instead.
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(uri)
                startActivity(intent)
            }
        }

        /*DFS 跳转信息*/
        viewModel.dfsJumpInfo.observe(this) { jumpBean: DFSJumpBean? ->
            if (jumpParam == "2") {
                // jumpParam "2" opens the H5 url in WebActivity, and any other value opens the
                // mini program; a null bean or null field ends the observer without a jump.
                val url = jumpBean?.dfsH5Url ?: return@observe
                val intent = Intent(this, WebActivity::class.java)
                intent.putExtra("url", url)
                startActivity(intent)
            } else {
                val userName = jumpBean?.dfsMiniProgramId ?: return@observe
                val url: String = jumpBean.dfsMiniProgramUrl
                WeChatUtil.getInstance(this).startToMiniProgram(userName, url)
            }
        }

        /*ZHI 跳转信息*/
        viewModel.zhiJumpInfo.observe(this) { jumpBean: ZHIJumpBean? ->
            if (jumpParam == "1") {
            } else if (jumpParam == "2") {
                // For ZHI only "2" (H5 page) and "3" (mini program) act; "1" and any other value
                // do nothing.
                val url = jumpBean?.zhiBookH5Url ?: return@observe
                val intent = Intent(this, WebActivity::class.java)
                intent.putExtra("url", url)
                startActivity(intent)
            } else if (jumpParam == "3") {
                val userName = jumpBean?.zhiBookMiniProgramId ?: return@observe
                val url: String = jumpBean.zhiBookMiniProgramUrl
                WeChatUtil.getInstance(this).startToMiniProgram(userName, url)
            }
        }

        /*优选*/
        viewModel.baseConfig.observe(this) {
            // A null config is ignored.
            if (it == null) return@observe
            /*优选系统维护状态 */
            if (it.youZanPreferredIsOpen == false) {
                // Service closed: a one-button notice is shown and the observer stops, so no URLs
                // are stored and no login check runs.
                ConfirmDialog.Builder(this)
                    .title("提示")
                    .message("优选系统维护中,暂停使用")
                    .setNegativeButtonVisible(false)
                    .setPositive {
                        return@setPositive
                    }
                    .build()
                    .show()
                return@observe
            }
            // Saved before youZanCheckLogin so that its observer can read youzanAuthUrl back from
            // SpUtil.
            SpUtil.encode("youzanShopUrl", it.youZanShopUrl)
            SpUtil.encode("youzanAuthUrl", it.youZanAuthorizationUrl)
            /*检查登录*/
            viewModel.youZanCheckLogin()
        }

        /*优选，检查登录*/
        viewModel.youZanCheckLogin.observe(this) {
            // Code 200 here means not yet authorised, so the flag is cleared and the stored auth
            // URL opens. 26003 means already authorised and opens jumpParam directly; any other
            // code is shown as a toast.
            if (it.code == 200) {
                /*未授权时需要调用认证接口*/
                SpUtil.encode("youZanAuthIsSuccess", false)
                val intent = Intent()
                intent.setClass(this, YouZanActivity::class.java)
                intent.putExtra("url", SpUtil.decodeString("youzanAuthUrl"))
                startActivity(intent)
            } else if (it.code == 26003) {
                /*授权过了直接跳转会展示出来*/
                SpUtil.encode("youZanAuthIsSuccess", true)
                val intent = Intent()
                intent.setClass(this, YouZanActivity::class.java)
                intent.putExtra("url", jumpParam)
                startActivity(intent)
            } else {
                toast(it.message)
            }
        }
        /*跳转唯品会*/
        viewModel.wphUrl.observe(this) {
            // Passes both the schema URL and the mobile URL to jumpToWeiPinHui.
            viewModel.jumpToWeiPinHui(this, it.schemaUrl, it.mobileUrl)
        }

        //标记已读的结果
        viewModel.readMsgResult.observe(this, readMsgResultObserver(this))
    }

    override fun networkError() {
        super.networkError()
        // The adapter's empty view becomes the network error layout, which appears while the list
        // holds no items.
        messageDetailAdapter?.setEmptyView(R.layout.network_error_layout)
    }

    private fun initRecyclerView() {
        mBinding.rvMessageDetail.layoutManager = LinearLayoutManager(this)
        messageDetailAdapter = MessageDetailAdapter(messageType)
        // Loads the next page automatically near the end, but not when the first page doesn't fill
        // the screen; the end footer can be clicked.
        messageDetailAdapter?.loadMoreModule?.isAutoLoadMore = true
        messageDetailAdapter?.loadMoreModule?.isEnableLoadMoreIfNotFullPage = false
        messageDetailAdapter?.loadMoreModule?.enableLoadMoreEndClick = true
        mBinding.rvMessageDetail.adapter = messageDetailAdapter
        refreshListener()

        // Every tap stores the id, jumpType and jumpParameter for the observers, whatever the
        // category. Only SYSTEM messages with a non-null jumpType go on to activeStartAction.
        messageDetailAdapter?.setOnItemClickListener { _, _, position ->
            productId = messageDetailAdapter?.data!![position].id
            jumpType = messageDetailAdapter?.data!![position].jumpType
            jumpParam = messageDetailAdapter?.data!![position].jumpParameter

            if (messageType == MessageDetailAdapter.SYSTEM) {
                if(jumpType == null){
                    return@setOnItemClickListener
                }
                if (messageDetailAdapter == null || messageDetailAdapter!!.data==null) return@setOnItemClickListener
                viewModel.activeStartAction(
                    this,
                    jumpType!!,
                    messageDetailAdapter!!.data[position].id,"",messageDetailAdapter!!.data[position].jumpParameter,
                    false
                )
            }
        }
        recyclerViewListener()
    }

    private fun recyclerViewListener() {
        mBinding.rvMessageDetail.addOnScrollListener(recyclerViewScrollListener(this))
    }

    /**
     * Marks the messages actually on screen as read. It walks the layout manager's first..last
     * visible positions and keeps those whose view exists and has a visible global rect. For each
     * in-range unread message it adds the id to unreadIds and sets isRead locally. Example:
     * positions 3..6 visible, 4 already read, 6 past msgList's size: the ids of 3 and 5 are sent.
     * The local flag is set before the server answers, so later passes skip those messages.
     */
    fun emitVisibleItems() {
        val context = this
        val recyclerView = context.mBinding.rvMessageDetail
        val manager = recyclerView.layoutManager
        context.visibleRange.clear()
        context.unreadIds.clear()
        //遍历可视范围View
        if (manager is LinearLayoutManager) {
            val first = manager.findFirstVisibleItemPosition()
            val last = manager.findLastVisibleItemPosition()
            for (position in first..last) {
                val childAt = manager.findViewByPosition(position) ?: continue
                val visibleRect = Rect()
                val isVisible = childAt.getGlobalVisibleRect(visibleRect)
                if (isVisible) context.visibleRange.add(position)
            }
        }
        //获取可视范围未读ID
        if (context.visibleRange.isNotEmpty())
            context.visibleRange.forEach {
                // Skips positions the adapter shows but msgList does not hold.
                if (it >= context.msgList.size) return@forEach
                if (context.msgList[it].isRead)
                    return@forEach
                context.unreadIds.add(context.msgList[it].id);
                context.msgList[it].isRead = true;
            }
        //向服务端发送标记已读
        if (context.unreadIds.isNotEmpty())
            // Nothing is sent when no new unread message is visible, so repeated scrolls do not
            // resend ids.
            context.viewModel.readMessage(IdList(context.unreadIds))
    }

    private fun refreshListener() {
        setRefreshAnim(mBinding.refreshLayout, true)
        mBinding.refreshLayout.setOnRefreshListener { refreshLayout ->
            this.refreshLayout = refreshLayout
            // A refresh always restarts from page 1.
            page = 1
            viewModel.getMessageList(messageType, page)
        }
        messageDetailAdapter?.loadMoreModule?.setOnLoadMoreListener {
            // Incremented before the request, so the first load-more asks for page 2.
            page++
            viewModel.getMessageList(messageType, page)
        }
    }

}
