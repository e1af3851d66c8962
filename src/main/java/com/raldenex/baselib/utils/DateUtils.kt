/*
 * Formats millisecond timestamps as text and builds Calendar values at midnight, using the
 * device's default locale and time zone. The formatting helpers all end in convertTimeToString.
 * dayjsInHour chooses its pattern by comparing the time with the current clock through isSameDay.
 * getMealTime accepts either a numeric millisecond string or text in datePattern and reduces it to
 * HH:mm. The private toStartOfDay extension clears the time fields for the two Calendar helpers.
 */
package com.raldenex.baselib.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {

    /**
     * 默认日期时间格式
     */
    const val datePattern = "yyyy-MM-dd HH:mm:ss"

    /**
     * 时间戳(毫秒)按 pattern 格式化
     */
    fun convertTimeToString(time: Long, pattern: String): String {
        // A new SimpleDateFormat is built on every call, so no formatter instance is shared
        // between callers or threads.
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))
    }

    /**
     * 时间戳(毫秒)按 pattern 格式化
     */
    fun longToString(time: Long, pattern: String): String {
        return convertTimeToString(time, pattern)
    }

    /**
     * 时间戳(毫秒) -> yyyy-MM-dd HH:mm:ss
     */
    fun dayjs(time: Long): String {
        return convertTimeToString(time, datePattern)
    }

    /**
     * 时间戳(毫秒) -> 当天显示 HH:mm，其他日期显示 MM-dd HH:mm
     */
    fun dayjsInHour(time: Long): String {
        // A time from earlier today shows only as HH:mm, while the same clock time yesterday shows
        // as MM-dd HH:mm.
        return if (isSameDay(time, System.currentTimeMillis())) {
            convertTimeToString(time, "HH:mm")
        } else {
            convertTimeToString(time, "MM-dd HH:mm")
        }
    }

    /**
     * 出餐时间 -> HH:mm
     * 接口返回时间戳(毫秒)字符串或 yyyy-MM-dd HH:mm:ss，无法解析时原样返回
     */
    fun getMealTime(time: String?): String {
        if (time.isNullOrBlank()) return ""
        // Text that parses as a Long, such as "1700000000000", is taken as milliseconds. Anything
        // else is parsed with datePattern. A ParseException or a null parse result leaves the
        // elvis chain with the original, untrimmed string.
        val millis = time.trim().toLongOrNull() ?: try {
            SimpleDateFormat(datePattern, Locale.getDefault()).parse(time.trim())?.time
        } catch (e: ParseException) {
            null
        } ?: return time
        return convertTimeToString(millis, "HH:mm")
    }

    /**
     * 今天 00:00:00.000
     */
    fun getTodayCalendar(): Calendar {
        return Calendar.getInstance().apply { toStartOfDay() }
    }

    /**
     * calendar 所在日期的下一天 00:00:00.000（不修改 calendar）
     */
    fun getNextDayCalendar(calendar: Calendar): Calendar {
        // The calendar is cloned so the caller's instance stays unchanged. The time is cleared
        // before one day is added, so 31 Jan 15:30 becomes 1 Feb 00:00, with the month rolled over
        // by Calendar.
        return (calendar.clone() as Calendar).apply {
            toStartOfDay()
            add(Calendar.DAY_OF_MONTH, 1)
        }
    }

    /**
     * 两个时间戳(毫秒)是否在同一天
     */
    fun isSameDay(time1: Long, time2: Long): Boolean {
        val c1 = Calendar.getInstance().apply { timeInMillis = time1 }
        val c2 = Calendar.getInstance().apply { timeInMillis = time2 }
        // Two times count as the same day when they share YEAR and DAY_OF_YEAR in the default time
        // zone, so 23:59 and 00:01 the next morning differ.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) &&
                c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR)
    }

    private fun Calendar.toStartOfDay() {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
}
