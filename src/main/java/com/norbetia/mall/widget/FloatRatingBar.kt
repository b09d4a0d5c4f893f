/*
 * setRate clamps and stores the rate, then redraws. onDraw draws each star grey, then redraws it
 * in the fill colour, clipped to the rate's share of that star. Stars are squares whose side is
 * the view's height, spread over the width with equal gaps.
 */
package com.norbetia.mall.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import kotlin.math.cos
import kotlin.math.sin

/**
 * Five stars filled to a fractional rate, e.g. 3.5 fills three and a half stars.
 */
class FloatRatingBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val star = Path()
    private var rate = 0f

    /** Rates outside 0–5 are clamped. */
    fun setRate(rate: Float) {
        this.rate = rate.coerceIn(0f, STARS.toFloat())
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Asks for 12 dp per star with a quarter star between stars. At density 2 this gives a
        // size of 24, a width of 24*5 + 6*4 = 144 and a height of 24; resolveSize lets the
        // parent's exact or tighter limits win.
        val size = (12 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(
            resolveSize(size * STARS + size / 4 * (STARS - 1), widthMeasureSpec),
            resolveSize(size, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = height.toFloat()
        if (size <= 0f) return
        // The gap spreads any spare width evenly. If the view is narrower than five stars, the gap
        // is 0 and the last stars run past the width.
        val gap = if (STARS > 1) ((width - size * STARS) / (STARS - 1)).coerceAtLeast(0f) else 0f
        for (i in 0 until STARS) {
            val left = i * (size + gap)
            makeStar(left, size)
            paint.color = EMPTY
            canvas.drawPath(star, paint)
            // Share of star i to fill. For example, rate 3.5 gives 1 for stars 0 to 2, 0.5 for
            // star 3 and 0 for star 4.
            val fill = (rate - i).coerceIn(0f, 1f)
            if (fill > 0f) {
                canvas.save()
                // Clipping to the left fill share of the star's square draws the partial star;
                // save and restore drop the clip before the next star.
                canvas.clipRect(left, 0f, left + size * fill, size)
                paint.color = FULL
                canvas.drawPath(star, paint)
                canvas.restore()
            }
        }
    }

    private fun makeStar(left: Float, size: Float) {
        star.reset()
        val cx = left + size / 2
        val cy = size / 2
        val outer = size / 2
        // Ten points, 36 degrees apart, alternate between the outer and inner radius, starting
        // straight up at -90 degrees. The inner radius at 0.4 of the outer sets how deep the
        // star's points are cut.
        val inner = outer * 0.4f
        for (k in 0 until 10) {
            val r = if (k % 2 == 0) outer else inner
            val angle = Math.PI / 5 * k - Math.PI / 2
            val x = cx + (r * cos(angle)).toFloat()
            val y = cy + (r * sin(angle)).toFloat()
            if (k == 0) star.moveTo(x, y) else star.lineTo(x, y)
        }
        star.close()
    }

    companion object {
        private const val STARS = 5
        private val FULL = Color.parseColor("#FFB800")
        private val EMPTY = Color.parseColor("#E5E5E5")
    }
}
