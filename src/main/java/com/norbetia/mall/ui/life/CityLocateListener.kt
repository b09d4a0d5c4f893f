/*
 * Receives the result of a location request started from the city picker's locate action. It
 * reports a located city back to the picker, built from the city name and id kept in SpUtil rather
 * than from the callback's argument.
 */
package com.norbetia.mall.ui.life

import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.utils.LocationUtils
import com.zaaach.citypicker.CityPicker
import com.zaaach.citypicker.model.LocateState
import com.zaaach.citypicker.model.LocatedCity

class CityLocateListener(private val outer: CityPickListener) :
    LocationUtils.LocationListener {
    override fun onSuccess(cityName: String) {
        CityPicker.from(outer.fragment.activity)
            .locateComplete(
                LocatedCity(
                    SpUtil.decodeString("cityNameFromLocation"),
                    "",
                    SpUtil.decodeString("cityId")
                ),
                LocateState.SUCCESS
            )
    }

    /**
     * Reports the same stored city, with the success state, as onSuccess does.
     */
    override fun onFail() {
        CityPicker.from(outer.fragment.activity)
            .locateComplete(
                LocatedCity(
                    SpUtil.decodeString("cityNameFromLocation"),
                    "",
                    SpUtil.decodeString("cityId")
                ),
                LocateState.SUCCESS
            )

    }

}
