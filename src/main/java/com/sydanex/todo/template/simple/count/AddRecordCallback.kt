/*
 * Handles a count row's add-record tap: it reads the task id and source type from the action
 * parameters, loads the task, runs the ADD_RECORD handler, then hands off to
 * AppWidgetUtils.afterButtonAction.
 */
package com.sydanex.todo.template.simple.count

import android.annotation.SuppressLint
import android.content.Context

import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback

import com.sydanex.biz.TodoTaskBiz
import com.sydanex.utils.AppWidgetUtils
import com.sydanex.utils.PrintUtils

@SuppressLint("RestrictedApi")
class AddRecordCallback: ActionCallback {
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        PrintUtils.printSimple("count add record")
        val taskId = parameters[TASK_ID_KEY]
        val srcType = parameters[SRC_TYPE_KEY]
        PrintUtils.printSimple("parameter task id->$taskId")
        val task = TodoTaskBiz.getTask(context, taskId!!)
        // With ADD_RECORD unset, no record step runs, but the after-action call below still does.
        ADD_RECORD?.let { it(task) }

        AppWidgetUtils.afterButtonAction(context, glanceId, task, srcType!!)
    }
}
