/*
 * Turns an invite-info result into a dialog stored in the fragment's inviteDialog. A success shows
 * the info with a confirm that binds the scanned code. A failure shows the result message with a
 * confirm that only dismisses the dialog.
 */
package com.norbetia.mall.ui.me

import androidx.lifecycle.Observer

import com.norbetia.mall.app.base.BaseResult
import com.norbetia.mall.network.entity.InviteInfoBean
import com.norbetia.mall.ui.dialog.InvitedInfoDialog

/** Shows the invite info of a scanned code, or the error message, in a dialog. */
internal class InviteInfoObserver(private val fragment: MineFragment) : Observer<BaseResult<InviteInfoBean>> {

    override fun onChanged(result: BaseResult<InviteInfoBean>) {
        if (result.isSuccess) {
            // result!! assumes a successful result always carries data; a null here throws.
            fragment.inviteDialog = InvitedInfoDialog(
                fragment.requireActivity(),
                true,
                result.result!!,""
            )
            // Stored on the fragment before showing, so DismissInviteDialogAction can reach the
            // same dialog later.
            fragment.inviteDialog?.apply {
                sureBlock(BindInviteCodeAction(fragment))
                show()
            }
        } else {
            // The failure dialog gets no data, only the message.
            fragment.inviteDialog = InvitedInfoDialog(fragment.requireActivity(),false,null,result.message)
            fragment.inviteDialog?.apply {
                sureBlock(DismissInviteDialogAction(fragment))
                show()
            }
        }
    }
}
