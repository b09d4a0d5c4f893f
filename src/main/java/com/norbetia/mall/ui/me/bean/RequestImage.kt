/*
 * Carries an image as Base64 text together with its file name.
 */
package com.norbetia.mall.ui.me.bean

data class RequestImage(
        var base64: String, //base64编码格式的图片数据
        var fileName: String //文件名
)
