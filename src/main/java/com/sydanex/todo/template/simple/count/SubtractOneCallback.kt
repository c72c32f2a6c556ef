package com.sydanex.todo.template.simple.count

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import com.sydanex.biz.TodoTaskBiz
import com.sydanex.utils.AppWidgetUtils
import com.sydanex.utils.PrintUtils
import com.sydanex.todo.template.general.count.subtractOne

/**
 * 计数-1的桌面小部件回调
 */
class SubtractOneCallback: ActionCallback {
    /**
     * The row sets SUBTRACT_ONE when it is composed; until then (a tap that restarts the process)
     * the row's own subtractOne runs here.
     */
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        PrintUtils.printSimple("count subtract one")
        val taskId = parameters[TASK_ID_KEY]
        // srcType is only unwrapped after the subtract call, so a missing source type throws after
        // the count has already changed.
        val srcType = parameters[SRC_TYPE_KEY]
        PrintUtils.printSimple("parameter task id->$taskId")

        // 获取最新的task信息
        val task = TodoTaskBiz.getTask(context, taskId!!)

        // 计数-1
        SUBTRACT_ONE?.invoke(task) ?: subtractOne(context, task) {}


        // 刷新一下
        AppWidgetUtils.afterButtonAction(context, glanceId, task, srcType!!)
    }
}
