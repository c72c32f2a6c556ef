/*
 * Reads the chosen list, slider values and options from the config activity, stores each under a
 * key ending in the widget id, then refreshes the widget. It first finds the matching Glance id by
 * comparing the digits in each Glance id's text with activity.appWidgetId. Both final calls need
 * that resolved Glance id.
 */
package com.sydanex.todo.config

import androidx.glance.appwidget.GlanceAppWidgetManager
import com.sydanex.common.LocalStorage
import com.sydanex.common.PrintUtils
import com.sydanex.todo.appwidget.AppWidgetMainTaskList

/**
 * Saves the selected list and display settings for the widget being configured,
 * then refreshes that widget.
 */
class UpdateAppWidgetAction(private val activity: MainTaskListConfigActivity) :
   suspend () -> Unit {

   override suspend fun invoke() {

      // resolve the glance id of the widget being configured
      val selectListItem = activity.selectTodoItem.value!!
      // These !! operators throw before anything is saved if no list is selected, the list has no
      // id, or pageContext is unset.
      val todoItemListId = selectListItem.listId!!
      val context = activity.pageContext!!

      val glanceAppWidgetManager = GlanceAppWidgetManager(context)
      val glanceIds = glanceAppWidgetManager.getGlanceIds(AppWidgetMainTaskList::class.java)
      for (e in glanceIds) {
         // All digits in the id's text are joined, so text like id=42 becomes 42, and toInt throws
         // if no digits remain.
         val intAppGlanceId = "${e}".filter { it.isDigit() }.toInt()
         if (activity.appWidgetId == intAppGlanceId) {
            activity.appGlanceId = e
         }
      }

      // save settings
      LocalStorage.saveString(
         activity.pageContext!!, "MainTaskListKey${activity.appWidgetId}", todoItemListId
      )
      LocalStorage.saveString(
         activity.pageContext!!,
         "MainTaskListTypeKey${activity.appWidgetId}",
         activity.selectTodoItem.value!!.listType!!
      )
      LocalStorage.saveString(
         activity.pageContext!!,
         "MainBackgroundOpacity${activity.appWidgetId}",
         activity.mainBackgroundSlideValue.floatValue.toInt().toString()
      )
      LocalStorage.saveString(
         activity.pageContext!!,
         "TaskBackgroundOpacity${activity.appWidgetId}",
         activity.taskBackgroundSlideValue.floatValue.toInt().toString()
      )

      LocalStorage.saveString(
         activity.pageContext!!,
         "NightMode${activity.appWidgetId}",
         activity.selectedOptionNightMode.value.name
      )

      LocalStorage.saveString(
         activity.pageContext!!,
         "todo-task-list-show-template-key${activity.appWidgetId}",
         (activity.selectedOptionTaskDisplayStyle.value).name
      )

      PrintUtils.printSimple("start update app widget -> ${activity.appGlanceId}")
      // Both calls use the resolved Glance id rather than the raw appWidgetId.
      AppWidgetMainTaskList().clickAddOneForUpdate(activity.pageContext!!, activity.appGlanceId!!, "config")
      AppWidgetMainTaskList().update(activity.pageContext!!, activity.appGlanceId!!)

      PrintUtils.printSimple("end update app widget")
   }
}
