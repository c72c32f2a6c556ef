/*
 * Key function that answers null for every item, whatever value it receives.
 */
package com.sydanex.todo.config

object BuildTaskListItemsNullKey: (Any?) -> Any? {

    override fun invoke(index: Any?): Any? {
        return null
    }

}
