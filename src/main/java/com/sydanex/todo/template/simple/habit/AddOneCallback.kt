package com.sydanex.todo.template.simple.habit

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import com.sydanex.biz.TodoTaskBiz
import com.sydanex.utils.AppWidgetUtils
import com.sydanex.utils.PrintUtils
import com.sydanex.todo.template.general.habit.addOne

class AddOneCallback : ActionCallback {

    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters
    ) {
        PrintUtils.printSimple("habit add one")
        val taskId = parameters[TASK_ID_KEY]
        val srcType = parameters[SRC_TYPE_KEY]
        PrintUtils.printSimple("parameter task id->$taskId")

        // A missing task id throws here, before the task is read or changed.
        val task = TodoTaskBiz.getTask(context, taskId!!)
        // The row sets ADD_ONE when it is composed; until then (a tap that restarts the process)
        // the row's own addOne runs here.
        ADD_ONE?.invoke(task) ?: addOne(context, task)

        // A missing source type throws only after ADD_ONE has already run.
        AppWidgetUtils.afterButtonAction(context, glanceId, task, srcType!!)
    }

}
