/*
 * Loads shops with their deals for a city in rounds and publishes them through lifeInfo, and loads
 * one shop's deals through detailInfo. getLife fetches one page of deals, converts each record
 * with setToLocalFormatData and merges the records by shop id in filterList. The collected shop
 * ids are then queried again for group deals (type 1), coupons (type 2) or both, and filterList2
 * merges those results into a second map and into the union map removeSameMap. returnData then
 * either publishes that union, once it holds at least 20 shops, or advances page and calls getLife
 * again, so one call can chain several requests. The maps and page are shared across these calls,
 * so the state must be reset between searches; getLife does this itself whenever it is called with
 * page 1.
 */
package com.norbetia.mall.ui.life.vm

import androidx.lifecycle.MutableLiveData
import com.norbetia.mall.data.LifeRepository
import com.norbetia.mall.data.http.LifeNetWork
import com.norbetia.mall.network.entity.ApiDealRangeFilter
import com.norbetia.mall.network.entity.ApiGeoInfo
import com.norbetia.mall.network.entity.CouponList
import com.norbetia.mall.network.entity.LifeConfigBean
import com.norbetia.mall.network.entity.LifeContent
import com.norbetia.mall.network.entity.LifeDetailBean
import com.norbetia.mall.network.entity.LifeGroupAndCouponList
import com.norbetia.mall.network.entity.MTRequestBean
import com.norbetia.mall.network.entity.MtSearchDealsListVO
import com.norbetia.mall.utils.UtilsBigDecimal

/**
 * Uses launchOnlyResult, homeRepository and lifeCityId from LifeViewModel. In each
 * launchOnlyResult call here, the first lambda makes the request, the second handles the response
 * as it, and the third handles failure.
 */
class MTLifeViewModel : LifeViewModel() {

    /**
     * Built on first use, so no repository exists until the first request.
     */
    private val mtLifeRepository by lazy {
        LifeRepository.getInstance(LifeNetWork.getInstance())
    }
    /**
     * Receives the merged shop list. Null means page 1 gave nothing to show, the city id was blank
     * on page 1, or a request failed.
     */
    val lifeInfo: MutableLiveData<List<LifeContent?>?> = MutableLiveData()
    /**
     * Receives one shop's deals from getShopDetail, or null when that request fails.
     */
    val detailInfo: MutableLiveData<LifeDetailBean?> = MutableLiveData()

    /**
     * Set by getLife and read by returnData, which is only reached after a getLife call, so the
     * lateinit is always initialised before that read.
     */
    lateinit var lifeConfigs: LifeConfigBean
    /**
     * These fields hold getLife's last arguments. getLife is the only method in this class that
     * writes them.
     */
    var cat0Id: String? = null
    var cat1Id: String? = null
    var shopIds: List<Int?>? = null
    var dealType: Int? = null
    private var dialogType: Int? = null
    var sortType: Int? = null
    var filters: Int? = null
    var upper: Int? = null
    var lower: Int? = null
    var keyWords: String? = null
    var cityId: String? = null
    var regionId: String? = null
    var districtId: String? = null
    var lng: Double? = null
    var lat: Double? = null
    var radii: Int? = null
    /**
     * Page of the main search. getLife sets it, returnData increments it before fetching more, and
     * clearData resets it to 1.
     */
    var page = 1
    /**
     * Becomes false only when returnData first publishes 20 or more shops.
     */
    var firstLoad = true

    /**
     * Shops from the main search, keyed by shop id in arrival order. Its keys are the shop list
     * for the follow-up group and coupon queries.
     */
    private val singleDataMap: MutableMap<Int, LifeContent> = LinkedHashMap()
    /**
     * Shops from the follow-up group and coupon queries, keyed by shop id.
     */
    private val singleDataMap2: MutableMap<Int, LifeContent> = LinkedHashMap()
    private val singleDataMap3: MutableMap<Int, LifeContent> = LinkedHashMap()

    /**
     * Union of the two maps above and the only source of getLifeList.
     */
    private val removeSameMap: MutableMap<Int, LifeContent> = LinkedHashMap()
    private val noSameList: MutableSet<MtSearchDealsListVO> = LinkedHashSet()
    /**
     * Every shop id (as a string) handled by filterList since the last clearData. returnData does
     * not clear it, so shops already published are not added again on later pages.
     */
    private val shopIdWithoutSame: MutableSet<String> = LinkedHashSet()
    /**
     * The current page's converted records, replaced on each successful getLife response.
     */
    private val lifeList: MutableList<LifeContent> = mutableListOf()
    private val returnData: MutableSet<LifeContent> = LinkedHashSet()
    /**
     * Starts a search or fetches a further page. The result is published only after the follow-up
     * queries and returnData have run. chooseDealType selects the follow-up: 1 runs the group
     * query only, any other non-null value runs the coupon query only, and null runs group then
     * coupon.
     */
    fun getLife(
        lifeConfig: LifeConfigBean,
        cat0Id: String?,
        cat1Id: String?,
        shopIds: List<Int?>?,
        dealType: Int?,
        chooseDealType: Int?,
        sortType: Int?,
        filters: Int?,
        upper: Int?,
        lower: Int?,
        keyWords: String?,
        cityId: String?,
        regionId: String?,
        districtId: String?,
        lng: Double?,
        lat: Double?,
        radii: Int?,
        page: Int,
    ) {
        // chooseDealType is not stored. The recursion in returnData passes it along as an argument
        // instead.
        lifeConfigs = lifeConfig
        this.cat0Id = cat0Id
        this.cat1Id = cat1Id
        this.shopIds = shopIds
        this.dealType = dealType
        this.sortType = sortType
        this.filters = filters
        this.upper = upper
        this.lower = lower
        this.keyWords = keyWords
        this.cityId = cityId
        this.regionId = regionId
        this.districtId = districtId
        this.lng = lng
        this.lat = lat
        this.radii = radii
        this.page = page
        launchOnlyResult(
            {
                val apiDealRangeFilterList = mutableListOf<ApiDealRangeFilter>()
                // Builds the price range. It stays empty when filters, upper and lower are all
                // null. Otherwise both bounds are multiplied by 100, the same factor the price
                // fields are divided by when read. Example: upper 100 and lower 50 give
                // ApiDealRangeFilter(filters, 10000, 5000).
                if (filters == null && upper == null && lower == null) {
                    // 为null时什么都不选
                } else {
                    // When lower is 300, the fixed 999900 takes the place of upper*100 and upper
                    // is ignored. Example: (filters, 999900, 30000).
                    if (lower != null && lower == 300) {
                        apiDealRangeFilterList.add(ApiDealRangeFilter(filters, 999900, lower * 100))
                    } else {
                        // On this path upper and lower must both be non-null, because !! throws on
                        // either one being null.
                        apiDealRangeFilterList.add(
                            ApiDealRangeFilter(
                                filters, upper!! * 100, lower!! * 100
                            )
                        )
                    }
                }
                // The common parameters are passed both as separate arguments and inside
                // MTRequestBean. Calling toString on a nullable value sends the text "null" when
                // it is absent, which holds for utmSource and cat0Id here.
                mtLifeRepository.getLife(
                    lifeConfig.meiGroupApiCommonParam?.requestId,
                    lifeConfig.meiGroupApiCommonParam?.utmSource,
                    lifeConfig.meiGroupApiCommonParam?.version,
                    lifeConfig.meiGroupApiCommonParam?.accessToken,
                    lifeConfig.meiGroupApiCommonParam?.timestamp,
                    MTRequestBean(
                        lifeConfig.meiGroupApiCommonParam?.utmSource.toString(),
                        lifeConfig.utmMedium,
                        lifeConfig.promotionId,
                        cat0Id.toString(),
                        cat1Id,
                        shopIds,
                        //取值范围：1（团购）/2（优惠券）
                        chooseDealType,
                        sortType,
                        apiDealRangeFilterList,
                        keyWords,
                        ApiGeoInfo(
                            cityId, regionId, districtId, lng, lat, radii
                        ),
                        page
                    )
                )
            },
            {
                // This branch is taken only when records is non-null and non-empty. A null
                // response, null records or an empty records list goes to the else below, which
                // ends paging.
                if (it?.records != null && it.records?.size != 0) {
                    // A blank or null city id skips merging altogether and ends paging, the same
                    // way an empty response does.
                    if (!cityId.isNullOrBlank()) {
                        val result: MutableList<LifeContent> = mutableListOf()
                        it?.records?.let {
                            for (item in it) {
                                setToLocalFormatData(item, result)
                            }
                        }
                        // lifeList is replaced rather than appended, so filterList sees only this
                        // page's records.
                        lifeList.clear()
                        lifeList.addAll(result)
                        // The reset runs after conversion and before filterList, so page 1 merges
                        // into empty maps. On later pages the earlier shops stay, and the new ones
                        // join them.
                        if (page == 1) {
                            clearData()
                        }
                        // Must run before the follow-up queries, because they read singleDataMap's
                        // keys as their shop list.
                        filterList(chooseDealType)
                        if (chooseDealType != null && chooseDealType == 1) {
                            getLifeGroupToFilter(
                                lifeConfig,
                                cat0Id,
                                cat1Id,
                                shopIds,
                                dealType,
                                chooseDealType,
                                sortType,
                                filters,
                                upper,
                                lower,
                                keyWords,
                                cityId,
                                regionId,
                                districtId,
                                lng,
                                lat,
                                radii,
                                page,
                            )
                        } else if (chooseDealType != null) {
                            getLifeCouponToFilter(
                                lifeConfig,
                                cat0Id,
                                cat1Id,
                                shopIds,
                                dealType,
                                chooseDealType,
                                sortType,
                                filters,
                                upper,
                                lower,
                                keyWords,
                                cityId,
                                regionId,
                                districtId,
                                lng,
                                lat,
                                radii,
                                page,
                            )
                        } else if (chooseDealType == null) {
                            // With no deal type chosen, the group query runs first and then chains
                            // to the coupon query itself.
                            getLifeGroupToFilter(
                                lifeConfig,
                                cat0Id,
                                cat1Id,
                                shopIds,
                                dealType,
                                chooseDealType,
                                sortType,
                                filters,
                                upper,
                                lower,
                                keyWords,
                                cityId,
                                regionId,
                                districtId,
                                lng,
                                lat,
                                radii,
                                page,
                            )
                        }
                    } else {
                        // Page 1 publishes null. A later page publishes whatever has been merged
                        // so far, even if it is under 20 shops, and firstLoad is left unchanged.
                        if (page == 1) {
                            lifeInfo.value = null
                        } else {
                            lifeInfo.value = getLifeList()
                        }
                    }
                } else {
                    // An empty response ends the returnData loop. For example, 12 shops merged on
                    // page 1 followed by an empty page 2 publishes those 12 shops.
                    if (page == 1) {
                        lifeInfo.value = null
                    } else {
                        lifeInfo.value = getLifeList()
                    }
                }
            },
            {
                // Any failure of the main request publishes null, discarding shops merged earlier
                // in the loop.
                lifeInfo.value = null
            }
        )
    }

    /**
     * Queries group deals (type 1) for every shop collected in singleDataMap, then either chains
     * to the coupon query or finishes through returnData. The shopIds and page arguments are not
     * sent. The request always asks for page 1 of the collected shops.
     */
    fun getLifeGroupToFilter(
        lifeConfig: LifeConfigBean,
        cat0Id: String?,
        cat1Id: String?,
        shopIds: List<Int?>?,
        dealType: Int?,
        chooseDealType: Int?,
        sortType: Int?,
        filters: Int?,
        upper: Int?,
        lower: Int?,
        keyWords: String?,
        cityId: String?,
        regionId: String?,
        districtId: String?,
        lng: Double?,
        lat: Double?,
        radii: Int?,
        page: Int,
    ) {
        launchOnlyResult({
            // Builds the same price range as getLife: empty when filters, upper and lower are all
            // null, 999900 in place of upper when lower is 300, and both bounds multiplied by 100
            // otherwise.
            val apiDealRangeFilterList = mutableListOf<ApiDealRangeFilter>()
            if (filters == null && upper == null && lower == null) {
                // 为null时什么都不选
            } else {
                if (lower != null && lower == 300) {
                    apiDealRangeFilterList.add(ApiDealRangeFilter(filters, 999900, lower * 100))
                } else {
                    apiDealRangeFilterList.add(
                        ApiDealRangeFilter(
                            filters, upper!! * 100, lower!! * 100
                        )
                    )
                }
            }
            // The shop list is the key set of singleDataMap at the time the request runs.
            val shopList = mutableListOf<Int>()
            shopList.addAll(singleDataMap.keys)
            // Compared with the main request, the deal type is fixed to 1 and the page to 1, and
            // the extra arguments 100 and 2 are added.
            mtLifeRepository.getLife(
                lifeConfig.meiGroupApiCommonParam?.requestId,
                lifeConfig.meiGroupApiCommonParam?.utmSource,
                lifeConfig.meiGroupApiCommonParam?.version,
                lifeConfig.meiGroupApiCommonParam?.accessToken,
                lifeConfig.meiGroupApiCommonParam?.timestamp,
                MTRequestBean(
                    lifeConfig.meiGroupApiCommonParam?.utmSource.toString(),
                    lifeConfig.utmMedium,
                    lifeConfig.promotionId,
                    cat0Id.toString(),
                    cat1Id,
                    shopList,
                    //取值范围：1（团购）/2（优惠券）
                    1,
                    sortType,
                    apiDealRangeFilterList,
                    keyWords,
                    ApiGeoInfo(
                        cityId, regionId, districtId, lng, lat, radii
                    ),
                    1,
                    100,
                    2
                )
            )
        },
            {
                // A null response or null records leaves result empty. filterList2 still runs, so
                // removeSameMap is refreshed from singleDataMap.
                val result: MutableList<LifeContent> = mutableListOf()
                it?.records?.let {
                    for (item in it) {
                        setToLocalFormatData(item, result)
                    }
                }
                // With chooseDealType null, deals whose type differs from the stored entry are
                // added to that shop's goods list.
                filterList2(result, chooseDealType)
                // Only the null case reaches the coupon query from here. Its page argument is 1,
                // but that method does not send it.
                if (chooseDealType == null) {
                    getLifeCouponToFilter(
                        lifeConfig,
                        cat0Id,
                        cat1Id,
                        shopIds,
                        dealType,
                        chooseDealType,
                        sortType,
                        filters,
                        upper,
                        lower,
                        keyWords,
                        cityId,
                        regionId,
                        districtId,
                        lng,
                        lat,
                        radii,
                        1,
                    )
                } else {
                    // A chosen deal type needs only this one follow-up, so the merged result goes
                    // straight to the size check.
                    returnData(
                        cat0Id,
                        cat1Id,
                        dealType,
                        chooseDealType,
                        sortType,
                        filters,
                        upper,
                        lower,
                        keyWords,
                        cityId,
                        regionId,
                        districtId,
                        lng,
                        lat,
                        radii,
                    )
                }
            },
            {
                // A failure here publishes null even though the main request succeeded.
                lifeInfo.value = null
            }
        )
    }

    /**
     * Queries coupon deals (type 2) for the collected shops. It is either the only follow-up
     * (chooseDealType not 1 and not null) or the second one after the group query. It always
     * finishes through returnData.
     */
    fun getLifeCouponToFilter(
        lifeConfig: LifeConfigBean,
        cat0Id: String?,
        cat1Id: String?,
        shopIds: List<Int?>?,
        dealType: Int?,
        chooseDealType: Int?,
        sortType: Int?,
        filters: Int?,
        upper: Int?,
        lower: Int?,
        keyWords: String?,
        cityId: String?,
        regionId: String?,
        districtId: String?,
        lng: Double?,
        lat: Double?,
        radii: Int?,
        page: Int,
    ) {
        launchOnlyResult({
            // Builds the same price range as getLife: empty when filters, upper and lower are all
            // null, 999900 in place of upper when lower is 300, and both bounds multiplied by 100
            // otherwise.
            val apiDealRangeFilterList = mutableListOf<ApiDealRangeFilter>()
            if (filters == null && upper == null && lower == null) {
                // 为null时什么都不选
            } else {
                if (lower != null && lower == 300) {
                    apiDealRangeFilterList.add(ApiDealRangeFilter(filters, 999900, lower * 100))
                } else {
                    apiDealRangeFilterList.add(
                        ApiDealRangeFilter(
                            filters, upper!! * 100, lower!! * 100
                        )
                    )
                }
            }
            // The shop list is the key set of singleDataMap, which the group query leaves
            // unchanged.
            val shopList = mutableListOf<Int>()
            shopList.addAll(singleDataMap.keys)
            // Identical to the group request except that the deal type is 2.
            mtLifeRepository.getLife(
                lifeConfig.meiGroupApiCommonParam?.requestId,
                lifeConfig.meiGroupApiCommonParam?.utmSource,
                lifeConfig.meiGroupApiCommonParam?.version,
                lifeConfig.meiGroupApiCommonParam?.accessToken,
                lifeConfig.meiGroupApiCommonParam?.timestamp,
                MTRequestBean(
                    lifeConfig.meiGroupApiCommonParam?.utmSource.toString(),
                    lifeConfig.utmMedium,
                    lifeConfig.promotionId,
                    cat0Id.toString(),
                    cat1Id,
                    shopList,
                    //取值范围：1（团购）/2（优惠券）
                    2,
                    sortType,
                    apiDealRangeFilterList,
                    keyWords,
                    ApiGeoInfo(
                        cityId, regionId, districtId, lng, lat, radii
                    ),
                    1,
                    100,
                    2
                )
            )
        },
            {
                // A null response or null records leaves result empty. filterList2 still runs, so
                // removeSameMap is refreshed from singleDataMap.
                val result: MutableList<LifeContent> = mutableListOf()
                it?.records?.let {
                    for (item in it) {
                        setToLocalFormatData(item, result)
                    }
                }
                // After a group query, singleDataMap2 already holds group entries, so coupons of a
                // different type are added to those shops' goods lists.
                filterList2(result, chooseDealType)
                returnData(
                    cat0Id,
                    cat1Id,
                    dealType,
                    chooseDealType,
                    sortType,
                    filters,
                    upper,
                    lower,
                    keyWords,
                    cityId,
                    regionId,
                    districtId,
                    lng,
                    lat,
                    radii,
                )
            },
            {
                // A failure here publishes null.
                lifeInfo.value = null
            }
        )
    }

    /**
     * Decides whether one round has enough shops. Under 20, it fetches the next main page, which
     * repeats getLife, the follow-ups and this check. At 20 or more, it publishes the list and
     * clears the per-round maps.
     */
    private fun returnData(
        cat0Id: String?,
        cat1Id: String?,
        dealType: Int?,
        chooseDealType: Int?,
        sortType: Int?,
        filters: Int?,
        upper: Int?,
        lower: Int?,
        keyWords: String?,
        cityId: String?,
        regionId: String?,
        districtId: String?,
        lng: Double?,
        lat: Double?,
        radii: Int?,
    ) {
        // Example: page 1 yields 12 distinct shops, so page 2 is fetched. If page 2 brings 10
        // more, the list holds 22 and is published.
        if (getLifeList().size < 20) {
            // The increment comes before the call, so the page argument below is the incremented
            // field value. The shop filter is dropped (null) for the extra pages.
            this.page++
            getLife(
                lifeConfigs,
                cat0Id,
                cat1Id,
                null,
                dealType,
                chooseDealType,
                sortType,
                filters,
                upper,
                lower,
                keyWords,
                cityId,
                regionId,
                districtId,
                lng,
                lat,
                radii,
                page,
            )
        } else {
            firstLoad = false
            // getLifeList returns a new list, so clearing the maps right after does not empty what
            // was published.
            lifeInfo.value = getLifeList()
            if (getLifeList().size >= 20) {
                // shopIdWithoutSame and page are kept. The next getLife page then skips shops
                // already published and continues the numbering.
                singleDataMap.clear()
                singleDataMap2.clear()
                removeSameMap.clear()
            }
        }
    }

    /**
     * Turns one search record into a LifeContent for one shop. Its goods list starts with that
     * record's own deal, and filterList and filterList2 later append other deals to it.
     */
    private fun setToLocalFormatData(
        lc: MtSearchDealsListVO, result: MutableList<LifeContent>
    ) {

        val dbi = lc.dealBaseInfo
        // Prices are divided by 100, and a missing price becomes 0.0. Example: realPrice 1999
        // becomes 19.99.
        val realPrice = if (dbi?.realPrice != null) UtilsBigDecimal.div(dbi.realPrice!!.toDouble(), 100.0) else 0.0
        val finalPrice = if (dbi?.finalPrice != null) UtilsBigDecimal.div(dbi.finalPrice!!.toDouble(), 100.0) else 0.0
        val marketPrice = if (dbi?.marketPrice != null) UtilsBigDecimal.div(dbi.marketPrice!!.toDouble(), 100.0) else 0.0
        var commission = 0.0
        // Commission is computed only when a ratio is present. It is the final price divided by
        // 100, multiplied by the ratio through UtilsBigDecimal.mul with 2 as its last argument. On
        // this path finalPrice must be non-null, because !! throws otherwise.
        lc.couponInfo?.commissionRatio?.let {
            commission = UtilsBigDecimal.mul(
                UtilsBigDecimal.div(
                    dbi?.finalPrice!!.toDouble(), 100.0
                ), it, 2
            )
        }
        // This list is the same object stored in LifeContent below, so adding to the LifeContent's
        // goods list changes it.
        val list = mutableListOf<CouponList?>()
        list.add(
            CouponList(
                dbi?.dealTitle,
                realPrice,
                finalPrice,
                marketPrice,
                dbi?.dealType,
                commission,
                dbi?.defaultPic
            )
        )
        result.add(
            LifeContent(
                lc.shopInfo?.shopId,
                lc.shopInfo?.shopName,
                lc.shopInfo?.shopPowerConversion()?.toFloat(),
                lc.shopInfo?.cateName,
                lc.shopInfo?.regionName,
                lc.shopInfo?.distance?.toDouble(),
                lc.shopInfo?.address,
                dbi?.dealTitle,
                realPrice,
                finalPrice,
                marketPrice,
                dbi?.dealType,
                commission,
                dbi?.defaultPic,
                localLifeShopGoodsEasyList = list
            )
        )
    }

    /**
     * Merges lifeList into singleDataMap by shop id. A shop already in the map gets an extra goods
     * entry according to chooseDealType, instead of being added again.
     */
    private fun filterList(chooseDealType: Int?) {
        for (p in lifeList) {
            // Each record needs a shopId, because the !! assignment below throws on null. A second
            // record for a shop that was never added (because the map was full or the id was seen
            // before) is skipped, since its id is already in shopIdWithoutSame.
            if (!singleDataMap.containsKey(p.shopId)) {
                // 列表的长度超过100之后，不再向该列表添加新的元素，但可以对已有的元素进行修改。
                if (singleDataMap.size < 100 && !shopIdWithoutSame.contains(p.shopId.toString())) {
                    singleDataMap[p.shopId!!] = p
                }
            } else {
                val dt = singleDataMap[p.shopId]
                // With a chosen deal type, a deal is added only when the stored entry has the same
                // type and an empty goods list.
                if (chooseDealType != null) {
                    if (dt?.dealType == p.dealType && dt != null) {
                        if (dt.localLifeShopGoodsEasyList?.size == 0) {
                            dt.localLifeShopGoodsEasyList?.add(
                                CouponList(
                                    p.dealTitle,
                                    p.realPrice,
                                    p.finalPrice,
                                    p.marketPrice,
                                    p.dealType,
                                    p.commission,
                                    p.defaultPic
                                )
                            )
                        }
                    }
                } else {
                    // With no deal type chosen, a deal is added only when its type differs from
                    // the stored entry's. This puts, for example, a group deal and a coupon under
                    // one shop.
                    if (dt?.dealType != p.dealType && dt != null) {
                        dt.localLifeShopGoodsEasyList?.add(
                            CouponList(
                                p.dealTitle,
                                p.realPrice,
                                p.finalPrice,
                                p.marketPrice,
                                p.dealType,
                                p.commission,
                                p.defaultPic
                            )
                        )
                    }
                }
            }
            // Recorded whether or not the shop was added, so ids refused at the 100 limit stay
            // excluded until clearData.
            shopIdWithoutSame.add(p.shopId.toString())
        }
    }

    /**
     * Same merge as filterList, but into singleDataMap2, with no 100-shop limit and no check
     * against shopIdWithoutSame. It then rebuilds the union map.
     */
    private fun filterList2(lifeContent: List<LifeContent>, chooseDealType: Int?) {
        for (it in lifeContent) {
            if (!singleDataMap2.containsKey(it.shopId)) {
                singleDataMap2[it.shopId!!] = it
            } else {
                val tp = singleDataMap2[it.shopId]
                if (chooseDealType != null) {
                    if (tp?.dealType == it.dealType && tp != null) {
                        if (tp.localLifeShopGoodsEasyList?.size == 0) {
                            tp.localLifeShopGoodsEasyList?.add(
                                CouponList(
                                    it.dealTitle,
                                    it.realPrice,
                                    it.finalPrice,
                                    it.marketPrice,
                                    it.dealType,
                                    it.commission,
                                    it.defaultPic
                                )
                            )
                        }
                    }
                } else {
                    if (tp?.dealType != it.dealType && tp != null) {
                        tp.localLifeShopGoodsEasyList?.add(
                            CouponList(
                                it.dealTitle,
                                it.realPrice,
                                it.finalPrice,
                                it.marketPrice,
                                it.dealType,
                                it.commission,
                                it.defaultPic
                            )
                        )
                    }
                }
            }
        }
        // singleDataMap2 is copied second, so its entry wins for a shared shop id. The
        // LinkedHashMap keeps that id in its first position. Example: shop 7 in both maps keeps
        // its place from singleDataMap but holds singleDataMap2's entry.
        removeSameMap.putAll(singleDataMap)
        removeSameMap.putAll(singleDataMap2)
    }

    // 清空列表数据
    fun clearData() {
        // Resets everything a new search depends on. lifeList and firstLoad are left unchanged.
        singleDataMap.clear()
        singleDataMap2.clear()
        removeSameMap.clear()
        shopIdWithoutSame.clear()
        page = 1
    }

    fun getLifeList(): ArrayList<LifeContent> {
        // Returns a copy of the union in insertion order, so callers cannot change the maps
        // through it.
        val result = ArrayList<LifeContent>()
        result.addAll(removeSameMap.values)
        return result
    }

    fun getPageNumber(): Int {
        return page
    }

    fun isFirstLoad(): Boolean {
        return firstLoad
    }

    // 获取店铺详情
    fun getShopDetail(
        lifeConfig: LifeConfigBean,
        shopId: Int
    ) {
        // Fetches up to 50 records for the single given shop id and splits its deals into group
        // and other lists for detailInfo.
        launchOnlyResult(
            {
                val apiDealRangeFilterList = mutableListOf<ApiDealRangeFilter>()
                if (filters == null && upper == null && lower == null) {

                } else {
                    apiDealRangeFilterList.add(ApiDealRangeFilter(filters, upper, lower))
                }
                // The only shop-specific input. Category, deal type, sort, range, keywords and
                // location are all sent as null, and cat0Id is sent as an empty string.
                val shopIds = mutableListOf<Int?>()
                shopIds.add(shopId)
                mtLifeRepository.getLife(
                    lifeConfig.meiGroupApiCommonParam?.requestId,
                    lifeConfig.meiGroupApiCommonParam?.utmSource,
                    lifeConfig.meiGroupApiCommonParam?.version,
                    lifeConfig.meiGroupApiCommonParam?.accessToken,
                    lifeConfig.meiGroupApiCommonParam?.timestamp,
                    MTRequestBean(
                        lifeConfig.meiGroupApiCommonParam?.utmSource.toString(),
                        lifeConfig.utmMedium,
                        lifeConfig.promotionId,
                        "",
                        null,
                        shopIds,
                        null,
                        null,
                        null,
                        null,
                        null,
                        1,
                        50,
                        2
                    )
                )
            },
            {
                // An empty or null records list leaves detailInfo unchanged, so nothing is
                // published.
                if (it?.records != null && it.records?.size != 0) {
                    val l: MutableList<LifeGroupAndCouponList> = mutableListOf()
                    val g: MutableList<LifeGroupAndCouponList> = mutableListOf()
                    val shopData = it.records
                    // The zero defaults mean a missing price or ratio shows as 0.0.
                    shopData?.forEach { content ->
                        formatDetailData(
                            content, 0.0, 0.0, 0.0, 0.0, g, l
                        )
                    }
                    // Shop id, name, rating and address come from the first record only. toString
                    // turns a missing value into the text "null".
                    val shopInfo = shopData?.get(0)?.shopInfo
                    detailInfo.value =
                        LifeDetailBean(
                            shopInfo?.shopId.toString(),
                            shopInfo?.shopName.toString(),
                            shopInfo?.shopPowerConversion()?.toFloat(),
                            shopInfo?.address.toString(),
                            g,
                            l
                        )
                }
            },
            {
                detailInfo.value = null
            }
        )
    }

    /**
     * Converts one record's prices from fen to yuan and appends a LifeGroupAndCouponList to g when
     * its deal type is 1, or to l otherwise.
     */
    private fun formatDetailData(
        content: MtSearchDealsListVO,
        realPrice: Double,
        finalPrice: Double,
        marketPrice: Double,
        commission: Double,
        g: MutableList<LifeGroupAndCouponList>,
        l: MutableList<LifeGroupAndCouponList>
    ) {
        // 价格以分为单位返回，转换为元
        var realPriceValue = realPrice
        // Each value keeps the passed default unless the record supplies one. Example: finalPrice
        // 2500 becomes 25.0.
        var finalPriceValue = finalPrice
        var marketPriceValue = marketPrice
        var commissionValue = commission
        content.dealBaseInfo?.realPrice?.let {
            realPriceValue = UtilsBigDecimal.div(it.toDouble(), 100.0)
        }
        content.dealBaseInfo?.finalPrice?.let {
            finalPriceValue = UtilsBigDecimal.div(it.toDouble(), 100.0)
        }
        content.dealBaseInfo?.marketPrice?.let {
            marketPriceValue = UtilsBigDecimal.div(it.toDouble(), 100.0)
        }
        // When a ratio exists, finalPrice must be non-null, because !! throws otherwise. The
        // commission is the final price in yuan multiplied by the ratio, with 2 as mul's last
        // argument.
        val commissionRatio = content.couponInfo?.commissionRatio
        if (commissionRatio != null) {
            val div = UtilsBigDecimal.div(content.dealBaseInfo?.finalPrice!!.toDouble(), 100.0)
            commissionValue = UtilsBigDecimal.mul(div, commissionRatio, 2)
        }
        // A null deal type also takes this branch, and there dealType!! throws, so every record
        // needs a deal type.
        if (content.dealBaseInfo?.dealType != 1) {
            l.add(
                LifeGroupAndCouponList(
                    content.dealBaseInfo?.dealTitle.toString(),
                    realPriceValue,
                    finalPriceValue,
                    marketPriceValue,
                    content.dealBaseInfo?.dealType!!,
                    commissionValue,
                    content.dealBaseInfo?.defaultPic.toString(),
                    content.couponInfo?.couponPageUrl.toString(),
                    content.couponInfo?.miniProgramUrl.toString()
                )
            )
        } else {
            g.add(
                LifeGroupAndCouponList(
                    content.dealBaseInfo?.dealTitle.toString(),
                    realPriceValue,
                    finalPriceValue,
                    marketPriceValue,
                    content.dealBaseInfo?.dealType!!,
                    commissionValue,
                    content.dealBaseInfo?.defaultPic.toString(),
                    content.couponInfo?.couponPageUrl.toString(),
                    content.couponInfo?.miniProgramUrl.toString()
                )
            )
        }
    }

    fun getLifeCityId(cityId: String) {
        // Looks up the life city id through homeRepository and publishes it to lifeCityId.
        // Failures are ignored, so lifeCityId keeps its previous value.
        launchOnlyResult({
            homeRepository.getLifeCityId(cityId)
        }, {
            lifeCityId.value = it
        }, {

        })
    }
}
