package com.norbetia.mall.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.norbetia.mall.R

/**
 * Glide loads for the screens: plain, rounded, round (avatars) and from local sources. Loads
 * for a finished activity are dropped, since Glide refuses them.
 */
object ImageLoader {

    interface ResultListener {
        fun success()
        fun fail()
    }

    private fun glide(context: Context): RequestManager? {
        // For a finishing or destroyed activity this gives null, and every load below then does
        // nothing, not even a placeholder or a listener call.
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return null
        return Glide.with(context)
    }

    @JvmStatic
    fun loadImage(context: Context, url: String?, imageView: ImageView) {
        // Glide treats a null url as a failed load.
        glide(context)?.load(url)?.into(imageView)
    }

    /** Pictures with a placeholder while loading and on failure. */
    @JvmStatic
    fun loadImageWithDefaultImg(context: Context, url: String?, imageView: ImageView) {
        glide(context)?.load(url)
            ?.placeholder(R.drawable.icon_cover_default)
            ?.error(R.drawable.icon_cover_default)
            ?.into(imageView)
    }

    /** radius in px; the picture is centre-cropped first so the corners sit on the view's. */
    @JvmStatic
    fun loadRadiusImage(context: Context, url: String?, radius: Int, imageView: ImageView) {
        glide(context)?.load(url)
            ?.transform(CenterCrop(), RoundedCorners(radius.coerceAtLeast(1)))
            ?.into(imageView)
    }

    @JvmStatic
    fun loadCircleImage(context: Context, url: String?, imageView: ImageView) {
        glide(context)?.load(url)?.transform(CircleCrop())?.into(imageView)
    }

    /** Round avatar; the default head shows while loading and when there is none. */
    @JvmStatic
    fun loadHeadImage(context: Context, url: String?, imageView: ImageView) {
        glide(context)?.load(url)
            ?.placeholder(R.drawable.icon_mine_head_default)
            ?.error(R.drawable.icon_mine_head_default)
            ?.transform(CircleCrop())
            ?.into(imageView)
    }

    @JvmStatic
    fun loadLocalImage(context: Context, bitmap: Bitmap?, imageView: ImageView) {
        glide(context)?.load(bitmap)?.into(imageView)
    }

    @JvmStatic
    fun loadLocalImage(context: Context, resId: Int, imageView: ImageView) {
        glide(context)?.load(resId)?.into(imageView)
    }

    @JvmStatic
    fun loadLocalImage(context: Context, uri: Uri?, imageView: ImageView) {
        glide(context)?.load(uri)?.into(imageView)
    }

    @JvmStatic
    fun loadLocalCircleImage(context: Context, resId: Int, imageView: ImageView) {
        glide(context)?.load(resId)?.transform(CircleCrop())?.into(imageView)
    }

    /** Tells the listener whether the picture arrived; Glide still shows it (or nothing). */
    @JvmStatic
    fun loadImageWithListener(context: Context, url: String?, imageView: ImageView, listener: ResultListener) {
        // When the activity is finishing, neither success nor fail is called.
        glide(context)?.load(url)?.listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean
            ): Boolean {
                listener.fail()
                // false lets Glide still put the error result on the view; true would stop that.
                return false
            }

            override fun onResourceReady(
                resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                listener.success()
                // false lets Glide still set the picture on the view.
                return false
            }
        })?.into(imageView)
    }
}
