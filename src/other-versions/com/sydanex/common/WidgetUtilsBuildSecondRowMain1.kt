/*
 * Renders a task's second widget row inside a Glance RowScope: a 1 dp spacer, the task type name,
 * the completed and total subtask counts, the priority level and the plan description, in that
 * order.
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

internal class WidgetUtilsBuildSecondRowMain1(private val task: TodoTask) {
  @Composable
  operator fun invoke(rowScope: RowScope) = with(rowScope) {
    Spacer(modifier = GlanceModifier.width(1.dp))
    WidgetUtils.BuildTaskTypeNameSimple(TodoTaskBiz.getTaskTypeLangName(LocalContext.current, task)
    )
    WidgetUtils.BuildTaskTargetSubTaskDescSimple(LocalContext.current, task.subTaskCompleteNum.toString(),
      task.subTaskTotalNum.toString(), defaultValue = "")
    // taskPriorityLevel must be non-null, because the !! throws during composition and the row is
    // not drawn.
    WidgetUtils.BuildPriorityLevelNameSimple(LocalContext.current, task.taskPriorityLevel!!)
    WidgetUtils.BuildTaskTargetPlanDescSimple(LocalContext.current, task)
  }
}
