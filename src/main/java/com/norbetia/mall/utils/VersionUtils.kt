/*
 * Reads the version name of the app's own package through the package manager.
 */
package com.norbetia.mall.utils

import android.content.Context

object VersionUtils {

    /**
     * 当前应用的版本名，取不到包信息时为 null
     */
    @JvmStatic
    fun getAppVersionName(context: Context): String? =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
}
