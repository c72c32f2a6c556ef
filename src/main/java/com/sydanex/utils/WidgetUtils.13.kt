package com.sydanex.utils

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.appwidget.cornerRadius
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.sydanex.biz.TodoTaskBiz
import com.sydanex.model.TodoTask
import com.sydanex.todo.R

object WidgetUtils {
    /** 展示任务的简短统计（已完成天数/总天数） **/
    @Composable
    fun BuildTaskDueDateDayDescSimple(context: Context, task: TodoTask) {
        // A null or empty dueDate renders an empty Box and returns, so nothing is shown.
        if ((task.dueDate ?: "") == "") {
            Box {}
            return
        }
        val passedDays: Int
        val totalDays: Int
        // Repeating tasks take their counts from the repeat record. A null completed count or
        // total counts as 0, and totalDay must hold a numeric string or toInt throws.
        if (task.isRepeat == 1 && task.todoTaskRepeat != null) {
            passedDays = task.todoTaskRepeat!!.totalCompletedDays ?: 0
            totalDays = (task.todoTaskRepeat!!.totalDay ?: "0").toInt()
        } else {
            passedDays = TodoTaskBiz.getTaskPassedDays(task)
            totalDays = TodoTaskBiz.getTaskTotalDays(task)
        }

        Box(
            modifier = GlanceModifier
                .height(20.dp)
                .cornerRadius(5.dp)
                .padding(horizontal = 0.dp),
            contentAlignment = Alignment.Center,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                BuildSplitDot()
                Text(
                    text = "${passedDays}/${totalDays}${context.getString(R.string .taskDays)}",
                    modifier = GlanceModifier,
                    style = TextStyle(
                        color = ThemeUtils.getLightCardTextColor(),
                        fontSize = 10.sp
                    ),
                )
            }

        }
    }

    /**
     * @param context Context
     * @param appWidgetId Int
     * @param task TodoTask
     * @param fontColor ColorProvider
     *
     * 展示dueDate描述
     **/
    @Composable
    fun BuildTaskDueDateDesc(context: Context, appWidgetId: Int, task: TodoTask, fontColor: ColorProvider) {

        if (StringUtils.isStringEmpty(task.dueDate)) {
            Box {}
            return
        }
        PrintUtils.printSimple("ready task ${task.taskName} dueDate->${task.dueDate}")

        // A non-empty dueDate must parse as a standard date string, because a null parse result
        // throws here.
        val date = DateTimeUtils.getDateBigFromStandardStr(task.dueDate!!)!!
        val groupName: String = run {
            var res = "${date.year}/${date.monthValue}/${date.dayOfMonth}"
            // When both start and end times are set, the year is dropped to keep the tag short,
            // for example "3/5 09:00-10:00". A start time alone keeps the year, and an end time
            // without a start time is ignored.
            if (task.dayStartTime != "" && task.dayEndTime !="") {
                res = "${date.monthValue}/${date.dayOfMonth}"
                res += (" ${task.dayStartTime}-${task.dayEndTime}")
            } else if (task.dayStartTime != "" && task.dayEndTime == "") {
                res += (" ${task.dayStartTime}")
            }
            res
        }
        // The tag is drawn 0.2 more opaque than the card background and capped at 1, so alpha
        // stays in the range 0 to 1.
        var alpha = AppWidgetUtils.getCardBackgroundAlpha(context, appWidgetId) + 0.2f
        if (alpha > 1) {
            alpha = (1).toFloat()
        }
        // The boosted alpha is banded: above 0.9 it stays, above 0.7 it is scaled by 0.9, and
        // anything lower drops to a tenth. For example, a card alpha of 0.6 becomes 0.8 and then
        // 0.72, while 0.3 becomes 0.5 and then 0.05.
        alpha *= if (alpha > (0.9.toFloat())) {
            1.toFloat()
        } else {
            if (alpha > (0.7.toFloat())) {
                0.9.toFloat()
            } else {
                0.1.toFloat()
            }
        }

        Row() {
            Box(
                modifier = AppWidgetUtils.getTagGlanceModifier(
                    height = 23.dp,
                    color = ThemeUtils.getMenuBackgroundColor().getColor(LocalContext.current),
                    alpha = alpha,
                    cornerRadius = 5,
                    paddingHorizontal = 10.dp
                ),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = groupName,
                    modifier = GlanceModifier,
                    style = TextStyle(
                        color = fontColor,
                        fontSize = 12.sp
                    ),
                    maxLines = 1,
                )
            }
            // Keeps a 7dp gap before whatever follows the tag in the caller's row.
            Spacer(modifier = GlanceModifier.width(7.dp))
        }
    }

    /**
     * @param task TodoTask
     * @param fontColor ColorProvider
     * 展示dueDate描述
     **/
    @Composable
    fun BuildTaskDueDateDescSimple(task: TodoTask, fontColor: ColorProvider) {

        if (StringUtils.isStringEmpty(task.dueDate)) {
            Box {}
            return
        }
        // This formats the date the same way as BuildTaskDueDateDesc.
        val date = DateTimeUtils.getDateBigFromStandardStr(task.dueDate!!)!!
        val groupName: String = run {
            var res = "${date.year}/${date.monthValue}/${date.dayOfMonth}"
            if (task.dayStartTime != "" && task.dayEndTime !="") {
                res = "${date.monthValue}/${date.dayOfMonth}"
                res += (" ${task.dayStartTime}-${task.dayEndTime}")
            } else if (task.dayStartTime != "" && task.dayEndTime == "") {
                res += (" ${task.dayStartTime}")
            }
            res
        }
        Box(
            modifier = GlanceModifier
                .height(20.dp)
                .cornerRadius(5.dp)
                .padding(horizontal = 0.dp),
            contentAlignment = Alignment.Center,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                BuildSplitDot()
                Text(
                    text = groupName,
                    modifier = GlanceModifier,
                    style = TextStyle(
                        color = fontColor,
                        fontSize = 11.sp
                    ),
                    maxLines = 1,
                )
            }

        }
    }
}
