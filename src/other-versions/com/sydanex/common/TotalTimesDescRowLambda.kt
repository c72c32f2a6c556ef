/*
 * Shows a repeating task's total completions by passing its repeat data to
 * WidgetUtils.BuildTaskTotalAmountDescSimple inside a caller's Row.
 */
package com.sydanex.common

import androidx.compose.runtime.Composable
import androidx.glance.layout.RowScope
import com.sydanex.model.TodoTask

/**
 * 一个 lambda，对应部件中总完成次数
 */
class TotalTimesDescRowLambda(val task: TodoTask) {
    @Composable
    fun RowScope.Content() {
        WidgetUtils.BuildTaskTotalAmountDescSimple(
            task.todoTaskRepeat!!.totalCompleteTimes!!.toString(),
            task.todoTaskRepeat!!.totalAmount!!,
            task.todoTaskRepeat!!.unit!!
        )
    }
}
