/*
 * Binds AppWidgetTest to this receiver and leaves all update handling to GlanceAppWidgetReceiver.
 */
package com.sydanex.todo.receiver

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import com.sydanex.todo.appwidget.test.AppWidgetTest

class AppWidgetTestReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = AppWidgetTest()
}
