package com.sydanex.todo.template.standard.count

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import com.sydanex.biz.TodoTaskBiz
import com.sydanex.utils.AppWidgetUtils
import com.sydanex.utils.PrintUtils
import com.sydanex.todo.template.general.count.addTime

/**
 * 添加时间按钮处理逻辑
 *
 * @constructor Create empty Add time callback
 */
class AddTimeCallback : ActionCallback {

    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        PrintUtils.printSimple("count add time")
        val taskId = parameters[TASK_ID_KEY]
        val srcType = parameters[SRC_TYPE_KEY]
        PrintUtils.printSimple("parameter task id->$taskId")

        // Throws NullPointerException when the action was built without TASK_ID_KEY, so no handler
        // runs.
        val task = TodoTaskBiz.getTask(context, taskId!!)

        // The row sets ADD_TIME when it is composed; until then (a tap that restarts the process)
        // the row's own addTime runs here.
        ADD_TIME?.invoke(task) ?: addTime(context, task)

        AppWidgetUtils.afterButtonAction(context, glanceId, task, srcType!!)
    }
}
