/*
 * Renders one not-yet-completed task row in a Glance widget and handles that row's check action.
 * The row uses the standard or simple layout, depending on the template configured for the row's
 * level. The check action completes a one-off task, auto-archiving it when that is enabled. For a
 * repeating task, it adds one step and copies the updated fields back onto the passed task. Each
 * action has its own file-level flag that stops a second call from starting while one is running.
 */
package com.sydanex.todo.template.general.ready

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.glance.LocalContext
import androidx.glance.layout.Box
import com.sydanex.biz.TodoTaskBiz
import com.sydanex.biz.TodoTaskRepeatBiz
import com.sydanex.model.TodoTask
import com.sydanex.todo.template.simple.ready.ReadySimpleItemWidget
import com.sydanex.todo.template.standard.ready.ReadyStandardItemWidget
import com.sydanex.utils.DateTimeUtils
import com.sydanex.utils.PrintUtils
import com.sydanex.utils.TodoUtils
import java.math.BigDecimal

/**
 * Blocks re-entry into completeReady: it is set at the start and cleared at the end of each call.
 */
private var isRunning: Boolean = false
/**
 * The same re-entry guard as isRunning, but for addOne.
 */
private var isAddOneRunning: Boolean = false

@SuppressLint("RestrictedApi")
@Composable
fun ReadyGeneralItemWidget(
    task: TodoTask?,
    prefixName: String?,
    taskCount: Int?,
    bottomLine: Boolean?,
    parentTask: TodoTask?,
    level: Int?,
    afterButtonAction: (TodoTask) -> Unit
) {
    // The task!! assertion throws when task is null, so every caller must pass a non-null task.
    PrintUtils.printSimple(
        "ready general item row build -> ${task!!.taskName} index->" +
                "${task.taskIndex} level->${task.taskLevel}"
    )
    
    BuildMainRow(task, prefixName, taskCount, bottomLine, parentTask, level, afterButtonAction)
}

@SuppressLint("RestrictedApi")
@Composable
private fun BuildMainRow(
    task: TodoTask?,
    prefixName: String?,
    taskCount: Int?,
    bottomLine: Boolean?,
    parentTask: TodoTask?,
    level: Int?,
    afterButtonAction: (TodoTask) -> Unit
) {
    // The template name is chosen per level, and any value other than "standard" or "simple"
    // renders no row.
    val taskShow = TodoUtils.getTaskListShowTemplate(LocalContext.current, level)
    
    
    val context = LocalContext.current
    
    if (taskShow == "standard") {
        ReadyStandardItemWidget(
            task, prefixName, taskCount, bottomLine, task!!.lastTaskLevel, parentTask, level,
            afterButtonAction
        ) {
                // The row hands back the tapped task, which is routed to checkButton with the
                // context captured in this composition.
                task ->
            checkButton(context, task!!)
        }
    } else if (taskShow == "simple") {
        ReadySimpleItemWidget(
            task, prefixName, taskCount, bottomLine, task!!.lastTaskLevel, parentTask, level,
            afterButtonAction
        ) {
                task ->
            checkButton(context, task!!)
        }
    } else {
    }
    
    
    Box() {
        
    }
    
    
}

fun checkButton(context: Context, task: TodoTask) {
    // Only isRepeat == 1 counts as repeating; null, 0 or any other value is completed as a one-off
    // task.
    if (task.isRepeat == null || task.isRepeat != 1) {
        completeReady(context, task)
    } else {
        addOne(context, task)
    }
}

/**
 * 标记任务完成
 */
private fun completeReady(context: Context, task: TodoTask) {
    PrintUtils.printSimple("task ready start complete")
    
    // 防止连点
    if (isRunning) return
    // 开启
    isRunning = true
    
    //调用数据库写入
    val todoTask = task
    // Records whether the task was already complete before the flag is overwritten. Auto-archive
    // then runs only on a real transition: isComplete 0 or null with isAutoArchive 1 archives the
    // task, while isComplete already 1 does not.
    val tmpComplete = todoTask.isComplete != null && todoTask.isComplete == 1
    //写入完成时间
    TodoTaskBiz.completeTask(context, todoTask, TodoUtils.getCurrentOrAdjustDateFull())
    todoTask.isComplete = 1
    // The in-memory copy gets the same completion moment as the stored one, formatted by
    // getDateStandardStr.
    todoTask.completeDate =
        DateTimeUtils.getDateStandardStr(
            TodoUtils.getCurrentOrAdjustDateFull()
        )
    // 完成 auto归档
    if (!tmpComplete && todoTask.isComplete != null && todoTask.isComplete == 1
        && todoTask.isAutoArchive != null && todoTask.isAutoArchive == 1
    ) {
        TodoTaskBiz.archiveTask(context, todoTask)
    }

    // 结束
    isRunning = false
}

private fun addOne(context: Context, task: TodoTask) {
    PrintUtils.printSimple("task ready add one start")
    // 防止连点
    if (isAddOneRunning) return
    // 开启
    isAddOneRunning = true
    
    var currentDayStepTotalAmountStr =
        task.currentDayStepTotalAmount ?: "0"
    
    var currentDayFinishTotalAmount = BigDecimal(currentDayStepTotalAmountStr)
    
    // addOneStep returns the updated task, and its fields are copied onto the passed instance so
    // the caller sees the new step totals, status, completion, archive and repeat data.
    var todoTask = TodoTaskRepeatBiz.addOneStep(context, task, null)
    
    task.currentDayStepTotalAmount = todoTask.currentDayStepTotalAmount
    task.currentDayFinishTotalAmount = todoTask.currentDayFinishTotalAmount
    
    task.taskStatus = todoTask.taskStatus
    
    task.isComplete = todoTask.isComplete
    task.isArchive = todoTask.isArchive
    
    task.completeDate = todoTask.completeDate
    task.archiveDate = todoTask.archiveDate
    
    task.todoProgress = todoTask.todoProgress
    task.todoCount = todoTask.todoCount
    
    task.todoHabit = todoTask.todoHabit
    task.todoCountdown = todoTask.todoCountdown
    
    task.todoTaskRepeat = todoTask.todoTaskRepeat
    
    // 结束
    isAddOneRunning = false
}
