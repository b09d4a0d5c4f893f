package com.norbetia.mall.ui.me

/** Binds the scanned invite code to the user. */
internal class BindInviteCodeAction(private val fragment: MineFragment) : () -> Unit {

    /**
     * Sends the code stored by the scan callback, so that callback must have set it first.
     */
    override fun invoke() {
        // The code is read at call time, so the latest scan is sent.
        fragment.viewModel.bindInviteCode(fragment.inviteCodeFromScan)
    }
}
