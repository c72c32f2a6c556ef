/*
 * Returns Long.MIN_VALUE for every valid index. The items[index] read throws only when the index
 * is out of range.
 */
package com.sydanex.todo.appwidget

import com.sydanex.model.TodoTask

class AppWidgetSingleTaskListSubTaskItemKey(
    private val items: List<TodoTask>,
) : (Int) -> Long {
    override fun invoke(index: Int): Long {
        items[index]
        // no stable key per item
        return Long.MIN_VALUE
    }
}
