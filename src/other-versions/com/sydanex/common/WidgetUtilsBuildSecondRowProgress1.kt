/*
 * Renders a progress task's second widget row inside a Glance RowScope. After the spacer, type,
 * priority and due-day text, it shows the completed amount against the total with its unit, then
 * today's step total.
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

internal class WidgetUtilsBuildSecondRowProgress1(private val task: TodoTask) {
  @Composable
  operator fun invoke(rowScope: RowScope) = with(rowScope) {
    Spacer(modifier = GlanceModifier.width(1.dp))
    WidgetUtils.BuildTaskTypeNameSimple(TodoTaskBiz.getTaskTypeLangName(LocalContext.current, task)
    )
    WidgetUtils.BuildPriorityLevelNameSimple(LocalContext.current, task.taskPriorityLevel!!)
    WidgetUtils.BuildTaskDueDateDayDescSimple(LocalContext.current, task)
    // If today's finished total is the string "0", the overall currentAmount is shown instead. For
    // example, "0" with currentAmount "12" shows 12, while "3" shows 3. A null value is not "0",
    // so it reaches the !! and throws.
    val checkCompleteAmount = if(task.currentDayFinishTotalAmount == "0"){
      task.todoProgress!!.currentAmount!!
    } else {
       task.currentDayFinishTotalAmount!!
    }
    WidgetUtils.BuildTaskTotalAmountDescSimple(
      completeNum = checkCompleteAmount,
      totalNum = task.todoProgress!!.totalAmount!!,
      unit = task.todoProgress!!.unit!!)
    // A missing step total falls back to an empty description, not a crash.
    WidgetUtils.BuildTaskCurrentDayStepTotalAmountSimple(LocalContext.current,
      currentDayStepTotalAmountDesc = task.currentDayStepTotalAmount ?: "",
      unit = task.todoProgress!!.unit!!)
  }
}
