/*
 * Builds a Glance app-widget card for one habit task. The card has a header with icon, name, type,
 * day count and today's amount, a progress bar for non-loop habits and a bottom description row. A
 * circular progress check button or a lock is stacked over the top-end corner. The entry
 * composable writes its two callbacks into top-level mutable properties on every build, so they
 * hold whatever the most recently built item passed in. Most helpers read the context from
 * LocalContext and force-unwrap task, appWidgetId, srcType and several habit fields, so a missing
 * value throws during composition.
 */
package com.sydanex.todo.template.standard.habit

import android.annotation.SuppressLint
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
 * Null until the first HabitStandardItemWidget build, then replaced by each later build, so the
 * value held comes from the last item composed.
 */
var ADD_ONE: ((TodoTask) -> Unit)? = null
var AFTER_BUTTON_ACTION: ((TodoTask) -> Unit)? = null
/**
 * The check button's click passes the task id and source type to AddOneCallback under these two
 * keys.
 */
val TASK_ID_KEY = ActionParameters.Key<String>("task_id_key")
val SRC_TYPE_KEY = ActionParameters.Key<String>("src_type_key")

@SuppressLint("RestrictedApi")
@Composable
fun HabitStandardItemWidget(
    task: TodoTask?,
    srcType: String?,
    extraInt: Int?,
    extraFlag: Boolean?,
    extraCount: Int?,
    extraTask: TodoTask?,
    appWidgetId: Int?,
    afterButtonAction: (TodoTask) -> Unit,
    addOne: (TodoTask) -> Unit,
) {
    // task!! throws for a null task before anything is drawn; from here on the compiler treats
    // task as non-null for the calls below.
    PrintUtils.printSimple("habit standard item row build -> ${task!!.taskName} index->${task.taskIndex} level->${task.taskLevel}")
    AFTER_BUTTON_ACTION = afterButtonAction
    ADD_ONE = addOne

    val localContext = LocalContext.current
    val cardBackgroundColor = ThemeUtils.getCardBackgroundColor()
    val cardBackgroundColorArgb = cardBackgroundColor.getColor(localContext).toArgb()
    val cardCornerRadius = AppWidgetUtils.getCardCornerRadius()
    // appWidgetId!! throws on null, and after it appWidgetId is smart-cast to Int for every helper
    // call below.
    val cardBackgroundAlpha = AppWidgetUtils.getCardBackgroundAlpha(localContext, appWidgetId!!)
    val taskListShowTemplate = TodoUtils.getTaskListShowTemplate(localContext, appWidgetId)
    // The value named itemWidth is the list-item height and is applied as the card height;
    // srcType!! throws on null.
    val itemWidth = TodoTaskBiz.getTaskListItemHeight(localContext, task, taskListShowTemplate, srcType!!)
    // Box stacks its children, so the button row added after the Column is drawn on top of it
    // rather than below it.
    Box(
        modifier = GlanceModifier.cornerRadiusCompatForOldAndroid(
            cardCornerRadius,
            cardBackgroundColorArgb,
            cardBackgroundAlpha
        )
            .height(itemWidth)
            .fillMaxWidth(),
    ) {
        // The spacers of 3, 7 and 6 dp set the vertical gaps between header, progress bar and
        // bottom row inside the fixed-height card.
        Column {
            Spacer(modifier = GlanceModifier.height(3.dp))
            BuildHabitDetail(appWidgetId, task, srcType)

            Spacer(modifier = GlanceModifier.height(7.dp))
            BuildProgress(appWidgetId, task)

            Spacer(modifier = GlanceModifier.height(6.dp))

            BuildHabitDescBottomRow(appWidgetId, task)

        }

        BuildTaskButton(appWidgetId, task, srcType)

    }
}

@SuppressLint("RestrictedApi")
@Composable
fun BuildHabitDetail(appWidgetId: Int, task: TodoTask, srcType: String?) {
    Box(
        modifier = GlanceModifier.fillMaxWidth(),
    ) {

        Column {

            val context = LocalContext.current
            WidgetUtils.BuildTaskIconNameDescRow(context, appWidgetId, task)

            Spacer(modifier = GlanceModifier.height(3.dp))

            BuildHabitDescRow(appWidgetId, task)
        }

    }
}

@SuppressLint("RestrictedApi")
@Composable
fun BuildTaskButton(appWidgetId: Int, task: TodoTask, srcType: String?) {
    Box(
        modifier = GlanceModifier.fillMaxWidth(),
    ) {

        BuildCheckedButtonRow(appWidgetId, task, srcType)

    }
}

@Composable
fun BuildHabitDescRow(appWidgetId: Int, task: TodoTask) {

    Row(
        modifier = GlanceModifier.padding(horizontal = 10.dp).fillMaxWidth(),
    ) {
        val context = LocalContext.current

        val subDescLang = TodoTaskBiz.getTaskTypeLangName(context, task)
        // 习惯
        WidgetUtils.BuildTaskTypeName(context, appWidgetId, subDescLang)

        // 执行天数描述
        WidgetUtils.BuildTaskHabitDaysDesc(context, appWidgetId, task, 0.0)

        // 今日习惯子同步描述
        if (TodoHabitBiz.isTodayHaveHabitSimple(task)) {
            // A missing step amount is shown as "0", but dayTotalAmount and unit are
            // force-unwrapped, so a habit counted as due today must carry both.
            val currentDayStepTotalAmount = task.currentDayStepTotalAmount ?: "0"
            val dayTotalAmount = task.todoHabit!!.dayTotalAmount!!
            val unit = task.todoHabit!!.unit!!
            WidgetUtils.BuildTodayTaskTotalAmountDesc(context, appWidgetId, currentDayStepTotalAmount, dayTotalAmount, unit)
        } else {
            // An empty Box keeps the row's child count the same when there is no amount to show
            // today.
            Box {}
        }
    }
}

@SuppressLint("RestrictedApi")
@Composable
fun BuildHabitDescBottomRow(appWidgetId: Int, task: TodoTask) {
    val context = LocalContext.current
    val iconThemeColorText = ThemeUtils.getTaskThemeColor(context, task)
    // Both colors come from the same call, so icon and time text always share the task theme
    // color.
    val timeThemeColorText = ThemeUtils.getTaskThemeColor(context, task)
    WidgetUtils.BuildTaskHabitDesc(context, appWidgetId, task, iconThemeColorText, timeThemeColorText)
}


@SuppressLint("RestrictedApi")
@Composable
fun BuildCheckedButtonRow(appWidgetId: Int, task: TodoTask, srcType: String?) {

    // Both paths leave the margin at 20, so the top offset of the button is the same with or
    // without focus time today.
    var targetMarginSize = 20

    // 今日有专注时长时的按钮上边距
    if ((task.todayTotalFocusTimeLength ?: 0) > 0) {
        targetMarginSize = 20
    }

    Box(contentAlignment = Alignment.TopEnd) {
        val context = LocalContext.current

        // The detail button is drawn first, so the check button row added after it sits over it in
        // the top-end corner.
        WidgetUtils.BuildOpenTaskDetailButton(context, appWidgetId, task, srcType!!)

        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalAlignment = Alignment.End,
        ) {

            Column {
                Spacer(modifier = GlanceModifier.height(CommonUtils.getSizeDp(targetMarginSize)))

                // first check is today sub task has can check task
                if (TodoHabitBiz.isTodayHaveHabitSimple(task)) {

                    // API 31 and up use cornerRadiusCompat; older versions use a transparent
                    // background with cornerRadius. Either way the 30 radius only rounds the
                    // clickable area, with no visible fill.
                    var buttonModifier = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // api31 及以上
                        GlanceModifier.clickable(
                                onClick = actionRunCallback<AddOneCallback>(
                                    parameters = actionParametersOf(
                                        TASK_ID_KEY to task.taskId!!,
                                        SRC_TYPE_KEY to srcType
                                    )
                                )
                            ).cornerRadiusCompat(
                            30,
                            Color.Transparent.toArgb(),
                            0f
                        )
                    } else {
                        GlanceModifier
                            .clickable(
                                actionRunCallback<AddOneCallback>(
                                    actionParametersOf(
                                        TASK_ID_KEY to task.taskId!!,
                                        SRC_TYPE_KEY to srcType
                                    )
                                )
                            )
                            .background(Color.Transparent)
                            .cornerRadius(30.dp)
                    }

                    Box(modifier = buttonModifier) {
                        BuildCheckedButton(task)
                    }
                } else {
                    // When nothing is due today, a lock takes the button's place, with 5 dp end
                    // padding instead of a click action.
                    Box(modifier = GlanceModifier.padding(end = 5.dp)) {
                        BuildLock(task)
                    }
                }
            }

            Spacer(modifier = GlanceModifier.width(8.dp))

        }
    }

}

@SuppressLint("RestrictedApi")
@Composable
fun BuildCheckedButton(task: TodoTask) {
    val todayCurrentStepTotalAmountStr = task.currentDayStepTotalAmount ?: "0"
    // toBigDecimal throws NumberFormatException if the stored amount is not numeric; a null amount
    // counts as zero.
    val todayCurrentStepTotalAmount = todayCurrentStepTotalAmountStr.toBigDecimal()
    val dayTotalAmount = task.todoHabit!!.dayTotalAmount!!.toBigDecimal()
    // sameRate is clamped to 0..1 below, so a result of 1.25 from an over-fulfilled day draws a
    // full ring, and a negative one draws an empty ring.
    var sameRate = NumberUtils.numberDividerDecimal(todayCurrentStepTotalAmount, dayTotalAmount)

    if (sameRate < 0) {
        sameRate = 0.0
    }
    if (sameRate > 1) {
        sameRate = 1.0
    }

    val localContext = LocalContext.current
    ProgressCheckBoxWidget(
        localContext,
        sameRate,
        40.0,
        5.0,
        ThemeUtils.getTaskThemeColor(localContext, task)
    )
}

@Composable
fun BuildLock(task: TodoTask?) {
    val localContext = LocalContext.current
    // The lock uses the app's current theme color rather than the task color, so locked items look
    // alike across tasks.
    WidgetUtils.BuildCircleLock(40.0, ThemeUtils.getCurrentThemeColorString(localContext), 20.0)
}

@Composable
fun BuildProgress(
    appWidgetId: Int,
    task: TodoTask
) {
    val todoHabit = task.todoHabit
    if (todoHabit == null) {
        Box {}
        return
    }
    if (todoHabit.habitType == "loop") {
        Box {}
        return
    }

    Row {
        val context = LocalContext.current
        val themeColorString = ThemeUtils.getTaskThemeColorString(context, task)
        val percent = NumberUtils.numberDivider(
            (todoHabit.currentTotalCompletedDays ?: 0).toDouble(),
            (todoHabit.habitTotalDay ?: "0").toDouble()
        )
        WidgetUtils.BuildProgress(context, appWidgetId, themeColorString, 170, percent)
    }
}
