package com.sydanex.todo.template.general.progress

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.glance.LocalContext
import androidx.glance.layout.Box
import com.sydanex.biz.TodoProgressBiz
import com.sydanex.model.TodoTask
import com.sydanex.todo.template.simple.progress.ProgressSimpleItemWidget
import com.sydanex.todo.template.standard.progress.ProgressStandardItemWidget
import com.sydanex.utils.PrintUtils
import com.sydanex.utils.TodoUtils

/**
 * Re-entry guard for addOne. It is set before the biz step and cleared after the callbacks, and it
 * is shared by all tasks and widgets, not kept per task.
 */
private var isAddOneRunning = false
/**
 * Separate guard for subtractOne, so an add and a subtract do not block each other.
 */
private var isSubtractRunning = false

@SuppressLint("RestrictedApi")
@Composable
fun ProgressGeneralItemWidget(
    task: TodoTask?,
    label: String?,
    number: Int?,
    isOpen: Boolean?,
    numberLabel: TodoTask?,
    appWidgetId: Int?,
    afterTaskArchived: (TodoTask) -> Unit,
    afterTaskCompleted: (TodoTask) -> Unit,
    afterButtonAction: (TodoTask) -> Unit,
    playAnimation: () -> Unit,
    showRecordCommentTip: (TodoTask) -> Unit,
    showRecordComment: (TodoTask) -> Unit
) {
    // task!! throws on a null task, so callers must pass a non-null task even though the parameter
    // is nullable.
    PrintUtils.printSimple("progress general item row build -> ${task!!.taskName} index->${task.taskIndex} level->${task.taskLevel}")

    BuildMainRow(
        task,
        label,
        number,
        isOpen,
        numberLabel,
        appWidgetId,
        afterTaskArchived,
        afterTaskCompleted,
        afterButtonAction,
        playAnimation,
        showRecordCommentTip,
        showRecordComment
    )
}

@SuppressLint("RestrictedApi")
@Composable
private fun BuildMainRow(
    task: TodoTask?,
    label: String?,
    number: Int?,
    isOpen: Boolean?,
    numberLabel: TodoTask?,
    appWidgetId: Int?,
    afterTaskArchived: (TodoTask) -> Unit,
    afterTaskCompleted: (TodoTask) -> Unit,
    afterButtonAction: (TodoTask) -> Unit,
    playAnimation: () -> Unit,
    showRecordCommentTip: (TodoTask) -> Unit,
    showRecordComment: (TodoTask) -> Unit
) {

    // The template is looked up per appWidgetId, so two widgets can show the same task with
    // different layouts.
    val taskListShowTemplate =
        TodoUtils.getTaskListShowTemplate(LocalContext.current, appWidgetId)
    PrintUtils.printSimple("progress general item row build -> $taskListShowTemplate appWidgetId->${appWidgetId}")

    val context = LocalContext.current
    // Only "standard" and "simple" draw a row; any other template value draws nothing for this
    // task.
    when {
        "standard" == taskListShowTemplate -> {
            // The last two lambdas are the increment and decrement handlers. Their parameter
            // shadows the outer task, so the step applies to whichever task the child widget
            // passes back.
            ProgressStandardItemWidget(
                task!!,
                label,
                number,
                isOpen,
                task!!.lastTaskLevel,
                numberLabel,
                appWidgetId,
                afterButtonAction,
                playAnimation,
                { task -> addOne(context, task!!, afterTaskCompleted, afterTaskArchived, showRecordCommentTip, showRecordComment) },
                { task -> subtractOne(context, task!!, afterTaskCompleted, afterTaskArchived, showRecordCommentTip, showRecordComment)}
            )
        }
        "simple" == taskListShowTemplate -> {
            ProgressSimpleItemWidget(
                task!!,
                label,
                number,
                isOpen,
                task!!.lastTaskLevel,
                numberLabel,
                appWidgetId,
                afterButtonAction,
                playAnimation,
                { task -> addOne(context, task!!, afterTaskCompleted, afterTaskArchived, showRecordCommentTip, showRecordComment) },
                { task -> subtractOne(context, task!!, afterTaskCompleted, afterTaskArchived, showRecordCommentTip, showRecordComment)}
            )
        }
        else -> {}
    }
    Box {}

}


/**
 * Returns at once while an earlier addOne is still running. afterTaskCompleted goes into the biz
 * step, so that step decides whether completion is reported.
 */
internal fun addOne(context: Context, task: TodoTask, afterTaskCompleted: (TodoTask) -> Unit, afterTaskArchived: (TodoTask) -> Unit, showRecordCommentTip: (TodoTask) -> Unit, showRecordComment: (TodoTask) -> Unit) {
    PrintUtils.printSimple("task progress add one start")
    if (isAddOneRunning) return
    isAddOneRunning = true
    val template = TodoProgressBiz.addOneStep(context, task, null, afterTaskCompleted)
    // Fields are copied onto the caller's object so later reads of this same task see the new
    // amounts, status, dates and type-specific data.
    task.currentDayStepTotalAmount = template.currentDayStepTotalAmount
    task.currentDayFinishTotalAmount = template.currentDayFinishTotalAmount
    task.taskStatus = template.taskStatus
    task.isComplete = template.isComplete
    task.isArchive = template.isArchive
    task.completeDate = template.completeDate
    task.archiveDate = template.archiveDate
    task.todoProgress = template.todoProgress
    task.todoCount = template.todoCount
    task.todoHabit = template.todoHabit
    task.todoCountdown = template.todoCountdown
    task.todoTaskRepeat = template.todoTaskRepeat
    // Fires only when isArchive is exactly 1; null or 0 skips it. It receives the returned object,
    // not the updated task.
    if (template.isArchive != null && template.isArchive == 1) {
        afterTaskArchived(template)
    }
    // 显示记录注释
    if (task.taskCommentShowType == "pop") {
        // "pop" shows a tip and "modal" shows the full comment view; any other type shows neither.
        // This check runs even when the step just archived the task.
        showRecordCommentTip(task)
    }
    if (task.taskCommentShowType == "modal") {
        showRecordComment(task)
    }
    // Cleared only after the callbacks return, so a second tap made from inside a callback is
    // dropped.
    isAddOneRunning = false
}

/**
 * Mirrors addOne, using subtractOneStep and its own guard flag.
 */
internal fun subtractOne(context: Context, task: TodoTask, afterTaskCompleted: (TodoTask) -> Unit, afterTaskArchived: (TodoTask) -> Unit, showRecordCommentTip: (TodoTask) -> Unit, showRecordComment: (TodoTask) -> Unit) {
    PrintUtils.printSimple("task progress subtract one start")
    if (isSubtractRunning) return
    isSubtractRunning = true
    val template = TodoProgressBiz.subtractOneStep(context, task, null, afterTaskCompleted)
    task.currentDayStepTotalAmount = template.currentDayStepTotalAmount
    task.currentDayFinishTotalAmount = template.currentDayFinishTotalAmount
    task.taskStatus = template.taskStatus
    task.isComplete = template.isComplete
    task.isArchive = template.isArchive
    task.completeDate = template.completeDate
    task.archiveDate = template.archiveDate
    task.todoProgress = template.todoProgress
    task.todoCount = template.todoCount
    task.todoHabit = template.todoHabit
    task.todoCountdown = template.todoCountdown
    task.todoTaskRepeat = template.todoTaskRepeat
    if (template.isArchive != null && template.isArchive == 1) {
        // Same archive rule as in addOne: only isArchive == 1 triggers it.
        afterTaskArchived(template)
    }
    // 显示记录注释
    if (task.taskCommentShowType == "pop") {
        showRecordCommentTip(task)
    }
    if (task.taskCommentShowType == "modal") {
        showRecordComment(task)
    }
    // Released last, matching addOne, so a subtract triggered during the comment callbacks is
    // ignored.
    isSubtractRunning = false
}
