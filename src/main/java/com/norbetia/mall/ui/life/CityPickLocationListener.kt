/*
 * Reloads the fragment's shop list after a successful location fix, while a failed fix does
 * nothing.
 */
package com.norbetia.mall.ui.life

import com.norbetia.mall.utils.LocationUtils

class CityPickLocationListener(private val outer: CityPickListener) :
    LocationUtils.LocationListener {
    override fun onSuccess(cityName: String?) {
        outer.fragment.getShopList()
    }

    override fun onFail() {

    }
}
