/*
 * Supplies one banner page to the banner widget from a BannerAvBean. When an ad view was given,
 * the page wraps that view in the ad layout; otherwise it inflates an image page and loads the
 * bean's image with Glide. The four-argument constructor sets all state that onCreateView reads,
 * and isCustomerPage picks a flatter style in both branches.
 */
package com.norbetia.mall.ui.home

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.kelin.banner.SimpleBannerEntry
import com.norbetia.mall.R
import com.norbetia.mall.network.entity.BannerAvBean
import com.view.text.ex.setRadius

class BannerPageEntry : SimpleBannerEntry<BannerAvBean> {
    private var context: Context? = null
    private var bannerAvBean: BannerAvBean? = null
    private var adView: View? = null
    private var isCustomerPage = false

    /**
     * Leaves every field at its default, so onCreateView takes the image branch with no context or
     * bean set.
     */
    constructor() {}
    constructor(context: Context, bannerAvBean: BannerAvBean, adView: View?, isCustomerPage: Boolean) {
        this.context = context
        this.bannerAvBean = bannerAvBean
        this.adView = adView
        this.isCustomerPage = isCustomerPage
    }

    override fun getImageUrl(): String {
        // A null bean or a null url gives the text "null" here, not an empty string.
        return bannerAvBean?.imageUrl.toString()
    }

    override fun onCreateView(parent: ViewGroup?): View {
        return if (adView != null) {
            val view = LayoutInflater.from(parent!!.context).inflate(R.layout.banner_ad, parent, false)
            val layoutAD = view.findViewById<FrameLayout>(R.id.layoutAD)
            layoutAD.removeAllViews()
            layoutAD.addView(adView)
            if (isCustomerPage) {
                layoutAD.setBackgroundResource(0)
            }
            // The cast relies on addView having run first: adding a child to a FrameLayout gives
            // it FrameLayout.LayoutParams, and gravity CENTER on those params centres the ad.
            val params = adView?.layoutParams as FrameLayout.LayoutParams
            params.gravity = Gravity.CENTER
            adView?.layoutParams = params
            adView?.setBackgroundColor(Color.BLACK)
            view
        } else {
            val view = LayoutInflater.from(parent!!.context).inflate(R.layout.banner_item_image, parent, false)
            val imageView = view.findViewById<ImageView>(com.hjq.shape.R.id.image)
            // This scale type decides how the image fits, because the Glide request below ends
            // with dontTransform, which clears its earlier centerCrop; the default cover shows
            // while loading and on failure.
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            //修改banner风格
            if (isCustomerPage) {
                imageView.setRadius(0f)
            }

            //加载图片
            Glide.with(context!!)
                .load(bannerAvBean?.imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.icon_cover_default)
                .centerCrop()
                .dontAnimate()
                .dontTransform()
                .error(R.drawable.icon_cover_default)
                .into(imageView)
            view
        }
    }
}
