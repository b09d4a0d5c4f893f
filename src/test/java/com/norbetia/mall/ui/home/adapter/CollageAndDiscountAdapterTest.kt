/*
 * These tests check CollageAndDiscountAdapter.secondsLeft, which gives the seconds from a fixed
 * now until a sale's end time.
 */
package com.norbetia.mall.ui.home.adapter

import org.junit.Assert.assertEquals
import org.junit.Test
import java.text.SimpleDateFormat

class CollageAndDiscountAdapterTest {

    /**
     * Both this value and the end times are read in the default time zone, so the differences do
     * not depend on it.
     */
    private val now = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-03-09 10:00:00")!!.time

    @Test
    fun saleEndTimesCountDownFromNowInEitherForm() {
        // 11:02:03 minus 10:00:00 is 1 h 2 min 3 s, which is 3600 + 120 + 3 = 3723.
        assertEquals(3_723L, CollageAndDiscountAdapter.secondsLeft("2024-03-09 11:02:03", now))
        // Epoch milliseconds as a string also work: now + 90000 ms gives 90 seconds.
        assertEquals(90L, CollageAndDiscountAdapter.secondsLeft((now + 90_000).toString(), now))
    }

    @Test
    fun endedOrUnreadableTimesShowNoCountdown() {
        assertEquals(0L, CollageAndDiscountAdapter.secondsLeft("2024-03-09 09:59:59", now))
        assertEquals(0L, CollageAndDiscountAdapter.secondsLeft("soon", now))
        assertEquals(0L, CollageAndDiscountAdapter.secondsLeft(null, now))
    }
}
