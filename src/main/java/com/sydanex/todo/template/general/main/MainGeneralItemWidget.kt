/*
 * Renders one task row of the main widget view, choosing the standard or simple main item
 * composable by the template name stored for the widget id. MainGeneralItemWidget logs the task's
 * name, index and level, then passes its arguments to BuildMainRow, which looks up the template
 * from the Glance context.
 */
package com.sydanex.todo.template.general.main

import androidx.compose.runtime.Composable
import androidx.glance.LocalContext
import androidx.glance.layout.Box

import com.sydanex.model.TodoTask
import com.sydanex.todo.template.simple.main.MainSimpleItemWidget
import com.sydanex.todo.template.standard.main.MainStandardItemWidget
import com.sydanex.utils.PrintUtils
import com.sydanex.utils.TodoUtils

@Composable
fun MainGeneralItemWidget(
  todoTaskInfo: TodoTask?,
  paddingDp: String?,
  screenWidth: Int?,
  showTextDegree: Boolean?,
  lastTaskInfo: TodoTask?,
  appWidgetId: Int?,
  afterTaskArchived: (TodoTask) -> Unit,
) {
  // A null task fails here with NullPointerException before any layout is emitted.
  PrintUtils.printSimple(
    msg = "main general item row build -> ${todoTaskInfo!!.taskName} " +
      "index->${todoTaskInfo.taskIndex} level->${todoTaskInfo.taskLevel}",
  )
  //子布局
  BuildMainRow(
    todoTaskInfo,
    paddingDp,
    screenWidth,
    showTextDegree,
    lastTaskInfo,
    appWidgetId,
    afterTaskArchived,
  )
}


@Composable
private fun BuildMainRow(
  todoTaskInfo: TodoTask?,
  paddingDp: String?,
  screenWidth: Int?,
  showTextDegree: Boolean?,
  lastTaskInfo: TodoTask?,
  appWidgetId: Int?,
  afterTaskArchived: (TodoTask) -> Unit,
) {
  val context = LocalContext.current
  // Any template name other than "standard" or "simple" emits no item, because this when has no
  // else branch.
  when (TodoUtils.getTaskListShowTemplate(
    context = context,
    appWidgetId = appWidgetId,
  )) {
    "standard" -> MainStandardItemWidget(
      todoTaskInfo!!,
      paddingDp,
      screenWidth,
      showTextDegree,
      todoTaskInfo.lastTaskLevel,
      lastTaskInfo,
      appWidgetId,
    )
    "simple" -> MainSimpleItemWidget(
      todoTaskInfo!!,
      paddingDp,
      screenWidth,
      showTextDegree,
      todoTaskInfo.lastTaskLevel,
      lastTaskInfo,
      appWidgetId,
    )
  }
  Box() {}
}
