package com.sydanex.todo.appwidget.test

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import com.sydanex.biz.TodoListBiz
import com.sydanex.biz.TodoTaskBiz
import com.sydanex.config.Config
import com.sydanex.db.BaseDbDao
import com.sydanex.utils.DateTimeUtils
import com.sydanex.utils.LocalStorage
import com.sydanex.utils.PrintUtils
import com.sydanex.utils.TodoUtils
import java.time.LocalDateTime

class ButtonActionCallback : ActionCallback {

    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        PrintUtils.printSimple("click app widget button test")
        // This must come before testGeneral: its week-start calls dereference CONTEXT_TEST with
        // !!, which would throw a NullPointerException if the widget had not composed yet.
        CONTEXT_TEST = context.applicationContext

        testGeneral()
    }

    private fun testGeneral() {
        val generateId = "generateId->${TodoUtils.generateId()}"
        PrintUtils.printSimple(generateId)

        val getCurrentDateStandardStr = "getCurrentDateStandardStr->${DateTimeUtils.getCurrentDateStandardStr()}"
        PrintUtils.printSimple(getCurrentDateStandardStr)

        val getCurrentDateMonth = "getCurrentDateMonth->${DateTimeUtils.getCurrentDateMonth()}"
        PrintUtils.printSimple(getCurrentDateMonth)

        val getCurrentDateDay = "getCurrentDateDay->${DateTimeUtils.getCurrentDateDay()}"
        PrintUtils.printSimple(getCurrentDateDay)

        val localDateTimeNow = LocalDateTime.now()
        val getDateMonth = "getDateMonth->${DateTimeUtils.getDateMonth(localDateTimeNow)}"
        PrintUtils.printSimple(getDateMonth)

        val localDateTimeNow1 = LocalDateTime.now()
        val getDateDay = "getDateDay->${DateTimeUtils.getDateDay(localDateTimeNow1)}"
        PrintUtils.printSimple(getDateDay)

        val localDateTimeNow2 = LocalDateTime.now()
        val getDateYmd = "getDateYmd->${DateTimeUtils.getDateYmd(localDateTimeNow2)}"
        PrintUtils.printSimple(getDateYmd)

        val localDateTimeNow3 = LocalDateTime.now()
        val getDateTimeSmallStr = "getDateSmallStr->${DateTimeUtils.getDateSmallStr(localDateTimeNow3)}"
        PrintUtils.printSimple(getDateTimeSmallStr)

        // One input has four decimals and one has only trailing zeros, so the log shows how
        // makeAmountGood treats each kind of input.
        val amountStr1 = "12.3456"
        val amountStr2 = "12.000"
        val makeAmountGood1 = "makeAmountGood 12.3456->${TodoUtils.makeAmountGood(amountStr1)}"
        PrintUtils.printSimple(makeAmountGood1)
        val makeAmountGood2 = "makeAmountGood 12.000->${TodoUtils.makeAmountGood(amountStr2)}"
        PrintUtils.printSimple(makeAmountGood2)

        val currentDate1 = LocalDateTime.now()
        // CONTEXT_TEST is set by AppWidgetTest's composition and by onAction before this runs.
        val weekStartDate1 = DateTimeUtils.getWeekStartDate(CONTEXT_TEST!!, currentDate1)
        val weekStartInfo1 = "currentDate->${DateTimeUtils.getDateYmd(currentDate1)} " +
                "weekStartDate->${DateTimeUtils.getDateYmd(weekStartDate1)}"
        PrintUtils.printSimple(weekStartInfo1)

        // Two days ahead of the first date, so the two log lines show whether getWeekStartDate
        // returns the same week start or a later one when the date moves forward.
        val currentDate2 = LocalDateTime.now().plusDays(2)
        val weekStartDate2 = DateTimeUtils.getWeekStartDate(CONTEXT_TEST!!, currentDate2)
        val weekStartInfo2 = "currentDate->${DateTimeUtils.getDateYmd(currentDate2)} " +
                "weekStartDate->${DateTimeUtils.getDateYmd(weekStartDate2)}"
        PrintUtils.printSimple(weekStartInfo2)
    }

    private fun testCountBiz() {

    }

    private fun testCountdownBiz() {

    }

    private fun testHabitBiz() {

    }

    private fun testListBiz(context: Context) {
        val userId = LocalStorage.getString(context, "user-id-key")
        val todoDb = BaseDbDao(context, Config.DB_NAME, null, Config.DB_VERSION)
        // The cursor stays null if openDb returns null, and then the row loop is skipped and the
        // close calls do nothing.
        var listCursor: Cursor? = null
        val dbLite: SQLiteDatabase? = todoDb.openDb()
        val sql = "select * from todo_list where user_id=? and list_type='general' "
        PrintUtils.printSimple("get user list sql:$sql")
        if (dbLite != null) {
            // The user id is bound to the ? placeholder rather than joined into the SQL text.
            listCursor = dbLite.rawQuery(sql, arrayOf(userId))
        }
        // moveToFirst returns false when no rows match, so an empty result logs nothing.
        if (listCursor != null && listCursor.moveToFirst()) {
            do {
                val listId = listCursor.getString(listCursor.getColumnIndex("list_id"))
                val listName = listCursor.getString(listCursor.getColumnIndex("list_name"))
                PrintUtils.printSimple("listId->$listId listName->$listName")
            } while (listCursor.moveToNext())
        }
        // The cursor is closed before its database.
        listCursor?.close()
        dbLite?.close()

        // Same fixed list id that testListTaskBiz uses.
        val listInfo = TodoListBiz.getList(context, "20230329183152508465")
        PrintUtils.printSimple("listInfo->$listInfo")
    }

    private fun testListTaskBiz(context: Context) {
        val listId = "20230329183152508465"
        val taskList = TodoTaskBiz.getTaskList(context, listId)
        // An empty task list logs nothing.
        for (task in taskList) {
            PrintUtils.printSimple("taskName->${task.taskName}")
        }
    }

    private fun testOperateLogBiz() {

    }

    private fun testProgressBiz() {

    }

    private fun testTaskBiz() {

    }

    private fun testTaskDayLogBiz() {

    }
}
