/*
 * Handles the city picker's callbacks for LifeFragment. A pick stores the chosen city in SpUtil
 * and reloads shops, either as another city without coordinates or as the located city after a
 * fresh location fix. Locate and cancel only adjust the header or app bar and start location.
 */
package com.norbetia.mall.ui.life

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.R
import com.norbetia.mall.utils.LocationUtils
import com.zaaach.citypicker.adapter.OnPickListener
import com.zaaach.citypicker.model.City

class CityPickListener(val fragment: LifeFragment) : OnPickListener {
    override fun onPick(position: Int, data: City?) {
        fragment.limitCityNameLength(data?.name.toString())
        // The app bar stays collapsed only when both the banner and the active list are hidden.
        if (fragment.mBinding.banner.visibility==View.GONE&&fragment.mBinding.rvActive.visibility==View.GONE){
            fragment.appBarNotExpandUI()
        }else{
            fragment.appBarExpandUI()
        }

        // Nothing is stored or reloaded unless some city id has been saved before.
        if (SpUtil.decodeString("cityId")!=null){
            // A code that differs from the saved located-city id counts as browsing another city.
            if (data?.code != SpUtil.decodeString("cityLocationId").toString()
            ){
                // Removes the stored latitude and longitude keys before switching city.
                SpUtil.encode("latLocation", null as Set<String>?)
                SpUtil.removeKey("latLocation")
                SpUtil.encode("lngLocation",null as Set<String>?)
                SpUtil.removeKey("lngLocation")
                fragment.otherCity=true
                fragment.requireView().findViewById<TextView>(R.id.tvNearby).text = "热门商圈"
                SpUtil.encode("cityId", data?.code)
                SpUtil.encode("cityNameFromLocation", data?.name)
                fragment.setParamNull(false)
                fragment.getShopList()
            }else{
                SpUtil.encode("cityId", data?.code)
                SpUtil.encode("cityNameFromLocation", data?.name)
                fragment.setParamNull(true)
                fragment.otherCity=false
                // Requests a new fix, and CityPickLocationListener reloads the shop list only when
                // that fix succeeds.
                LocationUtils.getInstance().startLocalService()
                LocationUtils.getInstance().setOnLocationListener(CityPickLocationListener(this))
                fragment.requireView().findViewById<TextView>(R.id.tvLocationCity).text = SpUtil.decodeString("cityNameFromLocation")
            }
        }

    }

    override fun onLocate() {
        fragment.requireView().findViewById<LinearLayout>(R.id.homeHeadLayout).setBackgroundColor(Color.WHITE)
        LocationUtils.getInstance().startLocalService()
        LocationUtils.getInstance().setOnLocationListener(CityLocateListener(this))
    }

    override fun onCancel() {
       if (fragment.mBinding.banner.visibility==View.GONE&&fragment.mBinding.rvActive.visibility==View.GONE){
           fragment.appBarNotExpandUI()
       }else{
           fragment.appBarExpandUI()
       }
    }


}
