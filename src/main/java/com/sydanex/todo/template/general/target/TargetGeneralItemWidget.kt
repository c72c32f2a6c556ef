/*
 * Draws one target-task row in an app widget, choosing its layout from the widget's template
 * setting. The public composable logs the task and forwards to a private builder. The builder
 * looks up the template for widgetId through the Glance LocalContext. It then calls the standard
 * or simple row composable with the same data plus task.lastTaskLevel.
 */
package com.sydanex.todo.template.general.target

import androidx.compose.runtime.Composable
import androidx.glance.LocalContext
import androidx.glance.layout.Box

import com.sydanex.model.TodoTask
import com.sydanex.todo.template.simple.target.TargetSimpleItemWidget
import com.sydanex.todo.template.standard.target.TargetStandardItemWidget
import com.sydanex.utils.PrintUtils
import com.sydanex.utils.TodoUtils

@Composable
fun TargetGeneralItemWidget(
    task: TodoTask?,
    today: String?,
    accentColor: Int?,
    isTodayBottom: Boolean?,
    nextTask: TodoTask?,
    showExpand: Boolean? = true,
    widgetId: Int?,
    afterTaskArchived: (TodoTask) -> Unit
) {
    // The task!! in this log line throws on a null task, so a non-null task is required despite
    // the nullable parameter type.
    PrintUtils.printSimple(
        "target general item row build -> ${task!!.taskName} index->${task.taskIndex} level->${task.taskLevel}"
    )
    BuildMainRow(task, today, accentColor, isTodayBottom, nextTask, widgetId, showExpand, afterTaskArchived)
}


@Composable
private fun BuildMainRow(
    task: TodoTask?,
    today: String?,
    accentColor: Int?,
    isTodayBottom: Boolean?,
    nextTask: TodoTask?,
    widgetId: Int?,
    showExpand: Boolean?,
    afterTaskArchived: (TodoTask) -> Unit
) {
    val context = LocalContext.current
    val template = TodoUtils.getTaskListShowTemplate(context, widgetId)
    // Any template value other than "standard" or "simple" composes no row.
    when (template) {
        "standard" -> {
            TargetStandardItemWidget(
                task,
                today,
                accentColor,
                isTodayBottom,
                task!!.lastTaskLevel,
                nextTask,
                widgetId,
                showExpand
            )
        }

        "simple" -> {
            TargetSimpleItemWidget(
                task,
                today,
                accentColor,
                isTodayBottom,
                task!!.lastTaskLevel,
                nextTask,
                widgetId,
                showExpand
            )
        }

        else -> {

        }
    }

    Box { }
}
