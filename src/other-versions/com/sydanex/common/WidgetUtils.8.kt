/*
 * Builds small Glance widget pieces that show a task's due-date text or its day progress. Each
 * composable renders an empty Box and returns early when the task has no due date, so callers get
 * a placeholder in the layout rather than nothing. The progress badge shows completed/total days.
 * The two date badges format the due date the same way, and only BuildTaskDueDateDesc tints its
 * background using the widget's card alpha.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.sydanex.biz.TodoTaskBiz
import com.sydanex.model.TodoTask

object WidgetUtils {
    @Composable
    fun BuildTaskDueDateDayDescSimple(context: Context, task: TodoTask) {
        // Only null and the empty string count as missing here, while the other two composables
        // use StringUtils.isStringEmpty.
        if (task.dueDate == null || task.dueDate == "") {
            Box {
                Text(text = "", style = TextStyle())
            }

            return
        }

        var totalCompletedDays = 0
        var totalDays = 0

        if (task.isRepeat != null && task.isRepeat == 1 && task.todoTaskRepeat != null) {
            totalCompletedDays = task.todoTaskRepeat!!.totalCompletedDays?.toInt() ?: 0
            totalDays = task.todoTaskRepeat!!.totalDay?.toInt() ?: 0
        } else {
            totalCompletedDays = TodoTaskBiz.getTaskPassedDays(task)
            totalDays = TodoTaskBiz.getTaskTotalDays(task)
        }

        // The result shows as "completed/total", for example "3/10".
        Box(
            modifier = GlanceModifier
                .height(20.dp)
                .cornerRadius(5.dp)
                .padding(horizontal = 0.dp),
            contentAlignment = Alignment.Center,
            content = {
                Text(
                    text = "${totalCompletedDays}/${totalDays}"
                )
            }
        )
    }

    @Composable
    fun BuildTaskDueDateDesc(context: Context, appWidgetId: Int, task: TodoTask, fontColor: ColorProvider) {
        if (StringUtils.isStringEmpty(task.dueDate)) {
            Box(
                content = {}
            )

            return
        }
        PrintUtils.printSimple("ready task ${task.taskName} dueDate->${task.dueDate}")
        // The parsed date is printed as year/month/day without zero padding, so a month of 5 shows
        // as "5".
        val dueLocalDateTimeXXX = DateTimeUtils.getDateBigFromStandardStr(task.dueDate!!)!!
        var dueDate = "${dueLocalDateTimeXXX.year}/${dueLocalDateTimeXXX.monthValue}/${dueLocalDateTimeXXX.dayOfMonth}"
        // A string longer than 10 characters is taken to carry a time after the first space. That
        // space plus at most five characters are kept, so a seconds field such as " HH:mm:ss" is
        // cut to " HH:mm".
        if (task.dueDate!!.length > 10) {
            var timeStr = task.dueDate!!.substring(task.dueDate!!.indexOf(" "))
            if (timeStr.length > 6) {
                timeStr = timeStr.substring(0, 6)
            }
            dueDate += timeStr
        }

        // The base alpha is 0.2 plus the card background alpha, capped at 1.
        var alpha = 0.2f + AppWidgetUtils.getCardBackgroundAlpha(context, appWidgetId).toFloat()
        if(alpha > 1){
            alpha = 1f
        }
        // Scale the badge alpha down in steps depending on the card background alpha
        alpha *= when {
            // For example, a card alpha of 0.75 gives 0.95, which stays 0.95. A card alpha of 0.6
            // gives 0.8, which becomes 0.72. A card alpha of 0.3 gives 0.5, which drops to 0.05.
            alpha > 0.9f -> 1f
            alpha > 0.7f -> 0.9f
            else -> 0.1f
        }
        // All four colour channels are multiplied by the same alpha, so a lower alpha also darkens
        // the badge.
        Row(
            content = {
                Box(
                    modifier = GlanceModifier
                        .padding(0.dp, 0.dp)
                        .cornerRadius(5.dp)
                        .background(
                            Color((255 * alpha).toInt(), (183 * alpha).toInt(), (48 * alpha).toInt(), (255 * alpha).toInt())
                        )
                        ,
                    content = {
                        Text(text = "${dueDate}", style = TextStyle(color = fontColor))
                    }
                )
            }
        )
    }

    @Composable
    fun BuildTaskDueDateDescSimple(task: TodoTask, fontColor: ColorProvider) {
        if (StringUtils.isStringEmpty(task.dueDate)) {
            Box(
                content = {}
            )

            return
        }
        // The date is formatted the same way as in BuildTaskDueDateDesc, but the badge has no
        // background tint and a fixed 20 dp height.
        val dueLocalDateTimeXXX = DateTimeUtils.getDateBigFromStandardStr(task.dueDate!!)!!
        var dueDate = "${dueLocalDateTimeXXX.year}/${dueLocalDateTimeXXX.monthValue}/${dueLocalDateTimeXXX.dayOfMonth}"
        if (task.dueDate!!.length > 10) {
            var timeStr = task.dueDate!!.substring(task.dueDate!!.indexOf(" "))
            if (timeStr.length > 6) {
                timeStr = timeStr.substring(0, 6)
            }
            dueDate += timeStr
        }

        Box(
            modifier = GlanceModifier.height(20.dp).cornerRadius(5.dp).padding(horizontal = 0.dp),
            contentAlignment = Alignment.Center,
            content = {
                Text(
                    text = "${dueDate}",
                    style = TextStyle(color = fontColor)
                )
            }
        )
    }
}
