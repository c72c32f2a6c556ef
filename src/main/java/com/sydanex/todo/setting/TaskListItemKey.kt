/*
 * Turns a per-item key function into a per-index one by reading items[index].
 */
package com.sydanex.todo.setting

class TaskListItemKey(
    private val keyOf: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int) = keyOf(items[index])
}
