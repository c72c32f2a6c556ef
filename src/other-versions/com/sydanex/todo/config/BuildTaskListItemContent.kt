/*
 * Draws one lazy-list row by fetching the entry at the requested index and rendering it as a card
 * through the activity.
 */
package com.sydanex.todo.config

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.sydanex.model.TodoItem

class BuildTaskListItemContent(
    private val items: List<Any?>,
    private val context: SingleTaskListConfigActivity
): @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        lazyScope: LazyItemScope,
        index: Int
    ) {
        context.BuildItemCard(items[index] as TodoItem)
    }

}
