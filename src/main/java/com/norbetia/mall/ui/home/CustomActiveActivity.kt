/*
 * Shows a configurable promotion page whose id comes from the intent extras or, failing that, from
 * the launching URI's query. Requests are chained through the view model: page info triggers the
 * banner request, and each banner result triggers the product list request. A skeleton overlay
 * covers the refresh layout until the list arrives. Clicks on banner pages, ad banner pages and
 * list items store productId, jumpType and jumpParam in fields before calling the view model, and
 * the LiveData observers read those fields later to choose where to navigate.
 */
package com.norbetia.mall.ui.home

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dravevel.mvvm.utils.SpUtil
import com.alibaba.baichuan.trade.biz.login.AlibcLogin
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.ViewSkeletonScreen
import com.lxj.xpopup.XPopup
import com.norbetia.mall.R
import com.norbetia.mall.databinding.ActivityCustomActiveBinding
import com.norbetia.mall.network.entity.BannerAvBean
import com.norbetia.mall.network.entity.Detail
import com.norbetia.mall.manager.ShowAdManager
import com.norbetia.mall.ui.MyActivity
import com.norbetia.mall.ui.WebActivity
import com.norbetia.mall.ui.dialog.ShareDialog
import com.norbetia.mall.ui.home.adapter.BannerMultipleAdapter
import com.norbetia.mall.ui.home.adapter.HomeAdapter
import com.norbetia.mall.ui.preferred.YouZanActivity
import com.norbetia.mall.utils.AppUpdateUtil
import com.norbetia.mall.utils.WeChatUtil
import com.norbetia.mall.widget.ConfirmDialog
import com.norbetia.mall.widget.TitleView
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener

class CustomActiveActivity : MyActivity<HomeViewModel, ActivityCustomActiveBinding>(),
    OnBannerListener<BannerAvBean?> {

    /**
     * Set only by a list item click, together with productId, taobaoUrl and jumpUrl.
     */
    private var detailInfo: Detail? = null
    /**
     * Read from the "categoryId" extra, or the text "null" when that extra is absent.
     */
    private var buttonId: String = ""
    /**
     * Page id used for the page info, banner and list requests and in the share URL; fixed once
     * initData has resolved it.
     */
    private var id: String = ""
    /**
     * Set by the most recent banner or list click; observers use it to request jump URLs and to
     * build the token web link.
     */
    private var productId: String = ""
    private lateinit var mHomeBottomAdapter: HomeAdapter
    private lateinit var taobaoUrl: String
    /**
     * Holds the clicked list item's jumpUrl; the youZanCheckLogin observer passes it on to
     * YouZanActivity.
     */
    private var jumpUrl: String = ""
    /**
     * Selects the branch in the avJumpUrl observer; null sends the URL to WebActivity.
     */
    var jumpType: Int? = null
    /**
     * Assigned only by banner clicks but read by the h5Mark, dfsJumpInfo and zhiJumpInfo
     * observers, so one of those clicks must happen before they run; a lateinit read before
     * assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var jumpParam: String
    /**
     * Holds one of the CLICK_* constants to record which kind of view was clicked last.
     */
    var clickType: Int = 0
    /**
     * Created on the first share tap and reused afterwards.
     */
    private var detailDialog: ShareDialog? = null
    /**
     * Non-null only between initPreViewLayout and the first list emission.
     */
    private var skeletonScreen: ViewSkeletonScreen? = null
    /**
     * Title and description from the page info, used as the share card text.
     */
    private var pageTitle = ""
    private var pageDesc = ""
    private var bottomListLoadComplete = false

    companion object {
        const val CLICK_BANNER = 1
        const val CLICK_AV = 2
        const val CLICK_LIST = 3
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        refreshListener()
        initRecyclerView()
    }

    /**
     * The id is resolved before the first request. The observers are registered afterwards, which
     * still works because LiveData delivers the latest value to an observer once it becomes
     * active.
     */
    override fun initData() {
        super.initData()
        // getStringExtra returns null for a missing extra and toString turns that into "null",
        // which is why the check below also compares with that text.
        id = intent?.getStringExtra("id").toString()
        buttonId = intent?.getStringExtra("categoryId").toString()
        if (id.isNullOrBlank() || id == "null") {
            val uri = intent.data
            // Deep-link fallback: a launching URI ending in "?id=12" gives id "12". A URI without
            // the parameter again gives "null".
            id = uri?.getQueryParameter("id").toString()
        }
        viewModel.getCustomPageInfo(this, id)

        mBinding.titleView.setOptionClick(View.OnClickListener {
            if (!AppUpdateUtil.isWeixinAvilible(this)) {
                toast("当前手机没有安装微信，请先安装后再尝试分享")
                return@OnClickListener
            }
            // With a stored page URL P, id "12" and invite code "AB", this gives
            // "P?id=12&inviteCode=AB".
            val url = String.format(
                "%s?id=%s%sinviteCode=%s",
                SpUtil.decodeString("h5CustomPageUrl"),
                id,
                "&",
                SpUtil.decodeString("inviteCode")
            )
            showPopupWindow(url)
        })

        dataObserve()
    }

    private fun dataObserve() {
        // The skeleton is shown before the observers exist, so it covers the page during the whole
        // page → banner → list chain.
        initPreViewLayout()
        // A null page info leaves the title unchanged and requests no banner, so the list is never
        // requested in that round.
        viewModel.customPageInfo.observe(this) {
            if (it != null) {
                pageTitle = it.title
                pageDesc = it.description
                findViewById<TitleView>(R.id.titleView).setTitle(it.title)
                //初始化 banner
                viewModel.getCustomBanner(id)
            }
        }
        // The list request fires on every banner emission, including null, so the product list
        // loads even when there are no banners.
        viewModel.customBanner.observe(this) { it ->
            viewModel.getCustomList(id)
            if (it != null) {
                initBanner(it)
            }
        }
        viewModel.customList.observe(this) {
            // Hidden on every emission, null included, so a failed list load does not leave the
            // overlay in place.
            skeletonScreen?.hide()
            skeletonScreen = null
            if (it == null) return@observe


            // setList replaces the whole adapter data set, which keeps a pull-to-refresh from
            // duplicating items.
            mHomeBottomAdapter.setList(it)

        }

        viewModel.taoquan365LinkUrl.observe(this) {
            startActivity(Intent(this, WebActivity::class.java).apply {
                putExtra("url", it)
                putExtra("title", getString(R.string.app_name))
            })
        }

        // The emitted value is ignored; the URL is built from the stored token with its "bearer "
        // prefix removed ("bearer abc" becomes "abc") and the productId of the last click.
        viewModel.chengBaoWangLink.observe(this) { it ->
            val url = String.format(
                "%s?token=%s&productId=%s",
                "https://shop.example/h5/#/pages/ms99login/ms99login",
                SpUtil.decodeString("token").toString().replace("bearer ", ""),
                productId
            )

            startActivity(Intent(this, WebActivity::class.java).apply {
                putExtra("url", url)
                putExtra("title", getString(R.string.app_name))
            })
        }

        // jumpType 1 and 5 both go to startTaobaoApp with the type passed along, and 9 goes to
        // jumpToMeiTuan. Null, 4 and every other value open the URL in WebActivity.
        viewModel.avJumpUrl.observe(this) {
            if (it == null) return@observe
            when {
                jumpType == null -> {
                    startActivity(Intent(this, WebActivity::class.java).apply {
                        putExtra("url", it)
                        putExtra("title", getString(R.string.app_name))
                    })
                }
                jumpType == 1 -> {
                    viewModel.startTaobaoApp(this, it, jumpType!!)
                }
                jumpType == 5 -> {
                    viewModel.startTaobaoApp(this, it, jumpType!!)
                }
                jumpType == 4 -> {
                    startActivity(Intent(this, WebActivity::class.java).apply {
                        putExtra("url", it)
                        putExtra("title", getString(R.string.app_name))
                    })
                }
                jumpType == 9 -> {
                    //跳转到美团
                    viewModel.jumpToMeiTuan(this, it)
                }
                else -> {
                    startActivity(Intent(this, WebActivity::class.java).apply {
                        putExtra("url", it)
                        putExtra("title", getString(R.string.app_name))
                    })
                }
            }
        }

        // Only the exact text "true" leads to the login check; any other value, null included,
        // shows the login dialog with false.
        viewModel.taobaoStatus.observe(this) {
            when (it) {
                "true" -> {
                    val alibcLogin: AlibcLogin = AlibcLogin.getInstance()!!
                    if (alibcLogin.isLogin()) {
                        // The location is read from stored preferences, so it is whatever was
                        // saved last.
                        viewModel.getSortJumpUrl(
                            productId,
                            SpUtil.decodeDouble("latLocation"),
                            SpUtil.decodeDouble("lngLocation")
                        )

                    } else {
                        //淘宝没有登录
                        viewModel.showTaobaoLoginDialog(this, true)

                    }
                }
                else -> {
                    viewModel.showTaobaoLoginDialog(this, false)
                }
            }
        }

        viewModel.taobaoLoginSuccess.observe(this) {
            // Retries for the same productId after login; the result arrives through the avJumpUrl
            // observer.
            viewModel.getAvJumpUrl(
                productId,
                SpUtil.decodeDouble("latLocation"),
                SpUtil.decodeDouble("lngLocation")
            )
        }

        viewModel.h5Mark.observe(this) {
            startActivity(Intent(this, WebActivity::class.java).apply {
                // The value is wrapped in double quotes: jumpParam "P" and value "x" give
                // P?flag="x".
                putExtra("url", jumpParam + "?flag=\"" + it + "\"")
            })
        }

        viewModel.DFSInfo.observe(this) {
            // If the named package is installed, the value is opened as a URI in a new task;
            // otherwise a fixed download page is opened with ACTION_VIEW.
            if (AppUpdateUtil.isInstallApp(this, "com.pscrow.retail.powersh")) {
                val intent = Intent()
                intent.data = Uri.parse(it)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent);
                print("dfsUrl = $it")
            } else {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse("https://www.pgyer.com/DIj0")
                startActivity(intent)
            }
        }
        viewModel.sofoJumpInfo.observe(this) {
            // A null value or a blank mini program URL skips the jump.
            if (it?.soFoMiniProgramUrl.isNullOrBlank()) return@observe

            WeChatUtil.getInstance(this)
                .startToMiniProgram(it?.soFoMiniProgramId, it?.soFoMiniProgramUrl)
        }

        viewModel.dfsJumpInfo.observe(this) {
            if (it == null) return@observe
            // "2" opens the H5 URL in WebActivity. Any other value starts the mini program, but
            // only when its id is present.
            if (jumpParam == "2") {
                it.dfsH5Url?.let { url ->
                    val intent = Intent(this, WebActivity::class.java)
                    intent.putExtra("url", url)
                    startActivity(intent)
                }
            } else {
                it.dfsMiniProgramId?.let { _ ->
                    WeChatUtil.getInstance(this)
                        .startToMiniProgram(it?.dfsMiniProgramId, it?.dfsMiniProgramUrl)
                }
            }
        }

        viewModel.zhiJumpInfo.observe(this) {
            if (it == null) return@observe

            // Only "2" (web page) and "3" (mini program) navigate; other values do nothing.
            when (jumpParam) {
                "1" -> {
                }
                "2" -> {
                    it.zhiBookH5Url?.let { url ->
                        startActivity(Intent(this, WebActivity::class.java).apply {
                            putExtra("url", url)
                        })
                    }
                }
                "3" -> {
                    WeChatUtil.getInstance(this)
                        .startToMiniProgram(
                            it?.zhiBookMiniProgramId,
                            it?.zhiBookMiniProgramUrl
                        )
                }
            }
        }

        viewModel.baseConfig.observe(this) { it ->
            if (it == null) return@observe

            // Comparing with false means a null flag counts as open.
            if (it.youZanPreferredIsOpen == false) {
                ConfirmDialog.Builder(this).title("提示")
                    .message("优选系统维护中,暂停使用")
                    .setNegativeButtonVisible(false)
                    .setPositive {

                    }.build().show()
                return@observe
            }
            // These URLs must be stored before the login check, because its observer reads
            // "youzanAuthUrl" back from storage.
            SpUtil.encode("youzanShopUrl", it.youZanShopUrl)
            SpUtil.encode("youzanAuthUrl", it.youZanAuthorizationUrl)
            viewModel.youZanCheckLogin()
        }

        viewModel.youZanCheckLogin.observe(this) {
            // With 200 the stored auth flag becomes false and the authorization URL opens with the
            // item URL passed along. With 26003 the flag becomes true and the item URL opens
            // directly. Any other code only shows its message.
            when (it.code) {
                //未登录
                200 -> {
                    SpUtil.encode("youZanAuthIsSuccess", false)
                    val intent = Intent()
                    intent.setClass(this, YouZanActivity::class.java)
                    intent.putExtra("url", SpUtil.decodeString("youzanAuthUrl"))
                    intent.putExtra("youzanDetialUrl", jumpUrl)
                    startActivity(intent)
                }
                26003 -> {
                    SpUtil.encode("youZanAuthIsSuccess", true)
                    val intent = Intent()
                    intent.setClass(this, YouZanActivity::class.java)
                    intent.putExtra("url", jumpUrl)
                    startActivity(intent)
                }
                else -> {
                    toast(it.message)
                }
            }
        }

        viewModel.wphUrl.observe(this) {
            // Both the schema URL and the mobile URL are passed so jumpToWeiPinHui can choose
            // between them.
            viewModel.jumpToWeiPinHui(
                this,
                it.schemaUrl,
                it.mobileUrl
            )
        }


    }

    /**
     * Wires clicks on the ad banner pages and reacts to the ad being dismissed, using the list
     * that was passed in.
     */
    private fun bannerClick(bannerList: List<BannerAvBean>) {
        mBinding.adBanner.setOnPageClickListener { page, position ->
            if (bannerList[position].jumpType == null) return@setOnPageClickListener
            clickType =
                CLICK_BANNER
            productId = bannerList[position].id
            jumpType = bannerList[position].jumpType
            jumpParam = bannerList[position].jumpParameter

            // The empty string and the trailing true are passed unchanged for banner-originated
            // actions.
            viewModel.activeStartAction(
                this,
                jumpType!!,
                productId,
                "",
                jumpParam, true
            )
        }

        ShowAdManager.getInstance()
            .setOnBannerDislikeListener(object : ShowAdManager.BannerDislikeListener {
                override fun click(value: String) {
                    // When the ad is dismissed, the plain banner is shown if the list has more
                    // than one entry; otherwise the whole banner area is hidden. The ad banner and
                    // its indicator are hidden in both cases.
                    if (bannerList.size > 1) {
                        mBinding.banner.visibility = View.VISIBLE
                    } else {
                        mBinding.bannerLayout.visibility = View.GONE
                    }
                    mBinding.adBanner.visibility = View.GONE
                    mBinding.pivIndicator.visibility = View.GONE
                }
            })
    }

    private fun showPopupWindow(shareUrl: String) {
        // The share listeners are attached only when the dialog is first built, so they keep the
        // URL from that first call.
        if (detailDialog == null) {
            detailDialog = XPopup.Builder(this).asCustom(ShareDialog(this)) as ShareDialog
            detailDialog?.setShareToFriendListener { //分享给好友
                share(shareUrl, 0)
            }
            detailDialog?.setShareToFriendAreaListener { //分享到朋友圈
                share(shareUrl, 1)
            }
            detailDialog?.show()
        } else {
            detailDialog?.show()
        }
    }


    /**
     * sceen is the share target chosen in the dialog, 0 or 1.
     */
    private fun share(shareUrl: String, sceen: Int) {
        // Decoding and scaling the icon and starting the share run on a new thread, off the UI
        // thread.
        val thread = Thread {
            try {
                var bitmap = BitmapFactory.decodeResource(
                    this.resources,
                    R.mipmap.ic_launcher
                )
                // Scales the launcher icon to a 120×120 thumbnail for the share card.
                bitmap = Bitmap.createScaledBitmap(bitmap, 120, 120, true)
                WeChatUtil.getInstance(this)
                    .shareUrl(shareUrl, pageTitle, bitmap, pageDesc, sceen)
            } catch (ex: Exception) {

            }
        }
        thread.start()
    }

    private fun initPreViewLayout() {
        // Binds a shimmer skeleton over the refresh layout with a 2000 ms sweep at angle 0.
        skeletonScreen = Skeleton.bind(mBinding.refreshLayout)
            .load(R.layout.custom_page_skeleton)
            .duration(2000)
            .color(R.color.shimmer_color)
            .angle(0)
            .show()
    }

    private fun refreshListener() {

        setRefreshAnim(
            mBinding.refreshLayout,
            true
        )

        // Pull-to-refresh restarts the whole page → banner → list chain with the same id but does
        // not show the skeleton again.
        mBinding.refreshLayout.setOnRefreshListener {
            viewModel.getCustomPageInfo(this, id)
        }
    }

    /**
     * 初始化 recycleView
     */
    private fun initRecyclerView() {
        mHomeBottomAdapter = HomeAdapter()

        // Loads more automatically, but not while the first page does not fill the screen. The end
        // view is clickable.
        mHomeBottomAdapter.loadMoreModule.isAutoLoadMore = true
        mHomeBottomAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        mHomeBottomAdapter.loadMoreModule.enableLoadMoreEndClick = true
        mHomeBottomAdapter.setOnItemClickListener { adapter, view, position ->
            clickType =
                CLICK_LIST
            // The item is cast to Detail, so the adapter is expected to hold only Detail items.
            val bean = adapter.getItem(position) as Detail
            //中间列表点击
            productId = bean.id
            // A missing tbkProduct or url gives the text "null".
            taobaoUrl = bean.tbkProduct?.url.toString()
            jumpUrl = bean.jumpUrl.toString()
            detailInfo = bean
            viewModel.startAction(this, bean)
        }
        mBinding.rvGoodList.apply {
            // Two-column staggered grid, vertical.
            layoutManager =
                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

            adapter = mHomeBottomAdapter

        }
    }


    private fun initBanner(bannerList: List<BannerAvBean>) {
        // An empty list hides the banner and skips the ad request.
        if (bannerList.size == 0) {
            mBinding.banner.visibility = View.GONE
            return
        }
        val newBannerList: ArrayList<BannerAvBean> =
            ArrayList<BannerAvBean>()
        var appId: String = ""
        // Splits the list: ad entries get itemType 1 and give their parameter as appId, and all
        // other entries get itemType 0 and are copied. With several ad entries, appId keeps the
        // last one's parameter. For example, [A(3), Ad(24,"x"), B(7)] gives the plain list [A, B],
        // appId "x" and a full adapter of three items.
        bannerList.forEachIndexed { index, bean ->
            when (bean.jumpType) {
                // jumpType 24 is the ad slot; its parameter holds the ad id
                24 -> {
                    appId = bean.jumpParameter
                    bean.itemType = 1
                }
                else -> {
                    bean.itemType = 0
                    newBannerList.add(bean)
                }
            }

        }
        // The banner is first started with the plain list only.
        mBinding.banner.setDatas(newBannerList)
            .setIntercept(false)
            .addBannerLifecycleObserver(this)
            .start()
            .setIndicator(CircleIndicator(this))

        // The adapter is then replaced with one over the full list, ad entries included, which
        // waits for the ad view.
        val bannerMultipleAdapter = BannerMultipleAdapter(this, bannerList, null)
        mBinding.banner.setAdapter(bannerMultipleAdapter)
        mBinding.banner
            .setOnBannerListener(this)
            .start()

        // Requests a 320×120 ad for appId. On success the ad view goes into the adapter, and if
        // that throws, the adapter falls back to the plain list.
        ShowAdManager.getInstance()
            .showBannerAd(
                this, appId, 320f, 120f, object : ShowAdManager.BannerLoadListener {
                    override fun onSuccess(view: View) {
                        try {
                            bannerMultipleAdapter.setAdView(view)
                            bannerMultipleAdapter.notifyDataSetChanged()
                        } catch (e: Exception) {
                            bannerMultipleAdapter.setDatas(newBannerList)
                            bannerMultipleAdapter.notifyDataSetChanged()
                        }
                    }

                    override fun onFail() {
                        // With no plain entries left, the banner is hidden and the failure is
                        // reported to the view model.
                        if (newBannerList.isEmpty()) {
                            mBinding.banner.visibility = View.GONE
                            viewModel.adBannerLoadFail.value = true
                        } else {
                            // With plain entries left, the adapter shows only those.
                            bannerMultipleAdapter.setDatas(newBannerList)
                            bannerMultipleAdapter.notifyDataSetChanged()
                        }
                    }
                }, object : TTAdDislike.DislikeInteractionCallback {
                    // When the ad is dismissed, the banner is reset to the entries whose jumpType
                    // is not 24.
                    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                        val nowBannerList: ArrayList<BannerAvBean> =
                            ArrayList<BannerAvBean>()
                        newBannerList.forEach { bean ->
                            when (bean.jumpType) {
                                24 -> {
                                }
                                else -> {
                                    nowBannerList.add(bean)
                                }
                            }
                        }
                        mBinding.banner.setDatas(nowBannerList)

                    }

                    override fun onCancel() {
                    }

                    override fun onShow() {

                    }
                })
    }


    /**
     * Unlike bannerClick, this path takes productId from adId. A null data gives the text "null"
     * for productId and jumpParam.
     */
    override fun OnBannerClick(data: BannerAvBean?, position: Int) {
        clickType = CLICK_BANNER
        productId = data?.adId.toString()
        jumpType = data?.jumpType
        jumpParam = data?.jumpParameter.toString()
        // The fields are updated even when jumpType is null, but the action only starts when a
        // jumpType is present.
        data?.takeIf { it.jumpType != null }?.let {
            viewModel.activeStartAction(
                this,
                it.jumpType!!,
                productId,
                "",
                it.jumpParameter, true
            )
        }


    }

}
