/*
 * Handles a dislike choice on a banner ad by rebuilding the banner's data. It keeps every item of
 * newBannerList whose jumpType is not 24 and passes that list to setDatas on the Banner held by
 * the lazy delegate.
 */
package com.norbetia.mall.ui.home

import com.bytedance.sdk.openadsdk.TTAdDislike
import com.norbetia.mall.network.entity.BannerAvBean
import com.youth.banner.Banner
import kotlin.reflect.KProperty

class NewHomeListFragmentBannerDislikeCallback(
    private val newBannerList: List<Any?>,
    private val banner: Lazy<Any?>,
    private val bannerMetadata: KProperty<*>
):TTAdDislike.DislikeInteractionCallback{
    override fun onShow() {

    }

    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
        val list = ArrayList<BannerAvBean>()
        newBannerList.forEach {
            // Every element must be a BannerAvBean, or this cast throws ClassCastException.
            val item = it as BannerAvBean
            if (item.jumpType == null || item.jumpType != 24) {
                list.add(item)
            }
        }
        (banner.getValue(null, bannerMetadata) as Banner<BannerAvBean?, *>).setDatas(
            list as MutableList<BannerAvBean?>
        )
    }

    override fun onCancel() {

    }
}
