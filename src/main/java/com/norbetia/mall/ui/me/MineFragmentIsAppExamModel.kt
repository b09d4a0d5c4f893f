/*
 * Lambda that reads the appExamModel boolean from SpUtil on each call.
 */
package com.norbetia.mall.ui.me

import com.dravevel.mvvm.utils.SpUtil

internal val isAppExamModelInitializer = { SpUtil.decodeBoolean("appExamModel") }
