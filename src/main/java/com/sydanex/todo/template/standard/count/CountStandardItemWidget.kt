package com.sydanex.todo.template.standard.count

import android.content.Context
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
import com.sydanex.utils.StringUtils
import com.sydanex.utils.ThemeUtils
import com.sydanex.utils.TodoUtils
import com.sydanex.utils.WidgetUtils
import java.math.BigDecimal
import java.time.LocalDateTime

/*
_ ボタン操作アクション（トップレベル属性） _
var AFTER_BUTTON_ACTION: ((TodoTask) -> Unit)? = null : Unit -> 各タスクのボタン操作後のアクション
var ADD_ONE : ((TodoTask) -> Unit)? = null : Unit -> 各タスクの「１足す」操作アクション
var SUBTRACT_ONE : ((TodoTask) -> Unit)? = null : Unit -> 各タスクの「１引く」操作アクション
var ADD_RECORD : ((TodoTask) -> Unit)? = null : Unit -> 各タスクの「達成する」操作アクション
var ADD_TIME : ((TodoTask) -> Unit)? = null : Unit -> 各タスクの「時間追加」操作アクション
var START_FOCUS : ((TodoTask) -> Unit)? = null : Unit -> 各タスクの「フォーカス」操作アクション
*/

/*
_ クリスマスツリー (圧縮表記) _
CountStandardItemWidget
|
|--- BuildTaskDetail
|    |
|    |--- WidgetUtils.BuildTaskIconNameDescRow() (common)
|    |
|    |--- BuildCountDescRow
|         |
|         |--- WidgetUtils.BuildTaskTypeName() (common)
|         |--- BuildTaskTotalDesc
|         |--- BuildTaskTodayDesc
|         
|--- BuildTaskButton
|    |
|    |--- BuildAddAndSubtractButtonRow
|         |
|         |--- WidgetUtils.BuildOpenTaskDetailButton() (common)
|         |--- BuildButton
|              |
|              |--- BuildSubtractAndAddButton
|              |--- BuildAddAndSubtractButton
|              |--- BuildAddRecordButton
|              |--- BuildAddTimeButton
|              |--- BuildFocusButton
|
|--- BuildProgress
|    |
|    |--- WidgetUtils.BuildProgress() (common)

*/

val TASK_ID_KEY = ActionParameters.Key<String>("task_id_key")
/**
 * Companion key to `TASK_ID_KEY`. Every button in this file sends both keys, so a callback
 * receiving either parameter can expect the other one too.
 */
val SRC_TYPE_KEY = ActionParameters.Key<String>("src_type_key")

/**
 * The six vars below are file-level and shared by every row. They start as null and are replaced
 * each time `CountStandardItemWidget` runs, so with several rows the last row composed wins.
 */
var AFTER_BUTTON_ACTION: ((TodoTask) -> Unit)? = null
var ADD_ONE: ((TodoTask) -> Unit)? = null
var SUBTRACT_ONE: ((TodoTask) -> Unit)? = null
var ADD_RECORD: ((TodoTask) -> Unit)? = null
var ADD_TIME: ((TodoTask) -> Unit)? = null
var START_FOCUS: ((TodoTask) -> Unit)? = null

@Composable
fun CountStandardItemWidget(task: TodoTask?, widgetSrcType: String?, width: Int?, isTaskListWidget: Boolean?, position: Int?, lastCheckTask: TodoTask?, colorAlpha: Int?, afterButtonAction: (TodoTask) -> Unit, addOne: (TodoTask) -> Unit, subtractOne: (TodoTask) -> Unit, addRecord: (TodoTask) -> Unit, addTime: (TodoTask) -> Unit, startFocus: (TodoTask) -> Unit) {
    // The `task!!` here comes before any other use of `task`, so a null task fails at this log
    // call before anything is drawn.
    PrintUtils.printSimple("count standard item row build -> ${task!!.taskName} index->${task.taskIndex} level->${task.taskLevel}")

    // The vars are assigned before any child is composed, so code reading them after this point
    // sees the lambdas passed to this call.
    AFTER_BUTTON_ACTION = afterButtonAction
    ADD_ONE = addOne
    SUBTRACT_ONE = subtractOne
    ADD_RECORD = addRecord
    ADD_TIME = addTime
    START_FOCUS = startFocus

    Box(
        modifier = GlanceModifier.cornerRadiusCompatForOldAndroid(AppWidgetUtils.getCardCornerRadius(), ThemeUtils.getCardBackgroundColor().getColor(
            LocalContext.current).toArgb(),
                AppWidgetUtils.getCardBackgroundAlpha(LocalContext.current,
                        colorAlpha!!
                )
        ).height(
            TodoTaskBiz.getTaskListItemHeight(LocalContext.current, task, TodoUtils.getTaskListShowTemplate(LocalContext.current, colorAlpha),
                    widgetSrcType!!)
        ).fillMaxWidth()
    ) {
        // Vertical stack of 3dp top gap, details, 9dp gap, progress bar and 3dp bottom gap.
        Column() {
            Spacer(modifier = GlanceModifier.height(3.dp))
            BuildTaskDetail(colorAlpha, task, widgetSrcType)
            Spacer(modifier = GlanceModifier.height(9.dp))
            BuildProgress(colorAlpha, task)
            Spacer(modifier = GlanceModifier.height(3.dp))
        }
        // Composed after the Column inside the same Box, so the button area is drawn on top of the
        // details instead of below them.
        BuildTaskButton(colorAlpha, task, widgetSrcType)
    }
}

@Composable
fun BuildTaskDetail(colorAlpha: Int, task: TodoTask, widgetSrcType: String?) {
    Box(
        modifier = GlanceModifier.fillMaxWidth()
    ) {
        Column() {
            //  アイコン、タイトル、説明
            WidgetUtils.BuildTaskIconNameDescRow(
                LocalContext.current, colorAlpha, task
            )
            Spacer(modifier = GlanceModifier.height(3.dp))
            // タスク種類、総計、今日の進行の表示
            BuildCountDescRow(colorAlpha, task)
        }
    }
}

@Composable
fun BuildTaskButton(colorAlpha: Int, task: TodoTask, widgetSrcType: String?) {
    Box(
        modifier = GlanceModifier.fillMaxWidth()
    ) {
        // 各カウント系タスクボタン行
        BuildAddAndSubtractButtonRow(colorAlpha, task, widgetSrcType)
    }
}

/**
 * Lays out three pieces side by side inside 10dp horizontal padding: the localized task type name,
 * the overall total from `BuildTaskTotalDesc` and today's progress from `BuildTaskTodayDesc`.
 */
@Composable
fun BuildCountDescRow(colorAlpha: Int, task: TodoTask) {
    Row(
        modifier = GlanceModifier.padding(horizontal = 10.dp).fillMaxWidth()
    ) {
        WidgetUtils.BuildTaskTypeName(
            LocalContext.current, colorAlpha, TodoTaskBiz.getTaskTypeLangName(LocalContext.current, task)
        )
        // タスクの総計（目標、合計、累計回数...）
        BuildTaskTotalDesc(LocalContext.current, colorAlpha, task)
        // 今日タスクの進行
        BuildTaskTodayDesc(colorAlpha, task)
    }
}

@Composable
fun BuildTaskTotalDesc(context: Context, colorAlpha: Int, task: TodoTask) {
    // With no count data, only an error text is drawn and the row has no total.
    val todoCount = task.todoCount
    if (todoCount == null) {
        WidgetUtils.BuildErrorText("count error")
        return
    }
    // Each matching branch draws one tag and returns. Branches that draw nothing fall through to
    // the empty Box at the end.
    if (todoCount.countType == "increase") {
        WidgetUtils.BuildTaskTotalCountDesc(
            LocalContext.current,
            colorAlpha,
            task
        )
        return
    } else if (todoCount.countType == "decrease") {
        // For "decrease", the amount shown is today's finished total unless that total is
        // numerically zero, in which case `currentAmount` is shown. `compareTo` is used rather
        // than `equals` so that "0.00" also counts as zero.
        WidgetUtils.BuildTaskTotalAmountDesc(
            LocalContext.current,
            colorAlpha,
            if (BigDecimal(task.currentDayFinishTotalAmount!!).compareTo(BigDecimal.ZERO) == 0) todoCount.currentAmount!! else task.currentDayFinishTotalAmount!!,
            todoCount.totalAmount!!,
            todoCount.unit!!
        )
        return
    } else if (todoCount.countType == "alone") {
        // The formatted target is computed with "0" as the default, but it is only displayed when
        // `isHaveTargetAmount` accepts the raw value.
        val targetFormatNumber = TodoUtils.makeAmountGood(todoCount.targetAmount ?: "0")
        if (TodoCountBiz.isHaveTargetAmount(todoCount.targetAmount)) {
            //  目標数あり
            WidgetUtils.BuildGeneralDescTag(
                LocalContext.current,
                colorAlpha,
                context.getString(R.string.taskTypeTarget),
                targetFormatNumber,
                todoCount.unit!!
            )
            return
        }
    } else if (todoCount.countType == "time") {
        // The time target is kept as a string in which a dot separates hours from minutes. For
        // example, "1.30" becomes "1:30" before `makeHourMinuteStringGood` formats it.
        val targetFormatTime = (todoCount.targetAmount ?: "0")
        if (TodoCountBiz.isHaveTargetAmount(todoCount.targetAmount)) {
            // 目標設定
            WidgetUtils.BuildGeneralDescTag(
                LocalContext.current,
                colorAlpha,
                context.getString(R.string.taskTypeTarget),
                DateTimeUtils.makeHourMinuteStringGood(
                    targetFormatTime.replace(
                        ".", ":"
                    )
                ), ""
            )
            return
        }
    } else if (todoCount.countType == "focus") {
        // "focus" always draws a tag. With a target it shows focus hours against the target, and
        // without one it shows focus hours under the total-count label.
        val targetFormatNumber = TodoUtils.makeAmountGood(todoCount.targetAmount ?: "0")
        if (TodoCountBiz.isHaveTargetAmount(todoCount.targetAmount)) {
            WidgetUtils.BuildTaskTotalAmountDesc(
                LocalContext.current,
                colorAlpha,
                TodoCountBiz.getFocusTotalHourString(task),
                targetFormatNumber,
                todoCount.unit!!
            )
        } else {
            WidgetUtils.BuildGeneralDescTag(
                context,
                colorAlpha,
                context.getString(R.string.taskTotalCount),
                TodoCountBiz.getFocusTotalHourString(task),
                todoCount.unit!!,
            )
        }
        return
    }
    // Reached for an unknown count type, and for "alone" or "time" when there is no target, so
    // that slot stays empty.
    Box {}
}

/**
 * Draws today's part of the summary row. What it shows depends on the count type, and it shows
 * nothing when today's amount is zero.
 */
@Composable
fun BuildTaskTodayDesc(colorAlpha: Int, task: TodoTask) {
    val todoCount = task.todoCount
    if (todoCount == null) {
        WidgetUtils.BuildErrorText("error")
        return
    }
    // 今日タスクの進行 今日 00:00  ...
    if (todoCount.countType == "focus") {
        // Focus time is stored in milliseconds. For example, 5,400,000 ms divided by 1000 gives
        // 5400 seconds for the formatter, and integer division drops any leftover milliseconds.
        if (task.todayTotalFocusTimeLength!! == 0) {
            Box {}
        } else {
            // 本日、1時間30分、（フォーカス時間はミリ秒で保持）
            WidgetUtils.BuildTodayGeneralTag(
                LocalContext.current,
                colorAlpha,
                LocalContext.current.getString(R.string.taskSimpleToday),
                DateTimeUtils.getTimeStringFromSecondsNoZero(LocalContext.current,
                    task.todayTotalFocusTimeLength!! / 1000
                ), "")
        }
    } else {
        // Only count tasks of type "time" take this branch. Every other non-focus type is left to
        // `WidgetUtils.BuildTaskCurrentStepTotalAmount`.
        if (task.taskType == "count" && todoCount.countType == "time") {
            // The amount is treated as zero when it is empty or is written as "0", "0:00" or
            // "0.00". Only a non-zero amount is shown, with any dot turned into a colon, so "0.45"
            // is shown as "0:45".
            if (!StringUtils.isStringEmpty(task.currentDayStepTotalAmount) && task.currentDayStepTotalAmount != "0" && task.currentDayStepTotalAmount != "0:00" && task.currentDayStepTotalAmount != "0.00") {
                WidgetUtils.BuildTodayGeneralTag(LocalContext.current, colorAlpha, LocalContext.current.getString(R.string.taskSimpleToday), task.currentDayStepTotalAmount!!.replace(".", ":"), "")
            } else {
                Box {}
            }
        } else {
            WidgetUtils.BuildTaskCurrentStepTotalAmount(LocalContext.current, colorAlpha, task)
        }
    }
}

/**
 * Builds the button area overlaid at the card's top-right. "alone" and "focus" tasks get no
 * buttons here, and every other type gets the open-detail button plus the button from
 * `BuildButton`.
 */
@Composable
fun BuildAddAndSubtractButtonRow(colorAlpha: Int, task: TodoTask, widgetSrcType: String?) {
    val todoCount = task.todoCount
    if (todoCount == null) {
        Box {}
        return
    }
    if (todoCount.countType == "alone" || todoCount.countType == "focus") {
        Box {}
    } else {
        // Vertical offset for the action button, converted through `CommonUtils.getSizeDp`. It
        // lowers the button beneath the open-detail button, which shares the same top-right
        // anchor.
        var topSpacerHeight = 23
        if (task.todayTotalFocusTimeLength != null && task.todayTotalFocusTimeLength!! > 0) {
            topSpacerHeight = 23
        }
        // `TopEnd` alignment places both children in the top-right corner, and the Row keeps a
        // 10dp margin from the right edge.
        Box(
            contentAlignment = Alignment.TopEnd
        ) {
            // `widgetSrcType` must be non-null here, because it is force-unwrapped before it is
            // passed on.
            WidgetUtils.BuildOpenTaskDetailButton(LocalContext.current, colorAlpha, task, widgetSrcType!!)
            Row(
                horizontalAlignment = Alignment.End
            ) {
                Column {
                    Spacer(modifier = GlanceModifier.height(CommonUtils.getSizeDp(topSpacerHeight)))
                    BuildButton(task, widgetSrcType)
                }
                Spacer(modifier = GlanceModifier.width(10.dp))
            }
        }
    }
}

/**
 * Picks the button for the count type. For example, "increase" gives minus-then-plus, "decrease"
 * gives plus-then-minus, and an unknown type gives an empty Box.
 */
@Composable
fun BuildButton(task: TodoTask, widgetSrcType: String?) {
    val todoCount = task.todoCount
    if (todoCount == null) {
        Box {}
        return
    }
    // Exact string match, so a type written in another case or with extra spaces falls to `else`
    // and draws no button.
    when (todoCount.countType) {
        "increase" ->
            BuildSubtractAndAddButton(task, widgetSrcType)
        "decrease" -> BuildAddAndSubtractButton(task, widgetSrcType)
        "alone" -> BuildAddRecordButton(task, widgetSrcType)
        "time" -> BuildAddTimeButton(task, widgetSrcType)
        "focus" -> BuildFocusButton(task, widgetSrcType)
        else -> Box {}
    }
}

/**
 * Two round buttons with a 7dp gap. The subtract button is drawn at size 30 and the add button at
 * the larger size 37, so adding is the main action.
 */
@Composable
fun BuildSubtractAndAddButton(task: TodoTask, widgetSrcType: String?) {
    Row(
        verticalAlignment = Alignment.Vertical.CenterVertically
    ) {
        // From Android 12 (API level S) upward the modifier uses `cornerRadiusCompat`. On older
        // versions it uses a transparent background with `cornerRadius(30.dp)`. Both branches
        // attach the same callback and parameters.
        Box(modifier = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                GlanceModifier.clickable(
                    actionRunCallback<SubtractOneCallback>(
                        parameters = actionParametersOf(TASK_ID_KEY to task.taskId!!, SRC_TYPE_KEY to widgetSrcType!!)
                    )
                ).cornerRadiusCompat(30, Color.Transparent.toArgb(), 0f)
            } else {
                GlanceModifier.clickable(
                    actionRunCallback<SubtractOneCallback>(
                        parameters = actionParametersOf(TASK_ID_KEY to task.taskId!!, SRC_TYPE_KEY to widgetSrcType!!)
                    )
                ).background(Color.Transparent).cornerRadius(30.dp)
        }) {
            // Both circles use alpha 255, and their color comes from the task's theme color
            // string.
            WidgetUtils.BuildCircleSubtract(ThemeUtils.getTaskThemeColorString(LocalContext.current, task), 255, 30.0)
        }
        Spacer(modifier = GlanceModifier.width(7.dp))
        Box(modifier = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            GlanceModifier.clickable(
                actionRunCallback<AddOneCallback>(
                    parameters = actionParametersOf(TASK_ID_KEY to task.taskId!!, SRC_TYPE_KEY to widgetSrcType)
                )
            ).cornerRadiusCompat(30, Color.Transparent.toArgb(), 0f)
        } else {
            GlanceModifier.clickable(
                actionRunCallback<AddOneCallback>(
                    parameters = actionParametersOf(TASK_ID_KEY to task.taskId!!, SRC_TYPE_KEY to widgetSrcType)
                )
            ).background(Color.Transparent).cornerRadius(30.dp)
        }) {
            WidgetUtils.BuildCircleAdd(ThemeUtils.getTaskThemeColorString(LocalContext.current, task), 255, 37.0)
        }
    }
}

/**
 * Mirror of `BuildSubtractAndAddButton` used for "decrease" tasks. Here the add button comes first
 * at size 30 and the subtract button is larger at 37.
 */
@Composable
fun BuildAddAndSubtractButton(task: TodoTask, widgetSrcType: String?) {
    Row(
        verticalAlignment = Alignment.Vertical.CenterVertically
    ) {
        Box(modifier = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            GlanceModifier.clickable(
                actionRunCallback<AddOneCallback>(
                    parameters = actionParametersOf(TASK_ID_KEY to task.taskId!!, SRC_TYPE_KEY to widgetSrcType!!)
                )
            ).cornerRadiusCompat(30, Color.Transparent.toArgb(), 0f)
        } else {
            GlanceModifier.clickable(
                actionRunCallback<AddOneCallback>(
                    parameters = actionParametersOf(TASK_ID_KEY to task.taskId!!, SRC_TYPE_KEY to widgetSrcType!!)
                )
            ).background(Color.Transparent).cornerRadius(30.dp)
        }) {
            WidgetUtils.BuildCircleAdd(ThemeUtils.getTaskThemeColorString(LocalContext.current, task), 255, 30.0)
        }
        Spacer(modifier = GlanceModifier.width(7.dp))
        Box(modifier = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            GlanceModifier.clickable(
                actionRunCallback<SubtractOneCallback>(
                    parameters = actionParametersOf(TASK_ID_KEY to task.taskId!!, SRC_TYPE_KEY to widgetSrcType)
                )
            ).cornerRadiusCompat(30, Color.Transparent.toArgb(), 0f)
        } else {
            GlanceModifier.clickable(
                actionRunCallback<SubtractOneCallback>(
                    parameters = actionParametersOf(TASK_ID_KEY to task.taskId!!, SRC_TYPE_KEY to widgetSrcType)
                )
            ).background(Color.Transparent).cornerRadius(30.dp)
        }) {
            WidgetUtils.BuildCircleSubtract(ThemeUtils.getTaskThemeColorString(LocalContext.current, task), 255, 37.0)
        }
    }
}

/**
 * A single check-box button that runs `AddRecordCallback`. It uses the same version-dependent
 * modifier as the other buttons.
 */
@Composable
fun BuildAddRecordButton(task: TodoTask, widgetSrcType: String?) {
    Row(
        verticalAlignment = Alignment.Vertical.CenterVertically
    ) {
        Box(modifier = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            GlanceModifier.clickable(
                actionRunCallback<AddRecordCallback>(
                    parameters = actionParametersOf(TASK_ID_KEY to task.taskId!!, SRC_TYPE_KEY to widgetSrcType!!)
                )
            ).cornerRadiusCompat(30, Color.Transparent.toArgb(), 0f)
        } else {
            GlanceModifier.clickable(
                actionRunCallback<AddRecordCallback>(
                    parameters = actionParametersOf(TASK_ID_KEY to task.taskId!!, SRC_TYPE_KEY to widgetSrcType!!)
                )
            ).background(Color.Transparent).cornerRadius(30.dp)
        }) {
            // The check box shows as full (1.0) unless today's step total is written as "0",
            // "0:00" or "0.00", in which case it shows as empty (0.0). It is drawn at size 40 with
            // stroke 5.
            ProgressCheckBoxWidget(LocalContext.current, if (task.currentDayStepTotalAmount != "0" && task.currentDayStepTotalAmount != "0:00" && task.currentDayStepTotalAmount != "0.00") 1f.toDouble() else 0.0, 40.0, 5.0, ThemeUtils.getTaskThemeColor(LocalContext.current, task))
        }
    }
}

/**
 * Same check-box layout as the record button, but tapping it runs `AddTimeCallback` instead.
 */
@Composable
fun BuildAddTimeButton(task: TodoTask, widgetSrcType: String?) {
    Row(
        verticalAlignment = Alignment.Vertical.CenterVertically
    ) {
        Box(modifier = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            GlanceModifier.clickable(
                actionRunCallback<AddTimeCallback>(
                    parameters = actionParametersOf(TASK_ID_KEY to task.taskId!!, SRC_TYPE_KEY to widgetSrcType!!)
                )
            ).cornerRadiusCompat(30, Color.Transparent.toArgb(), 0f)
        } else {
            GlanceModifier.clickable(
                actionRunCallback<AddTimeCallback>(
                    parameters = actionParametersOf(TASK_ID_KEY to task.taskId!!, SRC_TYPE_KEY to widgetSrcType!!)
                )
            ).background(Color.Transparent).cornerRadius(30.dp)
        }) {
            // Uses the same zero-string test as the record button, so any non-zero time today,
            // such as "0:15", shows the box as full.
            ProgressCheckBoxWidget(LocalContext.current, if (task.currentDayStepTotalAmount != "0" && task.currentDayStepTotalAmount != "0:00" && task.currentDayStepTotalAmount != "0.00") 1f.toDouble() else 0.0, 40.0, 5.0, ThemeUtils.getTaskThemeColor(LocalContext.current, task))
        }
    }
}

/**
 * A single start button that runs `StartFocusCallback`. It uses the task's theme color directly
 * rather than its color string.
 */
@Composable
fun BuildFocusButton(task: TodoTask, widgetSrcType: String?) {
    Row(
        verticalAlignment = Alignment.Vertical.CenterVertically
    ) {
        Box(modifier = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            GlanceModifier.clickable(
                actionRunCallback<StartFocusCallback>(
                    parameters = actionParametersOf(TASK_ID_KEY to task.taskId!!, SRC_TYPE_KEY to widgetSrcType!!)
                )
            ).cornerRadiusCompat(30, Color.Transparent.toArgb(), 0f)
        } else {
            GlanceModifier.clickable(
                actionRunCallback<StartFocusCallback>(
                    parameters = actionParametersOf(TASK_ID_KEY to task.taskId!!, SRC_TYPE_KEY to widgetSrcType!!)
                )
            ).background(Color.Transparent).cornerRadius(30.dp)
        }) {
            WidgetUtils.BuildCircleStart(
                ThemeUtils.getTaskThemeColor(LocalContext.current, task), 40f
            )
        }
    }
}

/**
 * Draws the progress bar at width 170. "time" tasks and tasks without count data never get a bar.
 */
@Composable
fun BuildProgress(colorAlpha: Int, task: TodoTask) {
    val todoCount = task.todoCount
    if (todoCount == null) {
        Box {}
        return
    }
    // 達成見込の計算
    if (todoCount.countType == "time") {
        Box {}
        return
    }
    // Ranged progress applies only when "increase" or "decrease" has a total. Without a total,
    // these types go on to the target-based branch below.
    if (todoCount.countType == "increase" || todoCount.countType == "decrease") {
        if (TodoCountBiz.isHaveTotalAmount(todoCount.totalAmount!!)) {
            var currentAmount = BigDecimal.ZERO
            // When the adjusted current date is the same day as now, the stored `currentAmount` is
            // used. Otherwise today's finished total is used.
            currentAmount = if (DateTimeUtils.isSameDay(
                    TodoUtils.getCurrentOrAdjustDate(),
                    LocalDateTime.now()
                )
            ) {
                BigDecimal(todoCount.currentAmount!!)
            } else {
                BigDecimal(task.currentDayFinishTotalAmount!!)
            }
            // Progress is measured from `startAmount` (default "0"). For example, start 10, total
            // 50 and current 30 are passed as 20 over 40.
            val progress = NumberUtils.numberDividerDecimal(currentAmount.subtract(BigDecimal(todoCount.startAmount ?: "0")), BigDecimal(todoCount.totalAmount!!).subtract(BigDecimal(todoCount.startAmount ?: "0")))
            Row() {
                WidgetUtils.BuildProgress(LocalContext.current, colorAlpha, ThemeUtils.getTaskThemeColorString(LocalContext.current, task), 170, progress);
            }
            return
        }
    }
    // Reached by "alone" and "focus" tasks, and by "increase" or "decrease" tasks that have no
    // total. Only tasks with a target get a bar.
    if (TodoCountBiz.isHaveTargetAmount(todoCount.targetAmount)) {
        var currentAmount = BigDecimal.ZERO
        // The period chooses which step total is compared with the target. Any other period leaves
        // the amount at zero.
        if (todoCount.countPeriod == "day") {
            currentAmount = BigDecimal(task.currentDayStepTotalAmount!!)
        } else if (todoCount.countPeriod == "week") {
            currentAmount = BigDecimal(task.currentWeekStepTotalAmount!!)
        } else if (todoCount.countPeriod == "month") {
            currentAmount = BigDecimal(task.currentMonthStepTotalAmount!!)
        } else if (todoCount.countPeriod == "year") {
            currentAmount = BigDecimal(task.currentYearStepTotalAmount!!)
        }
        // For example, a "week" task with a weekly step total of 3 and a target of "5" is passed
        // as 3 over 5.
        var progress = NumberUtils.numberDividerDecimal(currentAmount, BigDecimal(todoCount.targetAmount ?: "0"))
        // For "focus" tasks the period amount is replaced by the total focus hours, divided by the
        // same target.
        if (todoCount.countType == "focus") {
            progress = NumberUtils.numberDividerDecimal(BigDecimal(TodoCountBiz.getFocusTotalHour(task).toString()), BigDecimal(todoCount.targetAmount!!))
        }
        Row() {
            WidgetUtils.BuildProgress(LocalContext.current, colorAlpha, ThemeUtils.getTaskThemeColorString(LocalContext.current, task), 170, progress);
        }
    } else {
        // With no target there is nothing to measure against, so the progress slot stays empty.
        Box {}
    }
}
