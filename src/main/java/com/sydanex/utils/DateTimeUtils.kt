package com.sydanex.utils

import android.content.Context
import com.sydanex.todo.R
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import kotlin.math.abs

/**
 * Stateless singleton that builds each pattern per call with DateTimeFormatter.ofPattern; the
 * parsing methods throw DateTimeParseException when the rebuilt string is not a valid date.
 */
object DateTimeUtils {

    /**
     * Current local time with milliseconds: a time of 10:15:30.123 ends in "+0123", because '+'
     * and '0' are literal text and SSS is the millisecond.
     */
    fun getCurrentDateStandardStr(): String {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss+0SSS")).trim()
    }

    /**
     * The getCurrentDate* part methods each call now() separately, so calls made around midnight
     * can read the year, month and day from different instants.
     */
    fun getCurrentDateYear(): String {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy"))
    }

    fun getCurrentDateMonth(): String {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("MM"))
    }

    fun getCurrentDateDay(): String {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd"))
    }

    /**
     * getDateYear, getDateMonth and getDateDay return zero-padded text, so month 3 gives "03".
     */
    fun getDateYear(date: LocalDateTime): String {
        return date.format(DateTimeFormatter.ofPattern("yyyy"))
    }

    fun getDateMonth(date: LocalDateTime): String {
        return date.format(DateTimeFormatter.ofPattern("MM"))
    }

    fun getDateDay(date: LocalDateTime): String {
        return date.format(DateTimeFormatter.ofPattern("dd"))
    }

    // last three digits of the epoch second at UTC+8
    fun getCurrentDateMillisecond(): String {
        // toEpochSecond reads the local wall time as if it were at +08:00, whatever the device
        // zone is.
        val stampStr = LocalDateTime.now().toEpochSecond(ZoneOffset.of("+8")).toString()
        return stampStr.substring(stampStr.length - 3)
    }

    /**
     * Same layout as getCurrentDateStandardStr; getDateFromStandardStr reads its first 19
     * characters back.
     */
    fun getDateStandardStr(date: LocalDateTime): String {
        return date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss+0SSS"))
    }

    fun getDateYmdhmStr(date: LocalDateTime): String {
        return date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))
    }

    /**
     * Eight-digit form that getDateSmallFromYmdStr reads back and isSameDay compares.
     */
    fun getDateYmd(date: LocalDateTime): String {
        return date.format(DateTimeFormatter.ofPattern("yyyyMMdd"))
    }

    /**
     * getDateYmdStandard uses this same pattern and gives identical text.
     */
    fun getDateYmdStr(date: LocalDateTime): String {
        return date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
    }

    fun getDateYmdSlash(date: LocalDateTime): String {
        return date.format(DateTimeFormatter.ofPattern("yyyy/MM/dd"))
    }

    fun getDateYmdhmSlash(date: LocalDateTime): String {
        return date.format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm"))
    }

    fun getDateYmdStandard(date: LocalDateTime): String {
        return date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
    }

    /**
     * getDateHm gives identical output.
     */
    fun getDateHourMinute(date: LocalDateTime): String {
        return date.format(DateTimeFormatter.ofPattern("HH:mm"))
    }

    fun getDateHm(date: LocalDateTime): String {
        return date.format(DateTimeFormatter.ofPattern("HH:mm"))
    }

    /**
     * End-of-day text; getDateBigFromStandardStr builds the same 23:59:59 bound as a
     * LocalDateTime.
     */
    fun getDateBigStr(date: LocalDateTime): String {
        return date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")) + " 23:59:59"
    }

    /**
     * The start-of-day marker is one second past midnight, not 00:00:00; the day-gap methods
     * normalize both dates to this time.
     */
    fun getDateSmallStr(date: LocalDateTime): String {
        return date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")) + " 00:00:01"
    }

    /**
     * Round-trips through text to drop the time of day, leaving 00:00:01 with zero nanoseconds.
     */
    fun getDateSmall(date: LocalDateTime): LocalDateTime {
        val strDate = getDateSmallStr(date)
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        return LocalDateTime.parse(strDate, formatter)
    }

    /**
     * Expects at least 8 characters in yyyyMMdd form, as getDateYmd produces; the fixed slices
     * throw StringIndexOutOfBoundsException on shorter input. Unlike getDateSmall, the result
     * carries 333 milliseconds.
     */
    fun getDateSmallFromYmdStr(dateYmd: String): LocalDateTime {
        val y = dateYmd.substring(0, 4)
        val m = dateYmd.substring(4, 6)
        val d = dateYmd.substring(6, 8)
        val strDate = "$y-$m-$d 00:00:01.333"
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS")
        return LocalDateTime.parse(strDate, formatter)
    }

    /**
     * Pads month and day to two digits, so (year, 3, 7) is parsed as year-03-07; out-of-range
     * values such as month 13 fail in parse.
     */
    fun getDateSmallFromYmd(year: Int, month: Int, day: Int): LocalDateTime {
        val strDate = "$year-${month.toString().padStart(2, '0')}-${day.toString().padStart(2, '0')} 00:00:01.333"
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS")
        return LocalDateTime.parse(strDate, formatter)
    }

    /**
     * Accepts unpadded y-m-d text like the "${year}-${monthValue}-${dayOfMonth}" strings built
     * below, with or without a time after a space. The month lies between index 5 and the last
     * '-', and the day runs from there to the first space; single-digit parts get a leading zero,
     * so "-3-7" becomes "-03-07".
     */
    fun getDateSmallFromFullYmdStr(dateYmd: String): LocalDateTime {
        val y = dateYmd.substring(0, 4)
        var m = dateYmd.substring(5, dateYmd.lastIndexOf("-"))
        // The space test keeps a trailing time such as " 10:00" out of the day part.
        var d = if (dateYmd.lastIndexOf(" ") > 0) {
            dateYmd.substring(dateYmd.lastIndexOf("-") + 1, dateYmd.indexOf(" "))
        } else {
            dateYmd.substring(dateYmd.lastIndexOf("-") + 1)
        }
        m = if (m.length == 1) "0$m" else m
        d = if (d.length == 1) "0$d" else d
        val strDate = "$y-$m-$d 00:00:01"
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        return LocalDateTime.parse(strDate, formatter)
    }

    /**
     * Only the first 10 characters are used, so input shorter than 10 throws. Padded yyyy-MM-dd
     * input has no space within them, while for an unpadded head the space branch cuts off the
     * start of the time that falls inside those 10 characters.
     */
    fun getDateSmallFromStandardStr(dateStandardStr: String): LocalDateTime {
        val dateYmd = dateStandardStr.substring(0, 10)
        val y = dateYmd.substring(0, 4)
        var m = dateYmd.substring(5, dateYmd.lastIndexOf("-"))
        var d = if (dateYmd.lastIndexOf(" ") > 0) {
            dateYmd.substring(dateYmd.lastIndexOf("-") + 1, dateYmd.indexOf(" "))
        } else {
            dateYmd.substring(dateYmd.lastIndexOf("-") + 1)
        }
        m = if (m.length == 1) "0$m" else m
        d = if (d.length == 1) "0$d" else d
        val strDate = "$y-$m-$d 00:00:01"
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        return LocalDateTime.parse(strDate, formatter)
    }

    /**
     * Same parsing as getDateSmallFromStandardStr, but yields the 23:59:59 end of that day.
     */
    fun getDateBigFromStandardStr(dateStandardStr: String): LocalDateTime {
        val dateYmd = dateStandardStr.substring(0, 10)
        val y = dateYmd.substring(0, 4)
        var m = dateYmd.substring(5, dateYmd.lastIndexOf("-"))
        var d = if (dateYmd.lastIndexOf(" ") > 0) {
            dateYmd.substring(dateYmd.lastIndexOf("-") + 1, dateYmd.indexOf(" "))
        } else {
            dateYmd.substring(dateYmd.lastIndexOf("-") + 1)
        }
        m = if (m.length == 1) "0$m" else m
        d = if (d.length == 1) "0$d" else d
        val strDate = "$y-$m-$d 23:59:59"
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        return LocalDateTime.parse(strDate, formatter)
    }

    /**
     * Keeping the first 19 characters drops the "+0SSS" tail of getDateStandardStr, so the result
     * has whole-second precision.
     */
    fun getDateFromStandardStr(dateStandardStr: String): LocalDateTime {
        val strDate = dateStandardStr.substring(0, 19)
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        return LocalDateTime.parse(strDate, formatter)
    }

    /**
     * Both sides are rebuilt at 00:00:01, so only calendar days count. The signed day gap is
     * divided by 365 with truncation toward zero and then made positive, so 730 days in either
     * direction gives 2 and 364 gives 0.
     */
    fun getDate2AdjustDateYear(date: LocalDateTime): Int {
        val date1 = getDateSmallFromFullYmdStr("${date.year}-${date.monthValue}-${date.dayOfMonth}")
        val date2 = TodoUtils.getCurrentOrAdjustDate()
        val date2Small = getDateSmallFromFullYmdStr("${date2.year}-${date2.monthValue}-${date2.dayOfMonth}")
        return abs((Duration.between(date1, date2Small).toDays().toInt()) / 365)
    }

    /**
     * Passes the earlier date as the start, giving a calendar-based year count instead of the
     * 365-day division in getDate2AdjustDateYear.
     */
    fun getDate2AdjustDateYmdYearLogic(date: LocalDateTime): Int {
        val dateAdjust = TodoUtils.getCurrentOrAdjustDate()
        return if (date.isAfter(dateAdjust)) {
            getDate2DateYmdYear(dateAdjust, date)
        } else {
            getDate2DateYmdYear(date, dateAdjust)
        }
    }

    /**
     * Months are counted as 30-day blocks: 95 days gives 3.
     */
    fun getDate2AdjustDateMonth(date: LocalDateTime): Int {
        val date1 = getDateSmallFromFullYmdStr("${date.year}-${date.monthValue}-${date.dayOfMonth}")
        val date2 = TodoUtils.getCurrentOrAdjustDate()
        val date2Small = getDateSmallFromFullYmdStr("${date2.year}-${date2.monthValue}-${date2.dayOfMonth}")
        return abs((Duration.between(date1, date2Small).toDays().toInt()) / 30)
    }

    /**
     * Month part of a year-month-day split: the days left after whole 365-day years, divided by
     * 30. For 400 days, 35 are left over, giving 1 month.
     */
    fun getDate2AdjustDateYmdMonth(date: LocalDateTime): Int {
        val date1 = getDateSmallFromFullYmdStr("${date.year}-${date.monthValue}-${date.dayOfMonth}")
        val date2 = TodoUtils.getCurrentOrAdjustDate()
        val date2Small = getDateSmallFromFullYmdStr("${date2.year}-${date2.monthValue}-${date2.dayOfMonth}")
        val day = abs(Duration.between(date1, date2Small).toDays())
        return (((day % 365) / 30).toInt())
    }

    /**
     * Same ordering as getDate2AdjustDateYmdYearLogic, but delegates to getDate2DateYmdMonth.
     */
    fun getDate2AdjustDateYmdMonthLogic(date: LocalDateTime): Int {
        val dateAdjust = TodoUtils.getCurrentOrAdjustDate()
        return if (date.isAfter(dateAdjust)) {
            getDate2DateYmdMonth(dateAdjust, date)
        } else {
            getDate2DateYmdMonth(date, dateAdjust)
        }
    }

    /**
     * Absolute whole-day gap, with the same 00:00:01 normalization as getDate2AdjustDateYear.
     */
    fun getDate2AdjustDateDay(date: LocalDateTime): Int {
        val date1 = getDateSmallFromFullYmdStr("${date.year}-${date.monthValue}-${date.dayOfMonth}")
        val date2 = TodoUtils.getCurrentOrAdjustDate()
        val date2Small = getDateSmallFromFullYmdStr("${date2.year}-${date2.monthValue}-${date2.dayOfMonth}")
        return abs(Duration.between(date1, date2Small).toDays().toInt())
    }

    /**
     * Day part of the same split: 400 days leaves 35, and 35 % 30 = 5. With getDate2AdjustDateYear
     * (400 / 365 = 1) and getDate2AdjustDateYmdMonth, 400 days reads as 1 year, 1 month, 5 days.
     */
    fun getDate2AdjustDateYmdDay(date: LocalDateTime): Int {
        val date1 = getDateSmallFromFullYmdStr("${date.year}-${date.monthValue}-${date.dayOfMonth}")
        val date2 = TodoUtils.getCurrentOrAdjustDate()
        val date2Small = getDateSmallFromFullYmdStr("${date2.year}-${date2.monthValue}-${date2.dayOfMonth}")
        val betweenDays = abs(Duration.between(date1, date2Small).toDays().toInt())
        val betweenMod = betweenDays % 365
        return betweenMod % 30
    }

    /**
     * Delegates to the calendar-based getDate2DateYmdDay with the earlier date first.
     */
    fun getDate2AdjustDateYmdDayLogic(date: LocalDateTime): Int {
        val dateAdjust = TodoUtils.getCurrentOrAdjustDate()
        return if (date.isAfter(dateAdjust)) {
            getDate2DateYmdDay(dateAdjust, date)
        } else {
            getDate2DateYmdDay(date, dateAdjust)
        }
    }

    /**
     * Whole weeks, truncated: 13 days gives 1.
     */
    fun getDate2AdjustDateWeek(date: LocalDateTime): Int {
        val date1 = getDateSmallFromFullYmdStr("${date.year}-${date.monthValue}-${date.dayOfMonth}")
        val date2 = TodoUtils.getCurrentOrAdjustDate()
        val date2Small = getDateSmallFromFullYmdStr("${date2.year}-${date2.monthValue}-${date2.dayOfMonth}")
        return abs((Duration.between(date1, date2Small).toDays().toInt()) / 7)
    }

    /**
     * A year counts only once the end has reached the start's month and day. With start month 5
     * day 20 and end a year later on month 5 day 10: y = 1, m = 0 and d = -10, so m drops to -1
     * and the result is 0. Returns 0 unless endDate is strictly after startDate, time of day
     * included.
     */
    fun getDate2DateYmdYear(startDate: LocalDateTime, endDate: LocalDateTime): Int {
        if (endDate.isAfter(startDate)) {
            val y = endDate.year - startDate.year
            var m = endDate.monthValue - startDate.monthValue
            val d = endDate.dayOfMonth - startDate.dayOfMonth
            if (d < 0) {
                m--
                val dm = (endDate.minusMonths(1L)).dayOfMonth - startDate.dayOfMonth
            }
            if (m < 0) {
                return y - 1
            }
            return y
        }
        return 0
    }

    /**
     * Months left after whole years, with the same day borrow. Start month 11 day 5 and end the
     * next year on month 2 day 10 gives m = -9, returned as 3; with end day 1 instead, d < 0
     * lowers m to -10 and the result is 2.
     */
    fun getDate2DateYmdMonth(startDate: LocalDateTime, endDate: LocalDateTime): Int {
        if (endDate.isAfter(startDate)) {
            val y = endDate.year - startDate.year
            var m = endDate.monthValue - startDate.monthValue
            val d = endDate.dayOfMonth - startDate.dayOfMonth
            if (d < 0) {
                m--
                val dm = (endDate.minusMonths(1L)).dayOfMonth - startDate.dayOfMonth
            }
            if (m < 0) {
                return m + 12
            }
            return m
        }
        return 0
    }

    /**
     * Days left after whole months. When the end day is below the start day, the length of the
     * month before endDate's month is added: start day 25, end day 10 and a 30-day previous month
     * give -15 + 30 = 15.
     */
    fun getDate2DateYmdDay(startDate: LocalDateTime, endDate: LocalDateTime): Int {
        if (endDate.isAfter(startDate)) {
            val y = endDate.year - startDate.year
            val m = endDate.monthValue - startDate.monthValue
            var d = endDate.dayOfMonth - startDate.dayOfMonth
            if (d < 0) {
                // borrow the length of the previous month
                d += (endDate.minusMonths(1L)).toLocalDate().lengthOfMonth()
            }
            return d
        }
        return 0
    }

    /**
     * Builds localized text from resource suffixes and skips leading zero units. 90061 seconds
     * splits into 1 day, 1 hour, 1 minute and 1 second, but prints only day, hour and minute. Once
     * day or hour is non-zero, seconds are left out while inner zero units are still printed; 0
     * seconds gives an empty string.
     */
    fun getTimeStringFromSecondsNoZero(context: Context, seconds: Int): String {
        val h = seconds / 3600
        val day = h / 24
        val hour = h % 24
        val minute = seconds % 3600 / 60
        val second = seconds % 60
        val dayStr = context.getString(R.string.taskSimpleDay)
        val hourStr = context.getString(R.string.taskSimpleHour)
        val minuteStr = context.getString(R.string.taskSimpleMinute)
        val secondStr = context.getString(R.string.taskSimpleSecond)
        return if (day != 0) {
            day.toString() + dayStr + hour + hourStr + minute + minuteStr
        } else if (hour != 0) {
            hour.toString() + hourStr + minute + minuteStr
        } else if (minute != 0) {
            // In the minute branch a zero second count is omitted, so 120 gives just "2" and the
            // minute suffix.
            if (second == 0) {
                minute.toString() + minuteStr
            } else {
                minute.toString() + minuteStr + second + secondStr
            }
        } else if (second != 0) {
            second.toString() + secondStr
        } else {
            ""
        }
    }

    /**
     * Compact English form that omits each zero unit: 3725 gives "1h2m" (seconds dropped because
     * hour is set), 65 gives "1m5s" and 0 gives "".
     */
    fun getTimeStringFromSecondsNoZeroSimpleEn(seconds: Int): String {
        val h = seconds / 3600
        val day = h / 24
        val hour = h % 24
        val minute = seconds % 3600 / 60
        val second = seconds % 60
        val dayStr = if (day != 0) day.toString() + "d" else ""
        val hourStr = if (hour != 0) hour.toString() + "h" else ""
        val minuteStr = if (minute != 0) minute.toString() + "m" else ""
        val secondStr = if (second != 0) second.toString() + "s" else ""
        return if (day > 0 || hour > 0) {
            dayStr + hourStr + minuteStr
        } else {
            dayStr + hourStr + minuteStr + secondStr
        }
    }

    fun getHourStringFromMilliSeconds(milliSeconds: Int): String {
        // Integer division to whole seconds comes before the hour conversion, so 5,400,999 ms
        // becomes 5400 s and 1.5 hours. String.format writes this as "1.50" using the default
        // locale before makeAmountGood receives it.
        val amount = milliSeconds / 1000 / 3600.toDouble()
        return TodoUtils.makeAmountGood(String.format("%.2f", amount))
    }

    /**
     * Maps Calendar.DAY_OF_WEEK (Sunday = 1 to Saturday = 7) to Monday = 1 to Sunday = 7. Sunday
     * gives index 0 and so 7, while Wednesday (4) gives index 3 and so 3; the conversion uses the
     * system default zone.
     */
    fun getDateWeekNum(date: LocalDateTime): Int {
        val zoneId = ZoneId.systemDefault()
        val zonedDateTime = date.atZone(zoneId)
        val date = Date.from(zonedDateTime.toInstant()) // convert to Date
        val weekDays = arrayOf(7, 1, 2, 3, 4, 5, 6)
        val calendar = Calendar.getInstance()
        calendar.time = date
        var w = calendar[Calendar.DAY_OF_WEEK] - 1
        if (w < 0) w = 0
        return weekDays[w]
    }

    /**
     * With a Sunday start this moves back by the ISO day number, or not at all on a Sunday;
     * Wednesday (3) goes back 3 days to Sunday. Otherwise it shifts by weekStart minus the ISO
     * day; with Monday (1), Wednesday goes back 2 days.
     */
    fun getWeekStartDate(context: Context, date: LocalDateTime): LocalDateTime {
        val weekStart = getWeekStartDay(context)
        if (weekStart == 7) {
            return date.minusDays((date.dayOfWeek.value % 7).toLong())
        }
        // Lands on the day whose ISO number equals weekStart within the same Monday-to-Sunday week
        // and keeps the time of day; with weekStart 1, a Sunday (7) moves back 6 days.
        return date.plusDays((0 - date.dayOfWeek.value + weekStart).toLong())
    }

    /**
     * The end is six days after the week start with the time of day unchanged, so the range spans
     * seven calendar days.
     */
    fun getWeekEndDate(context: Context, date: LocalDateTime): LocalDateTime {
        return getWeekStartDate(context, date).plusDays(6)
    }

    /**
     * Null or empty configured text means Monday (1), getWeekStartDate treats 7 as Sunday, and
     * non-numeric text throws NumberFormatException from toInt.
     */
    private fun getWeekStartDay(context: Context): Int {
        val weekStartDayStr = ConfigUtils.getCalendarWeekStartDay(context)
        return if (weekStartDayStr == null || weekStartDayStr == "") {
            1
        } else {
            weekStartDayStr.toInt()
        }
    }

    /**
     * ISO numbering, Monday = 1 through Sunday = 7, the same scheme getDateWeekNum returns.
     */
    fun getWeekDay(dt: LocalDateTime): Int {
        return dt.dayOfWeek.value
    }

    /**
     * Compares yyyyMMdd strings, so only the calendar day matters and the time is ignored.
     */
    fun isSameDay(date1: LocalDateTime, date2: LocalDateTime): Boolean {
        return getDateYmd(date1) == getDateYmd(date2)
    }

    /**
     * Both dates move to 00:00:01 of their day, so any two times on adjacent days give 1, whatever
     * the argument order.
     */
    fun getDateBetweenDays(date1: LocalDateTime, date2: LocalDateTime): Int {
        val date1Small = getDateSmall(date1)
        val date2Small = getDateSmall(date2)
        return abs(Duration.between(date1Small, date2Small).toDays()).toInt()
    }

    /**
     * Only the first matching rule applies. A one-digit part after a dot gets a trailing zero
     * ("8.5" becomes "8.50"), then a one-digit part after a colon does ("8:5" becomes "8:50"), and
     * last a bare hour of up to two characters gets ":00" ("8" becomes "8:00"). Other text is
     * returned unchanged.
     */
    fun makeHourMinuteStringGood(strHm: String): String {
        var strHour = strHm
        if (StringUtils.isStringNotEmpty(strHour) && strHour.split(".").size == 2) {
            if (strHour.split(".")[1].length == 1) {
                return strHour + "0"
            }
        }
        if (StringUtils.isStringNotEmpty(strHour) && strHour.split(":").size == 2) {
            if (strHour.split(":")[1].length == 1) {
                return strHour + "0"
            }
        }
        if (StringUtils.isStringNotEmpty(strHour) && strHour.length <= 2) {
            strHour += ":00"
        }
        return strHour
    }

    /**
     * Dot-only variant: "8.5" becomes "8.50" and "8" becomes "8.00".
     */
    fun makeHourMinuteStringGoodForDot(strHm: String): String {
        var strHour = strHm
        if (StringUtils.isStringNotEmpty(strHour) && strHour.split(".").size == 2) {
            if (strHour.split(".")[1].length == 1) {
                return strHour + "0"
            }
        }
        if (StringUtils.isStringNotEmpty(strHour) && strHour.length <= 2) {
            strHour += ".00"
        }
        return strHour
    }

    /**
     * Saturday (6) and Sunday (7) are the only days this treats as non-work days.
     */
    fun isWorkDay(dt: LocalDateTime): Boolean {
        val dow = getWeekDay(dt)
        return !(dow == 6 || dow == 7)
    }
    
    fun isWeekendDay(dt: LocalDateTime): Boolean {
        return !isWorkDay(dt)
    }
}
