package com.sydanex.db

import android.content.Context
import android.database.Cursor

import com.sydanex.common.CommonUtils
import com.sydanex.common.DateTimeUtils
import com.sydanex.common.PrintUtils
import com.sydanex.common.UserUtils
import com.sydanex.model.TodoOperateLog

object TodoTaskOperateLogDbDao {

    private fun cursorToTodoTaskOperateLog(cursor: Cursor): TodoOperateLog {
        return TodoOperateLog(
            operateLogId = cursor.getString(cursor.getColumnIndex("operate_log_id")),
            objectId = cursor.getString(cursor.getColumnIndex("object_id")),
            objectType = cursor.getString(cursor.getColumnIndex("object_type")),
            operateType = cursor.getString(cursor.getColumnIndex("operate_type")),
            unit = cursor.getString(cursor.getColumnIndex("unit")),
            amount = cursor.getString(cursor.getColumnIndex("amount")),
            logType = cursor.getString(cursor.getColumnIndex("log_type")),
            adjustDate = cursor.getString(cursor.getColumnIndex("adjust_date")),
            isSync = cursor.getInt(cursor.getColumnIndex("is_sync")),
            lastSyncTime = cursor.getString(cursor.getColumnIndex("last_sync_time")),
            syncTimes = cursor.getString(cursor.getColumnIndex("sync_times")),
            remark = cursor.getString(cursor.getColumnIndex("remark")),
            ext1 = cursor.getString(cursor.getColumnIndex("ext1")),
            ext2 = cursor.getString(cursor.getColumnIndex("ext2")),
            userId = cursor.getString(cursor.getColumnIndex("user_id")),
            isDelete = cursor.getInt(cursor.getColumnIndex("is_delete")),
            createTime = cursor.getString(cursor.getColumnIndex("create_time")),
            updateTime = cursor.getString(cursor.getColumnIndex("update_time")),
        )
    }

    /**
     * Returns the log whose operate_log_id equals id, or null when no row matches or openDb gives
     * no database.
     */
    fun getTodoTaskOperateLog(context: Context, id: String): TodoOperateLog? {
        var todo: TodoOperateLog? = null
        val dbDao = BaseDbDao(context, "mini_todo.db", null, 7)
        val sql = """
            select * 
            from todo_operate_log
            where operate_log_id=?
        """.trimIndent()
        PrintUtils.printDbLog("todo_operate_log get operate log sql:$sql")
        val db = dbDao.openDb()
        val cursor = db?.rawQuery(sql, arrayOf(id))
        if (cursor != null && cursor.moveToFirst()){
            todo = cursorToTodoTaskOperateLog(cursor)
        }
        cursor?.close()
        db?.close()
        return todo
    }

    fun insert(
        context: Context, operateLogId: String,
        objectId: String, objectType: String,
        operateType: String, unit: String,
        amount: String, logType: String,
        adjustDate: String,
        isSync: Int? = 0,
        lastSyncTime: String? = "",
        syncTimes: String? = "0",
        remark: String? = "",
        ext1: String? = "",
        ext2: String? = "",
        userId: String? = ""
    ) {
        val createTime = DateTimeUtils.getCurrentDateStandardStr()
        // Falls back to the stored user id from UserUtils when the caller passes none or
        // CommonUtils.isStringEmpty treats it as empty.
        val userIdInfo = if(CommonUtils.isStringEmpty(userId)) UserUtils.getUserId(context) else userId
        val dbDao = BaseDbDao(context, "mini_todo.db", null, 7)
        // Sixteen placeholders match the sixteen args below in order; is_delete is always written
        // as 0 and update_time as an empty string.
        val sql = """
            insert into todo_operate_log
            (operate_log_id, object_id, object_type, operate_type, unit, 
            amount, log_type, adjust_date, is_sync, last_sync_time, 
            sync_times, remark, ext1, ext2, user_id, 
            is_delete, create_time, update_time)
            values
            (?, ?, ?, ?, ?,
            ?, ?, ?, ?, ?,
            ?, ?, ?, ?, ?,
            0, ?, '')
        """.trimIndent()
        // The optional strings pass through toString, so an explicit null is stored as the text
        // null, while isSync is bound as given.
        val args = arrayOf<Any?>(
            operateLogId, objectId, objectType, operateType, unit,
            amount, logType, adjustDate, isSync, lastSyncTime.toString(),
            syncTimes.toString(), remark.toString(), ext1.toString(), ext2.toString(), userIdInfo.toString(),
            createTime
        )
        PrintUtils.printDbLog("todo_operate_log insert sql:$sql")
        val db = dbDao.openDb()
        // If openDb returns null, nothing is written and no error is raised.
        db?.execSQL(sql, args)
        db?.close()
    }
}
