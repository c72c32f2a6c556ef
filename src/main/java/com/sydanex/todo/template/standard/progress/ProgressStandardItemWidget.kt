package com.sydanex.todo.template.standard.progress

import android.os.Build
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
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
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
 * Keys for each button's action parameters. Both values are force-unwrapped when the action is
 * built, so a null task id or template throws during composition instead of reaching the callback.
 */
val TASK_ID_KEY = ActionParameters.Key<String?>("task_id_key")
val SRC_TYPE_KEY = ActionParameters.Key<String?>("src_type_key")

/**
 * These are shared by every item this file builds and replaced on each call to
 * ProgressStandardItemWidget, so with several items they hold the lambdas of the item composed
 * last; before the first composition they are null.
 */
var AFTER_BUTTON_ACTION: ((TodoTask) -> Unit)? = null
var ADD_ONE: ((TodoTask) -> Unit)? = null
var SUBTRACT_ONE: ((TodoTask) -> Unit)? = null

/**
 * taskItem, appwidgetId and showTemplate must be non-null, because each is force-unwrapped below.
 */
@Composable
fun ProgressStandardItemWidget(
    taskItem: TodoTask?,
    showTemplate: String?, opacity: Int?, themeStyle: Boolean?,
    itemWidth: Int?,
    task: TodoTask?, appwidgetId: Int?, afterButtonAction: (TodoTask) -> Unit, playAnimation: () -> Unit,
    addOne: (TodoTask) -> Unit,
    subtractOne: (TodoTask) -> Unit
) {
    // taskItem!! here is the first point where a null item throws.
    PrintUtils.printSimple("progress standard item row build -> ${taskItem!!.taskName} index->${taskItem.taskIndex} level->${taskItem.taskLevel}")

    AFTER_BUTTON_ACTION = afterButtonAction
    ADD_ONE = addOne
    SUBTRACT_ONE = subtractOne

    Box(
        modifier = GlanceModifier
            .cornerRadiusCompatForOldAndroid(
                AppWidgetUtils.getCardCornerRadius(),
                ThemeUtils.getCardBackgroundColor().getColor(LocalContext.current).toArgb(),
                AppWidgetUtils.getCardBackgroundAlpha(LocalContext.current, appwidgetId!!)
            )
            .height(TodoTaskBiz.getTaskListItemHeight(LocalContext.current, taskItem, TodoUtils.getTaskListShowTemplate(LocalContext.current, appwidgetId), showTemplate!!))
            .fillMaxWidth()
    ) {
        // Detail, progress bar and due-date line are separated by fixed gaps of 3, 7 and 4.5 dp.
        Column {
            Spacer(modifier = GlanceModifier.height(3.dp))
            BuildTaskDetail(appwidgetId, taskItem, showTemplate)
            Spacer(modifier = GlanceModifier.height(7.dp))
            BuildProgress(appwidgetId, taskItem)
            Spacer(modifier = GlanceModifier.height(4.5.dp))
            BuildDayDescBottomRow(appwidgetId, taskItem)
        }
        // Drawn after the Column inside the same Box, so the buttons sit on top of the text
        // instead of taking their own row.
        BuildTaskButton(appwidgetId, taskItem, showTemplate)
    }
}

@Composable
fun BuildTaskDetail(appwidgetId: Int, taskItem: TodoTask, showTemplate: String?) {
    Box(
        modifier = GlanceModifier
            .fillMaxWidth()
    ) {
        // The icon, name and description row sits 3 dp above the type, priority and amount row.
        Column {
            WidgetUtils.BuildTaskIconNameDescRow(LocalContext.current, appwidgetId, taskItem)
            Spacer(modifier = GlanceModifier.height(3.dp))
            BuildProgressDescRow(appwidgetId, taskItem)
        }
    }
}

@Composable
fun BuildTaskButton(appwidgetId: Int, taskItem: TodoTask, showTemplate: String?) {
    Box(
        modifier = GlanceModifier
            .fillMaxWidth()
    ) {
        BuildAddAndSubtractButtonRow(appwidgetId, taskItem, showTemplate)
    }
}

@Composable
fun BuildProgressDescRow(
    appwidgetId: Int,
    taskItem: TodoTask
) {
    // This is the separator shown between the current and total amounts.
    val progressType: String
    if(taskItem.todoProgress == null) {
        WidgetUtils.BuildErrorText("progress error")
        return
    } else if(taskItem.taskType == "progress" && taskItem.todoProgress != null) {
        // "->" only for an increasing task whose start is non-zero, e.g. start 5 toward 20; start
        // 0 and every other case use "/". The comparison ignores scale, so "0" and "0.00" both
        // count as zero.
        progressType = if(taskItem.todoProgress!!.progressType == "increase") {
            if(taskItem.todoProgress!!.startAmount!!.toBigDecimal().compareTo(BigDecimal.ZERO) == 0) {
                "/"
            } else {
                "->"
            }
        } else {
            "/"
        }
    } else {
        progressType = "/"
    }

    Row(
        modifier = GlanceModifier.padding(horizontal = 10.dp).fillMaxWidth()
    ) {
        WidgetUtils.BuildTaskTypeName(LocalContext.current, appwidgetId, TodoTaskBiz.getTaskTypeLangName(LocalContext.current, taskItem))
        WidgetUtils.BuildPriorityLevelName(LocalContext.current, appwidgetId, taskItem.taskPriorityLevel!!)
        // Today's finished total is shown when it is non-zero; otherwise the stored current amount
        // is shown. For example, with today's total "0", currentAmount "12" and totalAmount "20",
        // 12 is shown; with today's total "3", 3 is shown. The zero test ignores scale, like the
        // one above.
        WidgetUtils.BuildTaskTotalAmountDesc(
            LocalContext.current,
            appwidgetId,
            if(taskItem.currentDayFinishTotalAmount!!.toBigDecimal().compareTo(BigDecimal.ZERO) == 0) taskItem.todoProgress!!.currentAmount!! else taskItem.currentDayFinishTotalAmount!!,
            taskItem.todoProgress!!.totalAmount!!,
            taskItem.todoProgress!!.unit!!,
            progressType
        )
        // A missing step total is passed as an empty string, whereas the unit is force-unwrapped.
        WidgetUtils.BuildTaskCurrentDayStepTotalAmount(LocalContext.current, appwidgetId, taskItem.currentDayStepTotalAmount ?: "", taskItem.todoProgress!!.unit!!)
    }
}


@Composable
fun BuildDayDescBottomRow(
    appwidgetId: Int,
    taskItem: TodoTask?
) {
    // The parameter is nullable but is force-unwrapped here, so a null item throws.
    WidgetUtils.BuildTaskDueDateDayDesc(LocalContext.current, appwidgetId, taskItem!!)
}

@Composable
fun BuildAddAndSubtractButtonRow(appwidgetId: Int, taskItem: TodoTask, showTemplate: String?) {
    if(taskItem.todoProgress == null) {
        Box {}
        return
    }
    // Both paths leave topPadding at 25, so the buttons start at the same offset whether or not
    // focus time was logged today.
    var topPadding = 25
    if (taskItem.todayTotalFocusTimeLength != null && taskItem.todayTotalFocusTimeLength!! > 0) {
        topPadding = 25
    }
    Box(
        contentAlignment = Alignment.TopEnd
    ) {
        // The open-detail button is drawn first and the plus/minus row is layered after it in the
        // same TopEnd-aligned Box.
        WidgetUtils.BuildOpenTaskDetailButton(LocalContext.current, appwidgetId, taskItem, showTemplate!!)
        Row(
            horizontalAlignment = Alignment.End,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Column {
                Spacer(
                    modifier = GlanceModifier.height(CommonUtils.getSizeDp(topPadding))
                )

                // An increasing task shows minus then plus. Every other progress type shows plus
                // then minus. In both layouts the second circle is drawn with 37.0 against 30.0
                // for the first, so the larger one is plus for increasing tasks and minus
                // otherwise.
                if (taskItem.todoProgress!!.progressType == "increase") {
                    BuildSubtractAndAddButton(taskItem, showTemplate)
                } else {
                    BuildAddAndSubtractButton(taskItem, showTemplate)
                }
            }
            // This spacer keeps the buttons 10 dp in from the row's end.
            Spacer(
                modifier = GlanceModifier.width(10.dp)
            )
        }
    }
}

@Composable
fun BuildSubtractAndAddButton(taskItem: TodoTask, showTemplate: String?) {
    // In each Box both SDK branches attach the same click action. They differ only in how the
    // radius-30 transparent rounding is applied: cornerRadiusCompat on Android S and later, and
    // background plus cornerRadius before S.
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        /**
         * 数量减一
         */
        Box(
            modifier = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // The click runs SubtractOneCallback with the task id and template. Nothing in
                // this composable changes the amount.
                GlanceModifier
                    .clickable(
                        onClick = actionRunCallback<SubtractOneCallback>(
                            parameters = actionParametersOf(
                                TASK_ID_KEY to taskItem.taskId!!,
                                SRC_TYPE_KEY to showTemplate!!
                            )
                        )
                    ).cornerRadiusCompat(30, Color.Transparent.toArgb(), 0f)
            } else {
                GlanceModifier
                    .clickable(
                        onClick = actionRunCallback<SubtractOneCallback>(
                            parameters = actionParametersOf(
                                TASK_ID_KEY to taskItem.taskId!!,
                                SRC_TYPE_KEY to showTemplate!!
                            )
                        )
                    ).background(Color.Transparent).cornerRadius(30.dp)
            }
        ) {
            // The minus circle uses the task's theme colour and is passed 30.0, against 37.0 for
            // the add circle beside it.
            WidgetUtils.BuildCircleSubtract(
                ThemeUtils.getTaskThemeColorString(LocalContext.current, taskItem),
                255,
                30.0
            )
        }
        Spacer(
            modifier = GlanceModifier.width(7.dp)
        )

        /**
         * 数量加一
         */
        Box(
            modifier = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // The same parameters are sent to AddOneCallback, so the callback class alone
                // decides whether the tap adds or subtracts.
                GlanceModifier
                    .clickable(
                        onClick = actionRunCallback<AddOneCallback>(
                            parameters = actionParametersOf(
                                TASK_ID_KEY to taskItem.taskId!!,
                                SRC_TYPE_KEY to showTemplate!!
                            )
                        )
                    ).cornerRadiusCompat(30, Color.Transparent.toArgb(), 0f)
            } else {
                GlanceModifier
                    .clickable(
                        onClick = actionRunCallback<AddOneCallback>(
                            parameters = actionParametersOf(
                                TASK_ID_KEY to taskItem.taskId!!,
                                SRC_TYPE_KEY to showTemplate!!
                            )
                        )
                    ).background(Color.Transparent).cornerRadius(30.dp)
            }
        ) {
            WidgetUtils.BuildCircleAdd(
                ThemeUtils.getTaskThemeColorString(LocalContext.current, taskItem),
                255,
                37.0
            )
        }
    }
}

@Composable
fun BuildAddAndSubtractButton(taskItem: TodoTask, showTemplate: String?) {
    // This mirrors BuildSubtractAndAddButton with the order swapped: add first at 30.0, then
    // subtract at 37.0.
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        /**
         * 数量加一
         */
        Box(
            modifier = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                GlanceModifier
                    .clickable(
                        onClick = actionRunCallback<AddOneCallback>(
                            parameters = actionParametersOf(
                                TASK_ID_KEY to taskItem.taskId!!,
                                SRC_TYPE_KEY to showTemplate!!
                            )
                        )
                    ).cornerRadiusCompat(30, Color.Transparent.toArgb(), 0f)
            } else {
                GlanceModifier
                    .clickable(
                        onClick = actionRunCallback<AddOneCallback>(
                            parameters = actionParametersOf(
                                TASK_ID_KEY to taskItem.taskId!!,
                                SRC_TYPE_KEY to showTemplate!!
                            )
                        )
                    ).background(Color.Transparent).cornerRadius(30.dp)
            }
        ) {
            // The add circle comes first in this layout and so gets the smaller 30.0 value.
            WidgetUtils.BuildCircleAdd(
                ThemeUtils.getTaskThemeColorString(LocalContext.current, taskItem),
                255,
                30.0
            )
        }
        Spacer(
            modifier = GlanceModifier.width(7.dp)
        )

        /**
         * 数量减一
         */
        Box(
            modifier = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                GlanceModifier
                    .clickable(
                        onClick = actionRunCallback<SubtractOneCallback>(
                            parameters = actionParametersOf(
                                TASK_ID_KEY to taskItem.taskId!!,
                                SRC_TYPE_KEY to showTemplate!!
                            )
                        )
                    ).cornerRadiusCompat(30, Color.Transparent.toArgb(), 0f)
            } else {
                GlanceModifier
                    .clickable(
                        onClick = actionRunCallback<SubtractOneCallback>(
                            parameters = actionParametersOf(
                                TASK_ID_KEY to taskItem.taskId!!,
                                SRC_TYPE_KEY to showTemplate!!
                            )
                        )
                    ).background(Color.Transparent).cornerRadius(30.dp)
            }
        ) {
            // The subtract circle comes last in this layout and gets the larger 37.0 value.
            WidgetUtils.BuildCircleSubtract(
                ThemeUtils.getTaskThemeColorString(LocalContext.current, taskItem),
                255,
                37.0
            )
        }
    }

}
@Composable
fun BuildProgress(apppwidgetId: Int, taskItem: TodoTask) {
    if(taskItem.todoProgress == null) {
        Box {}
        return
    }
    val currentAmount = taskItem.todoProgress!!.currentAmount!!.toBigDecimal()
    Row {
        // The bar fraction is (current − start) / (total − start), computed in BigDecimal by
        // NumberUtils. For example, start 5, current 11 and total 20 give 6 / 15 = 0.4.
        WidgetUtils.BuildProgress(
            LocalContext.current,
            apppwidgetId,
            ThemeUtils.getTaskThemeColorString(LocalContext.current, taskItem),
            170,
            NumberUtils.numberDividerDecimal(
                currentAmount.subtract(taskItem.todoProgress!!.startAmount!!.toBigDecimal()),
                (taskItem.todoProgress!!.totalAmount!!.toBigDecimal().subtract(taskItem.todoProgress!!.startAmount!!.toBigDecimal()))
            )
        )
    }
}
