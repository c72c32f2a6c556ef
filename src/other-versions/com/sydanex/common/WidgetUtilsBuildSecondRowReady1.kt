/*
 * Renders a task's second widget row inside a Glance RowScope. It shows the type, priority, due
 * date, ready-days text, total times and today's completion count, in that order.
 */
package com.sydanex.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import com.sydanex.biz.TodoTaskBiz
import com.sydanex.model.TodoTask

internal class WidgetUtilsBuildSecondRowReady1(private val task: TodoTask) {
  @Composable
  operator fun invoke(rowScope: RowScope) = with(rowScope) {
    Spacer(modifier = GlanceModifier.width(1.dp))
    WidgetUtils.BuildTaskTypeNameSimple(TodoTaskBiz.getTaskTypeLangName(LocalContext.current, task))
    // Throws during composition if taskPriorityLevel is null.
    WidgetUtils.BuildPriorityLevelNameSimple(LocalContext.current, task.taskPriorityLevel!!)
    // The due-date text is coloured with the current theme colour, read through the composition's
    // context.
    WidgetUtils.BuildTaskDueDateDescSimple(task, ThemeUtils.getCurrentThemeColor(LocalContext.current))
    WidgetUtils.BuildTaskReadyDaysDescSimple(LocalContext.current, task, 0.0)
    WidgetUtils.BuildTotalTimesDesc(task)
    WidgetUtils.BuildTodayCompleteNum(task)
  }
}
