/*
 * Handles a tap on the add-record button: loads the task named in the action's parameters, runs
 * ADD_RECORD if it is set, then calls afterButtonAction.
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
 * 添加记录按钮处理逻辑
 *
 * @constructor Create empty Add record callback
 */
class AddRecordCallback : ActionCallback {

    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        PrintUtils.printSimple("count add record")
        val taskId = parameters[TASK_ID_KEY]
        val srcType = parameters[SRC_TYPE_KEY]
        PrintUtils.printSimple("parameter task id->$taskId")

        // taskId!! throws if the action was built without a task id.
        val task = TodoTaskBiz.getTask(context, taskId!!)

        // Unlike the add-one and add-time taps, there is no fallback here: while ADD_RECORD is
        // null, only afterButtonAction runs.
        ADD_RECORD?.invoke(task)

        AppWidgetUtils.afterButtonAction(context, glanceId, task, srcType!!)
    }
}
