package com.sydanex.todo.template.standard.ready

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import com.sydanex.biz.TodoTaskBiz
import com.sydanex.utils.AppWidgetUtils
import com.sydanex.utils.PrintUtils
import com.sydanex.todo.template.general.ready.checkButton

/**
 * Handles the ready template's checked button, which can only complete a task and never reopen
 * one.
 */
class CheckedButtonCallback :ActionCallback{
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        PrintUtils.printSimple("ready checked button")
        val id = parameters[TASK_ID_KEY]
        val srcType = parameters[SRC_TYPE_KEY]

        PrintUtils.printSimple("parameter task id->$id")

        // A missing TASK_ID_KEY throws here, before any change.
        val task = id!!.let {
            TodoTaskBiz.getTask(context, it)
        }

        // isComplete==null/0都行
        if(task.isComplete == null || task.isComplete != 1){
            // 原子模板按钮处理 (COMPLETE_READY is set when the row is composed; until then, as
            // after a process restart, the row's own checkButton runs here)
            COMPLETE_READY?.invoke(task) ?: checkButton(context, task)

            // 更新小部件
            srcType!!.let {
                // A missing source type throws only after COMPLETE_READY has run.
                AppWidgetUtils.afterButtonAction(context, glanceId, task, srcType)
            }
        }

    }

}
