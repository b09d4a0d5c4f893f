/*
 * Bundles a mobile URL, schema code and schema URL, all non-null.
 */
package com.norbetia.mall.network.entity

data class VipShopUrlBean(var mobileUrl: String, var schemaCode: String, var schemaUrl: String)
