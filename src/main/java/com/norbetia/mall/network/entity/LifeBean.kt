package com.norbetia.mall.network.entity

/**
 * 生活服务列表数据的封装
 */
data class LifeBean(var pageIndex: String, var content: List<LifeContent>) : BaseListBean()
