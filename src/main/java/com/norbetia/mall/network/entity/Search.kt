/*
 * Links a search keyword to a userId, along with a record id and a source string.
 */
package com.norbetia.mall.network.entity

data class Search(var id: String, var userId: String, var keyword: String, var source: String)
