package com.norbetia.mall.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Title text for list rows: at most two lines, cut with an ellipsis at the end.
 */
class CustomTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        // Int.MAX_VALUE means no maxLines was set, so a value from the layout is kept and only an
        // unset one becomes 2.
        if (maxLines == Int.MAX_VALUE) maxLines = 2
        ellipsize = TextUtils.TruncateAt.END
    }
}
