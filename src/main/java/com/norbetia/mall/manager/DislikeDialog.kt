/*
 * Builds an ad's dislike dialog from the DislikeInfo it is given. onCreate inflates
 * dlg_dislike_custom, lists the filter words by name, and shows the personalization notice only
 * when the info carries one. The two callbacks are read when a click happens, so they can be set
 * at any point before that. Each click dismisses first and then calls its callback, if one is set.
 */
package com.norbetia.mall.manager

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.TextView
import com.bytedance.sdk.openadsdk.DislikeInfo
import com.bytedance.sdk.openadsdk.FilterWord
import com.bytedance.sdk.openadsdk.PersonalizationPrompt
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView
import com.norbetia.mall.R

/**
 * The app's own "not interested" dialog for an ad: the ad's dislike reasons as a list, and the
 * "why this ad" notice under it. Picking either closes the dialog and tells the listener.
 */
class DislikeDialog(context: Context, private val dislikeInfo: DislikeInfo) :
    TTDislikeDialogAbstract(context) {

    /**
     * Null until setOnDislikeItemClick is called; while null, picking a reason only closes the
     * dialog.
     */
    private var onDislikeItemClick: ((FilterWord) -> Unit)? = null
    private var onPersonalizationPromptClick: ((PersonalizationPrompt) -> Unit)? = null

    fun setOnDislikeItemClick(listener: (FilterWord) -> Unit) {
        onDislikeItemClick = listener
    }

    fun setOnPersonalizationPromptClick(listener: (PersonalizationPrompt) -> Unit) {
        onPersonalizationPromptClick = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dlg_dislike_custom)
        // A null filter list becomes an empty one, which leaves the list with no rows.
        val words = dislikeInfo.filterWords.orEmpty()
        val list = findViewById<TTDislikeListView>(R.id.lv_dislike_custom)
        // The row labels come from this same words list, so row position n is words[n].
        list.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, words.map { it.name })
        list.setOnItemClickListener { _, _, position, _ ->
            dismiss()
            // Same index as the clicked row. The list is fixed once onCreate has built it.
            onDislikeItemClick?.invoke(words[position])
        }
        val prompt = dislikeInfo.personalizationPrompt
        val tvPrompt = findViewById<TextView>(R.id.tv_personalize_prompt)
        // With no prompt the notice is removed from the layout, so it takes no space and cannot be
        // clicked.
        if (prompt == null) {
            tvPrompt.visibility = View.GONE
        } else {
            tvPrompt.visibility = View.VISIBLE
            tvPrompt.text = prompt.name
            tvPrompt.setOnClickListener {
                dismiss()
                // prompt is a local val, so the callback gets the object that was checked for null
                // above.
                onPersonalizationPromptClick?.invoke(prompt)
            }
        }
    }
}
