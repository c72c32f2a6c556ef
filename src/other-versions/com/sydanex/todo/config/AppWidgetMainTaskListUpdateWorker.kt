/*
 * Refreshes one task-list widget in the background. It reads the widget id from the work input,
 * lists the Glance ids of AppWidgetMainTaskList, and matches each one by the digits in its string
 * form. A matching widget is updated inside the loop and again after the loop ends. The work then
 * reports success.
 */
package com.sydanex.todo.config

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.sydanex.common.PrintUtils
import com.sydanex.todo.appwidget.AppWidgetMainTaskList

class AppWidgetMainTaskListUpdateWorker(
    val context: Context,
    private val params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // With no id in the input, the default is -1. A digits-only string never parses to a
        // negative number, so no widget matches and nothing is updated.
        val appWidgetId = inputData.getInt("app_widget_id", -1)
        PrintUtils.printSimple("CoWorker appWidgetId -> $appWidgetId")
        val glanceIds: List<GlanceId> = GlanceAppWidgetManager(context).getGlanceIds(AppWidgetMainTaskList::class.java)
        var appGlanceId: GlanceId? = null
        for (glanceId in glanceIds) {
            // GlanceId 的字符串中只有数字部分对应桌面 widget 的 id
            val tmpAppWidgetId = glanceId.toString().filter { it.isDigit() }
            if (appWidgetId == tmpAppWidgetId.toInt()) {
                AppWidgetMainTaskList().update(context, glanceId)
                appGlanceId = glanceId
            }
            PrintUtils.printSimple("glance item -> ${tmpAppWidgetId.toInt()}")
        }

        appGlanceId?.run {
            PrintUtils.printSimple("start update widget, appGlanceId -> $this")
            AppWidgetMainTaskList().update(context, this)
        }

        return Result.success()
    }
}
