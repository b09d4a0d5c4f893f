/*
 * One country's codes and currency; every field, even isDefault, is a non-null String.
 */
package com.norbetia.mall.network.entity

data class CountryContent(
    var id: String,
    var name: String,
    var iosCode2: String,
    var iosCode3: String,
    var countryCode: String,
    var isDefault: String,
    var currencySign: String,
    var currencyUnit: String
)
