package com.sydanex.biz

import android.content.Context
import com.sydanex.db.TodoTaskDayLogDbDao
import com.sydanex.model.TodoTask
import com.sydanex.model.TodoTaskDayLog
import com.sydanex.utils.DateTimeUtils
import com.sydanex.utils.TodoUtils
import java.math.BigDecimal
import java.time.LocalDateTime

object TodoTaskDayLogBiz {

    /*
    插入或更新某天的TodoTaskDayLog
     */
    fun insertOrUpdateTaskDayLogToDb(
        context: Context,
        task: TodoTask,
        operateType: String,
        step: BigDecimal,
        time: LocalDateTime? = null,
        todayStatus: String? = "0",
        haveTaskInt: Int? = 1,
    ): String {
        // A fresh id is made on every call and returned even when an existing row is updated, so
        // it names a stored row only on the insert path.
        var id = TodoUtils.generateId()

        var dateYear = ""
        var dateMonth = ""
        var dateDay = ""

        // A null time means the current date; otherwise the year, month and day strings come from
        // the given time and are written with an inserted row.
        if (time == null) {
            dateYear = DateTimeUtils.getCurrentDateYear()
            dateMonth = DateTimeUtils.getCurrentDateMonth()
            dateDay = DateTimeUtils.getCurrentDateDay()
        } else {
            dateYear = DateTimeUtils.getDateYear(time)
            dateMonth = DateTimeUtils.getDateMonth(time)
            dateDay = DateTimeUtils.getDateDay(time)
        }

        // Both lookups use the same date as the strings above: time, or now when time is null. The
        // "before" log supplies the finish amount carried into this day.
        val taskDayLogByDate = getTaskDayLogByDate(context, task, time ?: LocalDateTime.now())
        val taskDayLogBeforeDate = getTaskDayLogBeforeDate(context, task, time ?: LocalDateTime.now())

        // Throws NullPointerException before any database write if the task has no id.
        val taskId = task.taskId!!

        // A null haveTaskInt falls back to 1; only the ready branch replaces this value.
        var haveTask: Int = haveTaskInt ?: 1
        // 根据任务类型和操作类型计算出当日和总共的前进详细
        var currentDayStepAmount = "0"
        var currentDayFinishAmount = "0"
        // Stays "0" when there is no earlier log or its dayFinishTotalAmount is null.
        var currentDayFinishBefore = "0"
        // 当日目标，其他类型默认为 -1
        var currentDayTargetAmount = "-1"

        if (taskDayLogBeforeDate != null) {
            currentDayFinishBefore = taskDayLogBeforeDate.dayFinishTotalAmount ?: "0"
        }

        if (task.taskType == "progress") {
            // 进度
            currentDayTargetAmount = task.todoProgress!!.dayTargetStepAmount!!
            // 递增进度且无之前剩余时，以起始量为准
            if (task.todoProgress!!.progressType == "increase") {
                val startAmount = task.todoProgress!!.startAmount!!
                // The check compares text, so only the exact string "0" counts as having no
                // earlier amount. Example: startAmount "10" with no earlier log makes the base
                // "10".
                if (currentDayFinishBefore == "0") {
                    currentDayFinishBefore = startAmount
                }
            }

            // The day step accumulates. With no log yet it is the signed step; otherwise the
            // stored dayStepTotalAmount plus or minus step. Any operateType other than "add"
            // subtracts. Example: stored "3" and subtract 1 gives "2".
            if (taskDayLogByDate == null) {
                if (operateType == "add") {
                    currentDayStepAmount = step.toString()
                } else {
                    currentDayStepAmount = step.negate().toString()
                }

            } else {
                if (operateType == "add") {
                    currentDayStepAmount =
                        BigDecimal(taskDayLogByDate.dayStepTotalAmount!!).add(step).toString()
                } else {
                    currentDayStepAmount =
                        BigDecimal(taskDayLogByDate.dayStepTotalAmount!!).subtract(step).toString()
                }
            }

            // Example for increase: base "10", day step "5", finish "15". Because the day step
            // already holds the whole day's total, each call recomputes the finish from the base
            // rather than adding to the previous result.
            if (task.todoProgress!!.progressType == "increase") {
                // 1、前进进度:昨天剩余前进 + 今日前进步长 = 今日剩余前进
                currentDayFinishAmount =
                    BigDecimal(currentDayFinishBefore).add(BigDecimal(currentDayStepAmount)).toString()
            } else {
                // 2、递减进度:。
                // 2-1、昨日无任务步长：当前步长=总进度详细 + 今日行动步长 = 今日剩余进度
                // 2-2、昨日有任务步长：  如有昨天剩余步长 + 今日行动步长 = 今日剩余进度
                if (taskDayLogBeforeDate == null) {
                    // With no earlier log, a decreasing progress starts from totalAmount. Example:
                    // total "100", subtract 5 makes the day step "-5" and the finish "95".
                    currentDayFinishAmount =
                        BigDecimal(task.todoProgress!!.totalAmount!!).add(
                            BigDecimal(
                                currentDayStepAmount
                            )
                        ).toString()
                } else {
                    // With an earlier log, its finish amount is the base, so today's negative step
                    // lowers it further.
                    currentDayFinishAmount =
                        BigDecimal(currentDayFinishBefore).add(
                            BigDecimal(
                                currentDayStepAmount
                            )
                        )
                            .toString()
                }
            }
        }
        // 计数
        else if (task.taskType == "count") {
            currentDayTargetAmount = task.todoCount!!.targetAmount!!
            // 增加计数且无之前剩余时，以起始量为准
            if (task.todoCount!!.countType == "increase") {
                val startAmount = task.todoCount!!.startAmount!!
                if (currentDayFinishBefore == "0") {
                    currentDayFinishBefore = startAmount
                }
            }

            if (taskDayLogByDate == null) {
                if (operateType == "add") {
                    currentDayStepAmount = step.toString()
                } else {
                    currentDayStepAmount = step.negate().toString()
                }

            } else {
                if (operateType == "add") {
                    currentDayStepAmount =
                        BigDecimal(taskDayLogByDate.dayStepTotalAmount!!).add(step).toString()
                } else {
                    currentDayStepAmount =
                        BigDecimal(taskDayLogByDate.dayStepTotalAmount!!).subtract(step).toString()
                }
            }

            if (task.todoCount!!.countType == "increase") {
                // 1、计数类型为增加，则 当前步长详细 + 昨天剩余步长 = 当前剩余
                currentDayFinishAmount =
                    BigDecimal(currentDayFinishBefore).add(BigDecimal(currentDayStepAmount)).toString()
            } else {
                // 2、计数类型其他情况，则
                //    2-1、昨日无任务
                if (taskDayLogBeforeDate == null) {
                    // This also runs for the "alone" and "time" count types, but their result is
                    // overwritten just below.
                    currentDayFinishAmount =
                        BigDecimal(task.todoCount!!.totalAmount!!).add(BigDecimal(
                            currentDayStepAmount
                        )).toString()
                } else {
                    //    2-2、昨日有任务
                    currentDayFinishAmount =
                        BigDecimal(currentDayFinishBefore).add(BigDecimal(currentDayStepAmount)).toString()
                }
            }

            // 独立类型
            if (task.todoCount!!.countType == "alone") {
                // Here the day step is this call's raw step, neither added to the stored total nor
                // negated for subtract, and the finish is "-1".
                currentDayStepAmount = step.toString()
                currentDayFinishAmount = "-1"
            }
            // 时间类型
            if (task.todoCount!!.countType == "time") {
                // Same as alone: the raw step replaces the day total and no finish amount is kept.
                currentDayStepAmount = step.toString()
                currentDayFinishAmount = "-1"
            }

        }
        // 习惯
        else if (task.taskType == "habit") {
            // Habits only accumulate the day step; the finish is fixed at "-1" below, and no
            // earlier amount is used.
            currentDayTargetAmount = task.todoHabit!!.dayTotalAmount!!

            if (taskDayLogByDate == null) {
                if (operateType == "add") {
                    currentDayStepAmount = step.toString()
                } else {
                    currentDayStepAmount = step.negate().toString()
                }

            } else {
                if (operateType == "add") {
                    currentDayStepAmount =
                        BigDecimal(taskDayLogByDate.dayStepTotalAmount!!).add(step).toString()
                } else {
                    currentDayStepAmount =
                        BigDecimal(taskDayLogByDate.dayStepTotalAmount!!).subtract(step).toString()
                }
            }

            currentDayFinishAmount = "-1"
        }
        // 预备
        else if (task.taskType == "ready") {
            currentDayTargetAmount = task.todoTaskRepeat!!.repeatOneDayNum!!
            // 任务特殊判断，是否可以到达标准
            if (TodoTaskRepeatBiz.isTodayHaveTask(context,task)) {
                // 今天有任务，当日计划+1
                haveTask = 1
            } else {
                // 今天没有任务，不操作
                haveTask = 0
            }

            // Step accumulation matches the other types. The finish below adds it to the earlier
            // finish, with no start-amount substitution.
            if (taskDayLogByDate == null) {
                if (operateType == "add") {
                    // 正常添加步长
                    currentDayStepAmount = step.toString()
                } else {
                    // 正常减少步长
                    currentDayStepAmount = step.negate().toString()
                }
            } else {
                // 判断时执行，今天至少有一条点击行为
                if (operateType == "add") {
                    // 正常添加步长
                    currentDayStepAmount =
                        BigDecimal(taskDayLogByDate.dayStepTotalAmount!!).add(step).toString()
                } else {
                    // 正常减少步长
                    currentDayStepAmount =
                        BigDecimal(taskDayLogByDate.dayStepTotalAmount!!).subtract(step).toString()
                }
            }

            // 当前步长详细 + 昨天剩余步长 = 当前剩余
            currentDayFinishAmount =
                BigDecimal(currentDayFinishBefore).add(BigDecimal(currentDayStepAmount)).toString()
        }

        // A new row starts with an operate count of "1". todayStatus is passed through even when
        // null.
        if (taskDayLogByDate == null) {
            TodoTaskDayLogDbDao.insert(
                context,
                id,
                taskId,
                1.toString(),
                currentDayTargetAmount,
                currentDayStepAmount,
                currentDayFinishAmount,
                dateYear,
                dateMonth,
                dateDay,
                todayStatus = todayStatus,
                isInPlanDay = haveTask
            )
        } else {
            // 每次操作+1
            taskDayLogByDate.dayOperateCount =
                (TodoUtils.makeAmountGood(taskDayLogByDate.dayOperateCount!!).toInt() + 1).toString()
            // 当前目标金额
            if (task.taskType != "habit" && task.taskType != "ready") {
                // Habit and ready rows keep the target stored when they were inserted. The other
                // types, including unknown ones, take the current target, which is "-1" for an
                // unknown type.
                taskDayLogByDate.dayTargetAmount = currentDayTargetAmount
            }
            // 当日完成金额计算
            taskDayLogByDate.dayStepTotalAmount = currentDayStepAmount
            // 剩余金额
            taskDayLogByDate.dayFinishTotalAmount = currentDayFinishAmount
            // On update, a null todayStatus leaves the stored status unchanged. On insert, null is
            // passed to the DAO as is.
            if(todayStatus != null) {
                taskDayLogByDate.todayStatus = todayStatus
            }
            // Writes back the same row object, with the operate count raised by one and the new
            // step and finish totals.
            TodoTaskDayLogDbDao.update(context, taskDayLogByDate)
        }

        // finalStep is negated only when operateType is exactly "subtract" and the type is
        // progress, count or ready. A habit subtract passes a positive step. Any other non-"add"
        // value also lowers the day totals above, yet passes a positive step here.
        var finalStep = step

        if (operateType == "subtract") {

            // 每天今日步长只记录，当日动作步长
            if (task.taskType == "progress") {
                // 进度
                finalStep = step.negate()
            } else if (task.taskType == "count") {
                // 计数
                finalStep = step.negate()
            } else if (task.taskType == "ready") {
                // 预备
                finalStep = step.negate()
            }
        }

        // Runs after the day's row has been written, with the signed step and the same date used
        // for the lookups.
        TodoTaskDayLogDbDao.updateAfterDateYmd(
            context,
            task,
            DateTimeUtils.getDateYmd(time ?: LocalDateTime.now()),
            finalStep.toString()
        )

        // The caller gets the freshly generated id, which matches a row only if one was inserted.
        return id
    }

    /*
    计算任务日志总额数据
     */
    fun calcTaskDayLogAmount(context: Context, task: TodoTask): TodoTask {


        val taskDayLogByDate =
            getTaskDayLogByDate(context, task, TodoUtils.getCurrentOrAdjustDate())
        if (taskDayLogByDate == null) {
            // 当日无操作，任务仅计算剩余量即可
            val taskDayLogBeforeDate =
                getTaskDayLogBeforeDate(context, task, TodoUtils.getCurrentOrAdjustDate())
            // Without any log, defaults come from the task itself. Example: a decreasing progress
            // with total "100" shows finish "100" and currentAmount "100". An increasing one shows
            // finish "0", and currentAmount takes startAmount. Count never sets currentAmount.
            if (taskDayLogBeforeDate == null) {
                // 当前任务没有以前的操作
                when (task.taskType) {
                    "progress" -> {
                        task.currentDayStepTotalAmount = "0"
                        task.currentDayFinishTotalAmount = if (task.todoProgress!!.progressType == "increase") "0" else task.todoProgress!!.totalAmount
                        task.todoProgress!!.currentAmount = if (task.todoProgress!!.progressType == "increase") task.todoProgress!!.startAmount else task.todoProgress!!.totalAmount
                    }

                    "count" -> {
                        task.currentDayStepTotalAmount = "0"
                        task.currentDayFinishTotalAmount = if (task.todoCount!!.countType == "increase") "0" else task.todoCount!!.totalAmount
                    }

                    "habit" -> {
                        task.currentDayStepTotalAmount = "0"
                        task.currentDayFinishTotalAmount = "0"
                    }

                    "ready" -> {
                        task.currentDayStepTotalAmount = "0"
                        task.currentDayFinishTotalAmount = "0"
                    }
                }
            } else {
                // Progress, count and ready carry the earlier finish amount forward with a zero
                // day step. Habit always shows "0". An unknown taskType leaves the task fields
                // untouched in both when blocks.
                when (task.taskType) {
                    "progress" -> {
                        task.currentDayStepTotalAmount = "0"
                        task.currentDayFinishTotalAmount = taskDayLogBeforeDate.dayFinishTotalAmount
                    }

                    "count" -> {
                        task.currentDayStepTotalAmount = "0"
                        task.currentDayFinishTotalAmount = taskDayLogBeforeDate.dayFinishTotalAmount
                    }

                    "habit" -> {
                        task.currentDayStepTotalAmount = "0"
                        task.currentDayFinishTotalAmount = "0"
                    }

                    "ready" -> {
                        task.currentDayStepTotalAmount = "0"
                        task.currentDayFinishTotalAmount = taskDayLogBeforeDate.dayFinishTotalAmount
                    }
                }
            }
        } else {
            // 当日有操作，任务计算 每日进度 和 剩余量
            task.currentDayStepTotalAmount = taskDayLogByDate.dayStepTotalAmount
            // With a log for the date, both totals are copied from it unchanged, so habit and the
            // alone and time count types show their stored "-1" finish.
            task.currentDayFinishTotalAmount = taskDayLogByDate.dayFinishTotalAmount
        }
        // The task passed in is changed in place; the same instance is returned.
        return task
    }

    /*
    获取当日任务动作数据
     */
    fun getTaskDayLogByDate(
        context: Context,
        task: TodoTask,
        dateTime: LocalDateTime
    ): TodoTaskDayLog? {
        // Only the year-month-day of dateTime is used, so any time of day finds the same row.
        // Throws if taskId is null.
        return TodoTaskDayLogDbDao.getTodoTaskDayLogByTaskAndDateYmd(
            context,
            task.taskId!!,
            DateTimeUtils.getDateYmd(dateTime)
        )
    }

    /*
    获取该日期之前的任务动作数据
     */
    fun getTaskDayLogBeforeDate(
        context: Context,
        task: TodoTask,
        dateTime: LocalDateTime
    ): TodoTaskDayLog? {
        // Uses the same date reduction and null-id failure as getTaskDayLogByDate.
        return TodoTaskDayLogDbDao.getTodoTaskDayLogBeforeDate(
            context,
            task.taskId!!,
            DateTimeUtils.getDateYmd(dateTime)
        )
    }

    // -- 任务完成总天数
    fun getTotalCompleteDays(context: Context, task: TodoTask): Int {
        // The day-count helpers forward to the DAO unchanged. What counts as a completed day, and
        // the week and month bounds, are decided there.
        return TodoTaskDayLogDbDao.getTotalCompleteDays(context, task)
    }

    // -- 日期完成总天数
    fun getTotalCompleteDaysByDate(context: Context, task: TodoTask, date: LocalDateTime): Int {
        return TodoTaskDayLogDbDao.getTotalCompleteDaysByDate(context, task, date)
    }

    // -- 周完成总天数
    fun getWeekCompleteDays(context: Context, task: TodoTask, date: LocalDateTime): Int {
        return TodoTaskDayLogDbDao.getWeekCompleteDays(context, task, date)
    }

    // -- 月完成总天数
    fun getMonthCompleteDays(context: Context, task: TodoTask, date: LocalDateTime): Int {
        return TodoTaskDayLogDbDao.getMonthCompleteDays(context, task, date)
    }

    // -- 日期步长总金额
    fun getDateStepTotalAmount(context: Context, task: TodoTask, date: LocalDateTime): BigDecimal {
        // Step sums come back as BigDecimal, while each log stores its amounts as strings.
        return TodoTaskDayLogDbDao.getDateStepTotalAmount(context, task, date)
    }

    // -- 周步长总金额
    fun getWeekStepTotalAmount(context: Context, task: TodoTask, date: LocalDateTime): BigDecimal {
        return TodoTaskDayLogDbDao.getWeekStepTotalAmount(context, task, date)
    }

    // -- 月步长总金额
    fun getMonthStepTotalAmount(context: Context, task: TodoTask, date: LocalDateTime): BigDecimal {
        return TodoTaskDayLogDbDao.getMonthStepTotalAmount(context, task, date)
    }

    // -- 年步长总金额
    fun getYearStepTotalAmount(context: Context, task: TodoTask, date: LocalDateTime): BigDecimal {
        return TodoTaskDayLogDbDao.getYearStepTotalAmount(context, task, date)
    }

    // --所有步长=所有该任务的动作步长
    fun getAllStepTotalAmount(context: Context, task: TodoTask): BigDecimal {
        // Takes no date, unlike the other sum helpers, so it covers every log of the task.
        return TodoTaskDayLogDbDao.getAllStepTotalAmount(context, task)
    }
}
