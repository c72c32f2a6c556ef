/*
 * Renders one target-type task as a Glance app widget list item. It draws a rounded card whose
 * height depends on the task, the widget's list template and the route. Inside the card, a column
 * holds the detail block and a progress bar, and a full-width open-detail button is drawn over
 * them. The top-level composable force-unwraps task, appWidgetId and route, so callers must pass
 * non-null values. Its parameter de becomes the showDueDate flag of the detail block.
 */
package com.sydanex.todo.template.standard.target

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding

import com.sydanex.biz.TodoTaskBiz
import com.sydanex.model.TodoTask
import com.sydanex.todo.appwidget.cornerRadiusCompatForOldAndroid
import com.sydanex.todo.template.widget.TargetCircleDayWidget
import com.sydanex.utils.AppWidgetUtils
import com.sydanex.utils.PrintUtils
import com.sydanex.utils.ThemeUtils
import com.sydanex.utils.TodoUtils
import com.sydanex.utils.WidgetUtils

@Composable
fun TargetStandardItemWidget(
    task: TodoTask?,
    route: String?,
    widgetId: Int?,
    showDueDate: Boolean?,
    extraId: Int?,
    extraTask: TodoTask?,
    appWidgetId: Int?,
    de: Boolean?
) {
    // The log message dereferences task with !!, so a null task throws here before anything is
    // drawn.
    PrintUtils.printSimple(
        "target standard item row build -> ${task!!.taskName} index->${task.taskIndex} level->${task.taskLevel}"
    )

    val context = LocalContext.current
    Box(
        modifier = GlanceModifier
            .cornerRadiusCompatForOldAndroid(
                AppWidgetUtils.getCardCornerRadius(),
                color = ThemeUtils.getCardBackgroundColor()
                    .getColor(LocalContext.current).toArgb(),
                backgroundAlpha = AppWidgetUtils.getCardBackgroundAlpha(LocalContext.current, appWidgetId!!)
            )
            .height(
                TodoTaskBiz.getTaskListItemHeight(
                    context,
                    task,
                    TodoUtils.getTaskListShowTemplate(LocalContext.current, appWidgetId),
                    route!!
                )
            )
            .fillMaxWidth()
    ) {
        Column {
            Spacer(modifier = GlanceModifier.height(3.dp))
            BuildTaskDetail(appWidgetId, task, de)
            Spacer(modifier = GlanceModifier.height(6.dp))
            BuildProgress(appWidgetId, task)
        }
        // Placed after the Column in the same Box, so the button is stacked on top of the task
        // content.
        BuildTaskButton(appWidgetId, task, route)
    }
}


@SuppressLint("RestrictedApi")
@Composable
fun BuildTaskDetail(widgetId: Int, task: TodoTask, showDueDate: Boolean?) {
    Box(modifier = GlanceModifier.fillMaxWidth()) {
        Column {
            WidgetUtils.BuildTaskIconNameDescRow(LocalContext.current, widgetId, task)
            Spacer(modifier = GlanceModifier.height(3.dp))
            BuildTargetDateRow(widgetId, task)
        }
        // showDueDate is force-unwrapped, so null throws. When true, the circular day widget is
        // stacked in this Box over the detail column.
        if (showDueDate!!) {
            BuildTargetDueDateDesc(widgetId, task)
        }
    }
}

@Composable
fun BuildTaskButton(widgetId: Int, task: TodoTask, route: String?) {
    // The transparent background keeps the card and its content visible beneath the button.
    Box(
        modifier = GlanceModifier.fillMaxWidth().background(Color.Transparent)
    ) {
        val context = LocalContext.current
        WidgetUtils.BuildOpenTaskDetailButton(context, widgetId, task, route!!)
    }
}

@Composable
fun BuildTargetDateRow(widgetId: Int, task: TodoTask) {
    Row(
        modifier = GlanceModifier.padding(horizontal = 10.dp).fillMaxWidth()
    ) {
        WidgetUtils.BuildTaskTypeName(
            context = LocalContext.current,
            appWidgetId = widgetId,
            TodoTaskBiz.getTaskTypeLangName(LocalContext.current, task)
        )
        // Completed and total sub-task counts are turned into strings and passed through
        // makeAmountGood before display. The final argument is an empty string.
        WidgetUtils.BuildTaskTargetSubTaskDesc(
            context = LocalContext.current,
            appWidgetId = widgetId,
            TodoUtils.makeAmountGood(task.subTaskCompleteNum.toString()),
            TodoUtils.makeAmountGood(task.subTaskTotalNum.toString()),
            ""
        )
        WidgetUtils.BuildTaskTargetPlanDesc(
            context = LocalContext.current,
            appWidgetId = widgetId,
            task
        )
    }
}


@Composable
fun BuildTargetDueDateDesc(widgetId: Int, task: TodoTask) {
    TargetCircleDayWidget(task, widgetId)
}


@SuppressLint("RestrictedApi")
@Composable
fun BuildProgress(widgetId: Int, task: TodoTask) {
    // A null completion percentage is shown as 0. It reaches the bar as a Double, together with
    // the task's theme colour string and the value 170.
    val percentage = task.targetCompletePercentage ?: 0
    Row {
        WidgetUtils.BuildProgress(
            LocalContext.current,
            widgetId,
            ThemeUtils.getTaskThemeColorString(LocalContext.current, task),
            170,
            percentage.toDouble()
        )
    }
}
