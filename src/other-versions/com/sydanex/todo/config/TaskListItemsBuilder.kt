package com.sydanex.todo.config

import androidx.compose.foundation.lazy.LazyListScope
import com.sydanex.model.TodoItem

class TaskListItemsBuilder(
   private val itemList: ArrayList<TodoItem>,
   private val activity: MainTaskListConfigActivity
) : (LazyListScope) -> Unit {
   override fun invoke(lazyListScope: LazyListScope) {
      with(lazyListScope) {
         // A null key keeps position-based keys, and the content type is null for every row.
         items(itemList.size, null, { null }) {
            val itemData = itemList[it]
            activity.apply { BuildItemCard(itemData) }
         }

         item {}
      }
   }
}
