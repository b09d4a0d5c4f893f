/*
 * Groups mobile, mobile code and password for one request.
 */
package com.norbetia.mall.network.entity

import com.dravevel.mvvm.utils.SpUtil

data class ForgetPwdRequestBean(
        var mobile: String,
        var mobileCode: String,
        var password: String,
        var sessionId: String = SpUtil.decodeString("session").toString()
) {
}
