/*
 * Turns a per-item content-type function into a per-index one by reading items[index].
 */
package com.sydanex.todo.setting

class TaskListItemContentType(
    private val contentTypeOf: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentTypeOf(items[index])
}
