package com.norbetia.mall.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.norbetia.mall.R

/**
 * Flash-sale countdown shown as hh:mm:ss with one box per digit; it ticks once a second from the
 * time given to setTime and calls the listener when it reaches 00:00:00.
 */
class SnapUpCountDownTimerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface CountDownCompleteListener {
        fun onFinish()
    }

    private val tvHourDecade: TextView
    private val tvHourUnit: TextView
    private val tvMinDecade: TextView
    private val tvMinUnit: TextView
    private val tvSecDecade: TextView
    private val tvSecUnit: TextView

    /** Seconds still to count. */
    private var leftSeconds = 0
    private var listener: CountDownCompleteListener? = null
    /**
     * Ticks run on the main thread, so they may touch the digit views.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            // Stops a tick that is still queued after the count has reached 0.
            if (leftSeconds <= 0) return
            leftSeconds--
            showTime()
            // At 0 the listener is called once and no further tick is posted.
            if (leftSeconds == 0) {
                listener?.onFinish()
            } else {
                handler.postDelayed(this, 1000)
            }
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_countdowntimer, this, true)
        tvHourDecade = findViewById(R.id.tv_hour_decade)
        tvHourUnit = findViewById(R.id.tv_hour_unit)
        tvMinDecade = findViewById(R.id.tv_min_decade)
        tvMinUnit = findViewById(R.id.tv_min_unit)
        tvSecDecade = findViewById(R.id.tv_sec_decade)
        tvSecUnit = findViewById(R.id.tv_sec_unit)
    }

    /**
     * Sets the time left and shows it; a running countdown goes on from the new time.
     */
    fun setTime(hour: Int, min: Int, sec: Int) {
        // Negative parts count as 0, so 1 h 2 min 5 s becomes 3725 seconds.
        leftSeconds = (hour.coerceAtLeast(0) * 3600 + min.coerceAtLeast(0) * 60 + sec.coerceAtLeast(0))
        showTime()
    }

    fun start() {
        // Removing a queued tick first stops a second start from doubling the rate.
        handler.removeCallbacks(tick)
        // The first tick comes one second after start.
        if (leftSeconds > 0) handler.postDelayed(tick, 1000)
    }

    fun stop() {
        handler.removeCallbacks(tick)
    }

    fun setOnCountDownCompleteListener(listener: CountDownCompleteListener) {
        this.listener = listener
    }

    /** colorRes is a color resource for the two colons. */
    fun setColonColor(colorRes: Int) {
        val color = ContextCompat.getColor(context, colorRes)
        findViewById<TextView>(R.id.colon_hour).setTextColor(color)
        findViewById<TextView>(R.id.colon_minute).setTextColor(color)
    }

    /** drawableRes is the background of the hour, minute and second boxes. */
    fun setLayoutBackground(drawableRes: Int) {
        findViewById<LinearLayout>(R.id.hourLayout).setBackgroundResource(drawableRes)
        findViewById<LinearLayout>(R.id.minuteLayout).setBackgroundResource(drawableRes)
        findViewById<LinearLayout>(R.id.secondLayout).setBackgroundResource(drawableRes)
    }

    private fun showTime() {
        // All the hours left show: the hour's first digit view takes all but the last digit (43 and 1 for 431).
        val hour = leftSeconds / 3600
        // 3725 seconds gives hour 1, min 2 and sec 5, shown as 01:02:05.
        val min = leftSeconds % 3600 / 60
        val sec = leftSeconds % 60
        tvHourDecade.text = (hour / 10).toString()
        tvHourUnit.text = (hour % 10).toString()
        tvMinDecade.text = (min / 10).toString()
        tvMinUnit.text = (min % 10).toString()
        tvSecDecade.text = (sec / 10).toString()
        tvSecUnit.text = (sec % 10).toString()
    }
}
