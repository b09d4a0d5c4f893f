package com.dravevel.mvvm.binding

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Binding adapter for images: loads a url into an ImageView.
 */
object ImageAdapter {

    /** Loads [url], showing [placeholder] (a drawable, or 0 for none) until it arrives. */
    @JvmStatic
    fun setImageUrl(view: ImageView, url: String?, placeholder: Int) {
        var request = Glide.with(view).load(url)
        // 0 is never a valid resource id, so here it stands for no placeholder.
        if (placeholder != 0) request = request.placeholder(placeholder)
        request.into(view)
    }
}
