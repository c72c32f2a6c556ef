package com.sydanex.todo.template.standard.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height

import com.sydanex.biz.TodoTaskBiz
import com.sydanex.model.TodoTask
import com.sydanex.todo.appwidget.cornerRadiusCompatForOldAndroid
import com.sydanex.utils.AppWidgetUtils
import com.sydanex.utils.PrintUtils
import com.sydanex.utils.ThemeUtils
import com.sydanex.utils.TodoUtils
import com.sydanex.utils.WidgetUtils

// Action of the last built item, kept for the button callbacks
var AFTER_BUTTON_ACTION: ((TodoTask) -> Unit)? = null

@Composable
fun ListStandardItemWidget(
    task: TodoTask?,
    taskListItemDateType: String?,
    taskListItemTopPadding: Int?,
    taskListItemMaterial: Boolean?,
    taskListItemRadius: Int?,
    nextTask: TodoTask?,
    templateId: Int?,
    afterButtonAction: (TodoTask) -> Unit,
) {
    // The task, templateId and taskListItemDateType are force-unwrapped here and below, so a null
    // value throws while the row composes.
    PrintUtils.printSimple("list standard item row build -> ${task!!.taskName} index->${task.taskIndex} level->${task.taskLevel}")
    // Each build replaces this top-level value, so once a list has composed it holds the callback
    // of the row built last.
    AFTER_BUTTON_ACTION = afterButtonAction
    // Corner radius, color and alpha come from the shared card settings, with alpha looked up per
    // templateId.
    Box(
        modifier = GlanceModifier
            .cornerRadiusCompatForOldAndroid(
                cornerRadius = AppWidgetUtils.getCardCornerRadius(),
                color = ThemeUtils.getCardBackgroundColor().getColor(LocalContext.current)
                    .toArgb(),
                backgroundAlpha = AppWidgetUtils.getCardBackgroundAlpha(
                    LocalContext.current,
                    templateId!!,
                )
            )
            .height(
                TodoTaskBiz.getTaskListItemHeight(
                    LocalContext.current,
                    task,
                    TodoUtils.getTaskListShowTemplate(LocalContext.current, templateId),
                    taskListItemDateType!!
                ),
            )
            .fillMaxWidth(),
    ) {
        Column {
            // Together with the 3dp spacer in BuildTaskDetail, this leaves 13dp above the detail
            // and 5dp below it inside the fixed row height.
            Spacer(GlanceModifier.height(13.dp))
            //主要内容
            BuildTaskDetail(templateId, task)
            Spacer(GlanceModifier.height(2.dp))
        }
        //打开App按钮
        BuildTaskButton()
    }
}


@Composable
fun BuildTaskDetail(templateId: Int?, task: TodoTask) {
    Box(
        GlanceModifier.fillMaxWidth()
    ) {
        Column {
            // The templateId is passed as the size argument.
            WidgetUtils.BuildListIconNameTypeRow(
                context = LocalContext.current,
                size = templateId!!,
                task = task
            )
            Spacer(GlanceModifier.height(3.dp))
        }
    }
}


@Composable
fun BuildTaskButton() {
    // The transparent background lets the card color show through the button area.
    Box(modifier = GlanceModifier.fillMaxWidth().background(Color.Transparent)) {
        //按钮
        WidgetUtils.BuildOpenAppButton()
    }
}
