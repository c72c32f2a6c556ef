package com.sydanex.common

import android.content.Context
import com.sydanex.todo.R
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import kotlin.math.abs

object DateTimeUtils {
    /**
     * Each getter here calls now() afresh, so reading the year and then the month in two calls can
     * straddle a month or year boundary.
     */
    val currentDateStandardStr: String
        get() {
            val dt = LocalDateTime.now()
            // The "+0" is printed as literal text and SSS is the milliseconds, so 14:29:13.444
            // gives "2021-08-07 14:29:13+0444". The parsers below rely on the first 19 characters
            // being the zero-padded date and time.
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss+0SSS")
            return dt.format(formatter).trim()
        }
    val currentDateYear: String
        get() {
            val dt = LocalDateTime.now()
            val formatter = DateTimeFormatter.ofPattern("yyyy")
            return dt.format(formatter)
        }
    val currentDateMonth: String
        get() {
            val dt = LocalDateTime.now()
            val formatter = DateTimeFormatter.ofPattern("MM")
            return dt.format(formatter)
        }
    fun getCurrentDateDay(): String {
        val dt = LocalDateTime.now()
        val formatter = DateTimeFormatter.ofPattern("dd")
        return dt.format(formatter)
    }

    fun getDateYear(date: LocalDateTime): String {
        val dt = date
        val formatter = DateTimeFormatter.ofPattern("yyyy")
        return dt.format(formatter)
    }

    fun getDateMonth(date: LocalDateTime): String {
        val dt = date
        val formatter = DateTimeFormatter.ofPattern("MM")
        return dt.format(formatter)
    }

    fun getDateDay(date: LocalDateTime): String {
        val dt = date
        val formatter = DateTimeFormatter.ofPattern("dd")
        return dt.format(formatter)
    }

    // last three digits of the epoch second at +8
    val currentDateMillisecond: String
        get() {
            val dt = LocalDateTime.now()
            val datetime = dt.toEpochSecond(ZoneOffset.of("+8"))
            val datetime_str = datetime.toString()
            // The result repeats every 1000 seconds, so it is not unique over longer spans.
            return datetime_str.substring(datetime_str.length - 3)
        }

    fun getDateStandardStr(date: LocalDateTime): String {
        val dt = date
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss+0SSS")
        return dt.format(formatter)
    }

    fun getDateYmdhmStr(date: LocalDateTime): String {
        val dt = date
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
        return dt.format(formatter)
    }

    fun getDateYmd(date: LocalDateTime): String {
        val dt = date
        val formatter = DateTimeFormatter.ofPattern("yyyyMMdd")
        return dt.format(formatter)
    }

    fun getDateYmdStr(date: LocalDateTime): String {
        val dt = date
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        return dt.format(formatter)
    }

    fun getDateYmdSlash(date: LocalDateTime): String {
        val dt = date
        val formatter = DateTimeFormatter.ofPattern("yyyy/MM/dd")
        return dt.format(formatter)
    }

    fun getDateYmdhmSlash(date: LocalDateTime): String {
        val dt = date
        val formatter = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm")
        return dt.format(formatter)
    }

    fun getDateBigStr(date: LocalDateTime): String {
        return getDateYmdStr(date) + " 23:59:59"
    }

    fun getDateSmallStr(date: LocalDateTime): String {
        // Small dates sit at 00:00:01, not midnight. Because getDateSmall parses this string,
        // differences between two small dates are whole days.
        return getDateYmdStr(date) + " 00:00:01"
    }

    fun getDateSmall(date: LocalDateTime): LocalDateTime {
        val date_small_str = getDateSmallStr(date)
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        return LocalDateTime.parse(date_small_str, formatter)
    }

    /**
     * 20210928 -> DateTime(2021,9,28,00,00,01,333)
     */
    fun getDateSmallFromYmdStr(dateYmd: String): LocalDateTime {
        // Needs at least 8 characters in yyyyMMdd order. Shorter input throws
        // StringIndexOutOfBoundsException, and an impossible date such as month 13 throws
        // DateTimeParseException.
        val _year_str = dateYmd.substring(0, 4)
        val _month_str = dateYmd.substring(4, 6)
        val _day_str = dateYmd.substring(6, 8)
        // These values carry 333 ms while getDateSmall yields .000, so the two kinds of small date
        // are never equal for the same day.
        val _date_str = "$_year_str-$_month_str-$_day_str 00:00:01.333"
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS")
        return LocalDateTime.parse(_date_str, formatter)
    }

    /**
     * @param: year
     * @param: month
     * @param: day
     */
    fun getDateSmallFromYmd(year: Int, month: Int, day: Int): LocalDateTime {
        // Month and day are zero-padded because the pattern needs two digits, e.g. (2021, 9, 8)
        // becomes "2021-09-08 00:00:01.333".
        val _date_str = "$year-" + month.toString().padStart(2, '0') + "-" + day.toString().padStart(2, '0') + " 00:00:01.333"
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS")
        return LocalDateTime.parse(_date_str, formatter)
    }

    fun getDateSmallFromFullYmdStr(dateYmd: String): LocalDateTime {
        val _year_str = dateYmd.substring(0, 4)
        // Accepts one- or two-digit month and day, such as "2021-9-8" or "2021-09-08 10:00". The
        // month lies between index 5 and the last '-', and the day runs to the first space if
        // there is one.
        var _month_str = dateYmd.substring(5, dateYmd.lastIndexOf("-"))
        var _day_str = ""
        _day_str = if (dateYmd.lastIndexOf(" ") > 0) {
            dateYmd.substring(dateYmd.lastIndexOf("-") + 1, dateYmd.indexOf(" "))
        } else {
            dateYmd.substring(dateYmd.lastIndexOf("-") + 1)
        }
        _month_str = if (_month_str.length == 1) "0$_month_str" else _month_str
        _day_str = if (_day_str.length == 1) "0$_day_str" else _day_str
        val _date_str = "$_year_str-$_month_str-$_day_str 00:00:01"
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        return LocalDateTime.parse(_date_str, formatter)
    }

    /**
     * Only the date part is kept, and the time becomes 00:00:01. With unpadded input the
     * 10-character cut can include a space, e.g. "2021-8-7 14:29" becomes "2021-8-7 1", so the day
     * is read up to that space and padded to "07".
     */
    fun getDateSmallFromStandardStr(dateStandardStr: String): LocalDateTime {
        // use 10 to avoid the minus time suffix
        val input_date_str = dateStandardStr.substring(0, 10)
        //parse by "-"
        val _year_str = input_date_str.substring(0, 4)
        var _month_str = input_date_str.substring(5, input_date_str.lastIndexOf("-"))
        var _day_str = ""
        //must check if there is space suffix str after the date_ymd
        _day_str = if (input_date_str.lastIndexOf(" ") > 0) {
            input_date_str.substring(input_date_str.lastIndexOf("-") + 1, input_date_str.indexOf(" ")) //day string
        } else {
            input_date_str.substring(input_date_str.lastIndexOf("-") + 1)
        }
        _month_str = if (_month_str.length == 1) "0$_month_str" else _month_str
        _day_str = if (_day_str.length == 1) "0$_day_str" else _day_str
        val _date_str = "$_year_str-$_month_str-$_day_str 00:00:01"
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        return LocalDateTime.parse(_date_str, formatter)
    }

    /**
     * return the big time of the parameter date
     * @param dateStandardStr : 2021-08-07 14:29:13+0444
     * @return the big time of the parameter => 2021-08-07 23:59:59
     */
    fun getDateBigFromStandardStr(dateStandardStr: String): LocalDateTime {
        // Same parsing as getDateSmallFromStandardStr, but ending at 23:59:59 with zero
        // nanoseconds, so a time later within that last second compares after it.
        val input_date_str = dateStandardStr.substring(0, 10)
        //parse by "-"
        val _year_str = input_date_str.substring(0, 4)
        var _month_str = input_date_str.substring(5, input_date_str.lastIndexOf("-"))
        var _day_str = ""
        _day_str = if (input_date_str.lastIndexOf(" ") > 0) {
            input_date_str.substring(input_date_str.lastIndexOf("-") + 1, input_date_str.indexOf(" "))
        } else {
            input_date_str.substring(input_date_str.lastIndexOf("-") + 1)
        }
        _month_str = if (_month_str.length == 1) "0$_month_str" else _month_str
        _day_str = if (_day_str.length == 1) "0$_day_str" else _day_str
        val _date_str = "$_year_str-$_month_str-$_day_str 23:59:59"
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        return LocalDateTime.parse(_date_str, formatter)
    }

    fun getDateFromStandardStr(dateStandardStr: String): LocalDateTime {
        // Keeps the first 19 characters and drops the "+0SSS" suffix, so milliseconds are lost.
        // The input must be zero-padded and at least 19 characters long.
        val _full_date_str = dateStandardStr.substring(0, 19)
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        return LocalDateTime.parse(_full_date_str, formatter)
    }

    /**
     * @param date : TaskInputDate
     * @return : the year that today to the assigned date
     */
    fun getDate2AdjustDateYear(date: LocalDateTime): Int {
        val assigned_date_year = date.year
        val assigned_date_month = date.monthValue
        val assigned_date_day = date.dayOfMonth
        // The unpadded "2021-9-8" form is padded by getDateSmallFromFullYmdStr. Rebuilding both
        // sides at 00:00:01 drops the time of day, so 2021-09-28 23:00 against 2021-09-29 08:00
        // counts as 1 day, not 0.
        val assigned_date = getDateSmallFromFullYmdStr("$assigned_date_year-$assigned_date_month-$assigned_date_day")

        //compare the date of the first assigned task date with today or the adjust date from the add-task calendar
        val now = TodoUtils.getCurrentOrAdjustDate()
        val now_date_year = now.year
        val now_date_month = now.monthValue
        val now_date_day = now.dayOfMonth
        val now_date = getDateSmallFromFullYmdStr("$now_date_year-$now_date_month-$now_date_day")
        // A year is taken as 365 days with leap days ignored. The quotient truncates toward zero
        // before abs, so 729 days gives 1 and 730 gives 2 in either direction.
        return abs(Duration.between(assigned_date, now_date).toDays().toInt() / 365)
    }
    /**
     * @param date : TaskInputDate
     * @return : the month that today to the assigned date
     */
    fun getDate2AdjustDateMonth(date: LocalDateTime): Int {
        val assigned_date_year = date.year
        val assigned_date_month = date.monthValue
        val assigned_date_day = date.dayOfMonth
        val assigned_date = getDateSmallFromFullYmdStr("$assigned_date_year-$assigned_date_month-$assigned_date_day")

        //compare the date of the first assigned task date with today or the adjust date from the add-task calendar
        val now = TodoUtils.getCurrentOrAdjustDate()
        val now_date_year = now.year
        val now_date_month = now.monthValue
        val now_date_day = now.dayOfMonth
        val now_date = getDateSmallFromFullYmdStr("$now_date_year-$now_date_month-$now_date_day")
        //compute how many days between today to achieve the left_month
        return abs(Duration.between(assigned_date, now_date).toDays().toInt() / 30)
    }

    fun getDate2AdjustDateYmdMonth(date: LocalDateTime): Int {
        val assigned_date_year = date.year
        val assigned_date_month = date.monthValue
        val assigned_date_day = date.dayOfMonth
        val assigned_date = getDateSmallFromFullYmdStr("$assigned_date_year-$assigned_date_month-$assigned_date_day")

        //compare the date of the first assigned task date with today or the adjust date from the add-task calendar
        val now = TodoUtils.getCurrentOrAdjustDate()
        val now_date_year = now.year
        val now_date_month = now.monthValue
        val now_date_day = now.dayOfMonth
        val now_date = getDateSmallFromFullYmdStr("$now_date_year-$now_date_month-$now_date_day")
        //compute how many days between today to the left_month
        val _days_i = abs(Duration.between(assigned_date, now_date).toDays()) % 365 //ymd
        return (_days_i / 30).toInt()
    }

    fun getDate2AdjustDateDay(date: LocalDateTime): Int {
        val assigned_date_year = date.year
        val assigned_date_month = date.monthValue
        val assigned_date_day = date.dayOfMonth
        val assigned_date = getDateSmallFromFullYmdStr("$assigned_date_year-$assigned_date_month-$assigned_date_day")

        //compare the date of the first assigned task date with today or the adjust date from the add-task calendar
        val now = TodoUtils.getCurrentOrAdjustDate()
        val now_date_year = now.year
        val now_date_month = now.monthValue
        val now_date_day = now.dayOfMonth
        val now_date = getDateSmallFromFullYmdStr("$now_date_year-$now_date_month-$now_date_day")
        //compute how many days between today and the assigned date
        return abs(Duration.between(assigned_date, now_date).toDays().toInt())
    }

    fun getDate2AdjustDateYmdDay(date: LocalDateTime): Int {
        val assigned_date_year = date.year
        val assigned_date_month = date.monthValue
        val assigned_date_day = date.dayOfMonth
        val assigned_date = getDateSmallFromFullYmdStr("$assigned_date_year-$assigned_date_month-$assigned_date_day")

        //compare the date of the first assigned task date with today or the adjust date from the add-task calendar
        val now = TodoUtils.getCurrentOrAdjustDate()
        val now_date_year = now.year
        val now_date_month = now.monthValue
        val now_date_day = now.dayOfMonth
        val now_date = getDateSmallFromFullYmdStr("$now_date_year-$now_date_month-$now_date_day")
        //compute how many days between today and the assigned date
        val _days_i = abs(Duration.between(assigned_date, now_date).toDays().toInt())

        //first divide by 365 to get the left days then divide get the left days - tricky
        return _days_i % 365 % 30
    }

    /**
     * @param date : TaskInputDate
     * @return : the week that today to the assigned date
     */
    fun getDate2AdjustDateWeek(date: LocalDateTime): Int {
        val assigned_date_year = date.year
        val assigned_date_month = date.monthValue
        val assigned_date_day = date.dayOfMonth
        val assigned_date = getDateSmallFromFullYmdStr("$assigned_date_year-$assigned_date_month-$assigned_date_day")

        //compare the date of the first assigned task date with today or the adjust date from the add-task calendar
        val now = TodoUtils.getCurrentOrAdjustDate()
        //parameter passed from the added task calendar
        //if pass: the adjusting date
        //not pass: the current date
        val now_date_year = now.year
        val now_date_month = now.monthValue
        val now_date_day = now.dayOfMonth
        val now_date = getDateSmallFromFullYmdStr("$now_date_year-$now_date_month-$now_date_day")
        //compute how many days between today to achieve the left_week
        return abs(Duration.between(assigned_date, now_date).toDays().toInt() / 7)
    }

    /**
     * seconds format to hour time
     * @param context
     * @param seconds : number of seconds
     * @return 2day3hour34minute
     */
    fun getTimeStringFromSecondsNoZero(context: Context, seconds: Int): String {
        // When days are present, hours and minutes print even if zero and seconds are dropped. For
        // example, 93784 seconds (86400 + 7200 + 180 + 4) gives 1 day, 2 hours, 3 minutes with the
        // localized unit strings. Zero input returns "".
        val days = seconds / 3600 / 24
        val hours = seconds / 3600 % 24
        val minutes = seconds % 3600 / 60
        val secs = seconds % 60
        val simple_day = context.getString(R.string.taskSimpleDay)
        val simple_hour = context.getString(R.string.taskSimpleHour)
        val simple_minute = context.getString(R.string.taskSimpleMinute)
        val simple_second = context.getString(R.string.taskSimpleSecond)
        return if (days != 0) {
            "$days$simple_day$hours$simple_hour$minutes$simple_minute"
        } else if (hours != 0) {
            "$hours$simple_hour$minutes$simple_minute"
        } else if (minutes != 0) {
            if (secs == 0) {
                "$minutes$simple_minute"
            } else {
                "$minutes$simple_minute$secs$simple_second"
            }
        } else if (secs != 0) {
            "$secs$simple_second"
        } else {
            ""
        }
    }

    //        e.g 3h8m->3h8m 2h3m->2h3m 0h3m->3m 0h3m2s->3m2s 0h0m2s->2s
    //clean the need to delete part with retain the other parts
    fun getTimeStringFromSecondsNoZeroSimpleEn(seconds: Int): String {
        // Zero parts are omitted, and seconds appear only when days and hours are both zero. So
        // 10805 seconds gives "3h", 65 gives "1m5s" and 0 gives "".
        val days = seconds / 3600 / 24
        val hours = seconds / 3600 % 24
        val minutes = seconds % 3600 / 60
        val secs = seconds % 60
        val simple_day = if (days != 0) "${days}d" else ""
        val simple_hour = if (hours != 0) "${hours}h" else ""
        val simple_minute = if (minutes != 0) "${minutes}m" else ""
        val simple_second = if (secs != 0) "${secs}s" else ""
        val result = if (days > 0 || hours > 0) {
            simple_day + simple_hour + simple_minute
        } else {
            simple_day + simple_hour + simple_minute + simple_second
        }
        return result
    }

    /**
     * milliseconds format to hours
     * @param milliSeconds : number of milliseconds
     * @return the hours with two decimals
     */
    fun getHourStringFromMilliSeconds(milliSeconds: Int): String {
        // Integer division to whole seconds happens first, so sub-second remainders are dropped.
        // 5,400,000 ms gives 1.5 hours, formatted as "1.50". String.format uses the default
        // locale, so the decimal separator may be a comma.
        val seconds = milliSeconds / 1000 / 3600.0
        val hours = String.format("%.2f", seconds)
        return TodoUtils.makeAmountGood(hours)
    }

    fun getDateWeekNum(date: LocalDateTime): Int {
        val zone = ZoneId.systemDefault()
        val zdt = date.atZone(zone)
        val localDate : Date = Date.from(zdt.toInstant())
        // Calendar counts Sunday as 1 through Saturday as 7. After subtracting 1, this table maps
        // Sunday to 7 and Monday to 1, matching the ISO numbering of getWeekDay.
        val weekDays = intArrayOf(7, 1, 2, 3, 4, 5, 6)
        val cal = Calendar.getInstance()
        cal.time = localDate
        var idx = cal[Calendar.DAY_OF_WEEK] - 1
        if (idx < 0) {
            idx = 0
        }
        return weekDays[idx]
    }

    //we cant just modify a param directly
    //we should create new clone obj and do any modification operation after
    fun getWeekStartDate(context: Context, date: LocalDateTime): LocalDateTime {
        val week_start_day = getWeekStartDay(context)
        var week_start_date: LocalDateTime
        // a week starting on Sunday (7) goes back to the previous Sunday
        week_start_date = if (week_start_day == 7) {
            // This equals -dayOfWeek, or 0 on a Sunday, e.g. Wednesday (3) goes back 3 days.
            date.plusDays((-(date.dayOfWeek.value % 7)).toLong())
        } else {
            // With start day 1 (Monday) this moves back to that week's Monday, e.g. Thursday (4)
            // shifts by 1 - 4 = -3 days.
            date.plusDays((-date.dayOfWeek.value + week_start_day).toLong())
        }
        // plusDays keeps the input's time of day.
        return week_start_date
    }

    fun getWeekEndDate(context: Context, date: LocalDateTime): LocalDateTime {
        // Six days after the start, so the span covers seven days, with the same time of day as
        // the start.
        return getWeekStartDate(context, date).plusDays(6)
    }
    private fun getWeekStartDay(context: Context):Int {
        val cfgWeekStartDay = ConfigUtils.getCalendarWeekStartDay(context)
        // A missing or empty setting means Monday (1). Any other value must be numeric, or toInt
        // throws NumberFormatException.
        return if (cfgWeekStartDay == null || cfgWeekStartDay == "") {
            1
        } else {
            cfgWeekStartDay.toInt()
        }
    }

    //get the week day from a day
    fun getWeekDay(dt: LocalDateTime): Int {
        return dt.dayOfWeek.value
    }

    /**
     * Check if two dates are the same day
     *
     * @param date1 the first date
     * @param date2 the second date
     * @return <code>true</code> if {@code date1} and {@code date2} are the same day;
     * {@code false} otherwise.
     */
    fun isSameDay(date1: LocalDateTime, date2: LocalDateTime): Boolean {
        // Compares yyyyMMdd strings, so the time of day is ignored.
        val dt1 = DateTimeUtils.getDateYmd(date1)
        val dt2 = DateTimeUtils.getDateYmd(date2)
        return dt1 == dt2
    }
    fun getDateBetweenDays(date1: LocalDateTime, date2: LocalDateTime): Int {
        // Both sides move to 00:00:01 of their day, so 2021-09-28 23:59 and 2021-09-29 00:01 are 1
        // day apart. Argument order does not matter because of abs.
        val first_date = getDateSmall(date1)

        val second_date = getDateSmall(date2)

        //compute how many days between the two dates
        return abs(Duration.between(first_date, second_date).toDays()).toInt()
    }

    //Mon/Tue/Wed/Thr/Fri is working day
    fun isWorkDay(dt: LocalDateTime): Boolean {
        val weekday = getWeekDay(dt)
        return weekday == DayOfWeek.MONDAY.value || weekday == DayOfWeek.TUESDAY.value || weekday == DayOfWeek.WEDNESDAY.value || weekday == DayOfWeek.THURSDAY.value || weekday == DayOfWeek.FRIDAY.value
    }

    //Sat/Sun is weekend
    fun isWeekendDay(dt: LocalDateTime): Boolean {
        val weekday = getWeekDay(dt)
        return weekday == DayOfWeek.SATURDAY.value || weekday == DayOfWeek.SUNDAY.value
    }
}
