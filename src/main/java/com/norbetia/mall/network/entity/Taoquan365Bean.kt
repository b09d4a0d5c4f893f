/*
 * Carries a list of Taoquan365 entries as the content of a BaseListBean.
 */
package com.norbetia.mall.network.entity

data class Taoquan365Bean(var content: List<Taoquan365>) : BaseListBean()
