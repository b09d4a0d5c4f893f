/*
 * A popup shows one image, given as a String URL, Int resource, Uri or Bitmap, which ImageLoader
 * loads into the image view according to its type. Glide then loads the same source again as a
 * bitmap, only to size the view against a 750x1625 design frame and to set the close button's
 * visibility. The close button dismisses, and tapping the image dismisses and then runs the
 * optional imageClick callback.
 */
package com.norbetia.mall.ui.dialog

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.ImageView

import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.lxj.xpopup.core.BasePopupView
import com.norbetia.mall.R
import com.norbetia.mall.utils.ImageLoader

class ImageDialog(
    context: Context,
    var imgUrl: Any?,
    var closeBtnVisible: Boolean,
    var imageClick: (() -> Unit)?
) : BasePopupView(context) {

    /**
     * A shorter form with no click callback.
     */
    constructor(context: Context, imgUrl: Any?, closeBtnVisible: Boolean) :
            this(context, imgUrl, closeBtnVisible, null)

    override fun getPopupLayoutId(): Int {
        return R.layout.dialog_image
    }

    var originalScale: Double = 0.0
    override fun onCreate() {
        super.onCreate()
        // Any other type skips ImageLoader, though the Glide request below still receives it.
        if (imgUrl is String) {
            ImageLoader.loadImageWithDefaultImg(context, imgUrl as String, imageView)
        } else if (imgUrl is Int) {
            ImageLoader.loadLocalImage(context, imgUrl as Int, imageView)
        } else if (imgUrl is Uri) {
            ImageLoader.loadLocalImage(context, imgUrl as Uri, imageView)
        } else if (imgUrl is Bitmap) {
            ImageLoader.loadLocalImage(context, imgUrl as Bitmap, imageView)
        }
        Glide.with(context).asBitmap().load(imgUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    val width = resource.width
                    val height = resource.height
                    // 按设计稿尺寸 750x1625 缩放到屏幕
                    var img_width = width * ScreenUtils.getScreenWidth()/750
                    var img_height = height * ScreenUtils.getScreenHeight()/1625

                    imageView.layoutParams.height = img_height
                    imageView.layoutParams.width = img_width
                    // Close button visibility is applied only once the bitmap arrives, and until
                    // then it keeps the layout default.
                    findViewById<ImageView>(R.id.imgClose).visibility = if (closeBtnVisible) View.VISIBLE else View.GONE
                }
            })
        findViewById<ImageView>(R.id.imgClose).setOnClickListener { dismiss() }
        imageView.setOnClickListener { dismiss(); imageClick?.invoke() }
    }

    /**
     * The view is looked up on every access, not cached.
     */
    val imageView: ImageView get() = findViewById(R.id.image)
}
