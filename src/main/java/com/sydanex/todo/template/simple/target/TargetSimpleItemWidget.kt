/*
 * Renders one target task as a Glance app-widget card whose height depends on the task and the
 * list template. The card holds a column with the task's icon and name row and a progress bar, and
 * an open-detail button is layered over that column. The top-level composable unwraps task, theme
 * and isToday with !!, so callers must pass non-null values. A day circle is added to the detail
 * row only when dueDateSame is true.
 */
package com.sydanex.todo.template.simple.target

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
import com.sydanex.todo.template.widget.TargetCircleDayWidget
import com.sydanex.utils.AppWidgetUtils
import com.sydanex.utils.PrintUtils
import com.sydanex.utils.ThemeUtils
import com.sydanex.utils.TodoUtils
import com.sydanex.utils.WidgetUtils

@Composable
fun TargetSimpleItemWidget(
    task: TodoTask?,
    isToday: String?,
    widgetId: Int?,
    isThemeSet: Boolean?,
    getId: Int?,
    component: TodoTask?,
    theme: Int?,
    dueDateSame: Boolean?,
) {

    // This is the first dereference of task, so a null task throws before any layout is built, and
    // later uses rely on the smart cast.
    PrintUtils.printSimple("target simple item row build -> " + task!!.taskName + " index->" + task.taskIndex + " level->" + task.taskLevel)

    // Later children of a Glance Box are drawn over earlier ones, so the button box after the
    // Column overlays the detail and progress content.
    Box(
        modifier = GlanceModifier.cornerRadiusCompatForOldAndroid(
            cornerRadius = AppWidgetUtils.getCardCornerRadius(),
            color = ThemeUtils.getCardBackgroundColor().getColor(LocalContext.current)
                .toArgb(),
            backgroundAlpha = AppWidgetUtils.getCardBackgroundAlpha(LocalContext.current, theme!!)
        )
            .height(
                height = TodoTaskBiz.getTaskListItemHeight(
                    context = LocalContext.current,
                    task = task,
                    taskListShowTemplate = TodoUtils.getTaskListShowTemplate(
                        LocalContext.current,
                        theme
                    ),
                    srcType = isToday!!
                )
            )
            .fillMaxWidth()
    ) {
        Column() {

            Spacer(modifier = GlanceModifier.height(3.dp))
            BuildTaskDetail(
                theme,
                task,
                dueDateSame,
            )
            Spacer(modifier = GlanceModifier.height(5.dp))
            BuildProgress(theme, task)
        }
        BuildTaskButton(
            theme,
            task, isToday
        )
    }
}

@Composable
fun BuildTaskDetail(
    theme: Int,
    task: TodoTask,
    dueDateSame: Boolean?,
) {
    Box(
        modifier =
        GlanceModifier.fillMaxWidth()
    )
    {
        WidgetUtils.BuildTaskIconNameAndSecondRow(
            LocalContext.current,
            theme,
            task,
        )
        // A null dueDateSame throws. False leaves only the icon and name row, and true stacks the
        // day circle over it in the same Box.
        if (dueDateSame!!) {
            BuildTargetDueDateDesc(theme, task)
        }
    }
}

@Composable
fun BuildTaskButton(
    theme: Int,
    task: TodoTask,
    isToday: String?
) {
    Box(
        modifier =
        GlanceModifier.fillMaxWidth()
    ) {
        WidgetUtils.BuildOpenTaskDetailButton(LocalContext.current, theme, task, isToday!!)
    }
}

@Composable
fun BuildTargetDueDateDesc(
    theme: Int,
    task: TodoTask
) {
    TargetCircleDayWidget(task, theme)
}

@Composable
fun BuildProgress(
    theme: Int,
    task: TodoTask
) {
    Row(

    ) {
        WidgetUtils.BuildProgressSimple(
            LocalContext.current,
            theme,
            ThemeUtils.getTaskThemeColorString(LocalContext.current, task),
            170,
            (task.targetCompletePercentage ?: 0).toDouble()
        )
    }
}
