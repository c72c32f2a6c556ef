/*
 * Builds one task row of a Glance home-screen widget in the simple style. The row is a rounded
 * card whose column shows the task's icon, name and second row, then a progress bar, with a round
 * check button laid over the top end. ReadySimpleItemWidget is the entry point: it unwraps its
 * nullable arguments and passes them to the smaller composables below. Tapping the check button
 * runs CheckedButtonCallback with the task id and source type as action parameters, while the two
 * callbacks given to the entry point are stored in top-level variables instead of being passed
 * down. The check button's fill and the progress bar's ratio are worked out separately, from
 * different task fields.
 */
package com.sydanex.todo.template.simple.ready

import android.content.Context
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.action.ActionCallback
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
import androidx.glance.layout.width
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
 * These are top-level and overwritten each time ReadySimpleItemWidget composes, so each holds the
 * callback from whichever item was composed last, not one per task; both stay null until the first
 * item is built.
 */
var AFTER_BUTTON_ACTION: ((task: TodoTask) -> Unit)? = null
var COMPLETE_READY: ((task: TodoTask) -> Unit)? = null

/**
 * Keys under which the check button's click stores the task id and source type for
 * CheckedButtonCallback.
 */
val TASK_ID_KEY = ActionParameters.Key<String>("task_id_key")
val SRC_TYPE_KEY = ActionParameters.Key<String>("src_type_key")

//简约风格item
@Composable
fun ReadySimpleItemWidget(
    task: TodoTask?,
    srcType: String?,
    level: Int?,
    flag: Boolean?,
    count: Int?,
    otherTask: TodoTask?,
    appWidgetId: Int?,
    afterButtonAction: (task: TodoTask) -> Unit,
    completeReady: (task: TodoTask) -> Unit
) {
    // The !! here, and on appWidgetId and srcType below, mean a null task, widget id or source
    // type throws during composition instead of drawing an empty row.
    PrintUtils.printSimple("ready simple item row build -> " + task!!.taskName + " index->" + task.taskIndex + " level->" + task.taskLevel)
    AFTER_BUTTON_ACTION = afterButtonAction
    COMPLETE_READY = completeReady
    // Box stacks its children, so the button row built after the Column is drawn over the same
    // card, in the top-end corner set by BuildCheckedButtonRow; the card height depends on the
    // task, the widget's list template and srcType.
    Box(
        modifier = GlanceModifier.cornerRadiusCompatForOldAndroid(
            cornerRadius = AppWidgetUtils.getCardCornerRadius(),
            color = ThemeUtils.getCardBackgroundColor().getColor(LocalContext.current).toArgb(),
            backgroundAlpha = AppWidgetUtils.getCardBackgroundAlpha(LocalContext.current, appWidgetId!!),
        )
            .height(TodoTaskBiz.getTaskListItemHeight(LocalContext.current, task, TodoUtils.getTaskListShowTemplate(LocalContext.current, appWidgetId), srcType!!))
            .fillMaxWidth(),
    ) {

        Column() {
            //第一行，名称
            Spacer(modifier = GlanceModifier.height(3.dp))
            BuildReadyDetail(appWidgetId = appWidgetId, task = task, srcType = srcType)

            //第三行，进度条
            Spacer(modifier = GlanceModifier.height(4.dp))
            BuildProgress(appWidgetId = appWidgetId, task = task)
        }
        BuildTaskButton(appWidgetId = appWidgetId, task = task, srcType = srcType)
    }
}

@Composable
fun BuildReadyDetail(
    appWidgetId: Int,
    task: TodoTask,
    srcType: String?
) {
    Box(modifier = GlanceModifier.fillMaxWidth()) {
        WidgetUtils.BuildTaskIconNameAndSecondRow(LocalContext.current, appWidgetId, task)
    }
}


@Composable
fun BuildTaskButton(
    appWidgetId: Int,
    task: TodoTask,
    srcType: String?
) {
    Box(modifier = GlanceModifier.fillMaxWidth()) {
        BuildCheckedButtonRow(appWidgetId, task, srcType)
    }
}

@Composable
fun BuildCheckedButtonRow(
    appWidgetId: Int,
    task: TodoTask,
    srcType: String?
) {
    var multiTop: Int = 9
    if (task.todayTotalFocusTimeLength != null && task.todayTotalFocusTimeLength!! > 0) {
        multiTop = 9
    }
    // The open-detail button is laid down first and the check button row after it, so the check
    // button sits on top; the row ends with a 7 dp spacer that keeps the button off the right
    // edge.
    Box(contentAlignment = Alignment.TopEnd) {
        WidgetUtils.BuildOpenTaskDetailButton(LocalContext.current, appWidgetId, task, srcType!!)
        Row(verticalAlignment = Alignment.CenterVertically, horizontalAlignment = Alignment.End) {

            Column() {
                // multiTop is 9 on every path, so the button always starts the same distance below
                // the top.
                Spacer(modifier = GlanceModifier.height(CommonUtils.getSizeDp(multiTop)))
                // Both branches attach the same click action carrying the task id and srcType, and
                // only the way the transparent 30-radius shape is applied differs by Android
                // version, with S and later using the compat modifier; taskId!! throws when the
                // task has no id.
                Box(
                    modifier = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        GlanceModifier
                            .clickable(
                                actionRunCallback<CheckedButtonCallback>(
                                    actionParametersOf(
                                        TASK_ID_KEY to task.taskId!!,
                                        SRC_TYPE_KEY to srcType
                                    )
                                )
                            )
                            .cornerRadiusCompat(
                                cornerRadius = 30,
                                color = Color.Transparent.toArgb(),
                                backgroundAlpha = 0.toFloat()
                            )
                    } else {
                        GlanceModifier
                            .clickable(
                                actionRunCallback<CheckedButtonCallback>(
                                    actionParametersOf(
                                        TASK_ID_KEY to task.taskId!!,
                                        SRC_TYPE_KEY to srcType
                                    )
                                )
                            )
                            .background(Color.Transparent)
                            .cornerRadius(30.dp)
                    }
                ) {
                    BuildCheckedButton(task = task)
                }
            }
            Spacer(modifier = GlanceModifier.width(7.dp))
        }
    }
}

@Composable
internal fun BuildCheckedButton(task: TodoTask) {
    PrintUtils.printSimple("build simple checked button")
    //可循环任务进度=今日已完成步数/每天完成数，限制在0到1之间；其它任务已完成为1，否则为0
    var progress: Double =
        0.00
    if (task.isRepeat != null && task.isRepeat == 1) {
        if (task.todoTaskRepeat != null) {
            //可循环
            progress = NumberUtils.numberDividerDecimal(
                BigDecimal(task.currentDayStepTotalAmount ?: "0"),
                BigDecimal(task.todoTaskRepeat!!.repeatOneDayNum!!)
            )
            // Clamping draws an overshooting day, such as 6 of 4 steps, as full rather than above
            // 1.
            if (progress < 0) {
                progress = 0.toDouble()
            }
            if (progress > 1) {
                progress = 1.toDouble()
            }
        }
    } else {
        if (task.isComplete != null && task.isComplete == 1) {
            progress = 1.toDouble()
        }
    }

    ProgressCheckBoxWidget(
        context = LocalContext.current,
        progress = progress,
        size = 30.toDouble(),
        border = 5.toDouble(),
        color = ThemeUtils.getTaskThemeColor(LocalContext.current, task)
    )
}

@Composable
internal fun BuildProgress(
    appWidgetId: Int,
    task: TodoTask
) {
    // Only an explicit isRepeat of 0 hides the bar here; a null isRepeat goes on to the later
    // checks.
    if (task.isRepeat != null && task.isRepeat == 0) {
        PrintUtils.printInfo("build ready progress, name->" + task.taskName + " 无循环，不显示")
        Box() {}
        return
    }
    // An empty dueDate hides the bar here, while a null dueDate passes and is caught by the check
    // further down, which also leaves an empty box.
    if (task.dueDate == "") {
        PrintUtils.printInfo("build ready progress, name->" + task.taskName + " 无结束日期不显示")
        Box() {}
        return
    }

    if (task.todoTaskRepeat == null) {
        PrintUtils.printInfo("build ready progress, name->" + task.taskName + " 异常，不显示")
        Box() {}
        return
    }

    var totalCount = BigDecimal(0)
    // This throws if currentDayFinishTotalAmount is null, since none of the earlier checks test
    // it.
    totalCount = BigDecimal(task.currentDayFinishTotalAmount!!)
    if ((task.dueDate ?: "") != "") {
        Row() {
            // The ratio is today's finished total over the repeat's totalAmount and, unlike the
            // check button's, it is not clamped here; for example 5 over 20 passes 0.25.
            // totalAmount!! throws when the repeat has no total.
            WidgetUtils.BuildProgressSimple(
                LocalContext.current,
                appWidgetId,
                ThemeUtils.getTaskThemeColorString(LocalContext.current, task),
                170,
                NumberUtils.numberDividerDecimal(
                    totalCount,
                    BigDecimal(task.todoTaskRepeat!!.totalAmount!!)
                )
            )
        }
        return
    }
    PrintUtils.printInfo("build ready progress, name->" + task.taskName + " 其它，不显示")
    Box() {}
}
