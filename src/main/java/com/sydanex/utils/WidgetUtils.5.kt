package com.sydanex.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.sydanex.biz.TodoTaskBiz
import com.sydanex.model.TodoTask

/**
 * Every second-row builder shares one layout: 10dp end padding at full width, then a 1dp spacer
 * and the task type name, before the card-specific parts.
 */
object WidgetUtils {

    /** Second row for countdown card */
    @Composable
    fun BuildSecondRowCountdown(task: TodoTask) {
        Row(
            modifier = GlanceModifier.padding(end = 10.dp).fillMaxWidth(),
        ) {
            Spacer(modifier = GlanceModifier.width(1.dp))
            BuildTaskTypeNameSimple(taskTypeName = TodoTaskBiz.getTaskTypeLangName(LocalContext.current, task))

            BuildCountdownDatePassDescSimple(LocalContext.current, task)
            // The date description alone takes the current theme color, and it follows the pass
            // description in the row.
            BuildCountdownDateDescSimple(LocalContext.current, task,ThemeUtils.getCurrentThemeColor(LocalContext.current))
        }
    }

    /** Second row for target card */
    @Composable
    fun BuildSecondRowTarget(task: TodoTask) {
        Row(
            modifier = GlanceModifier.padding(end = 10.dp).fillMaxWidth(),
        ) {
            Spacer(modifier = GlanceModifier.width(1.dp))
            BuildTaskTypeNameSimple(taskTypeName = TodoTaskBiz.getTaskTypeLangName(LocalContext.current, task))
            BuildTaskTargetSubTaskDescSimple(
                LocalContext.current,
                completeTaskNum = task.subTaskCompleteNum.toString(),
                totalTaskNum = task.subTaskTotalNum.toString(),
                unit = "")
            BuildTaskTargetPlanDescSimple(LocalContext.current, task)
        }
    }

    /** Second row for main card */
    @Composable
    fun BuildSecondRowMain(task: TodoTask) {
        Row(
            modifier = GlanceModifier.padding(end = 10.dp).fillMaxWidth(),
        ) {
            Spacer(modifier = GlanceModifier.width(1.dp))
            BuildTaskTypeNameSimple(taskTypeName = TodoTaskBiz.getTaskTypeLangName(LocalContext.current, task))
            // Counts are passed as text, so 3 of 5 sub-tasks arrive as "3" and "5".
            BuildTaskTargetSubTaskDescSimple(
                LocalContext.current,
                completeTaskNum = task.subTaskCompleteNum.toString(),
                totalTaskNum = task.subTaskTotalNum.toString(),
                unit = "")
            // The !! throws when taskPriorityLevel is null, so a task shown on the main card must
            // carry a priority level.
            BuildPriorityLevelNameSimple(LocalContext.current,task.taskPriorityLevel!!)
            BuildTaskTargetPlanDescSimple(LocalContext.current, task)
        }
    }

    /** Second row for list card */
    @Composable
    fun BuildSecondRowList(task: TodoTask) {
        Row(modifier = GlanceModifier.padding(end = 10.dp).fillMaxWidth(),) {
            Spacer(modifier = GlanceModifier.width(1.dp))
            BuildTaskTypeNameSimple(taskTypeName = TodoTaskBiz.getTaskTypeLangName(LocalContext.current, task))
        }
    }

    /** Build task name row */
    @Composable
    fun BuildTaskName(task: TodoTask) {
        // Progress and count tasks keep more space free at the end of the name
        val paddingEnd = if (task.taskType == "progress" || task.taskType == "count") {
            80.dp
        } else {
            50.dp
        }
        // A null task name renders as empty text, and maxLines = 1 keeps the name to one line
        // inside the reserved end padding.
        Text(
            text = task.taskName ?: "",
            modifier = GlanceModifier
                .fillMaxWidth()
                .padding(end = paddingEnd),
            style = TextStyle(
                color = ThemeUtils.getCardTextColor(),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            ),
            maxLines = 1
        )
    }

}
