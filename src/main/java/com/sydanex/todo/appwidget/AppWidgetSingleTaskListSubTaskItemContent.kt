/*
 * Renders one lazy-list row by index, passing items[index] to the widget's BuildTaskItem with its
 * default isWindow. The scope argument is unused, and isLast must already be set.
 */
package com.sydanex.todo.appwidget

import androidx.compose.runtime.Composable
import androidx.glance.GlanceId
import androidx.glance.appwidget.lazy.LazyItemScope
import com.sydanex.model.TodoTask

class AppWidgetSingleTaskListSubTaskItemContent(
    private val items: List<TodoTask>,
    private val widget: AppWidgetSingleTaskList,
    private val appWidgetId: Int,
    private val glanceId: GlanceId,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        widget.BuildTaskItem(
            items[index],
            appWidgetId,
            glanceId
        )
    }
}
