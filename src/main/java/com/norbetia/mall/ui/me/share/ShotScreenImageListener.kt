package com.norbetia.mall.ui.me.share

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.norbetia.mall.utils.ScreenShotHelper
import com.norbetia.mall.utils.ToastView

/**
 * Waits for the poster picture: once it is in, the poster is captured and saved to the phone
 * (isSaveBitmap) or shared to WeChat, to a chat for SHARE_FRIEND and to Moments otherwise. A
 * picture that fails to load captures nothing.
 */
class ShotScreenImageListener(
    private val activity: NewShareActivity,
    private val isSaveBitmap: Boolean,
    private val shareType: Int
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean
    ): Boolean = false

    override fun onResourceReady(
        resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        val poster = activity.mBinding.activeLayoutPoster
        // The delay lets the poster draw the picture before it is captured.
        poster.postDelayed({
            if (isSaveBitmap) {
                ScreenShotHelper.saveBitmap(activity, ScreenShotHelper.getViewSnapshot(poster))
            } else if (!activity.weChatShareUtil.isSupportWX) {
                ToastView.showShort("当前手机没有安装微信，请先安装后再尝试分享")
            } else {
                val scene = if (shareType == NewShareActivity.SHARE_FRIEND) 0 else 1
                activity.weChatShareUtil.sharePic(ScreenShotHelper.getViewSnapshot(poster), scene)
            }
        }, 100)
        return false
    }
}
