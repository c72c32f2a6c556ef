/*
 * Lists the two task display styles, Standard and Simple, as options.
 */
package com.sydanex.todo.setting.widget

enum class TaskDisplayStyleOptions {
    Standard,
    Simple
}
