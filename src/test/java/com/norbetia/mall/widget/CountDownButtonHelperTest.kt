/*
 * Checks that CountDownButtonHelper drives a TextView on the main looper. start shows "60s" and
 * disables the view, and each idled second lowers the number. After 60 seconds it restores the
 * given text, re-enables the view and calls the finish listener exactly once. stop() restores the
 * view at once, and no later tick changes it.
 */
package com.norbetia.mall.widget

import android.app.Application
import android.os.Looper
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CountDownButtonHelperTest {

    /**
     * JUnit makes a new test instance per test, so each test gets its own view.
     */
    private val button = TextView(RuntimeEnvironment.getApplication())

    @Test
    fun countsDownEverySecondThenOffersTheCodeAgain() {
        var finished = 0
        // 60 is the starting count and 1 the step in seconds, as the "60s" then "59s" readings
        // show.
        val helper = CountDownButtonHelper(button, "get code", 60, 1)
        helper.start()
        // Registering after start still works, since finish only fires at the end of the count.
        helper.setOnFinishListener(object : CountDownButtonHelper.OnFinishListener {
            override fun finish() {
                finished++
            }
        })
        assertEquals("60s", button.text.toString())
        assertFalse(button.isEnabled)

        // idleFor advances the paused looper's clock, running the ticks due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("59s", button.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(58))
        // After 59 seconds the view reads 1s and the listener has not yet run.
        assertEquals("1s", button.text.toString())
        assertEquals(0, finished)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("get code", button.text.toString())
        assertTrue(button.isEnabled)
        assertEquals(1, finished)
        // Idling on after the end brings no second finish call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(1, finished)
    }

    @Test
    fun stopRestoresTheButtonAtOnce() {
        val helper = CountDownButtonHelper(button, "get code", 60, 1)
        helper.start()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        helper.stop()
        assertEquals("get code", button.text.toString())
        assertTrue(button.isEnabled)
        // Three more seconds after stop leave the text as restored, so no tick is still pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals("get code", button.text.toString())
    }
}
