/*
 * Helpers for the home-screen task widgets: they redraw the two Glance widget types, record which
 * task a widget button acted on, prune the shared task cache in Config accordingly, and turn
 * per-widget opacity settings into alphas and tag modifiers. afterButtonAction writes the reload
 * flag and the acted task's id to LocalStorage, then starts an unawaited redraw of that one
 * widget. refreshAppWidgetTaskListCache later reads that id back and, depending on the stored
 * source type, removes that task and its ancestors, keeps the cache, or clears it. Opacity
 * settings are stored per widget id as percentage strings and become 0–1 floats here.
 */
package com.sydanex.utils

import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.height
import androidx.glance.layout.padding
import com.sydanex.config.Config
import com.sydanex.model.TodoTask
import com.sydanex.todo.appwidget.AppWidgetMainTaskList
import com.sydanex.todo.appwidget.AppWidgetSingleTaskList
import com.sydanex.todo.appwidget.CONTEXT_MAIN
import com.sydanex.todo.appwidget.CONTEXT_SINGLE
import com.sydanex.todo.appwidget.cornerRadiusCompat
import es.antonborri.home_widget.HomeWidgetBackgroundIntent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object AppWidgetUtils {

    /**
     * Suspends, so it must run in a coroutine. One widget object per type is reused for every
     * placed widget id of that type, and for each id clickAddOneForUpdate is called with "reload"
     * before update.
     */
    suspend fun reloadAllAndroidWidget(context: Context) {
        val manager = GlanceAppWidgetManager(context)
        val mainTaskList = AppWidgetMainTaskList()
        manager.getGlanceIds(AppWidgetMainTaskList::class.java).forEach {
            mainTaskList.clickAddOneForUpdate(context, it, "reload")
            mainTaskList.update(context, it)
        }
        val singleTaskList = AppWidgetSingleTaskList()
        manager.getGlanceIds(AppWidgetSingleTaskList::class.java).forEach {
            singleTaskList.clickAddOneForUpdate(context, it, "reload")
            singleTaskList.update(context, it)
        }
    }

    fun afterButtonAction(
        context: Context,
        glanceId: GlanceId,
        task: TodoTask,
        srcType: String
    ) {
        PrintUtils.printSimple("app widget after button action start ->${task.taskName} srcType->${srcType}")

        // 标记任务列表需要重新加载，并记录被操作的任务
        LocalStorage.saveString(context, "ReloadAppTaskListKey", "true")
        // taskId!! throws NullPointerException for a task without an id, after the reload flag is
        // already saved and before any redraw is launched.
        LocalStorage.saveString(
            context,
            "app-widget-action-task-id-key",
            task.taskId!!
        )

        // The coroutine is not awaited; this method returns before the widget is redrawn. The
        // widgets set CONTEXT_MAIN/CONTEXT_SINGLE when they are composed; until then (a tap that
        // restarts the process) the callback's context is used.
        GlobalScope.launch {
            // Any srcType other than "main" or "single" launches a coroutine that does nothing,
            // though both storage keys were still written.
            if (srcType == "main") {
                val appWidgetMainTaskList = AppWidgetMainTaskList()
                appWidgetMainTaskList.clickAddOneForUpdate(CONTEXT_MAIN ?: context, glanceId)
                val todayAppWidgetMainTaskList = AppWidgetMainTaskList()
                todayAppWidgetMainTaskList.update(CONTEXT_MAIN ?: context, glanceId)
            } else if (srcType == "single") {
                val appWidgetSingleTaskList = AppWidgetSingleTaskList()
                appWidgetSingleTaskList.clickAddOneForUpdate(CONTEXT_SINGLE ?: context, glanceId)
                val todayAppWidgetSingleTaskList = AppWidgetSingleTaskList()
                todayAppWidgetSingleTaskList.update(CONTEXT_SINGLE ?: context, glanceId)
            }
        }
    }


    fun refreshAppWidgetTaskListCache(context: Context) {

        val reloadAppWidgetSrcType = LocalStorage.getString(
            context,
            "ReloadAppWidgetSrcTypeKey"
        )

        PrintUtils.printSimple("reloadAppWidgetSrcType->${reloadAppWidgetSrcType}")


        val appWidgetActionTaskId = LocalStorage.getString(
            context,
            "app-widget-action-task-id-key"
        )

        // "appWidget" removes only the acted task and its ancestors; "config" keeps everything;
        // any other value, including an unset one, clears the whole cache.
        if (reloadAppWidgetSrcType == "appWidget") {
            deleteTaskAndParentFromCache(appWidgetActionTaskId)
        } else if (reloadAppWidgetSrcType == "config") {
            PrintUtils.printSimple("该次刷新小组件，无需清理缓存")
        } else {
            Config.TODO_TASK_LIST_APPEND_PROPERTY_CACHE.clear()

            PrintUtils.printSimple("该次刷新小组件，缓存全部清理")
        }
    }

    /**
     * Removes the first cache entry with a matching id, then recurses on its parent: for child C
     * under parent P whose parent is "-1", C is removed, then P, then the walk stops. An id with
     * no match, or a parent of "" or "-1", ends it.
     */
    private fun deleteTaskAndParentFromCache(taskId: String) {
        val todoTaskIterable = Config.TODO_TASK_LIST_APPEND_PROPERTY_CACHE.iterator()
        var parentTaskId = ""

        while (todoTaskIterable.hasNext()) {
            val todoTaskTemp = todoTaskIterable.next()
            if (todoTaskTemp.taskId == taskId) {
                PrintUtils.printSimple("小组件任务列表清理缓存 -> ${todoTaskTemp.taskName}")
                parentTaskId = todoTaskTemp.parentTaskId ?: ""
                Config.TODO_TASK_LIST_APPEND_PROPERTY_CACHE.remove(todoTaskTemp)
                break
            }
        }

        if (parentTaskId != "" && parentTaskId != "-1") {
            // 子任务变化后，父任务已加载的缓存（含进度统计）也需移除，逐级向上清理
            deleteTaskAndParentFromCache(parentTaskId)
        }
    }


    @Throws(PendingIntent.CanceledException::class)
    fun reloadAndroidWidget(context: Context, appWidgetType: String) {
        val uri: Uri = Uri.parse("todoHomeWidget://reloadAndroidWidget?appWidgetType=$appWidgetType")
        HomeWidgetBackgroundIntent.getBroadcast(
            context,
            uri
        ).send()
    }


    fun getCardCornerRadius(): Int {
        return 10
    }

    fun getTagGlanceModifier(
        height: Dp,
        backgroundColor: Color,
        backgroundAlpha: Float,
        cornerRadius: Int,
        horizontalPadding: Dp
    ): GlanceModifier {
        // Both branches set height first and horizontal padding last; below API 31 the alpha is
        // copied into the Color, while on 31 and above cornerRadiusCompat gets the ARGB int and
        // the alpha as separate arguments.
        return if (Build.VERSION.SDK_INT < 31)
            GlanceModifier.height(height)
                .background(backgroundColor.copy(alpha = backgroundAlpha))
                .cornerRadius(cornerRadius.dp)
                .padding(horizontal = horizontalPadding)
        else
            GlanceModifier
                .height(height).cornerRadiusCompat(
                cornerRadius = cornerRadius,
                color = backgroundColor.toArgb(),
                backgroundAlpha = backgroundAlpha
            )
                .padding(horizontal = horizontalPadding)
    }

    fun getCardBackgroundAlpha(context: Context, appWidgetId: Int): Float {
        val appWidgetBackgroundAlpha =
            LocalStorage.getString(
                context,
                "TaskBackgroundOpacity" + appWidgetId
            )
        // Stored as a percentage string per widget id, so "TaskBackgroundOpacity7" holding "40"
        // gives 0.4; empty means fully opaque, and a non-numeric value throws
        // NumberFormatException.
        return if (appWidgetBackgroundAlpha != "") {
            appWidgetBackgroundAlpha.toFloat() / 100f
        } else {
            1.0f
        }
    }

    fun getCardTagBackgroundAlpha(context: Context, appWidgetId: Int): Float {
        // The tag is 0.2 more opaque than its card, capped at 1: card 0.5 gives 0.7, card 0.9
        // gives 1.0. In dark theme a result under 0.8 is cut to a tenth, so 0.7 becomes 0.07.
        var tagAlpha = getCardBackgroundAlpha(context, appWidgetId) + 0.2f
        if (tagAlpha > 1f) {
            tagAlpha = 1f
        }

        PrintUtils.printInfo("card tag background alpha->$tagAlpha")

        if (ThemeUtils.isDark() && tagAlpha < 0.8f) {
            tagAlpha *= 0.1f
        }
        return tagAlpha
    }

    fun getMainBackgroundAlpha(context: Context, appWidgetId: Int): Float {
        val appWidgetBackgroundAlpha =
            LocalStorage.getString(
                context,
                "MainBackgroundOpacity" + appWidgetId
            )
        // Same percentage rule as getCardBackgroundAlpha, keyed "MainBackgroundOpacity" plus the
        // id and defaulting to 0.7 when unset.
        return if (appWidgetBackgroundAlpha != "") {
            appWidgetBackgroundAlpha.toFloat() / 100f
        } else {
            0.7f
        }
    }

}
