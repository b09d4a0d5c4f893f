/*
 * Loads images into ImageViews through Coil, one enqueued request per call, so each image appears
 * asynchronously after the call returns. Overloads take a URL string, Uri, Bitmap, Drawable or
 * resource id. Variants add circle, rounded-corner or grayscale transformations, with placeholders
 * shown while loading and fallbacks on error. Only the string overloads of loadImage,
 * loadCircleImage, loadHead and loadScaleImage treat a blank URL specially; the others pass
 * whatever they receive to Coil.
 */
package com.norbetia.mall.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import coil.transform.GrayscaleTransformation
import coil.transform.RoundedCornersTransformation
import com.norbetia.mall.R

object CoilImageLoader {

    /**
     * A blank URL sets the default cover directly, with no request. Otherwise the same cover
     * stands in while loading and on failure.
     */
    fun loadImage(imageView: ImageView, imgUrl: String) {
        if (imgUrl.isBlank()) {
            imageView.setImageResource(R.drawable.icon_cover_default)
            return
        }
        // Coil.imageLoader returns the singleton loader tied to the app, so every method here
        // shares one loader and its caches.
        val loader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
            .data(imgUrl)
            .target(imageView)
            .placeholder(R.drawable.icon_cover_default)
            .error(R.drawable.icon_cover_default)
            .build()
        loader.enqueue(request)
    }

    /*图片地址uri*/
    fun loadImage(imageView: ImageView, uri: Uri) {
        // No blank check here: the Uri goes straight to Coil.
        val loader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
            .data(uri)
            .target(imageView)
            .placeholder(R.drawable.icon_cover_default)
            .error(R.drawable.icon_cover_default)
            .build()
        loader.enqueue(request)
    }

    /*图片地址bitmap*/
    fun loadImage(imageView: ImageView, bitmap: Bitmap) {
        // A Bitmap already in memory still goes through the loader, so it is displayed
        // asynchronously rather than set at once.
        val loader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
            .data(bitmap)
            .target(imageView)
            .placeholder(R.drawable.icon_cover_default)
            .error(R.drawable.icon_cover_default)
            .build()
        loader.enqueue(request)
    }

    /*图片地址drawableId*/

    fun loadImage(imageView: ImageView, drawableId: Drawable) {
        // Passing a Drawable as data sends it through the same request pipeline, with the cover as
        // placeholder and error.
        val loader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
            .data(drawableId)
            .target(imageView)
            .placeholder(R.drawable.icon_cover_default)
            .error(R.drawable.icon_cover_default)
            .build()
        loader.enqueue(request)
    }


    /*图片地址drawableId*/

    fun loadImage(imageView: ImageView, drawableResId: Int) {
        // Chosen for Int arguments, which Coil treats as drawable resource ids; an id that cannot
        // be loaded ends in the error drawable.
        val loader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context).data(drawableResId).target(imageView)
            .placeholder(R.drawable.icon_cover_default).error(R.drawable.icon_cover_default)
            .build()
        loader.enqueue(request)
    }

    fun loadCircleImage(imageView: ImageView, imgUrl: String) {

        // For a blank URL, the menu placeholder is loaded without circle cropping. For a real URL,
        // the result is cropped, but Coil does not transform the placeholder or error drawable, so
        // those also appear uncropped.
        if (imgUrl.isBlank()) {
            val loader = Coil.imageLoader(imageView.context)

            val request = ImageRequest.Builder(imageView.context)
                .data(R.drawable.icon_home_menu_placeholder)
                .target(imageView)
                .build()
            loader.enqueue(request)
            return
        }
        val loader = Coil.imageLoader(imageView.context)

        val request = ImageRequest.Builder(imageView.context)
            .data(imgUrl)
            .target(imageView)
            .transformations(CircleCropTransformation())
            .placeholder(R.drawable.icon_home_menu_placeholder)
            .error(R.drawable.icon_home_menu_placeholder)
            .build()
        loader.enqueue(request)
    }

    /*图片地址drawableId*/
    fun loadCircleImage(imageView: ImageView, drawableResId: Int) {
        // Shows the default head while loading but the head placeholder on error, unlike the URL
        // and Uri head versions, which use the default head for both.
        val loader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
            .data(drawableResId)
            .target(imageView)
            .transformations(CircleCropTransformation())
            .placeholder(R.drawable.icon_mine_head_default)
            .error(R.drawable.icon_mine_head_placeholder)
            .build()
        loader.enqueue(request)
    }

    /*图片地址bitmap*/
    fun loadCircleImage(imageView: ImageView, bitmap: Bitmap) {
        // Uses the same drawables as the resource-id version; only the loaded bitmap is
        // circle-cropped.
        val loader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
            .data(bitmap)
            .target(imageView)
            .transformations(CircleCropTransformation())
            .placeholder(R.drawable.icon_mine_head_default)
            .error(R.drawable.icon_mine_head_placeholder)
            .build()
        loader.enqueue(request)
    }

    /**
     * A blank URL loads the default head without cropping; any other URL is cropped to a circle,
     * with the default head for loading and failure.
     */
    fun loadHead(imageView: ImageView, imgUrl: String) {
        if (imgUrl.isBlank()) {
            val loader = Coil.imageLoader(imageView.context)
            val request = ImageRequest.Builder(imageView.context)
                .data(R.drawable.icon_mine_head_default)
                .target(imageView)
                .build()
            loader.enqueue(request)
            return
        }
        val loader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
            .data(imgUrl)
            .target(imageView)
            .transformations(CircleCropTransformation())
            .placeholder(R.drawable.icon_mine_head_default)
            .error(R.drawable.icon_mine_head_default)
            .build()
        loader.enqueue(request)
    }

    /*图片地址uri*/
    fun loadCircleImage(imageView: ImageView, uri: Uri) {
        // Uri variant of the circle crop, with the default head for both loading and failure.
        val loader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
            .data(uri)
            .target(imageView)
            .transformations(CircleCropTransformation())
            .placeholder(R.drawable.icon_mine_head_default)
            .error(R.drawable.icon_mine_head_default)
            .build()
        loader.enqueue(request)
    }

    /**
     * Applies the same radius to all four corners. The string is not checked for blank, so an
     * empty URL is sent to Coil as is.
     */
    fun loadRoundImage(imageView: ImageView, imgUrl: String, radius: Float) {
        val loader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
            .data(imgUrl)
            .target(imageView)
            .transformations(RoundedCornersTransformation(radius, radius, radius, radius))
            .placeholder(R.drawable.icon_cover_default)
            .error(R.drawable.icon_cover_default)
            .build()
        loader.enqueue(request)
    }

    /**
     * Resource-id variant of the uniform-radius rounding, with the same cover fallbacks.
     */
    fun loadRoundImage(imageView: ImageView, drawableId: Int, radius: Float) {
        val loader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
            .data(drawableId)
            .target(imageView)
            .transformations(RoundedCornersTransformation(radius, radius, radius, radius))
            .placeholder(R.drawable.icon_cover_default)
            .error(R.drawable.icon_cover_default)
            .build()
        loader.enqueue(request)
    }

    /**
     * Corners are passed on in the order topLeft, topRight, bottomLeft, bottomRight, matching
     * RoundedCornersTransformation's constructor, so each radius lands on its named corner.
     */
    fun loadRoundImage(
        imageView: ImageView,
        imgUrl: String,
        topLeft: Float,
        topRight: Float,
        bottomLeft: Float,
        bottomRight: Float
    ) {
        val loader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
            .data(imgUrl)
            .target(imageView)
            .transformations(
                RoundedCornersTransformation(
                    topLeft,
                    topRight,
                    bottomLeft,
                    bottomRight
                )
            )
            .placeholder(R.drawable.icon_cover_default)
            .error(R.drawable.icon_cover_default)
            .build()
        loader.enqueue(request)
    }

    /**
     * Handles blank input like loadImage, but the loaded image is converted to grayscale; the
     * cover shown when the URL is blank, while loading or on error is not converted.
     */
    fun loadScaleImage(imageView: ImageView, imgUrl: String) {
        if (imgUrl.isBlank()) {
            imageView.setImageResource(R.drawable.icon_cover_default)
            return
        }
        val loader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
            .data(imgUrl)
            .target(imageView)
            .transformations(GrayscaleTransformation())
            .placeholder(R.drawable.icon_cover_default)
            .error(R.drawable.icon_cover_default)
            .build()
        loader.enqueue(request)
    }

}
