/*
 * Click handler that opens SearchActivity with the tapped position and the text, then dismisses
 * the SearchTextDialog.
 */
package com.norbetia.mall.ui.search.vm

import android.content.Context
import android.content.Intent
import com.norbetia.mall.ui.dialog.SearchTextDialog
import com.norbetia.mall.ui.search.SearchActivity

internal class IndexClickAction constructor(
    private val context: Context,
    private val text: String,
    private val dialog: SearchTextDialog
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val intent = Intent(context,SearchActivity::class.java).apply {
            // The index extra is one-based: position 0 is sent as 1.
            putExtra("index",position + 1)
            putExtra("title",text)
        }
        context.startActivity(intent)
        dialog.dismiss()
    }
}
