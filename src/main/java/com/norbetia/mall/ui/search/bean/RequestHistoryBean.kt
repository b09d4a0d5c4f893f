/*
 * Search history request: a keyword plus an integer source, defaulting to 0.
 */
package com.norbetia.mall.ui.search.bean

data class RequestHistoryBean(var keyword:String,var source:Int=0)
