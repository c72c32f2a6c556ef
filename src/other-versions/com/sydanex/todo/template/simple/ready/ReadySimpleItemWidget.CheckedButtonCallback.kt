/*
 * Handles a tap on a task's check button in a widget. It finds the task from the TASK_ID_KEY
 * parameter and reads the widget's template, then either completes the task or reports why it
 * can't. Only a repeating task that is still below today's target and has no focus time today gets
 * the completion call to updateTaskList, with createStep "1". Every other case passes a message to
 * updateTaskList instead. A null task id or a task id with no stored task does nothing.
 */
package com.sydanex.todo.template.simple.ready

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.action.ActionCallback
import com.sydanex.model.TodoTask
import com.sydanex.utils.NumberUtils
import com.sydanex.utils.PrintUtils
import com.sydanex.utils.TodoUtils
import java.math.BigDecimal

//按钮操作类
class CheckedButtonCallback : ActionCallback {
    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters
    ) {
        PrintUtils.printSimple("ready content view -> CheckedButtonCallback onAction")

        // Converting the GlanceId to an app widget id means the template lookup and both
        // updateTaskList calls are keyed by the same widget.
        val appWidgetId: Int =
            GlanceAppWidgetManager(context).getAppWidgetId(glanceId)

        val taskTemplate: String =
            TodoUtils.getTaskListShowTemplate(context, appWidgetId)

        val taskId: String? = parameters[TASK_ID_KEY]
        // On the completion path this default message is the one that is passed. The calendar
        // template clears it, so for that template the completion call runs alone.
        var errorMsg: String = "今日任务已完成"
        if (TemplateUtils.TEMPLATE_CALENDAR == taskTemplate) {
            errorMsg = ""
        }

        if (taskId != null) {
            val task: TodoTask? = TodoTaskRepository.getTaskById(context, taskId)
            if (task != null) {
                // The placeholder check comes before the repeat-type checks, so a placeholder gets
                // this message whatever its repeat type.
                if (task.taskId == TemplateUtils.CALENDAR_PLACEHOLDER_ID) {
                    errorMsg = "占位日无法操作"
                } else if (task.isRepeat() != null && task.isRepeat() == 1) {
                    //可循环
                    var currentDayFinishTotal = BigDecimal(0)
                    // A null total for today counts as zero.
                    if (task.currentDayFinishTotalAmount != null) {
                        currentDayFinishTotal = BigDecimal(task.currentDayFinishTotalAmount)
                    }

                    // If the repeat settings are missing, both inputs fall back to "1".
                    val repeatOneAmount: BigDecimal = NumberUtils.countBigDecimal(
                        task.todoTaskRepeat?.repeatOneDayNum ?: "1",
                        task.todoTaskRepeat?.unitAmount ?: "1"
                    )

                    // The comparison is strict. A total of 0 below the target leads to completion,
                    // while a total equal to the target goes to the "target reached" branch.
                    if (currentDayFinishTotal < repeatOneAmount) {
                        //有开启专注，不能直接完成
                        if (task.todayTotalFocusTimeLength != null && task.todayTotalFocusTimeLength!! > 0) {
                            errorMsg = "暂不支持直接完成有开启专注的循环任务"
                        } else {
                            // This value is passed as oneDayEndActualDayAmount and is derived from
                            // the target and today's total. The message call passes "-1" instead.
                            val oneDayEndActualDay: String =
                                NumberUtils.countBigDecimal(
                                    repeatOneAmount,
                                    currentDayFinishTotal
                                ).toString()
                            updateTaskList(
                                context = context,
                                appWidgetId = appWidgetId,
                                task = task,
                                dueDate = "",
                                completedAmount = "",
                                createStep = "1",
                                finalMsg = "",
                                taskTemplate = taskTemplate,
                                oneDayEndActualDayAmount = oneDayEndActualDay,
                            )
                        }
                    } else {
                        errorMsg = "今日已达目标，无法再完成"
                        // The longer message is chosen only when currentDayAfterName is non-null
                        // and non-empty.
                        if (task.currentDayAfterName != null && task.currentDayAfterName!!.isNotEmpty()) {
                            errorMsg = "今日已达目标，无法再完成\n请点击任务名称进入任务操作"
                        }
                    }
                } else if (task.isRepeat() != null && task.isRepeat() == 2) {
                    //一次性
                    errorMsg = "暂不支持直接完成一次性任务"
                } else {
                    //未开始
                    if (task.dueDate == "") {
                        //无结束日期
                        errorMsg = "请点击任务名称进入任务操作"
                    } else {
                        errorMsg = "暂不支持直接完成未开始任务"
                    }
                }

                // The message is empty only when the template is calendar and the completion path
                // ran. Otherwise this call runs, including right after the completion call for
                // other templates.
                if (errorMsg.isNotEmpty()) {
                    updateTaskList(
                        context = context,
                        appWidgetId = appWidgetId,
                        task = task,
                        dueDate = "",
                        completedAmount = "",
                        createStep = "",
                        finalMsg = errorMsg,
                        taskTemplate = taskTemplate,
                        oneDayEndActualDayAmount = "-1"
                    )
                }
            }
        }
    }
}
