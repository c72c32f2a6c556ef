package com.sydanex.db

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.sydanex.config.Config
import org.robolectric.RuntimeEnvironment

/** Puts rows in with SQL as the Dart side writes them (user "-1", amounts as text) and reads them back. */
object TestRows {
    val context get() = RuntimeEnvironment.getApplication()

    fun open(): SQLiteDatabase {
        // Emptied first so that cached appended properties cannot show up on rows of the database
        // this test opens.
        Config.TODO_TASK_LIST_APPEND_PROPERTY_CACHE.clear()
        return BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION).writableDatabase
    }

    fun SQLiteDatabase.row(table: String, vararg cols: Pair<String, Any?>) {
        val values = ContentValues()
        // Ints are stored as integers and everything else as its string or null, so amounts such
        // as "10" stay text.
        cols.forEach { (k, v) -> if (v is Int) values.put(k, v) else values.put(k, v?.toString()) }
        insertOrThrow(table, null, values)
    }

    /**
     * The caller's cols come after the defaults, and ContentValues keeps the last value put for a
     * key, so for example "is_complete" to 1 replaces the default 0.
     */
    fun SQLiteDatabase.task(id: String, type: String, vararg cols: Pair<String, Any?>) = row(
        "todo_task", "task_id" to id, "list_id" to "L1", "parent_task_id" to "-1", "task_name" to id,
        "task_type" to type, "task_status" to "run", "task_progress_ratio" to "", "start_date" to "",
        "due_date" to "", "complete_date" to "", "create_time" to "2024-01-01 00:00:00+0000",
        "user_id" to "-1", "is_delete" to 0, "is_archive" to 0, "is_complete" to 0, *cols
    )

    fun SQLiteDatabase.one(sql: String, vararg args: String): String? =
        rawQuery(sql, args).use { if (it.moveToFirst()) it.getString(0) else null }
}
