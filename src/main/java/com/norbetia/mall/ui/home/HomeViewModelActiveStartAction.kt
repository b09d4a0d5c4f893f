/*
 * Once a single permission is granted, starts the location service and asks the view model for a
 * jump URL for id. It sends the latitude and longitude read from SpUtil. fromHome picks
 * getAvJumpUrl over getMessageJumpUrl.
 */
package com.norbetia.mall.ui.home

import com.dravevel.mvvm.utils.SpUtil
import com.norbetia.mall.utils.LocationUtils
import com.norbetia.mall.utils.PermissionUtils

class HomeViewModelActiveStartAction(val viewModel: HomeViewModel,val fromHome:Boolean,val id:String):
    PermissionUtils.PermissionSingleCallback {
    override fun success() {
        LocationUtils.getInstance().startLocalService()
        LocationUtils.getInstance().setOnLocationListener(object : LocationUtils.LocationListener {
            // cityName is not used: the coordinates are read back from SpUtil under "latLocation"
            // and "lngLocation" rather than taken from the listener.
            override fun onSuccess(cityName: String?) {
                if(fromHome){
                    viewModel.getAvJumpUrl( id,  SpUtil.decodeDouble("latLocation"),  SpUtil.decodeDouble("lngLocation"))
                }else{
                    viewModel.getMessageJumpUrl(id, SpUtil.decodeDouble("latLocation"),SpUtil.decodeDouble("lngLocation") )
                }
            }

            // A failed fix takes the same path as success, so the request still goes out with the
            // coordinates SpUtil holds under those keys.
            override fun onFail() {
                if(fromHome){
                    viewModel.getAvJumpUrl( id,  SpUtil.decodeDouble("latLocation"),  SpUtil.decodeDouble("lngLocation"))
                }else{
                    viewModel.getMessageJumpUrl(id, SpUtil.decodeDouble("latLocation"),SpUtil.decodeDouble("lngLocation") )
                }
            }

        })
    }

}
