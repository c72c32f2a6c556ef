/*
 * Wraps SQLiteOpenHelper so the DAO objects can open the app database. On first creation it runs
 * the bundled raw schema statement by statement, and openDb returns a writable handle that the
 * caller must close.
 */
package com.sydanex.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.sydanex.todo.R

/**
 * DatabaseHelper
 */
class BaseDbDao(private val context: Context,
                name: String,
                factory: SQLiteDatabase.CursorFactory?,
                version: Int) : SQLiteOpenHelper(context, name, factory, version) {

    companion object {
        private var database: SQLiteDatabase?= null
    }

    override fun onCreate(p0: SQLiteDatabase?) {
        // The Dart side normally creates the tables; without them, they come from the shipped schema.
        val schema = context.resources.openRawResource(R.raw.todo_schema).bufferedReader().use { it.readText() }
        // Splitting on every semicolon needs a schema with no semicolons inside literals or
        // trigger bodies. Blank pieces, such as the one after the last semicolon, are dropped.
        schema.split(";").filter { it.isNotBlank() }.forEach { p0?.execSQL(it) }
    }

    override fun onUpgrade(p0: SQLiteDatabase?, p1: Int, p2: Int) {

    }

    fun openDb(): SQLiteDatabase? {
        // Each call overwrites the shared companion field, so it holds only the most recent
        // handle.
        database = writableDatabase
        return database
    }
}
