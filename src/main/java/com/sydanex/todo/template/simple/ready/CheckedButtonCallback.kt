package com.sydanex.todo.template.simple.ready

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import com.sydanex.biz.TodoTaskBiz
import com.sydanex.utils.AppWidgetUtils
import com.sydanex.utils.PrintUtils
import com.sydanex.todo.template.general.ready.checkButton

class CheckedButtonCallback: ActionCallback {
    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters
    ) {
        PrintUtils.printSimple("ready checked button")
        val id = parameters[TASK_ID_KEY]
        val srcType = parameters[SRC_TYPE_KEY]
        PrintUtils.printSimple("parameter task id->$id")
        // A missing task id throws NullPointerException here, before the completion check.
        val task =  TodoTaskBiz.getTask(context, id!!)
        // 判断是否被完成
        val taskIsComplete = task.isComplete
        // An already completed task (isComplete == 1) returns early, so neither COMPLETE_READY nor
        // afterButtonAction is called.
        if (taskIsComplete == 1) return
        // The row sets COMPLETE_READY when it is composed; until then (a tap that restarts the
        // process) the row's own checkButton runs here.
        COMPLETE_READY?.invoke(task) ?: checkButton(context, task)
        AppWidgetUtils.afterButtonAction(context, glanceId, task, srcType!!)
    }
}
