/*
 * Handles a new set of market areas by building the nearby-area dialog and filling it with those
 * areas. Entries that match the stored selection for the current ViewPager page are marked as
 * selected. Picking an area in the dialog writes the district, region and optional location filter
 * back to the fragment, shortens the label and reloads the shop list. Selections are kept per page
 * in nearbyLeftTextList and nearbyRightTextList, indexed by the ViewPager's current item.
 */
package com.norbetia.mall.ui.life

import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.google.android.material.appbar.AppBarLayout
import com.norbetia.mall.R
import com.norbetia.mall.network.entity.HotArea
import com.norbetia.mall.network.entity.LifeMarketAreaBean
import com.dravevel.mvvm.utils.SpUtil

class LifeNearbyDialogObserver(private val fragment: LifeFragment) : Observer<LifeMarketAreaBean> {
    override fun onChanged(t: LifeMarketAreaBean?) {
        if (t == null) {
            return
        }
        fragment.requireView().findViewById<AppBarLayout>(R.id.appbar).postDelayed({
            // This work runs 150 ms later, so the fragment's view may be gone by then, and
            // requireView would throw without this check.
            if (fragment.view == null) return@postDelayed
            fragment.lifeNearbyDialog = fragment.viewModel.showNearbyDialog(fragment.requireContext(),
                    fragment.clickView!!, fragment.requireView().findViewById(R.id.tvNearby)) { districtId, districtText, regionId, regionText ->
                fragment.districtText = districtText
                fragment.regionText = regionText
                fragment.nearbyLeftTextList[fragment.requireView().findViewById<ViewPager>(R.id.viewPager).currentItem] = districtText
                fragment.nearbyRightTextList[fragment.requireView().findViewById<ViewPager>(R.id.viewPager).currentItem] = regionText
                fragment.districtId = districtId
                fragment.regionId = regionId
                // Only the 附近 district carries a location. Coordinates come from stored
                // preferences, and the radius comes from the region text: "3km" becomes "3000" and
                // then 3000, and "500m" becomes 500. Text with no m or km leaves the radius null.
                if (districtText == "附近") {
                    fragment.lng = SpUtil.decodeDouble("lngLocation")
                    fragment.lat = SpUtil.decodeDouble("latLocation")
                    fragment.radii =
                            if (regionText.contains("km") || regionText.contains("m")) {
                                regionText.replace("km", "000").replace("m", "")
                                        .toInt()
                            } else null
                } else {
                    fragment.lng = null
                    fragment.lat = null
                    fragment.radii = null
                }
                // Labels over six characters keep their first three and last two characters, so
                // the eight-character "ABCDEFGH" shows as "ABC...GH".
                if (regionText.length > 6) {
                    val l = regionText.substring(0, 3)
                    val l1 = regionText.substring(regionText.length - 2, regionText.length)
                    fragment.requireView().findViewById<TextView>(R.id.tvNearby).text = "$l...$l1"
                } else {
                    fragment.requireView().findViewById<TextView>(R.id.tvNearby).text = regionText
                }
                fragment.getShopList()
            }
            for (regionInfosBean in t.regionInfos) {
                // A district with no regions gets one entry built from its own name, so it still
                // has something to pick.
                if (regionInfosBean.regionInfoList.isEmpty()) {
                    regionInfosBean.regionInfoList.add(HotArea("", regionInfosBean.district, false))
                }
                if (fragment.nearbyLeftTextList[fragment.requireView().findViewById<ViewPager>(R.id.viewPager).currentItem] == regionInfosBean.district) {
                    regionInfosBean.isSelected = true
                }
                for (hotArea in regionInfosBean.regionInfoList) {
                    if (fragment.nearbyRightTextList[fragment.requireView().findViewById<ViewPager>(R.id.viewPager).currentItem] == hotArea.region) {
                        hotArea.isSelected = true
                    }
                }
            }
            fragment.lifeNearbyDialog?.setData(t, fragment.nearbyLeftTextList[fragment.requireView().findViewById<ViewPager>(R.id.viewPager).currentItem],
                    fragment.nearbyRightTextList[fragment.requireView().findViewById<ViewPager>(R.id.viewPager).currentItem], fragment.otherCity)
        }, 150)
    }
}
