/*
 * Renders the item at a given list index as one card by passing it to the activity's
 * BuildItemCard. The LazyItemScope argument is not used.
 */
package com.sydanex.todo.setting

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.sydanex.model.TodoItem

class TaskListItemContent(
    private val items: List<TodoItem>,
    private val activity: SingleTaskListSettingActivity
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        activity.BuildItemCard(item)
    }
}
