package com.norbetia.mall.widget

import android.os.Handler
import android.os.Looper
import android.widget.TextView

/**
 * Turns a "get code" text button into a countdown: after start() it is disabled and shows the
 * seconds left ("60s", "59s" …, one step every interval seconds); at 0 it shows defaultText again,
 * is enabled and tells the OnFinishListener.
 */
class CountDownButtonHelper(
    private val textView: TextView,
    private val defaultText: String,
    private val max: Int,
    private val interval: Int
) {

    interface OnFinishListener {
        fun finish()
    }

    private val handler = Handler(Looper.getMainLooper())
    private var left = 0
    private var listener: OnFinishListener? = null
    private val tick = object : Runnable {
        override fun run() {
            // With max 60 and interval 1, the button shows 60s, 59s … 1s, then defaultText.
            left -= interval
            // <= 0 also ends counts that don't divide evenly, e.g. max 10 with interval 3 shows
            // 10s, 7s, 4s, 1s, then ends.
            if (left <= 0) {
                reset()
                listener?.finish()
            } else {
                textView.text = "${left}s"
                handler.postDelayed(this, interval * 1000L)
            }
        }
    }

    fun start() {
        // Drops any pending tick, so a restart never runs two countdowns.
        handler.removeCallbacks(tick)
        left = max
        textView.isEnabled = false
        textView.text = "${left}s"
        handler.postDelayed(tick, interval * 1000L)
    }

    /** Ends the countdown at once and shows defaultText again. */
    fun stop() {
        reset()
    }

    fun setOnFinishListener(listener: OnFinishListener) {
        this.listener = listener
    }

    /**
     * stop() comes here too, so the finish listener hears only about a countdown that ran out.
     */
    private fun reset() {
        handler.removeCallbacks(tick)
        left = 0
        textView.isEnabled = true
        textView.text = defaultText
    }
}
