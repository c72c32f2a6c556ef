/*
 * Draws a task's text column in a Glance widget, with a top gap, then the task name, then a second
 * row picked by taskType. The gap is 14dp only for plain "ready" tasks whose second row shows
 * nothing extra, so their single name line sits lower; every other task gets 8dp.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import com.sydanex.biz.TodoTaskBiz
import com.sydanex.model.TodoTask

/**
 * A class that acts as a composable ColumnScope lambda, so an instance can be passed wherever
 * column content is expected; the scope argument p1 is not used.
 */
class TaskIconNameSecondColumnContent(
    private val task: TodoTask,
    private val context: Context
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(p1: ColumnScope) {


        // Larger top space only for plain "ready" tasks that show no extra second-row info
        val spaceRange=if (task.taskType == "ready"&&task.taskPriorityLevel!! =="0"&&!((task.currentDayStepTotalAmount ?: "0").toDouble()>1.0)&&(!StringUtils.isStringNotEmpty(task.dueDate)&&!TodoTaskBiz.isReadyRepeatWeekDayOrMonthDay(task))&&!(task.todoTaskRepeat!=null&&task.todoTaskRepeat!!.repeatOneDayNum!!.toDouble()>task.todoTaskRepeat!!.step!!.toDouble()&&(task.currentDayStepTotalAmount ?: "0").toDouble()>0))14
        else 8

        Spacer(GlanceModifier.height(spaceRange.dp))

        // WidgetUtils decides whether the name is drawn plain or struck through.
        WidgetUtils.BuildTaskNameOrLineThrough(context,task)

        // Zero height, so the second row sits directly under the name.
        Spacer(GlanceModifier.height((0.dp)))
        // Any other taskType draws no second row.
        when (task.taskType) {
            "habit" -> WidgetUtils.BuildSecondRowHabit(task)
            "ready" -> WidgetUtils.BuildSecondRowReady(task)
            "progress" -> WidgetUtils.BuildSecondRowProgress(task)
            "count" -> WidgetUtils.BuildSecondRowCount(task)
            "target" -> WidgetUtils.BuildSecondRowTarget(task)
            "countdown" -> WidgetUtils.BuildSecondRowCountdown(task)
            "list" -> WidgetUtils.BuildSecondRowList(task)
            "main" -> WidgetUtils.BuildSecondRowMain(task)
        }
    }
}
