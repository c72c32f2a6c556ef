package com.sydanex.db

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import com.sydanex.config.Config
import com.sydanex.model.TodoHabit
import com.sydanex.utils.DateTimeUtils
import com.sydanex.utils.PrintUtils

object TodoHabitDbDao {

    private fun cursorToTodoHabit(cursor: Cursor) : TodoHabit {
        return TodoHabit(
            cursor.getString(cursor.getColumnIndex("habit_id")),
            cursor.getString(cursor.getColumnIndex("task_id")),
            cursor.getString(cursor.getColumnIndex("day_stage_label_id")),

            cursor.getString(cursor.getColumnIndex("habit_type")),
            cursor.getString(cursor.getColumnIndex("habit_total_day")),
            cursor.getString(cursor.getColumnIndex("day_total_amount")),
            cursor.getString(cursor.getColumnIndex("habit_start_amount")),
            cursor.getString(cursor.getColumnIndex("habit_finish_amount")),
            cursor.getString(cursor.getColumnIndex("unit")),
            cursor.getString(cursor.getColumnIndex("step")),
            cursor.getInt(cursor.getColumnIndex("is_sync")),
            cursor.getString(cursor.getColumnIndex("last_sync_time")),
            cursor.getString(cursor.getColumnIndex("sync_times")),

            cursor.getString(cursor.getColumnIndex("ext1")),
            cursor.getString(cursor.getColumnIndex("ext2")),
            cursor.getString(cursor.getColumnIndex("ext3")),

            cursor.getString(cursor.getColumnIndex("user_id")),
            cursor.getInt(cursor.getColumnIndex("is_delete")),
            cursor.getString(cursor.getColumnIndex("create_time")),
            cursor.getString(cursor.getColumnIndex("update_time")),

            0,
            0,
            0,
            0
        )
    }

    /**
     * Looks up a habit by habit_id, with id bound as a parameter rather than pasted into the SQL.
     * Neither user_id nor is_delete is checked, so a row marked deleted is still returned. If
     * several rows match, only the first the cursor yields is used.
     */
    fun getTodoHabit(context: Context, id: String): TodoHabit? {
        var todoHabit: TodoHabit? = null

        val baseDbDao = BaseDbDao(
            context,
            Config.DB_NAME,
            null,
            Config.DB_VERSION
        )

        val sql = """
            select * 
            from todo_habit
            where habit_id=?
        """.trimIndent()

        PrintUtils.printDbLog("todo_habit get habit sql:" + sql)

        // When openDb returns null, the safe call leaves result null, and the check below treats
        // that the same as "no row found".
        var db: SQLiteDatabase? = baseDbDao.openDb()
        val result: Cursor?
        result = db?.rawQuery(sql, arrayOf(id))

        if (result != null && result.moveToFirst()) {
            todoHabit = cursorToTodoHabit(result)
        }

        // The cursor is closed before the database it reads from.
        result?.close()
        db?.close()
        return todoHabit
    }


    /**
     * Same flow as getTodoHabit but keyed on task_id. If a task has several habit rows, only the
     * first one returned is mapped.
     */
    fun getTodoHabitByTaskId(context: Context, taskId: String): TodoHabit? {
        var todoHabit: TodoHabit? = null

        val baseDbDao = BaseDbDao(
            context,
            Config.DB_NAME,
            null,
            Config.DB_VERSION
        )

        val sql = """
            select * 
            from todo_habit
            where task_id=?
        """.trimIndent()

        PrintUtils.printDbLog("todo_habit get habit by task id sql:" + sql)

        var db: SQLiteDatabase? = baseDbDao.openDb()
        val result: Cursor?
        result = db?.rawQuery(sql, arrayOf(taskId))

        if (result != null && result.moveToFirst()) {
            todoHabit = cursorToTodoHabit(result)
        }

        result?.close()
        db?.close()
        return todoHabit
    }


    /**
     * Overwrites the editable columns of every row whose task_id equals item.taskId; no row is
     * inserted when none matches. habit_id, user_id and create_time are left as they were. The
     * sync columns are reset to is_sync=0, last_sync_time='' and sync_times='0', so any edit makes
     * the row count as unsynced again.
     */
    fun update(context: Context, item: TodoHabit) {
        val baseDbDao = BaseDbDao(
            context,
            Config.DB_NAME,
            null,
            Config.DB_VERSION
        )

        // Taken once before the statement runs and bound to update_time, so every row touched by
        // this call gets the same timestamp.
        val currentTime = DateTimeUtils.getCurrentDateStandardStr()

        val sql = """
            update todo_habit set
            task_id=?,
            day_stage_label_id=?,
            habit_type=?,
            habit_total_day=?,
            day_total_amount=?,
            habit_start_amount=?,
            habit_finish_amount=?,           
            unit=?,
            step=?,            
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

        PrintUtils.printDbLog("todo_habit update sql:" + sql)

        var db: SQLiteDatabase? = baseDbDao.openDb()
        // The argument order must follow the placeholders: fourteen values for the set clause,
        // then taskId again for the where clause. A null optional field is bound as NULL.
        db?.execSQL(
            sql,
            arrayOf<Any?>(
                item.taskId.toString(),
                item.dayStageLabelId,
                item.habitType,
                item.habitTotalDay,
                item.dayTotalAmount,
                item.habitStartAmount,
                item.habitFinishAmount,
                item.unit,
                item.step,
                item.ext1,
                item.ext2,
                item.ext3,
                item.isDelete.toString(),
                currentTime,
                item.taskId.toString()
            )
        )
        // The database is closed right after the single statement; nothing is kept open between
        // updates.
        db?.close()
    }


}
