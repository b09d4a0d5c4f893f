package com.norbetia.mall.widget

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.EditText
import androidx.core.content.ContextCompat

/**
 * EditText with a clear icon at its end, shown while it has focus and text; tapping the icon
 * empties the field. The layout's drawableEnd/drawableRight is used as the icon when given. A
 * plain EditText, so callers read text as the platform type.
 */
class ClearEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : EditText(context, attrs, defStyleAttr) {

    /**
     * Index 2 is the end drawable. The lookup tries drawableEnd first, then drawableRight, then
     * the platform clear icon.
     */
    private val clearDrawable: Drawable? =
        (compoundDrawablesRelative[2] ?: compoundDrawables[2]
        ?: ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel))?.also {
            // A drawable with empty bounds would not draw, so it gets a square 1.2 times the text
            // size, e.g. 14 px text gives 16 px.
            if (it.bounds.isEmpty) {
                val size = (textSize * 1.2f).toInt()
                it.bounds = Rect(0, 0, size, size)
            }
        }

    private var clearIconEnabled = true

    init {
        // clearDrawable is declared above, so it is already set here. The icon stays hidden until
        // the field has focus and text.
        showClearIcon(false)
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                showClearIcon(hasFocus() && !s.isNullOrEmpty())
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        showClearIcon(focused && !text.isNullOrEmpty())
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Reads the drawable on screen, not clearDrawable, so taps do nothing while the icon is
        // hidden.
        val icon = compoundDrawables[2]
        if (icon != null && event.action == MotionEvent.ACTION_UP) {
            // A hit is an ACTION_UP with x between width - totalPaddingRight and width -
            // paddingRight: the icon plus its drawable padding.
            val start = width - totalPaddingRight
            if (event.x >= start && event.x <= width - paddingRight) {
                setText("")
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    /** false hides the icon for good (e.g. a field that may not be changed); true lets it show again. */
    fun setClearIconVisible(visible: Boolean) {
        clearIconEnabled = visible
        showClearIcon(visible && hasFocus() && !text.isNullOrEmpty())
    }

    private fun showClearIcon(visible: Boolean) {
        val drawables = compoundDrawables
        // Left, top and bottom drawables are kept, and the icon always sits on the right.
        setCompoundDrawables(drawables[0], drawables[1], if (visible && clearIconEnabled) clearDrawable else null, drawables[3])
    }
}
