/*
 * Turns a per-item key function into an index lookup over items; an out-of-range index throws.
 */
package com.sydanex.todo.setting

private class ItemKeyAt(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
