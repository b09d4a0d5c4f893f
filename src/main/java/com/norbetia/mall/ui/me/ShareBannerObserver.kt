/*
 * Opens the share page when a banner list arrives. With banners, it first loads the first banner's
 * image as a bitmap through Glide and lets ShareBannerTarget open the page with the list. With an
 * empty list it opens the page at once, without the listInfo extra.
 */
package com.norbetia.mall.ui.me

import android.content.Intent

import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.norbetia.mall.network.entity.BannerAvBean
import com.norbetia.mall.ui.me.share.NewShareActivity

/** Opens the share page, first loading the first banner image if there is one. */
internal class ShareBannerObserver(private val fragment: MineFragment) : Observer<List<BannerAvBean>?> {

    override fun onChanged(list: List<BannerAvBean>?) {
        // A null emission is ignored, so no page opens.
        if (list == null) return
        // An ArrayList because ShareBannerTarget takes that type and passes it on as an extra.
        val imageList = arrayListOf<BannerAvBean>()

        imageList.addAll(list)
        if (imageList.isNotEmpty()) {
            // The bitmap itself is not used; the finished load gates opening the page, and
            // DiskCacheStrategy.ALL keeps the image in Glide's disk cache.
            Glide.with(fragment)
                .asBitmap()
                .load(imageList[0].imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ShareBannerTarget(fragment, imageList))
        } else {
            // Same extras as ShareBannerTarget sends, minus listInfo.
            fragment.startActivity(
                Intent(fragment.requireContext(), NewShareActivity::class.java)
                    .putExtra("userInfo", fragment.userInfoWithInviteCode)
                    .putExtra("sourcePage","C")
                    .putExtra("sourceId","C-j")
            )
        }
    }
}
