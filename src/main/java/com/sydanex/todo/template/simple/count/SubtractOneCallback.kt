package com.sydanex.todo.template.simple.count

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import com.sydanex.biz.TodoTaskBiz
import com.sydanex.utils.AppWidgetUtils
import com.sydanex.utils.PrintUtils

/**
 * 计数-1的桌面小部件回调
 */
class SubtractOneCallback: ActionCallback {
    /**
     * If SUBTRACT_ONE is null, the count is unchanged, but the widget is still refreshed.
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
        SUBTRACT_ONE?.invoke(task)


        // 刷新一下
        AppWidgetUtils.afterButtonAction(context, glanceId, task, srcType!!)
    }
}
