/*
 * Hosts the main screen: a bottom navigation bar whose pages are chosen from saved switches,
 * either the trade-mode set (home, sort, cart, mine) or the normal set, where the preferred and
 * local-life tabs are optional. Startup is split between onCreate and initView. onCreate sets the
 * status bar, schedules the phone-permission prompt, registers the home-data observers and the
 * login-refresh receiver. initView builds the fragments, tab texts and bar, and requests user and
 * VIP data. The fragments list, tab texts and icon arrays are index-aligned, so the tab positions
 * used in the click handlers and in changeTab depend on which optional tabs exist. EventBus events
 * and one broadcast switch tabs, change the language, close the screen or reload user data.
 */
package com.norbetia.mall.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.dravevel.mvvm.utils.SpUtil
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity_T
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity_T
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Landscape_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity
import com.google.android.material.snackbar.Snackbar
import com.hjq.language.MultiLanguages
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.norbetia.mall.R
import com.norbetia.mall.app.MyApplication
import com.norbetia.mall.databinding.ActivityMainBinding
import com.norbetia.mall.event.ChangeLanguageEvent
import com.norbetia.mall.event.ChangePage
import com.norbetia.mall.event.FinishPageEvent
import com.norbetia.mall.event.SendMessageEvent
import com.norbetia.mall.network.entity.AppConfig
import com.norbetia.mall.network.entity.CbwVipInfoBean
import com.norbetia.mall.network.entity.VersionBean
import com.norbetia.mall.ui.dialog.CbwVipDialog
import com.norbetia.mall.ui.dialog.ConferDialog
import com.norbetia.mall.ui.dialog.UpdateVersionDialog
import com.norbetia.mall.ui.home.HomeFragment
import com.norbetia.mall.ui.home.HomeViewModel
import com.norbetia.mall.ui.life.LifeFragment
import com.norbetia.mall.ui.login.LoginActivity
import com.norbetia.mall.ui.me.MineFragment
import com.norbetia.mall.ui.navigation.NewNavigationFragment
import com.norbetia.mall.ui.navigation.ShopCarFragment
import com.norbetia.mall.ui.navigation.TabSortFragment
import com.norbetia.mall.ui.preferred.PreferredFragment
import com.norbetia.mall.ui.preferred.YouZanActivity
import com.norbetia.mall.utils.AppUpdateUtil
import com.norbetia.mall.utils.CountryCodeUtil
import com.norbetia.mall.utils.PermissionUtils
import com.norbetia.mall.utils.ScreenListener
import com.norbetia.mall.utils.TimeUtils
import com.norbetia.mall.utils.VersionUtils
import com.norbetia.mall.utils.WeChatUtil
import com.norbetia.mall.widget.ConfirmDialog
import com.norbetia.mall.widget.MyEasyNavigationBar
import com.norbetia.mall.widget.anim.Anim
import com.ss.android.downloadlib.activity.JumpKllkActivity
import com.ss.android.downloadlib.activity.TTDelegateActivity
import com.ss.android.downloadlib.addownload.compliance.AppDetailInfoActivity
import com.ss.android.downloadlib.addownload.compliance.AppPrivacyPolicyActivity
import com.ss.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity
import com.ss.android.socialbase.appdownloader.view.JumpUnknownSourceActivity
import com.umeng.analytics.MobclickAgent

import java.util.ArrayList

import me.jessyan.autosize.AutoSizeConfig

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Every LiveData observer below is registered with this activity as its lifecycle owner, so it
 * stops delivering when the activity is destroyed.
 */
class MainActivity : MyActivity<HomeViewModel, ActivityMainBinding>() {
    /**
     * Pages in tab order, filled once by addFragment and handed to the navigation bar. Its indices
     * must match tabText and the icon arrays used for the same mode.
     */
    private val fragments = ArrayList<Fragment>()
    /**
     * Mirrors the saved phone_state flag, read when the delayed permission prompt runs; true means
     * the prompt was already answered.
     */
    var isPhone = false
    /**
     * Assigned by addTabText before the bar is built; as a lateinit property, reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var tabText: Array<String>

    /**
     * Kept in a field so the download callbacks can mark this same dialog complete or dismiss it
     * after it was shown.
     */
    var updateDialog: UpdateVersionDialog? = null

    /**
     * Held so the sync callback created inside the dialog can dismiss the same instance.
     */
    private var cbwInfoDialog: CbwVipDialog? = null

    /**
     * Shop URL from the base config. It is set before youZanCheckLogin is requested, and it is the
     * page opened when that check returns code 26003.
     */
    private var youZanJumpUrl: String? = null

    /**
     * 导航页面
     */
    private var navigationFragment: NewNavigationFragment? = null

    /**
     * 登录后刷新数据
     */
    private var refreshReceiver: Refresh? = null
    private var screenListener: ScreenListener? = null

    // 导航栏灰色主题
    private var grayTheme: Boolean? = false




    /**
     * 是否开启有赞商城
     */
    private var youZanIsOpen = SpUtil.decodeBoolean("youZanPreferredIsOpen")

    /**
     * 是否为交易模式
     */
    private var isAppExamModel = SpUtil.decodeBoolean("appExamModel")

    /**
     * 开启美团本地生活
     */
    private var isOpenLocalLife = SpUtil.decodeBoolean("isOpenMeiGroupLocalLife")


    /**
     * 正常模式下导航栏图标
     */
    private var normalIcon = intArrayOf(
        R.drawable.icon_tabbar_home_default, R.drawable.icon_tabbar_preferred_default, R.drawable.icon_tabbar_life_default,
        R.drawable.icon_tabbar_privilege_default, R.drawable.icon_tabbar_mine_default
    )

    /**
     * 正常模式下导航栏图标
     */
    private var selectIcon = intArrayOf(
        R.drawable.icon_tabbar_home_selected, R.drawable.icon_tabbar_preferred_selected, R.drawable.icon_tabbar_life_selected,
        R.drawable.icon_tabbar_privilege_selected, R.drawable.icon_tabbar_mine_selected
    )

    /**
     * 交易模式下导航栏图标
     */
    private val cbwNormalIcon =
        intArrayOf(
            R.drawable.icon_tabbar_home_default, R.drawable.icon_tabbar_sort_default,
            R.drawable.icon_tabbar_cart_default, R.drawable.icon_tabbar_mine_default
        )

    /**
     * 交易模式下导航栏图标
     */
    private val cbwSelectIcon =
        intArrayOf(
            R.drawable.icon_tabbar_home_selected, R.drawable.icon_tabbar_sort_selected
            , R.drawable.icon_tabbar_cart_selected, R.drawable.icon_tabbar_mine_selected
        )

    /**
     * The only permission phonePermission asks for.
     */
    val permissions = arrayOf("android.permission.READ_PHONE_STATE")

    /**
     * Returns false; onCreate sets the status-bar colour itself through BarUtils.
     */
    override fun isStatusBarEnabled(): Boolean {
        return false
    }

    @SuppressLint("HardwareIds")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置状态栏颜色
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.transparent))
        // The prompt is posted with a delay, so calling it this early still shows it after the
        // screen is up.
        showPermissionDialog()
        getHomePageData()

        // 注册广播接收器
        refreshReceiver = Refresh()
        // Registered here and unregistered in onDestroy. The receiver reloads user and VIP info
        // whenever an Intent with action refreshDataAfterLogin is broadcast.
        registerReceiver(refreshReceiver, IntentFilter("refreshDataAfterLogin"))
    }

    /**
     * 动态权限弹窗
     */
    private fun showPermissionDialog() {
        // Reads the flag only after 1500 ms. Both buttons write phone_state, so the prompt is not
        // shown again once answered. Either way getGoodList ends up true, so goods load with or
        // without the permission.
        mBinding.titleView.postDelayed({
            isPhone = SpUtil.decodeBoolean("phone_state")?:false
            if (!isPhone) {
                ConferDialog.Builder(this)
                    .message("温馨提示：向您推荐商品和统计分析将会提供“设备信息”给淘宝、京东、友盟，需要“电话”权限，请允许授权")
                    .setNegativeButtonVisible(true)
                    .setNegative {
                        // Declining still records the answer and signals the goods load, without
                        // device info.
                        SpUtil.encode("phone_state", true)
                        viewModel.getGoodList.value = true
                    }
                    .setPositive { phonePermission() }
                    .build().show()
            }
        }, 1500)
    }

    /**
     * Order matters: addFragment and addTabText must run before the bar is built, because the
     * builder reads fragments and tabText.
     */
    override fun initView(savedInstanceState: Bundle?) {
        addFragment()
        addTabText()
        //设置自动切换默认国家
        setCountryCode()

        //初始化导航栏
        if (isAppExamModel == true) {
            // Trade mode uses the fixed four-entry icon arrays. Normal mode first trims normalIcon
            // and selectIcon to the enabled tabs.
            initNavigationBarInExamModel()
        } else {
            initNavigationBar()
        }
        // Registers the observers for the profile and VIP results; those requests are sent just
        // below, and only for logged-in users.
        dataListener()
        //获取我的页面数据
        if (isLogin()) {
            viewModel.loadUserInfoForMinePage()
            //获取购卡网信息
            viewModel.getCbwVipInfo()
        }

        // Excludes the ad and download SDK activities from AutoSize screen adaptation. The list
        // lives on the AutoSizeConfig singleton, so it applies app-wide.
        autoSizeConfig()
    }

    private fun dataListener() {
        // Each profile result first re-checks the daily check-in popup. It then shows the
        // authorization dialog unless the config value msOptimizationMobileAuthorization is 0 or
        // the user already has isYouZanAuth true.
        viewModel.userInfoForMinePage.observe(this) {
            showYouzanDialog()
            // 配置关闭授权或用户已授权时，不弹出授权弹窗
            val authorization = SpUtil.decodeConfig().msOptimizationMobileAuthorization
            if (authorization == 0 || it.isYouZanAuth == true) {
                return@observe
            }
            viewModel.showYouzanAuthDialog(this)
        }
        //购卡网信息
        viewModel.cbwVipInfoList.observe(this){
            // A null or empty VIP list shows nothing.
            if (it.isNullOrEmpty())return@observe
            showCbwVipDialog(it)
        }
    }

    private fun autoSizeConfig() {
        AutoSizeConfig.getInstance()
            .getExternalAdaptManager()
            .addCancelAdaptOfActivity(Stub_Activity::class.java) //不需要适配的 Activity
            .addCancelAdaptOfActivity(Stub_SingleTask_Activity::class.java)
            .addCancelAdaptOfActivity(Stub_SingleTask_Activity::class.java)
            .addCancelAdaptOfActivity(Stub_SingleTask_Activity_T::class.java)
            .addCancelAdaptOfActivity(Stub_Standard_Activity::class.java)
            .addCancelAdaptOfActivity(Stub_Standard_Activity_T::class.java)
            .addCancelAdaptOfActivity(Stub_Standard_Landscape_Activity::class.java)
            .addCancelAdaptOfActivity(Stub_Standard_Portrait_Activity::class.java)
            .addCancelAdaptOfActivity(AppPrivacyPolicyActivity::class.java)
            .addCancelAdaptOfActivity(AppDetailInfoActivity::class.java)
            .addCancelAdaptOfActivity(TTDelegateActivity::class.java)
            .addCancelAdaptOfActivity(JumpKllkActivity::class.java)
            .addCancelAdaptOfActivity(DownloadTaskDeleteActivity::class.java)
            .addCancelAdaptOfActivity(JumpUnknownSourceActivity::class.java)
    }

    /**
     * 获取首页基础数据
     */
    private fun getHomePageData() {
        //获取搜索配置
        viewModel.searchConfig()
        // Copies each search-config switch into SpUtil for other screens. Several keys differ from
        // the field names: isOpenCBW holds isOpenCpMall and platformSort holds sortAll. Readers
        // must use the key names.
        viewModel.searchConfig.observe(this) {
            SpUtil.encode("buttonRows", it.buttonRows)
            SpUtil.encode("isOpen365", it.isOpen365)
            SpUtil.encode("isOpenCBW", it.isOpenCpMall)
            SpUtil.encode("isOpenJD", it.isOpenJd)
            SpUtil.encode("isOpenYOUZAN", it.isOpenYouZan)
            SpUtil.encode("isOpenWph", it.isOpenVipShop)
            SpUtil.encode("isOpenPDD", it.isOpenPdd)
            SpUtil.encode("isOpenTB", it.isOpenTbk)
            SpUtil.encode("isOpenRankTask", it.isOpenRankTask)
            SpUtil.encode("isOpenVipRecharge", it.isOpenVipRecharge)
            SpUtil.encode("weChatPayFirstUrl", it.weChatPayFirstUrl)
            SpUtil.encode("platformSort", it.sortAll)
            SpUtil.encode("memberUpgradeUrl", it.memberUpgradeUrl)
        }
        //更新app
        val versionBean = intent?.getSerializableExtra("appVersionInfo") as VersionBean?
        if (versionBean != null) {
            // Version info arrives as an intent extra. Without it, neither the update check nor
            // the city-list request runs.
            updateVersion(versionBean)
            //获取城市列表
            getCityData()
        }

        // A null config is ignored. When the preferred shop is switched off, a notice is shown and
        // confirming it returns to the home tab. Otherwise the shop and authorization URLs are
        // saved before the login check, which relies on youZanJumpUrl being set first.
        viewModel.baseConfig.observe(this) {
            if (it == null) {
                return@observe
            }
            // 屏蔽有赞
            if (it.youZanPreferredIsOpen == false) {
                // 有赞关闭提示框
                ConfirmDialog.Builder(this).title("提示").message("优选系统维护中,暂停使用").setNegativeButtonVisible(false).setPositive {
                    selectPage(0)
                }.build().show()
                return@observe
            }
            //保存基本参数
            SpUtil.encode("youzanShopUrl", it.youZanShopUrl)
            youZanJumpUrl = it.youZanShopUrl
            SpUtil.encode("youzanAuthUrl", it.youZanAuthorizationUrl)
            viewModel.youZanCheckLogin()
        }
        // 查询是否关联有赞
        viewModel.youZanCheckLogin.observe(this) {
            // Code 200 means not yet authorized, so the saved authorization URL opens. Code 26003
            // means authorized, so the shop URL opens. Any other code only shows its message.
            // Returning from either page selects the home tab.
            if (it.code == 200) {
                // 未授权
                SpUtil.encode("youZanAuthIsSuccess", false)
                val intent = Intent()
                intent.setClass(this, YouZanActivity::class.java)
                intent.putExtra("url", SpUtil.decodeString("youzanAuthUrl"))
                startActivityForResult(intent) { _, _ ->
                    selectPage(0)
                }
            } else if (it.code == 26003) {
                SpUtil.encode("youZanAuthIsSuccess", true)
                val intent = Intent()
                intent.setClass(this, YouZanActivity::class.java)
                intent.putExtra("url", youZanJumpUrl)
                startActivityForResult(intent) { _, _ ->
                    selectPage(0)
                }
            } else {
                toast(it.message)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the receiver registered in onCreate; the null check skips it if registration
        // never happened.
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver)
        }
        if (screenListener != null) {
            screenListener!!.unregisterListener()
        }
    }

    /**
     * 查询有赞签到状态
     */
    fun showYouzanDialog() {
        // Runs only for logged-in users whose isOpenYouZanSignIn flag is not false, and is skipped
        // when today's date is already stored for this phone.
        if (!isLogin()) return
        val config = SpUtil.decodeParcelable("config", AppConfig::class.java)
        if (SpUtil.decodeBoolean("isOpenYouZanSignIn") == false) return
        val phone = SpUtil.decodeString("userMobile")
        // The last popup date is stored under a key that includes the phone number, so each
        // account keeps its own day.
        var date = SpUtil.decodeString("youzanDialogTime,$phone")
        //判断是否于当天签到
        if (!date.isNullOrBlank()) {
            // The split is applied to the key text itself, so phoneTime[1] is the saved phone
            // whenever it has no comma. The request is skipped when the stored value equals
            // today's TimeUtils.formatDate result.
            if ("youzanDialogTime,$phone".contains(",")) {
                val phoneTime = "youzanDialogTime,$phone".split(",")
                if (phoneTime.isNotEmpty()) {
                    val formatDate = TimeUtils.formatDate(System.currentTimeMillis())
                    if (phone == phoneTime[1] && date == formatDate) {
                        return
                    }
                }
            }
        }
        // Otherwise the check-in status is requested with the saved sign-in URL.
        viewModel.getYouzanSignStatus(this, SpUtil.decodeString("youZanSignInUrl"))
    }

    /**
     * 显示购卡网VIP会员信息
     */
    private fun showCbwVipDialog(vipInfoList:List<CbwVipInfoBean>){
        // The dialog's callback syncs the VIP info and dismisses this dialog when the sync reports
        // back; toggle then shows it through XPopup.
        cbwInfoDialog = CbwVipDialog(
            this,
            vipInfoList
        ) {
            //同步购卡网VIP会员信息
            viewModel.syncCbwInfo {
                cbwInfoDialog?.dismiss()
            }
        }
        XPopup.Builder(this).offsetX(0)
            .asCustom(cbwInfoDialog).toggle()
    }

    /**
     * Builds pages in tab order. Trade mode gives home, sort, cart, mine. Normal mode gives home,
     * optional preferred, optional local life, navigation, mine. The navigation page receives the
     * current selectedId.
     */
    private fun addFragment() {
        fragments.add(HomeFragment.newInstance())
        if (isAppExamModel == true) {
            fragments.add(TabSortFragment.newInstance())
            fragments.add(ShopCarFragment.newInstance())
        } else {
            if (youZanIsOpen == true) fragments.add(PreferredFragment.newInstance())
            if (isOpenLocalLife == true)  fragments.add(LifeFragment.newInstance())
            navigationFragment = NewNavigationFragment.newInstance(selectedId)
            fragments.add(navigationFragment!!)
        }
        fragments.add(MineFragment.newInstance())
    }

    /**
     * 根据导航栏有无有赞商城的按钮添加文字
     */
    private fun addTabText() {
        // Titles follow the same order as addFragment. For example, preferred on and local life
        // off gives home, preferred, privilege, mine: four titles for four pages.
        if (isAppExamModel == true) {
            tabText = arrayOf(getString(R.string.home), getString(R.string.sort), getString(R.string.shop_car), getString(R.string.str_mine))
        } else {
            if (youZanIsOpen == false && isOpenLocalLife == false) {
                tabText = arrayOf(getString(R.string.home), getString(R.string.privilege), getString(R.string.str_mine))
            } else if (youZanIsOpen == true && isOpenLocalLife == false) {
                tabText = arrayOf(getString(R.string.home), getString(R.string.preferred), getString(R.string.privilege), getString(R.string.str_mine))
            }else if (youZanIsOpen == false && isOpenLocalLife == true){
                tabText = arrayOf(getString(R.string.home), getString(R.string.local_life), getString(R.string.privilege), getString(R.string.str_mine))
            } else {
                tabText = arrayOf(getString(R.string.home), getString(R.string.preferred), getString(R.string.local_life), getString(R.string.privilege), getString(R.string.str_mine))
            }
        }
    }

    /**
     * 初始化底部导航栏
     */
    private fun initNavigationBar() {
        // 删除有赞及本地生活入口与图标
        if (youZanIsOpen == false && isOpenLocalLife == false) {
            // normalIcon and selectIcon start with five entries: home, preferred, life, privilege,
            // mine. With both optional tabs off, removing index 1 twice drops preferred and then
            // life, which has moved to index 1, leaving home, privilege, mine. Index 2 removes
            // only life, and a single index 1 removes only preferred.
            deleteItem(1)
            deleteItem(1)
        } else if (youZanIsOpen == true && isOpenLocalLife == false) { // 删除美团
            deleteItem(2)
        } else if (youZanIsOpen == false && isOpenLocalLife == true){ //删除有赞
            deleteItem(1)
        }
        mBinding.navigationBar
            .titleItems(tabText)
            .normalIconItems(normalIcon)
            .selectIconItems(selectIcon)
            .fragmentList(fragments)
            .anim(Anim.CustomAnim)
            .setOnTabClickListener(object : MyEasyNavigationBar.OnTabClickListener {
                override fun onTabSelectEvent(view: View?, position: Int): Boolean {
                    // Selecting home applies the gray filter to the home tab again; any other tab
                    // sets the bar's own layer with no paint.
                    setNavigationBarGrayTheme(position == 0)
                    miyiTabClick(position)
                    return false
                }

                override fun onTabReSelectEvent(view: View?, position: Int): Boolean {
                    return false
                }
            })
            .fragmentManager(supportFragmentManager)
            .normalTextColor(ContextCompat.getColor(this, R.color.color_666))
            .selectTextColor(ContextCompat.getColor(this, R.color.pinkTheme))
            .canScroll(false)
            .build()
    }
    /**
     * 交易模式下的底部导航栏
     */
    private fun initNavigationBarInExamModel(){
        // Same setup as initNavigationBar, but with the four trade-mode icon arrays and no
        // trimming, since trade mode always has four pages.
        mBinding.navigationBar.titleItems(tabText).normalIconItems(cbwNormalIcon).selectIconItems(cbwSelectIcon).fragmentList(fragments)
            .anim(Anim.CustomAnim).setOnTabClickListener(object : MyEasyNavigationBar.OnTabClickListener {
                override fun onTabSelectEvent(view: View?, position: Int): Boolean {
                    setNavigationBarGrayTheme(position == 0)
                    cbwTabClick(position)
                    return false
                }

                override fun onTabReSelectEvent(view: View?, position: Int): Boolean {
                    return true
                }
            }).fragmentManager(supportFragmentManager)
            .normalTextColor(ContextCompat.getColor(this, R.color.color_666))
            .selectTextColor(ContextCompat.getColor(this, R.color.pinkTheme)).canScroll(false).build()
    }

    /**
     * 底部导航栏点击事件
     */
    private fun miyiTabClick(position: Int): Boolean {
        // Positions depend on the optional tabs. With neither: 0 home, 1 navigation, 2 mine. With
        // one: 0 home, 1 preferred or life, 2 navigation, 3 mine. With both: 0 home, 1 preferred,
        // 2 life, 3 navigation, 4 mine. Home broadcasts scrollTop, and the mine tab calls
        // showGuideWechat.
        if (youZanIsOpen == false && isOpenLocalLife == false) {
            when (position) {
                // Exceptions from the broadcast are caught and printed, so this branch does not
                // crash the click.
                0 -> try {
                    // 发送要滚动到页面顶部的广播
                    sendBroadcast(Intent("scrollTop"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                2 -> try {
                    //个人中心
                    if (fragments[2] is MineFragment) {
                        val mineFragment = fragments[2] as MineFragment
                        //处理公众号跳转
                        mineFragment.showGuideWechat()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if (youZanIsOpen == true && isOpenLocalLife == false) {
            when (position) {
                0 ->
                    // 发送要滚动到页面顶部的广播
                    sendBroadcast(Intent("scrollTop"))
                // Opening preferred needs a registered user. Otherwise login starts and true is
                // returned; cancelling login selects home, and success opens the mini program
                // after 100 ms.
                1 -> {
                    if (SpUtil.decodeBoolean("registerSuccess") == false) {
                        startActivityForResult(LoginActivity::class.java) { resultCode, _ ->
                            if (resultCode == RESULT_CANCELED) {
                                selectPage(0)
                            } else {
                                mBinding.navigationBar.postDelayed({ startToYouzan(SpUtil.decodeString("youzanMiniShopUrl")) }, 100)
                            }
                        }
                        return true
                    }
                    startToYouzan(SpUtil.decodeString("youzanMiniShopUrl"))
                    return false
                }
                3 ->
                    if (fragments[3] is MineFragment) {
                        (fragments[3] as MineFragment).showGuideWechat()
                    }
            }
        }else if (youZanIsOpen == false && isOpenLocalLife == true) {
            when (position) {
                0 ->
                    // 发送要滚动到页面顶部的广播
                    sendBroadcast(Intent("scrollTop"))
                1 ->
                    jumpToLifeFragment()
                3 ->
                    if (fragments[3] is MineFragment) {
                        (fragments[3] as MineFragment).showGuideWechat()
                    }
            }
        }else {
            when (position) {
                0 ->
                    // 发送要滚动到页面顶部的广播
                    sendBroadcast(Intent("scrollTop"))
                1 -> {  //跳转有赞
                    // Same login gate as the preferred tab in the branch above.
                    if (SpUtil.decodeBoolean("registerSuccess") == false) {
                        startActivityForResult(LoginActivity::class.java) { resultCode, _ ->
                            if (resultCode == RESULT_CANCELED) {
                                selectPage(0)
                            } else {
                                mBinding.navigationBar.postDelayed({ startToYouzan(SpUtil.decodeString("youzanMiniShopUrl")) }, 100)
                            }
                        }
                        return true
                    }
                    startToYouzan(SpUtil.decodeString("youzanMiniShopUrl"))
                    return false
                }
                2 ->
                    //打开本地生活选项卡
                    jumpToLifeFragment()
                4 ->
                    if (fragments[4] is MineFragment) {
                        (fragments[4] as MineFragment).showGuideWechat()
                    }
            }
        }
        return false
    }

    /**
     * 交易模式下导航栏点击事件
     */
    private fun cbwTabClick(position: Int): Boolean {
        // Trade-mode positions are fixed: 0 home, 1 sort, 2 cart, 3 mine; sort has no extra
        // action.
        when(position){
            0 -> {
                //发送滚动到顶部的广播
                sendBroadcast(Intent("scrollTop"))
            }
            // The cart needs login, and cancelling login returns to home. When logged in, the cart
            // reloads only if its page is not currently visible.
            2 -> {
                if (!isLogin()){
                    startActivityForResult(LoginActivity::class.java){resultCode,_->
                        if (resultCode == RESULT_CANCELED){
                            selectPage(0)
                        }
                    }
                    return true
                }else{
                    if (fragments[2] is ShopCarFragment) {
                        with(fragments[2] as ShopCarFragment){
                            if (!getPageVisible()){
                                //未打开购物车页面时才刷新
                                getShopCar()
                            }
                        }
                    }
                }
            }
            3 -> {
                // Mine shows its guide and scrolls its page back to the top.
                if (fragments[3] is MineFragment) {
                    (fragments[3] as MineFragment).showGuideWechat()
                    //点击底部tab，个人中心页面滑动到顶部
                    (fragments[3] as MineFragment).pageScrollToTop()
                }
            }
        }
        return false

    }

    /**
     * 灰色主题
     */
    fun setNavigationBarGrayTheme(greyTheme: Boolean) {
        // A zero-saturation colour matrix makes everything drawn through this paint gray.
        val paint = Paint()
        val saturation = ColorMatrix()
        saturation.setSaturation(0f)
        paint.colorFilter = ColorMatrixColorFilter(saturation)
        // Returns early only when grayTheme is exactly false. It is set from the appTheme extra in
        // initData.
        if (grayTheme == false) return

        if (greyTheme) {
            // Posted so the tab views exist first; only the first tab (home) gets the gray
            // hardware layer. The other branch sets the bar's own layer with a null paint.
            mBinding.navigationBar.post {
                if (mBinding.navigationBar.tabList.isNotEmpty()) {
                    mBinding.navigationBar.tabList[0].setLayerType(View.LAYER_TYPE_HARDWARE, paint)
                }
            }
        } else {
            mBinding.navigationBar.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }
    }

    /**
     * 跳转微信小程序
     */
    fun startToYouzan(jumpUrl: String?): String? {
        // Opens the WeChat mini program at jumpUrl, then selects home after 200 ms so the bar does
        // not stay on the tab that launched it.
        WeChatUtil.getInstance(this).startToMiniProgram("YOUR_MINI_PROGRAM_ID", jumpUrl)
        mBinding.navigationBar.postDelayed({ selectPage(0) }, 200)
        return youZanJumpUrl
    }

    /**
     * 删除按钮
     */
    private fun deleteItem(index: Int) {
        // Builds arrays one entry shorter. Entries before index are copied as is, and later ones
        // shift left by one; for example, index 2 on [a,b,c,d,e] gives [a,b,d,e]. An index at or
        // past the last position drops only the last entry.
        val iconsTempList = IntArray(normalIcon.size - 1)
        for (i in iconsTempList.indices) {
            iconsTempList[i] = if (i >= index) normalIcon[i + 1] else normalIcon[i]
        }
        normalIcon = iconsTempList
        val iconsSelectTempList = IntArray(selectIcon.size - 1)
        for (i in iconsSelectTempList.indices) {
            iconsSelectTempList[i] = if (i >= index) selectIcon[i + 1] else selectIcon[i]
        }
        selectIcon = iconsSelectTempList
    }

    /**
     * 未授予定位权限时申请权限，之后在本地生活页面开始定位
     */
    private fun jumpToLifeFragment() {
        // Asks for location only when fine, coarse and background location are all denied; if any
        // one is granted, nothing happens here. Both callbacks start locating on the current page
        // when it is the LifeFragment.
        if (!XXPermissions.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION) && !XXPermissions.isGranted(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) && !XXPermissions.isGranted(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        ) {
            PermissionUtils.getLocationPermissionsRepeat(this, object : PermissionUtils.PermissionCallback {
                override fun success() {
                    // Uses the ViewPager's current item, because this runs right after the life
                    // tab was selected.
                    if (fragments[mBinding.navigationBar.viewPager.currentItem] is LifeFragment) {
                        (fragments[mBinding.navigationBar.viewPager.currentItem] as LifeFragment).startLocation()
                    }
                }

                override fun fail() {
                    if (fragments[mBinding.navigationBar.viewPager.currentItem] is LifeFragment) {
                        (fragments[mBinding.navigationBar.viewPager.currentItem] as LifeFragment).startLocation()
                    }
                }
            })
        }
    }

    /**
     * 跳转有赞页面
     */
    private fun jumpToYouzan(): Boolean {
        // Same login gate as the tab handlers, but the follow-up calls startToYouZan, which
        // requests the app config instead of opening the mini program directly.
        if (SpUtil.decodeBoolean("registerSuccess") == false) {
            //没有登录时跳转登录选项卡
            startActivityForResult(LoginActivity::class.java) { resultCode, _ ->
                if (resultCode == RESULT_CANCELED) {
                    selectPage(0)
                } else {
                    mBinding.navigationBar.postDelayed({ startToYouZan() }, 100)
                }
            }
            return true
        } else startToYouZan()
        return false
    }

    /**
     * 优选页面优选微信小程序
     */
    private fun startToYouZan() {
        viewModel.getAppConfig()
    }

    /**
     * 获取城市列表数据
     */
    private fun getCityData() {
        // The list is saved only when non-empty, as a fastjson string under cityData.
        viewModel.getCityList()
        viewModel.cityList.observe(this) {
            if (it != null && it.size > 0) {
                val data = JSON.toJSONString(it)
                SpUtil.encode("cityData", data)
            }
        }
    }

    /**
     * 获取用户所在国家选择国家电话区号
     */
    private fun setCountryCode() {
        // Runs only while iosCode2 is absent, so a saved choice is never overwritten here. Only
        // CN, MY and SG are kept; for example, a US result stores CN.
        if (SpUtil.containsKey("iosCode2") == false) {
            val phoneCode = CountryCodeUtil.getCountryCode(this)
            //默认显示中国
            if (phoneCode != "CN" && phoneCode != "MY" && phoneCode != "SG") {
                SpUtil.encode("iosCode2", "CN")
            } else {
                SpUtil.encode("iosCode2", phoneCode)
            }
        }
    }

    /**
     * 申请电话权限
     * 获取oaid  商品参数
     */
    @SuppressLint("HardwareIds")
    private fun phonePermission() {
        // Saving phone_state before the request means the prompt in showPermissionDialog is not
        // shown again, whatever the user chooses.
        SpUtil.encode("phone_state", true)
        XXPermissions.with(this)
            .permission(permissions).request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // Only when every requested permission is granted are the analytics and shop
                    // SDKs initialized and the OAID fetched. Every outcome then sets getGoodList
                    // so goods load.
                    if (all) {
                        SpUtil.encode("phone_state_is_agree", true)
                        MyApplication.getContext().initUM()
                        MyApplication.getContext().initJD()
                        MyApplication.getContext().initAlibcSDK()
                        viewModel.getOaid(this@MainActivity)
                    }
                    viewModel.getGoodList.value = true
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    viewModel.getGoodList.value = true
                }
            })
    }

    fun selectPage(pageIndex: Int) {
        // pageIndex is a bar position, so which page it opens depends on the enabled tabs.
        mBinding.navigationBar.selectTab(pageIndex, false)
    }

    override fun initData() {
        // Fixed price symbol, unit and country calling code, written again on every start.
        SpUtil.encode("priceSymbol", "¥")
        SpUtil.encode("priceUnit", "元")
        SpUtil.encode("countryCode", "+86")
        getSession()
        // grayTheme is null only when there is no intent; it is read by setNavigationBarGrayTheme
        // and themeStatus.
        grayTheme = intent?.getBooleanExtra("appTheme", false)
        if (grayTheme == true) {
            setNavigationBarGrayTheme(true)
        }
    }

    /**
     * Exposes the theme flag taken from the appTheme extra.
     */
    val themeStatus: Boolean?
        get() = grayTheme

    /**
     * 获取session
     */
    private fun getSession() {
        viewModel.fetchSession()
        // Each session value delivered is saved under the session key.
        viewModel.session.observe(this) {
            SpUtil.encode("session", it)
        }
    }

    /**
     * Navigation id from the last ChangePage event; passed to the navigation page at creation and
     * to clickMore.
     */
    private var selectedId = ""

    /**
     * 检查更新
     */
    private fun updateVersion(info: VersionBean) {
        // Versions are compared by removing the dots and parsing the digits as a Long. For
        // example, 2.1.0 becomes 210 and beats a local 2.0.9 (209). A missing or blank remote
        // version skips the check.
        val versionCode =
            info.appVersion?.let { if (it.isBlank()) return else it.replace(".", "").toLong() } ?: return
        val versionCodeLocation = VersionUtils.getAppVersionName(this)!!.replace(".", "").toLong()
        if (versionCode > versionCodeLocation) {
            //跳出对话框
            if (info.forceType == "3") {                             //强制更新时下载并自动安装
                // forceType 3 downloads as soon as storage permission is granted, then shows the
                // dialog already in its completed state; its action installs the APK. Denial falls
                // back to the normal dialog.
                PermissionUtils.getStoragePermissions(this, object : PermissionUtils.PermissionCallback {
                    override fun success() {
                        AppUpdateUtil.download(this@MainActivity, info.url) {
                            updateDialog = UpdateVersionDialog(this@MainActivity) {
                                AppUpdateUtil.installApk(this@MainActivity)
                            }
                            updateDialog?.setData(info)
                            updateDialog?.show()
                            updateDialog?.downloadComplete()
                        }
                    }

                    override fun fail() {
                        showUpdateDialog(info)
                    }
                })
            } else {
                // Types 1 and 2 show the dialog; any other type shows nothing.
                if (info.forceType == "2" || info.forceType == "1") {
                    showUpdateDialog(info)
                }
            }
        }
    }

    private fun showUpdateDialog(info: VersionBean) {
        // This lambda runs from the dialog. With a URL, it downloads after storage permission is
        // granted and installs when done; a denied permission does nothing. A blank URL closes the
        // dialog and shows an error toast.
        updateDialog = UpdateVersionDialog(this) {
            if (!info.url.isNullOrBlank()) {
                PermissionUtils.getStoragePermissions(this, object : PermissionUtils.PermissionCallback {
                    override fun success() {
                        AppUpdateUtil.download(this@MainActivity, info.url) {
                            updateDialog?.downloadComplete()
                            AppUpdateUtil.installApk(this@MainActivity)
                        }
                    }

                    override fun fail() {
                    }
                })
            } else {
                updateDialog?.dismiss()
                toast("版本信息错误")
            }
        }
        updateDialog?.setData(info)
        updateDialog?.show()
    }

    var _last: Long = 0                      //用于记录上次点击时间，双击返回键退出应用

    override fun onBackPressed() {
        val time = System.currentTimeMillis()
        // Two presses within 2000 ms exit. Example: a press at 10,000 ms stores 10,000 and shows
        // the snackbar, and a press at 11,500 ms is 1,500 later, so it exits. _last starts at 0,
        // so the first press never exits.
        if (time - _last <= 2000) {
            MobclickAgent.onKillProcess(this)
            // Sets three MyApplication dialog flags to true, then finishes this activity and every
            // activity tracked by MyApplication.
            MyApplication.setPddAuthDialog(true)
            MyApplication.setGuideDialogFromMine(true)
            MyApplication.setGuideDialogFromWithdrawal(true)
            finish()
            MyApplication.finishAllActivity()
        } else {
            Snackbar.make(mBinding.navigationBar, getString(R.string.two_times_quit), Snackbar.LENGTH_SHORT)
                .show()
        }
        // Updated on both branches, so the 2000 ms window is measured from the latest press.
        _last = time
    }

    /**
     * 切换下显示的页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeTab(event: ChangePage) {
        // fragmentIndex 3 stands for the navigation page, whose bar position depends on the
        // optional tabs: 1 with neither, 2 with one, 3 with both. Other indices are used directly
        // as bar positions. For index 3, the navigation page also receives selectedId.
        selectedId = event.indexId
        if (event.fragmentIndex == 3) {
            if (youZanIsOpen == false && isOpenLocalLife == false) {
                mBinding.navigationBar.selectTab(1, false)
            } else if (youZanIsOpen == true && isOpenLocalLife == false) {
                mBinding.navigationBar.selectTab(2, false)
            } else if (youZanIsOpen == false && isOpenLocalLife == true){
                mBinding.navigationBar.selectTab(2, false)
            } else {
                mBinding.navigationBar.selectTab(3, false)
            }
        } else {
            mBinding.navigationBar.selectTab(event.fragmentIndex, false)
        }
        if (event.fragmentIndex == 3)
            navigationFragment?.clickMore(selectedId)
    }

    /**
     * 修改语言
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeLanguage(languageEvent: ChangeLanguageEvent) {
        // Saves the language, then starts SplashActivity with a fade and finishes this screen, so
        // the UI is built again in the new language.
        MultiLanguages.setAppLanguage(this, languageEvent.language)
        startActivity(Intent(this, SplashActivity::class.java))
        overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out)
        finish()
    }

    /**
     * 关闭当前页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun finishPage(event: FinishPageEvent) {
        // Only an event naming this class's fully qualified name closes the screen.
        if (event.pagerName == MainActivity::class.java.name)
            finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun hide(event: SendMessageEvent) {
        // Index 1 returns to home; other indices are ignored.
        if (event.index == 1) {
            selectPage(0)
        }
    }

    /**
     * An inner class so it can reach the activity's viewModel; it reloads user info and VIP info
     * on each broadcast.
     */
    private inner  class Refresh : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            viewModel.loadUserInfo()
            viewModel.getCbwVipInfo()
        }
    }
}
