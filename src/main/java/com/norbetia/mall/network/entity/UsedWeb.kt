/*
 * Pairs a non-null display name with its link; item_usedweb rows show both.
 */
package com.norbetia.mall.network.entity

data class UsedWeb(var name: String, var link: String)
