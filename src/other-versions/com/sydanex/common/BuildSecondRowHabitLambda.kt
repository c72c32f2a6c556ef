package com.sydanex.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.layout.Box
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import com.sydanex.biz.TodoHabitBiz
import com.sydanex.biz.TodoTaskBiz
import com.sydanex.model.TodoTask

@Composable
private fun BuildSecondRowHabitLambda(task: TodoTask) {
    Spacer(modifier = GlanceModifier.width(1.dp))
    WidgetUtils.BuildTaskTypeNameSimple(
        TodoTaskBiz.getTaskTypeLangName(
            LocalContext.current,
            task
        )
    )
    // The same task theme color is computed twice and passed for both color arguments.
    WidgetUtils.BuildTaskHabitDescSimple(
        LocalContext.current,
        task,
        ThemeUtils.getTaskThemeColor(LocalContext.current, task),
        ThemeUtils.getTaskThemeColor(LocalContext.current, task)
    )
    if (TodoHabitBiz.isTodayHaveHabit(task)) {
        WidgetUtils.BuildTodayTaskTotalAmountDescSimple(
            LocalContext.current,
            task.currentDayStepTotalAmount ?: "0",
            task.todoHabit!!.dayTotalAmount!!, task.todoHabit!!.unit!!
        )
    } else {
        // With no habit today, an empty Box is emitted in place of the amount line.
        Box {

        }
    }
}
