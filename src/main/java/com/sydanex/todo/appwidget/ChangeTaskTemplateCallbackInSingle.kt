/*
 * Toggles the display template stored for one single-task-list widget between simple and standard,
 * then redraws that widget and confirms with a toast. The setting is kept in LocalStorage under a
 * fixed key prefix joined with the widget id from the action parameters, so each widget instance
 * keeps its own choice.
 */
package com.sydanex.todo.appwidget

import android.content.Context
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback

import com.sydanex.utils.LocalStorage
import com.sydanex.utils.PrintUtils
import com.sydanex.todo.R

class ChangeTaskTemplateCallbackInSingle : ActionCallback {
    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters
    ) {
        // 切换模板
        PrintUtils.printSimple("change task template")

        val appWidgetId = parameters[APP_WIDGET_ID_KEY_IN_SINGLE]
        val templateChangeStr = LocalStorage.getString(context, "todo-task-list-show-template-key" + appWidgetId)
        // An empty value or standard in any letter case switches to simple; every other value,
        // including simple, switches back to standard.
        if(templateChangeStr == "" || templateChangeStr.equals("standard", ignoreCase = true)){
            LocalStorage.saveString(context, "todo-task-list-show-template-key" + appWidgetId, "simple")
        }else{
            LocalStorage.saveString(context, "todo-task-list-show-template-key" + appWidgetId, "standard")
        }

        val appWidget = AppWidgetSingleTaskList()
        // Runs after the save so the redraw reads the new template.
        appWidget.update(context, glanceId)
        // The Toast is posted to the main executor. CONTEXT_SINGLE is set only once the widget is
        // composed, so a tap that restarts the process uses the callback's context.
        ContextCompat.getMainExecutor(context).execute {
            val toastContext = CONTEXT_SINGLE ?: context
            Toast.makeText(toastContext, toastContext.getString(R.string.appWidgetChangeTemplateSuccess), Toast.LENGTH_SHORT).show()
        }
    }
}
