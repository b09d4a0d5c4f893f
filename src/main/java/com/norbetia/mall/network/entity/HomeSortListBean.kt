/*
 * Serializable category record: id, name and its ContentDetail button list, all defaulting empty.
 */
package com.norbetia.mall.network.entity

import java.io.Serializable

class HomeSortListBean: Serializable {
    var buttonList: List<ContentDetail> = arrayListOf()
    var categoryId = ""
    var categoryName = ""
}
