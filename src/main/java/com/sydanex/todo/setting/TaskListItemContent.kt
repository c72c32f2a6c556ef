package com.sydanex.todo.setting

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.sydanex.model.TodoItem

class TaskListItemContent(
    private val items: List<TodoItem>,
    private val activity: MainTaskListSettingActivity
) {
    /**
     * Draws items[index] as a card through the activity; index must be within items.
     */
    @Composable
    fun LazyItemScope.Content(index: Int) {
        val item = items[index]
        // 卡片内容
        activity.BuildItemCard(item)
    }
}
