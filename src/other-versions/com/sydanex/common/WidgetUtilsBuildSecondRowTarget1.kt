/*
 * Renders a target task's second widget row inside a Glance RowScope: a spacer, the task type
 * name, the completed and total subtask counts, and the plan description.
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

internal class WidgetUtilsBuildSecondRowTarget1(private val task: TodoTask) {
  @Composable
  operator fun invoke(rowScope: RowScope) = with(rowScope) {
    Spacer(modifier = GlanceModifier.width(1.dp))
    WidgetUtils.BuildTaskTypeNameSimple(TodoTaskBiz.getTaskTypeLangName(LocalContext.current, task))
    // No priority is read in this row, so a null taskPriorityLevel is tolerated here.
    WidgetUtils.BuildTaskTargetSubTaskDescSimple(LocalContext.current, task.subTaskCompleteNum.toString(),
      task.subTaskTotalNum.toString(), defaultValue = "")
    WidgetUtils.BuildTaskTargetPlanDescSimple(LocalContext.current, task)
  }
}
