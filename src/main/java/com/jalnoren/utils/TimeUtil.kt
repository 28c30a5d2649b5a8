/*
 * Counts whole calendar days between two instants in the device time zone, so 23:00 and 01:00 the
 * next day differ by one.
 */
package com.jalnoren.utils

import java.time.Instant
import java.time.ZoneId
import java.time.temporal.ChronoUnit

object TimeUtil {
    /**
     * 相差天数：[time] 与 [since] 之间的日历天数（本地时区），time 在前时为负
     */
    fun daySub(time: Long, since: Long): Int = ChronoUnit.DAYS.between(date(since), date(time)).toInt()

    private fun date(millis: Long) = Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate()
}
