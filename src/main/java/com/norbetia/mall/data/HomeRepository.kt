/*
 * Gathers the home screen's remote calls behind one shared object. Every shown member is a suspend
 * function that hands its arguments unchanged to the HomeNetWork held in netWork and returns that
 * call's BaseResult as is. Nothing is cached, transformed or retried here, and no function
 * switches coroutine context, so threading, failures and retries are left to the network layer and
 * the caller. Callers get the object only through getInstance, which builds it once from a
 * HomeNetWork and a HomeDao and then keeps returning that same object. The repository holds only
 * two vals, so its functions can run in any order and from concurrent coroutines.
 */
package com.norbetia.mall.data

import com.dravevel.mvvm.base.BaseModel
import com.norbetia.mall.app.base.BaseResult
import com.norbetia.mall.data.db.dao.HomeDao
import com.norbetia.mall.data.http.HomeNetWork
import com.norbetia.mall.network.entity.BannerAvBean
import com.norbetia.mall.network.entity.CbwVipInfoBean
import com.norbetia.mall.network.entity.CircleListBean
import com.norbetia.mall.network.entity.CircleSortBean
import com.norbetia.mall.network.entity.CityBean
import com.norbetia.mall.network.entity.CountryListBean
import com.norbetia.mall.network.entity.CustomPageInfoBean
import com.norbetia.mall.network.entity.DFSJumpBean
import com.norbetia.mall.network.entity.Detail
import com.norbetia.mall.network.entity.GoodDetailBean
import com.norbetia.mall.network.entity.HomeListBean
import com.norbetia.mall.network.entity.HomeOtherGoodsBean
import com.norbetia.mall.network.entity.HomeSortBean
import com.norbetia.mall.network.entity.HomeSortListBean
import com.norbetia.mall.network.entity.IdList
import com.norbetia.mall.network.entity.LifeBean
import com.norbetia.mall.network.entity.LifeConfigBean
import com.norbetia.mall.network.entity.LifeDetailBean
import com.norbetia.mall.network.entity.LifeMarketAreaBean
import com.norbetia.mall.network.entity.LifeProfitBean
import com.norbetia.mall.network.entity.LifeSortBean
import com.norbetia.mall.network.entity.LimitDiscountBean
import com.norbetia.mall.network.entity.MessageListBean
import com.norbetia.mall.network.entity.NavTypeBean
import com.norbetia.mall.network.entity.ShopCarBean
import com.norbetia.mall.network.entity.SofoJumpBean
import com.norbetia.mall.network.entity.ThemeBean
import com.norbetia.mall.network.entity.UsedWeb
import com.norbetia.mall.network.entity.VersionBean
import com.norbetia.mall.network.entity.VipShopUrlBean
import com.norbetia.mall.network.entity.YouZanBean
import com.norbetia.mall.network.entity.ZHIJumpBean

/**
 * The private constructor leaves the companion's getInstance as the only way to create this class.
 * Both dependencies are vals fixed for the object's lifetime, so the pair passed on the first
 * getInstance call is the one every caller uses afterwards.
 */
class HomeRepository private constructor(
        private val netWork: HomeNetWork,
        private val localData: HomeDao,
) : BaseModel() {

    /**
     * There is no try/catch in this or any function below. An exception thrown by netWork
     * propagates to the calling coroutine, and a non-success BaseResult comes back untouched, so
     * success checks belong to the caller.
     */
    suspend fun getNaviJson(): BaseResult<List<NavTypeBean>> = netWork.getNaviJson()

    /**
     * page and cid are passed on without validation, so a zero or negative page reaches netWork
     * exactly as given.
     */
    suspend fun getProjectList(page: Int, cid: Int): BaseResult<HomeListBean> = netWork.getProjectList(page, cid)

    /**
     * Returns whatever list netWork yields, including an empty one, with no fallback or default
     * entries.
     */
    suspend fun getPopularWeb(): BaseResult<List<UsedWeb>> = netWork.getPopularWeb()

    /**
     * Returns the same HomeSortBean type as the centre-category calls below, so callers can handle
     * the top and centre results with the same code.
     */
    suspend fun getHomeTopSortList(): BaseResult<HomeSortBean> = netWork.getHomeTopSortList()

    /**
     * 轮播图
     */
    suspend fun getBannerAv(type: Int, sortType: Int? = null): BaseResult<List<BannerAvBean>> =
            netWork.getBannerAv(type, sortType)

    /**
     * 首页中部分类
     */
    suspend fun getHomeCenterSort(isIndexShow: Int, isEnable: Int): BaseResult<HomeSortBean> =
            netWork.getHomeCenterSort(isIndexShow, isEnable)

    /**
     * 首页中部列表
     */
    suspend fun getHomeCenterSort(): BaseResult<HomeSortBean> = netWork.getHomeCenterSort()

    /**
     * Adds buttonCategoryId to the isIndexShow/isEnable pair used by
     * getHomeCenterSort(isIndexShow, isEnable). The id is forwarded as a String without trimming
     * or an emptiness check.
     */
    suspend fun getHomeCenterSortDetail(
            isIndexShow: Int,
            isEnable: Int,
            buttonCategoryId: String
    ): BaseResult<HomeSortBean> =
            netWork.getHomeCenterSortDetail(isIndexShow, isEnable, buttonCategoryId)

    /**
     * Paged lookup keyed by buttonCategoryId. Unlike the three-argument variant above, it takes a
     * page and no show or enable flags.
     */
    suspend fun getHomeCenterSortDetailById(page: Int, buttonCategoryId: String): BaseResult<HomeSortBean> =
            netWork.getHomeCenterSortDetailById(page, buttonCategoryId)

    /**
     * Has the same parameter list and result type as getHomeCenterSortDetailById, including a
     * parameter named buttonCategoryId. The two differ only in which netWork function they call,
     * so the compiler cannot catch a call to the wrong one.
     */
    suspend fun getHomeCenterSortDetailByName(page: Int, buttonCategoryId: String): BaseResult<HomeSortBean> =
            netWork.getHomeCenterSortDetailByName(page, buttonCategoryId)

    /**
     * Takes no arguments and memoises nothing, so every call goes to netWork again even when the
     * previous result would still do.
     */
    suspend fun getCountryList(): BaseResult<CountryListBean> = netWork.getCountryList()

    /**
     * 有数据分类数据
     */
    suspend fun getHomeOtherGoodList(
            categoryId: String,
            searchId: String,
            pageNumber: Int,
            sort: String
    ): BaseResult<HomeOtherGoodsBean> =
            netWork.getHomeOtherGoodList(categoryId, searchId, pageNumber, sort)

    /**
     * 首页底部列表
     */
    suspend fun getHomeBottomList(pageNumber: Int): BaseResult<HomeOtherGoodsBean> =
            netWork.getHomeBottomList(pageNumber)

    /**
     * 更新app
     */
    suspend fun checkUpdate(): BaseResult<VersionBean> = netWork.checkUpdate()

    /**
     * 获取消息列表
     */
    suspend fun getMessageList(type: Int, page: Int): BaseResult<MessageListBean> =
            netWork.getMessageList(type, page)

    /**
     * 阅读消息
     */
    suspend fun readMessage(ids: IdList): BaseResult<Any> = netWork.readMessage(ids)

    /**
     * 获取消息数量
     */
    suspend fun getMessageNumber(type: Int): BaseResult<Int> = netWork.getMessageNumber(type)

    /**
     * 轮播图点击后获取url
     * @param id 轮播图id
     */
    suspend fun getAvJumpUrl(
            id: String,
            latitude: Double?,
            longitude: Double?
    ): BaseResult<String> = netWork.getAvJumpUrl(id, latitude, longitude)

    /**
     * 消息点击后获取url
     * @param id 消息id
     */
    suspend fun getMessageJumpUrl(
            id: String,
            latitude: Double?,
            longitude: Double?
    ): BaseResult<String> = netWork.getMessageJumpUrl(id, latitude, longitude)

    /**
     * 首页分类所有大图获取跳转链接
     * @param id 分类id
     */
    suspend fun getSortJumpUrl(
            id: String,
            latitude: Double?,
            longitude: Double?
    ): BaseResult<String> = netWork.getSortJumpUrl(id, latitude, longitude)

    /**
     * 苏果
     */
    suspend fun getSofoJumpUrl(): BaseResult<SofoJumpBean> = netWork.getSofoJumpUrl()

    /**
     * 得物（毒）
     */
    suspend fun getDfsJumpUlr(): BaseResult<DFSJumpBean> = netWork.getDfsJumpUlr()

    /**
     * 知一家
     */
    suspend fun getZhiJumpUrl(): BaseResult<ZHIJumpBean> = netWork.getZhiJumpUlr()

    /**
     * 获取首页分类
     */
    suspend fun getHomeSortList(): BaseResult<List<HomeSortListBean>> = netWork.getHomeSortList()


    /**
     * 获取首页分类
     */
    suspend fun getPrivilege(): BaseResult<List<HomeSortListBean>> = netWork.getPrivilege()

    /**
     * 获取生活优惠分类
     */
    suspend fun getLifeSort(districtId: String, classificationId: String?): BaseResult<List<LifeSortBean>> =
            netWork.getLifeSort(districtId, classificationId)

    /**
     * 获取城市列表
     */
    suspend fun getCityList(): BaseResult<List<CityBean>> = netWork.getCityList()

    /**
     * 获取生活商圈区域
     */
    suspend fun getLifeMarketArea(cityId: String): BaseResult<LifeMarketAreaBean> =
            netWork.getLifeMarketArea(cityId)

    /**
     * 获取生活优惠列表
     */
    suspend fun getLifeList(
            categoryId: String?,
            secondaryCategoryId: String?,
            sortType: Int?,
            filterType: Int?,
            upper: Int?,
            lower: Int?,
            keyWords: String?,
            cityId: String?,
            regionId: String?,
            districtId: String?,
            lng: Double?,
            lat: Double?,
            radii: Int?,
            shopId: String?,
            dealType: Int?,
            pageIndex: String?,
            pageNumber: Int
    ): BaseResult<LifeBean> = netWork.getLifeList(
            categoryId, secondaryCategoryId, sortType, filterType, upper, lower, keyWords,
            cityId, regionId, districtId, lng, lat, radii, shopId, dealType, pageIndex, pageNumber
    )

    /**
     * 生活首页抽佣显示
     */
    suspend fun getProfitProportion(commissionPlatform: Int): BaseResult<LifeProfitBean> =
            netWork.getProfitProportion(commissionPlatform)

    /**
     * 生活优惠详情
     */
    suspend fun getLifeDetail(shopId: String): BaseResult<LifeDetailBean> =
            netWork.getLifeDetail(shopId)

    /**
     * 生活优惠分享跳转小程序获取链接
     */
    suspend fun getLifeShareUrl(
            shopId: String,
    ): BaseResult<String> = netWork.getLifeShareUrl(shopId)

    /**
     * 获取切换的城市是否在城市列表中
     */
    suspend fun getLifeCityId(cityId: String): BaseResult<String> =
            netWork.getLifeCityId(cityId)

    /**
     * 获取生活优惠tab引导
     */
    suspend fun getLifeConfig(): BaseResult<LifeConfigBean> = netWork.getLifeConfig()

    /**
     * 获取登录有赞的信息
     */
    suspend fun youZanLogin(): BaseResult<YouZanBean> = netWork.youZanLogin()

    /**
     * 判断是否登录有赞
     */
    suspend fun youZanCheckLogin(): BaseResult<Boolean> = netWork.youZanCheckLogin()

    /**
     * 判断是否登录有赞
     */
    suspend fun youZanCheckLoginAgain(): BaseResult<Boolean> = netWork.youZanCheckLoginAgain()

    /**
     * 有赞授权
     */
    suspend fun youZanAuth(openId: String): BaseResult<Boolean> = netWork.youZanAuth(openId)

    /**
     * 获取自定义
     */
    suspend fun getCustomPageInfo(id: String): BaseResult<CustomPageInfoBean> =
            netWork.getCustomPageInfo(id)

    /**
     * 获取自定义
     */
    suspend fun getCustomBanner(id: String): BaseResult<List<BannerAvBean>> =
            netWork.getCustomBanner(id)


    /**
     * 获取自定义
     */
    suspend fun getCustomList(id: String): BaseResult<List<Detail>> =
            netWork.getCustomList(id)


    /**
     * 获取鉴客圈分类
     */
    suspend fun getCircleSort(): BaseResult<List<CircleSortBean>> = netWork.getCircleSort()


    /**
     * 获取有赞积分
     */
    suspend fun getYouzanIntegral(): BaseResult<String> = netWork.getYouzanIntegral()


    /**
     * 获取App主题
     */
    suspend fun getAppTheme(): BaseResult<ThemeBean> = netWork.getAppTheme()

    /**
     * 签到状态
     */
    suspend fun getYouzanSignStatus(): BaseResult<Boolean> = netWork.getYouzanSignStatus()

    /**
     * 获取购物车
     */
    suspend fun getShopCarList(page: Int): BaseResult<ShopCarBean> = netWork.getShopCarList(page)

    /**
     * 删除购物车
     */
    suspend fun deleteShopCar(ids: IdList): BaseResult<Any> = netWork.deleteShopCar(ids)

    /**
     * 获取秒杀列表信息
     */
    suspend fun getLimitDiscountList(activityId: String, page: Int): BaseResult<GoodDetailBean> =
            netWork.getLimitDiscountList(activityId, page)

    /**
     * 获取拼团列表信息
     */
    suspend fun getCollageList(page: Int): BaseResult<GoodDetailBean> =
            netWork.getCollageList(page)

    /**
     * 首页秒杀文本
     */
    suspend fun getLimitDiscount(): BaseResult<ArrayList<LimitDiscountBean>> = netWork.getLimitDiscount()


    /**
     * 获取乐活会员信息
     */
    suspend fun getCbwVipInfo(): BaseResult<List<CbwVipInfoBean>> = netWork.getCbwVipInfo()

    /**
     *
     * 同步知一家信息
     */
    suspend fun syncCbwInfo(): BaseResult<Any> = netWork.syncCbwInfo()

    /**
     * 获取唯品会跳转，自己
     */
    suspend fun getWphUrl(
            goodsId: String?,
            url: String?
    ): BaseResult<VipShopUrlBean> = netWork.getWphUrl(goodsId, url)


    /**
     * 鉴客圈
     */
    suspend fun getCircleList(
            shareMomentCategoryParentId: String,
            shareMomentCategoryId: String,
            keyword: String?,
            pageNumber: Int
    ): BaseResult<CircleListBean> = netWork.getCircleList(
            shareMomentCategoryParentId, shareMomentCategoryId, keyword, pageNumber
    )


    /**
     * Holds the process-wide singleton. The companion object itself is the monitor that
     * getInstance locks on.
     */
    companion object {
        // @Volatile makes the write to INSTANCE inside the synchronized block visible to threads
        // reading it on the unlocked path. Without it, a thread could see a stale null after
        // creation and build a second repository.
        @Volatile
        private var INSTANCE: HomeRepository? = null

        // Uses double-checked creation. Once the object exists, the unlocked read returns it at
        // once, and only callers racing on the very first use take the lock. Arguments passed
        // after the first successful call are ignored: a later getInstance(otherNet, otherDao)
        // still returns the repository built with the first pair.
        fun getInstance(netWork: HomeNetWork, homeDao: HomeDao): HomeRepository =
                INSTANCE ?: synchronized(this) {
                    // INSTANCE is read again inside the lock because two threads can both see null
                    // before either enters. The second thread to enter then finds the first one's
                    // object instead of replacing it. also stores INSTANCE before the new object
                    // is returned.
                    INSTANCE ?: HomeRepository(netWork, homeDao).also { INSTANCE = it }
                }
    }
}
