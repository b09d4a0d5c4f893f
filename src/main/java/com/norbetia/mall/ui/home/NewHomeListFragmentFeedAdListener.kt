/*
 * Places a loaded native express feed ad in one of the last rows of the fragment's bottom list.
 * The first ad is stored in fragment.mTTFeedAd, set on a row's feedAd and rendered. The
 * interaction listener then refreshes that row on render success or clears its feedAd on render
 * failure. Row choice uses the adapter size at load time: lists over 9 rows use an offset of 1 to
 * 7 from the end, lists of 4 to 9 rows use 1 or 2, and shorter lists get no row.
 */
package com.norbetia.mall.ui.home

import android.util.Log
import android.view.View
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.norbetia.mall.network.entity.Detail
import kotlin.random.Random

class NewHomeListFragmentFeedAdListener(private val fragment:NewHomeListFragment): TTAdNative.NativeExpressAdListener {
    override fun onError(code: Int, message: String) {
        Log.e("feedAd",message)
    }

    override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
        if (ads == null || ads.isEmpty()) {
            return
        }else{
            fragment.mTTFeedAd = ads[0]
            if (fragment.mTTFeedAd != null) {
                // The upper bound is exclusive, so index is 1 to 7 and indexTwo is 1 or 2. With 12
                // rows and index 3, realIndex is 9, the third row from the end. With 5 rows and
                // indexTwo 2, the ad goes to row 3.
                val index = Random.nextInt(1, 8)
                val indexTwo = Random.nextInt(1, 3)
                // An empty list returns before any index is computed; the ad stays in mTTFeedAd
                // but is not rendered and gets no listener.
                if (fragment.mHomeBottomAdapter.data.isEmpty())    return
                val size = fragment.mHomeBottomAdapter.data.size
                val realIndex = (size - index)
                if (fragment.mHomeBottomAdapter.data.size > 9 && realIndex < size) {

                    // The !! requires the chosen row itself to be non-null.
                    fragment.mHomeBottomAdapter.data[realIndex]!!.feedAd = fragment.mTTFeedAd
                    fragment.mTTFeedAd?.render()
                } else {
                    // With 3 rows or fewer, no row gets the ad and render() is not called, though
                    // the listener below is still attached.
                    if (fragment.mHomeBottomAdapter.data.size > 3) {
                        fragment.mHomeBottomAdapter.data[size - indexTwo]!!.feedAd = fragment.mTTFeedAd
                        fragment.mTTFeedAd?.render()
                    }
                }
                fragment.mTTFeedAd?.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
                    override fun onAdClicked(view: View, type: Int) {

                    }

                    override fun onAdShow(view: View, type: Int) {

                    }

                    // size, index and indexTwo are captured when the ad loads. The branch follows
                    // that size, and the slot is checked against the current list.
                    override fun onRenderFail(view: View, msg: String, code: Int) {
                        Log.e("feedAd","feedAd onRenderFail")
                        if (size > 9) {
                            if (size - index < fragment.mHomeBottomAdapter.data.size) fragment.mHomeBottomAdapter.data[(size - index)]!!.feedAd = null
                        } else {
                            if (size > 3 && size - indexTwo < fragment.mHomeBottomAdapter.data.size) {
                                fragment.mHomeBottomAdapter.data[(size - indexTwo)]!!.feedAd = null
                            }
                        }
                    }

                    override fun onRenderSuccess(
                        view: View,
                        width: Float,
                        height: Float
                    ) {
                        // Unlike onRenderFail, this branch tests the current adapter size, but the
                        // refreshed position still comes from the size captured when the ad
                        // loaded.
                        if (fragment.mHomeBottomAdapter.data.size > 9) {

                            fragment.mHomeBottomAdapter.notifyItemChanged((size - index))
                        } else {
                            if (fragment.mHomeBottomAdapter.data.size > 3) {

                                fragment.mHomeBottomAdapter.notifyItemChanged((size - indexTwo))
                            }
                        }
                        Log.e("feedAd","feedAd onRenderSuccess")
                    }

                })
            }
        }


    }
}
