/*
 * Lays out the second row for a count-type task: a type label, the total and today descriptions,
 * then today's focus time, after a 1 dp spacer.
 */
package com.sydanex.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import com.sydanex.biz.TodoTaskBiz
import com.sydanex.model.TodoTask

@Composable
private fun BuildSecondRowCountLambda(task: TodoTask) {
    Spacer(modifier = GlanceModifier.width(1.dp))
    WidgetUtils.BuildTaskTypeNameSimple(
        TodoTaskBiz.getTaskTypeLangName(
            LocalContext.current,
            task
        )
    )
    WidgetUtils.BuildTaskTotalDesc(task)
    WidgetUtils.BuildTaskTodayDesc(task)
    // A null todayTotalFocusTimeLength is shown as 0 instead of being skipped.
    WidgetUtils.BuildTaskCurrentDayFocusTimeSimple(
        task.todayTotalFocusTimeLength ?: 0
    )
}
