/*
 * Pairs a queried soFoMiniProgramId with the URL its request returned.
 */
package com.norbetia.mall.network.entity

data class SofoJumpBean(
        /**
         *  查询到的sofoId
         */
        var soFoMiniProgramId: String,
        /**
         * 请求连接返回的url
         */
        var soFoMiniProgramUrl: String) {
}
