/*
 * Opens the filter dialog anchored to the given view and the tvScreen label, passing the chosen
 * price and deal indexes to ScreenSelectedCallback.
 */
package com.norbetia.mall.ui.life

import android.view.View
import android.widget.TextView
import com.norbetia.mall.R

class ShowScreenDialogRunnable(val fragment: LifeFragment, private val view:View) : Runnable {
    override fun run() {
        fragment.viewModel.showSortDialog(fragment.requireContext(),view, fragment.requireView().findViewById<TextView>(R.id.tvScreen),
            ScreenSelectedCallback(this)
        )
    }
}
