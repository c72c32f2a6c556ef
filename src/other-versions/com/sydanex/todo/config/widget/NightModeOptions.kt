/*
 * Light, dark or system-following display mode choices for the widget.
 */
package com.sydanex.todo.config.widget

/**
 * 日间、夜间模式枚举。
 */
enum class NightModeOptions {
    SystemOption, LightOption, DarkOption
}
