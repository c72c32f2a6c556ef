/*
 * Renders one habit row of a Glance app widget as a rounded card. The card's height comes from the
 * task and the widget's list template, and it holds the habit's icon and name rows and, for
 * non-loop habits, a bar of completed days over total days. A top-right layer shows either a
 * tappable circular progress check box or a lock. HabitSimpleItemWidget stores its two callbacks
 * in top-level variables, and the tap sends the task id and titleColor to AddOneCallback through
 * TASK_ID_KEY and SRC_TYPE_KEY.
 */
package com.sydanex.todo.template.simple.habit

import android.os.Build

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.glance.LocalContext
import androidx.glance.GlanceModifier
import androidx.glance.background
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width

import com.sydanex.biz.TodoHabitBiz
import com.sydanex.biz.TodoTaskBiz
import com.sydanex.model.TodoTask
import com.sydanex.todo.appwidget.cornerRadiusCompat
import com.sydanex.todo.appwidget.cornerRadiusCompatForOldAndroid
import com.sydanex.todo.template.widget.ProgressCheckBoxWidget
import com.sydanex.utils.AppWidgetUtils
import com.sydanex.utils.CommonUtils
import com.sydanex.utils.NumberUtils
import com.sydanex.utils.PrintUtils
import com.sydanex.utils.ThemeUtils
import com.sydanex.utils.TodoUtils
import com.sydanex.utils.WidgetUtils

import java.math.BigDecimal

/**
 * Shared across all rows and null until the first composition. Each call to HabitSimpleItemWidget
 * overwrites them, so they hold the lambdas of whichever row was composed last.
 */
var AFTER_BUTTON_ACTION: ((TodoTask) -> Unit)? = null;
var ADD_ONE: ((TodoTask) -> Unit)? = null;

/**
 * Keys for the click action's parameters, which are read back by the same keys. SRC_TYPE_KEY is
 * filled with titleColor below.
 */
val TASK_ID_KEY = ActionParameters.Key<String>("task_id_key")
val SRC_TYPE_KEY = ActionParameters.Key<String>("src_type_key")

@Composable
fun HabitSimpleItemWidget(
    taskModel: TodoTask?,
    titleColor: String?,
    taskCount: Int?,
    havePermission: Boolean?,
    aheadOfPlan: Int?,
    subTask: TodoTask?,
    widgetId: Int?,
    afterButtonAction: (task: TodoTask) -> Unit,
    addOne: (task: TodoTask) -> Unit
) {
    // The !! here throws on a null task before anything is drawn. widgetId and titleColor are
    // likewise forced non-null further down.
    PrintUtils.printSimple("habit simple item row build -> " + taskModel!!.taskName + " index->" + taskModel.taskIndex + " level->" + taskModel.taskLevel)
    val context = LocalContext.current

    // These are assigned during composition, so they are already set by the time a tap on a
    // rendered row can fire.
    AFTER_BUTTON_ACTION = afterButtonAction;
    ADD_ONE = addOne;

    // The template is needed only to compute the card height below.
    val taskListShowTemplate = TodoUtils.getTaskListShowTemplate(LocalContext.current, widgetId!!)

    // Box stacks its children, so the Column is laid down first and the button layer is drawn over
    // it.
    Box(
        modifier = GlanceModifier.cornerRadiusCompatForOldAndroid(
            cornerRadius = AppWidgetUtils.getCardCornerRadius(),
            color = ThemeUtils.getCardBackgroundColor()
                .getColor(LocalContext.current)
                .toArgb(),
            backgroundAlpha = AppWidgetUtils.getCardBackgroundAlpha(context, widgetId)
        )
            .height(TodoTaskBiz.getTaskListItemHeight(context, taskModel, taskListShowTemplate, titleColor!!))
            .fillMaxWidth(),
    ) {
        Column {
            Spacer(modifier = GlanceModifier.height(3.dp))
            BuildHabitDetail(widgetId, taskModel, titleColor)
            Spacer(modifier = GlanceModifier.height(4.dp))
            BuildProgress(widgetId, taskModel)
        }
        // This sits in the same Box after the Column, so it overlays the card's top-right corner
        // instead of taking a row of its own.
        BuildTaskButton(widgetId, taskModel, titleColor)
    }
}

@Composable
fun BuildHabitDetail(widgetId: Int, taskModel: TodoTask, titleColor: String?) {
    Box(
        modifier = GlanceModifier.fillMaxWidth()
    ) {
        WidgetUtils.BuildTaskIconNameAndSecondRow(LocalContext.current, widgetId, taskModel)
    }
}

@Composable
fun BuildTaskButton(widgetId: Int, taskModel: TodoTask, titleColor: String?) {
    Box(
        modifier = GlanceModifier.fillMaxWidth()
    ) {
        BuildCheckedButtonRow(widgetId, taskModel, titleColor)
    }
}

@Composable
fun BuildCheckedButtonRow(widgetId: Int, taskModel: TodoTask, titleColor: String?) {
    var statusWidth = 10
    if (taskModel.todayTotalFocusTimeLength != null && taskModel.todayTotalFocusTimeLength!! > 0) {
        statusWidth = 10
    }
    Box(
        modifier = GlanceModifier,
        contentAlignment = Alignment.TopEnd
    ) {
        WidgetUtils.BuildOpenTaskDetailButton(LocalContext.current, widgetId, taskModel, titleColor!!)
        Row(
            horizontalAlignment = Alignment.Horizontal.End,
            verticalAlignment = Alignment.Vertical.CenterVertically
        ) {
            Column {
                // This spacer offsets the button downward from the card's top edge by
                // getSizeDp(statusWidth).
                Spacer(modifier = GlanceModifier.height(CommonUtils.getSizeDp(statusWidth)))
                // A habit scheduled for today gets a tappable check box. Otherwise a lock with no
                // click action is shown.
                if (TodoHabitBiz.isTodayHaveHabitSimple(taskModel)) {
                    // On Android 12 (S) and newer, cornerRadiusCompat shapes the tap area. Older
                    // versions use a transparent background plus Glance's cornerRadius instead.
                    // Both branches attach the same AddOneCallback, and taskId!! throws if the
                    // task has no id.
                    Box(
                        modifier = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                            GlanceModifier
                                .clickable(
                                    actionRunCallback<AddOneCallback>(
                                        actionParametersOf(
                                            TASK_ID_KEY to taskModel.taskId!!,
                                            SRC_TYPE_KEY to titleColor
                                        )
                                    )
                                )
                                .cornerRadiusCompat(
                                    cornerRadius = 30,
                                    color = Color.Transparent.toArgb(),
                                    backgroundAlpha = 0.0f
                                )
                        else
                            GlanceModifier
                                .clickable(
                                    actionRunCallback<AddOneCallback>(
                                        actionParametersOf(
                                            TASK_ID_KEY to taskModel.taskId!!,
                                            SRC_TYPE_KEY to titleColor
                                        )
                                    )
                                )
                                .background(Color.Transparent)
                                .cornerRadius(30.dp)
                    ) {
                        BuildCheckedButton(taskModel)
                    }
                } else {
                    Box(
                        modifier = GlanceModifier.padding( end = 5.dp)
                    ) {
                        BuildLock(taskModel)
                    }
                }
            }
            Spacer(modifier = GlanceModifier.width(7.dp))
        }
    }
}

@Composable
fun BuildCheckedButton(taskModel: TodoTask) {
    var percent: Double = NumberUtils.numberDividerDecimal(
        BigDecimal(taskModel.currentDayStepTotalAmount ?: "0"),
        BigDecimal(taskModel.todoHabit!!.dayTotalAmount!!)
    )
    // Clamping keeps the check box fill within 0..1 even when the step total is negative or over
    // the target.
    if (percent < 0.0) percent = 0.0;
    if (percent > 1.0) percent = 1.0;
    ProgressCheckBoxWidget(
        LocalContext.current,
        percent, 30.0, 5.0, ThemeUtils.getTaskThemeColor(LocalContext.current, taskModel)
    )
}

@Composable
fun BuildLock(taskModel: TodoTask?) {
    // The lock is drawn in the current theme color, not the task's color.
    WidgetUtils.BuildCircleLock(30.0, ThemeUtils.getCurrentThemeColorString(LocalContext.current), 14.0)
}

@Composable
fun BuildProgress(widgetId: Int, taskModel: TodoTask) {
    // Tasks without habit data get an empty Box and no progress bar.
    if (taskModel.todoHabit == null) {
        Box {}
        return
    }
    // Loop habits return early, so only the other habit types reach the Row below.
    when (taskModel.todoHabit!!.habitType) {
        "loop" -> {
            Box {}
            return
        }

        else -> {

        }
    }
    // The bar value is completed days divided by total days, with a null count read as 0.0. For
    // example, 12 of 30 days gives 0.4.
    Row {
        WidgetUtils.BuildProgressSimple(
            LocalContext.current,
            widgetId,
            ThemeUtils.getTaskThemeColorString(LocalContext.current, taskModel),
            170,
            NumberUtils.numberDivider(
                if (taskModel.todoHabit!!.currentTotalCompletedDays != null) taskModel.todoHabit!!.currentTotalCompletedDays!!.toDouble() else 0.0,
                if (taskModel.todoHabit!!.habitTotalDay != null) taskModel.todoHabit!!.habitTotalDay!!.toDouble() else 0.0
            ),
        )
    }
}
