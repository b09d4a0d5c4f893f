/*
 * Holds nullable city, region and district ids, longitude and latitude doubles, and an integer
 * radii.
 */
package com.norbetia.mall.network.entity

data class ApiGeoInfo(
    var cityId: String?,
    var regionId: String?,
    var districtId: String?,
    var lng: Double?,
    var lat: Double?,
    var radii: Int?
)
