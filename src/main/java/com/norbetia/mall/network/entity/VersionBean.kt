package com.norbetia.mall.network.entity

import java.io.Serializable

/**
 *description：升级app对象
 */
data class VersionBean(

    var id: String,
    var appType: String,
    var size: String,
    var url: String,
    var appVersion: String,
    var forceType: String,
    var remark: String,
    var createTime: String,
    var isReviewVersion: Boolean
) : Serializable
