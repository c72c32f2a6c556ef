package com.sydanex.common

import android.content.Context
import com.sydanex.biz.TodoProgressBiz
import com.sydanex.model.TodoTask

object TodoOperate {

    /**
     * 任务 添加一次
     */
    fun progressTaskAddOne(context: Context, task: TodoTask) {
        PrintUtils.printSimple("task progress add one start")

        // The third argument is passed as null. The returned item's fields are written into task
        // below, so references the caller already holds see the new state.
        val resultTaskItem = TodoProgressBiz.addOneStep(context, task, null)
        task.currentDayStepTotalAmount = resultTaskItem.currentDayStepTotalAmount
        task.currentDayFinishTotalAmount = resultTaskItem.currentDayFinishTotalAmount
        task.taskStatus = resultTaskItem.taskStatus
        task.isComplete = resultTaskItem.isComplete
        task.isArchive = resultTaskItem.isArchive
        task.completeDate = resultTaskItem.completeDate
        task.archiveDate = resultTaskItem.archiveDate
        task.todoProgress = resultTaskItem.todoProgress
        task.todoCount = resultTaskItem.todoCount
        task.todoHabit = resultTaskItem.todoHabit
        task.todoCountdown = resultTaskItem.todoCountdown
        resultTaskItem.isArchive?.toInt()
    }

}
