/*
 * Shows a centered invitation-result dialog. With infoStatus true it fills the inviter's avatar,
 * name and invite text from data and shows the success block; otherwise it hides that block and
 * shows errorText. Back and outside taps do not close it, only the close icon does. The commit
 * button only runs the callback passed to sureBlock, so closing after a commit is left to that
 * callback.
 */
package com.norbetia.mall.ui.dialog

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.norbetia.mall.R
import com.norbetia.mall.network.entity.InviteInfoBean
import com.norbetia.mall.utils.CoilImageLoader
import com.norbetia.mall.utils.ImageLoader
import com.norbetia.mall.widget.BaseCenterDialog

class InvitedInfoDialog(context: Context, val infoStatus: Boolean, val data: InviteInfoBean?, val errorText: String) :
    BaseCenterDialog(context) {
    /**
     * Read when the commit button is tapped, not when doBusiness runs, so it can be set at any
     * time before that tap; while null, the tap does nothing.
     */
    private var sureBlock: (() -> Unit)? = null

    override fun contentView() = R.layout.dialog_invite_info

    override fun doBusiness() {
        findViewById<ImageView>(R.id.iconClose).setOnClickListener {
            this.dismiss()
        }

        if (infoStatus) {
            // Without an avatar URL, the round app logo is shown instead.
            if (data?.inviteAvatarUrl != null) {
                ImageLoader.loadHeadImage(
                    this.context,
                    data?.inviteAvatarUrl,
                    findViewById<ImageView>(R.id.imgHead)
                )
            } else {
                CoilImageLoader.loadCircleImage(findViewById<ImageView>(R.id.imgHead), R.drawable.icon_login_logo)
            }
            findViewById<TextView>(R.id.tvName).text = data?.inviteUserName
            findViewById<TextView>(R.id.tvInviteInfo).text = String.format(context.getString(R.string.invite_content), data?.inviteUserName)
            findViewById<LinearLayout>(R.id.successLayout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvError).visibility = View.GONE

            findViewById<TextView>(R.id.tvTip).text = context.getString(R.string.invite_tip)
        } else {
            findViewById<TextView>(R.id.tvTip).text = context.getString(R.string.tip)
            findViewById<TextView>(R.id.tvError).text = errorText
            findViewById<TextView>(R.id.tvError).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.successLayout).visibility = View.GONE
        }

        findViewById<Button>(R.id.btnCommit).setOnClickListener {
            sureBlock?.invoke()
        }

        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    fun sureBlock(sureBlock: () -> Unit) {
        this.sureBlock = sureBlock
    }
}
