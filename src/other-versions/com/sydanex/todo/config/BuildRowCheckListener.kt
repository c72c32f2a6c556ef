package com.sydanex.todo.config

import androidx.compose.runtime.MutableState
import com.sydanex.model.TodoItem

class BuildRowCheckListener(
    private val item: TodoItem,
    private val isCheck: MutableState<Boolean>
): (Boolean) -> Unit {

    /**
     * Keeps the UI state and the item's own check flag in step.
     */
    override fun invoke(check: Boolean) {
        isCheck.value = check
        item.check = check
    }

}
