/*
 * City record whose id, name and firstLetter default to empty strings.
 */
package com.norbetia.mall.network.entity

class CityBean{
    var id = ""
    var name = ""
    var firstLetter = ""
}
