package com.norbetia.mall.network.entity

import java.io.Serializable

/**
 * 视频的模型类
 */
data class JdVideo(
    //图片的宽
    var width: Float,
    // 图片的高
    var high: Float,
    // 图片地址
    var imageUrl: String,
    var videoType: String,
    var playUrl: String
) : Serializable
