/*
 * Saves one widget's settings from the configuration activity and then refreshes that widget. It
 * first finds the Glance id whose digits equal the activity's appWidgetId and stores it on the
 * activity. It then writes five string values under keys that end with the widget id, reading each
 * from the activity's state fields. Finally it passes that Glance id to AppWidgetSingleTaskList
 * for a "config" call and an update, so it must run after the user has made their choices on the
 * activity.
 */
package com.sydanex.todo.setting

import androidx.glance.appwidget.GlanceAppWidgetManager
import com.sydanex.todo.appwidget.AppWidgetSingleTaskList
import com.sydanex.utils.LocalStorage
import com.sydanex.utils.PrintUtils

suspend fun saveSingleTaskListSettings(activity: SingleTaskListSettingActivity, taskIds: String) {
    val glanceIds = GlanceAppWidgetManager(activity.pageContext!!).getGlanceIds(
        AppWidgetSingleTaskList::class.java
    )
    // The digits of a glance id's text form are its app widget id
    glanceIds.forEach { glanceId ->
        if (activity.appWidgetId == glanceId.toString().filter { it.isDigit() }.toInt()) {
            activity.appGlanceId = glanceId
        }
    }
    LocalStorage.saveString(
        activity.pageContext!!,
        "SingleTaskListIdsKey" + activity.appWidgetId,
        taskIds
    )
    // Slider values are floats from 0 to 100 and are truncated before storing, so 73.9 is saved as
    // "73".
    LocalStorage.saveString(
        activity.pageContext!!,
        "MainBackgroundOpacity" + activity.appWidgetId,
        activity.mainBackgroundSlideValue.floatValue.toInt()
            .toString()
    )

    LocalStorage.saveString(
        activity.pageContext!!,
        "TaskBackgroundOpacity" + activity.appWidgetId,
        activity.taskBackgroundSlideValue.floatValue.toInt()
            .toString()
    )
    // The enum name is stored so that the activity can restore it with valueOf when the screen
    // opens again.
    LocalStorage.saveString(
        activity.pageContext!!,
        "NightMode" + activity.appWidgetId,
        activity.selectedOptionNightMode.value!!.name
    )
    LocalStorage.saveString(
        activity.pageContext!!,
        "todo-task-list-show-template-key" + activity.appWidgetId,
        activity.selectedOptionTaskDisplayStyle.value!!.name
    )
    PrintUtils.printSimple("start update app widget -> ${activity.appGlanceId}")
    // Both calls use the Glance id matched above, and the "config" call runs before the update.
    AppWidgetSingleTaskList().clickAddOneForUpdate(
        activity.pageContext!!,
        activity.appGlanceId!!,
        "config"
    )
    AppWidgetSingleTaskList().update(activity.pageContext!!, activity.appGlanceId!!)
    PrintUtils.printSimple("end update app widget")
}
