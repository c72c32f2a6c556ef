package com.sydanex.db

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import com.sydanex.config.Config
import com.sydanex.model.TodoList
import com.sydanex.utils.PrintUtils
import com.sydanex.utils.UserUtils

import java.util.ArrayList

object TodoListDbDao {

    private fun cursorToTodoList(cursor: Cursor): TodoList {
        return TodoList(
            cursor.getString(cursor.getColumnIndex("list_id")),
            cursor.getString(cursor.getColumnIndex("group_id")),
            cursor.getInt(cursor.getColumnIndex("list_index")),
            cursor.getString(cursor.getColumnIndex("list_name")),
            cursor.getString(cursor.getColumnIndex("list_icon_name")),

            cursor.getString(cursor.getColumnIndex("list_type")),
            cursor.getString(cursor.getColumnIndex("list_sort_type")),
            cursor.getString(cursor.getColumnIndex("list_show_type")),
            cursor.getString(cursor.getColumnIndex("list_share_uuid")),

            cursor.getString(cursor.getColumnIndex("list_background_image")),
            cursor.getString(cursor.getColumnIndex("list_background_image_type")),
            cursor.getString(cursor.getColumnIndex("list_icon_color")),
            cursor.getString(cursor.getColumnIndex("list_theme_color")),
            cursor.getString(cursor.getColumnIndex("list_theme_name")),

            cursor.getInt(cursor.getColumnIndex("is_archive")),
            cursor.getInt(cursor.getColumnIndex("is_favorite")),
            cursor.getInt(cursor.getColumnIndex("is_expanded")),
            cursor.getInt(cursor.getColumnIndex("is_show_percentage")),
            cursor.getInt(cursor.getColumnIndex("is_show_task_icon")),
            cursor.getInt(cursor.getColumnIndex("is_show_archived")),
            cursor.getInt(cursor.getColumnIndex("is_show_completed")),
            cursor.getInt(cursor.getColumnIndex("is_show_day_completed_habit")),
            cursor.getInt(cursor.getColumnIndex("is_show_startup")),

            cursor.getInt(cursor.getColumnIndex("is_send_mail")),
            cursor.getInt(cursor.getColumnIndex("is_send_message")),
            cursor.getInt(cursor.getColumnIndex("is_send_sms")),
            cursor.getInt(cursor.getColumnIndex("is_send_wx")),
            cursor.getInt(cursor.getColumnIndex("is_send_slack")),
            cursor.getInt(cursor.getColumnIndex("is_send_discord")),
            cursor.getInt(cursor.getColumnIndex("is_send_facebook")),
            cursor.getInt(cursor.getColumnIndex("is_send_twitter")),

            cursor.getInt(cursor.getColumnIndex("is_sync")),
            cursor.getString(cursor.getColumnIndex("last_sync_time")),
            cursor.getString(cursor.getColumnIndex("sync_times")),

            cursor.getString(cursor.getColumnIndex("remark")),
            cursor.getString(cursor.getColumnIndex("ext1")),
            cursor.getString(cursor.getColumnIndex("ext2")),
            cursor.getString(cursor.getColumnIndex("ext3")),
            cursor.getString(cursor.getColumnIndex("ext4")),
            cursor.getString(cursor.getColumnIndex("ext5")),

            cursor.getString(cursor.getColumnIndex("user_id")),
            cursor.getInt(cursor.getColumnIndex("is_delete")),
            cursor.getString(cursor.getColumnIndex("create_time")),
            cursor.getString(cursor.getColumnIndex("update_time")),

            cursor.getString(cursor.getColumnIndex("list_icon_text")),
            0,
            true,
            false
        )
    }


    /**
     * Matches on both list_id and the current user id, so a list that exists under another user_id
     * yields null. is_delete is not checked here, unlike the two list queries below.
     */
    fun getTodoList(context: Context, id: String): TodoList? {
        var todoList: TodoList? = null

        val baseDbDao = BaseDbDao(
            context,
            Config.DB_NAME,
            null,
            Config.DB_VERSION
        )

        val sql = """
            select * 
            from todo_list
            where list_id=? and user_id=?
        """.trimIndent()

        PrintUtils.printDbLog("todo_list get list sql:" + sql)

        var db: SQLiteDatabase? = baseDbDao.openDb()
        val result: Cursor?
        result = db?.rawQuery(sql, arrayOf(id, UserUtils.getUserId(context)))

        if (result != null && result.moveToFirst()) {
            todoList = cursorToTodoList(result)
        }

        result?.close()
        db?.close()
        return todoList
    }


    /**
     * Returns the user's non-deleted lists whose list_type is exactly 'system', sorted by
     * list_index ascending. For example, indices 2, 0, 1 come back as 0, 1, 2.
     */
    fun getSystemList(context: Context): ArrayList<TodoList> {
        val dao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)

        val userId = UserUtils.getUserId(context)
        val list: ArrayList<TodoList> = ArrayList()

        val sql = """
            select *
            from todo_list
            where is_delete=0 and user_id=?
            and list_type='system'
            order by list_index asc
        """.trimIndent()

        PrintUtils.printDbLog("todo_list get system list sql:" + sql)

        val db: SQLiteDatabase? = dao.openDb()
        // The cursor stays null when openDb returns null; the loop is then skipped and an empty
        // list is returned.
        var cursor: Cursor? = null
        if (db != null) {
            cursor = db.rawQuery(sql, arrayOf(userId))
        }

        // moveToFirst is false for an empty result. Otherwise the do-while maps the first row and
        // then each following row exactly once.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                list.add(cursorToTodoList(cursor))
            } while (cursor.moveToNext())
        }

        // Logs how many lists were read, after the loop has finished.
        PrintUtils.printDbLog("todo_list get system list result:" + list.size)

        cursor?.close()
        db?.close()

        return list
    }


    /**
     * Returns the user's non-deleted lists whose type is none of 'system', 'group' or 'virtual',
     * sorted by list_index ascending. In SQL, comparing NULL with != gives NULL, so rows with a
     * NULL list_type are left out as well. 'group' and 'virtual' rows appear in neither this
     * result nor getSystemList.
     */
    fun getRealUserList(context: Context): ArrayList<TodoList> {
        val dao = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)

        val userId = UserUtils.getUserId(context)
        val list: ArrayList<TodoList> = ArrayList()

        val sql = """
            select *
            from todo_list
            where is_delete=0 and user_id=?
            and list_type!='system' and list_type!='group' and list_type!='virtual'
            order by list_index asc
        """.trimIndent()

        PrintUtils.printDbLog("todo_list get real user list sql:" + sql)

        // Same open, read, close sequence as getSystemList; only the list_type filter differs.
        val db: SQLiteDatabase? = dao.openDb()
        var cursor: Cursor? = null
        if (db != null) {
            cursor = db.rawQuery(sql, arrayOf(userId))
        }

        if (cursor != null && cursor.moveToFirst()) {
            do {
                list.add(cursorToTodoList(cursor))
            } while (cursor.moveToNext())
        }

        PrintUtils.printDbLog("todo_list get real user list result:" + list.size)

        cursor?.close()
        db?.close()

        return list
    }


}
