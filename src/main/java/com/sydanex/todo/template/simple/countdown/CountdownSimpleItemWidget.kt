/*
 * Draws one countdown task as a row inside a Glance app widget. CountdownSimpleItemWidget builds a
 * rounded card whose height comes from the widget's list template, then stacks the detail content
 * and an open-detail button in the same Box. The detail area shows the icon and name row, a
 * progress bar (BuildProgress), and a right-aligned date summary (BuildCountdownDateDesc). The
 * summary's color is picked by comparing today's date with the countdown date, and the rule
 * differs for the "countdown", "count" and "memory" types. The summary ends in number chips for
 * year, month, day and week.
 */
package com.sydanex.todo.template.simple.countdown

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

import com.sydanex.biz.TodoCountdownBiz
import com.sydanex.biz.TodoTaskBiz
import com.sydanex.model.TodoTask
import com.sydanex.todo.R
import com.sydanex.todo.appwidget.cornerRadiusCompatForOldAndroid
import com.sydanex.utils.AppWidgetUtils
import com.sydanex.utils.DateTimeUtils
import com.sydanex.utils.PrintUtils
import com.sydanex.utils.ThemeUtils
import com.sydanex.utils.TodoUtils
import com.sydanex.utils.WidgetUtils

/**
 * Of the parameters, only task, listId and appWidgetId are read, and each is forced non-null with
 * !!. The log call dereferences task first, so a null task throws before any layout is built. Box
 * stacks its children, so the button box is drawn over the detail column.
 */
@Composable
fun CountdownSimpleItemWidget(
    task: TodoTask?, listId: String?, index: Int?, 
    flag: Boolean?, level: Int?, otherTask: TodoTask?, appWidgetId: Int?
) {
    PrintUtils.printSimple("countdown simple item row build -> ${task!!.taskName} index->${task.taskIndex} level->${task.taskLevel}")
    Box(
        modifier = GlanceModifier
            // 先加圆角 确保圆角生效
            .cornerRadiusCompatForOldAndroid(
                cornerRadius = AppWidgetUtils.getCardCornerRadius(),
                color = ThemeUtils.getCardBackgroundColor().getColor(LocalContext.current).toArgb(),
                backgroundAlpha = AppWidgetUtils.getCardBackgroundAlpha(LocalContext.current, appWidgetId!!)
            )
            .height(
                TodoTaskBiz.getTaskListItemHeight(LocalContext.current, task, 
                    TodoUtils.getTaskListShowTemplate(LocalContext.current, appWidgetId), listId!!)
            )
            .fillMaxWidth()
    ) {
        Column {
            // Adds a 3dp top gap before the detail content.
            Spacer(modifier = GlanceModifier.height(3.dp))
            BuildTaskDetail(appWidgetId, task, listId)
        }
        // 打开任务详情的按钮
        BuildTaskButton(appWidgetId, task, listId)
    }
}

@Composable
fun BuildTaskDetail(appWidgetId: Int, task: TodoTask, listId: String?) {
    // This Box overlays the full-width, end-aligned date row on the title column, so the date
    // summary sits at the right edge of the same area as the name and progress bar.
    Box(
        modifier = GlanceModifier.fillMaxWidth(),
    ) {
        // 倒计时的标题 要带icon的
        Column {
            WidgetUtils.BuildTaskIconNameAndSecondRow(
                context = LocalContext.current,
                iconResId = appWidgetId,
                task = task
            )
            Spacer(modifier = GlanceModifier.height(4.dp))
            // 底下的进度条
            BuildProgress(appWidgetId, task)
        }

        // 日期
        BuildCountdownDateDesc(task)
    }
}

// 倒计时的进度条 正数日类型不显示
@Composable
fun BuildProgress(appWidgetId: Int, task: TodoTask) {
    // A task with no countdown data, or of type "count", emits only an empty Box and gets no bar.
    if (task.todoCountdown == null) {
        Box {}
        return
    }
    if (task.todoCountdown!!.countdownType == "count") {
        Box {}
        return
    }
    val progressWidth: Double = TodoUtils.getCountdownDatePercentage(task)
    Row {
        // 显示百分比 长条
        WidgetUtils.BuildProgressSimple(
            context = LocalContext.current,
            widgetId = appWidgetId,
            // 中间部分 主题颜色
            colorString = ThemeUtils.getTaskThemeColorString(
                LocalContext.current,
                task
            ),
            // 底下部分的宽度
            height = 170,
            // 开始部分的宽度
            percent = progressWidth
        )
    }
}

@Composable
fun BuildTaskButton(appWidgetId: Int, task: TodoTask, listId: String?) {
    // listId is forced non-null here and passed as srcType to the open-detail button.
    Box(
        modifier = GlanceModifier.fillMaxWidth(),
    ) {
        WidgetUtils.BuildOpenTaskDetailButton(
            context = LocalContext.current,
            appWidgetId = appWidgetId,
            task = task,
            srcType = listId!!
        )
    }
}

@Composable
fun BuildCountdownDateRow(task: TodoTask) {
    Row {
        WidgetUtils.BuildTaskTypeNameSimple(TodoTaskBiz.getTaskTypeLangName(LocalContext.current, task))
    }
}

@Composable
fun BuildCountdownDateDesc(task: TodoTask) {
    // Without countdown data, only an empty error text is emitted, and none of the date fields
    // below are read.
    if (task.todoCountdown == null) {
        // 直接返回空Text
        WidgetUtils.BuildErrorTextSimple("")
        return
    }

    // 显示日期描述和日期数字(xx年/月/日/周)
    // 根据和当前日期比较 根据类型 颜色也不一样
    // 默认颜色 主题颜色 70%透明度
    val themeColor = ThemeUtils.getTaskThemeColor(LocalContext.current, task)
        .getColor(LocalContext.current)
        .copy(alpha = 0.7f)
    // The start date is parsed from the stored full year-month-day string. The "countdown" and
    // "count" branches assert that the parse result is non-null, while "memory" uses its own end
    // date instead.
    val startDate = DateTimeUtils.getDateSmallFromFullYmdStr(task.todoCountdown!!.countdownDate!!)
    // 无时分的本日
    val currentDate = TodoUtils.getCurrentOrAdjustDate()
    // Example: for type "countdown" with today one day after the start date, the dates are not the
    // same day and isAfter is true, so the second color is chosen. "count" turns the past check
    // around: only a date before the start gets that color, and later dates keep the theme color
    // at 70% alpha. Unknown types also get the theme color.
    val countdownDescColor: ColorProvider =
        when (task.todoCountdown!!.countdownType!!) {
            "countdown" -> {
                if (DateTimeUtils.isSameDay(currentDate, startDate!!)) {
                    // 到达当天的颜色
                    ThemeUtils.getSameColor(Color(0xFF795548))
                } else if (currentDate.isAfter(startDate)) {
                    // 过去后的颜色
                    ThemeUtils.getSameColor(Color(0xFF9C27B0))
                } else {
                    // 没开始的默认颜色
                    ThemeUtils.getSameColor(themeColor)
                }
            }

            "count" -> {
                // 如果第一天
                if (DateTimeUtils.isSameDay(currentDate, startDate!!)) {
                    // 到达当天的颜色
                    ThemeUtils.getSameColor(Color(0xFF795548))
                } else if (currentDate.isBefore(startDate)) {
                    // 还没开始的颜色
                    ThemeUtils.getSameColor(Color(0xFF9C27B0))
                } else {
                    // 默认颜色
                    ThemeUtils.getSameColor(themeColor)
                }
            }

            "memory" -> {
                val memoryEndDate = TodoCountdownBiz.getMemoryEndDate(task.todoCountdown!!.countdownDate!!)
                // 纪念日当天的颜色
                if (DateTimeUtils.isSameDay(currentDate, memoryEndDate)) {
                    ThemeUtils.getSameColor(Color(0xFF9C27B0))
                } else {
                    ThemeUtils.getSameColor(themeColor)
                }
            }

            else -> {
                ThemeUtils.getSameColor(themeColor)
            }
        }

    // All five display values come from the same type, date and dateFormat fields, and a null in
    // any of them throws here.
    val days: String =
        TodoCountdownBiz.getCountdownDateDesc(
            LocalContext.current,
            task.todoCountdown!!.countdownType!!,
            task.todoCountdown!!.countdownDate!!,
            task.todoCountdown!!.dateFormat!!
        )
    val year = TodoCountdownBiz.getCountdownDateYear(
        task.todoCountdown!!.countdownType!!,
        task.todoCountdown!!.countdownDate!!,
        task.todoCountdown!!.dateFormat!!
    )
    val month = TodoCountdownBiz.getCountdownDateMonth(
        task.todoCountdown!!.countdownType!!,
        task.todoCountdown!!.countdownDate!!,
        task.todoCountdown!!.dateFormat!!
    )
    val day = TodoCountdownBiz.getCountdownDateDay(
        task.todoCountdown!!.countdownType!!,
        task.todoCountdown!!.countdownDate!!,
        task.todoCountdown!!.dateFormat!!
    )
    val week = TodoCountdownBiz.getCountdownDateWeek(
        task.todoCountdown!!.countdownType!!,
        task.todoCountdown!!.countdownDate!!,
        task.todoCountdown!!.dateFormat!!
    )

    // The context is read once so the chips below can look up their unit strings.
    val context = LocalContext.current
    // 靠右显示日期
    Row(
        modifier = GlanceModifier.fillMaxWidth(),
        horizontalAlignment = Alignment.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column {
            // An 8dp top gap moves the date line down inside the overlaid area.
            Spacer(modifier = GlanceModifier.height(8.dp))
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 日期内容
                Text(
                    text = days,
                    style = TextStyle(
                        color = countdownDescColor,
                        fontSize = 10.sp
                    )
                )

                Spacer(modifier = GlanceModifier.width(5.dp))
                // An empty string yields an empty Box, so that unit's chip is skipped. A non-empty
                // value must be numeric, because toInt throws NumberFormatException otherwise.
                if (year != "") {
                    WidgetUtils.BuildCircleNumberSimple(
                        context = context,
                        color = countdownDescColor,
                        text = year.toInt(),
                        tail = context
                            .getString(R.string.taskSimpleYear)
                    )
                } else {
                    Box {}
                }
                Spacer(modifier = GlanceModifier.width(if (year != "") 0.dp else 0.dp))
                if (month != "") {
                    WidgetUtils.BuildCircleNumberSimple(
                        context = context,
                        color = countdownDescColor,
                        text = month.toInt(),
                        tail = context
                            .getString(R.string.taskSimpleMonth)
                    )
                } else {
                    Box {}
                }
                Spacer(modifier = GlanceModifier.width(if (month != "") 0.dp else 0.dp))
                if (day != "") {
                    WidgetUtils.BuildCircleNumberSimple(
                        context = context,
                        color = countdownDescColor,
                        text = day.toInt(),
                        tail = context
                            .getString(R.string.taskSimpleDay)
                    )
                } else {
                    Box {}
                }
                // The week chip follows the day chip with no spacer between them and uses the same
                // color and parsing rule.
                if (week != "") {
                    WidgetUtils.BuildCircleNumberSimple(
                        context = context,
                        color = countdownDescColor,
                        text = week.toInt(),
                        tail = context
                            .getString(R.string.taskSimpleWeek)
                    )
                } else {
                    Box {}
                }
            }
        }
        // Because the row is end-aligned, this trailing 10dp spacer keeps the date summary off the
        // card's right edge.
        Spacer(modifier = GlanceModifier.width(10.dp))
    }

}
