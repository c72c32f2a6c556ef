package com.sydanex.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * DatabaseHelper
 */
class BaseDbDao(context: Context,
                name: String,
                factory: SQLiteDatabase.CursorFactory?,
                version: Int) : SQLiteOpenHelper(context, name, factory, version) {

    companion object {
        private var database: SQLiteDatabase?= null
    }

    override fun onCreate(p0: SQLiteDatabase?) {

    }

    override fun onUpgrade(p0: SQLiteDatabase?, p1: Int, p2: Int) {

    }

    /**
     * Each call overwrites the shared companion field. Callers that close a returned handle close
     * whatever the field last held.
     */
    fun openDb(): SQLiteDatabase? {
        database = writableDatabase
        return database
    }
}
