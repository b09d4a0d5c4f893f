/*
 * Wraps the HomeService Retrofit interface behind one shared HomeNetWork object that screens call
 * from coroutines. getInstance creates that object on its first call and returns the same one
 * afterwards, and the HomeService proxy itself is built from RetrofitClient only when the first
 * request method runs. Every request method is a suspend function that forwards its arguments to a
 * HomeService method and returns the BaseResult as received, with no caching, retry or error
 * handling at this level. Two methods add device values from SpUtil and NetworkUtils, and two fix
 * the index type to 1 before forwarding.
 */
package com.norbetia.mall.data.http

import com.dravevel.mvvm.utils.SpUtil
import com.blankj.utilcode.util.NetworkUtils
import com.norbetia.mall.app.base.BaseResult
import com.norbetia.mall.network.api.HomeService
import com.norbetia.mall.network.entity.BannerAvBean
import com.norbetia.mall.network.entity.BannerBean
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
import com.norbetia.mall.utils.RetrofitClient

import java.util.ArrayList

/**
 * The only per-instance state is the lazily built mService, so every caller of getInstance shares
 * one service proxy.
 */
class HomeNetWork {

    companion object {

        /**
         * Volatile makes a reference written inside the synchronized block visible to threads that
         * read netWork on the unlocked fast path in getInstance.
         */
        @Volatile
        private var netWork: HomeNetWork?=null

        /**
         * This is double-checked lookup: the fast path returns the cached instance without
         * locking, otherwise it takes the lock and checks netWork again, so two threads racing on
         * the first call still end up with one object. The `return api` inside the block returns
         * from getInstance directly, which compiles because synchronized is an inline function.
         */
        fun getInstance(): HomeNetWork {
            return netWork ?: synchronized(this) {
                val api =
                    netWork
                        ?: HomeNetWork()
                // If another thread already set netWork, this writes the same reference back.
                netWork = api
                return api
            }
        }

    }
    /**
     * The lazy delegate defers creating the proxy until the first request, and Kotlin's default
     * lazy mode is synchronized, so the initializer runs once even if the first calls arrive
     * concurrently.
     */
    private val mService by lazy { RetrofitClient.getInstance().create(HomeService::class.java) }

    /**
     * This forwards to HomeService.getBanner, which is a separate endpoint from getBannerAv
     * further down.
     */
    suspend fun getBannerData(): BaseResult<List<BannerBean>> {
        return mService.getBanner()
    }

    suspend fun getHomeList(page:Int): BaseResult<HomeListBean> {
        return mService.getHomeList(page)
    }

    suspend fun getNaviJson(): BaseResult<List<NavTypeBean>> {
        return mService.naviJson()
    }

    suspend fun getProjectList(page: Int, cid: Int): BaseResult<HomeListBean> {
        return mService.getProjectList(page, cid)
    }

    suspend fun getPopularWeb(): BaseResult<List<UsedWeb>> {
        return mService.getPopularWeb()
    }

    /**
     * 首页9宫格分类
     */
    suspend fun getHomeTopSortList(): BaseResult<HomeSortBean> {
        return mService.getHomeTopSort()
    }

    /**
     * 首页轮播图接口
     * type:轮播图位置
     * sortType:分类位置
     */
    suspend fun getBannerAv(type: Int, sortType: Int?): BaseResult<List<BannerAvBean>> {
        return mService.getBannerAv(type, sortType)
    }

    /**
     * 首页中间配置分类
     * isIndexShow	是否在首页展示：1展示	0不展示
     * isEnable	是否启用：1启用	0不启用
     */
    suspend fun getHomeCenterSort(isIndexShow: Int, isEnable: Int): BaseResult<HomeSortBean> {
        return mService.getHomeCenterSort(isIndexShow, isEnable)
    }

    /**
     * This is a parameterless overload that calls the HomeService overload without the isIndexShow
     * and isEnable flags, whereas the version above passes both.
     */
    suspend fun getHomeCenterSort():  BaseResult<HomeSortBean> {
        return mService.getHomeCenterSort()
    }

    /**
     * 中间子分类
     */
    suspend fun getHomeCenterSortDetail(
        isIndexShow: Int,
        isEnable: Int,
        buttonCategoryId: String
    ): BaseResult<HomeSortBean> {
        return mService.getHomeCenterSortDetail(isIndexShow, isEnable, buttonCategoryId)
    }

    /**
     * 中间子分类商品列表 根据id查询
     * indexType	是否首页展示	0不展示	1展示
     */
    suspend fun getHomeCenterSortDetailById(page: Int, buttonCategoryId: String): BaseResult<HomeSortBean> {
        // The first argument is fixed to 1, the indexType value the comment above lists as shown
        // on the home page, so this method cannot request indexType 0. page and buttonCategoryId
        // pass through unchanged.
        return mService.getHomeCenterSortDetailById(1, page, buttonCategoryId)
    }

    /**
     * 中间子分类商品列表 根据名字查询
     * indexType	是否首页展示	0不展示	1展示
     */
    suspend fun getHomeCenterSortDetailByName(page: Int, name: String): BaseResult<HomeSortBean> {
        // This uses the same fixed indexType of 1 as the by-id lookup, with name used as the
        // search key in place of an id.
        return mService.getHomeCenterSortDetailByName(1, page, name)
    }

    /**
     * 获取国家列表
     */
    suspend fun getCountryList(): BaseResult<CountryListBean> {
        return mService.getCountryList()
    }

    /**
     * 获取Sofo跳转url
     */
    suspend fun getSofoJumpUrl(): BaseResult<SofoJumpBean> {
        return mService.getSofoJumpUrl()
    }

    /**
     * 获取其他商城的列表
     */
    suspend fun getHomeOtherGoodList(
        categoryId: String,
        searchId: String,
        pageNumber: Int,
        sort: String
    ): BaseResult<HomeOtherGoodsBean> {
        // Two device values are added that the caller does not supply: the string
        // SpUtil.decodeString returns for key "OAID", replaced by an empty string when that is
        // null, and the IPv4 address from NetworkUtils.getIPAddress(true). The service call takes
        // sort before pageNumber, the reverse of this method's parameters, so
        // getHomeOtherGoodList("c", "s", 2, "x") sends "x" and then 2. Keep the two orders matched
        // when editing either side.
        return mService.getHomeOtherGoodList(
            SpUtil.decodeString("OAID") ?: "", NetworkUtils.getIPAddress(
                true
            ), categoryId, searchId, sort, pageNumber
        )
    }
    /**
     * 获取首页底部商品列表
     */
    suspend fun getHomeBottomList(pageNumber: Int): BaseResult<HomeOtherGoodsBean> {
        // This reads the same OAID value and IPv4 address as getHomeOtherGoodList, looked up again
        // on every call rather than cached, and sends them ahead of pageNumber.
        return mService.getHomeBottomList(SpUtil.decodeString("OAID") ?: "", NetworkUtils.getIPAddress(true), pageNumber)
    }

    /**
     * app检查更新
     */
    suspend fun checkUpdate(): BaseResult<VersionBean> {
        return mService.checkUpdate()
    }

    /**
     * 获取消息列表
     */
    suspend fun getMessageList(type: Int,page:Int): BaseResult<MessageListBean> {
        return mService.getMessageList(type,page)
    }

    /**
     * 已读消息
     */
    suspend fun readMessage(ids:IdList): BaseResult<Any> {
        // The IdList is forwarded as one object, and the payload is typed Any, so nothing typed is
        // read from the response here.
        return mService.readMessage(ids)
    }
    /**
     * 获取消息条数
     */
    suspend fun getMessageNumber(type:Int): BaseResult<Int> {
        // The payload is a bare Int count for the given message type.
        return mService.getMessageNumber(type)
    }

    /**
     * 广告位跳转链接
     */
    suspend fun getAvJumpUrl(id:String,latitude:Double?,longitude:Double?): BaseResult<String> {
        // latitude and longitude are nullable and forwarded exactly as given, so a caller without
        // a location can pass null. getMessageJumpUrl and getSortJumpUrl below follow the same
        // pattern.
        return mService.getAvJumpUrl(id,latitude,longitude)
    }

    /**
     * 消息跳转链接
     */
    suspend fun getMessageJumpUrl(id:String,latitude:Double?,longitude:Double?): BaseResult<String> {
        return mService.getMessageJumpUrl(id,latitude,longitude)
    }

    /**
     * 九宫格跳转链接
     */
    suspend fun getSortJumpUrl(id:String,latitude:Double?,longitude:Double?): BaseResult<String> {
        return mService.getSortJumpUrl(id,latitude,longitude)
    }

    /**
     * 获取DFS跳转链接
     */
    suspend fun getDfsJumpUlr(): BaseResult<DFSJumpBean> {
        return mService.getDfsJumpUlr()
    }

    /**
     * 获取ZHI跳转链接
     */
    suspend fun getZhiJumpUlr(): BaseResult<ZHIJumpBean> {
        return mService.getZhiJumpUlr()
    }

    /**
     * 首页九宫格以外的分类
     */
    suspend fun getHomeSortList(): BaseResult<List<HomeSortListBean>> {
        return mService.getHomeSortList()
    }


    /**
     * 特权
     */
    suspend fun getPrivilege(): BaseResult<List<HomeSortListBean>> {
        return mService.getPrivilege()
    }

    /**
     * 生活分类列表
     */
    suspend fun getLifeSort(districtId: String,classificationId: String?): BaseResult<List<LifeSortBean>> {
        // districtId is required while classificationId may be null, and both are passed through
        // unchanged.
        return mService.getLifeSort(districtId, classificationId)
    }

    /**
     *生活城市列表
     */
    suspend fun getCityList(): BaseResult<List<CityBean>> {
        return mService.getCityList()
    }

    /**
     *生活城市分区列表
     */
    suspend fun getLifeMarketArea(cityId: String): BaseResult<LifeMarketAreaBean> {
        return mService.getLifeMarketArea(cityId)
    }

    /**
     *生活商家列表
     */
    suspend fun getLifeList(categoryId: String?,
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
                            pageNumber: Int): BaseResult<LifeBean> {
        // All 17 arguments are forwarded positionally in their declared order. sortType,
        // filterType, upper, lower, radii and dealType are all Int?, so swapping two of them would
        // still compile and silently send wrong values. Match HomeService.getLifeList's parameter
        // order when changing either side. Note that pageIndex is a nullable String while
        // pageNumber is a required Int.
        return mService.getLifeList(categoryId, secondaryCategoryId, sortType,
            filterType, upper, lower, keyWords, cityId, regionId, districtId, lng, lat, radii, shopId, dealType,
            pageIndex, pageNumber)
    }

    /**
     *获取生活分佣
     */
    suspend fun getProfitProportion(commissionPlatform: Int): BaseResult<LifeProfitBean> {
        return mService.getProfitProportion(commissionPlatform)
    }

    /**
     *获取生活详情
     */
    suspend fun getLifeDetail(shopId: String): BaseResult<LifeDetailBean> {
        return mService.getLifeDetail(shopId)
    }

    /**
     *获取生活详情 分享链接和海报
     */
    suspend fun getLifeShareUrl(shopId: String): BaseResult<String> {
        return mService.getLifeShareUrl(shopId)
    }

    /**
     *根据城市ID获取城市
     */
    suspend fun getLifeCityId(cityId: String): BaseResult<String> {
        return mService.getLifeCityId(cityId)
    }

    /**
     *获取生活配置信息
     */
    suspend fun getLifeConfig(): BaseResult<LifeConfigBean> {
        return mService.getLifeConfig()
    }

    /**
     *获取有赞登录信息
     */
    suspend fun youZanLogin(): BaseResult<YouZanBean> {
        return mService.youZanLogin()
    }

    /**
     *检查有赞登录
     */
    suspend fun youZanCheckLogin(): BaseResult<Boolean> {
        return mService.youZanCheckLogin()
    }

    /**
     *实时刷新登录
     */
    suspend fun youZanCheckLoginAgain(): BaseResult<Boolean> {
        return mService.youZanCheckLoginAgain()
    }

    /**
     *有赞授权
     */
    suspend fun youZanAuth(openId: String): BaseResult<Boolean> {
        // openId is the only input, and the Boolean payload is returned unchanged.
        return mService.youZanAuth(openId)
    }

    /**
     * 获取动态页面信息
     * @param id 页面id
     */
    suspend fun getCustomPageInfo(id: String): BaseResult<CustomPageInfoBean> {
        return mService.getCustomPageInfo(id)
    }

    /**
     * 获取动态页面banner
     * @param id 页面id
     */
    suspend fun getCustomBanner(id: String): BaseResult<List<BannerAvBean>> {
        return mService.getCustomBanner(id)
    }

    /**
     * 获取动态页面列表
     * @param id 页面id
     */
    suspend fun getCustomList(id: String): BaseResult<List<Detail>> {
        return mService.getCustomList(id)
    }

    /**
     *获取圈子分类
     */
    suspend fun getCircleSort(): BaseResult<List<CircleSortBean>> {
        return mService.getCircleSort()
    }
    /**
     *有赞积分
     */
    suspend fun getYouzanIntegral(): BaseResult<String> {
        return mService.getYouzanIntegral()
    }

    /**
     * 主题设置
     */
    suspend fun getAppTheme(): BaseResult<ThemeBean> {
        return mService.getAppTheme()
    }

    /**
     *获取有赞签到状态
     */
    suspend fun getYouzanSignStatus(): BaseResult<Boolean> {
        return mService.getYouzanSignStatus()
    }

    /**
     * 获取购物车列表
     */
    suspend fun getShopCarList(page:Int): BaseResult<ShopCarBean> {
        return mService.getShopCarList(page)
    }

    /**
     * 删除购物车
     */
    suspend fun deleteShopCar(ids:IdList): BaseResult<Any> {
        return mService.deleteShopCar(ids)
    }

    /**
     * 获取限时折扣类别
     */
    suspend fun getLimitDiscount(): BaseResult<ArrayList<LimitDiscountBean>> {
        // The return type uses java.util.ArrayList from the import rather than Kotlin's List, so
        // callers receive a mutable list type.
        return mService.getLimitDiscount()
    }

    /**
     * 获取限时折扣列表
     */
    suspend fun getLimitDiscountList(activityId:String,page: Int): BaseResult<GoodDetailBean> {
        // activityId selects the discount category, and page is forwarded unchanged.
        return mService.getLimitDiscountList(activityId,page)
    }
    /**
     * 获取拼团合购商品列表
     */
    suspend fun getCollageList(page: Int): BaseResult<GoodDetailBean> {
        return mService.getCollageList(page)
    }

    /**
     * 获取CBW的额度信息
     */
    suspend fun getCbwVipInfo(): BaseResult<List<CbwVipInfoBean>> {
        return mService.getCbwVipInfo()
    }

    /**
     * 同步CBW信息
     */
    suspend fun syncCbwInfo(): BaseResult<Any> {
        return mService.syncCbwInfo()
    }

    /**
     * 获取唯品会url
     */
    suspend fun getWphUrl(goodsId:String?,url:String?): BaseResult<VipShopUrlBean> {
        // Both goodsId and url may be null, and they are forwarded as given.
        return mService.getWphUrl(goodsId,url)
    }

    /**
     * 获取圈子列表
     */
    suspend fun getCircleList(
        shareMomentCategoryParentId:String,
        shareMomentCategoryId:String,
        keyword:String?,
        pageNumber:Int): BaseResult<CircleListBean> {
        // The two category ids are required while keyword may be null, and the arguments keep
        // their declared order into the service call.
        return mService.getCircleList(shareMomentCategoryParentId,shareMomentCategoryId,keyword,pageNumber)
    }




}
