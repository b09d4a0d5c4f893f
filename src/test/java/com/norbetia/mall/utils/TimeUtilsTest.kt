/*
 * Checks TimeUtils' date formats, its relative "ago" wording and parsing of picked dates, all in
 * the default time zone.
 */
package com.norbetia.mall.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar
import java.util.Date

class TimeUtilsTest {

    /**
     * clear() zeroes seconds and milliseconds, and the 1-based month is turned into Calendar's
     * 0-based one.
     */
    private fun millis(year: Int, month: Int, day: Int, hour: Int = 0, minute: Int = 0): Long =
        Calendar.getInstance().apply { clear(); set(year, month - 1, day, hour, minute) }.timeInMillis

    @Test
    fun couponValidityShowsDaysAndJdTimesShowMinutes() {
        // 23:59 still formats as the same day, since the day format drops the time.
        assertEquals("2024.03.09", TimeUtils.formatDate(millis(2024, 3, 9, 23, 59)))
        assertEquals("2024.03.09 07:05", TimeUtils.formatTime(millis(2024, 3, 9, 7, 5)))
    }

    @Test
    fun feedTimesReadAsHowLongAgo() {
        val now = System.currentTimeMillis()
        // Each later offset is one second past a whole number of minutes, hours or days, so the
        // result does not sit on a boundary.
        assertEquals("刚刚", TimeUtils.formatFriendly(Date(now - 20_000)))
        assertEquals("5分钟前", TimeUtils.formatFriendly(Date(now - 5 * 60_000 - 1_000)))
        assertEquals("3小时前", TimeUtils.formatFriendly(Date(now - 3 * 3_600_000 - 1_000)))
        assertEquals("2天前", TimeUtils.formatFriendly(Date(now - 2 * 86_400_000L - 1_000)))
        // Dates this old fall back to a plain year-month-day form.
        assertEquals("2020-01-02", TimeUtils.formatFriendly(Date(millis(2020, 1, 2, 12))))
    }

    @Test
    fun aBirthdayAfterTodayIsInTheFuture() {
        val nowSeconds = System.currentTimeMillis() / 1000
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DATE, 1) }
        // Tomorrow as year-month-day; both sides are compared in seconds.
        val picked = String.format("%d-%02d-%02d", tomorrow[Calendar.YEAR], tomorrow[Calendar.MONTH] + 1, tomorrow[Calendar.DATE])
        assertTrue(TimeUtils.leftTimeReturnMinutes(nowSeconds, TimeUtils.timeToLong(picked) / 1000) > 0)
        assertTrue(TimeUtils.leftTimeReturnMinutes(nowSeconds, TimeUtils.timeToLong("1990-5-1") / 1000) < 0)
        // Single-digit months and days parse to local midnight.
        assertEquals(millis(1990, 5, 1), TimeUtils.timeToLong("1990-5-1"))
        // Text that is not a date parses to 0.
        assertEquals(0L, TimeUtils.timeToLong("not a day"))
    }
}
