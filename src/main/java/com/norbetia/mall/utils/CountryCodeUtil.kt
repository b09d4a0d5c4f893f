/*
 * Returns the region code of the configuration's locale, e.g. "US" for en_US, or an empty string
 * when the locale has no region.
 */
package com.norbetia.mall.utils

import android.content.Context

object CountryCodeUtil {
    //获取国家简称
    fun getCountryCode(context: Context): String {
        val resources=context.resources
        val configuration=resources.configuration
        val country = configuration.locale.country
        return country
    }
}
