package com.sydanex.biz

import android.content.Context
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sydanex.config.Config
import com.sydanex.db.TodoTaskDbDao
import com.sydanex.model.TodoTask
import com.sydanex.todo.R
import com.sydanex.utils.ConfigUtils
import com.sydanex.utils.DateTimeUtils
import com.sydanex.utils.NumberUtils
import com.sydanex.utils.PrintUtils
import com.sydanex.utils.StringUtils
import com.sydanex.utils.TodoUtils
import java.math.BigDecimal
import java.time.LocalDateTime

/**
 * Stateless singleton; the only state these methods share is the database and the append-property
 * cache list in Config.
 */
object TodoTaskBiz {
    // 通用方法
    fun updateTask(context: Context, task: TodoTask) {
        // Writes the whole task through the DAO. Entries already in the append-property cache are
        // left as they are.
        TodoTaskDbDao.update(context, task)
    }

    /**
     * Archives a task and then its sub-tasks. Each sub-task goes through this same method, so it
     * fetches and archives its own sub-tasks in turn.
     */
    fun archiveTask(context: Context, task: TodoTask) {
        // A null isArchive counts as 0. Tasks already archived stop here, which also ends the
        // recursion for branches that were archived earlier.
        if (task.isArchive ?: 0 == 1) {
            PrintUtils.printTaskDayLog("已归档任务，无需执行归档 name:" + task.taskName)
            return
        }
        PrintUtils.printTaskDayLog("归档任务，task->${task.taskName} index->${task.taskIndex} level->${task.taskLevel}")
        // A null taskId is passed as an empty string rather than stopping the call.
        TodoTaskDbDao.archive(context, task.taskId ?: "")
        // The sub-task list includes archived rows. Those rows return at the check above, so they
        // only cost a log line.
        val subTaskList = getAllSubTaskListWithArchive(context,task)
        if (subTaskList.isNotEmpty()) {
            for (subTask in subTaskList) {
                archiveTask(context, subTask)
            }
        }
    }

    /**
     * Marks the task complete in the database, then re-checks its parent. Through
     * makeParentTaskCompleteStatus this can climb the whole ancestor chain.
     */
    fun completeTask(context: Context, task: TodoTask, completeDate: LocalDateTime) {
        TodoTaskDbDao.complete(context, task.taskId ?: "", completeDate)

        // "-1" marks a top-level task. Any other value, including null, is treated as a parent id,
        // and the !! below throws when it is null.
        if (task.parentTaskId != "-1") {
            makeParentTaskCompleteStatus(context, task.parentTaskId!!)
        }
    }

    /**
     * Reverses completion in the database and re-checks the parent. Un-completing a child of a
     * completed parent un-completes that parent, and so on upward.
     */
    fun unCompleteTask(context: Context, task: TodoTask) {
        TodoTaskDbDao.unComplete(context, task.taskId ?: "")

        if (task.parentTaskId != "-1") {
            makeParentTaskCompleteStatus(context, task.parentTaskId!!)
        }
    }

    /**
     * Makes the parent's stored flag agree with its children: all children complete means the
     * parent is completed, otherwise it is un-completed. Each step only writes when the flag
     * actually changes, so the mutual recursion with completeTask and unCompleteTask stops once an
     * ancestor already matches. A parent with zero children counts as not all complete, so a
     * completed parent with no children gets un-completed.
     */
    fun makeParentTaskCompleteStatus(context: Context, parentTaskId: String) {
        if (parentTaskId != "-1") {
            // A plain database row, not enriched. getTaskSimple throws when no row exists for the
            // id.
            val parentTask = getTaskSimple(context, parentTaskId)
            if (isAllSubTaskComplete(context, parentTaskId)) {
                if (parentTask.isComplete == null || parentTask.isComplete != 1) {
                    // An auto-completed parent gets the real current time, not the adjusted
                    // viewing date used elsewhere.
                    val completeDate = LocalDateTime.now()
                    completeTask(context, parentTask, completeDate)
                }
            } else {
                if (parentTask.isComplete == 1) {
                    unCompleteTask(context, parentTask)
                }
            }
        }
    }

    // 根据不同的任务类型，添加相应的属性作为附加属性
    fun taskAddAppendProperty(context: Context, task: TodoTask, isAutoAddCache: Boolean = false): TodoTask {
        // Fills type-specific fields on the task and returns it. The caller must use the return
        // value, because a cache hit returns a different instance and leaves the passed task
        // untouched. Typed branches assume a non-null taskId.
        PrintUtils.printSimple("taskAddAppendProperty -> ${task.taskName}")

        // Linear search by taskId over the shared cache. A hit returns the cached object as it was
        // when stored, ignoring the fields of the task passed in and the isAutoAddCache flag.
        for ( t in Config.TODO_TASK_LIST_APPEND_PROPERTY_CACHE) {
            if (t.taskId == task.taskId) {
                PrintUtils.printSimple("task -> ${task.taskName} get append property from cache")
                return t
            }
        }
        // Progress tasks need their progress record. The repeat data, day amounts and focus time
        // below are only filled when that record exists.
        if (task.taskType == "progress"){
            val todoProgress = TodoProgressBiz.getProgressByTaskId(context, task.taskId!!)
            if (todoProgress != null){
                task.todoProgress = todoProgress

                // 如果是重复任务，则添加重复属性
                if (task.isRepeat ?: 0 == 1){
                    var todoTaskRepeat = TodoTaskRepeatBiz.getTaskRepeatByTaskId(context, task.taskId!!)
                    if (todoTaskRepeat != null){
                        // Total completed days plus the step total up to the current or adjusted
                        // viewing date.
                        todoTaskRepeat.totalCompletedDays = TodoTaskDayLogBiz.getTotalCompleteDays(context, task)
                        todoTaskRepeat.totalCompleteTimes = TodoTaskDayLogBiz.getDateStepTotalAmount(context, task, TodoUtils.getCurrentOrAdjustDate())
                        // Per-week or per-month completed-day counts are only computed for custom
                        // repeats counted in days.
                        if (todoTaskRepeat.repeatType == "custom"){
                            if (todoTaskRepeat.repeatFixType == "week" && todoTaskRepeat.repeatCustomType == "day") {
                                todoTaskRepeat.weekCompletedDays = TodoTaskDayLogBiz.getWeekCompleteDays(context, task, TodoUtils.getCurrentOrAdjustDate())
                            }
                            if (todoTaskRepeat.repeatFixType == "month" && todoTaskRepeat.repeatCustomType == "day") {
                                todoTaskRepeat.monthCompletedDays = TodoTaskDayLogBiz.getMonthCompleteDays(context, task, TodoUtils.getCurrentOrAdjustDate())
                            }
                        }
                    }
                    // Assigned even when the lookup returned null. isTaskDestroy later flags a
                    // repeating task whose repeat record is null.
                    task.todoTaskRepeat = todoTaskRepeat

                }

                // 获取当天的进度和总进度，并保存在任务中
                val taskDayLogAmount = TodoTaskDayLogBiz.calcTaskDayLogAmount(context, task)
                // Day-log totals are kept as strings; isTaskTodayComplete and
                // getTargetCompletePercentage later parse them as BigDecimal.
                task.currentDayStepTotalAmount = taskDayLogAmount.currentDayStepTotalAmount
                task.currentDayFinishTotalAmount = taskDayLogAmount.currentDayFinishTotalAmount
                // Overwrites the stored progress amount with the one derived from the day logs, so
                // the progress bar reflects the logs. The !! on the result relies on
                // calcTaskDayLogAmount returning a progress object for progress tasks.
                task.todoProgress!!.currentAmount = taskDayLogAmount.todoProgress!!.currentAmount

                // 获取当天的专注时长
                task.todayTotalFocusTimeLength = TodoFocusLogBiz.getTaskDayTotalFocusTimeMilliSecond(context, task.taskId!!, TodoUtils.getCurrentOrAdjustDate())
            }
            else {
                PrintUtils.printInfo("task:${task.taskId} not get progress")
            }
        }
        else if (task.taskType == "count"){
            // 获取当天的进度和总进度，并保存在任务中
            val todoCount = TodoCountBiz.getCountByTaskId(context, task.taskId!!)
            // Count tasks: day totals first, then a period total that matches the count's period.
            if (todoCount != null){
                task.todoCount = todoCount
                    val taskDayLogAmount = TodoTaskDayLogBiz.calcTaskDayLogAmount(context, task)
                    task.currentDayStepTotalAmount = taskDayLogAmount.currentDayStepTotalAmount
                    task.currentDayFinishTotalAmount = taskDayLogAmount.currentDayFinishTotalAmount

                    // For time counts the day total is rewritten into an hour/minute string.
                    // isTaskTodayComplete therefore compares it against both "0" and "0.00".
                    if (todoCount.countType == "time") {
                        task.currentDayStepTotalAmount = DateTimeUtils.makeHourMinuteStringGoodForDot(task.currentDayStepTotalAmount!!)
                    }

                // Only week, month and year get a period total here. "day" periods use
                // currentDayStepTotalAmount directly, and other period values leave all three
                // fields unset.
                when (task.todoCount!!.countPeriod) {
                    "week" -> {
                        task.currentWeekStepTotalAmount = TodoTaskDayLogBiz.getWeekStepTotalAmount(context, task, TodoUtils.getCurrentOrAdjustDate()).toString()
                    }
                    "month" -> {
                        task.currentMonthStepTotalAmount = TodoTaskDayLogBiz.getMonthStepTotalAmount(context, task, TodoUtils.getCurrentOrAdjustDate()).toString()
                    }
                    "year" -> {
                        task.currentYearStepTotalAmount = TodoTaskDayLogBiz.getYearStepTotalAmount(context, task, TodoUtils.getCurrentOrAdjustDate()).toString()
                    }
                }
                // 获取当天的专注时长
                task.todayTotalFocusTimeLength = TodoFocusLogBiz.getTaskDayTotalFocusTimeMilliSecond(context, task.taskId!!, TodoUtils.getCurrentOrAdjustDate())
                // 获取总专注时长
                task.totalFocusTimeLength = TodoFocusLogBiz.getTasTotalFocusTimeMilliSecondByDate(context, task.taskId!!, TodoUtils.getCurrentOrAdjustDate())
            }
            else {
                // Logged only; the task stays without count data.
                PrintUtils.printInfo("task:${task.taskId} not get count")
            }

        }
        else if (task.taskType == "habit"){
            // Habit tasks collect total, current, weekly and monthly completed days, all relative
            // to the adjusted viewing date.
            val todoHabit = TodoHabitBiz.getHabitByTaskId(context, task.taskId!!)
            if (todoHabit != null){
                task.todoHabit = todoHabit
                // 获取总完成天数
                task.todoHabit!!.totalCompletedDays = TodoTaskDayLogBiz.getTotalCompleteDays(context, task)
                // 判断currentTotalCompletedDays，如果是当前日，则等于totalCompletedDays，否则获取到所选日期的完成天数
                if (DateTimeUtils.isSameDay(TodoUtils.getCurrentOrAdjustDate(), LocalDateTime.now())){
                    // When the viewing date is today, the running total equals the overall total.
                    // For any other date it is recomputed up to that date, so browsing past days
                    // shows the count as of then.
                    task.todoHabit!!.currentTotalCompletedDays = task.todoHabit!!.totalCompletedDays
                }
                else {
                    task.todoHabit!!.currentTotalCompletedDays = TodoTaskDayLogBiz.getTotalCompleteDaysByDate(context, task, TodoUtils.getCurrentOrAdjustDate())
                }
                // Week and month counts always use the viewing date, whichever branch ran above.
                task.todoHabit!!.weekCompletedDays = TodoTaskDayLogBiz.getWeekCompleteDays(context, task, TodoUtils.getCurrentOrAdjustDate())
                task.todoHabit!!.monthCompletedDays = TodoTaskDayLogBiz.getMonthCompleteDays(context, task, TodoUtils.getCurrentOrAdjustDate())
                // Unlike the other branches, habits load their repeat record without checking
                // isRepeat.
                task.todoTaskRepeat = TodoTaskRepeatBiz.getTaskRepeatByTaskId(context, task.taskId!!)

                // These day totals feed the habit check in isTaskTodayComplete, which compares the
                // day amount with dayTotalAmount.
                val taskDayLogAmount = TodoTaskDayLogBiz.calcTaskDayLogAmount(context, task)
                task.currentDayStepTotalAmount = taskDayLogAmount.currentDayStepTotalAmount
                task.currentDayFinishTotalAmount = taskDayLogAmount.currentDayFinishTotalAmount

                // 获取当天的专注时长
                task.todayTotalFocusTimeLength = TodoFocusLogBiz.getTaskDayTotalFocusTimeMilliSecond(context, task.taskId!!, TodoUtils.getCurrentOrAdjustDate())
            }
            else {
                PrintUtils.printInfo("task:${task.taskId} not get habit")
            }
        }
        else if (task.taskType == "target"){
            // 目标任务需要获取子任务数量、完成数量和完成百分比
            task.subTaskTotalNum = getSubTotalNumber(context, task)
            // Pair.first is the weighted completion fraction (0.0 to 1.0 per child); Pair.second
            // counts the completed direct children. Getting the fraction enriches every sub-task
            // and may add them to the cache.
            val TargetCompletePercentageResult = getTargetCompletePercentage(context, task)
            val completePercentage = TargetCompletePercentageResult.first
            task.subTaskCompleteNum = TargetCompletePercentageResult.second
            task.targetCompletePercentage = completePercentage
        }
        else if (task.taskType == "main"){
            // 主任务需要获取子任务数量、完成数量和完成百分比
            task.subTaskTotalNum = getSubTotalNumber(context, task)
            // Main tasks are handled exactly like target tasks.
            val TargetCompletePercentageResult = getTargetCompletePercentage(context, task)
            val completePercentage = TargetCompletePercentageResult.first
            task.subTaskCompleteNum = TargetCompletePercentageResult.second
            task.targetCompletePercentage = completePercentage
        }
        else if (task.taskType == "countdown"){
            // Countdown tasks only attach their countdown record; nothing else is computed for
            // them.
            val todoCountdown = TodoCountdownBiz.getCountdownByTaskId(context, task.taskId!!)
            if (todoCountdown != null){
                task.todoCountdown = todoCountdown
            }
            else {
                PrintUtils.printInfo("task:${task.taskId} not get countdown")
            }
        }
        else if (task.taskType == "tomatoClock"){

        }
        else if (task.taskType == "countClock"){

        }
        else if (task.taskType == "ready"){
            // 获取当天的专注时长
            task.todayTotalFocusTimeLength = TodoFocusLogBiz.getTaskDayTotalFocusTimeMilliSecond(context, task.taskId!!, TodoUtils.getCurrentOrAdjustDate())

            // isComplete is only recalculated when there is a completion date. Otherwise the stored
            // value is kept.
            if (!StringUtils.isStringEmpty(task.completeDate)){
                // Example: completed on the 10th, viewing the 9th gives 0, viewing the 10th or the
                // 12th gives 1.
                task.isComplete = getReadyDayComplete(task)
            }

            // 如果是重复任务，则添加重复属性
            if (task.isRepeat ?: 0 == 1) {
                // Same repeat filling as the progress branch.
                var todoTaskRepeat = TodoTaskRepeatBiz.getTaskRepeatByTaskId(context, task.taskId!!)
                if (todoTaskRepeat != null) {
                    todoTaskRepeat.totalCompletedDays = TodoTaskDayLogBiz.getTotalCompleteDays(context, task)
                    todoTaskRepeat.totalCompleteTimes = TodoTaskDayLogBiz.getDateStepTotalAmount(
                        context,
                        task,
                        TodoUtils.getCurrentOrAdjustDate()
                    )
                    if (todoTaskRepeat.repeatType == "custom") {
                        if (todoTaskRepeat.repeatFixType == "week" && todoTaskRepeat.repeatCustomType == "day") {
                            todoTaskRepeat.weekCompletedDays =
                                TodoTaskDayLogBiz.getWeekCompleteDays(context, task, TodoUtils.getCurrentOrAdjustDate())
                        }
                        if (todoTaskRepeat.repeatFixType == "month" && todoTaskRepeat.repeatCustomType == "day") {
                            todoTaskRepeat.monthCompletedDays =
                                TodoTaskDayLogBiz.getMonthCompleteDays(context, task, TodoUtils.getCurrentOrAdjustDate())
                        }
                    }
                }
                // Stored even when null, as in the progress branch.
                task.todoTaskRepeat = todoTaskRepeat

                // Day totals are computed only for repeating ready tasks. Non-repeating ones keep
                // whatever the row carried.
                val taskDayLogAmount = TodoTaskDayLogBiz.calcTaskDayLogAmount(context, task)
                task.currentDayStepTotalAmount = taskDayLogAmount.currentDayStepTotalAmount
                task.currentDayFinishTotalAmount = taskDayLogAmount.currentDayFinishTotalAmount
            }
        }


        // The enriched task is cached after all fields are set. Because a hit returns early above,
        // a given taskId is normally added only once.
        if (isAutoAddCache) {
            Config.TODO_TASK_LIST_APPEND_PROPERTY_CACHE.add(task)
            PrintUtils.printSimple("task -> ${task.taskName} add to cache")
        }

        // Returns the same instance that was passed in, now mutated.
        return task
    }

    /**
     * A null focus length counts as none.
     */
    fun isHaveTodayFocusTime(task: TodoTask): Boolean {
        return (task.todayTotalFocusTimeLength ?: 0) > 0
    }

    /**
     * List entries always show an icon; any other task needs an icon name or icon text.
     */
    fun isHaveIcon(task: TodoTask): Boolean {
        if (task.taskType == "list") {
            return true
        }
        if (!StringUtils.isStringEmpty(task.taskIconName)){
            return true
        }
        if (!StringUtils.isStringEmpty(task.taskIconText)){
            return true
        }
        return false
    }

    /**
     * True when the description is non-empty by StringUtils.isStringEmpty's rules.
     */
    fun isHaveDesc(task: TodoTask): Boolean {
        return !StringUtils.isStringEmpty(task.taskDesc)
    }

    /**
     * Reads only fields set by taskAddAppendProperty, so it expects an enriched task. A plain row
     * reports false for count and habit tasks, because their data objects are null.
     */
    fun isTaskTodayComplete(task: TodoTask): Boolean {
        if (task.taskType == "progress"){
            if (task.todoProgress == null) {
                return false
            }
            if (task.isComplete == 1) {
                return true
            }
        }
        else if (task.taskType == "target"){
            // Needs at least one child: 3 of 3 gives true, 0 of 0 gives false. The completed count
            // covers direct children only.
            if ((task.subTaskTotalNum ?: 0) > 0 && task.subTaskTotalNum == task.subTaskCompleteNum) {
                return true
            }
        }
        else if (task.taskType == "main"){
            if ((task.subTaskTotalNum ?: 0) > 0 && task.subTaskTotalNum == task.subTaskCompleteNum) {
                return true
            }
        }
        else if (task.taskType == "habit"){
            if (task.todoHabit == null) {
                return false
            }

            // Both strings must parse as numbers, and the !! throws if either is null. Example:
            // "2" done against a daily total of "3" gives false.
            if (BigDecimal(task.currentDayStepTotalAmount!!) >= BigDecimal(task.todoHabit!!.dayTotalAmount!!)) {
                return true
            }
        }
        else if (task.taskType == "count"){
            if (task.todoCount == null) {
                return false
            }

            // An "alone" record counts as done for the day once any amount other than "0" is
            // logged.
            if (task.todoCount!!.countType == "alone" && task.currentDayStepTotalAmount != "0"){
                return true
            }
            // Time counts are hour/minute strings after enrichment, so both zero spellings are
            // excluded.
            if (task.todoCount!!.countType == "time" && task.currentDayStepTotalAmount != "0" && task.currentDayStepTotalAmount != "0.00"){
                return true
            }

            // With a target set, the total for the count's period is compared with it. Unset week,
            // month or year totals read as "0", and an unrecognised period leaves 0.
            if (TodoCountBiz.isHaveTargetAmount(task.todoCount!!.targetAmount)){
                var totalAmount = BigDecimal(0)
                PrintUtils.printSimple("task.currentDayStepTotalAmount -> ${task.currentDayStepTotalAmount}")
                when (task.todoCount!!.countPeriod) {
                    "day" -> {
                        totalAmount = BigDecimal(task.currentDayStepTotalAmount!!)
                    }
                    "week" -> {
                        totalAmount = BigDecimal(task.currentWeekStepTotalAmount ?: "0")
                    }
                    "month" -> {
                        totalAmount = BigDecimal(task.currentMonthStepTotalAmount ?: "0")
                    }
                    "year" -> {
                        totalAmount = BigDecimal(task.currentYearStepTotalAmount ?: "0")
                    }
                }
                val targetAmount = BigDecimal(task.todoCount!!.targetAmount ?: "0")

                if (task.todoCount!!.countType == "decrease"){
                    // Decreasing counts store negative steps, so the magnitude is compared.
                    // Example: -5 against a target of 5 gives true.
                    return totalAmount.abs() >= targetAmount
                }
                // Any other countType with a target falls through to false.
                if (task.todoCount!!.countType == "increase" || task.todoCount!!.countType == "focus"){
                    return totalAmount >= targetAmount
                }
            }
            return false
        }
        else if (task.taskType == "countdown"){

        }
        else if (task.taskType == "tomatoClock"){

        }
        else if (task.taskType == "countClock"){

        }
        else if (task.taskType == "ready"){
            // Ready tasks use the flag that taskAddAppendProperty may have recomputed for the
            // viewing date.
            if (task.isComplete == 1) {
                return true
            }
        }

        // countdown, tomatoClock, countClock and unknown types are never complete.
        return false
    }

    /**
     * Flags a task whose type or flags require a companion record that is missing: progress,
     * count, countdown or habit data, a repeat record when isRepeat is 1, or a remind record when
     * isRemind is 1. A null taskType is read as "" and only the repeat and remind checks can flag
     * it.
     */
    fun isTaskDestroy(task: TodoTask): Boolean {
        var isDestroy = false
        val taskType = task.taskType ?: ""
        if (taskType == "progress" && task.todoProgress == null) {
            isDestroy = true
        }
        else if (taskType == "count" && task.todoCount == null) {
            isDestroy = true
        }
        else if (taskType == "countdown" && task.todoCountdown == null) {
            isDestroy = true
        }

        else if (taskType == "habit" && task.todoHabit == null) {
            isDestroy = true
        }

        if (task.isRepeat != null && task.isRepeat == 1 && task.todoTaskRepeat == null) {
            isDestroy = true
        }
        if (task.isRemind != null && task.isRemind == 1 && task.todoTaskRemind == null) {
            isDestroy = true
        }

        return isDestroy
    }

    // 检查子任务是否全部完成
    fun isAllSubTaskComplete(context: Context, taskId: String): Boolean {
        // Uses the stored isComplete of each direct sub-task row, not a recomputed daily status.
        val filterTodoTaskList = TodoTaskDbDao.getSubTaskListSimple(context, taskId)
        if (filterTodoTaskList.isEmpty()) {
            // Without sub-tasks the answer is false, so a childless parent is never
            // auto-completed.
            return false
        }
        for (task in filterTodoTaskList) {
            if(task.isComplete == null || task.isComplete != 1) {
                return false
            }
        }
        return true
    }

    /**
     * True only for repeating ready tasks whose repeat counts days within a week or within a
     * month.
     */
    fun isReadyRepeatWeekDayOrMonthDay(task: TodoTask): Boolean {
        if (task.taskType == "ready" && task.isRepeat != null && task.isRepeat == 1 && task.todoTaskRepeat != null){
            if (task.todoTaskRepeat!!.repeatFixType == "week" && task.todoTaskRepeat!!.repeatCustomType == "day") {
                return true
            }
            if (task.todoTaskRepeat!!.repeatFixType == "month" && task.todoTaskRepeat!!.repeatCustomType == "day") {
                return true
            }
        }
        return false
    }

    // 根据id获取完整的task信息
    fun getTask(context: Context, taskId: String, isAutoAddCache: Boolean = false): TodoTask {
        // The !! throws when no row exists. The result is fully enriched and may come from the
        // cache, in which case it is the cached instance.
        val fullTask = TodoTaskDbDao.getTodoTask(context, taskId)
        PrintUtils.printSimple("getTask -> ${fullTask!!.taskName}")
        var task = taskAddAppendProperty(context, fullTask, isAutoAddCache)
        PrintUtils.printTaskDayLog("taskId:${taskId} [${task.taskName}]任务完整信息->" + task.toString())
        return task
    }

    //获取任务简单信息
    fun getTaskSimple(context: Context, taskId: String): TodoTask {
        // A raw database row with no enrichment. It throws when the id has no row.
        val task = TodoTaskDbDao.getTodoTask(context, taskId)
        PrintUtils.printTaskDayLog("taskId:${taskId} [${task!!.taskName}]任务简单信息->" + task!!.toString())
        return task
    }

    fun getVirtualTask(taskType: String = "virtual"): TodoTask {
        return TodoTask(
            "", "", "-1", "", "", "", "", "", "", "", "", "", "", "", "", "", taskType, "", "", "", "",
            "", "", "", "", 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, "", "", "", "", "", 0, "", "", "", "", "", "", "",
            "", "", 0, "", "", "", 1, 0, "0", "0", "", "", "0", 0, 0, 0,
            0, 0, 0, "unit", "general", "0", "", "", "", 0, 0, "-1", "-1", 1,
            0, 0, "", 0, false, true, 0, "0", "0", "0", "0", "0", 0.0, 0, 0, 0,
            0, null, null, null, null, null, null, false
        )
    }

    // 获取list任务的总任务数
    fun getListTaskTotalNumber(context: Context, listId: String): Int{
        // Counts come straight from the DAO.
        return TodoTaskDbDao.getListTaskTotalNumber(context, listId)
    }

    fun getListTaskTotalNumberByType(context: Context, listId: String, taskType: String): Int{
        // Same count, restricted to one task type.
        return TodoTaskDbDao.getListTaskTotalNumberByType(context, listId, taskType)
    }

    // 获取list任务完成数
    fun getListTaskCompleteTotalNumber(context: Context, listId: String): Int{
        // Completed count for the list, straight from the DAO.
        return TodoTaskDbDao.getListTaskCompleteTotalNumber(context, listId)
    }

    /*
        以下方法用于父子关系, 数量和级别
    */
    //获取子任务数量
    fun getSubTotalNumber(context: Context, task: TodoTask): Int{
        // A null taskId is queried as an empty string.
        return TodoTaskDbDao.getSubTotalNumber(context, task.taskId ?: "")
    }

    //获取子任务完成数量
    fun getSubCompleteTotalNumber(context: Context, task: TodoTask): Int{
        return TodoTaskDbDao.getSubCompleteTotalNumber(context, task.taskId ?: "")
    }

    //获取任务的父任务id
    fun getTaskParentId(context: Context, taskId: String): String{
        // Returns the parent id stored in the database.
        return TodoTaskDbDao.getTaskParentId(context, taskId)
    }

    fun getTaskList(context: Context, listId: String): ArrayList<TodoTask> {
        // 从对应列表中获取所有任务，不包含子任务
        val todoListTaskList = TodoListTaskBiz.getListTaskList(context, listId)
        var todoTaskList = ArrayList<TodoTask>()
        for (task in todoListTaskList) {
            // Every list row triggers a separate task query.
            val taskSimple = getTaskSimple(context, task.taskId!!)
            // Carries the list position onto the task. On a cache hit below, the element is
            // replaced by the cached instance, which keeps the taskIndex it had when it was
            // cached.
            taskSimple.taskIndex = task.taskIndex
            todoTaskList.add(taskSimple)
        }

        // 对任务添加附加属性，先取非目标和主任务
        for (i in todoTaskList.indices) {
            // Two passes: ordinary tasks are enriched and cached first. When main and target tasks
            // are enriched afterwards, getTargetCompletePercentage can find already-enriched tasks
            // in the cache.
            if (todoTaskList[i].taskType != "main" && todoTaskList[i].taskType != "target") {
                todoTaskList[i] = taskAddAppendProperty(context, todoTaskList[i], true)
            }
        }
        // 对任务添加附加属性，再取目标和主任务
        for (i in todoTaskList.indices) {
            if (todoTaskList[i].taskType == "main" || todoTaskList[i].taskType == "target") {
                todoTaskList[i] = taskAddAppendProperty(context, todoTaskList[i], true)
            }
        }

        return todoTaskList
    }

    //获取子任务列表
    fun getSubTaskList(context: Context, task: TodoTask): ArrayList<TodoTask> {
        // Direct sub-tasks only, each enriched and cached in the same two-pass order as
        // getTaskList.
        var subTaskList = ArrayList<TodoTask>()
        val filterTodoTaskList = TodoTaskDbDao.getSubTaskListSimple(context, task.taskId!!)
        for (subTask in filterTodoTaskList) {
            // The position inside the parent goes into taskIndex, so sub-task rows sort on the
            // same field as list rows.
            subTask.taskIndex = subTask.subTaskIndex
            subTaskList.add(subTask)
        }

        // 对任务添加附加属性，先取非目标和主任务
        for (i in subTaskList.indices) {
            if (subTaskList[i].taskType != "main" && subTaskList[i].taskType != "target") {
                subTaskList[i] = taskAddAppendProperty(context, subTaskList[i], true)
            }
        }
        // 对任务添加附加属性，再取目标和主任务
        for (i in subTaskList.indices) {
            if (subTaskList[i].taskType == "main" || subTaskList[i].taskType == "target") {
                subTaskList[i] = taskAddAppendProperty(context, subTaskList[i], true)
            }
        }
        return subTaskList
    }

    // 获取子任务列表
    fun getSubTaskList(context: Context, parentTaskId: String): ArrayList<TodoTask> {
        // Same as the overload above, but takes the parent id directly.
        var subTaskList = ArrayList<TodoTask>()
        val filterTodoTaskList = TodoTaskDbDao.getSubTaskListSimple(context, parentTaskId)
        for (subTask in filterTodoTaskList) {
            subTask.taskIndex = subTask.subTaskIndex
            subTaskList.add(subTask)
        }

        // 对任务添加附加属性，先取非目标和主任务
        for (i in subTaskList.indices) {
            if (subTaskList[i].taskType != "main" && subTaskList[i].taskType != "target") {
                subTaskList[i] = taskAddAppendProperty(context, subTaskList[i], true)
            }
        }
        // 对任务添加附加属性，再取目标和主任务
        for (i in subTaskList.indices) {
            if (subTaskList[i].taskType == "main" || subTaskList[i].taskType == "target") {
                subTaskList[i] = taskAddAppendProperty(context, subTaskList[i], true)
            }
        }
        return subTaskList
    }

    // 获取所有列表的所有任务
    fun getAllTaskList(context: Context): ArrayList<TodoTask> {
        // "all" asks for list rows across every list. Main and target tasks are followed by their
        // full sub-task trees, flattened depth-first right after the parent. No task here is
        // enriched.
        val todoListTaskList = TodoListTaskBiz.getListTaskList(context, "all")
        var allTaskList = ArrayList<TodoTask>()
        for (task in todoListTaskList) {
            val taskSimple = getTaskSimple(context, task.taskId!!)
            taskSimple.taskIndex = task.taskIndex
            allTaskList.add(taskSimple)
            // 如果是主任务或目标任务，则需要进行递归
            if (taskSimple.taskType == "main" || taskSimple.taskType == "target") {
                val subTaskList = getAllSubTaskListSimple(context,taskSimple)
                allTaskList.addAll(subTaskList)
            }
        }
        return allTaskList
    }

    // 递归列出所有子任务
    fun getAllSubTaskListSimple(context: Context, task: TodoTask): ArrayList<TodoTask> {
        var subTaskList = ArrayList<TodoTask>()
        // Depth-first pre-order: each child is followed by all of its own descendants.
        val filterTodoTaskList = TodoTaskDbDao.getSubTaskListSimple(context, task.taskId!!)
        for (subTask in filterTodoTaskList) {
            // A row that names its own parent ends the loop entirely, so later siblings are
            // dropped from the result as well.
            if (subTask.taskId == task.taskId) {
                // 不应该遇到这种情况，发生的话说明数据有问题
                break
            }
            subTask.taskIndex = subTask.subTaskIndex
            subTaskList.add(subTask)
            // Recursion depth equals the nesting depth of the task tree.
            val subSubTaskList = getAllSubTaskListSimple(context,subTask)
            // This inner subTask shadows the loop variable. Each descendant's taskIndex was
            // already set in the recursive call.
            for (subTask in subSubTaskList) {
                subTask.taskIndex = subTask.subTaskIndex
                subTaskList.add(subTask)
            }
        }
        return subTaskList
    }

    fun getAllSubTaskListWithArchive(context: Context, task: TodoTask): ArrayList<TodoTask> {
        // Returns the DAO's list, archived rows included, with taskIndex set in place.
        val allSubTaskList = TodoTaskDbDao.getAllSubTaskListWithArchive(context, task.taskId!!)
        for (subTask in allSubTaskList) {
            subTask.taskIndex = subTask.subTaskIndex
        }
        return allSubTaskList
    }

    // 按类型获取所有任务
    fun getAllTaskListByType(context: Context, taskType: String): ArrayList<TodoTask> {
        // Straight pass-through to the DAO by type string.
        return TodoTaskDbDao.getAllTaskListByType(context, taskType)
    }

    // 获取任务的总天数
    fun getTaskTotalDays(task: TodoTask): Int {
        // The period starts at startDate when one is set, otherwise at createTime, and ends at
        // dueDate. createTime and dueDate must be non-null.
        var start_date = DateTimeUtils.getDateSmallFromStandardStr(task.createTime!!)
        // 如果有开始日期，则从开始日期开始计算
        if (task.startDate != null && task.startDate != "") {
            start_date = DateTimeUtils.getDateSmallFromStandardStr(task.startDate!!)
        }
        val due_date = DateTimeUtils.getDateBigFromStandardStr(task.dueDate!!)

        PrintUtils.printSimple("get task total days, startDate->" + start_date + " dueDate->" + due_date)

        // A start later than the due date gives 0 days.
        if (start_date!!.compareTo(due_date) > 0) {
            // 开始日期大于结束日期，无效
            return 0
        } else {
            // The +1 counts both end days. If the helper returns 2 for a start on the 1st and a
            // due date on the 3rd, the result is 3.
            return DateTimeUtils.getDateBetweenDays(due_date!!, start_date) + 1
        }
    }

    // 获取已过天数,等于开始日期到当前日期到天数
    fun getTaskPassedDays(task: TodoTask): Int {
        // Counts days from the start (startDate, or createTime) up to the viewing date, or up to
        // the completion date for completed tasks.
        var start_date = DateTimeUtils.getDateSmallFromStandardStr(task.createTime!!)
        // 如果有开始日期，则从开始日期开始计算
        if (task.startDate != null && task.startDate != "") {
            start_date = DateTimeUtils.getDateSmallFromStandardStr(task.startDate!!)
        }
        // 如果是已完成目标，则使用completeDate作为结束日期
        var end_date = TodoUtils.getCurrentOrAdjustDate()!!
        if (task.isComplete == 1) {
            // A completed task needs a non-null completeDate, otherwise the !! throws.
            end_date = DateTimeUtils.getDateSmallFromStandardStr(task.completeDate!!)!!
        }
        // Formatting and re-parsing moves the end to the same day boundary as the start, so the
        // time of day does not change the day difference.
        end_date = DateTimeUtils.getDateSmallFromStandardStr(DateTimeUtils.getDateStandardStr(end_date))!!

        // An end before the start gives 0.
        if (end_date.isBefore(start_date)) {
            // 结束日期小于开始日期，无效
            return 0
        } else {
            return DateTimeUtils.getDateBetweenDays(end_date, start_date!!) + 1
        }
    }

    /**
     * Daily status of a ready task relative to the viewing date: the day of completion and any
     * later day give 1, and days before it give 0. An empty completeDate always gives 0.
     */
    fun getReadyDayComplete(task: TodoTask): Int {
        // 已完成的任务
        if (!StringUtils.isStringEmpty(task.completeDate)) {
            // Parsed with the day-end variant, so a viewing date earlier on the same calendar day
            // is still caught by the isSameDay check first.
            val completeDate = DateTimeUtils.getDateBigFromStandardStr(task.completeDate!!)
            val current = TodoUtils.getCurrentOrAdjustDate()
            if (DateTimeUtils.isSameDay(current, completeDate!!)) {
                return 1
            } else if(current.isBefore(completeDate)) {
                return 0
            }
            return 1
        }
        return 0
    }

    // 获取目标任务截止日到距离当前时间的天数
    fun getTargetDueDay(task: TodoTask): Int {
        // Days left from the viewing date to the due date, never negative; a due date already
        // passed gives 0.
        val due_date = DateTimeUtils.getDateBigFromStandardStr(task.dueDate!!)
        val start_date = task.startDate?.let { DateTimeUtils.getDateSmallFromStandardStr(it) }
        val current_date = TodoUtils.getCurrentOrAdjustDate()

        // dueDate must be non-null and parseable, otherwise the !! throws.
        val betweenDay = DateTimeUtils.getDateBetweenDays(due_date!!, current_date)

        if (betweenDay < 0) {
            return 0
        } else {
            return betweenDay
        }
    }

    // 获取主/目标任务的子任务完成比例及完成数量
    fun getTargetCompletePercentage(context: Context, targetTask: TodoTask): Pair<Double, Int> {
        // Weighted average of the sub-task completion fractions. Each fraction is clamped to
        // 0.0–1.0, multiplied by the sub-task's weight (100 when blank), summed, and divided by
        // the weight total from the DAO. Example: two blank-weight children at 0.5 and 1.0 give
        // 150; with a DAO total of 200 the result is 0.75. With no sub-tasks it returns (0.0, 0).
        var subTaskList = getAllSubTaskListWithArchive(context, targetTask)
        if (subTaskList.isEmpty()) {
            return Pair(0.0, 0)
        } else {
            // 对任务添加附加属性, 带缓存
            for (i in subTaskList.indices) {
                // Sub-tasks are enriched through the cache, and elements are replaced because a
                // hit returns the cached instance.
                subTaskList[i] = taskAddAppendProperty(context,subTaskList[i],true)
            }

            // 获取总权重
            val totalRatio = getTargetTotalRatio(context,targetTask)
            PrintUtils.printSimple("主任务[" + targetTask.taskName + "]总权重->" + totalRatio)
            // Sums weight × clamped fraction over every returned sub-task, archived ones included.
            var sumPercentage = 0.0
            // 对于计数或记录型,如果有存在总量数,或者目标量数需要单独处理
            // 子任务百分比乘以权重再加到一起
            var completeNumber = 0
            // The completed count only includes rows whose parentTaskId equals this task's id. The
            // percentage sum takes every row in the list.
            for (subTask in subTaskList) {
                var subPercentage = 0.0
                // Increasing progress: (current − start) / (total − start); for example start 0,
                // total 10, current 4 gives 0.4. Otherwise: (total − current) / total, so total 10
                // and current 4 give 0.6. totalAmount must be non-null.
                if (subTask.taskType == "progress" && subTask.todoProgress != null) {
                    val subCurrent = BigDecimal(subTask.currentDayFinishTotalAmount ?: "0")
                    val subTotal = BigDecimal(subTask.todoProgress!!.totalAmount!!)
                    val subStart = BigDecimal(if (subTask.todoProgress!!.startAmount != null) subTask.todoProgress!!.startAmount else "0")
                    if (subTask.todoProgress!!.progressType == "increase") {
                        subPercentage = NumberUtils.numberDividerDecimal(subCurrent.minus(subStart),subTotal.minus(subStart))
                    } else {
                        subPercentage = NumberUtils.numberDividerDecimal(subTotal - subCurrent,subTotal)
                    }
                    if (subTask.parentTaskId == targetTask.taskId){
                        if (subTask.isComplete != null && subTask.isComplete == 1){
                            completeNumber++
                        }
                    }

                } else if (subTask.taskType == "habit" && subTask.todoHabit != null) {
                    // Only "one" habits contribute: completed days up to the viewing date divided
                    // by habitTotalDay. Other habit types add 0 and are never counted as
                    // completed.
                    if (subTask.todoHabit!!.habitType == "one"){
                        subPercentage = NumberUtils.numberDivider((subTask.todoHabit!!.currentTotalCompletedDays ?: 0).toDouble(),subTask.todoHabit!!.habitTotalDay!!.toDouble())
                        if (subTask.parentTaskId == targetTask.taskId){
                            if (subTask.isComplete != null && subTask.isComplete == 1){
                                completeNumber++
                            }
                        }
                    }

                } else if (subTask.taskType == "count" && subTask.todoCount != null) {
                    // A completed count task starts at 1.0. The amount formulas below replace that
                    // value when they apply.
                    if (subTask.isComplete ?: 0 == 1) {
                        subPercentage = 1.0
                    }
                    if (subTask.parentTaskId == targetTask.taskId){
                        if (subTask.isComplete != null && subTask.isComplete == 1){
                            completeNumber++
                        }
                    }


                    // 对于计数或记录型,如果有存在总量数,或者目标量数需要单独处理
                    if (subTask.todoCount!!.countType == "increase" || subTask.todoCount!!.countType == "decrease") {
                        val totalAmount = subTask.todoCount!!.totalAmount!!
                        if (TodoCountBiz.isHaveTotalAmount(totalAmount)) {
                            var subCurrent = BigDecimal.ZERO
                            // On today the stored current amount is used; on any other viewing
                            // date the day-log finish amount is used.
                            if (DateTimeUtils.isSameDay(TodoUtils.getCurrentOrAdjustDate(),LocalDateTime.now())) {
                                subCurrent = BigDecimal(subTask.todoCount!!.currentAmount!!)
                            } else {
                                subCurrent = BigDecimal(subTask.currentDayFinishTotalAmount!!)
                            }
                            val subTotal = BigDecimal(totalAmount)
                            val subStart = BigDecimal(if (subTask?.todoCount?.startAmount != null) subTask.todoCount?.startAmount else "0")
                            if (subTask.todoCount!!.countType == "increase") {
                                subPercentage =NumberUtils.numberDividerDecimal(subCurrent.minus(subStart),subTotal.minus(subStart))
                            } else if (subTask.todoCount!!.countType == "decrease") {
                                subPercentage =NumberUtils.numberDividerDecimal(subTotal - subCurrent,subTotal)
                            }
                        }
                    }
                    else if (subTask.todoCount!!.countType == "focus"){
                        // Focus counts with a target: focused hours (as a number string) divided
                        // by the target amount.
                        val targetAmount = subTask.todoCount!!.targetAmount
                        if (TodoCountBiz.isHaveTargetAmount(targetAmount)){
                            val current = TodoCountBiz.getFocusTotalHourString(subTask)
                            subPercentage = NumberUtils.numberDividerDecimal(BigDecimal(current),BigDecimal(subTask.todoCount!!.targetAmount ?: "0"))
                        }
                    }
                } else if (subTask.taskType == "main" || subTask.taskType == "target") {
                    // Nested main or target tasks recurse. They count as completed when their own
                    // fraction reaches 1, regardless of their isComplete flag.
                    val subPercentageResult = getTargetCompletePercentage(context, subTask)
                    subPercentage = subPercentageResult.first

                    if (subTask.parentTaskId == targetTask.taskId){
                        if (subPercentage >= 1){
                            completeNumber++
                        }
                    }

                } else if (subTask.taskType == "ready") {
                    // Repeating ready tasks: finished amount divided by the repeat total, clamped
                    // and then rounded by makeAmountGoodProgress. The repeat record must exist,
                    // otherwise the !! throws.
                    if (subTask.isRepeat != null && subTask.isRepeat == 1) {
                        // 重复任务按当前完成量与总量的比例计算
                        val subCurrent = BigDecimal(subTask.currentDayFinishTotalAmount!!)
                        val subTotal = BigDecimal(subTask.todoTaskRepeat!!.totalAmount!!)
                        subPercentage = NumberUtils.numberDividerDecimal(subCurrent,subTotal)
                        if (subPercentage > 1.0) {
                            subPercentage = 1.0
                        }
                        if (subPercentage < 0.0) {
                            subPercentage = 0.0
                        }
                        subPercentage = TodoUtils.makeAmountGoodProgress(subPercentage.toString()).toDouble()
                    } else {
                        // Non-repeating ready tasks are all or nothing.
                        subPercentage = if (subTask.isComplete ?: 0 == 1) 1.0 else 0.0
                    }
                    if (subTask.parentTaskId == targetTask.taskId){
                        if (subTask.isComplete != null && subTask.isComplete == 1){
                            completeNumber++
                        }
                    }
                } else if (subTask.taskType == "countdown" && subTask.todoCountdown != null) {
                    // 倒数日类型：目标日期未过时记为1
                    if (subTask.todoCountdown!!.countdownType == "countdown") {
                        // A "countdown" counts as 1 until its date passes the real current time,
                        // not the adjusted viewing date. Other countdown types add 0.
                        val countdownDate = DateTimeUtils.getDateBigFromStandardStr(subTask.todoCountdown!!.countdownDate!!)
                        subPercentage = if (!countdownDate!!.isBefore(LocalDateTime.now())) 1.0 else 0.0
                    }
                }
                // Clamping applies to every type, so one child never contributes more than its
                // weight.
                if (subPercentage > 1.0) {
                    subPercentage = 1.0
                }
                if (subPercentage < 0.0) {
                    subPercentage = 0.0
                }
                // 权重
                var ratioStr = subTask.taskProgressRatio
                // Null and empty weights both become the default 100.
                if (ratioStr == null) {
                    ratioStr = ""
                }
                if (ratioStr == "") {
                    // 默认或者最后一个例子
                    ratioStr = "100"
                }
                val subRatio = ratioStr.toDouble()
                // The multiplier 1.0 changes nothing; the weighted value is subRatio ×
                // subPercentage.
                val subRatioPercentage = 1.0 * subPercentage
                PrintUtils.printSimple("子任务[" + subTask.taskName + "]权重->" + ratioStr + "*" + subRatioPercentage + "=" + subRatio * subRatioPercentage)
                sumPercentage = sumPercentage + subRatio * subRatioPercentage
            }
            // 除以总权重
            val percentageRusult = NumberUtils.numberDivider(sumPercentage,totalRatio.toDouble())!!
            // The division result is returned as is, with no further clamp.
            val completeANumber = completeNumber
            return Pair(percentageRusult, completeANumber)
        }
    }

    // 获取主/目标任务的权重总和
    fun getTargetTotalRatio(context: Context, targetTask: TodoTask): BigDecimal {
        // The weight total comes from the DAO, not from the defaults applied above.
        return TodoTaskDbDao.getTargetTotalRatio(context, targetTask.taskId!!)
    }

    // 获取任务类型信息
    fun getTaskTypeName(task: TodoTask): String {
        // A null taskType is reported as "notype".
        return task.taskType ?: "notype"
    }

    fun getTaskTypeLangName(context: Context,task: TodoTask): String {
        // A null taskType throws here. Any type or subtype not matched below falls through to the
        // raw type string at the end.
        when (task.taskType!!) {
            "tomatoClock" -> {
                return context.getString(R.string.taskTypeTomato)
            }

            "countClock" -> {
                return context.getString(R.string.taskTypeCountTime)
            }

            "progress" -> {
                return context.getString(R.string.taskTypeProgress)
            }

            "target" -> {
                return context.getString(R.string.taskTypeTarget)
            }

            "list" -> {
                return context.getString(R.string.listCategory)
            }

            "main" -> {
                return context.getString(R.string.taskTypeMain)
            }

            "count" -> {
                val todoCount = task.todoCount
                todoCount?.run {
                    if (todoCount.countType == "increase" || todoCount.countType == "decrease") {
                        return context.getString(R.string.taskTypeCount)
                    } else if (todoCount.countType == "alone") {
                        return context.getString(R.string.taskTypeRecord)
                    } else if (todoCount.countType == "time") {
                        return context.getString(R.string.taskTypeTime)
                    } else if (todoCount.countType == "focus") {
                        return context.getString(R.string.taskTypeFocus)
                    }
                }
            }
            "habit" -> {
                return context.getString(R.string.taskTypeHabit)
            }
            "ready" -> {
                return context.getString(R.string.taskTypeTodo)
            }
            "countdown" -> {
                // The countdown subtype picks the label. Any value other than memory or count,
                // including null, uses the plain countdown label.
                task.todoCountdown?.run {
                    when (task.todoCountdown!!.countdownType) {
                        "memory" -> {
                            return context.getString(R.string.taskTypeMemory)
                        }
                        "count" -> {
                            return context.getString(R.string.taskTypeCountDay)
                        }
                        else -> {
                            return context.getString(R.string.taskTypeCountdown)
                        }
                    }
                }
            }
        }
        // Fallback for unmatched types, e.g. "focus" or a count with no count data.
        return task.taskType!!
    }

    // 根据不同的任务类型设置不同的列表高度
    fun getTaskListItemHeight(context: Context, task: TodoTask, taskListShowTemplate: String, srcType: String): Dp {
        // A height of 0 hides the row. Tasks finished today are hidden when the setting is on,
        // except in the archive and float views. isTaskTodayComplete needs an enriched task to
        // give a true answer.
        if (srcType != "archive" && srcType != "float" && ConfigUtils.isHideTodayFinishTask(context) && TodoTaskBiz.isTaskTodayComplete(task)) {
            return 0.dp
        }
        else {
            return getTaskListItemOriginalHeight(task, taskListShowTemplate, srcType)
        }
    }

    fun getTaskListItemOriginalHeight(task: TodoTask, taskListShowTemplate: String, srcType: String = "general"): Dp {
        // Two templates, "standard" and "simple". Any other template or an unlisted type gets
        // 0.dp, which also hides the row.
        val taskType = task.taskType!!
        if (taskListShowTemplate == "standard") {
            when (taskType) {
                // 番茄钟
                "tomatoClock" -> {
                    return 85.dp
                }

                // 计时器
                "countClock" -> {
                    return 85.dp
                }

                // 完成进度
                "progress" -> {
                    // Progress rows with a due date get room for an extra line (128 vs 105). A
                    // missing progress record uses the taller size.
                    if (task.todoProgress == null) {
                        return 128.dp
                    }
                    else {
                        if (task?.dueDate ?: "" == "") {
                            return 105.dp
                        }
                        else {
                            return 128.dp
                        }
                    }
                }

                "target" -> {
                    return 103.dp
                }

                "list" -> {
                    return 90.dp
                }

                "main" -> {
                    return 103.dp
                }

                "count" -> {
                    // Count rows are taller when they show a bar: increase with a total amount,
                    // any decrease, or a target amount. Time counts and plain records stay at 85.
                    if (task.todoCount == null) {
                        return 105.dp
                    }
                    else {
                        if (task.todoCount!!.countType == "time") {
                            return 85.dp
                        }
                        else if (task.todoCount!!.countType == "increase" && TodoCountBiz.isHaveTotalAmount(task.todoCount!!.totalAmount)) {
                            return 105.dp
                        }
                        else if (task.todoCount!!.countType == "decrease") {
                            return 105.dp
                        }
                        else if (TodoCountBiz.isHaveTargetAmount(task.todoCount!!.targetAmount)){
                            return 105.dp
                        }
                        else {
                            return 85.dp
                        }
                    }
                }

                "focus" -> {
                    return 75.dp
                }

                "habit" -> {
                    // One-off habits (and habits whose record is missing) show the taller layout.
                    if (task.todoHabit == null) {
                        return 130.dp
                    }
                    else {
                        if (task.todoHabit!!.habitType == "one") {
                            return 130.dp
                        }
                        else {
                            return 85.dp
                        }
                    }
                }

                "ready" -> {
                    // A null dueDate is not equal to "", so a repeating ready task without a due
                    // date also gets the taller row.
                    if (task.isRepeat == 1 && task.dueDate != "") {
                        return 130.dp
                    }
                    else {
                        return 85.dp
                    }
                }

                "countdown" -> {
                    if (task.todoCountdown == null) {
                        return 105.dp
                    }
                    else {
                        // Countdown and memory rows are taller than other countdown subtypes. A
                        // missing record uses the taller size.
                        if (task.todoCountdown!!.countdownType == "countdown" || task.todoCountdown!!.countdownType == "memory") {
                            return 105.dp
                        }
                        else {
                            return 85.dp
                        }
                    }
                }
            }
        }
        else if (taskListShowTemplate == "simple") {
            // The compact template uses the same branches with smaller heights.
            when (taskType) {
                // 番茄钟
                "tomatoClock" -> {
                    return 85.dp
                }

                // 计时器
                "countClock" -> {
                    return 85.dp
                }

                // 完成进度
                "progress" -> {
                    if (task.todoProgress == null) {
                        return 70.dp
                    }
                    else {
                        if (task?.dueDate ?: "" == "") {
                            return 70.dp
                        }
                        else {
                            return 70.dp
                        }
                    }
                }

                "target" -> {
                    return 70.dp
                }

                "list" -> {
                    return 55.dp
                }

                "main" -> {
                    return 70.dp
                }

                "count" -> {
                    if (task.todoCount == null) {
                        return 70.dp
                    }
                    else {
                        if (task.todoCount!!.countType == "time") {
                            // Time counts use the smallest count row, as in the standard template.
                            return 52.dp
                        }
                        else if (task.todoCount!!.countType == "increase" && TodoCountBiz.isHaveTotalAmount(task.todoCount!!.totalAmount)) {
                            return 70.dp
                        }
                        else if (task.todoCount!!.countType == "decrease") {
                            return 70.dp
                        }
                        else if (TodoCountBiz.isHaveTargetAmount(task.todoCount!!.targetAmount)){
                            return 70.dp
                        }
                        else {
                            return 52.dp
                        }
                    }
                }

                "focus" -> {
                    return 75.dp
                }

                "habit" -> {
                    if (task.todoHabit == null) {
                        return 68.dp
                    }
                    else {
                        if (task.todoHabit!!.habitType == "one") {
                            return 68.dp
                        }
                        else {
                            return 55.dp
                        }
                    }
                }

                "ready" -> {
                    // Same null-dueDate rule as the standard template.
                    if (task.isRepeat == 1 && task.dueDate != "") {
                        return 68.dp
                    }
                    else {
                        return 55.dp
                    }
                }

                "countdown" -> {
                    if (task.todoCountdown == null) {
                        return 68.dp
                    }
                    else {
                        if (task.todoCountdown!!.countdownType == "countdown" || task.todoCountdown!!.countdownType == "memory") {
                            return 68.dp
                        }
                        else {
                            return 55.dp
                        }
                    }
                }
            }
        }
        // Unmatched combinations fall through to zero height.
        return 0.dp
    }

    fun deleteTaskFromCache(taskId: String) {
    }
}
