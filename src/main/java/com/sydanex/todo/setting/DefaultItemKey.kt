/*
 * A function object that ignores its argument and always returns null.
 */
package com.sydanex.todo.setting

private object DefaultItemKey : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
