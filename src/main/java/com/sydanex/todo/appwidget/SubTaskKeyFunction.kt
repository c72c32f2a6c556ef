package com.sydanex.todo.appwidget

import com.sydanex.model.TodoTask

// Sub-task items carry no stable id, so every index maps to the unspecified item id.
class SubTaskKeyFunction(
    private val items: List<TodoTask>
) : (Int) -> Long {
    override fun invoke(index: Int): Long {
        // Indexing still throws for an out-of-range index before the constant is returned.
        items[index]
        return Long.MIN_VALUE
    }
}
