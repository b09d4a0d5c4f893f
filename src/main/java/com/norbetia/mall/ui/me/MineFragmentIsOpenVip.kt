/*
 * Lambda that reads the isOpenVip boolean from SpUtil on each call.
 */
package com.norbetia.mall.ui.me

import com.dravevel.mvvm.utils.SpUtil

internal val isOpenVipInitializer = { SpUtil.decodeBoolean("isOpenVip") }
