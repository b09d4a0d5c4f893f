/*
 * Receives the scanner's result, stores the URL-decoded code on the fragment and asks the view
 * model for that code's invite info.
 */
package com.norbetia.mall.ui.me

import android.app.Activity
import android.content.Intent

import com.dravevel.mvvm.base.BaseActivity
import com.blankj.utilcode.util.EncodeUtils

/** Takes the scanned invite code and requests its invite info. */
class ScanResultCallback(private val fragment: MineFragment) : BaseActivity.OnActivityCallback {

    override fun onActivityResult(resultCode: Int, data: Intent?) {
        // Any result other than a cancel, including RESULT_OK, is treated as a scan.
        if (resultCode != Activity.RESULT_CANCELED) {
            val result = data?.getStringExtra("result_string").toString()
            // Kept on the fragment because BindInviteCodeAction later reads the same value to bind
            // it.
            fragment.inviteCodeFromScan = EncodeUtils.urlDecode(result)
            fragment.viewModel.getInviteInfo(fragment.inviteCodeFromScan)
        }
    }
}
