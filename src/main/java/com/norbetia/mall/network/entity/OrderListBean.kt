/*
 * Holds OrderDetailBean items in content, on top of BaseListBean's members.
 */
package com.norbetia.mall.network.entity

import com.norbetia.mall.ui.orderdetail.bean.OrderDetailBean

data class OrderListBean(
    var content: List<OrderDetailBean>
):BaseListBean()
