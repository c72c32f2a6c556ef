/*
 * Task helpers for widgets. They build ids, read the current date, choose each widget's list
 * template and format amount strings. They also compute how far a countdown has run as a fraction
 * from 0.0 to 1.0 and map priority levels to text colors.
 */
package com.sydanex.utils

import android.content.Context
import androidx.compose.ui.graphics.Color
import com.sydanex.biz.TodoCountdownBiz
import com.sydanex.model.TodoTask
import java.math.BigDecimal
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.absoluteValue

object TodoUtils {
    /**
     * The id joins three parts: the time to the second, DateTimeUtils.getCurrentDateMillisecond(),
     * and a random number from 100 to 999, which always has three digits.
     */
    fun generateId(): String {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) +
                DateTimeUtils.getCurrentDateMillisecond() +
                (100..999).random()
    }

    fun getCurrentOrAdjustDate(): LocalDateTime {
        return DateTimeUtils.getDateSmall(LocalDateTime.now())
    }

    fun getCurrentOrAdjustDateFull(): LocalDateTime {
        return LocalDateTime.now()
    }

    fun getTaskListShowTemplate(context: Context, appWidgetId: Int?): String {
        // The key joins the widget id as text, so a null id reads the key ending in "null".
        var template = LocalStorage.getString(context, "todo-task-list-show-template-key" + appWidgetId)
        if (StringUtils.isStringEmpty(template)) {
            template = "standard"
        }
        // Lowercasing lets a stored "Standard" match the default "standard".
        return template.lowercase(Locale.ROOT)
    }

    fun makeAmountGood(amount: String): String {
        // BigDecimal equality depends on scale, so only a zero written with the same scale as
        // BigDecimal(0), such as "0", takes this early return; "0.00" goes on to trimming.
        // Non-numeric text throws NumberFormatException.
        if (BigDecimal(amount) == BigDecimal(0)) {
            return "0"
        }
        // The amount is trimmed to 20 decimal places; makeAmountGoodProgress does the same with 2.
        val amountHandled = NumberUtils.removeAmountDecimalZero(NumberUtils.trimAmountDecimal(amount, 20))
        return amountHandled
    }

    fun makeAmountGoodProgress(amount: String): String {
        return NumberUtils.removeAmountDecimalZero(NumberUtils.trimAmountDecimal(amount, 2))
    }

    fun getCountdownDatePercentage(task: TodoTask): Double {
        var startDate = task.startDate ?: ""
        if (startDate == "") {
            startDate = task.createTime!!
        }
        var totalTime = DateTimeUtils.getDateSmallFromStandardStr(startDate)
        var totalTimeEnd = DateTimeUtils.getDateBigFromStandardStr(task.todoCountdown!!.countdownDate!!)
        if (task.todoCountdown!!.countdownType == "memory") {
            totalTime = TodoCountdownBiz.getMemoryStartDate(task.todoCountdown!!.countdownDate!!)
            totalTimeEnd = TodoCountdownBiz.getMemoryEndDate(task.todoCountdown!!.countdownDate!!)
        }
        val nowTime = TodoUtils.getCurrentOrAdjustDate()
        totalTime = DateTimeUtils.getDateSmall(totalTime!!)
        totalTimeEnd = DateTimeUtils.getDateSmall(totalTimeEnd!!)
        val now = DateTimeUtils.getDateSmall(nowTime)
        // check if now is before or on the same day as totalTime
        if (now.isBefore(totalTime) || DateTimeUtils.isSameDay(now, totalTime)) {
            return 0.0
        }
        // check if now is after or on the same day as totalTimeEnd
        if (now.isAfter(totalTimeEnd) || DateTimeUtils.isSameDay(now, totalTimeEnd)) {
            return 1.0
        }
        // make time diff EQUAL to days, but not exactly hour
        val totalTimeDiff = Duration.between(totalTimeEnd, totalTime)
        val nowTimeDiff = Duration.between(now, totalTime)
        val totalTimeDiffDays = totalTimeDiff.toDays().toInt().absoluteValue
        val nowTimeDiffDays = nowTimeDiff.toDays().toInt().absoluteValue
        return NumberUtils.numberDivider(nowTimeDiffDays.toDouble(), totalTimeDiffDays.toDouble())
    }

    fun getReadyPriorityLevelTextColor(priorityLevel: String): Color {
        // Level "3" and level "2" each get their own color; any other value, including null-like
        // or unknown text, gets the third color. The six-digit strings gain full alpha in
        // getColorFromString.
        val textColor: Color = if (priorityLevel == "3") {
            ThemeUtils.getColorFromString("#FF9999")
        } else if (priorityLevel == "2") {
            ThemeUtils.getColorFromString("#FFCC33")
        } else {
            ThemeUtils.getColorFromString("#7B68EE")
        }
        return textColor
    }


}
