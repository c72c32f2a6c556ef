/*
 * Renders one countdown row in a Glance widget list: it logs the task, reads the list template for
 * the index and hands the row to the standard or simple countdown widget. The task must be
 * non-null, since both the log line and the row builder dereference it.
 */
package com.sydanex.todo.template.general.countdown

import androidx.compose.runtime.Composable
import androidx.glance.LocalContext
import androidx.glance.layout.Box
import com.sydanex.model.TodoTask
import com.sydanex.todo.template.simple.countdown.CountdownSimpleItemWidget
import com.sydanex.todo.template.standard.countdown.CountdownStandardItemWidget
import com.sydanex.utils.PrintUtils
import com.sydanex.utils.TodoUtils

@Composable
fun CountdownGeneralItemWidget(
    task: TodoTask?, label: String?, count: Int?, flag: Boolean?,
    parentTask: TodoTask?, index : Int?, afterTaskArchived: (TodoTask) -> Unit
) {

    PrintUtils.printSimple(
        "countdown general item row build -> ${task!!.taskName} index->${task.taskIndex} level->${task.taskLevel}")

    BuildMainRow(task, label, count, flag, parentTask, index, afterTaskArchived)

}

@Composable
private fun BuildMainRow(
    task: TodoTask?,
    label: String?,
    count: Int?,
    isComplete: Boolean?,
    parentTask: TodoTask?,
    index: Int?,
    afterTaskArchived: (TodoTask) -> Unit
) {

    val context = LocalContext.current
    // The template string decides the layout; any value other than "standard" or "simple" matches
    // no branch, so no row content is drawn.
    val todoListTemplate = TodoUtils.getTaskListShowTemplate(context, index)

    when(todoListTemplate){
        "standard" -> CountdownStandardItemWidget(
            task!!, label, count, isComplete, task.lastTaskLevel,
            parentTask, index
        )
        "simple" -> CountdownSimpleItemWidget(
            task!!, label, count, isComplete, task.lastTaskLevel,
            parentTask, index
        )
    }

    // An empty Box is emitted after whichever branch ran, including when no branch matched.
    Box {}

}
