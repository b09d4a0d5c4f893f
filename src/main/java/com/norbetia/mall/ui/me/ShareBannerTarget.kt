/*
 * Glide target that opens the share page once the first banner's bitmap is ready. The bitmap is
 * dropped, and only the banner list goes along with the user info and source extras.
 */
package com.norbetia.mall.ui.me

import android.content.Intent
import android.graphics.Bitmap

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.norbetia.mall.network.entity.BannerAvBean
import com.norbetia.mall.ui.me.share.NewShareActivity

import java.util.ArrayList

/** Opens the share page with the banners once the first banner image is loaded. */
class ShareBannerTarget(
    private val fragment: MineFragment,
    private val imageList: ArrayList<BannerAvBean>
) : SimpleTarget<Bitmap>() {

    /**
     * Runs only after a successful load; this target adds no failure handling, so a failed load
     * opens no page.
     */
    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        // userInfoWithInviteCode is read from the fragment when the load finishes, not when the
        // banners arrived.
        fragment.startActivity(
            Intent(fragment.requireContext(), NewShareActivity::class.java)
                .putExtra("userInfo", fragment.userInfoWithInviteCode)
                .putExtra("listInfo", imageList)
                .putExtra("sourcePage","C")
                .putExtra("sourceId","C-j")
        )
    }
}
