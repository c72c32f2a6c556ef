package com.sydanex.db

import android.content.Context
import android.database.Cursor

import com.sydanex.config.Config
import com.sydanex.model.TodoCountdown
import com.sydanex.utils.PrintUtils

object TodoCountdownDbDao {

    /**
     * Maps by column name, so the cursor must carry every column listed, including is_lunar and
     * show_type. An absent column gives index -1, and the read then fails. isLunar, isSync and
     * isDelete are read as ints; the rest are read as strings, which keep SQL NULL as null.
     */
    private fun cursorToTodoCountdown(cursor: Cursor): TodoCountdown {
        return TodoCountdown(
            countdownId = cursor.getString(cursor.getColumnIndex("countdown_id")),
            taskId = cursor.getString(cursor.getColumnIndex("task_id")),
            countdownType = cursor.getString(cursor.getColumnIndex("countdown_type")),
            countdownDate = cursor.getString(cursor.getColumnIndex("countdown_date")),
            dateFormat = cursor.getString(cursor.getColumnIndex("date_format")),
            textColor = cursor.getString(cursor.getColumnIndex("text_color")),
            isSync = cursor.getInt(cursor.getColumnIndex("is_sync")),
            lastSyncTime = cursor.getString(cursor.getColumnIndex("last_sync_time")),
            syncTimes = cursor.getString(cursor.getColumnIndex("sync_times")),
            ext1 = cursor.getString(cursor.getColumnIndex("ext1")),
            ext2 = cursor.getString(cursor.getColumnIndex("ext2")),
            ext3 = cursor.getString(cursor.getColumnIndex("ext3")),
            userId = cursor.getString(cursor.getColumnIndex("user_id")),
            isDelete = cursor.getInt(cursor.getColumnIndex("is_delete")),
            createTime = cursor.getString(cursor.getColumnIndex("create_time")),
            updateTime = cursor.getString(cursor.getColumnIndex("update_time")),
            isLunar = cursor.getInt(cursor.getColumnIndex("is_lunar")),
            showType = cursor.getString(cursor.getColumnIndex("show_type"))
        )
    }

    /**
     * Returns the first row the cursor yields for this countdown_id, or null when nothing matches.
     */
    fun getTodoCountdown(context: Context, id: String): TodoCountdown? {
        var item: TodoCountdown? = null
        val dbDao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)
        val selectSql = """
            select * 
            from todo_countdown
            where countdown_id=?
        """.trimIndent()

        PrintUtils.printDbLog("todo_countdown get countdown sql:${selectSql}")
        val database = dbDao.openDb()
        val cursor = database?.rawQuery(selectSql, arrayOf(id))
        if (cursor != null && cursor.moveToFirst()) {
            item = cursorToTodoCountdown(cursor)
        }
        cursor?.close()
        database?.close()
        return item
    }

    /**
     * The select has no order by, so if several countdowns share a task_id, the one returned is
     * whichever SQLite yields first.
     */
    fun getTodoCountdownByTaskId(context: Context, taskId: String): TodoCountdown? {
        var item: TodoCountdown? = null
        val dbDao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)
        val selectSql = """
            select * 
            from todo_countdown
            where task_id=?
        """.trimIndent()

        PrintUtils.printDbLog("todo_countdown get countdown by task id sql:${selectSql}")
        val database = dbDao.openDb()
        val cursor = database?.rawQuery(selectSql, arrayOf(taskId))
        if (cursor != null && cursor.moveToFirst()) {
            item = cursorToTodoCountdown(cursor)
        }
        cursor?.close()
        database?.close()
        return item
    }
}
