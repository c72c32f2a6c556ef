package com.sydanex.todo.template.standard.progress

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import com.sydanex.biz.TodoTaskBiz
import com.sydanex.utils.AppWidgetUtils
import com.sydanex.utils.PrintUtils
import com.sydanex.todo.template.general.progress.subtractOne

/**
 * Handles the subtract-one button in the same way as add-one, using SUBTRACT_ONE.
 */
class SubtractOneCallback :ActionCallback{
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        PrintUtils.printSimple("progress subtract one")
        val id = parameters[TASK_ID_KEY]
        val srcType = parameters[SRC_TYPE_KEY]

        PrintUtils.printSimple("parameter task id->$id")

        // A missing TASK_ID_KEY throws here, before any change.
        val task = id!!.let{
            TodoTaskBiz.getTask(context,it)
        }

        // 原子模板按钮处理 (SUBTRACT_ONE is set when the row is composed; until then, as after
        // a process restart, the row's own subtractOne runs here)
        SUBTRACT_ONE?.invoke(task) ?: subtractOne(context, task, {}, {}, {}, {})

        // 更新小部件
        srcType!!.let{
            // A missing source type throws only after the task was changed.
            AppWidgetUtils.afterButtonAction(context, glanceId, task, srcType)
        }
    }

}
