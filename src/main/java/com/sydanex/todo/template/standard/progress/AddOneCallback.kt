package com.sydanex.todo.template.standard.progress

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import com.sydanex.biz.TodoTaskBiz
import com.sydanex.utils.AppWidgetUtils
import com.sydanex.utils.PrintUtils
import com.sydanex.todo.template.general.progress.addOne

/**
 * Handles the progress add-one button by loading the task, applying ADD_ONE, then refreshing the
 * widget.
 */
class AddOneCallback :ActionCallback {
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        PrintUtils.printSimple("progress add one")
        val id = parameters[TASK_ID_KEY]
        val srcType = parameters[SRC_TYPE_KEY]

        PrintUtils.printSimple("parameter task id->$id")
        PrintUtils.printSimple("progress add one src type -> $srcType")

        // Throws if the action was built without TASK_ID_KEY, before anything is changed.
        val task = id!!.let {
            TodoTaskBiz.getTask(context, it)
        }

        // 原子模板按钮处理 (ADD_ONE is set when the row is composed; until then, as after a
        // process restart, the row's own addOne runs here)
        ADD_ONE?.invoke(task) ?: addOne(context, task, {}, {}, {}, {})

        // 更新小部件
        srcType!!.let {
            // A missing source type throws only after the task was changed.
            AppWidgetUtils.afterButtonAction(context, glanceId, task, it)
        }
    }

}
