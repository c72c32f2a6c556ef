/*
 * Renders one task row of a list widget in the item template chosen for the given widget id,
 * either standard or simple. ListGeneralItemWidget logs the row and passes every argument
 * unchanged to BuildMainRow. BuildMainRow reads the Glance context, looks up the template and also
 * passes the task's own lastTaskLevel.
 */
package com.sydanex.todo.template.general.list

import androidx.compose.runtime.Composable
import androidx.glance.LocalContext

import com.sydanex.model.TodoTask
import com.sydanex.todo.template.simple.list.ListSimpleItemWidget
import com.sydanex.todo.template.standard.list.ListStandardItemWidget
import com.sydanex.utils.PrintUtils
import com.sydanex.utils.TodoUtils

@Composable
fun ListGeneralItemWidget(
  todoTaskInfo: TodoTask?,
  paddingDp: String?,
  screenWidth: Int?,
  showTextDegree: Boolean?,
  lastTaskInfo: TodoTask?,
  appWidgetId: Int?,
  afterButtonAction: (TodoTask) -> Unit,
) {
  // The !! here throws NullPointerException for a null task before any layout is emitted, so the
  // branches below can assume a non-null task.
  PrintUtils.printSimple(
    msg = "list general item row build -> " +
      "${todoTaskInfo!!.taskName} appWidgetId->$appWidgetId index->" +
      "${todoTaskInfo.taskIndex} level->${todoTaskInfo.taskLevel}",
  )
  //子布局
  BuildMainRow(
    todoTaskInfo,
    paddingDp,
    screenWidth,
    showTextDegree,
    lastTaskInfo,
    appWidgetId,
    afterButtonAction,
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
  afterButtonAction: (TodoTask) -> Unit,
) {
  val context = LocalContext.current
  // The template name is looked up for each appWidgetId. A name other than "standard" or "simple"
  // matches no branch, since this when has no else, so the row renders nothing.
  when (TodoUtils.getTaskListShowTemplate(
    context = context,
    appWidgetId = appWidgetId,
  )) {
    "standard" -> ListStandardItemWidget(
      todoTaskInfo!!,
      paddingDp,
      screenWidth,
      showTextDegree,
      todoTaskInfo.lastTaskLevel,
      lastTaskInfo,
      appWidgetId,
      afterButtonAction,
    )
    "simple" -> ListSimpleItemWidget(
      todoTaskInfo!!,
      paddingDp,
      screenWidth,
      showTextDegree,
      todoTaskInfo.lastTaskLevel,
      lastTaskInfo,
      appWidgetId,
      afterButtonAction,
    )
  }
}
