/*
 * Two card styles for showing tasks: standard or simple.
 */
package com.sydanex.todo.config.widget

/**
 * 展示待办卡片样式枚举。
 */
enum class TaskDisplayStyleOptions {
    Standard, Simple
}
