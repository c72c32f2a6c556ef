package com.sydanex.db

import android.content.Context
import android.database.Cursor

import com.sydanex.config.Config
import com.sydanex.model.TodoFocusLog
import com.sydanex.utils.DateTimeUtils
import com.sydanex.utils.PrintUtils
import com.sydanex.utils.UserUtils

import java.time.LocalDateTime

object TodoFocusLogDbDao {

    /**
     * Every value except isSync and isDelete is read as a string, so numeric columns such as
     * focus_time_length arrive as text. A column missing from the cursor gives index -1, and the
     * read then fails.
     */
    private fun cursorToTodoFocusLog(cursor: Cursor): TodoFocusLog {
        return TodoFocusLog(
            focusLogId = cursor.getString(cursor.getColumnIndex("focus_log_id")),
            taskId = cursor.getString(cursor.getColumnIndex("task_id")),
            targetTaskId = cursor.getString(cursor.getColumnIndex("target_task_id")),
            timeLabelId = cursor.getString(cursor.getColumnIndex("time_label_id")),
            timeLabelName = cursor.getString(cursor.getColumnIndex("time_label_name")),
            srcType = cursor.getString(cursor.getColumnIndex("src_type")),
            startTime = cursor.getString(cursor.getColumnIndex("start_time")),
            finishTime = cursor.getString(cursor.getColumnIndex("finish_time")),
            focusTimeLength = cursor.getString(cursor.getColumnIndex("focus_time_length")),
            sleepTimeLength = cursor.getString(cursor.getColumnIndex("sleep_time_length")),
            focusComment = cursor.getString(cursor.getColumnIndex("focus_comment")),
            isSync = cursor.getInt(cursor.getColumnIndex("is_sync")),
            lastSyncTime = cursor.getString(cursor.getColumnIndex("last_sync_time")),
            syncTimes = cursor.getString(cursor.getColumnIndex("sync_times")),
            ext1 = cursor.getString(cursor.getColumnIndex("ext1")),
            ext2 = cursor.getString(cursor.getColumnIndex("ext2")),
            userId = cursor.getString(cursor.getColumnIndex("user_id")),
            isDelete = cursor.getInt(cursor.getColumnIndex("is_delete")),
            createTime = cursor.getString(cursor.getColumnIndex("create_time")),
            updateTime = cursor.getString(cursor.getColumnIndex("update_time")),
            deviceId = cursor.getString(cursor.getColumnIndex("device_id")),
            focusMode = cursor.getString(cursor.getColumnIndex("focus_mode")),
            focusLevel = cursor.getString(cursor.getColumnIndex("focus_level")),
            focusValue = cursor.getString(cursor.getColumnIndex("focus_value")),
            breakTimesNum = cursor.getString(cursor.getColumnIndex("break_times_num")),
            focusType = cursor.getString(cursor.getColumnIndex("focus_type")),
            operateAmount = cursor.getString(cursor.getColumnIndex("operate_amount"))
        )
    }

    /**
     * There is no user or is_delete filter here, so a soft-deleted log or another user's log is
     * still returned.
     */
    fun getTodoFocusLog(context: Context, id: String): TodoFocusLog? {
        var item: TodoFocusLog? = null
        val dbDao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)
        val selectSql = """
            select * 
            from todo_focus_log
            where focus_log_id=?
        """.trimIndent()

        PrintUtils.printDbLog("todo_focus_log get focus log sql:${selectSql}")
        val database = dbDao.openDb()
        val cursor = database?.rawQuery(selectSql, arrayOf(id))
        if (cursor != null && cursor.moveToFirst()) {
            item = cursorToTodoFocusLog(cursor)
        }
        cursor?.close()
        database?.close()
        return item
    }

    /**
     * Sums focus time for logs whose finish_time lies strictly between the two bounds
     * DateTimeUtils derives from date. Both comparisons are strict, so a log finishing exactly on
     * a bound is left out. The bounds are bound as strings.
     */
    fun getTaskDayTotalFocusTimeMilliSecond(context: Context, taskId: String, date: LocalDateTime): Int {
        val userId = UserUtils.getUserId(context)
        val dateSmallStr = DateTimeUtils.getDateSmallStr(date)
        val dateBigStr = DateTimeUtils.getDateBigStr(date)
        var focusTime = 0
        var cursor: Cursor? = null
        val dbDao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)
        val selectSql = """
            select sum(focus_time_length) 
            from todo_focus_log
            where user_id=? and is_delete=0 and task_id=?
            and finish_time>? and finish_time<?
        """.trimIndent()

        PrintUtils.printDbLog("todo_focus_log get day total focus time millisecond sql:${selectSql}")
        val database = dbDao.openDb()
        // When the handle is null, the cursor stays null and the method returns 0 without raising
        // an error.
        if (database != null) {
            cursor = database.rawQuery(selectSql, arrayOf("${userId}", taskId, "${dateSmallStr}", "${dateBigStr}"))
        }
        if (cursor != null && cursor.moveToFirst()) {
            // A sum over no rows is SQL NULL, which getInt reads as 0, so an empty match returns
            // 0. For example, rows with 1500000 and 900000 give 2400000.
            focusTime = cursor.getInt(0)
        }
        PrintUtils.printDbLog("todo_focus_log get day total focus time millisecond result:${focusTime}")
        cursor?.close()
        database?.close()
        return focusTime
    }

    /**
     * Cumulative total. substr(finish_time,1,10) keeps the first ten characters and compares them
     * with <= against getDateYmdStandard(date), so every log finishing on or before that day
     * counts. This works as a date comparison only when both strings share the same fixed-width,
     * year-first form.
     */
    fun getTasTotalFocusTimeMilliSecondByDate(context: Context, taskId: String, date: LocalDateTime): Int {
        val userId = UserUtils.getUserId(context)
        val dateYmdStandard = DateTimeUtils.getDateYmdStandard(date)
        var focusTime = 0
        var cursor: Cursor? = null
        val dbDao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)
        val selectSql = """
            select sum(focus_time_length) 
            from todo_focus_log
            where user_id=? and is_delete=0 and task_id=?
            and substr(finish_time,1,10)<=?
        """.trimIndent()

        PrintUtils.printDbLog("todo_focus_log get total focus time millisecond by date sql:${selectSql}")
        val database = dbDao.openDb()
        if (database != null) {
            cursor = database.rawQuery(selectSql, arrayOf("${userId}", taskId, "${dateYmdStandard}"))
        }
        if (cursor != null && cursor.moveToFirst()) {
            focusTime = cursor.getInt(0)
        }
        PrintUtils.printDbLog("todo_focus_log get total focus time millisecond by date result:${focusTime}")
        cursor?.close()
        database?.close()
        return focusTime
    }

    /**
     * All-time total for the task, using the same user and deletion filters. Returns 0 when the
     * task has no matching logs.
     */
    fun getTaskTotalFocusTimeMilliSecond(context: Context, taskId: String): Int {
        val userId = UserUtils.getUserId(context)
        var focusTime = 0
        var cursor: Cursor? = null
        val dbDao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)
        val selectSql = """
            select sum(focus_time_length) 
            from todo_focus_log
            where user_id=? and is_delete=0 and task_id=?
        """.trimIndent()

        PrintUtils.printDbLog("todo_focus_log get total focus time millisecond sql:${selectSql}")
        val database = dbDao.openDb()
        if (database != null) {
            cursor = database.rawQuery(selectSql, arrayOf("${userId}", taskId))
        }
        if (cursor != null && cursor.moveToFirst()) {
            focusTime = cursor.getInt(0)
        }
        PrintUtils.printDbLog("todo_focus_log get total focus time millisecond result:${focusTime}")
        cursor?.close()
        database?.close()
        return focusTime
    }
}
