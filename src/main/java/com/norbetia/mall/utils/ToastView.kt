/*
 * Shows white-text toasts through ToastUtils: the long one on a rounded drawable background, the
 * short one on a translucent solid color.
 */
package com.norbetia.mall.utils

import android.graphics.Color
import com.blankj.utilcode.util.ToastUtils
import com.norbetia.mall.R

object ToastView {
    // 长toast
    fun showLong(text: String){
        var toast = ToastUtils.make()
        toast.setBgResource(R.drawable.bg_round_toast)
        toast.setTextColor(Color.WHITE)
        toast.setDurationIsLong(true)
        toast.show(text)
    }

    // 短toast
    fun showShort(text: String){
        var toast = ToastUtils.make()
        // In this eight-digit form the first two hex digits set the alpha.
        toast.setBgColor(Color.parseColor("#90444e62"))
        toast.setTextColor(Color.WHITE)
        toast.setDurationIsLong(false)
        toast.show(text)
    }
}
