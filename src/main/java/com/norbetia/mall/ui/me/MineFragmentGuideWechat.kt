/*
 * A long click asks for confirmation, and its positive button runs SaveGuideImageAction, which
 * calls the fragment's saveImage.
 */
package com.norbetia.mall.ui.me

import android.view.View

import com.norbetia.mall.widget.ConfirmDialog

/** Asks on long click whether to save the image locally. */
internal class SaveGuideImageLongClickListener(private val fragment: MineFragment) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        ConfirmDialog.Builder(fragment.requireContext())
            .message("是否保存图片到本地")
            .setNegativeButtonVisible(true)
            .setPositive(SaveGuideImageAction(fragment))
            .build()
            .show()

        // Returns false, so the long click is not reported as consumed.
        return false
    }
}
