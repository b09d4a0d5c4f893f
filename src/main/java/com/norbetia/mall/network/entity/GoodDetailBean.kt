/*
 * Holds Detail items and a page index, adding both to BaseListBean and Serializable.
 */
package com.norbetia.mall.network.entity

import java.io.Serializable

data class GoodDetailBean(
        var content: MutableList<Detail>,
        var pageIndex: String = ""
): BaseListBean(), Serializable {
}
