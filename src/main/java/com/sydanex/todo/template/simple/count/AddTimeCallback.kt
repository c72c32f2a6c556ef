package com.sydanex.todo.template.simple.count

import android.annotation.SuppressLint
import android.content.Context

import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback

import com.sydanex.biz.TodoTaskBiz
import com.sydanex.utils.AppWidgetUtils
import com.sydanex.utils.PrintUtils
import com.sydanex.todo.template.general.count.addTime

@SuppressLint("RestrictedApi")
class AddTimeCallback: ActionCallback {
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        PrintUtils.printSimple("count add time")
        val taskId = parameters[TASK_ID_KEY]
        val srcType = parameters[SRC_TYPE_KEY]
        PrintUtils.printSimple("parameter task id->$taskId")
        // Both parameters are required. A missing task id or source type throws here, before
        // ADD_TIME runs.
        val task = TodoTaskBiz.getTask(context, taskId!!)
        // The row sets ADD_TIME when it is composed; until then (a tap that restarts the process)
        // the row's own addTime runs here.
        ADD_TIME?.let { it(task) } ?: addTime(context, task)

        AppWidgetUtils.afterButtonAction(context, glanceId, task, srcType!!)
    }
}
