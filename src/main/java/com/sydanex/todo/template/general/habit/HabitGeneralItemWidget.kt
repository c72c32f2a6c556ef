package com.sydanex.todo.template.general.habit

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.glance.LocalContext
import androidx.glance.layout.Box
import com.sydanex.biz.TodoHabitBiz
import com.sydanex.model.TodoTask
import com.sydanex.todo.template.simple.habit.HabitSimpleItemWidget
import com.sydanex.todo.template.standard.habit.HabitStandardItemWidget
import com.sydanex.utils.PrintUtils
import com.sydanex.utils.TodoUtils

@Composable
fun HabitGeneralItemWidget(
    task: TodoTask?, label: String?, count: Int?, flag: Boolean?,
    parentTask: TodoTask?, index : Int?, afterButtonAction: (TodoTask) -> Unit
) {

    PrintUtils.printSimple(
        "habit general item row build -> ${task!!.taskName} index->${task.taskIndex} level->${task.taskLevel}")

    BuildMainRow(task, label, count, flag, parentTask, index, afterButtonAction)

}

@Composable
private fun BuildMainRow(
    task: TodoTask?,
    label: String?,
    count: Int?,
    isAchieve: Boolean?,
    parentTask: TodoTask?,
    index: Int?,
    afterButtonAction: (TodoTask) -> Unit
) {

    val context = LocalContext.current
    val todoListTemplate = TodoUtils.getTaskListShowTemplate(context, index)

    // The add-one lambda captures the composition's Context; it!! requires the child widget to
    // pass a non-null task.
    when(todoListTemplate){
        "standard" -> HabitStandardItemWidget(
            task!!, label, count, isAchieve, task.lastTaskLevel,
            parentTask, index, afterButtonAction, { addOne(context, it!!) }
        )
        "simple" -> HabitSimpleItemWidget(
            task!!, label, count, isAchieve, task.lastTaskLevel,
            parentTask, index, afterButtonAction, { addOne(context, it!!) }
        )
    }

    Box {}

}

/**
 * This file-level flag is shared by every row. It is set before the business call and cleared
 * after it, so a call made while another is in progress is skipped.
 */
private var isAddOneRunning = false

internal fun addOne(context: Context, task: TodoTask) {

    PrintUtils.printSimple("task habit add one start")

    if (!isAddOneRunning) {
        isAddOneRunning = true

        val currentDealMax = task.currentDayStepTotalAmount?:"0"

        val clickTaskStep = currentDealMax.toDouble()

        // The null third argument goes straight to addOneStep, and the non-null assertion throws
        // if no result comes back.
        val result = TodoHabitBiz.addOneStep(context, task, null)!!

        // The fields are written into the caller's task instance, so anything holding that
        // reference sees the new totals, status and dates without reloading.
        task.apply {
            currentDayStepTotalAmount = result.currentDayStepTotalAmount
            currentDayFinishTotalAmount = result.currentDayFinishTotalAmount
            taskStatus = result.taskStatus
            isComplete = result.isComplete
            isArchive = result.isArchive
            completeDate = result.completeDate
            archiveDate = result.archiveDate
            todoProgress = result.todoProgress
            todoCount = result.todoCount
            todoHabit = result.todoHabit
            todoCountdown = result.todoCountdown
        }

        isAddOneRunning = false

    }

}
