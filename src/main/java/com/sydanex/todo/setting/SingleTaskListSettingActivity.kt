package com.sydanex.todo.setting

/**
 * Key function that returns null for any item.
 */
val TaskListNullKey: (Any?) -> Nothing? = { null }
