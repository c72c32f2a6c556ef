/*
 * Reads two calendar and list settings from LocalStorage with defaults: week start day "1" when
 * the stored string is empty, and false for hiding today's finished tasks.
 */
package com.sydanex.utils

import android.content.Context

object ConfigUtils {

    fun getCalendarWeekStartDay(context: Context): String {
        val startDay = LocalStorage.getString(
            context,
            "todo-calendar-week-start-day-common-key"
        )
        if (startDay == "") {
            return "1"
        }
        return startDay
    }


    fun isHideTodayFinishTask(context: Context): Boolean {
        return LocalStorage.getBool(context, "todo-is-hide-today-finish-key", false)
    }

}
