package com.sydanex.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.padding
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.width
import com.sydanex.biz.TodoHabitBiz
import com.sydanex.biz.TodoTaskBiz
import com.sydanex.model.TodoTask

object WidgetUtils {
    /**
     * Priority level must be non-null or this throws. A null step total counts as "0", and 0 is
     * not above 1. With a repeat whose repeatOneDayNum exceeds its step, the step total must also
     * be non-null.
     */
    @Composable
    fun BuildSecondRowReady(task: TodoTask) {
        // A plain ready task with no amount, due date, repeat days or multi-step progress shows nothing
        if (task.taskPriorityLevel!! == "0" && !((task.currentDayStepTotalAmount ?: "0").toDouble() > 1)
            && !StringUtils.isStringNotEmpty(task.dueDate)
            && !TodoTaskBiz.isReadyRepeatWeekDayOrMonthDay(task)
            && !(task.todoTaskRepeat != null
                    && task.todoTaskRepeat!!.repeatOneDayNum!!.toDouble() > task.todoTaskRepeat!!.step!!.toDouble()
                    && task.currentDayStepTotalAmount!!.toDouble() > 0)
        ) {
            // Renders nothing, so the row takes no space for plain tasks.
            Box {}
        } else {
            Row(
                modifier = GlanceModifier.padding(end = 10.dp)
                    .fillMaxWidth()
                ,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Spacer(modifier = GlanceModifier.width(1.dp))
                BuildTaskTypeNameSimple(
                    TodoTaskBiz.getTaskTypeLangName(LocalContext.current, task)
                )
                BuildPriorityLevelNameSimple(LocalContext.current, task.taskPriorityLevel!!)

                BuildTaskDueDateDescSimple(task, ThemeUtils.getCurrentThemeColor(LocalContext.current))
                BuildTaskReadyDaysDescSimple(LocalContext.current, task, 0.0)

                BuildTotalTimesDesc(task)
                BuildTodayCompleteNum(task)
            }
        }
    }

    /**
     * Unlike the ready row, the habit row always renders its type name and habit description.
     */
    @Composable
    fun BuildSecondRowHabit(task: TodoTask) {
        Row(
            modifier = GlanceModifier.padding(end = 10.dp)
                .fillMaxWidth()
            ,
        ) {
            Spacer(modifier = GlanceModifier.width(1.dp))
            BuildTaskTypeNameSimple(
                TodoTaskBiz.getTaskTypeLangName(LocalContext.current, task)
            )

            BuildTaskHabitDescSimple(
                LocalContext.current, task,
                ThemeUtils.getTaskThemeColor(LocalContext.current, task),
                ThemeUtils.getTaskThemeColor(LocalContext.current, task)
            )
            if (TodoHabitBiz.isTodayHaveHabitSimple(task)) {
                BuildTodayTaskTotalAmountDescSimple(
                    LocalContext.current,
                    task.currentDayStepTotalAmount ?: "0",
                    task.todoHabit!!.dayTotalAmount!!,
                    task.todoHabit!!.unit!!
                )
            } else {
                Box {}
            }
        }
    }

    @Composable
    fun BuildSecondRowCount(task: TodoTask) {
        Row(
            modifier = GlanceModifier.padding(end = 10.dp)
                .fillMaxWidth()
            ,
        ) {
            Spacer(modifier = GlanceModifier.width(1.dp))
            BuildTaskTypeNameSimple(
                TodoTaskBiz.getTaskTypeLangName(LocalContext.current, task)
            )
            BuildTaskTotalDesc(task)
            BuildTaskTodayDesc(task)
            // A null focus time shows as 0.
            BuildTaskCurrentDayFocusTimeSimple(task.todayTotalFocusTimeLength ?: 0)
        }
    }
}
