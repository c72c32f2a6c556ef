package com.sydanex.db

import android.content.Context
import android.database.Cursor

import com.sydanex.config.Config
import com.sydanex.model.TodoProgress
import com.sydanex.utils.DateTimeUtils
import com.sydanex.utils.PrintUtils

// todo进度表 crud
object TodoProgressDbDao {
    // todo进度查询列转实体
    private fun cursorToTodoProgress(cursor: Cursor): TodoProgress {
        // One cursor row is mapped by column name. The flag columns is_can_over, is_sync and
        // is_delete are read as Int, and everything else, the amounts included, is read as String.
        return TodoProgress(
            progressId = cursor.getString(cursor.getColumnIndex("progress_id")),
            taskId = cursor.getString(cursor.getColumnIndex("task_id")),
            progressType= cursor.getString(cursor.getColumnIndex("progress_type")),
            startAmount= cursor.getString(cursor.getColumnIndex("start_amount")),
            totalAmount= cursor.getString(cursor.getColumnIndex("total_amount")),
            currentAmount= cursor.getString(cursor.getColumnIndex("current_amount")),
            unit= cursor.getString(cursor.getColumnIndex("unit")),
            step= cursor.getString(cursor.getColumnIndex("step")),
            dayTargetStepAmount= cursor.getString(cursor.getColumnIndex("day_target_step_amount")),
            isCanOver= cursor.getInt(cursor.getColumnIndex("is_can_over")),
            isSync= cursor.getInt(cursor.getColumnIndex("is_sync")),
            lastSyncTime= cursor.getString(cursor.getColumnIndex("last_sync_time")),
            syncTimes= cursor.getString(cursor.getColumnIndex("sync_times")),
            ext1= cursor.getString(cursor.getColumnIndex("ext1")),
            ext2= cursor.getString(cursor.getColumnIndex("ext2")),
            ext3= cursor.getString(cursor.getColumnIndex("ext3")),
            userId= cursor.getString(cursor.getColumnIndex("user_id")),
            isDelete= cursor.getInt(cursor.getColumnIndex("is_delete")),
            createTime= cursor.getString(cursor.getColumnIndex("create_time")),
            updateTime= cursor.getString(cursor.getColumnIndex("update_time"))
        )
    }

    // 根据id查询todo进度
    fun getTodoProgress(context: Context, id: String): TodoProgress? {
        // If openDb yields null, the ?. calls skip the query and null is returned, the same result
        // as for an unknown progress_id.
        val dbDao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)
        val sql = """
            select * 
            from todo_progress
            where progress_id=?
        """.trimIndent()
        // Only the SQL text is logged, without the bound id.
        PrintUtils.printDbLog("todo_progress get progress sql:$sql")
        val db = dbDao.openDb()
        val cursor = db?.rawQuery(sql, arrayOf(id))
        var todoProgress: TodoProgress? = null
        if (cursor != null && cursor.moveToFirst()) {
            todoProgress = cursorToTodoProgress(cursor)
        }

        cursor?.close()
        db?.close()

        return todoProgress
    }

    // 根据taskId查询todo进度
    fun getTodoProgressByTaskId(context: Context, taskId: String): TodoProgress? {
        // Same steps as getTodoProgress, but the filter is on task_id instead of progress_id.
        val dbDao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)
        val sql = """
            select * 
            from todo_progress
            where task_id=?
        """.trimIndent()
        PrintUtils.printDbLog("todo_progress get progress by task id sql:$sql")
        val db = dbDao.openDb()
        val cursor = db?.rawQuery(sql, arrayOf(taskId))
        var todoProgress: TodoProgress? = null
        // The query has no ORDER BY, so if several rows share a task_id, SQLite decides which one
        // moveToFirst lands on. update below writes all of those rows alike.
        if (cursor != null && cursor.moveToFirst()) {
            todoProgress = cursorToTodoProgress(cursor)
        }

        cursor?.close()
        db?.close()

        return todoProgress
    }

    // 更新todo进度
    fun update(context: Context, item: TodoProgress) {
        val dbDao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)
        // update_time takes this date string from DateTimeUtils.
        val now = DateTimeUtils.getCurrentDateStandardStr()

        // Rows are matched on task_id, and task_id is also set from the same item.taskId, so it is
        // rewritten to its own value; progress_id, user_id and create_time are never changed. The
        // sync columns are reset in the SQL itself (is_sync 0, last_sync_time '', sync_times '0'),
        // so every edit leaves the row flagged for sync whatever item.isSync holds. A taskId that
        // matches no row updates nothing and raises no error.
        val sql = """
            update todo_progress set
            task_id=?,
            progress_type=?,
            start_amount=?,
            total_amount=?,
            current_amount=?,
            unit=?,
            step=?,                        
            day_target_step_amount=?,
            is_can_over=?,                     
            is_sync=0,
            last_sync_time='',
            sync_times='0',
            ext1=?,
            ext2=?,
            ext3=?,
            is_delete=?,
            update_time=?            
            where task_id=?
        """.trimIndent()
        PrintUtils.printDbLog("todo_progress update sql:$sql")
        val db = dbDao.openDb()
        // Fifteen values are bound by position in placeholder order: fourteen SET values ending
        // with now as update_time, then item.taskId again for the WHERE clause. Nullable fields
        // become the text "null" through toString(). isCanOver is bound as an Int, but isDelete is
        // bound as its string form, so 1 becomes "1".
        db?.execSQL(sql, arrayOf<Any?>(
            item.taskId.toString(),
            item.progressType.toString(),
            item.startAmount.toString(),
            item.totalAmount.toString(),
            item.currentAmount.toString(),
            item.unit.toString(),
            item.step.toString(),
            item.dayTargetStepAmount.toString(),
            item.isCanOver,
            item.ext1.toString(),
            item.ext2.toString(),
            item.ext3.toString(),
            item.isDelete.toString(),
            now,
            item.taskId.toString()
        ))
        // The database is closed right after the write, so each update opens and releases its own
        // connection.
        db?.close()
    }
}
