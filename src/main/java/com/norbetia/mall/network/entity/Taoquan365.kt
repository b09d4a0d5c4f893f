package com.norbetia.mall.network.entity

/**
 * Only type is nullable; typeId, jumpType and url must always be present. jumpType 0 opens url, 1
 * queries the href endpoint, 2 jumps to mine.
 */
data class Taoquan365(
        var id: String,
        /**
         * 淘券名字
         */
        var name: String,
        /** 来源类型 */
        var type: String?,
        /**
         * 需要请求jumptypeid 跳转 0 app  1网站，type如何取值
         */
        var typeId: String,
        /**
         * 0 打开entity中的url  1 去查询jumptypeid为1的接口（href） 2  跳转到我的（zfb,wx）
         */
        var jumpType: String,
        var url: String)
