/*
 * Builds one Glance app-widget list row for a task in the ready state of the standard template.
 * The row is a themed card: a column with the name/description row, a row of type, priority, due
 * date, ready days and today's count, a cumulative progress bar and a repeat description, and a
 * circular check button drawn on top at the top end. Each time the entry composable runs, it
 * stores its two callbacks in top-level variables, so the row composed last decides what they
 * hold. Sub-builders that have nothing to show for a case emit an empty Box.
 */
package com.sydanex.todo.template.standard.ready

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
import com.sydanex.biz.TodoTaskRepeatBiz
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
 * These are shared by every row and replaced on each composition of ReadyStandardItemWidget, so
 * they hold the callbacks of whichever row was built most recently.
 */
var AFTER_BUTTON_ACTION: ((task: TodoTask) -> Unit)? = null
var COMPLETE_READY: ((task: TodoTask) -> Unit)? = null
/**
 * These keys carry the task id and source type on the check button's click action, and they are
 * the only parameters attached to it.
 */
val TASK_ID_KEY = ActionParameters.Key<String>("task_id_key")
val SRC_TYPE_KEY = ActionParameters.Key<String>("src_type_key")

@Composable
fun ReadyStandardItemWidget(
    task: TodoTask?,
    srcType: String?,
    taskListBg: Int?,
    useThemeCardBg: Boolean?,
    colorNum: Int?,
    nextTask: TodoTask?,
    appWidgetId: Int?,
    afterButtonAction : (task: TodoTask) -> Unit,
    completeReady: (task: TodoTask) -> Unit
) {
    // task here, and appWidgetId and srcType below, are force-unwrapped, so a null for any of them
    // throws during composition.
    PrintUtils.printSimple("ready standard item row build -> ${task!!.taskName} index->${task.taskIndex} level->${task.taskLevel}")
    AFTER_BUTTON_ACTION = afterButtonAction
    COMPLETE_READY = completeReady
    Box(
        modifier =
            GlanceModifier.cornerRadiusCompatForOldAndroid(
                    AppWidgetUtils.getCardCornerRadius(),
                    ThemeUtils.getCardBackgroundColor().getColor(LocalContext.current).toArgb(),
                    AppWidgetUtils.getCardBackgroundAlpha(LocalContext.current, appWidgetId!!)
                )
                .height(TodoTaskBiz.getTaskListItemHeight(LocalContext.current, task, TodoUtils.getTaskListShowTemplate(LocalContext.current, appWidgetId), srcType!!))
                .fillMaxWidth()
    ) {
        Column {
            Spacer(GlanceModifier.height(3.dp))
            BuildReadyDetail(appWidgetId, task, srcType)
            Spacer(GlanceModifier.height(7.dp))
            BuildProgress(appWidgetId, task)
            Spacer(GlanceModifier.height(6.dp))
            BuildTaskRepeatDescBottomRow(appWidgetId, task)
        }
        BuildTaskButton(appWidgetId, task, srcType)
    }
}

@Composable
fun BuildReadyDetail(appWidgetId: Int, task: TodoTask, srcType: String?) {
    Box(
        modifier = GlanceModifier.fillMaxWidth()
    ) {
        Column {
            WidgetUtils.BuildTaskIconNameDescRow(LocalContext.current, appWidgetId, task)
            Spacer(GlanceModifier.height(3.dp))
            BuildReadyDescRow(appWidgetId, task)
        }
    }
}

@Composable
fun BuildReadyDescRow(appWidgetId: Int, task: TodoTask) {
    // taskPriorityLevel is force-unwrapped. The five entries are laid out left to right in call
    // order.
    Row(modifier = GlanceModifier.padding(horizontal = 10.dp).fillMaxWidth()) {
        WidgetUtils.BuildTaskTypeName(LocalContext.current, appWidgetId, TodoTaskBiz.getTaskTypeLangName(LocalContext.current, task))
        WidgetUtils.BuildPriorityLevelName(LocalContext.current, appWidgetId, task.taskPriorityLevel!!)
        WidgetUtils.BuildTaskDueDateDesc(LocalContext.current, appWidgetId, task, ThemeUtils.getCurrentThemeColor(LocalContext.current))
        WidgetUtils.BuildTaskReadyDaysDesc(LocalContext.current, appWidgetId, task, 0.0)
        BuildTodayCompleteNum(appWidgetId, task)
    }
}

@Composable
fun BuildTaskRepeatDescBottomRow(appWidgetId: Int, task: TodoTask) {
    WidgetUtils.BuildTaskRepeatDesc(LocalContext.current, appWidgetId, task, ThemeUtils.getTaskThemeColor(LocalContext.current, task), ThemeUtils.getTaskThemeColor(LocalContext.current, task))
}

@Composable
fun BuildTodayCompleteNum(appWidgetId: Int, task: TodoTask) {
    // The checks run in order, and the first match hides the counter: non-repeating, no repeat
    // config, completed with today's amount "0", or a per-day target of "1" with amount "0" or
    // "1". A null isRepeat skips the first check. For example, target "3" with amount "1" reaches
    // the last branch.
    if (task.isRepeat != null && task.isRepeat == 0) {
        Box() {

        }
    }
    else if (task.todoTaskRepeat == null) {
        Box() {

        }
    }
    else if (task.isComplete != null && task.isComplete == 1 && (task.currentDayStepTotalAmount ?: "") == "0") {
        Box() {

        }
    }
    else if (task.todoTaskRepeat!!.repeatOneDayNum == "1" && (task.currentDayStepTotalAmount == "0" || task.currentDayStepTotalAmount == "1")) {
        Box {

        }
    } else {
        if (TodoTaskRepeatBiz.isTodayHaveTask(LocalContext.current, task)) {
            WidgetUtils.BuildTodayTaskTotalAmountDesc(LocalContext.current, appWidgetId, task.currentDayStepTotalAmount ?: "0", task.todoTaskRepeat!!.repeatOneDayNum!!, task.todoTaskRepeat!!.unit!!)
        } else if (TodoTaskBiz.isReadyRepeatWeekDayOrMonthDay(task)) {
            WidgetUtils.BuildTodayTaskTotalAmountDesc(LocalContext.current, appWidgetId, task.currentDayStepTotalAmount ?: "0", task.todoTaskRepeat!!.repeatOneDayNum!!, task.todoTaskRepeat!!.unit!!)

        } else {
            Box {

            }
        }
    }
}

@Composable
fun BuildTaskButton(appWidgetId: Int, task: TodoTask, srcType: String?) {
    Box(
        GlanceModifier.fillMaxWidth()
    ) {
        BuildCheckedButtonRow(appWidgetId, task, srcType)
    }
}

@Composable
fun BuildCheckedButtonRow(appWidgetId: Int, task: TodoTask, srcType: String?) {
    // Both branches give 19, so the button's top offset is the same whether or not there is focus
    // time today.
    val topHeight =
        if (task.todayTotalFocusTimeLength != null && task.todayTotalFocusTimeLength!! > 0)
            19
        else
            19
    Box(
        contentAlignment = Alignment.TopEnd
    ) {
        // The detail-opening button is drawn first inside a TopEnd box, and the check-button row
        // is layered above it.
        WidgetUtils.BuildOpenTaskDetailButton(LocalContext.current, appWidgetId, task, srcType!!)
        Row (
            horizontalAlignment = Alignment.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column() {
                Spacer(GlanceModifier.height(CommonUtils.getSizeDp(topHeight)))
                Box(
                    modifier =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            GlanceModifier.clickable(
                                    actionRunCallback<CheckedButtonCallback>(
                                        actionParametersOf(
                                            TASK_ID_KEY to task.taskId!!,
                                            SRC_TYPE_KEY to srcType
                                        )
                                    ),
                                ).cornerRadiusCompat(
                                30,
                                Color.Transparent.toArgb(),
                                0f
                            )
                        } else {
                            GlanceModifier
                                .clickable(
                                    actionRunCallback<CheckedButtonCallback>(
                                        actionParametersOf(
                                            TASK_ID_KEY to task.taskId!!,
                                            SRC_TYPE_KEY to srcType
                                        )
                                    ),
                                )
                                .background(Color.Transparent)
                                .cornerRadius(30.dp)
                        }
                ) {
                    BuildCheckedButton(task)
                }
            }
            // The trailing 7 dp spacer keeps the button away from the card's end edge.
            Spacer(GlanceModifier.width(7.dp))
        }
    }
}

@Composable
fun BuildCheckedButton(task: TodoTask) {
    PrintUtils.printSimple("build checked button")
    // A repeating task with a config gets today's amount divided by its per-day target, clamped to
    // 0..1. For example, amount 3 with target 2 gives 1.5, which becomes 1.0. Otherwise a
    // completed task gets 1.0 and any other task stays at 0.0.
    var percent = 0.0
    if (task.isRepeat != null && task.isRepeat == 1 && task.todoTaskRepeat != null) {
        // A null current amount counts as zero. Non-numeric strings make toBigDecimal throw, and
        // repeatOneDayNum is force-unwrapped.
        percent = NumberUtils.numberDividerDecimal(task.currentDayStepTotalAmount?.toBigDecimal() ?: BigDecimal("0"), task.todoTaskRepeat!!.repeatOneDayNum!!.toBigDecimal())
        if (percent < 0) {
            percent = 0.0
        }
        if (percent > 1) {
            percent = 1.0;
        }
    } else if (task.isComplete != null && task.isComplete == 1) {
        percent = 1.0
    }
    ProgressCheckBoxWidget(
        LocalContext.current,
        percent,
        40.0,
        5.0,
        ThemeUtils.getTaskThemeColor(LocalContext.current, task)
    )
}

@Composable
fun BuildProgress(appWidgetId: Int, task: TodoTask) {
    // An empty Box is emitted, in order, for a non-repeating task, an empty due date, or a missing
    // repeat config. A null dueDate passes the "" check here and is caught by the check below
    // instead.
    if (task.isRepeat != null && task.isRepeat == 0) {
        PrintUtils.printInfo("build ready progress, name->${task.taskName} 无循环，不显示")
        Box(

        ) {

        }
    } else if (task.dueDate == "") {
        PrintUtils.printInfo("build ready progress, name->${task.taskName} 无结束日期不显示")
        Box(

        ) {

        }
    } else if (task.todoTaskRepeat == null) {
        PrintUtils.printInfo("build ready progress, name->${task.taskName} 异常，不显示")
        Box(

        ) {

        }
    }
    else {
        var amount: BigDecimal = BigDecimal(0)
        // The BigDecimal(0) set just above is always replaced. currentDayFinishTotalAmount is
        // force-unwrapped and parsed as a string, so a null or non-numeric value throws.
        amount = BigDecimal(task.currentDayFinishTotalAmount!!)

        println(task.taskName)
        // Elvis binds tighter than !=, so this reads as (dueDate ?: "") != "", and a null due date
        // goes to the else branch.
        if (task.dueDate ?: "" != "") {
            Row {
                // The bar's fraction is the finished amount over the repeat's total amount, for
                // example 30 of 100 gives 0.3. Unlike the check button, this fraction is not
                // clamped here.
                WidgetUtils.BuildProgress(LocalContext.current, appWidgetId, ThemeUtils.getTaskThemeColorString(LocalContext.current, task), 170, NumberUtils.numberDividerDecimal(amount, task.todoTaskRepeat!!.totalAmount!!.toBigDecimal()))
            }
        } else {
            PrintUtils.printInfo("build ready progress, name->${task.taskName} 其它，不显示")
            Box(

            ) {

            }
        }
    }
}
