/*
 * Draws one progress-type task row in a Glance app widget: a rounded card holding the task's icon
 * and name row, a progress bar, and a top-right cluster with an open-detail button and +1/−1
 * buttons. ProgressSimpleItemWidget is the entry point; it stores the caller's lambdas in the
 * file-level vars and then composes BuildTaskDetail, BuildProgress and BuildTaskButton inside one
 * Box. Each +1/−1 button sends the task id and usage string through TASK_ID_KEY and SRC_TYPE_KEY
 * to AddOneCallback or SubtractOneCallback. The stored lambdas stay null until
 * ProgressSimpleItemWidget has been composed at least once.
 */
package com.sydanex.todo.template.simple.progress

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.width
import com.sydanex.biz.TodoTaskBiz
import com.sydanex.model.TodoTask
import com.sydanex.todo.appwidget.cornerRadiusCompat
import com.sydanex.todo.appwidget.cornerRadiusCompatForOldAndroid
import com.sydanex.utils.AppWidgetUtils
import com.sydanex.utils.CommonUtils
import com.sydanex.utils.NumberUtils
import com.sydanex.utils.PrintUtils
import com.sydanex.utils.ThemeUtils
import com.sydanex.utils.TodoUtils
import com.sydanex.utils.WidgetUtils
import java.math.BigDecimal

/**
 * Overwritten on every composition of ProgressSimpleItemWidget, so it holds the lambda from
 * whichever item was composed last.
 */
var AFTER_BUTTON_ACTION: ((task: TodoTask) -> Unit)? = null

/**
 * Set with the same timing as AFTER_BUTTON_ACTION: null before the first item is composed, then
 * the last item's addOne.
 */
var ADD_ONE: ((task: TodoTask) -> Unit)? = null

/**
 * Set with the same timing as AFTER_BUTTON_ACTION: null before the first item is composed, then
 * the last item's subtractOne.
 */
var SUBTRACT_ONE: ((task: TodoTask) -> Unit)? = null

/**
 * Carries the clicked task's taskId to the button callbacks.
 */
val TASK_ID_KEY = ActionParameters.Key<String>("task_id_key")

/**
 * Carries the usage string, the same value passed to ProgressSimpleItemWidget, to the button
 * callbacks.
 */
val SRC_TYPE_KEY = ActionParameters.Key<String>("src_type_key")

/**
 * The task, usage and taskListIndex arguments are force-unwrapped below, so passing null for any
 * of them throws a NullPointerException during composition.
 */
@Composable
fun ProgressSimpleItemWidget(
    task: TodoTask?, usage: String?,
    contentStartPadding: Int?,
    afterButtonStartPadding: Boolean?,
    bottomBoxHeight: Int?,
    nextTask: TodoTask?,
    taskListIndex: Int?, afterButtonAction: (task: TodoTask) -> Unit,
    playAnimation: () -> Unit,
    addOne: (task: TodoTask) -> Unit,
    subtractOne: (task: TodoTask) -> Unit
) {
    PrintUtils.printSimple("progress simple item row build -> ${task!!.taskName} index->${task.taskIndex} level->${task.taskLevel}")
    // These must be assigned before any button can be clicked, because the callbacks are
    // registered only by type and get just the two keyed strings.
    AFTER_BUTTON_ACTION = afterButtonAction
    ADD_ONE = addOne
    SUBTRACT_ONE = subtractOne

    Box(
        GlanceModifier.cornerRadiusCompatForOldAndroid(
            AppWidgetUtils.getCardCornerRadius(),
            ThemeUtils.getCardBackgroundColor()
                .getColor(LocalContext.current).toArgb(),
            AppWidgetUtils.getCardBackgroundAlpha(
                LocalContext.current, taskListIndex!!
            )
        )
            .height(
                TodoTaskBiz.getTaskListItemHeight(
                    LocalContext.current,
                    task,
                    TodoUtils.getTaskListShowTemplate(
                        LocalContext.current,
                        taskListIndex
                    ),
                    usage!!
                )
            )
            .fillMaxWidth()
    ) {
        // The content column and the button box are both children of the card Box, so the buttons
        // are drawn over the column rather than below it.
        Column {
            Spacer(
                modifier =
                GlanceModifier
                    .height(3.dp)
            )
            BuildTaskDetail(taskListIndex = taskListIndex, task = task, usage = usage)
            Spacer(
                modifier =
                GlanceModifier
                    .height(4.dp)
            )
            // Placed after the 4 dp spacer so the bar sits under the icon and name row.
            BuildProgress(taskListIndex = taskListIndex, task = task)
        }
        // Composed last, so it paints on top of the detail and progress column.
        BuildTaskButton(taskListIndex = taskListIndex, task = task, usage = usage)
    }
}

@Composable
fun BuildTaskDetail(taskListIndex: Int, task: TodoTask, usage: String?) {
    Box(
        modifier =
        GlanceModifier
            .fillMaxWidth()
    ) {
        WidgetUtils.BuildTaskIconNameAndSecondRow(
            LocalContext.current, taskListIndex, task
        )
    }
}

@Composable
fun BuildTaskButton(taskListIndex: Int, task: TodoTask, usage: String?) {
    Box(
        modifier =
        GlanceModifier
            .fillMaxWidth()
    ) {
        BuildAddAndSubtractButtonRow(taskListIndex, task, usage)
    }
}

@Composable
fun BuildAddAndSubtractButtonRow(taskListIndex: Int, task: TodoTask, usage: String?) {
    if (null === task.todoProgress) {
        Box {
        }
        return
    }
    // The top offset for the buttons is 13 whichever branch runs, converted to dp through
    // CommonUtils.getSizeDp.
    var startPadding = 13
    if (null != task.todayTotalFocusTimeLength) {
        if (task.todayTotalFocusTimeLength!! > 0) {
            startPadding = 13
        }
    }
    // TopEnd stacks the open-detail button and the +1/−1 row at the card's top-right corner, both
    // in the same layer.
    Box(
        contentAlignment = Alignment.TopEnd
    ) {
        WidgetUtils.BuildOpenTaskDetailButton(
            LocalContext.current, taskListIndex, task, usage!!
        )
        Row(
            horizontalAlignment = Alignment.Horizontal.End
        ) {
            Column {
                Spacer(
                    modifier =
                    GlanceModifier
                        .height(CommonUtils.getSizeDp(startPadding))
                )
                // Only the exact string "increase" selects subtract-then-add; any other
                // progressType, including null, uses add-then-subtract.
                if (task.todoProgress!!.progressType == "increase") {
                    BuildSubtractAndAddButton(task, usage)
                } else {
                    BuildAddAndSubtractButton(task, usage)
                }
            }
            // Keeps the rightmost button 10 dp away from the card edge.
            Spacer(
                modifier =
                GlanceModifier
                    .width(10.dp)
            )
        }
    }
}

@Composable
fun BuildSubtractAndAddButton(task: TodoTask, usage: String?) {
    Row(
        verticalAlignment = Alignment.Vertical.CenterVertically
    ) {
        // The click carries only the task id and usage; taskId!! throws if the task has no id.
        Box(
            GlanceModifier.clickable(
                actionRunCallback<SubtractOneCallback>(
                    actionParametersOf(
                        TASK_ID_KEY to task.taskId!!, SRC_TYPE_KEY to usage!!
                    )
                )
            ).cornerRadiusCompat(30, Color.Transparent.toArgb(), 0f)
        ) {
            // The left button is drawn at 25.0 and the right one at 30.0, so in this order the add
            // button is the larger one.
            WidgetUtils.BuildCircleSubtract(
                ThemeUtils.getTaskThemeColorString(
                    LocalContext.current, task
                ), 255, 25.0
            )
        }
        Spacer(
            modifier =
            GlanceModifier
                .width(7.dp)
        )
        Box(
            GlanceModifier.clickable(
                actionRunCallback<AddOneCallback>(
                    actionParametersOf(
                        TASK_ID_KEY to task.taskId!!, SRC_TYPE_KEY to usage!!
                    )
                )
            ).cornerRadiusCompat(30, Color.Transparent.toArgb(), 0f)
        ) {
            // The larger add button sits on the right for tasks whose progressType is "increase".
            WidgetUtils.BuildCircleAdd(
                ThemeUtils.getTaskThemeColorString(
                    LocalContext.current, task
                ), 255, 30.0
            )
        }
    }
}

@Composable
fun BuildAddAndSubtractButton(task: TodoTask, usage: String?) {
    Row(
        verticalAlignment = Alignment.Vertical.CenterVertically
    ) {
        Box(
            GlanceModifier.clickable(
                actionRunCallback<AddOneCallback>(
                    actionParametersOf(
                        TASK_ID_KEY to task.taskId!!, SRC_TYPE_KEY to usage!!
                    )
                )
            ).cornerRadiusCompat(30, Color.Transparent.toArgb(), 0f)
        ) {
            // In this order the add button is on the left and drawn smaller, at 25.0.
            WidgetUtils.BuildCircleAdd(
                ThemeUtils.getTaskThemeColorString(
                    LocalContext.current, task
                ), 255, 25.0
            )
        }
        Spacer(
            modifier =
            GlanceModifier
                .width(7.dp)
        )
        Box(
            GlanceModifier.clickable(
                actionRunCallback<SubtractOneCallback>(
                    actionParametersOf(
                        TASK_ID_KEY to task.taskId!!, SRC_TYPE_KEY to usage!!
                    )
                )
            ).cornerRadiusCompat(30, Color.Transparent.toArgb(), 0f)
        ) {
            // In this order the subtract button is on the right and drawn at the larger size,
            // 30.0.
            WidgetUtils.BuildCircleSubtract(
                ThemeUtils.getTaskThemeColorString(
                    LocalContext.current, task
                ), 255, 30.0
            )
        }
    }
}

/**
 * Passes the fraction of progress made since the start amount, (current − start) / (total −
 * start). For example, start 10, total 30 and current 15 give 5 / 20 = 0.25.
 */
@Composable
fun BuildProgress(taskListIndex: Int, task: TodoTask) {
    if (null === task.todoProgress) {
        Box() {
        }
        return
    }
    val currentAmount = task.todoProgress!!.currentAmount!!
    val startAmount = BigDecimal(currentAmount)
    Row {
        WidgetUtils.BuildProgressSimple(
            LocalContext.current,
            taskListIndex,
            ThemeUtils.getTaskThemeColorString(
                LocalContext.current, task
            ), 170,
            NumberUtils.numberDividerDecimal(
                startAmount.subtract(
                    BigDecimal(
                        task.todoProgress!!.startAmount!!
                    )
                ), BigDecimal(
                    task.todoProgress!!.totalAmount!!
                ).subtract(BigDecimal(task.todoProgress!!.startAmount!!))
            )
        )
    }
}
