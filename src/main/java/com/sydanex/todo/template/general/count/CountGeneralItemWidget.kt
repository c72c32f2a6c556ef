package com.sydanex.todo.template.general.count

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.glance.LocalContext
import androidx.glance.layout.Box
import com.sydanex.biz.TodoCountBiz
import com.sydanex.model.TodoTask
import com.sydanex.todo.template.simple.count.CountSimpleItemWidget
import com.sydanex.todo.template.standard.count.CountStandardItemWidget
import com.sydanex.utils.DateTimeUtils
import com.sydanex.utils.PrintUtils
import com.sydanex.utils.TodoUtils
import java.time.LocalDateTime

private var isAddOneRunning: Boolean = false
/**
 * The same guard for subtractOne; addRecord and startFocus only read it and write false.
 */
private var isSubtractRunning: Boolean = false

/**
 * 通用计数条目组件
 */
@Composable
fun CountGeneralItemWidget(
    taskEntity: TodoTask?,
    taskListTemplate: String?,
    taskListLevelParentMaxLevel: Int?,
    isTaskListInCurrentDay: Boolean?,
    taskListParentTask: TodoTask?,
    taskListShowLevel: Int?,
    afterTaskCompleted: (task: TodoTask) -> Unit,
    afterButtonAction: (task: TodoTask) -> Unit,
) {
    // The assertion throws a NullPointerException on a null task, so callers must supply one;
    // after it, taskEntity is smart-cast to non-null for the log line.
    taskEntity!!
    PrintUtils.printSimple("count general item row build -> ${taskEntity.taskName} index->${taskEntity.taskIndex} level->${taskEntity.taskLevel}")
    BuildMainRow(
        taskEntity,
        taskListTemplate,
        taskListLevelParentMaxLevel,
        isTaskListInCurrentDay,
        taskListParentTask,
        taskListShowLevel,
        afterTaskCompleted,
        afterButtonAction
    )
}

/**
 * 构建样式
 */
@Composable
private fun BuildMainRow(
    taskEntity: TodoTask?,
    taskListTemplate: String?,
    taskListLevelParentMaxLevel: Int?,
    isTaskListInCurrentDay: Boolean?,
    taskListParentTask: TodoTask?,
    taskListShowLevel: Int?,
    afterTaskCompleted: (task: TodoTask) -> Unit,
    afterButtonAction: (task: TodoTask) -> Unit,
) {
    // Glance's LocalContext supplies the Android Context; as a remember key, it makes the lambdas
    // below be rebuilt only when the context or the completion callback changes.
    val context = LocalContext.current
    // The result is compared with "standard" and "simple". Any other value, null included,
    // composes neither layout, and only the empty Box below is emitted.
    var taskListShowTemplate = TodoUtils.getTaskListShowTemplate(context, taskListShowLevel)
    // In each branch the task's own lastTaskLevel is passed next to the caller's
    // taskListLevelParentMaxLevel. The step lambdas also take afterTaskCompleted as a remember key
    // because they capture it. Every lambda asserts its task argument non-null, so a layout that
    // invokes one with null throws.
    if (taskListShowTemplate == "standard") {
        //取出列表上级最大层级元素
        var taskListLevelParentMaxLevel1 = taskEntity!!.lastTaskLevel
        //添加一步
        val taskAddOneStepAction = remember(context, afterTaskCompleted) {
            { task: TodoTask? ->
                addOne(
                    context,
                    task!!,
                    afterTaskCompleted
                )
            }
        }
        //减去一步
        val taskSubtractOneStepAction = remember(context, afterTaskCompleted) {
            { task: TodoTask? ->
                subtractOne(
                    context,
                    task!!,
                    afterTaskCompleted
                )
            }
        }
        //添加记录
        val taskAddRecordAction = remember(context) {
            { task: TodoTask? ->
                addRecord(
                    context,
                    task!!
                )
            }
        }
        //添加时长
        val taskAddTimeAction = remember(context) {
            { task: TodoTask? ->
                addTime(
                    context,
                    task!!
                )
            }
        }
        //发起专注
        val taskStartFocus = remember(context) {
            { task: TodoTask? ->
                startFocus(
                    context,
                    task!!
                )
            }
        }
        //标准样式
        CountStandardItemWidget(
            taskEntity,
            taskListTemplate,
            taskListLevelParentMaxLevel,
            isTaskListInCurrentDay,
            taskListLevelParentMaxLevel1,
            taskListParentTask,
            taskListShowLevel,
            afterButtonAction,
            taskAddOneStepAction,
            taskSubtractOneStepAction,
            taskAddRecordAction,
            taskAddTimeAction,
            taskStartFocus
        )
    }
    else if (taskListShowTemplate == "simple") {
        //取出列表上级最大层级元素
        var taskListLevelParentMaxLevel1 = taskEntity!!.lastTaskLevel
        //添加一步
        val taskAddOneStepAction = remember(context, afterTaskCompleted) {
            { task: TodoTask? ->
                addOne(
                    context,
                    task!!,
                    afterTaskCompleted
                )
            }
        }
        //减去一步
        val taskSubtractOneStepAction = remember(context, afterTaskCompleted) {
            { task: TodoTask? ->
                subtractOne(
                    context,
                    task!!,
                    afterTaskCompleted
                )
            }
        }
        //添加记录
        val taskAddRecordAction = remember(context) {
            { task: TodoTask? ->
                addRecord(
                    context,
                    task!!
                )
            }
        }
        //添加时长
        val taskAddTimeAction = remember(context) {
            { task: TodoTask? ->
                addTime(
                    context,
                    task!!
                )
            }
        }
        //发起专注
        val taskStartFocus = remember(context) {
            { task: TodoTask? ->
                startFocus(
                    context,
                    task!!
                )
            }
        }
        // Gets exactly the arguments the standard layout gets, in the same order; only the
        // composable differs.
        CountSimpleItemWidget(
            taskEntity,
            taskListTemplate,
            taskListLevelParentMaxLevel,
            isTaskListInCurrentDay,
            taskListLevelParentMaxLevel1,
            taskListParentTask,
            taskListShowLevel,
            afterButtonAction,
            taskAddOneStepAction,
            taskSubtractOneStepAction,
            taskAddRecordAction,
            taskAddTimeAction,
            taskStartFocus
        )
    }
    // Composed after whichever branch ran, whatever the template, with no modifier and no
    // children.
    Box(

    ) {

    }
}

/**
 * 增加一步
 */
internal fun addOne(
    context: Context,
    taskEntity: TodoTask,
    afterTaskCompleted: (task: TodoTask) -> Unit
) {
    // Logged on every call, even when the guard below skips the work.
    PrintUtils.printSimple("task count add one start")
    if (!isAddOneRunning) {
        isAddOneRunning = true
        // A null third argument and the completion callback are passed on; the returned task is
        // the only source of the values copied below.
        val taskResp =
            TodoCountBiz.addOneStep(context, taskEntity, null, afterTaskCompleted)
        //更新状态字段
        taskEntity.currentDayStepTotalAmount = taskResp.currentDayStepTotalAmount
        // Each assignment overwrites the in-memory task the row holds. For example, if
        // currentDayFinishTotalAmount was 2 and the response holds 3, the row's object now holds
        // 3.
        taskEntity.currentDayFinishTotalAmount = taskResp.currentDayFinishTotalAmount
        taskEntity.currentWeekStepTotalAmount = taskResp.currentWeekStepTotalAmount
        taskEntity.currentMonthStepTotalAmount = taskResp.currentMonthStepTotalAmount
        taskEntity.currentYearStepTotalAmount = taskResp.currentYearStepTotalAmount
        // Status, completion, archive and their dates are taken together, so the flags and dates
        // on the task match the same response.
        taskEntity.taskStatus = taskResp.taskStatus
        taskEntity.isComplete = taskResp.isComplete
        taskEntity.isArchive = taskResp.isArchive
        taskEntity.completeDate = taskResp.completeDate
        taskEntity.archiveDate = taskResp.archiveDate
        // The progress, count, habit and countdown objects are assigned straight from the
        // response.
        taskEntity.todoProgress = taskResp.todoProgress
        taskEntity.todoCount = taskResp.todoCount
        taskEntity.todoHabit = taskResp.todoHabit
        taskEntity.todoCountdown = taskResp.todoCountdown
        isAddOneRunning = false
    }
}

/**
 * 减一步
 */
internal fun subtractOne(
    context: Context,
    taskEntity: TodoTask,
    afterTaskCompleted: (task: TodoTask) -> Unit
) {
    PrintUtils.printSimple("task subtract one start")
    // Mirrors addOne but uses its own flag, so a subtract can run while an add is in progress.
    if (!isSubtractRunning) {
        isSubtractRunning = true
        // Same call shape as addOneStep: a null third argument and the completion callback.
        val taskResp = TodoCountBiz.subtractOneStep(context, taskEntity, null, afterTaskCompleted)
        //更新状态字段
        taskEntity.currentDayStepTotalAmount = taskResp.currentDayStepTotalAmount
        taskEntity.currentDayFinishTotalAmount = taskResp.currentDayFinishTotalAmount
        taskEntity.currentWeekStepTotalAmount = taskResp.currentWeekStepTotalAmount
        taskEntity.currentMonthStepTotalAmount = taskResp.currentMonthStepTotalAmount
        taskEntity.currentYearStepTotalAmount = taskResp.currentYearStepTotalAmount
        taskEntity.taskStatus = taskResp.taskStatus
        taskEntity.isComplete = taskResp.isComplete
        taskEntity.isArchive = taskResp.isArchive
        taskEntity.completeDate = taskResp.completeDate
        taskEntity.archiveDate = taskResp.archiveDate
        taskEntity.todoProgress = taskResp.todoProgress
        taskEntity.todoCount = taskResp.todoCount
        taskEntity.todoHabit = taskResp.todoHabit
        taskEntity.todoCountdown = taskResp.todoCountdown
        // As in addOne, cleared only after the copy-back completes normally.
        isSubtractRunning = false
    }
}

/**
 * 添加记录
 */
private fun addRecord(
    context: Context,
    taskEntity: TodoTask
) {
    // Apart from this log line, the call leaves the task and both flags unchanged.
    PrintUtils.printSimple("task add record start")
    if (!isSubtractRunning) {
        isSubtractRunning = false
    }
}

/**
 * 添加时长
 */
internal fun addTime(
    context: Context,
    taskEntity: TodoTask
) {
    PrintUtils.printSimple("task count add time start")
    // Shares isAddOneRunning with addOne, so adding time is skipped while a step is being added,
    // and the other way round.
    if (!isAddOneRunning) {
        isAddOneRunning = true
        val timeNow = LocalDateTime.now()
        val timeStart = DateTimeUtils.getDateHourMinute(timeNow)
        // Unlike the step calls, no completion callback is passed here, so afterTaskCompleted is
        // not handed to this call.
        val taskResp =
            TodoCountBiz.addTime(context, taskEntity, timeStart)
        //更新状态字段
        taskEntity.currentDayStepTotalAmount = taskResp.currentDayStepTotalAmount
        taskEntity.currentDayFinishTotalAmount = taskResp.currentDayFinishTotalAmount
        taskEntity.currentWeekStepTotalAmount = taskResp.currentWeekStepTotalAmount
        taskEntity.currentMonthStepTotalAmount = taskResp.currentMonthStepTotalAmount
        taskEntity.currentYearStepTotalAmount = taskResp.currentYearStepTotalAmount
        taskEntity.taskStatus = taskResp.taskStatus
        taskEntity.isComplete = taskResp.isComplete
        taskEntity.isArchive = taskResp.isArchive
        taskEntity.completeDate = taskResp.completeDate
        taskEntity.archiveDate = taskResp.archiveDate
        taskEntity.todoProgress = taskResp.todoProgress
        taskEntity.todoCount = taskResp.todoCount
        taskEntity.todoHabit = taskResp.todoHabit
        taskEntity.todoCountdown = taskResp.todoCountdown
        // Released on the same terms as in addOne.
        isAddOneRunning = false
    }
}

/**
 * 发起专注
 */
private fun startFocus(
    context: Context,
    taskEntity: TodoTask
) {
    // As with addRecord, only this log line has an effect; the task and the flags are left
    // unchanged.
    PrintUtils.printSimple("task start focus")
    if (!isSubtractRunning) {
        isSubtractRunning = false
    }
}
