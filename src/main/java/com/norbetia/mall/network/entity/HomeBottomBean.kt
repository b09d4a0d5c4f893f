/*
 * Wraps a list of GoodInfoBean items, extending BaseListBean.
 */
package com.norbetia.mall.network.entity

import com.norbetia.mall.ui.home.bean.GoodInfoBean

data class HomeBottomBean(
    var content: List<GoodInfoBean>
) : BaseListBean()
