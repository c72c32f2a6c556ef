/*
 * Renders one task row for a Glance app widget list: ListSimpleItemWidget builds a full-width
 * rounded card, stacks BuildTaskDetail between thin spacers, and overlays BuildTaskButton in the
 * same Box. The row's callback is written to the top-level AFTER_BUTTON_ACTION, so state is shared
 * across all rows and every composition overwrites it.
 */
package com.sydanex.todo.template.simple.list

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

/**
 * dp
 */
private const val LIST_ROW_SPACER_HEIGHT = 3f

/**
 * Latest afterButtonAction handed to ListSimpleItemWidget.
 */
var AFTER_BUTTON_ACTION: ((TodoTask) -> Unit)? =
    null

@Composable
fun ListSimpleItemWidget(
    task: TodoTask?,
    targetDate: String?,
    showTaskName: Int?,
    switchTaskState: Boolean?,
    switchTaskRank: Int?,
    editTask: TodoTask?,
    appWidgetId: Int?,
    afterButtonAction: (TodoTask) -> Unit,
) {
    // task, targetDate and appWidgetId are asserted non-null here and below, so a null for any of
    // them throws a NullPointerException during composition.
    PrintUtils.printSimple("list simple item row build -> ${task!!.taskName} index->${task.taskIndex} level->${task.taskLevel}")
    AFTER_BUTTON_ACTION = afterButtonAction
    Box(
        modifier =
        GlanceModifier.cornerRadiusCompatForOldAndroid(
            AppWidgetUtils.getCardCornerRadius(),
            ThemeUtils.getCardBackgroundColor()
                .getColor(context = LocalContext.current)
                .toArgb(),
            AppWidgetUtils.getCardBackgroundAlpha(LocalContext.current, appWidgetId!!),
        )
            .height(
                TodoTaskBiz.getTaskListItemHeight(
                    context = LocalContext.current,
                    task = task,
                    taskListShowTemplate =
                    TodoUtils.getTaskListShowTemplate(
                        context = LocalContext.current,
                        appWidgetId = appWidgetId,
                    ),
                    srcType = targetDate!!,
                ),
            )
            .fillMaxWidth()
    ) {
        Column {
            // Padding adds up to 3 dp above, 2 dp (LIST_ROW_SPACER_HEIGHT - 1) below and another 2
            // dp inside BuildTaskDetail, so 7 dp of the fixed height goes to spacing.
            Spacer(modifier = GlanceModifier.height(LIST_ROW_SPACER_HEIGHT.dp))
            BuildTaskDetail(
                appWidgetId = appWidgetId,
                task = task,
            )
            Spacer(modifier = GlanceModifier.height((LIST_ROW_SPACER_HEIGHT - 1).dp))
        }
        // 按钮
        BuildTaskButton()
    }
}

@Composable
fun BuildTaskDetail(
    appWidgetId: Int?,
    task: TodoTask,
) {
    Box(
        modifier =
        GlanceModifier
            .fillMaxWidth(),
    ) {
        // The icon and name rows come from WidgetUtils, followed by a 2 dp spacer that stands in
        // for a separator line.
        Column {
            WidgetUtils.BuildTaskIconNameAndSecondRow(
                context = LocalContext.current,
                iconResId = appWidgetId!!,
                task = task,
            )
            // 分隔线（虚拟的）
            Spacer(
                modifier = GlanceModifier.height((LIST_ROW_SPACER_HEIGHT - 1).dp),
            )
        }
    }
}

@Composable
fun BuildTaskButton() {
    // Because it is declared after the Column in the same Box, it is drawn over the task detail
    // rather than below it.
    Box(
        modifier =
        GlanceModifier
            .fillMaxWidth(),
    ) {
        Row {
        }
    }
}
