/*
 * Reacts to rendering of the feed ad placed by HomeListFragmentAddFeedViewListener. It finds the
 * same row from the list size and offsets captured at placement: more than 9 rows uses
 * longListOffset, and more than 3 uses shortListOffset. A failed render removes the ad from that
 * row; a successful one redraws it.
 */
package com.norbetia.mall.ui.home

import android.util.Log
import android.view.View
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

class HomeListFragmentAddFeedViewAdInteractionListener(
    private val listener: HomeListFragmentAddFeedViewListener,
    private val listSize: Int,
    private val longListOffset: Int,
    private val shortListOffset: Int
) : TTNativeExpressAd.ExpressAdInteractionListener {
    override fun onAdClicked(view: View, type: Int) {
    }

    override fun onAdShow(view: View, type: Int) {
    }

    override fun onRenderFail(view: View, msg: String, code: Int) {
        Log.e("feedAd", "feedAd onRenderFail")
        // getOrNull skips the reset if the list has shrunk below the stored index. The thresholds
        // here test the stored size, not the current one.
        val homeBottomAdapter = listener.fragment.mHomeBottomAdapter
        if (listSize > 9) {
            homeBottomAdapter.data.getOrNull(listSize - longListOffset)?.feedAd = null
        } else if (listSize > 3) {
            homeBottomAdapter.data.getOrNull(listSize - shortListOffset)?.feedAd = null
        }
    }

    override fun onRenderSuccess(view: View, width: Float, height: Float) {
        val homeBottomAdapter = listener.fragment.mHomeBottomAdapter
        if (homeBottomAdapter.data.size > 9) {
            // Only the row that holds the ad is redrawn once the ad has rendered. For example,
            // listSize 20 with longListOffset 5 refreshes index 15.
            homeBottomAdapter.notifyItemChanged(listSize - longListOffset)
        } else if (homeBottomAdapter.data.size > 3) {
            homeBottomAdapter.notifyItemChanged(listSize - shortListOffset)
        }
        Log.e("feedAd", "feedAd onRenderSuccess")
    }
}
