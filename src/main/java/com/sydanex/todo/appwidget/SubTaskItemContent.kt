/*
 * Renders one sub-task row of a lazy widget list. The index picks a task from items, and
 * taskList.BuildTaskItemWithTop draws that task with topTask, the widget id and the glance id.
 */
package com.sydanex.todo.appwidget

import androidx.compose.runtime.Composable
import androidx.glance.GlanceId
import androidx.glance.appwidget.lazy.LazyItemScope
import com.sydanex.model.TodoTask

class SubTaskItemContent(
    private val items: List<TodoTask>,
    private val taskList: AppWidgetMainTaskList,
    private val topTask: TodoTask,
    private val appWidgetId: Int,
    private val glanceId: GlanceId
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val task = items[index]
        taskList.BuildTaskItemWithTop(
            topTask,
            task,
            appWidgetId,
            glanceId
        )
    }
}
