/*
 * Saves the settings chosen in the configuration activity for one widget, then redraws that
 * single-task-list widget. It first finds the Glance id matching the activity's appWidgetId. It
 * then writes the task ids, both opacity values, the night mode and the display style, each under
 * a key ending in the widget id. As a suspend function, it must run inside a coroutine.
 */
package com.sydanex.todo.config

import androidx.glance.appwidget.GlanceAppWidgetManager
import com.sydanex.common.LocalStorage
import com.sydanex.common.PrintUtils
import com.sydanex.todo.appwidget.AppWidgetSingleTaskList
import com.sydanex.todo.config.widget.NightModeOptions
import com.sydanex.todo.config.widget.TaskDisplayStyleOptions

suspend fun SingleTaskListConfigActivity.saveAndUpdateSingleTaskListWidget(selectedTaskIds: String) {
    // pageContext must already be set, otherwise !! throws.
    val context = pageContext!!
    val widgetManager = GlanceAppWidgetManager(context)
    // Pick the glance id whose digits match this widget's id
    widgetManager.getGlanceIds(AppWidgetSingleTaskList::class.java).forEach { glanceId ->
        if (this.appWidgetId == "$glanceId".filter { it.isDigit() }.toInt()) {
            this.appGlanceId = glanceId
        }
    }
    LocalStorage.saveString(
        context, "SingleTaskListIdsKey${this.appWidgetId}",
        selectedTaskIds
    )
    // Slider floats are truncated before saving, so 37.8 is stored as "37".
    LocalStorage.saveString(
        context,
        "MainBackgroundOpacity${this.appWidgetId}",
        "${mainBackgroundSlideValue.floatValue.toInt()}"
    )
    LocalStorage.saveString(
        context,
        "TaskBackgroundOpacity${this.appWidgetId}",
        "${taskBackgroundSlideValue.floatValue.toInt()}"
    )
    // The options are stored by enum name, so the selected values must be these enum types for the
    // casts to succeed.
    LocalStorage.saveString(
        context,
        "NightMode${this.appWidgetId}",
        (selectedOptionNightMode.value as NightModeOptions).name
    )
    LocalStorage.saveString(
        context,
        "todo-task-list-show-template-key${this.appWidgetId}",
        (selectedOptionTaskDisplayStyle.value as TaskDisplayStyleOptions).name
    )

    PrintUtils.printSimple("start update app widget -> $appGlanceId")
    // Needs appGlanceId from the loop above; if no widget matched and it is still null, the !!
    // calls throw.
    AppWidgetSingleTaskList().apply {
        this.clickAddOneForUpdate(context, appGlanceId!!, "config")
        this.update(context, appGlanceId!!)
    }
    PrintUtils.printSimple("end update app widget")
}
