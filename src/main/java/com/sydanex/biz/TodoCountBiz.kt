package com.sydanex.biz

import android.content.Context
import com.sydanex.db.TodoCountDbDao
import com.sydanex.model.TodoCount
import com.sydanex.model.TodoTask
import com.sydanex.utils.DateTimeUtils
import com.sydanex.utils.NumberUtils
import com.sydanex.utils.PrintUtils
import com.sydanex.utils.StringUtils
import com.sydanex.utils.TodoUtils
import java.math.BigDecimal
import java.time.LocalDateTime

/**
 * 任务数量业务辅助
 */
object TodoCountBiz {

    /**
     * 更新任务的数量内容
     */
    fun updateCountTable(
        context: Context,
        count: TodoCount
    ) {
        TodoCountDbDao.update(context, count)
    }

    /**
     * 从数据库中获取任务的数量内容
     */
    fun getCount(context: Context, countId: String) : TodoCount? {
        return TodoCountDbDao.getTodoCount(context, countId)
    }

    fun getCountByTaskId(context: Context, taskId: String) : TodoCount? {
        return TodoCountDbDao.getTodoCountByTaskId(context, taskId)
    }

    //获取当前的专注时间
    fun getFocusTotalHourString(task: TodoTask): String {
        return DateTimeUtils.getHourStringFromMilliSeconds(task.totalFocusTimeLength ?: 0)
    }

    //获取任务的专注总小时数
    fun getFocusTotalHour(task: TodoTask): Double {
        return getFocusTotalHourString(task).toDouble()
    }

    /**
     * 工具类，检查任务是否有目标数量
     */
    fun isHaveTargetAmount(targetAmount: String?) : Boolean {
        // Returns false for empty, non-numeric, zero or -1 input. Kotlin == calls
        // BigDecimal.equals, which compares scale too, so "0" is rejected but "0.0" returns true.
        if (StringUtils.isStringEmpty(targetAmount)) return false
        if (!NumberUtils.isNumber(targetAmount)) return false
        val targetInt = BigDecimal(targetAmount!!)
        if (targetInt == BigDecimal.ZERO || targetInt == BigDecimal("-1")) return false
        return true
    }

    /**
     * 工具类，检查任务是否有总数量
     */
    fun isHaveTotalAmount(totalAmount: String?) : Boolean {
        // Same rules as isHaveTargetAmount: empty, non-numeric, "0" and "-1" give false.
        if (StringUtils.isStringEmpty(totalAmount)) return false
        if (!NumberUtils.isNumber(totalAmount)) return false
        val totalInt = BigDecimal(totalAmount!!)
        if (totalInt == BigDecimal.ZERO || totalInt == BigDecimal("-1")) return false
        return true
    }

    /**
     * 工具类，检查任务是否有起始数量
     */
    fun isHaveStartAmount(startAmount: String?) : Boolean {
        // Same rules again, applied to the start amount.
        if (StringUtils.isStringEmpty(startAmount)) return false
        if (!NumberUtils.isNumber(startAmount)) return false
        val targetInt = BigDecimal(startAmount!!)
        if (targetInt == BigDecimal.ZERO || targetInt == BigDecimal("-1")) return false
        return true
    }

    /**
     * 增加一步
     */
    fun addOneStep(context: Context, task: TodoTask, step: BigDecimal?, afterTaskCompleted: (task: TodoTask) -> Unit
    ) : TodoTask {
        var stepBig = step
        val taskCount = getCount(context, task.todoCount!!.countId!!)
        if (taskCount == null) {
            PrintUtils.printSimple("数据库执行异常，直接返回")
            return task
        }
        val originCurrentAmount = BigDecimal(taskCount.currentAmount!!)
        val originTotalAmount = BigDecimal(taskCount.totalAmount!!)

        // 检查是否有超过目标数量
        if (taskCount.countType == "decrease" && originTotalAmount > BigDecimal(0)) {
            // A decrease count that is already at or above a positive total is left untouched, and
            // no cache entry or log is changed.
            if (originCurrentAmount >= originTotalAmount) {
                PrintUtils.printTaskDayLog("task is over total amount, no more add "+step)
                return task
            }
        }

        //先把缓存删掉，这样通过getTask获取的任务都是新的
        TodoTaskBiz.deleteTaskFromCache(task.taskId!!)

        // 计算当前数量
        if (step == null) {
            // A null step means the count row's stored step is used.
            stepBig = BigDecimal(taskCount.step!!)
        }
        var currentAmount = originCurrentAmount + stepBig!!
        var actualStepBig: BigDecimal = stepBig

        // 检查是否有超过目标数量
        if (taskCount.countType == "decrease" && originTotalAmount > BigDecimal(0)) {
            // Clamps to the total and shrinks the logged step to match: current 8, total 10, step
            // 5 gives 13, over 3, actual step 2, current 10.
            if (currentAmount > originTotalAmount) {
                var overAmount = currentAmount - originTotalAmount
                actualStepBig = stepBig - overAmount
                currentAmount = originTotalAmount
            }
        }

        taskCount.currentAmount = currentAmount.toString()

        // 更新数量表
        updateCountTable(context, taskCount)

        // 检查任务是否成功完成
        if (task.todoCount!!.countType == "increase" && originTotalAmount > BigDecimal(0)) {
            // Completes only on the crossing into the total, such as 9 to 10 with total 10, so a
            // task already at 10 is not completed again.
            if (originCurrentAmount < originTotalAmount && currentAmount >= originTotalAmount) {
                TodoTaskBiz.completeTask(context, task, LocalDateTime.now())
                afterTaskCompleted(task)
            }
        }

        // 检查已完成任务是否需要取消完成
        if (task.todoCount!!.countType == "decrease" && task.isComplete == 1) {
            // A completed decrease task that rises above zero is reopened.
            if (currentAmount > BigDecimal(0)) {
                TodoTaskBiz.unCompleteTask(context, task)
            }
        }

        // 插入操作记录
        TodoOperateLogBiz.insertOperateLogToDb(context, task.taskId!!, "task",
            "operate", taskCount.unit!!, actualStepBig.toString())
        // Both logs record actualStepBig, the step after clamping, not the requested step.
        TodoTaskDayLogBiz.insertOrUpdateTaskDayLogToDb(context, task, "add", actualStepBig, TodoUtils.getCurrentOrAdjustDate())

        // Rereads the task after the cache deletion, and throws if it no longer exists.
        return TodoTaskBiz.getTask(context, task.taskId!!)!!
    }

    /**
     * 减少一步
     */
    fun subtractOneStep(context: Context, task: TodoTask, step: BigDecimal?, afterTaskCompleted: (task: TodoTask) -> Unit
    ) : TodoTask {
        val oprStep: BigDecimal
        val taskCount = getCount(context, task.todoCount!!.countId!!)
        if (taskCount == null) {
            PrintUtils.printSimple("数据库执行异常，直接返回")
            return task
        }
        val originCurrentAmount = BigDecimal(taskCount.currentAmount!!)
        val originTotalAmount = BigDecimal(taskCount.totalAmount!!)

        //先把缓存删掉，这样通过getTask获取的任务都是新的
        TodoTaskBiz.deleteTaskFromCache(task.taskId!!)

        // 计算当前数量
        if (step == null) {
            oprStep = BigDecimal(taskCount.step!!)
        }else{
            oprStep = step
        }
        // Nothing clamps the result here, so the amount can go below zero.
        val currentAmount = originCurrentAmount - oprStep

        taskCount.currentAmount = currentAmount.toString()

        // 更新数量表
        updateCountTable(context, taskCount)

        // 检查任务是否成功完成
        if (task.todoCount!!.countType == "decrease") {
            // Completes only on crossing from above zero to zero or below, for example 1 minus 1
            // gives 0.
            if (originCurrentAmount > BigDecimal.ZERO && currentAmount <= BigDecimal(0)) {
                TodoTaskBiz.completeTask(context, task, LocalDateTime.now())
                afterTaskCompleted(task)
            }
        }

        // 检查已完成任务是否需要取消完成
        if (task.todoCount!!.countType == "increase" && task.isComplete == 1) {
            // A completed increase task that falls below its total is reopened.
            if (currentAmount < originTotalAmount) {
                TodoTaskBiz.unCompleteTask(context, task)
            }
        }

        // 插入操作记录
        TodoOperateLogBiz.insertOperateLogToDb(context, task.taskId!!, "task",
            "operate", taskCount.unit!!, (-oprStep).toString())
        // The operate log stores the negated step, while the day log gets the positive step tagged
        // "subtract".
        TodoTaskDayLogBiz.insertOrUpdateTaskDayLogToDb(context, task, "subtract", oprStep, TodoUtils.getCurrentOrAdjustDate())

        return TodoTaskBiz.getTask(context, task.taskId!!)!!
    }

    /**
     * Does nothing except print a message, and returns the same task.
     */
    fun addRecord(context: Context, task: TodoTask, amount: BigDecimal): TodoTask {
        PrintUtils.printSimple("安卓小组件，无法执行 addRecord")
        return task
    }

    fun addTime(context: Context, task: TodoTask, time: String) : TodoTask {
        val taskCount = getCount(context, task.todoCount!!.countId!!)
        if (taskCount == null) {
            PrintUtils.printSimple("数据库执行异常，直接返回")
            return task
        }
        // "1:30" becomes "1.30". The result replaces the current amount rather than being added to
        // it.
        val targetTime = time.replace(":", ".")
        //先把缓存删掉，这样通过getTask获取的任务都是新的
        TodoTaskBiz.deleteTaskFromCache(task.taskId!!)

        taskCount.currentAmount = targetTime

        // 更新数量表
        updateCountTable(context, taskCount)

        // 插入操作记录
        TodoOperateLogBiz.insertOperateLogToDb(context, task.taskId!!, "task",
            "operate", taskCount.unit!!, targetTime)
        // BigDecimal throws if the converted text is not numeric, for example "1:30:00" becomes
        // "1.30.00". The count row has already been saved before this point.
        TodoTaskDayLogBiz.insertOrUpdateTaskDayLogToDb(context, task, "add", BigDecimal(targetTime), TodoUtils.getCurrentOrAdjustDate())

        return TodoTaskBiz.getTask(context, task.taskId!!)!!
    }
}
