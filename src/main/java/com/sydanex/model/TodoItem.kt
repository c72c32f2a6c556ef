/*
 * Holds one to-do entry's display data as nullable, mutable fields that kotlinx.serialization can
 * encode and decode.
 */
package com.sydanex.model

import kotlinx.serialization.Serializable

/**
 * No field has a default, so each key must appear in decoded input, though its value may be null.
 */
@Serializable
data class TodoItem (
    var listId: String?,            // 待办id
    var listName: String?,          // 待办名称
    var listType : String?,         // 待办类型
    var iconName : String?,         // 待办图标名称
    var iconText : String?,         // 待办图标的文字
    var themeColor : String?,       // 待办主题色
    var isCheck : Boolean?,         // 待办选中状态
)
