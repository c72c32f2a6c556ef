/*
 * Background job that redraws one main task list widget. It reads the target app widget id from
 * its input data, searches the Glance ids of AppWidgetMainTaskList for one whose digits equal that
 * id, and updates that widget.
 */
package com.sydanex.todo.setting

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.sydanex.todo.appwidget.AppWidgetMainTaskList
import com.sydanex.utils.PrintUtils

class AppWidgetMainTaskListUpdateWorker(
    val context: Context,
    private val params: WorkerParameters
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        // When the key is absent this is -1. The digit filter below never keeps a minus sign, so
        // -1 matches no widget.
        val appId = inputData.getInt("app_widget_id", -1)
        PrintUtils.printSimple("CoWorker appWidgetId -> $appId")
        val glanceManager = GlanceAppWidgetManager(context)
        var appGlanceId: GlanceId? = null
        glanceManager.getGlanceIds(AppWidgetMainTaskList::class.java).forEach { glanceItem ->
            // The app widget id is taken from the digits of the glance id's string form
            val widgetId = glanceItem.toString().filter { it.isDigit() }
            if (appId == widgetId.toInt()) {
                appGlanceId = glanceItem
                AppWidgetMainTaskList().update(
                    context = context,
                    id = glanceItem
                )
            }
            PrintUtils.printSimple("glance item -> ${widgetId.toInt()}")
        }

        // Runs only when a match was found. If several Glance ids matched, the last one seen is
        // updated here.
        appGlanceId?.let {
            PrintUtils.printSimple("start update widget, appGlanceId -> $it")
            AppWidgetMainTaskList().update(
                context = context,
                id = it
            )
        }
        // Success is reported whether or not a widget matched.
        return Result.success()
    }
}
