package com.norbetia.mall.ui.me.share

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * When a share card's picture has loaded, sizes the card's QR code to the picture: a square of
 * 1/5.35 of the picture's height (e.g. 1070 px high gives 200 px).
 */
class BannerPagerHolderListener(private val holder: NewShareActivity.BannerPagerHolder) :
    RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean
    ): Boolean = false

    override fun onResourceReady(
        resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        val imageBg = holder.imageBg ?: return false
        imageBg.post {
            val code = holder.imgInviteCode ?: return@post
            val side = (imageBg.height / 5.35).toInt()
            if (side > 0) {
                val params = code.layoutParams
                params.width = side
                params.height = side
                code.layoutParams = params
            }
        }
        return false
    }
}
