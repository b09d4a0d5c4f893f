/*
 * Mine tab of the main screen. initView joins the host's view model, sets review-mode visibility,
 * fills two fixed entry grids, wires the clicks, and prefetches the guide image. Each onResume
 * shows the cached user, or the login prompt, then asks the view model to refresh. The observers
 * store the user fields in SpUtil and redraw the page. Pages open by class name with the cached
 * user and earnings as extras, so what they receive is whatever last arrived. showGuideWechat and
 * saveImage are public entry points for the guide dialog.
 */
package com.norbetia.mall.ui.me

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ClipboardUtils
import com.bumptech.glide.Glide
import com.dravevel.mvvm.utils.SpUtil
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.norbetia.mall.R
import com.norbetia.mall.app.MyApplication
import com.norbetia.mall.databinding.MeFragmentBinding
import com.norbetia.mall.network.entity.MsrpPriceInfo
import com.norbetia.mall.network.entity.UserInfo
import com.norbetia.mall.other.UMengUtil
import com.norbetia.mall.ui.MainActivity
import com.norbetia.mall.ui.MyFragment
import com.norbetia.mall.ui.dialog.ImageDialog
import com.norbetia.mall.ui.dialog.InvitedInfoDialog
import com.norbetia.mall.ui.home.HomeViewModel
import com.norbetia.mall.ui.me.bean.MineCenterBean
import com.norbetia.mall.utils.BitmapStringUtils
import com.norbetia.mall.utils.PermissionUtils

/**
 * Mine tab: the user's head, invite code and VIP state, earnings, order shortcuts, the entry grid
 * and the service list. Shares MainActivity's view model, which loads the user info on start.
 */
class MineFragment : MyFragment<HomeViewModel, MeFragmentBinding>() {

    /** The dialog showing a scanned inviter, or the error of the scan. */
    var inviteDialog: InvitedInfoDialog? = null

    /** The invite code read by the scanner, bound when the dialog is confirmed. */
    var inviteCodeFromScan = ""

    /** The last user info, passed to the share and VIP pages. */
    var userInfoWithInviteCode: UserInfo? = null
        /**
         * Only the user-info observer writes this; start() passes it on, and it may still be null.
         */
        private set

    /**
     * The latest earnings result, passed to the pages that start() opens; it may be null.
     */
    private var msrpPriceInfo: MsrpPriceInfo? = null

    private val centerAdapter by lazy(centerAdapterInitializer)
    private val myServiceAdapter by lazy(myServiceAdapterInitializer)
    /**
     * Both flags are compared with == true or != true throughout, so a null value reads as off.
     */
    private val isAppExamModel by lazy(isAppExamModelInitializer)
    private val isOpenVip by lazy(isOpenVipInitializer)

    companion object {
        fun newInstance(): MineFragment {
            return MineFragment()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Runs first, so the list and click setup below use the shared view model.
        shareViewModel()
        // Review mode hides the earnings, orders and VIP parts.
        mBinding.examLayout.visibility = if (isAppExamModel == true) View.VISIBLE else View.GONE
        mBinding.notExamLayout.visibility = if (isAppExamModel == true) View.GONE else View.VISIBLE
        // VIP shows only when it is open and the app is not in review mode.
        mBinding.vipLayout.visibility = if (isOpenVip == true && isAppExamModel != true) View.VISIBLE else View.GONE
        initList()
        clickListener()
        // The guide image is fetched early so the guide dialog shows it at once.
        val guideUrl = SpUtil.decodeString("weChatPublicFollowTipsImage")
        if (!guideUrl.isNullOrBlank()) {
            Glide.with(this).asBitmap().load(guideUrl).into(IgnoredBitmapTarget())
        }
    }

    override fun onResume() {
        super.onResume()
        // Until the first result arrives, userInfoWithInviteCode is null, so even a logged-in user
        // sees the login prompt briefly.
        showUserInfo(if (isLogin()) userInfoWithInviteCode else null)
        if (isLogin()) {
            viewModel.loadUserInfoForMinePage()
            // Earnings and points are not requested in review mode, where their views are hidden.
            if (isAppExamModel != true) {
                viewModel.getMsrpPriceInfo()
                viewModel.loadYouzanIntegral()
            }
        }
    }

    override fun observeData() {
        viewModel.userInfoForMinePage.observe(viewLifecycleOwner) {
            // A null result is ignored, so the page keeps the last user shown.
            if (it == null) return@observe
            userInfoWithInviteCode = it
            // Copied to SpUtil for other pages; the nullable flags are stored as false when
            // missing.
            SpUtil.encode("headUrl", it.avatarUrl)
            SpUtil.encode("nickName", it.name)
            SpUtil.encode("sex", it.sex?.toString())
            SpUtil.encode("inviteCode", it.inviteCode)
            SpUtil.encode("vipStatus", it.isVip == true)
            SpUtil.encode("isLastYouZanVip", it.isLastYouZanVip == true)
            SpUtil.encode("userIsFollowWechat", it.isWeChatPublic == true)
            // Checked again so that a result arriving after logout does not redraw the user's
            // part.
            if (isLogin()) showUserInfo(it)
        }
        viewModel.userMsrpPriceInfo.observe(viewLifecycleOwner) {
            msrpPriceInfo = it
            // A null result clears the three earnings texts.
            mBinding.tvIncome.text = it?.waitBalancePrice
            mBinding.tvTotalMSRP.text = it?.cumulativeBalancePrice
            mBinding.tvWithdrawal.text = it?.balancePrice
        }
        viewModel.youzanIntegral.observe(viewLifecycleOwner) {
            mBinding.tvIntegral.text = it ?: "0"
        }
        viewModel.inviteInfo.observe(viewLifecycleOwner, InviteInfoObserver(this))
        viewModel.bindInviteCodeStatus.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            // The dialog closes whether the bind succeeded or not. Success reloads the user so the
            // new inviter shows.
            inviteDialog?.dismiss()
            toast(if (it.isSuccess) getString(R.string.bind_successfully) else it.message)
            if (it.isSuccess) viewModel.loadUserInfoForMinePage()
        }
        viewModel.shareImagesList.observe(viewLifecycleOwner, ShareBannerObserver(this))
    }

    /**
     * A null user shows the login prompt instead of the user's part.
     */
    private fun showUserInfo(user: UserInfo?) {
        mBinding.tvLogin.visibility = if (user == null) View.VISIBLE else View.GONE
        mBinding.infoLayout.visibility = if (user == null) View.GONE else View.VISIBLE
        mBinding.inviteCodeLayout.visibility = if (user == null) View.GONE else View.VISIBLE
        if (user == null) {
            mBinding.imgHead.setImageResource(R.drawable.icon_mine_head_default)
            return
        }
        Glide.with(this).load(user.avatarUrl).placeholder(R.drawable.icon_mine_head_placeholder)
            .error(R.drawable.icon_mine_head_default).into(mBinding.imgHead)
        mBinding.tvUserName.text = user.name
        mBinding.tvInviteCode.text = user.inviteCode
        mBinding.tvParentInviteName.text = user.parentName ?: ""
        mBinding.tvVipStatus.text = if (user.isVip == true) "VIP" else "普通会员"
        mBinding.tvVipTip.text = if (user.isVip == true) user.memberRankEndTime ?: "" else "升级VIP享更多权益"
        mBinding.btnVip.visibility = if (user.isVip == true) View.GONE else View.VISIBLE
    }

    private fun initList() {
        mBinding.rvMineCenter.layoutManager = GridLayoutManager(requireContext(), 4)
        mBinding.rvMineCenter.adapter = centerAdapter
        centerAdapter.setList(
            listOf(
                MineCenterBean(R.drawable.icon_tabbar_mine_default, "我的粉丝"),
                MineCenterBean(R.drawable.icon_mine_vip, "邀请好友"),
                MineCenterBean(R.drawable.icon_home_menu_placeholder, "实名认证"),
                MineCenterBean(R.drawable.icon_mine_msrp_alipay, "提现账户")
            )
        )
        // Positions follow the order of the list above, so reordering the list means changing this
        // when as well. Login is checked before any entry acts.
        centerAdapter.setOnItemClickListener { _, _, position ->
            if (!checkLogin()) return@setOnItemClickListener
            when (position) {
                0 -> start("com.norbetia.mall.ui.me.fans.FansActivity", UMengUtil.MINE_FANS)
                1 -> {
                    UMengUtil.record(requireContext(), UMengUtil.MINE_SHARE, null)
                    // Invite friends loads the share images; ShareBannerObserver handles the
                    // result.
                    viewModel.getShareImages()
                }
                2 -> start("com.norbetia.mall.ui.me.identity.IdentityActivity", UMengUtil.MINE_IDENTITY)
                3 -> start("com.norbetia.mall.ui.me.msrp.WithdrawalAccountActivity", UMengUtil.MINE_WITHDRAWAL_ACCOUNT)
            }
        }
        mBinding.rvMineService.layoutManager = GridLayoutManager(requireContext(), 4)
        mBinding.rvMineService.adapter = myServiceAdapter
        myServiceAdapter.setList(
            listOf(
                MineCenterBean(R.drawable.icon_tabbar_detail_favorite_default, if (isAppExamModel == true) "购物车" else "我的收藏"),
                MineCenterBean(R.drawable.icon_home_menu_placeholder, "鉴客圈")
            )
        )
        myServiceAdapter.setOnItemClickListener { _, _, position ->
            if (!checkLogin()) return@setOnItemClickListener
            when (position) {
                0 -> start("com.norbetia.mall.ui.me.CollectionActivity", UMengUtil.MINE_SYSTEM_SERVICE)
                1 -> start("com.norbetia.mall.ui.me.circle.CircleActivity", UMengUtil.MINE_SYSTEM_SERVICE)
            }
        }
    }

    private fun clickListener() {
        // The result of checkLogin is not used here.
        mBinding.tvLogin.setOnClickListener { checkLogin() }
        mBinding.imgHead.setOnClickListener {
            if (checkLogin()) start("com.norbetia.mall.ui.me.UserInfoActivity", UMengUtil.MINE_USER_INFO)
        }
        mBinding.imgSetting.setOnClickListener {
            if (checkLogin()) start("com.norbetia.mall.ui.me.UserInfoActivity", UMengUtil.MINE_USER_INFO)
        }
        mBinding.imgScan.setOnClickListener {
            UMengUtil.record(requireContext(), UMengUtil.MINE_SCAN, null)
            if (!checkLogin()) return@setOnClickListener
            // The scan is recorded before the login check, so taps while logged out are counted
            // too. ScanPermissionCallback receives the permission result.
            XXPermissions.with(requireContext()).permission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            ).request(ScanPermissionCallback(this))
        }
        mBinding.tvCopy.setOnClickListener {
            UMengUtil.record(requireContext(), UMengUtil.MINE_COPY_BTN, null)
            // Copies the code currently on screen, which is the last user info's code.
            ClipboardUtils.copyText(mBinding.tvInviteCode.text)
            toast("复制成功")
        }
        mBinding.iconShare.setOnClickListener {
            UMengUtil.record(requireContext(), UMengUtil.MINE_SHARE, null)
            if (checkLogin()) viewModel.getShareImages()
        }
        mBinding.btnVip.setOnClickListener {
            if (checkLogin()) start("com.norbetia.mall.ui.vip.UpgradeVipActivity", UMengUtil.MINE_TO_UPGRADE)
        }
        mBinding.vipLayout.setOnClickListener {
            if (checkLogin()) start("com.norbetia.mall.ui.vip.VipActivity", UMengUtil.MINE_VIP_CENTER)
        }
        mBinding.msrpLayout.setOnClickListener {
            if (checkLogin()) start("com.norbetia.mall.ui.me.msrp.MyMsrpActivity", UMengUtil.MINE_PROFIT)
        }
        mBinding.imgYouzanSign.setOnClickListener {
            // Both Youzan entries need the host activity to be MainActivity.
            if (checkLogin()) (activity as MainActivity).startToYouzan(SpUtil.decodeString("youzanMiniSignUrl"))
        }
        mBinding.tvIntegral.setOnClickListener {
            if (checkLogin()) (activity as MainActivity).startToYouzan(SpUtil.decodeString("integral"))
        }
        // Order shortcuts: type 1 my orders, 2 fans' orders; status empty (all), 1 paid, 5 settled, 3 invalid.
        mBinding.myOrderLayout.setOnClickListener { startOrder("1", "") }
        mBinding.tvMyOrderAll.setOnClickListener { startOrder("1", "") }
        mBinding.tvMyOrderPaid.setOnClickListener { startOrder("1", "1") }
        mBinding.tvMyOrderSettled.setOnClickListener { startOrder("1", "5") }
        mBinding.tvMyOrderInvalid.setOnClickListener { startOrder("1", "3") }
        mBinding.tvFansOrderAll.setOnClickListener { startOrder("2", "") }
        mBinding.tvFansOrderPaid.setOnClickListener { startOrder("2", "1") }
        mBinding.tvFansOrderSettled.setOnClickListener { startOrder("2", "5") }
        mBinding.tvFansOrderInvalid.setOnClickListener { startOrder("2", "3") }
    }

    /**
     * Opens a page of the Mine area by class name, with the source the page records.
     */
    private fun start(className: String, sourceId: String) {
        // Records the source, then opens the page. The user and earnings extras are null when not
        // loaded yet.
        UMengUtil.record(requireContext(), sourceId, null)
        startActivity(
            Intent().setClassName(requireContext(), className)
                .putExtra("userInfo", userInfoWithInviteCode)
                .putExtra("msrpInfo", msrpPriceInfo)
                .putExtra("sourcePage", UMengUtil.MINE)
                .putExtra("sourceId", sourceId)
        )
    }

    private fun startOrder(type: String, status: String) {
        // The login check lives here, so each order shortcut above does not repeat it.
        if (!checkLogin()) return
        UMengUtil.record(requireContext(), UMengUtil.MINE_ORDER, null)
        startActivity(
            Intent().setClassName(requireContext(), "com.norbetia.mall.ui.orderdetail.OrderDetailActivity")
                .putExtra("type", type)
                .putExtra("intentStatus", status)
                .putExtra("sourcePage", UMengUtil.MINE)
                .putExtra("sourceId", UMengUtil.MINE_ORDER)
        )
    }

    /**
     * The page goes back to its top when the Mine tab is tapped.
     */
    fun pageScrollToTop() {
        mBinding.scrollView.scrollTo(0, 0)
    }

    /**
     * Shows the official-account guide image: only to a user who does not follow the account,
     * once per run from this page, never in review mode; status 0 never, 1 first time only, 2
     * every time (and then it can't be dismissed).
     */
    fun showGuideWechat() {
        // A missing value also returns here, so the guide shows only when the stored follow flag
        // is explicitly false; the review flag below works the same way.
        if (SpUtil.decodeBoolean("userIsFollowWechat") != false) return
        // The flag is cleared below after a status-1 show, so later calls in this run skip.
        if (!MyApplication.guideDialogFromMine) return
        if (SpUtil.decodeBoolean("appExamModel") != false) return
        val url = SpUtil.decodeString("weChatPublicFollowTipsImage")
        val show = SpUtil.decodeInt("weChatPublicFollowTipsMyJumpStatus")
        // Every status other than 0 and 1 is shown like status 2: it is not dismissable and does
        // not clear the flag.
        if (show == 0) return
        val dialog = ImageDialog(requireActivity(), url, (show == 1))
        XPopup.Builder(requireContext()).dismissOnBackPressed(show == 1)
            .dismissOnTouchOutside(show == 1)
            .asCustom(dialog).toggle()
        // Set once shown, when the dialog's views exist.
        dialog.imageView.setOnLongClickListener(SaveGuideImageLongClickListener(this))
        if (show == 1) {
            // Only status 1 clears the flag; status 2 shows again on every call.
            MyApplication.guideDialogFromMine = false
        }
    }

    /**
     * Saves the guide image to the album once storage may be written.
     */
    fun saveImage() {
        PermissionUtils.getStoragePermissions(requireActivity(), object : PermissionUtils.PermissionCallback {
            override fun success() {
                // The URL is read again once permission is granted; a blank URL saves nothing.
                val url = SpUtil.decodeString("weChatPublicFollowTipsImage")
                if (url.isNullOrBlank()) return
                BitmapStringUtils.getBitmapFromUrlAndSave(requireContext(), url)
            }

            // A denied permission does nothing.
            override fun fail() {
            }
        })
    }
}
