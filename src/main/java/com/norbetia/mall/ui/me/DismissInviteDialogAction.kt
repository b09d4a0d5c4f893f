/*
 * Confirm action for the failure dialog; dismisses the fragment's current invite dialog, if one is
 * set.
 */
package com.norbetia.mall.ui.me

/** Closes the invite dialog. */
internal class DismissInviteDialogAction(private val fragment: MineFragment) : () -> Unit {

    override fun invoke() {
        fragment.inviteDialog?.dismiss()
    }
}
