package com.sydanex.biz

import android.content.Context
import com.sydanex.db.TodoCountdownDbDao
import com.sydanex.model.TodoCountdown
import com.sydanex.model.TodoTask
import com.sydanex.todo.R
import com.sydanex.utils.DateTimeUtils
import com.sydanex.utils.ThemeUtils
import com.sydanex.utils.TodoUtils
import java.time.LocalDateTime

object TodoCountdownBiz {
    fun getCountdown(context: Context, countdownId: String): TodoCountdown? {
        return TodoCountdownDbDao.getTodoCountdown(context, countdownId)
    }

    fun getCountdownByTaskId(context: Context, taskId: String): TodoCountdown? {
        return TodoCountdownDbDao.getTodoCountdownByTaskId(context, taskId)
    }

    fun getCountdownTypeDateDesc(task: TodoTask): String {
        return when (task.todoCountdown!!.countdownType) {
            "countdown" -> "2131755361"
            "count" -> "2131755372"
            "memory" -> "2131755365"
            else ->
                ""
        }
    }

    fun getCountdownDateFullDesc(
        context: Context,
        countdownType: String,
        countdownDate: String,
        dateFormat: String,
        span: String = " "
    ): String {
        // dateDesc collects the numeric part. The result is the type prefix plus this text, unless
        // one of the date checks below returns first.
        var dateDesc = ""
        // If parsing gives null, the !! on the next line throws, so countdownDate must be
        // parseable.
        val date = DateTimeUtils.getDateSmallFromFullYmdStr(countdownDate)
        var year = DateTimeUtils.getDate2AdjustDateYear(date!!)
        var month = DateTimeUtils.getDate2AdjustDateMonth(date)
        var day = DateTimeUtils.getDate2AdjustDateDay(date)
        val week = DateTimeUtils.getDate2AdjustDateWeek(date)

        // For "ymd" the three parts are replaced by the results of the Ymd logic functions, and
        // only the "ymd" branch below reads them.
        if (dateFormat == "ymd") {
            year = DateTimeUtils.getDate2AdjustDateYmdYearLogic(date)
            month = DateTimeUtils.getDate2AdjustDateYmdMonthLogic(date)
            day = DateTimeUtils.getDate2AdjustDateYmdDayLogic(date)
        }

        var dateDescBefore: String = when (countdownType) {
            "countdown" -> context.getString(R.string.taskLeft)
            "count" -> context.getString(R.string.taskPassed)
            "memory" -> context.getString(R.string.taskPassed)
            else ->
                ""
        }

        // For English a space separates the prefix word from the number that follows; otherwise
        // nothing is added.
        if (ThemeUtils.isEnglishLanguage()) {
            dateDescBefore += " "
        }

        // Any format other than the five listed leaves dateDesc empty, so only the prefix is
        // returned.
        when (dateFormat) {
            "ymd" -> {
                if (year > 0) {
                    dateDesc += span + year + span + context.getString(R.string.taskSimpleYear)
                }

                if (month > 0) {
                    dateDesc += span + month + span + context.getString(R.string.taskSimpleMonth)
                }

                // Zero parts are skipped, but a day part is still written when year and month are
                // also zero, so the text is never just the prefix. Example: year 1, month 0 and
                // day 3 give a year part and a day part with no month part; all zeros give a
                // single "0" day part.
                if (day > 0) {
                    dateDesc += span + day + span + context.getString(R.string.taskSimpleDay)
                } else if (year == 0 && month == 0) {
                    dateDesc += span + day + span + context.getString(R.string.taskSimpleDay)
                }
            }

            "year" -> {
                dateDesc =
                    span + year + span + context.getString(R.string.taskSimpleYear)
            }

            "month" -> {
                dateDesc = span + month + span + context.getString(R.string.taskSimpleMonth)
            }

            "day" -> {
                dateDesc = span + day + span + context.getString(R.string.taskSimpleDay)
            }

            "week" -> {
                dateDesc = span + week + span + context.getString(R.string.taskSimpleWeek)
            }
        }

        val fullDateDesc = dateDescBefore + dateDesc

        // The checks below replace the prefixed text depending on where date falls relative to
        // this reference moment.
        val now = TodoUtils.getCurrentOrAdjustDate()

        when (countdownType) {
            "countdown" -> {
                // The same-day check is tested before expiry. A past countdown date returns the
                // expired label followed by the numbers, without the "left" prefix.
                if (DateTimeUtils.isSameDay(now, date)) {
                    return context.getString(R.string.taskTodayIs) // special case for same day
                } else if (now.isAfter(date)) {
                    return context.getString(R.string.taskExpired) + dateDesc
                }
            }

            "count" -> {
                // A count that starts today or later shows a status label instead of an amount
                // passed.
                if (DateTimeUtils.isSameDay(now, date)) {
                    return context.getString(R.string.taskTodayStart) // special case for same day
                } else if (now.isBefore(date)) {
                    return context.getString(R.string.taskNotStart)
                }
            }

            "memory" -> {
                // A memory date that is still in the future is shown as zero days passed. The
                // reference date is read again here instead of reusing now.
                if (date.isAfter(TodoUtils.getCurrentOrAdjustDate())) {
                    return context.getString(R.string.taskPassed) + span + "0" + span + context.getString(
                        R.string.taskSimpleDay
                    )
                }
            }
        }

        return fullDateDesc
    }

    fun getCountdownDateDesc(
        context: Context,
        countdownType: String,
        countdownDate: String,
        dateFormat: String
    ): String {
        // Memory entries are measured against their next anniversary from getMemoryEndDate, so
        // they take the "left" prefix, not "passed".
        val date0 = if (countdownType == "memory") {
            getMemoryEndDate(countdownDate)
        } else {
            DateTimeUtils.getDateSmallFromFullYmdStr(countdownDate)
        }

        val dateDescBefore: String = when (countdownType) {
            "countdown" -> context.getString(R.string.taskLeft)
            "count" -> context.getString(R.string.taskPassed)
            "memory" -> context.getString(R.string.taskLeft)
            else ->
                ""
        }

        // Only labels are returned here, never numbers; the getCountdownDate* methods below supply
        // the numeric parts.
        val now = TodoUtils.getCurrentOrAdjustDate()

        when (countdownType) {
            "countdown" -> {
                if (DateTimeUtils.isSameDay(now, date0!!)) {
                    return context.getString(R.string.taskTodayIs) // special case for same day
                } else if (now.isAfter(date0)) {
                    return context.getString(R.string.taskExpired)
                }
            }

            "count" -> {
                if (DateTimeUtils.isSameDay(now, date0!!)) {
                    return context.getString(R.string.taskTodayStart) // special case for same day
                } else if (now.isBefore(date0)) {
                    return context.getString(R.string.taskNotStart)
                }
            }

            "memory" -> {
                // For memory only the same-day case overrides; otherwise the prefix is returned.
                if (DateTimeUtils.isSameDay(now, date0!!)) {
                    return context.getString(R.string.taskTodayIs) // special case for same day
                }
            }
        }

        // An unknown countdown type falls through to an empty prefix.
        return dateDescBefore
    }

    fun getCountdownDateYear(
        countdownType: String?,
        countdownDate: String?,
        dateFormat: String
    ): String {
        var dateDesc = ""

        // Throws through !! when countdownDate is null or cannot be parsed; the month, day and
        // week methods behave the same way.
        val date = DateTimeUtils.getDateSmallFromFullYmdStr(countdownDate!!)
        val year = DateTimeUtils.getDate2AdjustDateYear(date!!)

        if (dateFormat == "ymd") {
            // In "ymd" a zero year gives an empty string so the caller can hide it, while the
            // "year" format always gives the number, even 0. Any other format gives an empty
            // string.
            if (year > 0) {
                dateDesc += "" + year
            }
        } else if (dateFormat == "year") {
            dateDesc = "" + year
        }

        return dateDesc
    }

    fun getCountdownDateMonth(
        countdownType: String?,
        countdownDate: String?,
        dateFormat: String
    ): String {
        var dateDesc = ""

        val date = DateTimeUtils.getDateSmallFromFullYmdStr(countdownDate!!)
        var month = DateTimeUtils.getDate2AdjustDateMonth(date!!)
        // The "ymd" month comes from getDate2AdjustDateYmdMonth, not from the plain month getter
        // used for the "month" format.
        if (dateFormat == "ymd") {
            month = DateTimeUtils.getDate2AdjustDateYmdMonth(date)
        }

        if (dateFormat == "ymd") {
            if (month > 0) {
                dateDesc = "" + month
            }
        } else if (dateFormat == "month") {
            dateDesc = "" + month
        }

        return dateDesc
    }

    fun getCountdownDateDay(
        countdownType: String?,
        countdownDate: String?,
        dateFormat: String
    ): String {
        var dateDesc = ""

        // Only the day getter switches to the memory anniversary end date, so a memory entry's day
        // count is taken relative to its next anniversary.
        val date = if (countdownType == "memory") {
            val memoryEndDate = getMemoryEndDate(countdownDate!!)
            memoryEndDate
        } else {
            DateTimeUtils.getDateSmallFromFullYmdStr(countdownDate!!)
        }
        var day =
            DateTimeUtils.getDate2AdjustDateDay(date!!)
        if (dateFormat == "ymd") {
            day = DateTimeUtils.getDate2AdjustDateYmdDay(date)
        }

        // Unlike year and month, the "ymd" day is returned even when it is 0, so at least one
        // number is always shown.
        if (dateFormat == "ymd") {
            dateDesc = "" + day
        } else if (dateFormat == "day") {
            dateDesc = "" + day
        }

        return dateDesc
    }

    fun getCountdownDateWeek(
        countdownType: String?,
        countdownDate: String?,
        dateFormat: String
    ): String {
        var dateDesc = ""

        val date = DateTimeUtils.getDateSmallFromFullYmdStr(countdownDate!!)
        val week = DateTimeUtils.getDate2AdjustDateWeek(date!!)

        // Only the "week" format yields a value; every other format returns an empty string.
        if (dateFormat == "week") {
            dateDesc = "" + week
        }

        return dateDesc
    }

    /**
     * Returns the latest anniversary not after now. A date still in the future is returned as it
     * is. Otherwise this year's month and day are used, moved back one year when that is still
     * ahead. Example: stored month 3 day 10 with now in month 1 gives month 3 day 10 of last year.
     */
    fun getMemoryStartDate(countdownDate: String): LocalDateTime {
        val date0 = DateTimeUtils.getDateSmallFromFullYmdStr(countdownDate)

        val nowDate = TodoUtils.getCurrentOrAdjustDate()

        if (date0!!.isAfter(nowDate)) {
            return date0
        }

        val tempDate = DateTimeUtils.getDateSmallFromYmd(
            nowDate.year,
            date0.monthValue,
            date0.dayOfMonth
        )

        if (tempDate.isAfter(nowDate)) {
            return DateTimeUtils.getDateSmallFromYmd(
                nowDate.year - 1,
                date0.monthValue,
                date0.dayOfMonth
            )
        }

        return tempDate
    }

    /**
     * Mirrors getMemoryStartDate but gives the next anniversary. A future date is returned as it
     * is. Otherwise this year's month and day are used, moved to next year once they have passed.
     * Example: stored month 3 day 10 with now in month 5 gives month 3 day 10 of next year.
     */
    fun getMemoryEndDate(countdownDate: String): LocalDateTime {
        val date0 = DateTimeUtils.getDateSmallFromFullYmdStr(countdownDate)

        val nowDate = TodoUtils.getCurrentOrAdjustDate()

        if (date0!!.isAfter(nowDate)) {
            return date0
        }

        val tempDate = DateTimeUtils.getDateSmallFromYmd(
            nowDate.year,
            date0.monthValue,
            date0.dayOfMonth
        )

        if (tempDate.isBefore(nowDate)) {
            return DateTimeUtils.getDateSmallFromYmd(
                nowDate.year + 1,
                date0.monthValue,
                date0.dayOfMonth
            )
        }

        return tempDate
    }
}
