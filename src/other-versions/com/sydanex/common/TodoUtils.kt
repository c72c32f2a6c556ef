/*
 * Task helpers: id generation from the clock, per-widget list template lookup, amount formatting
 * through NumberUtils, countdown progress as a fraction, and priority text colors. The countdown
 * fraction compares day-truncated dates from DateTimeUtils between a task's begin date and its
 * countdown date.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.ui.graphics.Color
import com.sydanex.biz.TodoCountdownBiz
import com.sydanex.model.TodoTask
import java.math.BigDecimal
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlin.math.abs

object TodoUtils {

    fun generateId(): String {
        val dateFormatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss")
        val currentFormattedDateTime = LocalDateTime.now().format(dateFormatter)
        val currentDateMillisecond = DateTimeUtils.currentDateMillisecond
        val currentRandom = (100..999).random()
        // The id is a 14-digit yyyyMMddHHmmss timestamp, then
        // DateTimeUtils.currentDateMillisecond, then a random number from 100 to 999, concatenated
        // without separators.
        return "$currentFormattedDateTime$currentDateMillisecond$currentRandom"
    }

    /**
     * 获取当前的日期（当天日期或修正后的日期）
     */
    fun getCurrentOrAdjustDate(): LocalDateTime {
        return DateTimeUtils.getDateSmall(LocalDateTime.now())
    }

    fun getCurrentOrAdjustDateFull(): LocalDateTime {
        val actualDate = LocalDateTime.now()
        return actualDate
    }

    /**
     * 获取任务列表展示模板
     */
    fun getTaskListShowTemplate(context: Context, appWidgetId: Int?): String {
        val todoTaskListShowTemplate =
            LocalStorage.getString(context, "todo-task-list-show-template-key" + appWidgetId)
        var taskListShowTemplate = "standard"
        if (!StringUtils.isStringEmpty(todoTaskListShowTemplate)) {
            taskListShowTemplate = todoTaskListShowTemplate
        }
        // An empty or blank stored value leaves "standard"; the result is lowercased so "Standard"
        // and "standard" match.
        return taskListShowTemplate.lowercase()
    }

    fun makeAmountGood(amount: String): String {
        // BigDecimal equality includes scale, so only a zero written without decimals, such as
        // "0", returns early; "0.00" goes through trimming. Non-numeric input throws
        // NumberFormatException.
        if (BigDecimal(amount) == BigDecimal(0)) {
            return "0"
        } else {
            val shouldShowAmount = NumberUtils.trimAmountDecimal(amount, 20)
            return NumberUtils.removeAmountDecimalZero(shouldShowAmount)
        }
    }

    fun makeAmountGoodProgress(amount: String): String {
        // Same trim-then-remove-zeros pipeline as makeAmountGood, with 2 instead of 20 as the
        // decimal argument and no zero shortcut.
        val shouldShowAmount = NumberUtils.trimAmountDecimal(amount, 2)
        return NumberUtils.removeAmountDecimalZero(shouldShowAmount)
    }

    /**
     * 获取倒计时所占的百分比值
     */
    fun getCountdownDatePercentage(task: TodoTask): Double {
        var beginTime = task.startDate ?: ""
        if (beginTime == "") {
            // With no start date the task's createTime is used as the begin, so createTime must
            // then be non-null.
            beginTime = task.createTime!!
        }
        var beginDate = DateTimeUtils.getDateSmallFromStandardStr(beginTime)
        var endDate = DateTimeUtils.getDateBigFromStandardStr(task.todoCountdown!!.countdownDate!!)
        // 纪念日
        if (task.todoCountdown!!.countdownType == "memory") {
            beginDate = TodoCountdownBiz.getMemoryStartDate(task.todoCountdown!!.countdownDate!!)
            endDate = TodoCountdownBiz.getMemoryEndDate(task.todoCountdown!!.countdownDate!!)
        }
        val currentOrAdjustDateTime = getCurrentOrAdjustDate()

        val smallBeginDate = DateTimeUtils.getDateSmall(beginDate!!)
        val smallEndDate = DateTimeUtils.getDateSmall(endDate!!)
        val smallCurrentOrAdjustDate = DateTimeUtils.getDateSmall(currentOrAdjustDateTime)
        // On or before the begin day the result is 0.0, and on or after the end day it is 1.0, so
        // the division below only runs strictly between them.
        if (smallCurrentOrAdjustDate.isBefore(smallBeginDate) || DateTimeUtils.isSameDay(smallCurrentOrAdjustDate, smallBeginDate)) {
            return 0.0
        }
        if (smallCurrentOrAdjustDate.isAfter(smallEndDate) || DateTimeUtils.isSameDay(smallCurrentOrAdjustDate, smallEndDate)) {
            return 1.0
        }

        // Both durations are measured toward the begin date, so they are negative and abs turns
        // them into day counts. Example: begin on day 1, end on day 11 and today on day 4 give 10
        // and 3, passed to numberDivider as 3 and 10.
        val sourceDuration: Duration = Duration.between(smallEndDate, smallBeginDate)
        val currentDuration: Duration = Duration.between(smallCurrentOrAdjustDate, smallBeginDate)

        val sourceTotalDiffDays = abs(sourceDuration.toDays().toInt())
        val currentTotalDiffDays = abs(currentDuration.toDays().toInt())

        return NumberUtils.numberDivider(currentTotalDiffDays, sourceTotalDiffDays)
    }

    fun getReadyPriorityLevelTextColor(priorityLevel: String): Color {
        // Priorities "3" and "2" get their own colors, and any other value gets the third. These
        // six-digit strings become opaque through getColorFromString.
        return if (priorityLevel == "3") {
            ThemeUtils.getColorFromString("#FF9999")
        } else if (priorityLevel == "2") {
            ThemeUtils.getColorFromString("#FFCC33")
        } else {
            ThemeUtils.getColorFromString("#7B68EE")
        }
    }

}
