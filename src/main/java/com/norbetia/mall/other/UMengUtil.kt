/*
 * Holds the event IDs and page codes used for UMeng analytics and sends events through
 * MobclickAgent. Each recordX helper builds a small map of attributes for its page and passes it
 * to record with a fixed page event ID. record adds shared user and device fields read from SpUtil
 * and the device, version and time helpers, then copies the caller's map over them and sends the
 * merged map. Because the caller's entries are written last, a caller key such as user_id replaces
 * the shared value.
 */
package com.norbetia.mall.other

import android.content.Context

import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.network.entity.Detail
import com.norbetia.mall.utils.DevicesUtil
import com.norbetia.mall.utils.TimeUtils
import com.norbetia.mall.utils.VersionUtils
import com.umeng.analytics.MobclickAgent

object UMengUtil {

    /**
     * Page codes take the form letter-suffix. recordSearchPage also sends HOME ("A") as both its
     * source page and its source id.
     */
    const val HOME = "A"
    const val HOME_CHANGE_AREA = "A-a"
    const val HOME_MESSAGE = "A-b"
    const val HOME_SEARCH = "A-c"
    const val HOME_BANNER = "A-d"
    const val HOME_BUTTON = "A-e"
    const val HOME_CENTER_ACTIVE_IMAGE = "A-f"
    const val HOME_BOTTOM_LIST = "A-g"
    const val HOME_CLIPBOARD = "A-h" //剪切板

    const val SORT = "B"
    const val SORT_SEARCH = "B_a"
    const val SORT_LIST = "B-b"

    const val SEARCH = "F"
    const val SEARCH_PAGE = "Search_arrive"
    /**
     * Every constant in this group equals SEARCH ("F"), so events sent with any of them share one
     * ID and cannot be told apart by ID alone.
     */
    const val SEARCH_HISTORY = SEARCH //历史记录
    const val SEARCH_BTN = SEARCH //搜索
    const val SEARCH_COMPREHENSIVE = SEARCH //综合（淘宝）
    const val SEARCH_PDD = SEARCH //搜索拼多多
    const val SEARCH_JD = SEARCH //搜索京东
    const val SEARCH_SALE = SEARCH //销量 最高
    const val SEARCH_DISCOUNT_PRICE = SEARCH //优惠价最低
    const val SEARCH_TAO_365 = SEARCH //搜索淘宝365
    const val SEARCH_TB = SEARCH //搜索淘宝
    const val SEARCH_ALL = SEARCH //搜索全部统计每个手机号 此埋点统计总数

    //个人中心
    const val MINE = "C"
    const val MINE_PAGE = "My_arrive"
    /**
     * Built with string templates, so MINE_SCAN is "C-a"; changing MINE renames every code in this
     * group.
     */
    const val MINE_SCAN = "$MINE-a"
    const val MINE_USER_INFO = "$MINE-b"
    const val MINE_QR_CODE = "$MINE-d"
    const val MINE_COPY_BTN = "$MINE-c"
    const val MINE_ORDER = "$MINE-h"
    const val MINE_PROFIT = "$MINE-g"
    const val MINE_TO_UPGRADE = "$MINE-e"//去升级
    const val MINE_VIP_CENTER = "$MINE-f"//会员中心
    const val MINE_FANS = "$MINE-i"//粉丝
    const val MINE_SHARE = "$MINE-j"//分享
    const val MINE_IDENTITY = "$MINE-k"//身份
    const val MINE_WITHDRAWAL_ACCOUNT = "$MINE-l"//提现账户
    const val MINE_SYSTEM_SERVICE = "$MINE-m"

    //订单
    const val ORDER_PAGE = "Order_arrive"

    /**
     * Order-detail codes share the prefix "D", while ORDER_PAGE is the separate arrival event that
     * recordOrderList sends.
     */
    const val ORDER_DETAIL = "D"
    const val ORDER_DETAIL_IMAGE = "$ORDER_DETAIL-a"
    const val ORDER_DETAIL_TO_UPGRADE = "$ORDER_DETAIL-b" //去升级
    const val ORDER_DETAIL_COPY_TITLE = "$ORDER_DETAIL-c"
    const val ORDER_DETAIL_COUPON = "$ORDER_DETAIL-d"
    const val ORDER_DETAIL_SHARE = "$ORDER_DETAIL-e"
    const val ORDER_DETAIL_BUY = "$ORDER_DETAIL-f" //购买

    //会员中心
    const val VIP_CENTER_PAGE = "VIP_Home_arrive"
    //粉丝页
    const val FANS_PAGE = "My_Fans_arrive"
    //分享
    const val SHARE_PAGE = "Share_Friends"

    //收益
    const val PROFIT = "E"
    /**
     * The event ID that recordProfitPage sends; the lettered PROFIT codes below are built from
     * PROFIT the same way as the MINE codes.
     */
    const val PROFIT_PAGE = "Income_arrive"
    const val PROFIT_WITHDRAWAL = "$PROFIT-a"
    const val PROFIT_WITHDRAWAL_DETAIL = "$PROFIT-b"
    const val PROFIT_BALANCE = "$PROFIT-c"//余额
    const val PROFIT_TOTAL_PROFIT = "$PROFIT-d"//累计收益
    const val PROFIT_TOTAL_PAY = "$PROFIT-e"//累计支出
    const val PROFIT_CAN_WITHDRAWAL = "$PROFIT-f"//可提现
    const val PROFIT_WAIT_INCOME = "$PROFIT-g"//待入账
    const val PROFIT_TOTAL = "$PROFIT-h"//累计提现

    //导航页 -- 淘宝
    const val NAVIGATION_PAGE = "Navigation_arrive"
    //商品详情 -- 导购
    const val GOOD_DETAIL_PAGE = "Pro_info_arrive"
    //首页 -- 页面路由分析
    const val HOME_PAGE = "Home_arrive"

    /**
     * Merges the shared fields with dataMap and sends one custom event named eventId. user_id
     * comes from the "mark" key and device_id from the "OAID" key in SpUtil; if decodeString
     * yields null, toString() stores the text "null" instead of leaving the key out.
     */
    fun record(context: Context, eventId: String, dataMap: Map<String, Any?>?) {
        val mutableMapOf = hashMapOf<String, Any?>()
        val userId = SpUtil.decodeString("mark").toString()
        mutableMapOf["user_id"] = userId
        val deviceType = DevicesUtil.getDeviceModel()
        mutableMapOf["device_type"] = deviceType
        val device_id = SpUtil.decodeString("OAID").toString()
        mutableMapOf["device_id"] = device_id
        val channel_id = DevicesUtil.getDeviceChannel(context,)
        mutableMapOf["channel_id"] = channel_id
        val up_time = TimeUtils.getCurrentTime()
        mutableMapOf["up_time"] = up_time
        val version = VersionUtils.getAppVersionName(context).toString()
        mutableMapOf["app_version"] = version
        val vipStatus = SpUtil.decodeBoolean("vipStatus")
        // Only an explicit true gives "VIP"; false or null gives "普通".
        val user_type = if (vipStatus == true) "VIP" else "普通"
        mutableMapOf["user_type"] = user_type
        val platform = "app_Android"
        mutableMapOf["platform"] = platform

        // The caller's entries are copied after the shared fields, so a duplicate key overwrites
        // the shared value; a null dataMap sends only the shared fields.
        dataMap?.forEach {
            mutableMapOf[it.key] = it.value
        }
        // For example, recordGoodDetailPage arrives here with eventId "Pro_info_arrive" and a map
        // of its product fields plus the shared fields.
        MobclickAgent.onEventObject(context, eventId, mutableMapOf)
    }

    /**
     * 1.1 商品详情页
     */
    fun recordGoodDetailPage(
        context: Context,
        detailInfo: Detail?,
        sourcePage: String,
        sourceId: String
    ) {
        // platformType code 3 maps to 淘宝, 7 to 京东 and 9 to 拼多多; any other code, or a null
        // detailInfo, gives an empty string.
        val typeStr = detailInfo?.platformType
        val platformType =
            when (typeStr) {
                3 -> {
                    "淘宝"
                }
                7 -> {
                    "京东"
                }
                9 -> {
                    "拼多多"
                }
                else -> ""
            }
        // When detailInfo is null, the safe calls give null, and toString() turns the id and the
        // name into the text "null".
        val hashMapOf = hashMapOf(
            "product_id" to detailInfo?.id.toString(),
            "product_source_type" to platformType,
            "source_page" to sourcePage,
            "source_id" to sourceId,
            "product_id" to detailInfo?.id.toString(),
            "product_name" to detailInfo?.name.toString()
        )
        record(context, GOOD_DETAIL_PAGE, hashMapOf)
    }

    /**
     * 1.2 订单列表页
     */
    fun recordOrderList(
        context: Context,
        orderType: String,
        sourcePage: String,
        sourceId: String
    ) {
        // Sent under ORDER_PAGE ("Order_arrive"), with orderType stored as order_type.
        val hashMapOf = hashMapOf(
            "order_type" to orderType,
            "source_page" to sourcePage,
            "source_id" to sourceId
        )
        record(context, ORDER_PAGE, hashMapOf)
    }

    /**
     * 1.3首页搜索页
     */
    fun recordSearchPage(context: Context, searchType: String) {
        // source_page and source_id are both fixed to HOME, so every search-page event records the
        // home page as its source.
        val hashMapOf = hashMapOf(
            "search_type" to searchType,
            "source_page" to HOME,
            "source_id" to HOME
        )
        record(context, SEARCH_PAGE, hashMapOf)
    }

    /**
     * 1.4会员页
     */
    fun recordVipPage(context: Context, sourcePage: String, sourceId: String) {
        // The same two-key map as recordFansPage and recordSharePage; only the event ID differs.
        val hashMapOf = hashMapOf(
            "source_page" to sourcePage,
            "source_id" to sourceId
        )
        record(context, VIP_CENTER_PAGE, hashMapOf)
    }

    /**
     * 1.5粉丝页
     */
    fun recordFansPage(context: Context, sourcePage: String, sourceId: String) {
        val hashMapOf = hashMapOf(
            "source_page" to sourcePage,
            "source_id" to sourceId
        )
        record(context, FANS_PAGE, hashMapOf)
    }

    /**
     * 1.6分享页
     */
    fun recordSharePage(context: Context, sourcePage: String, sourceId: String) {
        val hashMapOf = hashMapOf(
            "source_page" to sourcePage,
            "source_id" to sourceId
        )
        record(context, SHARE_PAGE, hashMapOf)
    }

    /**
     * 1.7收益页
     */
    fun recordProfitPage(context: Context, profitType: String, sourcePage: String, sourceId: String) {
        // profitType is stored under the key income_type, not under a profit key.
        val hashMapOf = hashMapOf(
            "income_type" to profitType,
            "source_page" to sourcePage,
            "source_id" to sourceId
        )
        record(context, PROFIT_PAGE, hashMapOf)
    }
}
