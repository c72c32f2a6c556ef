/*
 * Handles a tap on the main task list widget by flipping its stored display template between
 * "standard" and "simple". It then redraws that widget and shows a confirmation toast.
 */
package com.sydanex.todo.appwidget

import android.content.Context
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import com.sydanex.todo.R
import com.sydanex.utils.LocalStorage
import com.sydanex.utils.PrintUtils

class ChangeTaskTemplateCallback : ActionCallback {
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        PrintUtils.printSimple("change task template")
        // If the parameter is absent this is null, and string concatenation then forms a key
        // ending in "null".
        val app_widget_id = parameters[APP_WIDGET_ID_KEY_IN_MAIN]

        val old_app_widget_template = LocalStorage.getString(context, "todo-task-list-show-template-key" + app_widget_id)
        // Toggle: empty or standard (as the settings screen saves it, "Standard") becomes simple, and any other stored value becomes standard.
        if(old_app_widget_template != "" && !old_app_widget_template.equals("standard", ignoreCase = true)) {
            LocalStorage.saveString(context, "todo-task-list-show-template-key" + app_widget_id, "standard")
        }
        else {
            LocalStorage.saveString(context, "todo-task-list-show-template-key" + app_widget_id, "simple")
        }

        // Each call creates a fresh AppWidgetMainTaskList. The state write runs first, then update
        // re-runs that widget's content for this glanceId.
        AppWidgetMainTaskList().clickAddOneForUpdate(context, glanceId)
        AppWidgetMainTaskList().update(context, glanceId)

        // 使用Main Executor來執行UI相關的操作
        val mainExecutor = ContextCompat.getMainExecutor(context)
        // Toast is posted through the main executor because onAction is a suspend function and is
        // not guaranteed to run on the main thread.
        mainExecutor.execute {
            Toast.makeText(context, context.getString(R.string.appWidgetChangeTemplateSuccess), Toast.LENGTH_SHORT).show()
        }
    }
}
