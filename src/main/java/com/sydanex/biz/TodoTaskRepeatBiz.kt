package com.sydanex.biz

import android.content.Context
import com.sydanex.db.TodoTaskRepeatDbDao
import com.sydanex.model.TodoTask
import com.sydanex.model.TodoTaskRepeat
import com.sydanex.utils.DateTimeUtils
import com.sydanex.utils.PrintUtils
import com.sydanex.utils.TodoUtils
import java.math.BigDecimal
import java.time.LocalDateTime

object TodoTaskRepeatBiz {
    fun updateTaskRepeatTable(context: Context, taskRepeat: TodoTaskRepeat) {
        TodoTaskRepeatDbDao.update(context, taskRepeat)
    }

    fun getTaskRepeat(context: Context, taskRepeatId: String): TodoTaskRepeat? {
        return TodoTaskRepeatDbDao.getTodoTaskRepeat(context, taskRepeatId)
    }

    fun getTaskRepeatByTaskId(context: Context, taskId: String): TodoTaskRepeat? {
        return TodoTaskRepeatDbDao.getTodoTaskRepeatByTaskId(context, taskId)
    }

    fun isTodayHaveTask(context: Context, task: TodoTask): Boolean {
        if (task.isRepeat == 0) {
            return false
        }

        val currentOrAdjustDate = TodoUtils.getCurrentOrAdjustDate()

        // 判断任务的重复周期，如果包含就是今天，返回true，否则返回false
        when (task.todoTaskRepeat!!.repeatType!!) {
            "everyDay" -> { // 每天
                return true
            }

            "everyWeekWorkDay" -> { // 每周的工作日
                if (DateTimeUtils.isWorkDay(currentOrAdjustDate)) {
                    return true
                }
            }

            "everyWeekBreakDay" -> { // 每周的休息日
                if (DateTimeUtils.isWeekendDay(currentOrAdjustDate)) {
                    return true
                }
            }

            "everyMonthFix" -> { // 每月几号
                val repeatDayNum = task.todoTaskRepeat!!.repeatMonthDays!!
                // Wrapping the stored list and today's number in commas makes contains match whole
                // entries only: "1,15" becomes ",1,15,", so day 5 (",5,") misses while day 15
                // (",15,") hits.
                val repeatDayList = "," + repeatDayNum + ","
                val day = "," + DateTimeUtils.getDateDay(currentOrAdjustDate).toInt().toString() + ","
                if(repeatDayList.contains(day)) {
                    return true
                }
            }

            "everyWeekFix" -> { // 每周周几
                val repeatWeekDayNum = task.todoTaskRepeat!!.repeatWeekDays!!
                val repeatDayList = "," + repeatWeekDayNum + ","
                // Same whole-entry match on the weekday number, so repeatWeekDays must use the
                // numbering that DateTimeUtils.getWeekDay returns.
                val day = "," + DateTimeUtils.getWeekDay(currentOrAdjustDate).toString() + ","
                if(repeatDayList.contains(day)) {
                    return true
                }
            }

            "custom" -> { // 自定义
                val repeatType = task.todoTaskRepeat!!.repeatFixType!!
                val repeatNumText = task.todoTaskRepeat!!.repeatFixNum!!
                val repeatCustomType = task.todoTaskRepeat!!.repeatCustomType!!
                // repeatFixNum must be integer text, or toInt throws NumberFormatException.
                val repeatNum: Int = repeatNumText.toInt()

                when (repeatType) {
                    "day" -> { // 天数
                        // Only an interval of one day is recognised; no start date is read, so any
                        // other day interval returns false.
                        if(repeatNum == 1) { // 每1天
                            return true
                        }
                    }

                    "week" -> { // 周数
                        // Week and month custom rules match only when repeatCustomType is "fix";
                        // any other custom type returns false.
                        if(repeatCustomType == "fix") { // 周几
                            val repeatWeekDayNum = task.todoTaskRepeat!!.repeatWeekDays!!
                            val repeatDayList = "," + repeatWeekDayNum + ","
                            val day = "," + DateTimeUtils.getWeekDay(currentOrAdjustDate).toString() + ","
                            if(repeatDayList.contains(day)) {
                                return true
                            }
                        }
                    }

                    "month" -> { // 月数
                        if(repeatCustomType == "fix") { // 每月几号
                            val repeatDayNum = task.todoTaskRepeat!!.repeatMonthDays!!
                            val repeatDayList = "," + repeatDayNum + ","
                            val day = "," + DateTimeUtils.getDateDay(currentOrAdjustDate).toInt().toString() + ","
                            if(repeatDayList.contains(day)) {
                                return true
                            }
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * 增加一步，一般步进值step里面会有指定
     */
    fun addOneStep(context: Context, task: TodoTask, step: BigDecimal?): TodoTask {
        // Without repeat settings the task is returned unchanged and nothing is written.
        if(task.todoTaskRepeat == null) {
            PrintUtils.printSimple("数据库执行异常，直接返回")
            return task
        }

        var stepNum = step
        // A null step falls back to the configured step text, and non-numeric text makes the
        // BigDecimal constructor throw.
        if(stepNum == null) {
            stepNum = BigDecimal(task.todoTaskRepeat!!.step!!)
        }

        PrintUtils.printInfo("repeat task add step amount:$stepNum")

        val stepAmount = stepNum

        // 取出数据库中的值
        val completeTimes = TodoTaskDayLogBiz.getTotalCompleteDays(context, task)

        // Both totals share the factor repeatOneDayNum: totalDay 30 and repeatOneDayNum 2 give a
        // target of 60, and 30 completed days also give 60, so no step is added. The comparison is
        // in effect completed days against totalDay.
        val totalAmount = BigDecimal(task.todoTaskRepeat!!.totalDay!!).multiply(BigDecimal(task.todoTaskRepeat!!.repeatOneDayNum!!))
        val dbAmount = BigDecimal(completeTimes).multiply(BigDecimal(task.todoTaskRepeat!!.repeatOneDayNum!!))

        // 如果循环天数一致，说明已经完成，不加步
        if(task.dueDate!= "" && dbAmount.compareTo(totalAmount) >= 0) {
            PrintUtils.printInfo("repeat task is day times completed, no more add $step")
            return task
        }

        // 如果没有完成，则继续加入相应个数
        TodoTaskBiz.deleteTaskFromCache(task.taskId!!) // 单步进，直接取最新任务，需要清理缓存
        PrintUtils.printInfo("task repeat add step amount:$stepAmount")

        // 准备插入任务操作历史表
        TodoOperateLogBiz.insertOperateLogToDb(
            context, task.taskId!!, "task", "operate",
            task.todoTaskRepeat!!.unit!!, stepAmount.toString())

        // 保存到 day_log 日志
        TodoTaskDayLogBiz.insertOrUpdateTaskDayLogToDb(
                context, task, "add", stepAmount, TodoUtils.getCurrentOrAdjustDate()
            )

        // 任务完成后的生命周期
        if(task.dueDate!= "") { // 截止日期型
            // Completed days are read again after the day-log write, so the step just recorded can
            // reach the target and trigger completion.
            val totalAmount2 = BigDecimal(TodoTaskDayLogBiz.getTotalCompleteDays(context, task)).multiply(BigDecimal(task.todoTaskRepeat!!.repeatOneDayNum!!))
            if(totalAmount2.compareTo(totalAmount) >= 0) {
                PrintUtils.printInfo("准备完成循环任务->" + task.taskName)
                TodoTaskBiz.completeTask(context, task, LocalDateTime.now())

                // Archiving happens only for a completed task whose isAutoArchive is 1.
                if (task.isAutoArchive==1) {
                    TodoTaskBiz.archiveTask(context, task)
                }
            }
        }

        // Returns the reloaded task, not the argument, whose fields may be out of date after these
        // writes.
        return TodoTaskBiz.getTask(context, task.taskId!!)
    }
}
