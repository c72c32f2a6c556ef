/*
 * Night mode choices offered by NightModeRadioGroupOptions: system, light, dark.
 */
package com.sydanex.todo.setting.widget

enum class NightModeOptions {
    SystemOption,
    LightOption,
    DarkOption
}
