/*
 * Carries two required URLs, a mobile one and a schema one.
 */
package com.norbetia.mall.network.entity

data class PddAuthBean(
    var mobileUrl:String,
    var schemaUrl:String
)
