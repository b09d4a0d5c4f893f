package com.norbetia.mall.event

/***
 *
 *    业务页面修改
 */
data class ChangePage(
    var fragmentIndex: Int,
    var indexId: String
)
