package com.sydanex.biz

import android.content.Context
import com.sydanex.db.TodoProgressDbDao
import com.sydanex.model.TodoProgress
import com.sydanex.model.TodoTask
import com.sydanex.utils.PrintUtils
import com.sydanex.utils.TodoUtils
import java.math.BigDecimal
import java.time.LocalDateTime

object TodoProgressBiz {

    fun updateProgressTable(context: Context, progress: TodoProgress) {
        TodoProgressDbDao.update(context, progress)
    }

    fun getProgress(context: Context, progressId: String): TodoProgress? {
        return TodoProgressDbDao.getTodoProgress(context, progressId)
    }

    // 返回null表示当前task不存在进度
    fun getProgressByTaskId(context: Context, taskId: String): TodoProgress? {
        val progress = TodoProgressDbDao.getTodoProgressByTaskId(context, taskId) ?: return null
        progress.totalAmount = TodoUtils.makeAmountGood(progress.totalAmount!!)
        progress.step = TodoUtils.makeAmountGood(progress.step!!)
        return progress
    }


    fun addOneStep(
        context: Context, task: TodoTask, step: BigDecimal?,
        afterTaskCompleted: (task: TodoTask) -> Unit
    ): TodoTask {
        val progressId = task.todoProgress!!.progressId!!
        val progress = getProgress(context, progressId)
        if (progress == null) {
            PrintUtils.printSimple("数据库执行异常，直接返回")
            return task
        }

        val currentAmount = BigDecimal(progress.currentAmount!!)
        val totalAmount = BigDecimal(progress.totalAmount!!)

        var isCanOver = false
        // Only isCanOver == 1 lets the amount pass totalAmount. A null or any other value keeps
        // the cap.
        if (task.todoProgress!!.isCanOver != null && task.todoProgress!!.isCanOver == 1) {
            isCanOver = true
        }
        // A capped task already at or past its total returns unchanged, with no cache drop and no
        // logs.
        if (!isCanOver && currentAmount >= totalAmount) {
            PrintUtils.printInfo("task is over total amount, no more add $step")
            return task
        }
        TodoTaskBiz.deleteTaskFromCache(task.taskId!!)

        // A null step falls back to the progress row's default step.
        var innerStep = step ?: BigDecimal(progress.step!!)

        var newAmount = currentAmount + innerStep

        // For example, current 8, total 10 and step 5 give a newAmount of 13. It is capped to 10
        // and innerStep becomes 2, and that clamped step is what both logs record.
        if (!isCanOver && newAmount > totalAmount) {
            // 超出totalAmount的量
            val canAdd = newAmount - totalAmount
            // newAmount最大是totalAmount
            newAmount = totalAmount
            // 实际加了多少
            innerStep -= canAdd
        }
        progress.currentAmount = newAmount.toString()
        updateProgressTable(context, progress)


        // Completion fires only on the crossing, from below total to at or above it, so further
        // adds past total with isCanOver set do not complete again. afterTaskCompleted runs after
        // completeTask and before any archiving.
        if (task.todoProgress!!.progressType == "increase" && currentAmount < totalAmount && newAmount >= totalAmount) {
            // 正向进度加步骤，且原本未完成，当前完成了
            TodoTaskBiz.completeTask(context, task, LocalDateTime.now())
            afterTaskCompleted.invoke(task)
            if (task.isAutoArchive != null && task.isAutoArchive == 1) {
                TodoTaskBiz.archiveTask(context, task)
            }
        }

        // For a decrease-type task, adding always moves away from zero, so a completed task is
        // reopened.
        if (task.todoProgress!!.progressType == "decrease") {
            // 反向进度加步骤，需要让任务从已完成变为未完成
            if (task.isComplete != null && task.isComplete!! == 1) {
                TodoTaskBiz.unCompleteTask(context, task)
            }
        }

        // unit must be non-null here.
        TodoOperateLogBiz.insertOperateLogToDb(
            context,
            task.taskId!!,
            "task",
            "operate",
            progress.unit!!, innerStep.toString()
        )

        TodoTaskDayLogBiz.insertOrUpdateTaskDayLogToDb(
            context, task, "add",
            innerStep, TodoUtils.getCurrentOrAdjustDate()
        )

        // The returned task is reloaded, so callers should use it instead of the argument.
        return TodoTaskBiz.getTask(context, task.taskId!!)
    }

    fun subtractOneStep(
        context: Context, task: TodoTask, step: BigDecimal?,
        afterTaskCompleted: (task: TodoTask) -> Unit
    ): TodoTask {
        val progressId = task.todoProgress!!.progressId!!
        val progress = getProgress(context, progressId)
        if (progress == null) {
            PrintUtils.printSimple("数据库执行异常，直接返回")
            return task
        }

        val currentAmount = BigDecimal(progress.currentAmount!!)
        val totalAmount = BigDecimal(progress.totalAmount!!)

        // startAmount only decides whether any subtraction is allowed at all.
        val minAmount = BigDecimal(progress.startAmount!!)

        if (currentAmount.compareTo(minAmount) <= 0) {
            PrintUtils.printInfo("task is min, no more subtract $step")
            return task
        }
        TodoTaskBiz.deleteTaskFromCache(task.taskId!!)

        var innerStep = step ?: BigDecimal(progress.step!!)

        var newAmount = currentAmount - innerStep

        // The clamp is at zero rather than at startAmount. For example, current 3 and step 5 give
        // -2, so newAmount becomes 0 and innerStep becomes 3.
        if (newAmount.compareTo(BigDecimal(0)) < 0) {
            // 超出可减的量
            val canSubtract = BigDecimal(0) - newAmount
            newAmount = BigDecimal(0)
            // 实际加(减)了多少
            innerStep -= canSubtract
        }
        progress.currentAmount = newAmount.toString()
        updateProgressTable(context, progress)


        // Only the new amount is checked here. The early return above already requires the old
        // amount to be above startAmount.
        if (task.todoProgress!!.progressType == "decrease" && newAmount <= BigDecimal(
                0
            )
        ) {
            // 反向进度减步骤，减到达0了，表示完成了
            TodoTaskBiz.completeTask(context, task, LocalDateTime.now())
            afterTaskCompleted.invoke(task)
            if (task.isAutoArchive != null && task.isAutoArchive == 1) {
                TodoTaskBiz.archiveTask(context, task)
            }
        }

        // Reopening happens only when the task was complete and the new amount falls below
        // totalAmount.
        if (task.todoProgress!!.progressType == "increase") {
            // 正向进度减步骤，且原本是完成的，而且减少之后小于totalAmount，需要让任务从已完成变为未完成
            if (task.isComplete != null && task.isComplete!! == 1) {
                if (newAmount < totalAmount) {
                    TodoTaskBiz.unCompleteTask(context, task)
                }
            }
        }


        // The operate log stores the applied step negated, while the day log gets the positive
        // step together with the subtract action.
        TodoOperateLogBiz.insertOperateLogToDb(
            context,
            task.taskId!!,
            "task",
            "operate",
            progress.unit!!, innerStep.negate().toString()
        )

        TodoTaskDayLogBiz.insertOrUpdateTaskDayLogToDb(
            context, task,
            "subtract", innerStep, TodoUtils.getCurrentOrAdjustDate()
        )


        return TodoTaskBiz.getTask(context, task.taskId!!)
    }

}
