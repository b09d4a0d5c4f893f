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

class HomeViewModel : SearchViewModel() {

    /**
     * These start as null and must be checked before use.
     */
    private var mContext: Context? = null
    private var mHandler: Handler? = null
    private var mKelperTask: KelperTask? = null
    private var pddDialog: CustomDialog? = null

    /**
     * Built on first access and then reused for every later call. It is public so other callers
     * can share this same instance.
     */
    val homeRepository by lazy { HomeRepository() }

    /**
     * Only created once a detail request is actually made, so screens that never ask for details
     * don't build it.
     */
    private val detailRepository by lazy { DetailRepository() }

    /**
     * Starts as true when the view model is created.
     */
    private var fromHomeRequestJumpUrl = true

    /**
     * Starts empty until it is assigned.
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
     * The loaded list goes into cityList, which is declared further down. Property initializers
     * all run at construction, so it already exists before this method can be called.
     */
    fun getCityList() {
        launchOnlyResult(
            { homeRepository.getCityList() },
            { cityList.value = it })
    }

    val homeTopSort = MutableLiveData<HomeSortBean>()
    fun getHomeTopSortList() {
        // Unlike getCityList, this passes isShowDialog = false, so it differs from the default
        // there.
        launchOnlyResult(
            { homeRepository.getHomeTopSortList() },
            { homeTopSort.value = it },
            isShowDialog = false)
    }

    val homeCenterSort = MutableLiveData<HomeSortBean>()
    val homeCenterSortDetail = MutableLiveData<HomeSortBean>()

    val csjAdList = MutableLiveData<List<BannerAvBean>>()

    val bannerAvList = MutableLiveData<List<BannerAvBean>>()

    val shareImagesList = MutableLiveData<List<BannerAvBean>>()

    val activeList = MutableLiveData<List<BannerAvBean>>()

    val homeImageList = MutableLiveData<List<BannerAvBean>>()

    val countryList = MutableLiveData<List<CountryContent>>()

    val otherGoodsList = MutableLiveData<HomeOtherGoodsBean>()

    val bottomGoodsList = MutableLiveData<HomeOtherGoodsBean>()

    val versionBean = MutableLiveData<VersionBean>()

    /**
     * These LiveData fields are var. Assigning a new instance would leave existing observers
     * attached to the old one, so set or post values on the current instance instead of replacing
     * it.
     */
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

    val youZanCheckLogin = MutableLiveData<BaseResult<Boolean>>()

    val youZanCheckLoginAgain = MutableLiveData<BaseResult<Boolean>>()

    val youZanLoginResult = MutableLiveData<Boolean>()

    val youZanSignStatus = MutableLiveData<Boolean>()

    val cityList = MutableLiveData<List<CityBean>>()

    val sofoJumpInfo = MutableLiveData<SofoJumpBean>()

    val customPageInfo = MutableLiveData<CustomPageInfoBean>()
    val customBanner = MutableLiveData<List<BannerAvBean>>()

    val customList = MutableLiveData<List<Detail>>()

    val pddAuthSuccess = MutableLiveData<Boolean>()

    var pddJumpUrl: MutableLiveData<PddAuthBean> = MutableLiveData()

    var youzanIntegral: MutableLiveData<String> = MutableLiveData()

    var themeBean: MutableLiveData<ThemeBean> = MutableLiveData()

    var wphUrl: MutableLiveData<VipShopUrlBean> = MutableLiveData()

    var getGoodList: MutableLiveData<Boolean> = MutableLiveData()

    var shopCarList: MutableLiveData<ShopCarBean> = MutableLiveData()

    var deleteShopCarResult: MutableLiveData<Boolean> = MutableLiveData()

    var cbwVipInfoList: MutableLiveData<List<CbwVipInfoBean>> = MutableLiveData()

    var limitDiscountTypeList: MutableLiveData<ArrayList<LimitDiscountBean>> = MutableLiveData()

    var limitDiscountList: MutableLiveData<GoodDetailBean> = MutableLiveData()

    var collageList: MutableLiveData<GoodDetailBean> = MutableLiveData()

    var searchContent: MutableLiveData<ArrayList<String>> = MutableLiveData()

    var adBannerLoadFail: MutableLiveData<Boolean> = MutableLiveData()

    // Status callback for opening JD pages through the Kepler SDK
    private var mOpenAppAction: OpenAppAction = object : OpenAppAction {
        override fun onStatus(status: Int, url: String?) {
        }
    }

    /**
     * A plain list, not LiveData, so changing it notifies no observer. ArrayList also gives no
     * guarantee for access from more than one thread.
     */
    private val bannerPageList = ArrayList<BannerPageEntry>()

}
