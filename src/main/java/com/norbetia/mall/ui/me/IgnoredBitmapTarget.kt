/*
 * Glide bitmap target whose ready callback is empty, so the loaded image is simply dropped.
 */
package com.norbetia.mall.ui.me

import android.graphics.Bitmap

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/** Loads a bitmap and ignores it. */
class IgnoredBitmapTarget : SimpleTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
    }
}
