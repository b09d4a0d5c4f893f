/*
 * Shows a bottom popup with two share buttons, each of which calls its own callback when tapped; a
 * button whose callback was never set does nothing, and neither tap dismisses the popup.
 */
package com.norbetia.mall.ui.dialog

import android.content.Context
import android.widget.TextView

import com.lxj.xpopup.core.BottomPopupView
import com.norbetia.mall.R

class ShareDialog(context: Context) : BottomPopupView(context) {
    override fun onCreate() {
        super.onCreate()

        findViewById<TextView>(R.id.tvShareFriend).setOnClickListener {
            shareToFriendListener?.invoke()
        }

        findViewById<TextView>(R.id.tvShareFriendArea).setOnClickListener {
            shareToFriendAreaListener?.invoke()
        }
    }

    private var shareToFriendAreaListener: (() -> Unit)? = null
    private var shareToFriendListener: (() -> Unit)? = null

    /**
     * Each setter replaces the previous callback, which is read at tap time, so it may be set
     * before or after the popup is shown.
     */
    fun setShareToFriendAreaListener(listener: () -> Unit) {
        shareToFriendAreaListener = listener
    }

    fun setShareToFriendListener(listener: () -> Unit) {
        shareToFriendListener = listener
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_share
    }
}
