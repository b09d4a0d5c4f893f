/*
 * Splits the view's height into one equal slot per entry of LETTERS, draws each entry centred in
 * its slot, and maps a touch's y back to a slot index. choose holds the highlighted slot; onDraw
 * colours and bolds that slot, and dispatchTouchEvent sets it while a finger is down and resets it
 * to -1 when the finger lifts.
 */
package com.norbetia.mall.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * Vertical A–Z (+ #) index beside a sorted list. Touching or sliding over it reports the letter
 * under the finger and shows it in the TextView given to setTextView while the finger is down.
 */
class SideBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnTouchingLetterChangedListener {
        /**
         * Only ever called with an entry of LETTERS.
         */
        fun onTouchingLetterChanged(s: String?)
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var choose = -1
    private var textDialog: TextView? = null
    private var listener: OnTouchingLetterChangedListener? = null

    fun setTextView(textView: TextView?) {
        textDialog = textView
    }

    fun setOnTouchingLetterChangedListener(listener: OnTouchingLetterChangedListener) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Before layout the slot height would be 0.
        if (height == 0) return
        val singleHeight = height.toFloat() / LETTERS.size
        // 70% of a slot, capped at 12sp. Example: height 540 → slot 20px → 14px, cut to 12px at
        // scaledDensity 1.
        paint.textSize = (singleHeight * 0.7f).coerceAtMost(12 * resources.displayMetrics.scaledDensity)
        for (i in LETTERS.indices) {
            paint.color = if (i == choose) Color.parseColor("#3399ff") else Color.parseColor("#666666")
            paint.typeface = if (i == choose) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            val x = width / 2f - paint.measureText(LETTERS[i]) / 2
            // The baseline is the slot's bottom edge.
            val y = singleHeight * i + singleHeight
            canvas.drawText(LETTERS[i], x, y, paint)
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Example: y 270 on height 540 → 13.5 → 13, "N". toInt truncates toward zero, so y = -10
        // gives -0.5 → 0, "A". Values of 27 or more are dropped below.
        val index = if (height == 0) -1 else (event.y / height * LETTERS.size).toInt()
        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                choose = -1
                textDialog?.visibility = INVISIBLE
                invalidate()
            }
            else -> if (index != choose && index >= 0 && index < LETTERS.size) {
                listener?.onTouchingLetterChanged(LETTERS[index])
                textDialog?.text = LETTERS[index]
                textDialog?.visibility = VISIBLE
                choose = index
                invalidate()
            }
        }
        // Consuming every event, including ACTION_DOWN, keeps the move and up events of the
        // gesture coming to this view.
        return true
    }

    companion object {
        val LETTERS = arrayOf(
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
            "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"
        )
    }
}
