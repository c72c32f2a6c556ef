package com.sydanex.todo.template.simple.progress

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import com.sydanex.biz.TodoTaskBiz
import com.sydanex.utils.AppWidgetUtils
import com.sydanex.utils.PrintUtils
import com.sydanex.todo.template.general.progress.subtractOne

class SubtractOneCallback: ActionCallback {
    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters
    ) {
        PrintUtils.printSimple("progress subtract one")
        val id = parameters[TASK_ID_KEY]
        val srcType = parameters[SRC_TYPE_KEY]
        PrintUtils.printSimple("parameter task id->$id")
        PrintUtils.printSimple("progress add one src type -> $srcType")
        // A missing task id throws NullPointerException here, before the task is read or changed.
        val task = TodoTaskBiz.getTask(context, id!!)
        // The row sets SUBTRACT_ONE when it is composed; until then (a tap that restarts the
        // process) the row's own subtractOne runs here.
        SUBTRACT_ONE?.invoke(task) ?: subtractOne(context, task, {}, {}, {}, {})
        AppWidgetUtils.afterButtonAction(context, glanceId, task, srcType!!)
    }
}
