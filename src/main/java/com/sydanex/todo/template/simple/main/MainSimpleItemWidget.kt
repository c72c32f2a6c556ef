/*
 * Draws one task row of a Glance app widget as a rounded card, with its size, colour and alpha
 * taken from the utility objects. The card is a Box that holds a column (task icon and name rows
 * above a progress bar) and an open-detail button. The same index and task go to each helper, and
 * showStyle goes to both the height lookup and the button.
 */
package com.sydanex.todo.template.simple.main

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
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

@SuppressLint("RestrictedApi")
@Composable
fun MainSimpleItemWidget(
    todoTask: TodoTask?,
    showStyle: String?,
    nameWidth: Int?,
    isContainNumberCheckCircle: Boolean?,
    checkCircleWidth: Int?,
    appWidgetAppIconTask: TodoTask?,
    index: Int?,
) {
    PrintUtils.printSimple("main simple item row build -> ${todoTask!!.taskName} index->${todoTask.taskIndex} level->${todoTask.taskLevel}")
    var todoTaskRowBoxModifier: GlanceModifier = GlanceModifier
    // Background colour, corner radius and per-index alpha all go into one modifier, so the card
    // body and its rounded corners are drawn together.
    todoTaskRowBoxModifier = todoTaskRowBoxModifier
        .cornerRadiusCompatForOldAndroid(
            AppWidgetUtils.getCardCornerRadius(),
            ThemeUtils.getCardBackgroundColor().getColor(LocalContext.current).toArgb(),
            AppWidgetUtils.getCardBackgroundAlpha(
                LocalContext.current,
                index!!
            )
        )
    // The row height depends on the task, the show template looked up for this index, and
    // showStyle, so rows in the same list can differ in height.
    Box(
        modifier = todoTaskRowBoxModifier
            .height(
                TodoTaskBiz.getTaskListItemHeight(
                    LocalContext.current,
                    todoTask,
                    TodoUtils.getTaskListShowTemplate(LocalContext.current, index),
                    showStyle!!
                )
            )
            .fillMaxWidth()
    ) {
        // Children of a Box are stacked, so this column and the button below share the same area.
        Column {
            Spacer(modifier = GlanceModifier.height(3.dp))
            BuildTaskDetail(index = index, todoTask = todoTask)
            // The spacers only add fixed vertical gaps of 3 dp above the details and 5 dp between
            // the details and the progress bar.
            Spacer(modifier = GlanceModifier.height(5.dp))
            BuildProgress(index = index, todoTask = todoTask)
        }
        // The button is the Box's last child, so it is drawn on top of the column.
        BuildTaskButton(index = index, todoTask = todoTask, showStyle = showStyle)
    }
}

@Composable
fun BuildTaskDetail(
    index: Int,
    todoTask: TodoTask
) {
    Box(modifier = GlanceModifier.fillMaxWidth()) {
        WidgetUtils.BuildTaskIconNameAndSecondRow(
            context = LocalContext.current,
            iconResId = index,
            task = todoTask
        )
    }
}

@SuppressLint("RestrictedApi")
@Composable
fun BuildTaskButton(
    index: Int,
    todoTask: TodoTask,
    showStyle: String?
) {
    Box(modifier = GlanceModifier.fillMaxWidth()) {
        WidgetUtils.BuildOpenTaskDetailButton(
            context = LocalContext.current,
            appWidgetId = index,
            task = todoTask,
            srcType = showStyle!!
        )
    }
}

@SuppressLint("RestrictedApi")
@Composable
fun BuildProgress(index: Int, todoTask: TodoTask) {
    // A null target percentage becomes 0, so the bar is still drawn and shows 0.0 percent.
    val percentage = todoTask.targetCompletePercentage ?: 0
    Row {
        WidgetUtils.BuildProgressSimple(
            context = LocalContext.current,
            widgetId = index,
            colorString = ThemeUtils.getTaskThemeColorString(LocalContext.current, todoTask),
            height = 170,
            percent = percentage.toDouble()
        )
    }
}
