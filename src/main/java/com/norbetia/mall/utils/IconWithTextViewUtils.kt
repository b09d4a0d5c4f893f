/*
 * Prefixes a TextView's text with an inline drawable by placing an ImageSpan over one of three
 * leading spaces.
 */
package com.norbetia.mall.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.widget.TextView

/*
 * 文字前面加图
 * */
object IconWithTextViewUtils {
    fun setText(context: Context, textView: TextView, text: String, drawableId: Int) {
        val ss = SpannableStringBuilder("   $text")
        val imageSpan = ImageSpan(context, drawableId, ImageSpan.ALIGN_BASELINE)
        // The span covers index 1 only, leaving one space on each side of the icon, which sits on
        // the text baseline.
        ss.setSpan(imageSpan, 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = ss
    }
}
