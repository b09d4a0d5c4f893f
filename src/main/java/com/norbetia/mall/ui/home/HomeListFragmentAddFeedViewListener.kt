/*
 * Receives loaded feed ads and keeps the first one on the fragment. It attaches that ad to a
 * random row near the end of the home bottom list and renders it. It then installs an interaction
 * listener that gets the same size and offsets, so the listener can find that row again.
 */
package com.norbetia.mall.ui.home

import android.util.Log
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import kotlin.random.Random

class HomeListFragmentAddFeedViewListener(val fragment: HomeListFragment) : TTAdNative.NativeExpressAdListener {
    override fun onError(code: Int, message: String) {
        Log.e("feedAd", message)
    }

    override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
        if (ads == null || ads.isEmpty()) {
            return
        }
        fragment.mTTFeedAd = ads[0]
        if (fragment.mTTFeedAd == null) {
            return
        }
        // nextInt has an exclusive upper bound, so longListOffset is 1..7 and shortListOffset is
        // 1..2. The ad therefore lands 1–7 rows, or 1–2 rows, from the end.
        val longListOffset = Random.nextInt(1, 8)
        val shortListOffset = Random.nextInt(1, 3)
        // With an empty list, the ad stays on the fragment but is neither placed nor given a
        // listener.
        if (fragment.mHomeBottomAdapter.data.isEmpty()) {
            return
        }
        val listSize = fragment.mHomeBottomAdapter.data.size
        // For example, 12 rows with offset 7 put the ad on index 5.
        if (listSize > 9 && listSize - longListOffset < listSize) {
            fragment.mHomeBottomAdapter.data[listSize - longListOffset].feedAd = fragment.mTTFeedAd
            fragment.mTTFeedAd?.render()
        } else if (fragment.mHomeBottomAdapter.data.size > 3) {
            // Lists of 4 to 9 rows use the short offset; for example, 4 rows with offset 2 give
            // index 2. Lists of 3 or fewer rows get no ad and no render, but they still get the
            // listener.
            fragment.mHomeBottomAdapter.data[listSize - shortListOffset].feedAd = fragment.mTTFeedAd
            fragment.mTTFeedAd?.render()
        }
        // 设置广告互动监听回调
        fragment.mTTFeedAd?.setExpressInteractionListener(
            HomeListFragmentAddFeedViewAdInteractionListener(
                this,
                listSize,
                longListOffset,
                shortListOffset
            )
        )
    }
}
