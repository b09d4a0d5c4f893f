/*
 * Draws everything from isChecked: a pill track in onColor or offColor and a white round knob at
 * one end, which jumps with no animation. When off, a grey outline is drawn over the track and the
 * knob. Paint and rect are reused on each draw, so the off branch sets the paint back to FILL.
 */
package com.norbetia.mall.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * iOS-style on/off switch. A tap toggles it and tells the listener; setting isChecked from code
 * only redraws.
 */
class SwitchButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnCheckedChangeListener {
        fun onCheckedChanged(button: SwitchButton, isChecked: Boolean)
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var onColor = Color.parseColor("#4CD964")
    private var offColor = Color.parseColor("#E5E5E5")
    private var listener: OnCheckedChangeListener? = null

    var isChecked = false
        set(value) {
            // Every assignment redraws, even to the same value.
            field = value
            invalidate()
        }

    init {
        isClickable = true
        setOnClickListener {
            // Flipped before the call, so the listener receives the new state.
            isChecked = !isChecked
            listener?.onCheckedChanged(this, isChecked)
        }
    }

    fun setColor(onColor: Int, offColor: Int) {
        this.onColor = onColor
        this.offColor = offColor
        invalidate()
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        this.listener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        // Defaults to 50×30dp. resolveSize uses an exact size from the parent as given and caps
        // the default at an AT_MOST limit.
        setMeasuredDimension(
            resolveSize((50 * density).toInt(), widthMeasureSpec),
            resolveSize((30 * density).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val h = height.toFloat()
        val w = width.toFloat()
        rect.set(0f, 0f, w, h)
        paint.color = if (isChecked) onColor else offColor
        canvas.drawRoundRect(rect, h / 2, h / 2, paint)
        // Leaves a rim of h/15 around the knob. Example: h = 90 → 45 - 6 = 39.
        val radius = h / 2 - h / 15
        // The knob sits h/2 from the right end when on and from the left end when off.
        val cx = if (isChecked) w - h / 2 else h / 2
        paint.color = Color.WHITE
        canvas.drawCircle(cx, h / 2, radius, paint)
        if (!isChecked) {
            // An off track may be as pale as the page: a grey rim shows it and its knob.
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = resources.displayMetrics.density
            paint.color = Color.parseColor("#BBBBBB")
            // The stroke is centred on the path, so pulling the outline in by 1px keeps more of it
            // inside the view.
            rect.inset(1f, 1f)
            canvas.drawRoundRect(rect, h / 2, h / 2, paint)
            canvas.drawCircle(cx, h / 2, radius, paint)
            paint.style = Paint.Style.FILL
        }
    }
}
