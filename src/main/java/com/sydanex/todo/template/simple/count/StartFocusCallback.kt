/*
 * Handles a widget tap that starts focus on a task. It reads the task id and source type from the
 * action parameters, reloads the task, and runs the START_FOCUS hook if one is set.
 */
package com.sydanex.todo.template.simple.count

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import com.sydanex.biz.TodoTaskBiz
import com.sydanex.utils.AppWidgetUtils
import com.sydanex.utils.PrintUtils

/**
 * 开始专注的桌面小部件回调
 */
class StartFocusCallback: ActionCallback {
    /**
     * If START_FOCUS is null, nothing starts, but the widget is still refreshed with the reloaded
     * task.
     */
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        PrintUtils.printSimple("count start focus")
        val taskId = parameters[TASK_ID_KEY]
        val srcType = parameters[SRC_TYPE_KEY]
        PrintUtils.printSimple("parameter task id->$taskId")

        // 获取最新的task信息
        val task = TodoTaskBiz.getTask(context, taskId!!)

        // 开始专注
        START_FOCUS?.invoke(task)


        // 刷新一下
        AppWidgetUtils.afterButtonAction(context, glanceId, task, srcType!!)
    }
}
