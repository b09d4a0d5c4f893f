package com.norbetia.mall.utils

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.qiyukf.unicorn.api.ImageLoaderListener
import com.qiyukf.unicorn.api.UnicornImageLoader

/**
 * Lets the customer-service chat load its pictures through Glide. Sizes of 0 or less load the
 * picture at its own size.
 */
class GlideImageLoader(context: Context) : UnicornImageLoader {

    /**
     * Application context, so a load that outlives the chat screen holds no activity.
     */
    private val context: Context = context.applicationContext

    /**
     * The chat asks for this on the main thread, where Glide can't load synchronously; null makes
     * it fall back to loadImage.
     */
    override fun loadImageSync(uri: String?, width: Int, height: Int): Bitmap? = null

    override fun loadImage(uri: String?, width: Int, height: Int, listener: ImageLoaderListener?) {
        val w = if (width > 0) width else com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
        val h = if (height > 0) height else com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
        // The target has no view, so the bitmap reaches the chat only through the listener; a null
        // listener still lets the load run.
        Glide.with(context).asBitmap().load(uri).into(object : CustomTarget<Bitmap>(w, h) {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                listener?.onLoadComplete(resource)
            }

            override fun onLoadFailed(errorDrawable: android.graphics.drawable.Drawable?) {
                // The listener only learns that the load failed, not why.
                listener?.onLoadFailed(null)
            }

            // The bitmap is not kept here, so there is nothing to release when it is cleared.
            override fun onLoadCleared(placeholder: android.graphics.drawable.Drawable?) {}
        })
    }
}
