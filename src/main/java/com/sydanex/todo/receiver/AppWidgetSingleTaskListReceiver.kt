/*
 * Handles system update broadcasts for the single task list widget. After the base receiver's own
 * handling, it logs every received id. Then, for each id, it resolves the Glance id, stores a
 * random value under a fixed preferences key in that widget's state, and redraws the widget
 * through a new AppWidgetSingleTaskList instance.
 */
package com.sydanex.todo.receiver

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.glance.appwidget.state.updateAppWidgetState
import com.sydanex.todo.appwidget.AppWidgetSingleTaskList
import com.sydanex.utils.PrintUtils
import kotlinx.coroutines.runBlocking
import kotlin.random.Random
import kotlin.random.nextULong

class AppWidgetSingleTaskListReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = AppWidgetSingleTaskList()
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        PrintUtils.printSimple("AppWidgetSingleTaskList onUpdate")
        runBlocking {
            appWidgetIds.forEach {
                PrintUtils.printSimple("single task list app widget update, appWidgetId->$it")
            }
        }
        // runBlocking holds the broadcast thread until the suspend calls inside finish, so the
        // state write and redraw for every id complete before onUpdate returns.
        runBlocking {
            appWidgetIds.forEach {
                PrintUtils.printSimple("app widget update, appWidgetId->$it")
                // The state and update calls take a GlanceId, not the int id.
                val glanceId = GlanceAppWidgetManager(context).getGlanceIdBy(it)
                val list = AppWidgetSingleTaskList()
                updateAppWidgetState(context, glanceId) { mutablePreferences ->
                    // 写入一个随机值，使小部件状态发生变化
                    mutablePreferences[stringPreferencesKey("___FAKE_UPDATE___")] = Random.nextULong().toString()
                }
                list.update(context, glanceId)
            }
        }
    }
}
