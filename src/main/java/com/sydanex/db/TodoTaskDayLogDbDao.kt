package com.sydanex.db

import android.content.Context
import android.database.Cursor
import com.sydanex.config.Config
import com.sydanex.model.TodoTask
import com.sydanex.model.TodoTaskDayLog
import com.sydanex.utils.DateTimeUtils.getCurrentDateDay
import com.sydanex.utils.DateTimeUtils.getCurrentDateMonth
import com.sydanex.utils.DateTimeUtils.getCurrentDateStandardStr
import com.sydanex.utils.DateTimeUtils.getCurrentDateYear
import com.sydanex.utils.DateTimeUtils.getDateMonth
import com.sydanex.utils.DateTimeUtils.getDateYear
import com.sydanex.utils.DateTimeUtils.getDateYmd
import com.sydanex.utils.DateTimeUtils.getWeekEndDate
import com.sydanex.utils.DateTimeUtils.getWeekStartDate
import com.sydanex.utils.PrintUtils.printDbLog
import com.sydanex.utils.StringUtils.isStringEmpty
import com.sydanex.utils.UserUtils.getUserId
import java.math.BigDecimal
import java.time.LocalDateTime

/**
 * 待办之每日计划dao
 */
object TodoTaskDayLogDbDao {
    private fun cursorToTodoTaskDayLog(cursor: Cursor): TodoTaskDayLog{
        return TodoTaskDayLog(
            cursor.getString(cursor.getColumnIndex("task_day_log_id")),
            cursor.getString(cursor.getColumnIndex("task_id")),

            cursor.getString(cursor.getColumnIndex("day_operate_count")),
            cursor.getString(cursor.getColumnIndex("day_target_amount")),
            cursor.getString(cursor.getColumnIndex("day_step_total_amount")),

            cursor.getString(cursor.getColumnIndex("day_finish_total_amount")),
            cursor.getString(cursor.getColumnIndex("year")),
            cursor.getString(cursor.getColumnIndex("month")),

            cursor.getString(cursor.getColumnIndex("day")),
            cursor.getString(cursor.getColumnIndex("ymd")),
            cursor.getInt(cursor.getColumnIndex("is_sync")),

            cursor.getString(cursor.getColumnIndex("last_sync_time")),
            cursor.getString(cursor.getColumnIndex("sync_times")),
            cursor.getString(cursor.getColumnIndex("remark")),

            cursor.getString(cursor.getColumnIndex("ext1")),
            cursor.getString(cursor.getColumnIndex("ext2")),
            cursor.getString(cursor.getColumnIndex("user_id")),
            cursor.getInt(cursor.getColumnIndex("is_delete")),
            cursor.getString(cursor.getColumnIndex("create_time")),
            cursor.getString(cursor.getColumnIndex("update_time")),
            cursor.getString(cursor.getColumnIndex("today_status")),
            cursor.getInt(cursor.getColumnIndex("is_in_plan_day"))
        )
    }


    /**
     * 获取任务日志
     */
    fun getTodoTaskDayLog(context: Context, id: String): TodoTaskDayLog? {
        // Every method creates a fresh BaseDbDao and connection and closes it at the end, so calls
        // share no open handle.
        val dao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)
        val sql = """
            select * 
            from todo_task_day_log
            where task_day_log_id=?
        """.trimIndent()
        printDbLog("todo_task_day_log get task day log sql:$sql")
        val db = dao.openDb()
        // When openDb returns null, the safe call leaves cursor null and the method returns null
        // without querying.
        val cursor = db?.rawQuery(sql, arrayOf(id))
        // moveToFirst is false for an empty result, which yields null; there is no is_delete or
        // user_id filter here, so soft-deleted rows and other users' rows are returned too.
        val todoTaskDayLog: TodoTaskDayLog? = if (cursor != null && cursor.moveToFirst()) {
            cursorToTodoTaskDayLog(cursor)
        } else {
            null
        }
        // The cursor is closed before its database so the cursor is not left open on a closed
        // connection.
        cursor?.close()
        db?.close()
        return todoTaskDayLog
    }

    /**
     * 获取指定日志
     */
    fun getTodoTaskDayLogByTask(context: Context, taskId: String, year: String, month: String, day: String): TodoTaskDayLog? {
        val dao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)
        val sql = """
            select * 
            from todo_task_day_log
            where task_id=? and year=? and month=? and day=?
        """.trimIndent()
        printDbLog("todo_task_day_log get task day log by task sql:$sql")
        val db = dao.openDb()
        // With no ORDER BY, if several rows share the task and date, the first row SQLite returns
        // is taken.
        val cursor = db?.rawQuery(sql, arrayOf(taskId, year, month, day))
        val todoTaskDayLog: TodoTaskDayLog? = if (cursor != null && cursor.moveToFirst()) {
            cursorToTodoTaskDayLog(cursor)
        } else {
            null
        }
        cursor?.close()
        db?.close()
        return todoTaskDayLog
    }

    /**
     * 获取指定日志
     */
    fun getTodoTaskDayLogByTaskAndDateYmd(context: Context, taskId: String, dateYmd: String): TodoTaskDayLog? {
        val dao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)
        val sql = """
            select * 
            from todo_task_day_log
            where task_id=? and ymd=? 
        """.trimIndent()
        printDbLog("todo_task_day_log get task day log by task and date ymd sql:$sql")
        val db = dao.openDb()
        // Matches on the single ymd text instead of separate year, month and day, so dateYmd must
        // use the same format that insert builds.
        val cursor = db?.rawQuery(sql, arrayOf(taskId, dateYmd))
        val todoTaskDayLog: TodoTaskDayLog? = if (cursor != null && cursor.moveToFirst()) {
            cursorToTodoTaskDayLog(cursor)
        } else {
            null
        }
        cursor?.close()
        db?.close()
        return todoTaskDayLog
    }

    /**
     * 获取指定日期前的最后一个日志
     */
    fun getTodoTaskDayLogBeforeDate(context: Context, taskId: String, dateYmd: String): TodoTaskDayLog? {
        val dao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)
        // ymd<? excludes the given day itself, and order by ymd desc with limit 1 keeps the latest
        // earlier row; this date order holds only while every ymd shares one fixed-width format.
        val sql = """
            select * 
            from todo_task_day_log
            where task_id=? and ymd<? 
            order by ymd desc
            limit 1
        """.trimIndent()
        printDbLog("todo_task_day_log get task day log before date sql:$sql")
        val db = dao.openDb()
        // Returns null when the task has no row dated before dateYmd.
        val cursor = db?.rawQuery(sql, arrayOf(taskId, dateYmd))
        val todoTaskDayLog: TodoTaskDayLog? = if (cursor != null && cursor.moveToFirst()) {
            cursorToTodoTaskDayLog(cursor)
        } else {
            null
        }
        cursor?.close()
        db?.close()
        return todoTaskDayLog
    }

    /**
     * 新增记录
     */
    fun insert(
        context: Context,
        taskDayLogId: String,
        taskId: String,

        dayOperateCount: String,
        dayTargetAmount: String,
        dayStepTotalAmount: String,

        dayFinishTotalAmount: String,
        year: String? = "",
        month: String? = "",
        day: String? = "",
        ymd: String? = "",

        isSync: Int? = 0,
        lastSyncTime: String? = "",
        syncTimes: String? = "0",
        remark: String? = "",

        ext1: String? = "",
        ext2: String? = "",
        userId: String? = "",
        todayStatus: String? = "0",
        isInPlanDay: Int? = 1,
    ) {
        // currentTime becomes create_time; update_time is written as an empty string literal in
        // the SQL, not this value.
        val currentTime = getCurrentDateStandardStr()
        // 判断用户id是否为空
        val tempUserId = if (isStringEmpty(userId)) {
            getUserId(context)
        }else {
            userId
        }

        // Each empty date part falls back to today's part independently, so a call that passes
        // only a month still gets the current year and day.
        var tempYear = year
        if (isStringEmpty(year)) {
            tempYear = getCurrentDateYear()
        }
        var tempMonth = month
        if (isStringEmpty(month)) {
            tempMonth = getCurrentDateMonth()
        }
        var tempDay = day
        if (isStringEmpty(day)) {
            tempDay = getCurrentDateDay()
        }
        var tempYmd = ymd
        if (isStringEmpty(ymd)) {
            // ymd is year, month and day concatenated with no separator, so text order equals date
            // order only when month and day have fixed widths; a ymd passed in is kept even if it
            // disagrees with year, month and day.
            tempYmd = "$tempYear$tempMonth$tempDay"
        }

        val dao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)
        // There are 20 placeholders for 22 columns, because is_delete is fixed to 0 and
        // update_time to ''; the bound array must stay in exactly this column order.
        val sql = """
            insert into todo_task_day_log
            (task_day_log_id, task_id, day_operate_count, day_target_amount, day_step_total_amount, 
            day_finish_total_amount, year, month, day, ymd, 
            is_sync, last_sync_time, sync_times, remark, ext1,
            ext2, user_id, is_delete, create_time, update_time, today_status, is_in_plan_day)
            values
            (?, ?, ?, ?, ?,
            ?, ?, ?, ?, ?,
            ?, ?, ?, ?, ?, 
            ?, ?, 0, ?, '', ?, ?)
        """.trimIndent()
        printDbLog("todo_task_day_log insert sql:$sql")
        val db = dao.openDb()
        // Arguments bind in placeholder order; the amount fields are bound as text as given.
        db?.execSQL(
            sql,
            arrayOf<Any?>(
                taskDayLogId, taskId, dayOperateCount, dayTargetAmount, dayStepTotalAmount,
                dayFinishTotalAmount, "$tempYear", "$tempMonth", "$tempDay", "$tempYmd",
                isSync, "$lastSyncTime", "$syncTimes", "$remark", "$ext1",
                "$ext2", "$tempUserId", currentTime, "$todayStatus", isInPlanDay
            )
        )
        db?.close()
    }

    /**
     * 更新指定记录
     */
    fun update(
        context: Context,
        item: TodoTaskDayLog,
    ) {
        // Overwrites every editable column of the row whose task_day_log_id matches
        // item.taskDayLogId; if no row matches, nothing changes.
        val dao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)
        // 当前时间字符串
        val currentTime = getCurrentDateStandardStr()

        // Any update resets is_sync to 0, last_sync_time to '' and sync_times to '0', so the row
        // is treated as unsynced again; user_id and create_time are not touched.
        val sql = """
            update todo_task_day_log set
            task_id=?,
            day_operate_count=?,
            day_target_amount=?,
            day_step_total_amount=?,
            day_finish_total_amount=?,
            year=?,
            month=?,
            day=?,
            ymd=?,
            is_sync=0,
            last_sync_time='',
            sync_times='0',
            remark=?,
            ext1=?,
            ext2=?,
            is_delete=?,
            update_time=?,
            today_status=?,
            is_in_plan_day=?
            where task_day_log_id=?
        """.trimIndent()
        printDbLog("todo_task_day_log update sql:$sql")
        val db = dao.openDb()
        // is_delete comes from the item, so a soft delete is done by passing an item whose
        // isDelete is set; nullable item fields become the text "null" through the templates.
        db?.execSQL(
            sql,
            arrayOf<Any?>(
                "${item.taskId}",
                "${item.dayOperateCount}",
                "${item.dayTargetAmount}",
                "${item.dayStepTotalAmount}",
                "${item.dayFinishTotalAmount}",
                "${item.year}",
                "${item.month}",
                "${item.day}",
                "${item.ymd}",
                "${item.remark}",
                "${item.ext1}",
                "${item.ext2}",
                "${item.isDelete}",
                currentTime,
                "${item.todayStatus}",
                item.isInPlanDay,
                "${item.taskDayLogId}"
            )
        )
        db?.close()
    }

    /**
     * 更新指定日期之后的数据
     */
    fun updateAfterDateYmd(
        context: Context,
        task: TodoTask,
        dateYmd: String,
        step: String
    ) {
        val dao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)
        // 当前时间字符串
        val currentTime = getCurrentDateStandardStr()

        // sql first holds only the SET fragment for day_finish_total_amount and stays empty for
        // task types other than "ready" and "progress".
        var sql = ""
        when (task.taskType) {
            // 事项
            "ready" -> {
                // The text column is cast to numeric, the step is added, and the sum is cast back
                // to text; a stored "5" with step "2" becomes "7".
                sql = "day_finish_total_amount=cast((cast(day_finish_total_amount as numeric)+cast(? as numeric)) as text), "
            }
            // 进度
            "progress" -> {
                if (task.todoProgress!!.progressType == "increase") {
                    sql = "day_finish_total_amount=cast((cast(day_finish_total_amount as numeric)+cast(? as numeric)) as text), "
                }else{
                    sql = "day_finish_total_amount=cast((cast(day_finish_total_amount as numeric)-cast(? as numeric)) as text), "
                }
            }
        }

        // For any task type without a fragment, the method returns without opening the database.
        if (sql != "") {
            if (task.taskType == "count" && task.todoCount!!.countType == "alone") {
                return
            }
            // Only rows strictly after dateYmd change, so the row for dateYmd itself keeps its
            // value; update_time is written into the SQL text, and the changed rows are marked
            // unsynced again.
            sql = """
                update todo_task_day_log set
                $sql
                is_sync=0,sync_times='0',update_time='$currentTime'             
                where task_id=? and ymd>?
            """.trimIndent()
            printDbLog("todo_task_day_log update after date ymd sql:$sql")
            val db = dao.openDb()
            // The step fills the placeholder in the SET fragment, which comes before the two WHERE
            // placeholders, so it must be first in the array.
            db?.execSQL(sql, arrayOf<Any?>(step, "${task.taskId}", dateYmd))
            db?.close()
        }
    }

    /**
     * 获取总完成天数
     */
    fun getTotalCompleteDays(context: Context, task: TodoTask): Int {
        val dao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)
        val userId = getUserId(context)
        // Counts matching rows, each row standing for one day of the task for the current user,
        // excluding soft-deleted rows.
        var sql =
            " select count(1) from todo_task_day_log where user_id=? and is_delete=0 "
        sql += "and task_id=? "

        // A task type not listed adds no filter, so every non-deleted row of the task counts as a
        // completed day.
        when (task.taskType) {
            // 事项
            "ready",
            // 习惯
            "habit", -> {
                // For "ready" and "habit", a day counts when its step total reaches the day
                // target, compared as numbers: step "3" with target "3" counts, step "2" with
                // target "3" does not.
                sql += "and cast(day_step_total_amount as numeric)>=cast(day_target_amount as numeric) "
            }
            // 计数
            "count",
            // 进度
            "progress" -> {
                sql += if (task.taskType == "progress" && task.todoProgress != null) {
                    if (task.todoProgress?.progressType == "decrease") {
                        "and cast(day_step_total_amount as numeric)<0 "
                    } else {
                        "and cast(day_step_total_amount as numeric)>0 "
                    }
                } else if (task.taskType == "count") {
                    "and cast(day_step_total_amount as numeric)!=0 "
                } else {
                    "and cast(day_step_total_amount as numeric)>0 "
                }
            }
        }

        printDbLog("todo_task_day_log get total complete days sql:$sql")
        val db = dao.openDb()
        var cursor: Cursor? = null
        if (db != null) {
            // When openDb returns null, no query runs and the result stays 0.
            cursor = db.rawQuery(sql, arrayOf("$userId", "${task.taskId}"))
        }
        var result = 0
        if (cursor != null && cursor.moveToFirst()) {
            // COUNT always returns one row, so a task with no matching rows reads 0 here.
            result = cursor.getInt(0)
        }
        printDbLog("todo_task_day_log get total complete days result:$result")
        cursor?.close()
        db?.close()
        return result
    }

    /**
     * 获取指定日期前总完成天数
     */
    fun getTotalCompleteDaysByDate(context: Context, task: TodoTask, date: LocalDateTime): Int {
        val dao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)
        val userId = getUserId(context)
        val dateYmd = getDateYmd(date)
        // ymd<=? includes the given day, so the count is the running total of completed days up to
        // and including date.
        var sql = """
            SELECT COUNT(1) 
            FROM todo_task_day_log WHERE user_id=? and is_delete=0 
            and task_id=? and ymd<=?
        """.trimIndent()

        when (task.taskType) {
            // 事项
            "ready",
            // 习惯
            "habit", -> {
                sql += "and cast(day_step_total_amount as numeric)>=cast(day_target_amount as numeric) "
            }
            // 计数
            "count",
            // 进度
            "progress" -> {
                sql += if (task.taskType == "progress" && task.todoProgress != null) {
                    if (task.todoProgress?.progressType == "decrease") {
                        "and cast(day_step_total_amount as numeric)<0 "
                    } else {
                        "and cast(day_step_total_amount as numeric)>0 "
                    }
                } else if (task.taskType == "count") {
                    "and cast(day_step_total_amount as numeric)!=0 "
                } else {
                    "and cast(day_step_total_amount as numeric)>0 "
                }
            }
        }

        printDbLog("todo_task_day_log get total complete days by date sql:$sql")
        val db = dao.openDb()
        var cursor: Cursor? = null
        if (db != null) {
            cursor = db.rawQuery(sql, arrayOf("$userId", "${task.taskId}", "$dateYmd"))
        }
        var result = 0
        if (cursor != null && cursor.moveToFirst()) {
            result = cursor.getInt(0)
        }
        printDbLog("todo_task_day_log get total complete days by date result:$result")

        cursor?.close()
        db?.close()
        return result
    }

    /**
     * 获取周完成天数
     */
    fun getWeekCompleteDays(context: Context, task: TodoTask, date: LocalDateTime): Int {
        val dao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)
        val userId = getUserId(context)
        // Both week bounds come from DateTimeUtils with the context, and both ends are inclusive
        // in the query below.
        val weekStartDate = getWeekStartDate(context, date)
        val weekEndDate = getWeekEndDate(context, date)

        // Comparing ymd with >= and <= gives the right range only if these ymd strings have the
        // same format as the stored ones.
        val startDateYmd = getDateYmd(weekStartDate)
        val endDateYmd = getDateYmd(weekEndDate)

        var sql = """
            SELECT COUNT(1) 
            FROM todo_task_day_log WHERE user_id=? and is_delete=0 
            and task_id=? and ymd>=? and ymd<=?
        """.trimIndent()

        when (task.taskType) {
            // 事项
            "ready",
            // 习惯
            "habit", -> {
                sql += "and cast(day_step_total_amount as numeric)>=cast(day_target_amount as numeric) "
            }
            // 计数
            "count",
            // 进度
            "progress" -> {
                sql += if (task.taskType == "progress" && task.todoProgress != null) {
                    if (task.todoProgress?.progressType == "decrease") {
                        "and cast(day_step_total_amount as numeric)<0 "
                    } else {
                        "and cast(day_step_total_amount as numeric)>0 "
                    }
                } else if (task.taskType == "count") {
                    "and cast(day_step_total_amount as numeric)!=0 "
                } else {
                    "and cast(day_step_total_amount as numeric)>0 "
                }
            }
        }

        printDbLog("todo_task_day_log get week complete days sql:$sql")
        val db = dao.openDb()
        var cursor: Cursor? = null
        if (db != null) {
            cursor = db.rawQuery(sql, arrayOf("$userId", "${task.taskId}", "$startDateYmd", "$endDateYmd"))
        }
        var result = 0
        if (cursor != null && cursor.moveToFirst()) {
            result = cursor.getInt(0)
        }
        printDbLog("todo_task_day_log get week complete days result:$result")

        cursor?.close()
        db?.close()
        return result
    }

    /**
     * 获取月完成天数
     */
    fun getMonthCompleteDays(context: Context, task: TodoTask, date: LocalDateTime): Int {
        val dao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)
        val userId = getUserId(context)
        // The month is selected by exact text equality on the year and month columns, so these
        // helpers must produce the same text that insert stores.
        val year = getDateYear(date)
        val month = getDateMonth(date)

        var sql = """
            SELECT COUNT(1) 
            FROM todo_task_day_log WHERE user_id=? and is_delete=0 
            and task_id=? and year=? and month=?
        """.trimIndent()

        when (task.taskType) {
            // 事项
            "ready",
            // 习惯
            "habit", -> {
                sql += "and cast(day_step_total_amount as numeric)>=cast(day_target_amount as numeric) "
            }
            // 计数
            "count",
            // 进度
            "progress" -> {
                sql += if (task.taskType == "progress" && task.todoProgress != null) {
                    if (task.todoProgress?.progressType == "decrease") {
                        "and cast(day_step_total_amount as numeric)<0 "
                    } else {
                        "and cast(day_step_total_amount as numeric)>0 "
                    }
                } else if (task.taskType == "count") {
                    "and cast(day_step_total_amount as numeric)!=0 "
                } else {
                    "and cast(day_step_total_amount as numeric)>0 "
                }
            }
        }

        printDbLog("todo_task_day_log get month complete days sql:$sql")
        val db = dao.openDb()
        var cursor: Cursor? = null
        if (db != null) {
            cursor = db.rawQuery(sql, arrayOf("$userId", "${task.taskId}", "$year", "$month"))
        }
        var result = 0
        if (cursor != null && cursor.moveToFirst()) {
            result = cursor.getInt(0)
        }
        printDbLog("todo_task_day_log get month complete days result:$result")

        cursor?.close()
        db?.close()
        return result
    }

    /**
     * 获取指定日期步长总数
     */
    fun getDateStepTotalAmount(context: Context, task: TodoTask, date: LocalDateTime): BigDecimal {
        val dao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)
        val userId = getUserId(context)
        val dateYmd = getDateYmd(date)

        // Sums the step totals of every day up to and including date, which is the cumulative
        // amount at that day; step rows "1.5" and "2.25" give "3.75", and BigDecimal reads it
        // exactly.
        val sql = """
            SELECT cast(round(sum(cast(day_step_total_amount as numeric)), 10) as text) as total 
            FROM todo_task_day_log WHERE user_id=? and is_delete=0 
            and task_id=? and ymd<=? 
        """.trimIndent()

        printDbLog("todo_task_day_log get date step total amount sql:$sql")
        val db = dao.openDb()
        var cursor: Cursor? = null
        if (db != null) {
            cursor = db.rawQuery(sql, arrayOf("$userId", "${task.taskId}", "$dateYmd"))
        }
        var result = BigDecimal(0)
        if (cursor != null && cursor.moveToFirst()) {
            // sum over no rows is NULL, getString then returns null, and the elvis turns it into
            // zero, so a task without logs totals 0.
            result = BigDecimal(cursor.getString(0) ?: "0")
        }
        printDbLog("todo_task_day_log get date step total amount result:$result")

        cursor?.close()
        db?.close()
        return result
    }

    /**
     * 获取周完成
     */
    fun getWeekStepTotalAmount(context: Context, task: TodoTask, date: LocalDateTime): BigDecimal {
        val dao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)
        val userId = getUserId(context)
        val weekStartDate = getWeekStartDate(context, date)
        val weekEndDate = getWeekEndDate(context, date)

        val startDateYmd = getDateYmd(weekStartDate)
        val endDateYmd = getDateYmd(weekEndDate)

        // Same inclusive week bounds as getWeekCompleteDays, but summing the step totals instead
        // of counting days.
        val sql = """
            SELECT cast(round(sum(cast(day_step_total_amount as numeric)), 10) as text) as total 
            FROM todo_task_day_log WHERE user_id=? and is_delete=0 
            and task_id=? and ymd>=? and ymd<=?
        """.trimIndent()

        printDbLog("todo_task_day_log get week step total amount sql:$sql")
        val db = dao.openDb()
        var cursor: Cursor? = null
        if (db != null) {
            cursor = db.rawQuery(sql, arrayOf("$userId", "${task.taskId}", "$startDateYmd", "$endDateYmd"))
        }
        var result = BigDecimal(0)
        if (cursor != null && cursor.moveToFirst()) {
            result = BigDecimal(cursor.getString(0) ?: "0")
        }
        printDbLog("todo_task_day_log get week step total amount result:$result")

        cursor?.close()
        db?.close()
        return result
    }

    /**
     * 获取月完成
     */
    fun getMonthStepTotalAmount(context: Context, task: TodoTask, date: LocalDateTime): BigDecimal {
        val dao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)
        val userId = getUserId(context)
        val year = getDateYear(date)
        val month = getDateMonth(date)

        // Totals only the rows whose year and month texts equal those of date.
        val sql = """
            SELECT cast(round(sum(cast(day_step_total_amount as numeric)), 10) as text) as total 
            FROM todo_task_day_log WHERE user_id=? and is_delete=0 
            and task_id=? and year=? and month=?
        """.trimIndent()

        printDbLog("todo_task_day_log get month step total amount sql:$sql")
        val db = dao.openDb()
        var cursor: Cursor? = null
        if (db != null) {
            cursor = db.rawQuery(sql, arrayOf("$userId", "${task.taskId}", "$year", "$month"))
        }
        var result = BigDecimal(0)
        if (cursor != null && cursor.moveToFirst()) {
            result = BigDecimal(cursor.getString(0) ?: "0")
        }
        printDbLog("todo_task_day_log get month step total amount result:$result")

        cursor?.close()
        db?.close()
        return result
    }

    /**
     * 获取年完成
     */
    fun getYearStepTotalAmount(context: Context, task: TodoTask, date: LocalDateTime): BigDecimal {
        val dao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)
        val userId = getUserId(context)
        val year = getDateYear(date)

        // Totals every non-deleted row in the year of date, using only the year column.
        val sql = """
            SELECT cast(round(sum(cast(day_step_total_amount as numeric)), 10) as text) as total 
            FROM todo_task_day_log WHERE user_id=? and is_delete=0 
            and task_id=? and year=? 
        """.trimIndent()

        printDbLog("todo_task_day_log get year step total amount sql:$sql")
        val db = dao.openDb()
        var cursor: Cursor? = null
        if (db != null) {
            cursor = db.rawQuery(sql, arrayOf("$userId", "${task.taskId}", "$year"))
        }
        var result = BigDecimal(0)
        if (cursor != null && cursor.moveToFirst()) {
            result = BigDecimal(cursor.getString(0) ?: "0")
        }
        printDbLog("todo_task_day_log get year step total amount result:$result")

        cursor?.close()
        db?.close()
        return result
    }

    /**
     * 获取所有完成
     */
    fun getAllStepTotalAmount(context: Context, task: TodoTask): BigDecimal {
        val dao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)
        val userId = getUserId(context)

        // Like the dated totals, this sum is rounded to 10 places so float residue from
        // fractional steps does not reach the BigDecimal.
        val sql = """
            SELECT cast(round(sum(cast(day_step_total_amount as numeric)), 10) as text) as total 
            FROM todo_task_day_log WHERE user_id=? and is_delete=0 
            and task_id=?  
        """.trimIndent()

        // No date filter, so the result is the task's lifetime total for the current user.
        printDbLog("todo_task_day_log get all step total amount sql:$sql")
        val db = dao.openDb()
        var cursor: Cursor? = null
        if (db != null) {
            // A null database skips the query and the method returns zero.
            cursor = db.rawQuery(sql, arrayOf("$userId", "${task.taskId}"))
        }
        var result = BigDecimal(0)
        if (cursor != null && cursor.moveToFirst()) {
            // A text from round that BigDecimal cannot parse would make the constructor throw, so
            // the column must hold numeric text.
            result = BigDecimal(cursor.getString(0) ?: "0")
        }
        printDbLog("todo_task_day_log get all step total amount result:$result")

        cursor?.close()
        db?.close()
        return result
    }
}
