/*
 * Wraps a list of CountryContent entries in a BaseListBean subclass.
 */
package com.norbetia.mall.network.entity

data class CountryListBean(
    var content: List<CountryContent>
) : BaseListBean()
