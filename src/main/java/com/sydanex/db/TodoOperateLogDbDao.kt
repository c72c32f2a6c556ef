package com.sydanex.db

import android.content.Context
import android.database.Cursor

import com.sydanex.config.Config
import com.sydanex.model.TodoOperateLog
import com.sydanex.utils.DateTimeUtils
import com.sydanex.utils.DeviceUtils
import com.sydanex.utils.PrintUtils
import com.sydanex.utils.StringUtils
import com.sydanex.utils.UserUtils

// todo操作日志表 crud
object TodoOperateLogDbDao {
    // todo操作日志查询列转实体
    private fun cursorToTodoTaskOperateLog(cursor: Cursor): TodoOperateLog {
        // Each column is found by name with getColumnIndex, so the cursor must carry every column
        // listed here; the select * query in this object supplies them. is_sync and is_delete are
        // read as Int, and every other column, amount included, is read as String.
        return TodoOperateLog(
            operateLogId = cursor.getString(cursor.getColumnIndex("operate_log_id")),
            objectId = cursor.getString(cursor.getColumnIndex("object_id")),
            objectType= cursor.getString(cursor.getColumnIndex("object_type")),
            operateType= cursor.getString(cursor.getColumnIndex("operate_type")),
            unit= cursor.getString(cursor.getColumnIndex("unit")),
            amount= cursor.getString(cursor.getColumnIndex("amount")),
            logType= cursor.getString(cursor.getColumnIndex("log_type")),
            adjustDate= cursor.getString(cursor.getColumnIndex("adjust_date")),
            isSync= cursor.getInt(cursor.getColumnIndex("is_sync")),
            lastSyncTime= cursor.getString(cursor.getColumnIndex("last_sync_time")),
            syncTimes= cursor.getString(cursor.getColumnIndex("sync_times")),
            remark= cursor.getString(cursor.getColumnIndex("remark")),
            ext1= cursor.getString(cursor.getColumnIndex("ext1")),
            ext2= cursor.getString(cursor.getColumnIndex("ext2")),
            userId= cursor.getString(cursor.getColumnIndex("user_id")),
            isDelete= cursor.getInt(cursor.getColumnIndex("is_delete")),
            createTime= cursor.getString(cursor.getColumnIndex("create_time")),
            updateTime= cursor.getString(cursor.getColumnIndex("update_time")),
            operateValue= cursor.getString(cursor.getColumnIndex("operate_value")),
            deviceId= cursor.getString(cursor.getColumnIndex("device_id"))
        )
    }

    // 根据id查询todo操作日志
    fun getTodoTaskOperateLog(context: Context, id: String): TodoOperateLog? {
        // A new helper is built on each call. If openDb yields null, the ?. calls below skip the
        // query and the method returns null, the same result as for an unknown id.
        val dbDao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)
        val sql = """
            select * 
            from todo_operate_log
            where operate_log_id=?
        """.trimIndent()
        // Only the SQL text is logged; the bound id is not part of the message.
        PrintUtils.printDbLog("todo_operate_log get operate log sql:$sql")
        val db = dbDao.openDb()
        val cursor = db?.rawQuery(sql, arrayOf(id))
        var todoTaskOperateLog: TodoOperateLog? = null
        // moveToFirst returns false on an empty result, which leaves the result null. Only the
        // first row is ever mapped.
        if (cursor != null && cursor.moveToFirst()) {
            todoTaskOperateLog = cursorToTodoTaskOperateLog(cursor)
        }

        // The cursor is closed before the database it was read from.
        cursor?.close()
        db?.close()

        return todoTaskOperateLog
    }

    // 插入todo操作日志表
    fun insert(context: Context, operateLogId: String, objectId: String,
               objectType: String, operateType: String,
               unit: String, amount: String, logType: String,
               adjustDate: String, isSync: Int? = 0,
               lastSyncTime: String? = "", syncTimes: String? = "0",
               remark: String? = "",
               ext1: String? = "", ext2: String? = "",
               userId: String? = "", operateValue: String? = "0") {
        // create_time gets this timestamp, while update_time is written as an empty string by the
        // SQL below.
        val now = DateTimeUtils.getCurrentDateStandardStr()

        // When StringUtils.isStringEmpty reports userId empty, which is the case for the default
        // "", the id from UserUtils.getUserId is stored; otherwise the passed id is kept.
        val uid = if (StringUtils.isStringEmpty(userId)) {
            UserUtils.getUserId(context)
        } else {
            userId
        }

        // device_id always comes from DeviceUtils; there is no parameter to override it.
        val deviceId = DeviceUtils.getDeviceId(context)

        val dbDao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)
        // The statement has eighteen placeholders. is_delete is fixed at 0 and update_time at ''
        // inside the SQL, so the argument array skips those two columns and must follow this
        // column order exactly.
        val sql = """
            insert into todo_operate_log
            (operate_log_id, object_id, object_type, operate_type, unit, 
            amount, log_type, adjust_date, is_sync, last_sync_time, 
            sync_times, remark, ext1, ext2, user_id, 
            is_delete, create_time, update_time, operate_value, device_id)
            values
            (?, ?, ?, ?, ?,
            ?, ?, ?, ?, ?,
            ?, ?, ?, ?, ?,
            0, ?, '',?, ?)
        """.trimIndent()
        PrintUtils.printDbLog("todo_operate_log insert sql:$sql")
        val db = dbDao.openDb()
        // Optional nullable arguments go through toString(), so an explicit null for lastSyncTime,
        // syncTimes, remark, ext1, ext2 or operateValue is stored as the text "null"; isSync is
        // bound as it is. Example: insert(ctx, id, obj, type, op, unit, "5", log, date) stores
        // is_sync 0, sync_times "0", operate_value "0" and the current user id.
        db?.execSQL(sql, arrayOf<Any?>(
            operateLogId, objectId, objectType, operateType, unit,
            amount, logType, adjustDate, isSync, lastSyncTime.toString(),
            syncTimes.toString(), remark.toString(), ext1.toString(), ext2.toString(), uid.toString(),
            now, operateValue.toString(), deviceId
        ))
        // Because the database is closed after each write, the next call opens it again.
        db?.close()
    }
}
