/*
 * Handles a tap on the start-focus button: loads the task named in the action's parameters, runs
 * START_FOCUS if it is set, then calls afterButtonAction.
 */
package com.sydanex.todo.template.standard.count

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import com.sydanex.biz.TodoTaskBiz
import com.sydanex.utils.AppWidgetUtils
import com.sydanex.utils.PrintUtils

/**
 * 跳转专注页面按钮
 *
 * @constructor Create empty Start focus callback
 */
class StartFocusCallback : ActionCallback {

    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        PrintUtils.printSimple("count start focus")
        val taskId = parameters[TASK_ID_KEY]
        val srcType = parameters[SRC_TYPE_KEY]
        PrintUtils.printSimple("parameter task id->$taskId")

        // taskId!! throws if the action was built without a task id.
        val task = TodoTaskBiz.getTask(context, taskId!!)

        // While START_FOCUS is null, nothing starts focus for the task, but afterButtonAction
        // still runs.
        START_FOCUS?.invoke(task)

        AppWidgetUtils.afterButtonAction(context, glanceId, task, srcType!!)
    }
}
