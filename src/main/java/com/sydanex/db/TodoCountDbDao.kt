package com.sydanex.db

import android.content.Context
import android.database.Cursor

import com.sydanex.config.Config
import com.sydanex.model.TodoCount
import com.sydanex.utils.DateTimeUtils
import com.sydanex.utils.PrintUtils

object TodoCountDbDao {

    /**
     * Looks up each column by name, so the cursor must carry every column listed here.
     * getColumnIndex gives -1 for an absent column, and the read at that index then fails. remark
     * is always set to empty rather than read from the row.
     */
    private fun cursorToTodoCount(cursor: Cursor): TodoCount {
        return TodoCount(
            countId = cursor.getString(cursor.getColumnIndex("count_id")),
            taskId = cursor.getString(cursor.getColumnIndex("task_id")),
            countType = cursor.getString(cursor.getColumnIndex("count_type")),
            countPeriod = cursor.getString(cursor.getColumnIndex("count_period")),
            startAmount = cursor.getString(cursor.getColumnIndex("start_amount")),
            currentAmount = cursor.getString(cursor.getColumnIndex("current_amount")),
            totalAmount = cursor.getString(cursor.getColumnIndex("total_amount")),
            targetAmount = cursor.getString(cursor.getColumnIndex("target_amount")),
            unit = cursor.getString(cursor.getColumnIndex("unit")),
            step = cursor.getString(cursor.getColumnIndex("step")),
            isLoop = cursor.getInt(cursor.getColumnIndex("is_loop")),
            isSync = cursor.getInt(cursor.getColumnIndex("is_sync")),
            lastSyncTime = cursor.getString(cursor.getColumnIndex("last_sync_time")),
            syncTimes = cursor.getString(cursor.getColumnIndex("sync_times")),
            remark = "",
            ext1 = cursor.getString(cursor.getColumnIndex("ext1")),
            ext2 = cursor.getString(cursor.getColumnIndex("ext2")),
            ext3 = cursor.getString(cursor.getColumnIndex("ext3")),
            userId = cursor.getString(cursor.getColumnIndex("user_id")),
            isDelete = cursor.getInt(cursor.getColumnIndex("is_delete")),
            createTime = cursor.getString(cursor.getColumnIndex("create_time")),
            updateTime = cursor.getString(cursor.getColumnIndex("update_time"))
        )
    }

    /**
     * The id is bound as a parameter. If several rows match, only the first one the cursor yields
     * is returned.
     */
    fun getTodoCount(context: Context, id: String): TodoCount? {
        var item: TodoCount? = null
        val dbDao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)
        val selectSql = """
            select * 
            from todo_count
            where count_id=?
        """.trimIndent()

        PrintUtils.printDbLog("todo_count get count sql:${selectSql}")
        val database = dbDao.openDb()
        val cursor = database?.rawQuery(selectSql, arrayOf(id))
        if (cursor != null && cursor.moveToFirst()) {
            item = cursorToTodoCount(cursor)
        }
        cursor?.close()
        database?.close()
        return item
    }

    /**
     * The select has no order by, so when several rows share a task_id, the one returned is
     * whichever SQLite yields first.
     */
    fun getTodoCountByTaskId(context: Context, taskId: String): TodoCount? {
        var item: TodoCount? = null
        val dbDao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)
        val selectSql = """
            select * 
            from todo_count
            where task_id=?
        """.trimIndent()

        PrintUtils.printDbLog("todo_count get count by task id sql:${selectSql}")
        val database = dbDao.openDb()
        val cursor = database?.rawQuery(selectSql, arrayOf(taskId))
        if (cursor != null && cursor.moveToFirst()) {
            item = cursorToTodoCount(cursor)
        }
        cursor?.close()
        database?.close()
        return item
    }

    /**
     * Overwrites every editable column of the row with the given count_id and stamps update_time
     * with the current time. user_id and create_time keep their stored values.
     */
    fun update(context: Context, item: TodoCount) {
        val dbDao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)
        val currentDateStandardStr = DateTimeUtils.getCurrentDateStandardStr()
        // is_sync, last_sync_time and sync_times are set to literals in the SQL itself. Every
        // local edit therefore marks the row as not synced, whatever the item holds.
        val updateSql = """
            update todo_count set
            task_id=?,
            count_type=?,
            count_period=?,
            start_amount=?,
            current_amount=?,
            total_amount=?,
            target_amount=?,
            unit=?,
            step=?,            
            is_loop=?,            
            is_sync=0,
            last_sync_time='',
            sync_times='0',
            ext1=?,
            ext2=?,
            ext3=?,
            is_delete=?,
            update_time=?            
            where count_id=?
        """.trimIndent()

        PrintUtils.printDbLog("todo_count update sql:${updateSql}")
        // The array must list values in placeholder order, 16 in all, ending with count_id for the
        // where clause. Adding a column means inserting it at the same position in both. Each
        // field is wrapped in a string template, so a null field is bound as the text null. isLoop
        // alone is bound as a number.
        val database = dbDao.openDb()
        // values are bound as the same text the inline form produced
        database?.execSQL(updateSql, arrayOf<Any?>(
            "${item.taskId}",
            "${item.countType}",
            "${item.countPeriod}",
            "${item.startAmount}",
            "${item.currentAmount}",
            "${item.totalAmount}",
            "${item.targetAmount}",
            "${item.unit}",
            "${item.step}",
            item.isLoop,
            "${item.ext1}",
            "${item.ext2}",
            "${item.ext3}",
            "${item.isDelete}",
            "${currentDateStandardStr}",
            "${item.countId}"
        ))
        // execSQL reports no row count, so an update that matches no count_id finishes without any
        // sign.
        database?.close()
    }
}
