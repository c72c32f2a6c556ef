package com.sydanex.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextDecoration
import androidx.glance.text.TextStyle
import com.sydanex.model.TodoTask

object WidgetUtils {

    /** 任务当天描述 */
    @Composable
    fun BuildTaskTodayDesc(task: TodoTask) {
        val todoCount = task.todoCount!!;
        // A "focus" count type shows the literal text "11" in a Box, and any other value,
        // including null, takes the else branch.
        if (todoCount.countType == "focus") {
            Box {
                Text("11")
            }
        } else {
            // LocalContext is read here, inside composition, because the step and amount builder
            // takes the context as an argument.
            val context = LocalContext.current
            BuildTaskCurrentStepTotalAmountSimple(context, task)
        }
    }

    @Composable
    fun BuildSecondRowCountdown(task: TodoTask) {
        // All four second-row builders share this 10dp end padding, and only the inner builder
        // differs.
        Row(
            modifier = GlanceModifier.fillMaxWidth().padding(
                start = 0.dp,
                top = 0.dp,
                end = 10.dp,
                bottom = 0.dp
            )

        ) {
            BuildSecondRowCountdown1(task)
        }
    }

    @Composable
    fun BuildSecondRowTarget(task: TodoTask) {
        Row(
            modifier = GlanceModifier.fillMaxWidth().padding(
                start = 0.dp,
                top = 0.dp,
                end = 10.dp,
                bottom = 0.dp
            )

        ) {
            BuildSecondRowTarget1(task)
        }
    }

    @Composable
    fun BuildSecondRowMain(task: TodoTask) {
        Row(
            modifier = GlanceModifier.fillMaxWidth().padding(
                start = 0.dp,
                top = 0.dp,
                end = 10.dp,
                bottom = 0.dp
            )

        ) {
            BuildSecondRowMain1(task)
        }
    }

    @Composable
    fun BuildSecondRowList(task: TodoTask) {
        Row(
            modifier = GlanceModifier.fillMaxWidth().padding(
                start = 0.dp,
                top = 0.dp,
                end = 10.dp,
                bottom = 0.dp
            )

        ) {
            BuildSecondRowList1(task)
        }
    }
    /** 构建任务名称 */
    @Composable
    fun BuildTaskName(task: TodoTask) {
        // For example, taskType "count" gives 80dp of end padding, while any other value, or null,
        // gives 50dp. The comparison is case-sensitive.
        val endPadding = if (task.taskType == "progress" || task.taskType == "count") {
            80
        } else {
            50
        }.dp
        // A null taskName shows as empty text, and maxLines = 1 keeps the name on a single line.
        Text(
            text = task.taskName ?: "",
            modifier = GlanceModifier.fillMaxWidth().padding(start = 0.dp, top = 0.dp, end = endPadding, bottom = 0.dp),
            style = TextStyle(
                color = ThemeUtils.getCardTextColor(),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            ),
            maxLines = 1
        )
    }

    /** 构建任务名称 */
    @Composable
    fun BuildTaskNameLineThrough(task: TodoTask) {
        val endPadding = if (task.taskType == "progress" || task.taskType == "count") {
            80
        } else {
            50
        }.dp
        // Uses the same layout as BuildTaskName, but the text is gray from ThemeUtils.getSameColor
        // and struck through.
        Text(
            text = task.taskName ?: "",
            modifier = GlanceModifier.fillMaxWidth().padding(start = 0.dp, top = 0.dp, end = endPadding, bottom = 0.dp),
            style = TextStyle(
                color = ThemeUtils.getSameColor(Color.Gray),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                textDecoration = TextDecoration.LineThrough
            ),
            maxLines = 1
        )
    }

    /** 构建任务描述一行 */
    @Composable
    fun BuildTaskDescOneRow(task: TodoTask) {
        val endPadding = if (task.taskType == "progress" || task.taskType == "count") {
            80
        } else {
            50
        }.dp
        // The description uses smaller 11sp gray text, and a null taskDesc shows nothing.
        Text(
            text = task.taskDesc ?: "",
            modifier = GlanceModifier.fillMaxWidth().padding(start = 0.dp, top = 0.dp, end = endPadding, bottom = 0.dp),
            style = TextStyle(
                color = ThemeUtils.getSameColor(Color.Gray),
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium
            ),
            maxLines = 1
        )
    }

}
