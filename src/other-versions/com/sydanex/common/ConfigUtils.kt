/*
 * Reads two to-do settings from LocalStorage, supplying a default value for each one.
 */
package com.sydanex.common

import android.content.Context

object ConfigUtils {
    fun getCalendarWeekStartDay(context: Context): String {
        val localData = LocalStorage.getString(
            context,
            "todo-calendar-week-start-day-common-key"
        )
        // An empty stored value falls back to "1", so callers never receive an empty string.
        return if (localData == "") "1" else localData
    }
    fun isHideTodayFinishTask(context: Context): Boolean {
        return LocalStorage.getBool(context, "todo-is-hide-today-finish-key", false)
    }
}
