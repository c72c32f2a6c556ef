package com.sydanex.todo.receiver

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import com.sydanex.todo.appwidget.AppWidgetMainTaskList

/**
 * Binds AppWidgetMainTaskList; update handling uses the GlanceAppWidgetReceiver defaults.
 */
class AppWidgetMainTaskListReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = AppWidgetMainTaskList()
}
