/*
 * Wraps one page of MsrpInfo items in content, extending BaseListBean.
 */
package com.norbetia.mall.network.entity

data class MsrpListBean(
    var content: List<MsrpInfo>
) : BaseListBean()
