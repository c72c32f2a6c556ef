/*
 * Handles a tap on an app widget button by writing diagnostic output to the log. onAction keeps
 * the callback context in actionContext and then runs testGeneral. testGeneral prints a generated
 * id, current-date strings in several formats, two amount-formatting samples, and the week start
 * date for today and for two days ahead. testGeneral needs actionContext for getWeekStartDate, so
 * the assignment in onAction has to come before the call.
 */
package com.sydanex.todo.appwidget

import android.content.Context
import android.database.Cursor

import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback

import com.sydanex.biz.TodoListBiz
import com.sydanex.biz.TodoTaskBiz
import com.sydanex.common.DateTimeUtils
import com.sydanex.common.LocalStorage
import com.sydanex.common.PrintUtils
import com.sydanex.common.TodoUtils
import com.sydanex.db.BaseDbDao

import java.time.LocalDateTime

class ButtonActionCallback : ActionCallback {
    /**
     * Holds the context from the latest onAction; reading it before that assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var actionContext: Context

    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        actionContext = context
        PrintUtils.printSimple("click app widget button test")
        testGeneral()
    }

    private fun testOperateLogBiz(){

    }

    private fun testTaskDayLogBiz(){

    }

    private fun testProgressBiz(){

    }

    private fun testHabitBiz(){

    }

    private fun testCountdownBiz(){

    }

    private fun testCountBiz(){

    }

    private fun testTaskBiz(){

    }

    private fun testListTaskBiz(context: Context){
        val tasks = TodoTaskBiz.getTaskList(
            context, "20230329183152508465"
        )
        for(task in tasks){
            PrintUtils.printSimple("taskName->${task.taskName}")
        }
    }

    private fun testListBiz(context: Context) {
        val currentUserId = LocalStorage.getString(context, "user-id-key")
        val baseDbDao = BaseDbDao(context, "mini_todo.db", null, 7)
        var db = baseDbDao.openDb()
        val sql = "select * from todo_list where user_id=? and list_type='general' "
        PrintUtils.printSimple("get user list sql:$sql")
        var cursor: Cursor? = null
        if(db != null){
            cursor = db.rawQuery(sql, arrayOf(currentUserId.toString()))
        }
        if(cursor != null && cursor.moveToFirst()) {
            do {
                val listId = cursor.getString(cursor.getColumnIndex("list_id"))
                val listName = cursor.getString(cursor.getColumnIndex("list_name"))
                PrintUtils.printSimple("listId->$listId listName->$listName")
            } while (cursor.moveToNext())
        }
        cursor?.close()
        db?.close()

        val listId = "20230329183152508465"
        val listInfo = TodoListBiz.getList(
            context, listId
        )
        PrintUtils.printSimple("listInfo->$listInfo")
    }

    /**
     * Output goes only through PrintUtils; nothing is stored or returned. Each LocalDateTime.now()
     * call reads the clock anew, so the printed dates can differ if the calls straddle midnight.
     */
    private fun testGeneral(){
        // 测试id生成
        PrintUtils.printSimple("generateId->${TodoUtils.generateId()}")
        PrintUtils.printSimple("getCurrentDateStandardStr->${DateTimeUtils.getCurrentDateStandardStr()}")
        PrintUtils.printSimple("getCurrentDateMonth->${DateTimeUtils.getCurrentDateMonth()}")
        PrintUtils.printSimple("getCurrentDateDay->${DateTimeUtils.getCurrentDateDay()}")
        PrintUtils.printSimple("getDateMonth->${DateTimeUtils.getDateMonth(LocalDateTime.now())}")
        PrintUtils.printSimple("getDateDay->${DateTimeUtils.getDateDay(LocalDateTime.now())}")
        PrintUtils.printSimple("getDateYmd->${DateTimeUtils.getDateYmd(LocalDateTime.now())}")
        PrintUtils.printSimple("getDateSmallStr->${DateTimeUtils.getDateSmallStr(LocalDateTime.now())}")
        // The two makeAmountGood samples are strings with four and three decimals, one of them all
        // zeros, so the log shows how each kind is formatted.
        PrintUtils.printSimple("makeAmountGood 12.3456->${TodoUtils.makeAmountGood("12.3456")}")
        PrintUtils.printSimple("makeAmountGood 12.000->${TodoUtils.makeAmountGood("12.000")}")
        // currentDate is reused, first for today and then for today plus two days. Each value is
        // paired with the week start that getWeekStartDate computes for it and printed as a
        // getDateYmd string.
        var currentDate = LocalDateTime.now()
        // Uses the context handed to onAction, so it does not depend on AppWidgetTest.Content.
        var weekStartDate = DateTimeUtils.getWeekStartDate(actionContext, currentDate)
        PrintUtils.printSimple("currentDate->${DateTimeUtils.getDateYmd(currentDate)} weekStartDate->${DateTimeUtils.getDateYmd(weekStartDate)}")
        // Two days ahead may fall in the next week, in which case the second weekStartDate differs
        // from the first.
        currentDate = LocalDateTime.now().plusDays(2)
        weekStartDate = DateTimeUtils.getWeekStartDate(actionContext, currentDate)
        PrintUtils.printSimple("currentDate->${DateTimeUtils.getDateYmd(currentDate)} weekStartDate->${DateTimeUtils.getDateYmd(weekStartDate)}")
    }
}
