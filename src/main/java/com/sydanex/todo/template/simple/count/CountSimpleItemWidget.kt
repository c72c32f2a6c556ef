package com.sydanex.todo.template.simple.count

import android.annotation.SuppressLint
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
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
import androidx.glance.layout.size
import androidx.glance.layout.width
import com.sydanex.biz.TodoCountBiz
import com.sydanex.biz.TodoTaskBiz
import com.sydanex.model.TodoTask
import com.sydanex.todo.R
import com.sydanex.todo.appwidget.cornerRadiusCompat
import com.sydanex.todo.appwidget.cornerRadiusCompatForOldAndroid
import com.sydanex.todo.template.widget.ProgressCheckBoxWidget
import com.sydanex.utils.AppWidgetUtils
import com.sydanex.utils.CommonUtils
import com.sydanex.utils.DateTimeUtils
import com.sydanex.utils.NumberUtils
import com.sydanex.utils.PrintUtils
import com.sydanex.utils.ThemeUtils
import com.sydanex.utils.TodoUtils
import com.sydanex.utils.WidgetUtils
import java.math.BigDecimal
import java.time.LocalDateTime

/**
 * Key for the task id that every button puts into its action parameters; a callback can only read
 * the value back by using this same key.
 */
val TASK_ID_KEY = ActionParameters.Key<String>("task_id_key")
/**
 * Key for the srcType string sent alongside the task id in each button's action parameters.
 */
val SRC_TYPE_KEY = ActionParameters.Key<String>("src_type_key")

// Handlers kept from the last composition so the action callbacks can reach them
var AFTER_BUTTON_ACTION: ((TodoTask) -> Unit)? = null
/**
 * Each var is overwritten on every composition of CountSimpleItemWidget, so with several rows the
 * lambdas passed to the last row composed are the ones held here.
 */
var ADD_ONE: ((TodoTask) -> Unit)? = null
var SUBTRACT_ONE: ((TodoTask) -> Unit)? = null
var ADD_RECORD: ((TodoTask) -> Unit)? = null
var ADD_TIME: ((TodoTask) -> Unit)? = null
var START_FOCUS: ((TodoTask) -> Unit)? = null

/**
 * Rendering entry point for one row. task, srcType and widgetSize are non-null in type but are
 * dereferenced with !!, so a null for any of them throws before anything is drawn.
 */
@SuppressLint("RestrictedApi")
@Composable
fun CountSimpleItemWidget(
    task: TodoTask?,
    srcType: String?,
    level: Int?,
    enabled: Boolean?,
    index: Int?,
    subTask: TodoTask?,
    widgetSize: Int?,
    afterButtonAction: (TodoTask) -> Unit,
    addOne: (TodoTask) -> Unit,
    subtractOne: (TodoTask) -> Unit,
    addRecord: (TodoTask) -> Unit,
    addTime: (TodoTask) -> Unit,
    startFocus: (TodoTask) -> Unit
) {
    PrintUtils.printSimple("count simple item row build -> ${task!!.taskName} index->${task.taskIndex} level->${task.taskLevel}")

    // These assignments come before any UI is emitted, so the handlers are in place by the time
    // the row's buttons exist.
    AFTER_BUTTON_ACTION = afterButtonAction
    ADD_ONE = addOne
    SUBTRACT_ONE = subtractOne
    ADD_RECORD = addRecord
    ADD_TIME = addTime
    START_FOCUS = startFocus

    val context = LocalContext.current
    // The row height depends on the task, on the list template chosen for this widgetSize and on
    // srcType, so rows in the same widget can differ in height.
    val height: Dp = TodoTaskBiz.getTaskListItemHeight(
        context,
        task,
        TodoUtils.getTaskListShowTemplate(context, widgetSize!!),
        srcType!!
    )

    val cardColor = ThemeUtils.getCardBackgroundColor()

    // The column and the button box are both children of this Box, so the button area is drawn
    // over the detail and progress content rather than beside it.
    Box(
        modifier = GlanceModifier
            .cornerRadiusCompatForOldAndroid(
                AppWidgetUtils.getCardCornerRadius(),
                cardColor.getColor(context).toArgb(),
                AppWidgetUtils.getCardBackgroundAlpha(context, widgetSize)
            )
            .height(height)
            .fillMaxWidth()
    ) {
        Column {
            // The 3dp top gap and the 4dp gap before the progress bar set the vertical spacing
            // between the card edge, the detail rows and the bar.
            Spacer(modifier = GlanceModifier.height(3.dp))
            BuildTaskDetail(
                widgetSize,
                task,
                srcType
            )
            Spacer(modifier = GlanceModifier.height(4.dp))
            BuildProgress(widgetSize, task)
        }
        BuildTaskButton(
            widgetSize,
            task,
            srcType
        )
    }
}

/**
 * Wraps the shared icon, name and second-row builder in a full-width box; srcType is accepted but
 * not passed on.
 */
@Composable
fun BuildTaskDetail(
    widgetSize: Int,
    task: TodoTask,
    srcType: String?,
) {
    Box(
        modifier = GlanceModifier.fillMaxWidth()
    ) {
        Column {
            val context = LocalContext.current
            WidgetUtils.BuildTaskIconNameAndSecondRow(
                context, widgetSize, task
            )
        }
    }
}

/**
 * The full-width box lets the inner TopEnd alignment push the buttons to the card's right edge.
 */
@Composable
fun BuildTaskButton(
    widgetSize: Int,
    task: TodoTask,
    srcType: String?,
) {
    Box(
        modifier = GlanceModifier.fillMaxWidth()
    ) {
        BuildAddAndSubtractButtonRow(widgetSize, task, srcType)
    }
}

@Composable
fun BuildAddAndSubtractButtonRow(
    widgetSize: Int,
    task: TodoTask,
    srcType: String?,
) {
    val todoCount = task.todoCount
    if (todoCount == null) {
        Box(content = {})
        return
    }
    // taskHaveCountType is false for "alone" and "focus", so those tasks get neither the
    // open-detail button nor a count control from this row.
    val taskHaveCountType =
        todoCount.countType != "alone" && todoCount.countType != "focus"

    if (!taskHaveCountType) {
        Box(content = {})
        return
    }

    // Both branches give 11, so the gap above the button is CommonUtils.getSizeDp(11) whether or
    // not any focus time was logged today.
    val height: Int =
        if ((task.todayTotalFocusTimeLength ?: 0) > 0) {
            11
        } else {
            11
        }

    Box(
        contentAlignment = Alignment.TopEnd
    ) {
        val context = LocalContext.current
        // srcType!! makes a null srcType throw here for every task that reached this point.
        WidgetUtils.BuildOpenTaskDetailButton(
            context,
            widgetSize,
            task,
            srcType!!,
        )

        Row(
            horizontalAlignment = Alignment.Horizontal.End
        ) {
            Column {
                Spacer(modifier = GlanceModifier.height(CommonUtils.getSizeDp(height)))
                BuildButton(task, srcType)
            }
            Spacer(modifier = GlanceModifier.width(10.dp))
        }
    }
}

/**
 * Dispatches on countType. For example, "increase" yields subtract then add, "decrease" yields add
 * then subtract, and any value not listed, such as "day", yields an empty Box.
 */
@Composable
fun BuildButton(
    task: TodoTask,
    srcType: String?,
) {
    val todoCount = task.todoCount
    if (todoCount == null) {
        Box(content = {})
        return
    }
    when (todoCount.countType) {
        "increase" -> BuildSubtractAndAddButton(task, srcType)
        "decrease" -> BuildAddAndSubtractButton(task, srcType)
        "alone" -> BuildAddRecordButton(task, srcType)
        "time" -> BuildAddTimeButton(task, srcType)
        "focus" -> BuildFocusButton(task, srcType)
        else -> Box(content = {})
    }
}

/**
 * Layout for "increase": a 25-size subtract circle on the left and a 30-size add circle on the
 * right, 7dp apart, so add is the larger icon.
 */
@Composable
fun BuildSubtractAndAddButton(
    task: TodoTask,
    srcType: String?,
) {
    val context = LocalContext.current

    Row(verticalAlignment = Alignment.Vertical.CenterVertically) {
        // The clickable carries the task id and srcType to SubtractOneCallback; taskId!! throws if
        // the task has no id yet.
        Box(
            modifier = GlanceModifier.clickable(
                onClick = actionRunCallback<SubtractOneCallback>(
                    parameters = actionParametersOf(
                        TASK_ID_KEY to task.taskId!!,
                        SRC_TYPE_KEY to srcType!!
                    )
                )
            ).cornerRadiusCompat(30, Color.Transparent.toArgb(), 0f)
        ) {
            WidgetUtils.BuildCircleSubtract(
                ThemeUtils.getTaskThemeColorString(
                    context,
                    task
                ), 255, 25.0
            )
        }
        Spacer(modifier = GlanceModifier.width(7.dp))
        Box(
            modifier = GlanceModifier.clickable(
                onClick = actionRunCallback<AddOneCallback>(
                    parameters = actionParametersOf(
                        TASK_ID_KEY to task.taskId!!,
                        SRC_TYPE_KEY to srcType!!
                    )
                )
            ).cornerRadiusCompat(30, Color.Transparent.toArgb(), 0f)
        ) {
            WidgetUtils.BuildCircleAdd(
                ThemeUtils.getTaskThemeColorString(
                    context,
                    task
                ), 255, 30.0
            )
        }
    }
}

/**
 * Mirror of the increase layout for "decrease": add is on the left at size 25 and subtract on the
 * right at size 30, so subtract is the larger icon. Each circle still runs its own callback.
 */
@Composable
fun BuildAddAndSubtractButton(
    task: TodoTask,
    srcType: String?,
) {
    val context = LocalContext.current

    Row(verticalAlignment = Alignment.Vertical.CenterVertically) {
        Box(
            modifier = GlanceModifier.clickable(
                onClick = actionRunCallback<AddOneCallback>(
                    parameters = actionParametersOf(
                        TASK_ID_KEY to task.taskId!!,
                        SRC_TYPE_KEY to srcType!!
                    )
                )
            ).cornerRadiusCompat(30, Color.Transparent.toArgb(), 0f)
        ) {
            WidgetUtils.BuildCircleAdd(
                ThemeUtils.getTaskThemeColorString(
                    context,
                    task
                ), 255, 25.0
            )
        }
        Spacer(modifier = GlanceModifier.width(7.dp))
        Box(
            modifier = GlanceModifier.clickable(
                onClick = actionRunCallback<SubtractOneCallback>(
                    parameters = actionParametersOf(
                        TASK_ID_KEY to task.taskId!!,
                        SRC_TYPE_KEY to srcType!!
                    )
                )
            ).cornerRadiusCompat(30, Color.Transparent.toArgb(), 0f)
        ) {
            WidgetUtils.BuildCircleSubtract(
                ThemeUtils.getTaskThemeColorString(
                    context,
                    task
                ), 255, 30.0
            )
        }
    }
}

/**
 * A single 30dp image button that runs AddRecordCallback, using the shared add_record string as
 * its content description.
 */
@Composable
fun BuildAddRecordButton(
    task: TodoTask,
    srcType: String?,
) {
    Row(verticalAlignment = Alignment.Vertical.CenterVertically) {
        Box(
            modifier = GlanceModifier.clickable(
                onClick = actionRunCallback<AddRecordCallback>(
                    parameters = actionParametersOf(
                        TASK_ID_KEY to task.taskId!!,
                        SRC_TYPE_KEY to srcType!!
                    )
                )
            ).cornerRadiusCompat(30, Color.Transparent.toArgb(), 0f)
        ) {
            Image(
                provider = ImageProvider(R.drawable.ic_add_record),
                contentDescription = LocalContext.current.getString(R.string.add_record),
                modifier = GlanceModifier.size(30.dp)
            )
        }
    }
}

/**
 * Button for "time" tasks. It shows a progress check box that is either empty or full, with no
 * steps in between.
 */
@SuppressLint("RestrictedApi")
@Composable
fun BuildAddTimeButton(
    task: TodoTask,
    srcType: String?,
) {
    val context = LocalContext.current

    Row(verticalAlignment = Alignment.Vertical.CenterVertically) {

        // The same AddTimeCallback click is built on both paths. Only the corner styling differs:
        // cornerRadiusCompat on Android S and newer, and a transparent background with
        // cornerRadius(30.dp) below that.
        val modifier = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            GlanceModifier.clickable(
                onClick = actionRunCallback<AddTimeCallback>(
                    parameters = actionParametersOf(
                        TASK_ID_KEY to task.taskId!!,
                        SRC_TYPE_KEY to srcType!!
                    )
                )
            ).cornerRadiusCompat(30, Color.Transparent.toArgb(), 0f)
        } else {
            GlanceModifier
                .clickable(
                    onClick = actionRunCallback<AddTimeCallback>(
                        parameters = actionParametersOf(
                            TASK_ID_KEY to task.taskId!!,
                            SRC_TYPE_KEY to srcType!!
                        )
                    )
                )
                .background(Color.Transparent)
                .cornerRadius(30.dp)
        }

        Box(
            modifier = modifier
        ) {
            // The fill is 0.0 only when currentDayStepTotalAmount is exactly "0", "0:00" or
            // "0.00". Any other value gives 1.0: "1:30" does, and so does null, because null
            // equals none of the three strings.
            ProgressCheckBoxWidget(
                context,
                if (task.currentDayStepTotalAmount == "0" ||
                    task.currentDayStepTotalAmount == "0:00" ||
                    task.currentDayStepTotalAmount == "0.00"
                ) {
                    0.0
                } else {
                    1.0
                },
                30.0,
                5.0,
                ThemeUtils.getTaskThemeColor(context, task)
            )
        }
    }
}

/**
 * Start-focus button. It uses the same two-path modifier as the time button, but runs
 * StartFocusCallback and shows the ic_start image.
 */
@SuppressLint("RestrictedApi")
@Composable
fun BuildFocusButton(
    task: TodoTask,
    srcType: String?,
) {
    Row(verticalAlignment = Alignment.Vertical.CenterVertically) {
        val modifier = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            GlanceModifier.clickable(
                onClick = actionRunCallback<StartFocusCallback>(
                    parameters = actionParametersOf(
                        TASK_ID_KEY to task.taskId!!,
                        SRC_TYPE_KEY to srcType!!
                    )
                )
            ).cornerRadiusCompat(30, Color.Transparent.toArgb(), 0f)
        } else {
            GlanceModifier
                .clickable(
                    onClick = actionRunCallback<StartFocusCallback>(
                        parameters = actionParametersOf(
                            TASK_ID_KEY to task.taskId!!,
                            SRC_TYPE_KEY to srcType!!
                        )
                    )
                )
                .background(Color.Transparent)
                .cornerRadius(30.dp)
        }
        Box(
            modifier = modifier
        ) {
            Image(
                provider = ImageProvider(R.drawable.ic_start),
                contentDescription = LocalContext.current.getString(R.string.focusing),
                modifier = GlanceModifier.size(30.dp)
            )
        }
    }
}

@Composable
fun BuildProgress(
    widgetSize: Int,
    task: TodoTask,
) {
    val todoCount = task.todoCount
    if (todoCount == null) {
        Box(content = {})
        return
    }

    if (todoCount.countType == "time") {
        Box(content = {})
        return
    }

    val increaseType = todoCount.countType == "increase"
    val decreaseType = todoCount.countType == "decrease"

    val increaseOrDecreaseType = increaseType || decreaseType

    val totalAmount: String? = todoCount.totalAmount

    // The && short-circuits, so totalAmount!! is evaluated only for increase and decrease types,
    // and then throws if totalAmount is null.
    if (increaseOrDecreaseType && TodoCountBiz.isHaveTotalAmount(totalAmount!!)) {
        var dividerAmount: BigDecimal = BigDecimal.ZERO
        val currentOrAdjustDate = TodoUtils.getCurrentOrAdjustDate()
        val now = LocalDateTime.now()

        dividerAmount = if (DateTimeUtils.isSameDay(currentOrAdjustDate, now)) {
            BigDecimal(todoCount.currentAmount!!)
        } else {
            BigDecimal(task.currentDayFinishTotalAmount!!)
        }

        // Both sides are measured from startAmount, which counts as "0" when null. For example,
        // start 10, total 30 and current 20 give numberDividerDecimal(10, 20).
        dividerAmount = dividerAmount.subtract(BigDecimal(todoCount.startAmount ?: "0"))
        val dividendAmount = BigDecimal(totalAmount).subtract(
            BigDecimal(todoCount.startAmount ?: "0")
        )
        val divideResult = NumberUtils.numberDividerDecimal(dividerAmount, dividendAmount)

        Row {
            val context = LocalContext.current
            WidgetUtils.BuildProgressSimple(
                context,
                widgetSize,
                ThemeUtils.getTaskThemeColorString(context, task),
                170,
                divideResult
            )
        }

        return
    }

    // Target-based progress covers the remaining count types, including focus, as well as increase
    // or decrease tasks that have no total amount.
    if (TodoCountBiz.isHaveTargetAmount(todoCount.targetAmount)) {
        var dividerAmount: BigDecimal = BigDecimal.ZERO
        // The step total is picked by countPeriod. Any other period leaves the dividend at zero,
        // and the matching step-total field must be non-null or !! throws.
        if (todoCount.countPeriod == "day") {
            dividerAmount = BigDecimal(task.currentDayStepTotalAmount!!)
        } else if (todoCount.countPeriod == "week") {
            dividerAmount = BigDecimal(task.currentWeekStepTotalAmount!!)
        } else if (todoCount.countPeriod == "month") {
            dividerAmount = BigDecimal(task.currentMonthStepTotalAmount!!)
        } else if (todoCount.countPeriod == "year") {
            dividerAmount = BigDecimal(task.currentYearStepTotalAmount!!)
        }

        // A null targetAmount counts as "0" here, but the focus branch below dereferences it with
        // !!.
        val dividendAmount = BigDecimal(todoCount.targetAmount ?: "0")
        var progress = NumberUtils.numberDividerDecimal(dividerAmount, dividendAmount)
        if (todoCount.countType == "focus") {
            dividerAmount = TodoCountBiz.getFocusTotalHour(task).toString().toBigDecimal()
            progress = NumberUtils.numberDividerDecimal(
                dividerAmount,
                BigDecimal(todoCount.targetAmount!!)
            )
        }

        Row {
            val context = LocalContext.current
            // The value 170 is passed unchanged to the same BuildProgressSimple call that the
            // total-amount branch uses, so both bars get identical styling.
            WidgetUtils.BuildProgressSimple(
                context,
                widgetSize,
                ThemeUtils.getTaskThemeColorString(context, task),
                170,
                progress
            )
        }

        return
    } else {
        Box(content = {})
    }
}
