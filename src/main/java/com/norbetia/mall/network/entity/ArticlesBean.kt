/*
 * Holds one article's fields as nullable, mutable properties, so any of them may be missing.
 */
package com.norbetia.mall.network.entity

data class ArticlesBean(
    var author: String?,
    var chapterName: String?,
    var envelopePic: String?,
    var niceDate: String?,
    var title: String?,
    var link: String?
)
