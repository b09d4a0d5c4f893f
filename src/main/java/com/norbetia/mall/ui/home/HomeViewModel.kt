/*
 * Backs the home screen and the screens built on it by launching repository calls through
 * launchOnlyResult or launchGo and publishing each result into a MutableLiveData that the UI
 * observes. Alongside the loaders it holds navigation helpers that turn a jump type and parameter
 * into an activity start, an external app launch, a popup or a further URL request whose answer
 * arrives through one of the jump LiveData fields. Some state is shared between calls:
 * activeStartAction records fromHomeRequestJumpUrl, which getPddStatus reads later to choose
 * between the av and message jump URL. pddDialog is cached together with the activity it was built
 * for, and bannerPageList is rebuilt by loadAdBanner and handed out by reference through
 * getBannerPageList. mHandler and mContext are only filled in by startToJDAPP.
 */
package com.norbetia.mall.ui.home

import android.content.Context
import android.os.Handler
import androidx.lifecycle.MutableLiveData
import com.kepler.jd.Listener.OpenAppAction
import com.kepler.jd.sdk.bean.KelperTask
import com.norbetia.mall.app.base.BaseResult
import com.norbetia.mall.data.DetailRepository
import com.norbetia.mall.data.HomeRepository
import com.norbetia.mall.network.entity.BannerAvBean
import com.norbetia.mall.network.entity.BannerBean
import com.norbetia.mall.network.entity.CbwVipInfoBean
import com.norbetia.mall.network.entity.CityBean
import com.norbetia.mall.network.entity.CountryContent
import com.norbetia.mall.network.entity.CustomPageInfoBean
import com.norbetia.mall.network.entity.DFSJumpBean
import com.norbetia.mall.network.entity.Detail
import com.norbetia.mall.network.entity.GoodDetailBean
import com.norbetia.mall.network.entity.HomeListBean
import com.norbetia.mall.network.entity.HomeOtherGoodsBean
import com.norbetia.mall.network.entity.HomeSortBean
import com.norbetia.mall.network.entity.HomeSortListBean
import com.norbetia.mall.network.entity.LimitDiscountBean
import com.norbetia.mall.network.entity.MessageListBean
import com.norbetia.mall.network.entity.PddAuthBean
import com.norbetia.mall.network.entity.ShopCarBean
import com.norbetia.mall.network.entity.SofoJumpBean
import com.norbetia.mall.network.entity.ThemeBean
import com.norbetia.mall.network.entity.VersionBean
import com.norbetia.mall.network.entity.VipShopUrlBean
import com.norbetia.mall.network.entity.YouZanBean
import com.norbetia.mall.network.entity.ZHIJumpBean
import com.norbetia.mall.ui.dialog.CustomDialog
import com.norbetia.mall.ui.message.MessageNumberBean
import com.norbetia.mall.ui.search.vm.SearchViewModel
import com.norbetia.mall.network.entity.IdList
import android.app.Activity
import com.dravevel.mvvm.utils.SpUtil
import com.alibaba.fastjson.JSON
import com.norbetia.mall.utils.ToastView
import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.ImageView
import com.norbetia.mall.R
import com.norbetia.mall.app.MyApplication
import com.norbetia.mall.utils.AppUpdateUtil
import com.norbetia.mall.utils.DisplayUtil
import com.norbetia.mall.widget.ConfirmDialog
import android.view.View
import com.blankj.utilcode.util.AdaptScreenUtils
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.kelin.banner.view.BannerView
import com.kepler.jd.login.KeplerApiManager
import com.kepler.jd.sdk.bean.KeplerAttachParameter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.XPopupCallback
import com.norbetia.mall.manager.ShowAdManager
import com.norbetia.mall.manager.UIUtils
import com.norbetia.mall.ui.MainActivity
import com.norbetia.mall.ui.WebActivity
import com.norbetia.mall.ui.dialog.ConferDialog
import com.norbetia.mall.ui.dialog.ImageDialog
import com.norbetia.mall.utils.NoFastClickUtil
import com.norbetia.mall.utils.PermissionUtils
import com.norbetia.mall.utils.TaobaoUtils
import com.norbetia.mall.utils.WeChatUtil
import com.norbetia.mall.widget.MyTabLayout
import java.net.URLEncoder

/**
 * Every request below goes through launchOnlyResult or launchGo, which this class inherits from
 * SearchViewModel; the class is open so other view models can extend it and reuse the LiveData
 * fields and jump helpers.
 */
open class HomeViewModel : SearchViewModel() {

    /**
     * mContext and mHandler stay null until startToJDAPP assigns them, and every call to that
     * method overwrites both.
     */
    var mContext: Context? = null
    var mHandler: Handler? = null
    /**
     * Holds the task returned by openAppWebViewPage for the most recent startToJDAPP call.
     */
    var mKelperTask: KelperTask? = null
    private var pddDialog: CustomDialog? = null
    /**
     * The activity pddDialog was inflated for; showPddDialog compares it by identity (!==) and
     * rebuilds the dialog when a different activity asks for it.
     */
    private var pddDialogActivity: Activity? = null

    /**
     * Not private, so code outside this class can call the same repository; the lazy delegate
     * creates it on first access.
     */
    val homeRepository by lazy(HomeViewModelHomeRepositoryProvider)

    /**
     * Used only by the Pdd status, jump-URL and auth-URL requests; every other request goes
     * through homeRepository.
     */
    private val detailRepository by lazy(HomeViewModelDetailRepositoryProvider)

    /**
     * Written on each activeStartAction call and read by getPddStatus when isFromActive is true.
     * For example, activeStartAction(..., jumpType = 13, fromHome = false) leaves it false, so the
     * later status check asks for getMessageJumpUrl rather than getAvJumpUrl.
     */
    private var fromHomeRequestJumpUrl = true

    /**
     * Overwritten on every getPddStatusToShare call; getPddStatus(Activity, Boolean) passes an
     * empty string through that method.
     */
    private var goodsSign = ""

    //滑动高度
    var scrollHeight: MutableLiveData<Float> = MutableLiveData()

    // 首页数据加载完成
    var homeDataLoadComplete: MutableLiveData<Boolean> = MutableLiveData()

    // 首页轮播列表LiveData
    private val mBanners = MutableLiveData<List<BannerBean>>()

    // 首页列表LiveData
    private val projectData = MutableLiveData<HomeListBean>()

    /**
     * cityList is declared further down, but it is only touched inside the result lambda, after
     * construction, so the order of declarations does not matter here.
     */
    fun getCityList() {
        launchOnlyResult(
            { homeRepository.getCityList() },
            { cityList.value = it })
    }

    val homeTopSort = MutableLiveData<HomeSortBean>()
    /**
     * Passes isShowDialog = false, unlike getCityList, which keeps the default of
     * launchOnlyResult.
     */
    fun getHomeTopSortList() {
        launchOnlyResult(
            { homeRepository.getHomeTopSortList() },
            { homeTopSort.value = it },
            isShowDialog = false)
    }

    /**
     * Both getHomeCenterSort and loadHomeCenterSort publish here, so observers cannot tell which
     * of the two requests produced the value.
     */
    val homeCenterSort = MutableLiveData<HomeSortBean>()
    /**
     * Shared by the three detail requests (flags, id with page, name with page); the most recent
     * reply wins.
     */
    val homeCenterSortDetail = MutableLiveData<HomeSortBean>()

    /**
     * Filled by getCsjAd, which asks getBannerAv for the given type with an extra argument of 1.
     */
    val csjAdList = MutableLiveData<List<BannerAvBean>>()

    /**
     * getBannerAv sends type 0 here, type 6 to homeImageList and every other type to activeList.
     */
    val bannerAvList = MutableLiveData<List<BannerAvBean>>()

    /**
     * getShareImages fetches type 4 into this field; a plain getBannerAv(4) call would land in
     * activeList instead.
     */
    val shareImagesList = MutableLiveData<List<BannerAvBean>>()

    val activeList = MutableLiveData<List<BannerAvBean>>()

    val homeImageList = MutableLiveData<List<BannerAvBean>>()

    /**
     * Receives only the content list of the country reply, or null when the reply itself is null.
     */
    val countryList = MutableLiveData<List<CountryContent>>()

    val otherGoodsList = MutableLiveData<HomeOtherGoodsBean>()

    val bottomGoodsList = MutableLiveData<HomeOtherGoodsBean>()

    val versionBean = MutableLiveData<VersionBean>()

    var messageList: MutableLiveData<MessageListBean> = MutableLiveData()

    var readMsgResult: MutableLiveData<Any> = MutableLiveData()

    var messageNumber: MutableLiveData<MessageNumberBean> = MutableLiveData()

    var avJumpUrl: MutableLiveData<String> = MutableLiveData()

    var messageJumpUrl: MutableLiveData<String> = MutableLiveData()

    var sortJumpUrl: MutableLiveData<String> = MutableLiveData()

    var dfsJumpInfo: MutableLiveData<DFSJumpBean> = MutableLiveData()

    var zhiJumpInfo: MutableLiveData<ZHIJumpBean> = MutableLiveData()

    var homeSortList: MutableLiveData<List<HomeSortListBean>> = MutableLiveData()

    val youZanConfig = MutableLiveData<YouZanBean>()

    /**
     * Holds the whole BaseResult, not just its data, because launchGo assigns the repository
     * result directly; observers must check success themselves.
     */
    val youZanCheckLogin = MutableLiveData<BaseResult<Boolean>>()

    val youZanCheckLoginAgain = MutableLiveData<BaseResult<Boolean>>()

    val youZanLoginResult = MutableLiveData<Boolean>()

    val youZanSignStatus = MutableLiveData<Boolean>()

    val cityList = MutableLiveData<List<CityBean>>()

    val sofoJumpInfo = MutableLiveData<SofoJumpBean>()

    val customPageInfo = MutableLiveData<CustomPageInfoBean>()
    val customBanner = MutableLiveData<List<BannerAvBean>>()

    val customList = MutableLiveData<List<Detail>>()

    /**
     * Set to true by getPddStatusToShare when the status check passes, and to false when the close
     * icon of the Pdd dialog is tapped.
     */
    val pddAuthSuccess = MutableLiveData<Boolean>()

    var pddJumpUrl: MutableLiveData<PddAuthBean> = MutableLiveData()

    var youzanIntegral: MutableLiveData<String> = MutableLiveData()

    var themeBean: MutableLiveData<ThemeBean> = MutableLiveData()

    var wphUrl: MutableLiveData<VipShopUrlBean> = MutableLiveData()

    var getGoodList: MutableLiveData<Boolean> = MutableLiveData()

    var shopCarList: MutableLiveData<ShopCarBean> = MutableLiveData()

    /**
     * Only ever set to true; a failed delete shows a toast and leaves this field untouched.
     */
    var deleteShopCarResult: MutableLiveData<Boolean> = MutableLiveData()

    var cbwVipInfoList: MutableLiveData<List<CbwVipInfoBean>> = MutableLiveData()

    var limitDiscountTypeList: MutableLiveData<ArrayList<LimitDiscountBean>> = MutableLiveData()

    var limitDiscountList: MutableLiveData<GoodDetailBean> = MutableLiveData()

    var collageList: MutableLiveData<GoodDetailBean> = MutableLiveData()

    var searchContent: MutableLiveData<ArrayList<String>> = MutableLiveData()

    /**
     * Set to true by loadAdBanner when the only banner entry is an ad and that ad fails to load.
     */
    var adBannerLoadFail: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Cleared and refilled by loadAdBanner on each call; getBannerPageList returns this same
     * instance, so callers see every later change.
     */
    private val bannerPageList = ArrayList<BannerPageEntry>()


    /**
     * Routes the reply by type. For example, type 0 fills bannerAvList, type 6 fills
     * homeImageList, and type 3 fills activeList.
     */
    fun getBannerAv(type: Int) {
        launchOnlyResult(block = {
            homeRepository.getBannerAv(type)
        }, {
            if (type == 0) {
                bannerAvList.value = it
            } else {
                if (type == 6) {
                    homeImageList.value = it
                } else {
                    activeList.value = it
                }
            }

        }, {
            // The third lambda clears bannerAvList and activeList, whichever type was requested.
            bannerAvList.value = null
            activeList.value = null
        }, isShowDialog = false)
    }

    fun getCsjAd(type: Int) {
        launchOnlyResult(block = {
            homeRepository.getBannerAv(type, 1)
        }, {
            csjAdList.value = it
        }, {
            csjAdList.value = null
        })
    }

    /**
     * 分享页面图片
     */
    fun getShareImages() {
        // Same repository call as getBannerAv(4), but the result goes to shareImagesList and the
        // third lambda clears only that field.
        launchOnlyResult(block = {
            homeRepository.getBannerAv(4)
        }, {
            shareImagesList.value = it
        }, {
            shareImagesList.value = null
        })
    }

    /**
     * Sends both flags to the repository; loadHomeCenterSort below calls the overload without
     * arguments and publishes into the same LiveData.
     */
    fun getHomeCenterSort(isIndexShow: Int, isEnable: Int) {
        launchOnlyResult(block = {
            homeRepository.getHomeCenterSort(isIndexShow, isEnable)
        }, {
            homeCenterSort.value = it

        }, isShowDialog = false)
    }

    fun loadHomeCenterSort() {
        launchOnlyResult(block = {
            homeRepository.getHomeCenterSort()
        }, {
            homeCenterSort.value = it

        }, isShowDialog = false)
    }



    /**
     * Filters by the two flags and a category id; the next two methods page through the same
     * detail LiveData by id or by name instead.
     */
    fun getHomeCenterSortDetail(isIndexShow: Int, isEnable: Int, buttonCategoryId: String) {
        launchOnlyResult(block = {
            homeRepository.getHomeCenterSortDetail(
                isIndexShow, isEnable,
                buttonCategoryId
            )
        }, {
            homeCenterSortDetail.value = it

        }, isShowDialog = false)
    }

    fun getHomeCenterSortDetailById(page: Int, buttonCategoryId: String) {
        launchOnlyResult(block = {
            homeRepository.getHomeCenterSortDetailById(
                page,
                buttonCategoryId
            )
        }, {
            homeCenterSortDetail.value = it

        }, isShowDialog = false)
    }
    fun getHomeCenterSortDetailByName(page: Int, name: String) {
        launchOnlyResult(block = {
            homeRepository.getHomeCenterSortDetailByName(
                page,
                name
            )
        }, {
            homeCenterSortDetail.value = it

        }, isShowDialog = false)
    }




    /**
     * The safe call means a null reply publishes null rather than throwing.
     */
    fun loadCountryList() {
        launchOnlyResult(block = {
            homeRepository.getCountryList()
        }, { it ->
            countryList.value = it?.content
        }, isShowDialog = false)
    }



    // Requests for the home goods lists, the update check, the message list and counts, and the
    // jump-URL lookups. Members used here but declared elsewhere in the class:
    //   val otherGoodsList: MutableLiveData<HomeOtherGoodsBean>
    //   val bottomGoodsList: MutableLiveData<HomeOtherGoodsBean>
    //   val versionBean: MutableLiveData<VersionBean>
    //   val messageList: MutableLiveData<MessageListBean>
    //   val readMsgResult: MutableLiveData<Any>
    //   val messageNumber: MutableLiveData<MessageNumberBean>
    //   val avJumpUrl: MutableLiveData<String>
    //   val messageJumpUrl: MutableLiveData<String>
    //   val sortJumpUrl: MutableLiveData<String>
    //   val homeRepository: HomeRepository

    fun getHomeOtherGoodList(
        categoryId: String,
        searchId: String,
        pageNumber: Int,
        sort: String,
    ) {
        // Passes no isShowDialog argument, so the default of launchOnlyResult applies here, while
        // the home loaders above pass false.
        launchOnlyResult({
            homeRepository.getHomeOtherGoodList(categoryId, searchId, pageNumber, sort)
        }, {
            otherGoodsList.value = it
        })
    }

    fun getHomeBottomList(pageNumber: Int) {
        launchOnlyResult({
            homeRepository.getHomeBottomList(pageNumber)
        }, {
            bottomGoodsList.value = it
        })
    }

    /**
     * 检测版本更新
     *
     */
    fun checkUpdate() {
        launchOnlyResult({
            homeRepository.checkUpdate()
        }, {
            versionBean.value = it
        }, isShowDialog = false)
    }

    /**
     * 获取站内信
     *
     */
    fun getMessageList(type: Int, page: Int) {
        launchOnlyResult({
            homeRepository.getMessageList(type, page)
        }, {
            messageList.value = it
        })
    }

    /**
     * 已读站内信
     *
     */
    fun readMessage(ids: IdList) {
        launchOnlyResult({
            homeRepository.readMessage(ids)
        }, {
            readMsgResult.value = it
        })
    }

    /**
     * Wraps the count together with the requested type. For example, getMessageNumber(2) publishes
     * MessageNumberBean(2, count), so one observer can keep separate badges per type.
     */
    fun getMessageNumber(type: Int) {
        launchOnlyResult({
            homeRepository.getMessageNumber(type)
        }, {
            messageNumber.value = MessageNumberBean(type, it)
        }, isShowDialog = false)
    }

    /**
     * 获取 av 跳转链接
     *
     */
    fun getAvJumpUrl(id: String, latitude: Double?, longitude: Double?) {
        // latitude and longitude may be null; the callers in this class pass the values SpUtil
        // holds under "latLocation" and "lngLocation".
        launchOnlyResult({
            homeRepository.getAvJumpUrl(id, latitude, longitude)
        }, {
            avJumpUrl.value = it
        })
    }

    /**
     * 获取消息跳转链接
     *
     */
    fun getMessageJumpUrl(id: String, latitude: Double?, longitude: Double?) {
        launchOnlyResult({
            homeRepository.getMessageJumpUrl(id, latitude, longitude)
        }, {
            messageJumpUrl.value = it
        })
    }

    /**
     * 获取分类跳转链接
     *
     */
    fun getSortJumpUrl(id: String, latitude: Double?, longitude: Double?) {
        launchOnlyResult({
            homeRepository.getSortJumpUrl(id, latitude, longitude)
        }, {
            sortJumpUrl.value = it
        })
    }


    // Home page data loaders and YouZan / custom-page actions.
    //商城SOFO跳转地址方法
    fun getSofoJumpUrl() = launchOnlyResult(
        { homeRepository.getSofoJumpUrl() },
        { sofoJumpInfo.value = it })
    //商城DFS跳转地址方法
    fun getDfsJumpUlr() = launchOnlyResult(
        { homeRepository.getDfsJumpUlr() },
        { dfsJumpInfo.value = it })
    //商城ZHJ跳转地址方法
    fun getZhiJumpUrl() = launchOnlyResult(
        { homeRepository.getZhiJumpUrl() },
        { zhiJumpInfo.value = it })
    //首页功能列表
    fun loadHomeSortList() = launchOnlyResult(
        { homeRepository.getHomeSortList() },
        {
            homeSortList.value = it
            // Also writes the list as a JSON.toJSONString string under the "sortList" key, so a
            // copy is kept beyond this view model.
            SpUtil.encode("sortList", JSON.toJSONString(it))
        }, isShowDialog = false)

    //特权功能列表
    fun getPrivilege() = launchOnlyResult(
        { homeRepository.getPrivilege() },
        {
            // This writes the same homeSortList as loadHomeSortList, so observers see whichever
            // list arrived last; only the cache key differs.
            homeSortList.value = it
            SpUtil.encode("privilegeList", JSON.toJSONString(it))
        }, isShowDialog = false)

    // 获取有赞配置信息
    fun youZanLogin() = launchOnlyResult(
        { homeRepository.youZanLogin() },
        { youZanConfig.value = it })

    //调用有赞校验登录方法
    fun youZanCheckLogin() = launchGo({
        // Whatever BaseResult the repository returns, success or not, is published as it is.
        youZanCheckLogin.value = homeRepository.youZanCheckLogin()
    })

    //调用有赞二次校验登录方法
    fun youZanCheckLoginAgain() = launchGo({
        youZanCheckLoginAgain.value = homeRepository.youZanCheckLoginAgain()
    })

    //有赞授权登录方法
    fun youZanAuth(openId: String) = launchOnlyResult(
        { homeRepository.youZanAuth(openId) },
        { youZanLoginResult.value = it }, {
            // The third lambda publishes false, so observers get an explicit negative instead of
            // no update.
            youZanLoginResult.value = false
        })

    fun getYouzanSignStatus(context: Activity, youzanSignUrl: String?) = launchOnlyResult(
        { homeRepository.getYouzanSignStatus() },
        {
            // Only an explicit false opens the signing dialog; a null reply shows nothing.
            if (it == false) {
                //显示签约弹框
                showYouzanSignDialog(context, youzanSignUrl)
            }
        })

    /**
     * 获取自定义页面信息
     */
    fun getCustomPageInfo(context: Activity, id: String) {
        launchGo({
            // The qualified this@HomeViewModel passes the view model itself, not the receiver of
            // the launchGo lambda, together with the id and the activity.
            loadCustomPageInfo(this@HomeViewModel, id, context)
        })
    }

    //加载banner
    fun getCustomBanner(id: String) {
        // These loaders publish null from their third lambda, so an observer can clear its view on
        // a null value.
        launchOnlyResult({ homeRepository.getCustomBanner(id) }, { customBanner.value = it }, { customBanner.value = null })
    }

    //自定义列表
    fun getCustomList(id: String) {
        launchOnlyResult({ homeRepository.getCustomList(id) }, { customList.value = it }, { customList.value = null })
    }

    //查询有赞积分
    fun loadYouzanIntegral() {
        launchOnlyResult({ homeRepository.getYouzanIntegral() }, { youzanIntegral.value = it }, { youzanIntegral.value = null })
    }

    fun getTheme() {
        launchOnlyResult({ homeRepository.getAppTheme() }, { themeBean.value = it }, { themeBean.value = null })
    }

    fun getWphUrl(goodsId: String?, url: String?) {
        // activeStartAction uses the goods-id form for type 21 and passes only the url for type
        // 22.
        launchOnlyResult({ homeRepository.getWphUrl(goodsId, url) }, { wphUrl.value = it })
    }

    // Loads the link for a goods id without an extra url
    fun getWphUrl(goodsId: String?) {
        // Delegates with a null url, so both overloads publish into wphUrl.
        getWphUrl(goodsId, null)
    }

    fun getShopCarList(page: Int) {
        launchOnlyResult({ homeRepository.getShopCarList(page) }, { shopCarList.value = it })
    }

    fun deleteShopCar(ids: IdList) {
        launchGo {
            val result = homeRepository.deleteShopCar(ids)
            // Success is judged by isSuccess() on the returned result; otherwise its message is
            // shown as a long toast.
            if (result.isSuccess()) {
                deleteShopCarResult.value = true
            } else ToastView.showLong(result.message)
        }
    }

    fun getLimitDiscount() {
        launchOnlyResult({ homeRepository.getLimitDiscount() }, { limitDiscountTypeList.value = it })
    }

    fun getLimitDiscountList(activityId: String, page: Int) {
        launchOnlyResult({ homeRepository.getLimitDiscountList(activityId, page) }, { limitDiscountList.value = it })
    }

    // <editor-fold defaultstate="collapsed" desc="多多引导 ">

    fun getCollageList(page:Int){
        launchOnlyResult(
            { homeRepository.getCollageList(page) },
            { collageList.value = it })
    }


    fun getCbwVipInfo(){
        launchOnlyResult(
            { homeRepository.getCbwVipInfo() },
            { cbwVipInfoList.value = it })
    }

    /**
     * invoke runs only after a successful sync and after the success toast; a failure shows the
     * server message and skips invoke.
     */
    fun syncCbwInfo(invoke:() ->Unit){
        launchGo({
            with(homeRepository.syncCbwInfo()){
                if (isSuccess()) {
                    ToastView.showLong("升级成功")
                    invoke()
                }else {
                    ToastView.showLong(message)
                }
            }
        })
    }

    /**
     * Decides from the auth status. When authorised and isFromActive is true,
     * fromHomeRequestJumpUrl picks the av or the message jump URL; when isFromActive is false, the
     * sort jump URL is requested. A false or null status goes to getPddAuthUrl instead.
     */
    fun getPddStatus(context: Context, sortId: String,isFromActive: Boolean = false) {
        launchOnlyResult({ detailRepository.getPddStatus() }, {
            // The null check together with == true treats a missing status the same as not
            // authorised.
            if (it != null && it == true) {
                if (isFromActive) {
                    if (fromHomeRequestJumpUrl) {
                        getAvJumpUrl(sortId, SpUtil.decodeDouble("latLocation"),SpUtil.decodeDouble("lngLocation"))
                    } else {
                        getMessageJumpUrl(sortId, SpUtil.decodeDouble("latLocation"),SpUtil.decodeDouble("lngLocation"))
                    }
                } else {
                    getSortJumpUrl(sortId, SpUtil.decodeDouble("latLocation"),SpUtil.decodeDouble("lngLocation"))
                }
            } else {
                getPddAuthUrl(context)
            }
        })
    }

    /**
     * Stores goodsSign first, then either reports success through pddAuthSuccess and clears the
     * app-wide dialog flag, or shows the auth dialog.
     */
    fun getPddStatusToShare(context: Activity, goodsSign: String,isUseToShare: Boolean) {
        this.goodsSign = goodsSign
        launchOnlyResult({ detailRepository.getPddStatus() }, {
            if (it != null && it == true) {
                pddAuthSuccess.value = true
                MyApplication.setPddAuthDialog(false)
            } else {
                showPddDialog(context,isUseToShare)
            }
        })
    }

    /**
     * Shortcut that runs the share check with an empty goods sign.
     */
    fun getPddStatus(context: Activity, isUseToShare: Boolean) {
        getPddStatusToShare(context,"",isUseToShare)
    }

    fun getPddJumpUrl(goodsSign: String) {
        launchOnlyResult({ detailRepository.getPddJumpUrl(goodsSign) }, {
            pddJumpUrl.value = it
        })
    }

    /**
     * Hands the auth reply straight to startToPdd, which opens either its schemaUrl or its
     * mobileUrl.
     */
    fun getPddAuthUrl(context: Context) {
        launchOnlyResult({ detailRepository.getPddAuthUrl() }, {
            startToPdd(context, it)
            print("pddUrl = $it")
        })
    }

    // 拼多多判断是否有安装
    fun startToPdd(context: Context, pddUrlBean: PddAuthBean?) {
        // Picks the link by whether the package checked by isInstallApp is installed: the schema
        // URL when it is, the mobile web URL when it is not.
        val isInstallApp = AppUpdateUtil.isInstallApp(context, "com.xunmeng.pinduoduo")
        if (isInstallApp) {
            val uri = Intent()
            uri.data = Uri.parse(pddUrlBean?.schemaUrl)
            // FLAG_ACTIVITY_NEW_TASK lets this intent start from a Context that is not an
            // Activity.
            uri.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(uri)

        } else {
            val uri = Intent()
            uri.action = Intent.ACTION_VIEW
            uri.data = Uri.parse(pddUrlBean?.mobileUrl)
            context.startActivity(uri)
        }
    }

    /**
     * Builds a confirm dialog with the negative button hidden, so the only action is the positive
     * one, which runs sureBlock.
     */
    fun showOpenWechatWindowTip(context: Context, sureBlock: () -> Unit) {
        ConfirmDialog.Builder(context)
                .setNegativeButtonVisible(false)
                .title(context.getString(R.string.tip))
                .message("如果无法唤起小程序，请先到设置打开微信悬浮窗权限")
                .setPositive { sureBlock() }
                .build()
                .show()
    }

    fun showPddDialog(activity: Activity,isUseToShare: Boolean) {
        // The dialog is built for the activity passed in and reused by later calls from that
        // same activity. Only the click listeners below are re-bound on each call.
        if (pddDialog == null || pddDialogActivity !== activity) {
            pddDialogActivity = activity
            // Width is the screen width minus dp2px(60). For example, if getScreenWidth gives 1080
            // and dp2px gives 180, the dialog is 900 px wide.
            pddDialog = CustomDialog(activity,DisplayUtil.getScreenWidth(activity)- DisplayUtil.dp2px(activity,60f),0, R.layout.dialog_pdd_login,
                    R.style.LoadingDialogCenterStyle)
        }
        // Set on every call, so only the two buttons below can close the dialog, not the back key
        // or a tap outside.
        pddDialog?.setCancelable(false)
        pddDialog?.setCanceledOnTouchOutside(false)


        val ivDismiss = pddDialog?.findViewById<ImageView>(R.id.iv_dismiss)
        // Closing reports failure: the dialog is dismissed, the app-wide flag is cleared and
        // pddAuthSuccess becomes false.
        ivDismiss?.setOnClickListener {
            pddDialog?.dismiss()
            MyApplication.setPddAuthDialog(false)
            pddAuthSuccess.value = false
        }

        val btnAuth = pddDialog?.findViewById<Button>(R.id.btn_auth)
        // Dismisses first, then requests the auth URL with this activity, which leads to
        // startToPdd.
        btnAuth?.setOnClickListener {
            pddDialog?.dismiss()
            getPddAuthUrl(activity)
        }
        // Shows the dialog only if it is not already visible, so a repeated call just re-binds the
        // listeners.
        if(pddDialog!=null && pddDialog?.isShowing == false){
            pddDialog?.show()
        }
    }

    // </editor-fold>


    fun jumpToMeiTuan(context: Context, url: String) {
        // When the checked package is installed, the page url is URL-encoded as UTF-8 into the
        // scheme link. For example, "a&b" becomes "a%26b", so the inner query does not split the
        // outer one. Otherwise the raw url opens in WebActivity.
        if (AppUpdateUtil.isInstallApp(context, "com.sankuai.meituan")) {
            val intent = Intent()
            intent.data = Uri.parse("imeituan://www.meituan.com/web?url=" + URLEncoder.encode(url, "utf-8"))
            print("mtUrl = $url")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } else {
            val i = Intent(context, WebActivity::class.java)
            i.putExtra("url", url)
            i.putExtra("title", context.getString(R.string.app_name))
            context.startActivity(i)
        }
    }

    fun jumpToWeiPinHui(context: Context, url: String, webUrl: String) {
        // Unlike jumpToMeiTuan, the installed and not-installed cases use different inputs: url
        // for the app intent and webUrl for WebActivity.
        if (AppUpdateUtil.isInstallApp(context, "com.achievo.vipshop")) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.data = Uri.parse(url)
            print("mtUrl = $url")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } else {
            val i = Intent(context, WebActivity::class.java)
            i.putExtra("url", webUrl)
            i.putExtra("title", context.getString(R.string.app_name))
            context.startActivity(i)
        }
    }

    /**
     * 分类ID->categoryId 或者商品ID->id
     */
    fun activeStartAction(
        context: Context,
        jumpType: Int,
        id: String,
        title: String,
        jumpParameter: String,
        fromHome: Boolean
    ) {

        // Assigned before the click and login checks, so even a rejected click changes which URL a
        // later getPddStatus call requests.
        fromHomeRequestJumpUrl = fromHome
        // The jump continues only when isClickAllowed() returns true.
        if (!NoFastClickUtil.isClickAllowed()) return
        // checkLogin gets the context and ends the jump when it returns false.
        if (!checkLogin(context)) return
        when (jumpType) {
            // Types 0 and 10 do nothing when jumpParameter is blank. Type 0 opens jumpParameter in
            // WebActivity, marked with from = "external" and titled only if a title is given; type
            // 10 calls loadH5Mark.
            0, 10 -> {
                if (jumpParameter.isNotBlank()) {
                    if (jumpType == 0) {
                        val i = Intent(context, WebActivity::class.java)
                        if (title.isNotBlank()) {
                            i.putExtra("title", title)
                        }
                        i.putExtra("url", jumpParameter)
                        i.putExtra("from", "external")
                        context.startActivity(i)
                    } else {
                        loadH5Mark()
                    }
                }
            }
            // Types 1 and 5, the 2 to 4 group and the else branch all behave the same way:
            // fromHome chooses the av or the message jump URL, both with the stored location.
            5, 1 -> {
                if (fromHome) {
                    getAvJumpUrl(
                        id,
                        SpUtil.decodeDouble("latLocation"),
                        SpUtil.decodeDouble("lngLocation")
                    )
                } else {
                    getMessageJumpUrl(
                        id,
                        SpUtil.decodeDouble("latLocation"),
                        SpUtil.decodeDouble("lngLocation")
                    )
                }
            }
            2, 3, 4 -> {
                if (fromHome) {
                    getAvJumpUrl(
                        id,
                        SpUtil.decodeDouble("latLocation"),
                        SpUtil.decodeDouble("lngLocation")
                    )
                } else {
                    getMessageJumpUrl(
                        id,
                        SpUtil.decodeDouble("latLocation"),
                        SpUtil.decodeDouble("lngLocation")
                    )
                }
            }
            6 -> {
                // For example, jumpParameter "2" or "3" requests getDfsJumpUlr, while "1" or any
                // other value calls loadDFSInfo.
                if (jumpParameter != "2" && jumpParameter != "3") {
                    loadDFSInfo()
                } else getDfsJumpUlr()

            }
            11 -> {
                // For type 11, jumpParameter is the url that startToJDAPP opens.
                startToJDAPP(context, jumpParameter)

            }
            12 -> {
                getZhiJumpUrl()
            }
            13, 14 -> {
                // isFromActive is true, so the fromHomeRequestJumpUrl value set above decides
                // which URL follows a successful status check.
                getPddStatus(context, id, true)
            }
            15 -> {
//                获取定位权限
                PermissionUtils.getLocationPermissions(context as Activity, object : PermissionUtils.PermissionSingleCallback {
                    override fun success() {
                        if (fromHome) {
                            // Location is read inside success, after the permission result, so the
                            // stored coordinates are used at that moment.
                            getAvJumpUrl(id, SpUtil.decodeDouble("latLocation"), SpUtil.decodeDouble("lngLocation"))
                        } else {
                            getMessageJumpUrl(id, SpUtil.decodeDouble("latLocation"), SpUtil.decodeDouble("lngLocation"))
                        }
                    }

                    fun onPermissionFailue() {
                    }

                    fun onPermissionClose() {
                    }
                })

            }
            16 -> {
                getSofoJumpUrl()
            }
            17 -> {
                val intent = Intent()
                // The meaning of the two values is swapped on purpose: jumpParameter becomes the
                // "id" extra and id becomes the "categoryId" extra, as the KDoc above describes.
                intent.setClass(context, CustomActiveActivity::class.java)
                intent.putExtra("id", jumpParameter)
                intent.putExtra("categoryId", id)
                context.startActivity(intent)
            }
            18 -> {
                // Types 18 and 20 both open a mini program with jumpParameter as the path; 20 goes
                // through startToYouzanMini and also needs an Activity.
                WeChatUtil.getInstance(context).startToMiniProgram("YOUR_YOUZAN_MINI_PROGRAM_ID", jumpParameter)
            }
            19 -> {
                // Type 19 passes an empty path.
                WeChatUtil.getInstance(context).startToMiniProgram("YOUR_MINI_PROGRAM_ID", "")
            }
            20 -> {
                startToYouzanMini(context as Activity, jumpParameter)
            }
            21 -> {
                getWphUrl(jumpParameter)
            }
            22 -> {
                getWphUrl(null, jumpParameter)
            }
            else -> {
                if (fromHome) {
                    getAvJumpUrl(
                        id,
                        SpUtil.decodeDouble("latLocation"),
                        SpUtil.decodeDouble("lngLocation")
                    )
                } else {
                    getMessageJumpUrl(
                        id,
                        SpUtil.decodeDouble("latLocation"),
                        SpUtil.decodeDouble("lngLocation")
                    )
                }
            }
        }
    }


    /**
     * 打开京东链接
     */
    private fun startToJDAPP(context: Context, url: String) {
        // Handler() binds to the Looper of the calling thread, so this method must be called from
        // a thread that has one, usually the main thread.
        mHandler = Handler()
        mContext = context

        // The callback given here is a new HomeViewModelOpenAppAction wrapping this view model;
        // the returned task is kept in mKelperTask.
        mKelperTask =
            KeplerApiManager.getWebViewService().openAppWebViewPage(context, url, KeplerAttachParameter(), HomeViewModelOpenAppAction(this))
    }

    /*京东回调*/
    private var mOpenAppAction: OpenAppAction =
            object : OpenAppAction {

                override fun onStatus(
                    status: Int,
                    result: String?
                ) {
                    mHandler!!.post(Runnable {
                        val i = Intent(mContext, WebActivity::class.java)
                        i.putExtra("url", result)
                        i.putExtra("title", mContext?.getString(R.string.app_name))
                        mContext!!.startActivity(i)
                        when (status) {
                            KeplerApiManager.WebOpenAppSuccessStatus -> {
                                println("跳转成功")
                            }
                            KeplerApiManager.WebOpenAppFailStatus -> {
                                println("跳转失败")
                            }
                            KeplerApiManager.WebOpenAppWebViewStatus -> {
                                println("跳转webview" + result)
                            }
                        }
                    })
                }
            }

    /**
     * Opens the mini program with youzanUrl as the path; callers pass the url from SpUtil, the
     * config or jumpParameter.
     */
    fun startToYouzanMini(context: Context, youzanUrl: String?) {
        val weChatUtil = WeChatUtil.getInstance(context)
        weChatUtil.startToMiniProgram("YOUR_YOUZAN_MINI_PROGRAM_ID", youzanUrl)
    }

    /**
     * Always returns youzanUrl unchanged and returns at once; the permission dialog answers later,
     * through its callbacks.
     */
    fun requestStoragePermission(context: Activity, youzanUrl: String?): String? {
        //        获取存储读取权限
        if (!XXPermissions.isGranted(context, Permission.Group.STORAGE)) {
            ConferDialog.Builder(context)
                .message("分享海报需要访问您设备上的照片、媒体内容和文件，请允许授权")
                .setNegativeButtonVisible(true)
                .setNegative {
                    // Declining still calls getAppConfig, as a grant or an already granted storage
                    // group does.
                    getAppConfig()
                }
                .setPositive {
                    XXPermissions.with(context)
                        .permission(Permission.WRITE_EXTERNAL_STORAGE)
                        .permission(Permission.READ_EXTERNAL_STORAGE)
                        .request(object : OnPermissionCallback {
                            override fun onGranted(
                                permissions: MutableList<String>,
                                allGranted: Boolean
                            ) {
                                getAppConfig()
                            }

                            override fun onDenied(
                                permissions: MutableList<String>,
                                doNotAskAgain: Boolean
                            ) {
                                // Only a permanent denial opens the system permission settings; an
                                // ordinary denial does nothing more.
                                if (doNotAskAgain) {
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(context, permissions)
                                }
                            }
                        })
                }
                .build()
                .show()
            return youzanUrl
        } else {
            getAppConfig()
            return youzanUrl
        }
    }

    fun startTaobaoApp(context: Context, startParam: String, jumpType: Int) {
        // Type 5 extracts the item id from startParam. For example, "item?id=55&a=1" gives "55"
        // and "a=1&id=55" gives "55"; without "&", everything after the "id=" parameter is used. A
        // value without an "id=" parameter gives "".
        val url = if (jumpType == 5) {//淘宝
            if (startParam.contains("id")) {
                if (startParam.contains("&")) {
                    // range.last + 1 is the index just after "=". For example, in "a=1&id=55&b=2"
                    // the match "&id=" ends at 6, so idPart starts at 7 ("55&b=2") and is cut at
                    // the next "&" to give "55". The [?&] prefix means that "pid=7&id=9" yields
                    // "9", not "7".
                    val idPart = startParam.substring(Regex("(^|[?&])id=").find(startParam)?.range?.last?.plus(1) ?: startParam.length)
                    // 商品id截取到"id="之后的第一个"&"为止
                    val end = idPart.indexOf("&")
                    if (end >= 0) idPart.substring(0, end) else idPart
                } else
                    startParam.substring(Regex("(^|[?&])id=").find(startParam)?.range?.last?.plus(1) ?: startParam.length)
            } else
                ""
        } else {
            startParam
        }

        // Type 5 sends the extracted id to startTaobaoByCode; every other type passes startParam
        // unchanged to openTaobao. Both paths cast context to Activity.
        if (jumpType == 5) {
            TaobaoUtils.startTaobaoByCode(
                context,
                context as Activity,
                "YOUR_TAOBAO_PID",
                url
            )
        } else {
            TaobaoUtils.openTaobao(context, context as Activity, "YOUR_TAOBAO_PID", url)
        }
    }

    fun tabLayoutConfig(tabLayout: MyTabLayout) {
        // pt2Px(4f * 2) is pt2Px(8f); the text size pt2Px(7.5f) is passed twice, once for each
        // size argument of setTabTextSize.
        tabLayout.setTabIndicatorWidth(AdaptScreenUtils.pt2Px(4f * 2))
        tabLayout.setTextSelectedBold(true)
        tabLayout.setTabTextSize(
            AdaptScreenUtils.pt2Px(15 / 2f),
            AdaptScreenUtils.pt2Px(15 / 2f)
        )
    }

    //有赞小程序签约
    fun showYouzanSignDialog(context: Activity, youzanSignUrl: String?) {
        val imageDialog = ImageDialog(context = context, youzanSignUrl, true) {
            // The click launches the signing mini program only when the dialog sits on
            // MainActivity, using the url cached under "youzanMiniSignUrl".
            if (context is MainActivity) {
                startToYouzanMini(context, SpUtil.decodeString("youzanMiniSignUrl"))
            }
        }
        val xPopup = XPopup.Builder(context).setPopupCallback(object :
            XPopupCallback {
            override fun onShow(popupView: BasePopupView?) {
                // onShow hands the popup view to a new HomeViewModelYouzanSignCallback; onDismiss
                // does nothing.
                HomeViewModelYouzanSignCallback().onShow(popupView)
            }

            override fun onDismiss(popupView: BasePopupView?) {
            }

            override fun onBackPressed(popupView: BasePopupView?): Boolean {
                return false
            }

        }).asCustom(imageDialog)
        // toggle is called on a newly built popup, so each call creates and shows a new dialog.
        xPopup.toggle()
    }

    fun getBannerPageList(): ArrayList<BannerPageEntry> {
        // Returns the live list, not a copy, so the next loadAdBanner call clears what the caller
        // holds.
        return bannerPageList
    }


    fun loadAdBanner(activity: Activity, banner: BannerView, bannerList: List<BannerAvBean>,
                     isCustomerPage: Boolean, adLoadFail: AdBannerLoadFail? = null, dislikeCallback: TTAdDislike.DislikeInteractionCallback? = null) {
        // The default page is 330 × 120; custom pages use the screen width in dp and a height of
        // 160. These sizes go only to showBannerAd.
        var pageWidth = 330F
        var pageHeight = 120F
        if (isCustomerPage) {
            pageWidth = UIUtils.getScreenWidthDp(activity).toFloat()
            pageHeight = 160F
        }
        // The shared list is emptied and the adapter told before rebuilding, so the banner never
        // shows entries from the previous call.
        bannerPageList.clear()
        banner.adapter?.notifyDataSetChanged()
        if (bannerList.isEmpty()) {
            banner.setVisibility(View.GONE)
        } else {
            banner.setVisibility(View.VISIBLE)
        }

        var adInde: Int? = null
        var adMark = ""
        // Every bean is added as a plain entry first. If several beans have jumpType 24 and a
        // non-blank parameter, the last one sets adMark and adInde.
        bannerList.forEachIndexed { index, bean ->
            if (bean.jumpType == 24 && bean.jumpParameter.isNotBlank()) {
                adMark = bean.jumpParameter
                adInde = index
            }
            bannerPageList.add(BannerPageEntry(activity, bean, null, isCustomerPage))
        }

        // When an ad mark exists, the plain list is discarded and the entries are built again in
        // the ad callbacks. For example, [A type 3, B type 24 "m"] requests ad "m", and on success
        // gives [A, B with the ad view].
        if (adMark.isNotBlank()) {
            bannerPageList.clear()
            ShowAdManager.getInstance().showBannerAd(activity, adMark, pageWidth, pageHeight, object : ShowAdManager.BannerLoadListener {
                override fun onSuccess(view: View) {
                    try {
                        bannerList.forEach {
                            if (it.jumpType != 24) {
                                bannerPageList.add(BannerPageEntry(activity, it, null, isCustomerPage))
                            } else {
                                // Every type-24 bean is replaced by bannerList[adInde] with the
                                // loaded ad view, so all ad slots show the same view.
                                bannerPageList.add(BannerPageEntry(activity, bannerList[adInde!!], view, isCustomerPage))
                            }
                        }
                        banner.setEntries(bannerPageList, true)
                        banner.adapter?.notifyDataSetChanged()
                    } catch (e: java.lang.Exception) {
                        // The catch adds every bean as a plain entry, without the ad view.
                        bannerList.forEach {
                            bannerPageList.add(BannerPageEntry(activity, it, null, isCustomerPage))
                        }

                        banner.setEntries(bannerPageList, true)
                        banner.adapter?.notifyDataSetChanged()
                    }
                }

                override fun onFail() {
                    // A list made only of the ad hides the banner and reports failure to both
                    // adBannerLoadFail and adLoadFail; longer lists fall back to plain entries,
                    // the ad bean included.
                    if (bannerList.size == 1) {
                        banner.setVisibility(View.GONE)
                        adBannerLoadFail.value = true
                        adLoadFail?.onFail()
                    } else {
                        bannerList.forEach {
                            bannerPageList.add(BannerPageEntry(activity, it, null, isCustomerPage))
                        }

                        banner.setEntries(bannerPageList, true)
                        banner.adapter?.notifyDataSetChanged()
                    }
                }

            }, dislikeCallback)
        } else {
            // No ad mark: the plain entries built above are used directly.
            banner.setEntries(bannerPageList, true)
        }
    }

    fun showYouzanAuthDialog(context: Activity) {
        // Stops when checkLogin fails; the dialog is configured from the config that
        // SpUtil.decodeConfig returns.
        if (!checkLogin(context)) return
//        msOptimizationMobileAuthorizationType 	*number 	点击跳转方式（0：跳链接 1：跳小程序）
        val config = SpUtil.decodeConfig()
        // Declared null first so that the click lambda can refer to the dialog it is passed to,
        // and dismiss it after acting.
        var youzanMobileAuthDialog: ImageDialog? = null
        youzanMobileAuthDialog = ImageDialog(context, config.msOptimizationMobileAuthorizationUrl,
            config.msOptimizationMobileAuthorization == 1) {
            // Type 0 goes through requestStoragePermission with the shop url, whose return value
            // is not used; any other type opens the configured mini program id and url.
            if (config.msOptimizationMobileAuthorizationType == 0) {//跳转链接
                requestStoragePermission(context, config.youZanShopUrl)
            } else {
                WeChatUtil.getInstance(context)
                    .startToMiniProgram(config.msOptimizationMobileAuthorizationMiniId, config.msOptimizationMobileAuthorizationMiniUrl)
            }
            youzanMobileAuthDialog?.dismiss()
        }
        // The same flag (value 1) that goes to ImageDialog also decides whether the back key and a
        // tap outside can dismiss the popup.
        val xPopup = XPopup.Builder(context).dismissOnBackPressed(config.msOptimizationMobileAuthorization == 1)
            .dismissOnTouchOutside(config.msOptimizationMobileAuthorization == 1)
            .asCustom(youzanMobileAuthDialog)
        xPopup.toggle()
    }
}
