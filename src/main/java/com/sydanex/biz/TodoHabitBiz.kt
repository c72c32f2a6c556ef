package com.sydanex.biz

import android.content.Context
import com.sydanex.db.TodoHabitDbDao
import com.sydanex.model.TodoHabit
import com.sydanex.model.TodoTask
import com.sydanex.model.TodoTaskDayLog
import com.sydanex.model.TodoTaskRepeat
import com.sydanex.utils.DateTimeUtils
import com.sydanex.utils.PrintUtils
import com.sydanex.utils.TodoUtils
import java.math.BigDecimal
import java.time.LocalDateTime

object TodoHabitBiz {
    fun updateHabitTable(context: Context, habit: TodoHabit) {
        TodoHabitDbDao.update(context, habit)
    }

    fun getHabit(context: Context, habitId: String): TodoHabit? {
        return TodoHabitDbDao.getTodoHabit(context, habitId)
    }

    fun getHabitByTaskId(context: Context, taskId: String): TodoHabit? {
        return TodoHabitDbDao.getTodoHabitByTaskId(context, taskId)
    }

    /**
     * Only the "everyWeekFix" repeat type is filtered by weekday; every other repeat type shows
     * today, and a task with no repeat data never shows.
     */
    fun isTodayHaveHabitSimple(task: TodoTask): Boolean {
        if (task.todoTaskRepeat == null) {
            PrintUtils.printInfo(task.taskName + " 该习惯可能数据异常(simple)，不显示在今天")
            return false
        }
        //每周固定模式可以用，其他模式只要创建了也需要显示
        val todoTaskRepeat: TodoTaskRepeat = task.todoTaskRepeat!!
        if ("everyWeekFix" == todoTaskRepeat.repeatType) {
            val currentOrAdjustDate: LocalDateTime = TodoUtils.getCurrentOrAdjustDate()
            val dateWeekNum = DateTimeUtils.getDateWeekNum(currentOrAdjustDate)
            val todoTaskRepeat1: TodoTaskRepeat = task.todoTaskRepeat!!
            // Weekdays are stored as comma-terminated entries, so week number 3 matches "1,3,5,"
            // through "3,"; repeatWeekDays is asserted non-null here.
            if (!todoTaskRepeat1.repeatWeekDays!!
                    .contains("$dateWeekNum,")
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Returns the task unchanged when the habit row is missing or a "one" habit already has enough
     * completed days; otherwise returns a freshly loaded task.
     */
    fun addOneStep(context: Context, task: TodoTask, step: BigDecimal?): TodoTask? {
        //如果step为空就默认加习惯的一步
        val todoHabit: TodoHabit = task.todoHabit!!
        val habitId: String = todoHabit.habitId!!
        val habit: TodoHabit? = getHabit(context, habitId)
        if (habit == null) {
            PrintUtils.printSimple("数据库执行异常，直接返回")
            return task
        }
        var newStep: BigDecimal?
        newStep = if (step == null) {
            BigDecimal(habit.step!!)
        } else {
            step
        }
        //如果是one习惯，并且今日已经足够多了，那么不打这个卡
        val totalCompleteDays: Int = TodoTaskDayLogBiz.getTotalCompleteDays(context, task)
        // The goal is compared as a double against the completed-day count, e.g. habitTotalDay 21
        // and 21 completed days blocks any further step.
        val parseDouble: Double = habit.habitTotalDay!!.toDouble()
        //本来没到达完成，打卡到达了完成，要记录
        if ("one" == task.todoHabit!!.habitType) {
            if (totalCompleteDays >= parseDouble) {
                PrintUtils.printInfo("habit task is completed, no more add $step")
                return task
            }
        }
        // The cache entry is dropped before the log writes, and the task is re-read through
        // getTask at the end.
        TodoTaskBiz.deleteTaskFromCache(task.taskId!!)
        PrintUtils.printInfo("habit add step amount:$newStep")
        //这里不负责打连接事件
        TodoOperateLogBiz.insertOperateLogToDb(
            context,
            task.taskId!!,
            "task",
            "operate",
            habit.unit!!,
            newStep.toString()
        )
        // The amount goes to the day returned by getCurrentOrAdjustDate, which is the same date
        // used for the weekday check.
        TodoTaskDayLogBiz.insertOrUpdateTaskDayLogToDb(
            context,
            task,
            "add",
            newStep,
            TodoUtils.getCurrentOrAdjustDate()
        )

        //做完该判断是不是达成目标了，该任务完成了
        if ("one" == task.todoHabit!!
                .habitType && TodoTaskDayLogBiz.getTotalCompleteDays(context, task) >= parseDouble
        ) {
            // The completed days are counted again after the write, e.g. 20 of 21 before this step
            // and 21 after, so the task is completed now.
            PrintUtils.printInfo("准备完成习惯任务->" + task.taskName)
            TodoTaskBiz.completeTask(context, task, LocalDateTime.now())
            // Archiving happens only when isAutoArchive is exactly 1; null or any other value
            // leaves the task unarchived.
            if (task.isAutoArchive != null && task.isAutoArchive == 1) {
                TodoTaskBiz.archiveTask(context, task)
            }
        }

        //所有工作做完了，刷新下任务
        return TodoTaskBiz.getTask(context, task.taskId!!)
    }

    /**
     * 如果当前累计都是0，那么就不允许再减了
     */
    fun subtractOneStep(context: Context, task: TodoTask, step: BigDecimal?): TodoTask? {
        val habit: TodoHabit? = getHabit(context, task.todoHabit!!.habitId!!)
        if (habit == null) {
            PrintUtils.printSimple("数据库执行异常，直接返回")
            return task
        }
        //如果step为空就默认减习惯的一步
        var newStep: BigDecimal?
        newStep = if (step == null) {
            BigDecimal(habit.step!!)
        } else {
            step
        }
        val currentOrAdjustDate: LocalDateTime = TodoUtils.getCurrentOrAdjustDate()
        // With no day log for today the total stays 0, so the guard below returns the task without
        // subtracting.
        var lastTotalAmount: BigDecimal = BigDecimal(0)
        val taskDayLog: TodoTaskDayLog? = TodoTaskDayLogBiz.getTaskDayLogByDate(
            context, task,
            currentOrAdjustDate
        )
        if (taskDayLog != null) {
            lastTotalAmount = BigDecimal(taskDayLog.dayStepTotalAmount!!)
        }
        //但凡只要没有完全归零之前都可以减，归零之后就不往下减了
        if (lastTotalAmount.compareTo(BigDecimal(0)) <= 0) {
            PrintUtils.printInfo("habit task is minimal amount in day, no more subtract $step")
            return task
        }
        TodoTaskBiz.deleteTaskFromCache(task.taskId!!)
        val newTotalAmount: BigDecimal = lastTotalAmount.subtract(newStep)
        // The step is clamped so the day total stops at 0: a total of 3 with a step of 5 gives -2,
        // subNum 2, and newStep 3.
        if (newTotalAmount.compareTo(BigDecimal(0)) < 0) {
            //说明当次step已经超过了剩余的了，所以减不了这么多
            val subNum: BigDecimal = newTotalAmount.negate()
            newStep = newStep.subtract(subNum)
        }
        // The operate log stores the clamped step negated, e.g. "-3", while the day log receives
        // the positive amount with the "subtract" operation.
        PrintUtils.printInfo("habit subtract step amount:$newStep")
        //这里不负责打连接事件
        TodoOperateLogBiz.insertOperateLogToDb(
            context,
            task.taskId!!,
            "task",
            "operate",
            habit.unit!!,
            newStep!!.negate().toString()
        )
        TodoTaskDayLogBiz.insertOrUpdateTaskDayLogToDb(
            context,
            task,
            "subtract",
            newStep,
            TodoUtils.getCurrentOrAdjustDate()
        )

        //如果之前完成了，就需要取消完成
        if ("one" == task.todoHabit!!.habitType
            && task.isComplete != null && task.isComplete == 1
        ) {
            // Any subtraction from a completed "one" habit uncompletes it, even if the remaining
            // total might still meet the goal.
            TodoTaskBiz.unCompleteTask(context, task)
        }
        return TodoTaskBiz.getTask(context, task.taskId!!)
    }
}
