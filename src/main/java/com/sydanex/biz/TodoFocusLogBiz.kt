package com.sydanex.biz

import android.content.Context
import com.sydanex.db.TodoFocusLogDbDao
import java.time.LocalDateTime

object TodoFocusLogBiz {
    fun getTaskDayTotalFocusTimeMilliSecond(
        context: Context,
        taskId: String,
        date: LocalDateTime
    ): Int {
        return TodoFocusLogDbDao.getTaskDayTotalFocusTimeMilliSecond(context, taskId, date)
    }

    /**
     * This calls the DAO's by-date query, not its day query, so the range covered is set by that
     * query.
     */
    fun getTasTotalFocusTimeMilliSecondByDate(
        context: Context,
        taskId: String,
        date: LocalDateTime
    ): Int {
        return TodoFocusLogDbDao.getTasTotalFocusTimeMilliSecondByDate(context, taskId, date)
    }

    fun getTaskTotalFocusTimeMilliSecond(
        context: Context,
        taskId: String
    ): Int {
        return TodoFocusLogDbDao.getTaskTotalFocusTimeMilliSecond(context, taskId)
    }
}
