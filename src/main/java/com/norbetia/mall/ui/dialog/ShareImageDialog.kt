/*
 * Shows a centered invite card: a rounded background, an image decoded from the user's Base64
 * invite-code string, the invite code as text and a circular avatar loaded from avatarUrl. The
 * dialog can be closed with back, by touching outside, or by tapping the root layout.
 */
package com.norbetia.mall.ui.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.norbetia.mall.R
import com.norbetia.mall.network.entity.UserInfo
import com.norbetia.mall.utils.BitmapStringUtils
import com.norbetia.mall.utils.CoilImageLoader
import com.norbetia.mall.widget.BaseCenterDialog

class ShareImageDialog(context: Context, var userInfo: UserInfo) :
    BaseCenterDialog(context) {
    override fun contentView(): Int {
        return R.layout.dialog_share_image
    }

    override fun doBusiness() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        CoilImageLoader.loadRoundImage(
            findViewById<ImageView>(R.id.imageBg),
            R.drawable.bg_mine_share_qr_code_bg,
            15f
        )

        // The decoded bitmap is set on the ImageView as returned, with no check on the result.
        val bitmap = BitmapStringUtils.stringToBitmap(userInfo.inviteCodeBase64)
        findViewById<ImageView>(R.id.imgInviteCode).setImageBitmap(bitmap)

        findViewById<TextView>(R.id.tvInviteCode).text = userInfo.inviteCode
        CoilImageLoader.loadCircleImage(
            findViewById<ImageView>(R.id.imgHead),
            userInfo.avatarUrl
        )
        // A tap anywhere on the root layout closes the dialog, not only outside it.
        findViewById<LinearLayout>(R.id.layout).setOnClickListener { dismiss() }
    }
}
