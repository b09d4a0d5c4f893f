/*
 * Declares the Retrofit endpoints for the app's home, local-life, custom-page, moments, message,
 * cart, activity and external-jump screens. Each one is a suspend function whose response body is
 * decoded into BaseResult wrapping the named bean, so callers run it from a coroutine and unwrap
 * the payload themselves. The interface keeps no state. Calls that need a signed-in user send an
 * Authorization header, and its default is read from SpUtil under the key "token" on every call,
 * so a login or logout affects the next request without rebuilding the service. Paged lists send
 * pageNumber, and pageSize has a default.
 */
package com.norbetia.mall.network.api

import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.app.base.BaseResult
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
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Kotlin fills in the default arguments of interface methods at the call site before the proxy
 * runs, so Retrofit always gets a concrete value for each defaulted parameter, including the token
 * header. If decodeString returns null, toString() turns the header into the text "null". A path
 * that starts with a slash resolves from the host root of the base URL and drops any path the base
 * URL has. A path without a leading slash is resolved against the base URL's own path. Both styles
 * appear below.
 */
interface HomeService {
    /**
     * 获取首页商品
     */
    @GET("article/listproject/{page}/json")
    suspend fun getHomeList(@Path("page") page: Int): BaseResult<HomeListBean>


    /**
     * 获取首页顶部分类
     */
    @GET("app/product_search")
    suspend fun getHomeTopSort(): BaseResult<HomeSortBean>

    /**
     * 获取首页中部分类
     */
    @GET("app/button_category")
    suspend fun getHomeCenterSort(
        @Query("isEnable") isEnable: Int = 1
    ): BaseResult<HomeSortBean>

    /**
     * 新首页分类
     */
    @GET("/app/button_category/index")
    suspend fun getHomeSortList(): BaseResult<List<HomeSortListBean>>

    /**
     * 新首页分类特惠
     */
    @GET("/app/button_category/privilege")
    suspend fun getPrivilege(): BaseResult<List<HomeSortListBean>>

    /**
     * 新首页分类地址
     */
    @GET("/app/button/url/{id}")
    suspend fun getSortJumpUrl(
        @Path("id") id: String,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?,
        @Header("Authorization") token: String = SpUtil.decodeString("token").toString()
    ): BaseResult<String>

    /**
     * 获取首页中部分类
     */
    @GET("app/button_category")
    suspend fun getHomeCenterSort(
        @Query("isIndexShow") isIndexShow: Int, @Query("isEnable") isEnable: Int
    ): BaseResult<HomeSortBean>

    /**
     * 获取首页中部分类
     */
    @GET("app/button")
    suspend fun getHomeCenterSortDetail(
        @Query("isIndexShow") isIndexShow: Int,
        @Query("isEnable") isEnable: Int,
        @Query("buttonCategoryId") buttonCategoryId: String
    ): BaseResult<HomeSortBean>

    /**
     * Query names differ from the Kotlin names: current is sent as pageNumber, and the parameter
     * called pageNumber is sent as pageSize with a default of 100. Named arguments at call sites
     * therefore map crosswise. For example, current = 2 requests pageNumber=2&pageSize=100.
     */
    @GET("app/button")
    suspend fun getHomeCenterSortDetailById(
        @Query("isEnable") isEnable: Int,
        @Query("pageNumber") current: Int,
        @Query("buttonCategoryId") buttonCategoryId: String,
        @Query("pageSize") pageNumber: Int = 100
    ): BaseResult<HomeSortBean>

    /**
     * current is sent as "pageNumber", and the Kotlin parameter named pageNumber is sent as
     * "pageSize". keyword defaults to the value passed as name,
     * so one argument fills both parameters.
     */
    @GET("app/button")
    suspend fun getHomeCenterSortDetailByName(
        @Query("isEnable") isEnable: Int,
        @Query("pageNumber") current: Int,
        @Query("name") name: String,
        @Query("keyword") keyword: String = name,
        @Query("pageSize") pageNumber: Int = 100
    ): BaseResult<HomeSortBean>


    /**
     * 获取首页顶部分类商品
     */
    @GET("app/product_search/product_category_list")
    suspend fun getHomeOtherGoodList(
        @Query("deviceValue") deviceId: String,
        @Query("ip") ip: String,
        @Query("categoryId") categoryId: String,
        @Query("searchId") searchId: String,
        @Query("sort") sort: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int = 10
    ):
            BaseResult<HomeOtherGoodsBean>


    /**
     * 获取底部推荐
     * @param pageNumber 页码
     * @param pageSize 个数
     * @param deviceId 设备id
     * @param ip 手机的ip
     * @param platformEnum 平台
     */
    @GET("app/product_search/recommend")
    suspend fun getHomeBottomList(
        @Query("deviceValue") deviceId: String,
        @Query("ip") ip: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int = 10,
        @Query("platformEnum") platformEnum: Int = 1
    ):
            BaseResult<HomeOtherGoodsBean>

    /**
     * The path is relative, so it is appended to the base URL's own path. There are no parameters
     * and no header.
     */
    @GET("project/tree/json")
    suspend fun naviJson():
            BaseResult<List<NavTypeBean>>

    /**
     * page fills the path segment and cid is sent as a query. For example, page 3 with cid 7 gives
     * project/list/3/json?cid=7, resolved relative to the base URL.
     */
    @GET("project/list/{page}/json")
    suspend fun getProjectList(
        @Path("page") page: Int,
        @Query("cid") cid: Int
    ):
            BaseResult<HomeListBean>

    @GET("banner/json")
    /*
    获取首页的banner图
     */
    suspend fun getBanner():
            BaseResult<List<BannerBean>>

    /**
     * 获取城市列表
     */
    @GET("/app/district/city")
    suspend fun getCityList(): BaseResult<List<CityBean>>

    /**
     * Sends cityId as a query and gets back a single string payload, not a bean.
     */
    @GET("/app/local_life/city")
    /*
    获取城市id
     */
    suspend fun getLifeCityId(@Query("cityId") cityId: String):
            BaseResult<String>

    /**
     * Uses the same cityId query as getLifeCityId, but the payload is decoded into
     * LifeMarketAreaBean.
     */
    @GET("/app/local_life/city_regions")
    /*
    获取商圈
     */
    suspend fun getLifeMarketArea(@Query("cityId") cityId: String): BaseResult<LifeMarketAreaBean>

    /**
     * classificationId is nullable. When it is null, Retrofit leaves it out of the query string
     * and only districtId is sent.
     */
    @GET("/app/local_life/classification")
    /*
    获取本地生活分类
     */
    suspend fun getLifeSort(
        @Query("districtId") districtId: String,
        @Query("classificationId") classificationId: String?
    ): BaseResult<List<LifeSortBean>>

    /**
     * Every filter is nullable, and Retrofit drops each null value from the query, so a caller can
     * send just the filters it has. pageNumber is required and pageSize defaults to 10. pageIndex
     * is a separate nullable string sent alongside them. Example: with only keyWords "tea" and
     * pageNumber 1, the query is keyWords=tea&pageNumber=1&pageSize=10.
     */
    @GET("/app/local_life/search")
    /*
   获取本地生活列表
    */
    suspend fun getLifeList(
        @Query("categoryId") categoryId: String?,
        @Query("secondaryCategoryId") secondaryCategoryId: String?,
        @Query("sortType") sortType: Int?,
        @Query("filterType") filterType: Int?,
        @Query("upper") upper: Int?,
        @Query("lower") lower: Int?,
        @Query("keyWords") keyWords: String?,
        @Query("cityId") cityId: String?,
        @Query("regionId") regionId: String?,
        @Query("districtId") districtId: String?,
        @Query("lng") lng: Double?,
        @Query("lat") lat: Double?,
        @Query("radii") radii: Int?,
        @Query("shopId") shopId: String?,
        @Query("dealType") dealType: Int?,
        @Query("pageIndex") pageIndex: String?,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int = 10
    ): BaseResult<LifeBean>

    /**
     * Takes no parameters and sends no Authorization header.
     */
    @GET("/app/local_life/mei_group_api_info")
    /*
   获取美团联盟配置
    */
    suspend fun getLifeConfig(): BaseResult<LifeConfigBean>

    /**
     * shopId is required. The token header is added by default, unlike getLifeConfig.
     */
    @GET("/app/local_life/shop_details")
    /*
   店铺详情
    */
    suspend fun getLifeDetail(
        @Query("shopId") shopId: String,
        @Header("Authorization") token: String = SpUtil.decodeString("token").toString()
    ): BaseResult<LifeDetailBean>

    /**
     * Same query and header shape as getLifeDetail, but the payload is a plain string.
     */
    @GET("/app/product_qc/url")
    /*
   邀请好友蒙层
    */
    suspend fun getLifeShareUrl(
        @Query("shopId") shopId: String,
        @Header("Authorization") token: String = SpUtil.decodeString("token").toString()
    ): BaseResult<String>

    /**
     * This method and the two below take the same id in their path, so one custom page needs three
     * separate requests. No call depends on another, so callers may run them in any order.
     */
    @GET("/app/custom_page/{id}")
    suspend fun getCustomPageInfo(@Path("id") id: String): BaseResult<CustomPageInfoBean>

    @GET("/app/custom_page/ad/{id}")
    suspend fun getCustomBanner(@Path("id") id: String): BaseResult<List<BannerAvBean>>

    @GET("/app/custom_page/goods/{id}")
    suspend fun getCustomList(@Path("id") id: String): BaseResult<List<Detail>>

    /**
     * The trailing slash in the path is kept in the request URL. Both category ids are required.
     * keyword is omitted when null.
     */
    @GET("/app/share_moment/")
    suspend fun getCircleList(
        @Query("shareMomentCategoryParentId") shareMomentCategoryParentId: String,
        @Query("shareMomentCategoryId") shareMomentCategoryId: String,
        @Query("keyword") keyword: String?,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int = 10
    ): BaseResult<CircleListBean>

    @GET("/app/share_moment_category/")
    suspend fun getCircleSort(): BaseResult<List<CircleSortBean>>

    /**
     * Same query and header shape as getSortJumpUrl and getAvJumpUrl; only the path differs. A
     * null latitude or longitude is left out of the query.
     */
    @GET("/app/message/url/{id}")
    suspend fun getMessageJumpUrl(
        @Path("id") id: String,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?,
        @Header("Authorization") token: String = SpUtil.decodeString("token").toString()
    ): BaseResult<String>

    /**
     * Relative path with no parameters and no header.
     */
    @GET("app/area")
    suspend fun getCountryList(): BaseResult<CountryListBean>

    /**
     * type is sent as a query and the payload is a bare Int.
     */
    @GET("/app/message/num")
    suspend fun getMessageNumber(
        @Query("type") type: Int,
        @Header("Authorization") token: String = SpUtil.decodeString("token").toString()
    ): BaseResult<Int>

    /**
     * Both pageSize and token have defaults. A caller that passes only type and pageNumber gets 10
     * items per page with the stored token.
     */
    @GET("/app/message")
    suspend fun getMessageList(
        @Query("type") type: Int,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int = 10,
        @Header("Authorization") token: String = SpUtil.decodeString("token").toString()
    ): BaseResult<MessageListBean>

    /**
     * IdList is serialized as the request body by the converter configured on the Retrofit
     * instance. The payload is typed Any, so its content is not checked here.
     */
    @PUT("/app/message")
    suspend fun readMessage(
        @Body ids: IdList,
        @Header("Authorization") token: String = SpUtil.decodeString("token").toString()
    ): BaseResult<Any>

    /**
     * appType defaults to the string "0" unless a caller passes another value.
     */
    @GET("/app/app_version/now_app_version")
    suspend fun checkUpdate(@Query("appType") appType: String = "0" ): BaseResult<VersionBean>

    /**
     * A POST with no body; the only data sent is the Authorization header. The payload is a
     * Boolean.
     */
    @POST("app/you_zan_import")
    suspend fun youZanCheckLogin(
        @Header("Authorization") token: String = SpUtil.decodeString("token").toString()
    ): BaseResult<Boolean>

    /**
     * Also a POST carrying only the token header, but the payload is decoded into YouZanBean.
     */
    @POST("/app/you_zan_login")
    suspend fun youZanLogin(
        @Header("Authorization") token: String = SpUtil.decodeString("token").toString()
    ): BaseResult<YouZanBean>

    /**
     * A GET with only the token header, returning a Boolean.
     */
    @GET("/app/you_zan_mobile_authorization")
    suspend fun youZanCheckLoginAgain(
        @Header("Authorization") token: String = SpUtil.decodeString("token").toString()
    ): BaseResult<Boolean>

    /**
     * youZanOpenId goes in the query string even though this is a POST, so the request has no
     * body.
     */
    @POST("/app/you_zan_authorization")
    suspend fun youZanAuth(
        @Query("youZanOpenId") youZanOpenId: String,
        @Header("Authorization") token: String = SpUtil.decodeString("token").toString()
    ): BaseResult<Boolean>

    /**
     * Returns the payload as a String, so any numeric use needs parsing by the caller.
     */
    @GET("/app/users/you_zan_integral")
    suspend fun getYouzanIntegral(
        @Header("Authorization") token: String = SpUtil.decodeString("token").toString()
    ): BaseResult<String>

    /**
     * Sends no token, so it can be called before sign-in.
     */
    @GET("/app/pattern/")
    suspend fun getAppTheme(): BaseResult<ThemeBean>

    /**
     * A POST with no body. The result bean is decoded from BaseResult like every other call here.
     */
    @POST("/app/auth/dfs_mini_h5")
    suspend fun getDfsJumpUlr(
        @Header("Authorization") token: String = SpUtil.decodeString("token").toString()
    ): BaseResult<DFSJumpBean>

    /**
     * Pages through group activity entries, 10 per page by default.
     */
    @GET("/app/you_zan_activity/group")
    suspend fun getCollageList(
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int = 10
    ): BaseResult<GoodDetailBean>

    /**
     * The payload type is ArrayList rather than List, so the converter builds a mutable list.
     */
    @GET("/app/you_zan_activity/limit_discount")
    suspend fun getLimitDiscount(): BaseResult<ArrayList<LimitDiscountBean>>

    /**
     * activityId fills the path. For example, id A1 with page 1 gives
     * limit_discount_product/A1?pageNumber=1&pageSize=10.
     */
    @GET("/app/you_zan_activity/limit_discount_product/{activityId}")
    suspend fun getLimitDiscountList(
        @Path("activityId") activityId: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int = 10
    ): BaseResult<GoodDetailBean>

    /**
     * commissionPlatform is sent as an integer query together with the token header.
     */
    @GET("/app/member_rank/profit_proportion")
    suspend fun getProfitProportion(
        @Query("commissionPlatform") commissionPlatform: Int,
        @Header("Authorization") token: String = SpUtil.decodeString("token").toString()
    ): BaseResult<LifeProfitBean>

    /**
     * pageSize defaults to 20 here, while the other paged lists in this interface default to 10.
     */
    @GET("/app/goods_collection/")
    suspend fun getShopCarList(
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int = 20,
        @Header("Authorization") token: String = SpUtil.decodeString("token").toString()
    ): BaseResult<ShopCarBean>

    /**
     * goodsId and url are both nullable, and each one is left out of the query when null.
     */
    @GET("/app/product/vip_shop/url")
    suspend fun getWphUrl(
        @Query("goodsId") goodsId: String?,
        @Query("url") url: String?,
        @Header("Authorization") token: String = SpUtil.decodeString("token").toString()
    ): BaseResult<VipShopUrlBean>

    /**
     * type is required and sortType is dropped from the query when null.
     */
    @GET("app/ad")
    suspend fun getBannerAv(
        @Query("type") type: Int,
        @Query("sortType") sortType: Int?
    ): BaseResult<List<BannerAvBean>>

    /**
     * The payload is typed Any, so callers can only check the BaseResult wrapper.
     */
    @GET("/app/users/cmp_sync")
    suspend fun syncCbwInfo(
        @Header("Authorization") token: String = SpUtil.decodeString("token").toString()
    ): BaseResult<Any>

    /**
     * Returns a list of CbwVipInfoBean, read with the stored token.
     */
    @GET("/app/users/cmp_info")
    suspend fun getCbwVipInfo(
        @Header("Authorization") token: String = SpUtil.decodeString("token").toString()
    ): BaseResult<List<CbwVipInfoBean>>

    /**
     * A POST carrying only the token header, with no body.
     */
    @POST("/app/auth/so_fo_mini_h5")
    suspend fun getSofoJumpUrl(
        @Header("Authorization") token: String = SpUtil.decodeString("token").toString()
    ): BaseResult<SofoJumpBean>

    /**
     * Same shape as getSofoJumpUrl, but decoded into ZHIJumpBean.
     */
    @POST("/app/auth/zhi_book_app_mini_h5")
    suspend fun getZhiJumpUlr(
        @Header("Authorization") token: String = SpUtil.decodeString("token").toString()
    ): BaseResult<ZHIJumpBean>

    @HTTP(method = "DELETE", path = "/app/goods_collection/goods_collection", hasBody = true)
    suspend fun deleteShopCar(
        @Body ids: IdList,
        @Header("Authorization") token: String = SpUtil.decodeString("token").toString()
    ): BaseResult<Any>

    /**
     * A GET with only the token header, returning a Boolean.
     */
    @GET("/app/users/you_zan_sign_in")
    suspend fun getYouzanSignStatus(
        @Header("Authorization") token: String = SpUtil.decodeString("token").toString()
    ): BaseResult<Boolean>

    /**
     * 获取热门网站
     */
    @GET("friend/json")
    suspend fun getPopularWeb(): BaseResult<List<UsedWeb>>

    /**
     * Same query and header shape as getSortJumpUrl and getMessageJumpUrl; only the path differs.
     * A null coordinate is omitted from the query.
     */
    @GET("/app/ad/url/{id}")
    suspend fun getAvJumpUrl(
        @Path("id") id: String,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?,
        @Header("Authorization") token: String = SpUtil.decodeString("token").toString()
    ): BaseResult<String>

}
