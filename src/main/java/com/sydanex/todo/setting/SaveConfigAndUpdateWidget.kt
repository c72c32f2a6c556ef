/*
 * Saves the widget settings chosen on the setting screen, keyed by appWidgetId, and then refreshes
 * that widget. It first finds the Glance id that matches appWidgetId. It then writes six string
 * entries to LocalStorage. Last, it calls clickAddOneForUpdate and update on AppWidgetMainTaskList
 * for the matched id.
 */
package com.sydanex.todo.setting

import androidx.glance.appwidget.GlanceAppWidgetManager
import com.sydanex.todo.appwidget.AppWidgetMainTaskList
import com.sydanex.todo.setting.widget.NightModeOptions
import com.sydanex.todo.setting.widget.TaskDisplayStyleOptions
import com.sydanex.utils.LocalStorage
import com.sydanex.utils.PrintUtils

suspend fun MainTaskListSettingActivity.saveConfigAndUpdateWidget() {
    // Throws if no list is selected or the selected list has no listId, so nothing is saved in
    // that case.
    val selectTodoItem = this.selectTodoItem.value!!.listId!!
    val context = this.pageContext!!
    val glanceAppWidgetManager = GlanceAppWidgetManager(context)
    // 获取所有该类型Glance Widget的GlanceId
    val glanceIds = glanceAppWidgetManager.getGlanceIds(AppWidgetMainTaskList::class.java)

    // 通过AppWidgetId获取AppGlanceId
    glanceIds.forEach { id ->
        // 只保留ID的数字部分
        val numericId = id.toString().filter { it.isDigit() }
        // Compares only the digits of each id's string, so a string whose digits are 42 matches
        // appWidgetId 42. When several ids match, the last one wins. An id with no digits makes
        // toInt throw.
        if (this.appWidgetId == numericId.toInt()) {
            this.appGlanceId = id
        }
    }

    LocalStorage.saveString(
        context,
        "MainTaskListKey${this.appWidgetId}",
        selectTodoItem
    )
    val selectTodoItemInType = this.selectTodoItem.value!!.listType!!
    LocalStorage.saveString(
        context,
        "MainTaskListTypeKey${this.appWidgetId}",
        selectTodoItemInType
    )
    // Slider values are truncated to whole numbers before saving, so 37.9 is stored as "37".
    LocalStorage.saveString(
        context,
        "MainBackgroundOpacity${this.appWidgetId}",
        this.mainBackgroundSlideValue.floatValue.toInt().toString()
    )
    LocalStorage.saveString(
        context,
        "TaskBackgroundOpacity${this.appWidgetId}",
        this.taskBackgroundSlideValue.floatValue.toInt().toString()
    )
    LocalStorage.saveString(
        context,
        "NightMode${this.appWidgetId}",
        this.selectedOptionNightMode.value.name
    )
    LocalStorage.saveString(
        context,
        "todo-task-list-show-template-key${this.appWidgetId}",
        this.selectedOptionTaskDisplayStyle.value.name
    )
    // 被更新的Glance小组件实例
    PrintUtils.printSimple("start update app widget -> ${this@saveConfigAndUpdateWidget.appGlanceId}")
    // Throws if no Glance id matched appWidgetId, even though the settings above have already been
    // written.
    val appGlanceId = this.appGlanceId!!
    AppWidgetMainTaskList().clickAddOneForUpdate(context, appGlanceId, "config")
    AppWidgetMainTaskList().update(context, appGlanceId)

    PrintUtils.printSimple("end update app widget")
}
