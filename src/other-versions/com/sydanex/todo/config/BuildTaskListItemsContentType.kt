/*
 * Adapts a per-item content-type function to the index-based lookup a lazy list expects.
 */
package com.sydanex.todo.config

class BuildTaskListItemsContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
): (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }

}
