/*
 * Supplies the Life screens with their data and their filter popups, building on HomeViewModel.
 * Each load method makes one homeRepository call through launchOnlyResult and writes the result
 * into its own MutableLiveData, so each observer reacts only to the stream it subscribed to. Some
 * of these requests also write null when they fail. The show methods build XPopup popups attached
 * to a view the first time they are needed, cache them in private fields, rebind the caller's
 * callback on every call and toggle visibility. While a popup is showing, its arrow TextView shows
 * the selected up icon, and dismissing the popup restores the default down icon.
 */
package com.norbetia.mall.ui.life.vm

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.norbetia.mall.R
import com.norbetia.mall.network.entity.BannerAvBean
import com.norbetia.mall.network.entity.LifeBean
import com.norbetia.mall.network.entity.LifeConfigBean
import com.norbetia.mall.network.entity.LifeDetailBean
import com.norbetia.mall.network.entity.LifeMarketAreaBean
import com.norbetia.mall.network.entity.LifeProfitBean
import com.norbetia.mall.network.entity.LifeSortBean
import com.norbetia.mall.ui.dialog.LifeNearbyDialog
import com.norbetia.mall.ui.dialog.LifeScreenDialog
import com.norbetia.mall.ui.dialog.LifeSortDialog
import com.norbetia.mall.ui.home.HomeViewModel

/**
 * The class is open so that screen-specific ViewModels can extend it and reuse both the requests
 * and the cached popups.
 */
open class LifeViewModel : HomeViewModel() {

    /*---------------------------- 自定义弹窗 封装 ----------------------------*/

    private var lifeSortDialog: LifeSortDialog? = null
    /**
     * Holds the anchor that the cached lifeSortDialog was built for. It is compared by identity to
     * decide whether the popup must be rebuilt.
     */
    private var lifeSortAnchor: View? = null
    private var lifeOtherSortDialog: LifeSortDialog? = null
    private var lifeOtherSortAnchor: View? = null
    private var screenDialog: LifeScreenDialog? = null
    private var lifeNearbyDialog: LifeNearbyDialog? = null
    private var dialogType: Int? = null

    /**
     * Only getLifeBannerAv with type 2 writes this, and it is set to null when that request fails.
     */
    val lifeBanner = MutableLiveData<List<BannerAvBean>?>()

    /**
     * getLifeBannerAv writes this for every type other than 2, including null on failure.
     */
    val lifeActive = MutableLiveData<List<BannerAvBean>>()

    val lifeSort = MutableLiveData<List<LifeSortBean>>()

    /**
     * Filled by the same sort request as lifeSort but kept apart, so a popup's list can load
     * without replacing the page's list.
     */
    val dialogSort = MutableLiveData<List<LifeSortBean>>()

    val marketAreaList = MutableLiveData<LifeMarketAreaBean>()

    val productList = MutableLiveData<LifeBean>()

    val profitInfo = MutableLiveData<LifeProfitBean>()

    val lifeDetailInfo = MutableLiveData<LifeDetailBean?>()

    val shareUrl = MutableLiveData<String>()

    val lifeCityId = MutableLiveData<String?>()

    val lifeConfig = MutableLiveData<LifeConfigBean?>()

    val lifeDetailConfig = MutableLiveData<LifeConfigBean?>()

    /**
     * The type picks both the request and the target LiveData: getLifeBannerAv(2) feeds
     * lifeBanner, while getLifeBannerAv(1) or any other value feeds lifeActive.
     */
    fun getLifeBannerAv(type: Int) {
        launchOnlyResult({
            homeRepository.getBannerAv(type)
        }, {
            if (type == 2) {
                lifeBanner.value = it
            } else {
                lifeActive.value = it
            }
        }, {
            // The failure branch uses the same type test, so observers of the matching stream
            // receive null instead of keeping stale banners.
            if (type == 2) {
                lifeBanner.value = null
            } else {
                lifeActive.value = null
            }
        }, isShowDialog = false)


    }

    /**
     * Uses launchOnlyResult's default isShowDialog and gives no failure handler, so lifeSort keeps
     * its previous value on error.
     */
    fun getLifeSort(districtId: String, classificationId: String?) {
        launchOnlyResult({
            homeRepository.getLifeSort(
                districtId, classificationId
            )
        }, {
            lifeSort.value = it
        })
    }

    /**
     * Differs from getLifeSort only by passing isShowDialog = false and by publishing to
     * dialogSort.
     */
    fun getDialogSort(districtId: String, classificationId: String?) {
        launchOnlyResult({
            homeRepository.getLifeSort(
                districtId, classificationId
            )
        }, {
            dialogSort.value = it
        }, isShowDialog = false)
    }

    fun getLifeMarketArea(cityId: String) {
        launchOnlyResult({
            homeRepository.getLifeMarketArea(cityId)
        }, {
            marketAreaList.value = it
        })
    }

    /**
     * Passes every filter unchanged to homeRepository.getLifeList except the coordinates, and
     * publishes the returned page to productList. The caller's isShowDialog is forwarded to
     * launchOnlyResult as given.
     */
    fun getLifeList(
        categoryId: String,
        secondaryCategoryId: String?,
        sortType: Int?,
        filterType: Int?,
        upper: Int?,
        lower: Int?,
        keyWords: String?,
        cityId: String?,
        regionId: String?,
        districtId: String?,
        lng: Double?,
        lat: Double?,
        radii: Int?,
        shopId: String?,
        dealType: Int?,
        pageIndex: String?,
        pageNumber: Int,
        isShowDialog: Boolean,
    ) {
        // 填GPS默认为空
        var newLng = lng
        var newLat = lat


        // A coordinate of exactly 0.0 is treated as having no GPS position and is sent as null.
        // For example, lng = 0.0 and lat = 31.2 go out as newLng = null and newLat = 31.2, because
        // each axis is checked on its own. A null input stays null.
        newLng?.run {
            if (newLng == 0.0) {
                newLng = null
            }
        }


        newLat?.run {
            if (newLat == 0.0) {
                newLat = null
            }
        }

        // There is no failure handler here, so productList is left unchanged when the request
        // fails.
        launchOnlyResult({
            homeRepository.getLifeList(
                categoryId,
                secondaryCategoryId,
                sortType,
                filterType,
                upper,
                lower,
                keyWords,
                cityId,
                regionId,
                districtId,
                newLng,
                newLat,
                radii,
                shopId,
                dealType,
                pageIndex,
                pageNumber
            )
        }, {
            productList.value = it
        }, isShowDialog = isShowDialog)
    }

    /**
     * Runs with isShowDialog = false and no failure handler, so profitInfo changes only on
     * success.
     */
    fun getProfitProportion(commissionPlatform: Int) {
        launchOnlyResult({
            homeRepository.getProfitProportion(
                commissionPlatform
            )
        }, {
            profitInfo.value = it
        }, isShowDialog = false)
    }

    /**
     * lifeDetailInfo is nullable, but here it is written only on success, with whatever the
     * repository returns.
     */
    fun getLifeDetail(shopId: String) {
        launchOnlyResult({
            homeRepository.getLifeDetail(
                shopId
            )
        }, {
            lifeDetailInfo.value = it
        })
    }

    /**
     * The result string goes to shareUrl, and an error leaves the previous URL in place.
     */
    fun getLifeShareUrl(shopId: String) {
        launchOnlyResult({
            homeRepository.getLifeShareUrl(
                shopId
            )
        }, {
            shareUrl.value = it
        },)
    }

    /**
     * loadLifeConfig and loadLifeDetailConfig fetch the same config into separate LiveData, so
     * the list page and the detail page observe their own copy; failure posts null.
     */
    fun loadLifeConfig() {
        launchOnlyResult({
            homeRepository.getLifeConfig()
        }, {
            lifeConfig.value = it
        }, {
            lifeConfig.value = null
        })
    }

    fun loadLifeDetailConfig() {
        launchOnlyResult({
            homeRepository.getLifeConfig()
        }, {
            lifeDetailConfig.value = it
        }, {
            lifeDetailConfig.value = null
        })
    }

    /**
     * Returns null without showing anything when the anchor is null. Otherwise it returns the
     * cached popup after toggling it, so a second call with the same anchor closes a popup that is
     * open.
     */
    fun showSortDialog(
        context: Context,
        v: View?,
        tvAllSort: TextView,
        callBack: ((Int, String, String) -> Unit)?,
    ): LifeSortDialog? {
        if (v == null) return null

        // The popup is cached per anchor view, so it is rebuilt with the current context, anchor
        // and arrow TextView whenever the caller's views have been recreated.
        if (lifeSortDialog == null || lifeSortAnchor !== v) {

            lifeSortAnchor = v
            lifeSortDialog =
                XPopup.Builder(context).atView(v).isClickThrough(true).autoOpenSoftInput(true)
                    .setPopupCallback(object : SimpleCallback() {
                        override fun onShow(popupView: BasePopupView) {
                            // The third argument is the end drawable, so the up-arrow icon appears
                            // after the text while the popup is visible.
                            tvAllSort.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                null,
                                null,
                                context.resources.getDrawable(R.drawable.icon_filter_down_up_selected),
                                null
                            )
                        }

                        // Restores the default down-arrow icon whenever the popup is dismissed,
                        // including when a second toggle closes it.
                        override fun onDismiss(popupView: BasePopupView) {
                            tvAllSort.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                null,
                                null,
                                context.resources.getDrawable(R.drawable.icon_filter_down_down_default),
                                null
                            )
                        }
                    })
                    .asCustom(LifeSortDialog(context)) as LifeSortDialog
        }
        // The listener is rebound on every call so that selections reach the latest callBack, not
        // the one captured when the popup was built. A null callBack makes selections do nothing
        // here.
        lifeSortDialog?.setOnListClickListener { i, s, id ->
            callBack?.invoke(i, s, id)
        }

        // toggle shows the popup if it is hidden and hides it if it is shown.
        lifeSortDialog?.toggle()
        return lifeSortDialog
    }

    fun showOtherSortDialog(
        context: Context,
        v: View?,
        tvSort: TextView,
        callBack: ((Int, String, String) -> Unit)?,
    ): LifeSortDialog? {
        if (v == null) return null

        // This is a second, independent sort popup with its own cache, so its selection state and
        // arrow TextView never mix with lifeSortDialog. Like lifeSortDialog, it is rebuilt when
        // the anchor view has been recreated.
        if (lifeOtherSortDialog == null || lifeOtherSortAnchor !== v) {

            lifeOtherSortAnchor = v
            lifeOtherSortDialog =
                XPopup.Builder(context).atView(v).isClickThrough(true).autoOpenSoftInput(true)
                    .setPopupCallback(object : SimpleCallback() {
                        override fun onShow(popupView: BasePopupView) {
                            tvSort.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                null,
                                null,
                                context.resources.getDrawable(R.drawable.icon_filter_down_up_selected),
                                null
                            )
                        }

                        override fun onDismiss(popupView: BasePopupView) {
                            tvSort.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                null,
                                null,
                                context.resources.getDrawable(R.drawable.icon_filter_down_down_default),
                                null
                            )
                        }
                    })
                    .asCustom(LifeSortDialog(context)) as LifeSortDialog
        }
        // Rebinds the second popup's listener in the same way as showSortDialog, so only the
        // latest callBack receives selections.
        lifeOtherSortDialog?.setOnListClickListener { i, s, id ->
            callBack?.invoke(i, s, id)
        }

        lifeOtherSortDialog?.toggle()
        return lifeOtherSortDialog
    }

    /**
     * This overload of showSortDialog is told apart by its callback type (Int?, Int?) -> Unit. It
     * drives the screen popup and returns a LifeScreenDialog.
     */
    fun showSortDialog(
        context: Context,
        v: View?,
        tvScreen: TextView,
        callBack: ((type: Int?, id: Int?) -> Unit)?,
    ): LifeScreenDialog? {
        if (v == null) return null

        // The popup is built only once. Later calls reuse it even if v, context or tvScreen
        // differ, and its show and dismiss callbacks keep updating the TextView passed on the
        // first call.
        if (screenDialog == null) {

            screenDialog =
                XPopup.Builder(context).atView(v).isClickThrough(true).autoOpenSoftInput(true)
                    .setPopupCallback(object : SimpleCallback() {
                        override fun onShow(popupView: BasePopupView) {
                            tvScreen.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                null,
                                null,
                                context.resources.getDrawable(R.drawable.icon_filter_down_up_selected),
                                null
                            )
                        }

                        override fun onDismiss(popupView: BasePopupView) {
                            tvScreen.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                null,
                                null,
                                context.resources.getDrawable(R.drawable.icon_filter_down_down_default),
                                null
                            )
                        }
                    })
                    .asCustom(LifeScreenDialog(context)) as LifeScreenDialog
        }
        // Values are forwarded to the callback as they arrive from the popup, and either one may
        // be null.
        screenDialog?.setOnListClickListener { i, i2 ->
            callBack?.invoke(i, i2)
        }

        screenDialog?.toggle()
        return screenDialog
    }

    /**
     * Does nothing until the screen overload of showSortDialog has built the screen popup.
     */
    fun clearScreenDialogStatus() {
        if (screenDialog != null) {
            screenDialog?.clearStatus()
        }
    }

    /**
     * Returns null for a null anchor. Otherwise it toggles the cached nearby popup and returns it.
     */
    fun showNearbyDialog(
        context: Context,
        v: View?,
        tvNearby: TextView,
        callBack: ((leftId: String, leftText: String, rightId: String, rightText: String) -> Unit)?,
    ): LifeNearbyDialog? {
        if (v == null) return null

        // Like the screen popup, this one is created once and reused, so the anchor and tvNearby
        // from the first call stay bound to it.
        if (lifeNearbyDialog == null) {

            lifeNearbyDialog =
                XPopup.Builder(context).atView(v).isClickThrough(true).autoOpenSoftInput(true)
                    .setPopupCallback(object : SimpleCallback() {
                        override fun onShow(popupView: BasePopupView) {
                            tvNearby.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                null,
                                null,
                                context.resources.getDrawable(R.drawable.icon_filter_down_up_selected),
                                null
                            )
                        }

                        override fun onDismiss(popupView: BasePopupView) {
                            tvNearby.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                null,
                                null,
                                context.resources.getDrawable(R.drawable.icon_filter_down_down_default),
                                null
                            )
                        }
                    })
                    .asCustom(LifeNearbyDialog(context)) as LifeNearbyDialog
        }
        // Forwards the left and right selections, each as an id and its display text, to the
        // latest callBack.
        lifeNearbyDialog?.setOnListClickListener { leftId, leftText, rightId, rightText ->
            callBack?.invoke(leftId, leftText, rightId, rightText)
        }

        // The same call opens a closed popup and closes an open one, so tapping the anchor twice
        // leaves it hidden.
        lifeNearbyDialog?.toggle()
        return lifeNearbyDialog
    }
}
