package com.sydanex.db

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import com.sydanex.config.Config
import com.sydanex.model.TodoListTask
import com.sydanex.utils.PrintUtils
import com.sydanex.utils.UserUtils

import java.util.ArrayList

object TodoListTaskDbDao {

    private fun cursorToTodoListTask(cursor: Cursor): TodoListTask {
        return TodoListTask(
            cursor.getString(cursor.getColumnIndex("list_task_id")),
            cursor.getString(cursor.getColumnIndex("list_id")),
            cursor.getString(cursor.getColumnIndex("task_id")),
            cursor.getInt(cursor.getColumnIndex("task_index")),
            cursor.getInt(cursor.getColumnIndex("is_show")),
            cursor.getInt(cursor.getColumnIndex("is_sync")),
            cursor.getString(cursor.getColumnIndex("last_sync_time")),
            cursor.getString(cursor.getColumnIndex("sync_times")),
            cursor.getString(cursor.getColumnIndex("remark")),

            cursor.getString(cursor.getColumnIndex("ext1")),
            cursor.getString(cursor.getColumnIndex("ext2")),

            cursor.getString(cursor.getColumnIndex("user_id")),
            cursor.getInt(cursor.getColumnIndex("is_delete")),
            cursor.getString(cursor.getColumnIndex("create_time")),
            cursor.getString(cursor.getColumnIndex("update_time"))
        )
    }


    /**
     * Fetches one link row by list_task_id without checking user_id or is_delete, so deleted rows
     * are returned too.
     */
    fun getTodoListTask(context: Context, id: String): TodoListTask? {
        var todoListTask: TodoListTask? = null

        val baseDbDao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)

        val sql = """
            select * 
            from todo_list_task
            where list_task_id=?
        """.trimIndent()

        PrintUtils.printDbLog("todo_list_task get list task sql:" + sql)

        var db: SQLiteDatabase? = baseDbDao.openDb()
        val result: Cursor?
        result = db?.rawQuery(sql, arrayOf(id))

        if (result != null && result.moveToFirst()) {
            todoListTask = cursorToTodoListTask(result)
        }

        result?.close()
        db?.close()
        return todoListTask
    }


    /**
     * Counts the user's non-deleted link rows across all lists. There is no join, so the state of
     * the linked tasks is not checked.
     */
    fun getTotalNumber(context: Context): Int {
        val dao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)

        val sql = " select count(1) from todo_list_task where user_id=? and is_delete=0 "

        PrintUtils.printDbLog("todo_list_task get total number sql:" + sql)

        val db: SQLiteDatabase? = dao.openDb()
        var cursor: Cursor? = null
        if (db != null) {
            cursor = db.rawQuery(sql, arrayOf(UserUtils.getUserId(context)))
        }

        var count = 0
        // count(1) without grouping always yields exactly one row, so moveToFirst succeeds
        // whenever the query ran; count stays 0 only when no database was opened.
        if (cursor != null && cursor.moveToFirst()) {
            count = cursor.getInt(0)
        }
        PrintUtils.printDbLog("todo_list_task get total number result:" +  count)

        cursor?.close()
        db?.close()

        return count
    }


    fun getTaskNum(context: Context, listId: String): Int {
        val dao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)

        val sql = """
            select count(1)
            from todo_list_task inner join todo_task on todo_list_task.task_id=todo_task.task_id
            where todo_list_task.user_id=? and todo_list_task.is_delete=0
            and todo_list_task.list_id=? 
            and todo_task.is_delete=0 and todo_task.is_archive=0 and todo_task.task_type!='step'
        """.trimIndent()

        PrintUtils.printDbLog("todo_list_task get task number sql:" + sql)

        val db: SQLiteDatabase? = dao.openDb()
        var cursor: Cursor? = null
        if (db != null) {
            cursor = db.rawQuery(sql, arrayOf(UserUtils.getUserId(context), listId))
        }

        var count = 0
        if (cursor != null && cursor.moveToFirst()) {
            count = cursor.getInt(0)
        }
        PrintUtils.printDbLog("todo_list_task get task number result:" +  count)

        cursor?.close()
        db?.close()

        return count
    }

    /**
     * Same as getTaskNum except that archived tasks are still counted. In the example above this
     * gives 4, and the difference from getTaskNum is the number of archived tasks in the list.
     */
    fun getTotalTaskNum(context: Context, listId: String): Int {
        val dao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)

        val sql = """
            select count(1)
            from todo_list_task inner join todo_task on todo_list_task.task_id=todo_task.task_id
            where todo_list_task.user_id=? and todo_list_task.is_delete=0
            and todo_list_task.list_id=? 
            and todo_task.is_delete=0 and todo_task.task_type!='step' 
        """.trimIndent()

        PrintUtils.printDbLog("todo_list_task get total task number sql:" + sql)

        val db: SQLiteDatabase? = dao.openDb()
        var cursor: Cursor? = null
        if (db != null) {
            cursor = db.rawQuery(sql, arrayOf(UserUtils.getUserId(context), listId))
        }

        var count = 0
        if (cursor != null && cursor.moveToFirst()) {
            count = cursor.getInt(0)
        }
        PrintUtils.printDbLog("todo_list_task get total task number result:" +  count)

        cursor?.close()
        db?.close()

        return count
    }

    /**
     * Returns the user's non-deleted link between listId and taskId, or null if there is none. The
     * argument array must follow the placeholder order: user id, list id, task id.
     */
    fun getListTask(context: Context, listId: String, taskId: String): TodoListTask? {

        val dao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)

        val sql = """
            select * 
            from todo_list_task
            where is_delete=0 and user_id=?
            and list_id=? and task_id=?
        """.trimIndent()

        PrintUtils.printDbLog("todo_task get list task sql:" + sql)

        var db: SQLiteDatabase? = dao.openDb()
        val cursor: Cursor?
        cursor = db?.rawQuery(sql, arrayOf(UserUtils.getUserId(context), listId, taskId))

        var todoListTask: TodoListTask? = null

        if (cursor != null && cursor.moveToFirst()) {
            todoListTask = cursorToTodoListTask(cursor)
        }

        cursor?.close()
        db?.close()
        return todoListTask
    }


    fun getListTaskList(context: Context, listId: String): ArrayList<TodoListTask> {
        val dao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)

        val userId = UserUtils.getUserId(context)
        val list: ArrayList<TodoListTask> = ArrayList()

        val sql = """
            select todo_list_task.*
            from todo_list_task inner join todo_task on todo_list_task.task_id=todo_task.task_id
            and todo_list_task.is_delete=0 and todo_list_task.user_id=?
            and todo_list_task.list_id=?
            and todo_task.is_delete=0 and todo_task.is_archive=0 and todo_task.task_type!='step' 
            order by task_index desc
        """.trimIndent()

        PrintUtils.printDbLog("todo_list_task get list task list sql:" + sql)

        val db: SQLiteDatabase? = dao.openDb()
        var cursor: Cursor? = null
        if (db != null) {
            cursor = db.rawQuery(sql, arrayOf(userId, listId))
        }

        // Each row is mapped once in cursor order, which keeps the descending task_index order in
        // the returned list.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                list.add(cursorToTodoListTask(cursor))
            } while (cursor.moveToNext())
        }

        // Logs the number of rows read; it matches getTaskNum for the same list when the data has
        // not changed in between.
        PrintUtils.printDbLog("todo_list_task get list task list result:" + list.size)

        cursor?.close()
        db?.close()

        return list
    }


}
