package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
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
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import com.sydanex.biz.TodoTaskBiz
import com.sydanex.biz.TodoTaskRepeatBiz
import com.sydanex.model.TodoTask
import java.math.BigDecimal

object WidgetUtils {

    /**
     * Builds a 48dp row with the name and second line. It throws if task.taskId is null, because
     * the icon needs a non-null id.
     */
    @Composable
    fun BuildTaskIconNameDescRow(
        context: Context,
        appWidgetId: Int,
        task: TodoTask,
    ) {
        // Box layers its children, so the icon, the text column and the complete button share the
        // same area, and padding is what keeps them apart.
        Box(
            modifier = GlanceModifier.height(48.dp)
                .fillMaxWidth().background(Color.Transparent)
        ) {
            // Image
            TaskIcon(
                imageSize = 40,
                imageRadius = 40f,
                imageWeight = 1,
                itemId = task.taskId!!
            )

            // The 45dp start padding moves the text past the 40dp icon, and the 30dp end padding
            // leaves space beside the complete button.
            Column(
                modifier = GlanceModifier.fillMaxWidth()
                    .padding(start = 45.dp, end = 30.dp)
            ) {
                BuildTaskNameOrLineThrough(context = context, task = task)
                BuildSecondRow(context = context, appWidgetId = appWidgetId, task = task)
            }

            // Complete button
            CompleteButton(
                appWidgetId = appWidgetId,
                task = task
            )
        }
    }

    @Composable
    fun BuildTaskName(task: TodoTask) {
        Row(
            modifier = GlanceModifier
                .fillMaxWidth()
                .padding(end = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = GlanceModifier.defaultWeight(),
                text = StringUtils.getFirstNotEmptyString(task.taskName, task.todoName, ""),
                style = SettingsDataStore.textStyle14White()
            )
        }
    }

    /**
     * Same as BuildTaskName except for the line-through style, which marks the task as done.
     */
    @Composable
    fun BuildTaskNameLineThrough(task: TodoTask) {
        Row(
            modifier = GlanceModifier
                .fillMaxWidth()
                .padding(end = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = GlanceModifier.defaultWeight(),
                text = StringUtils.getFirstNotEmptyString(task.taskName, task.todoName, ""),
                style = SettingsDataStore.textStyle14WhiteLineThrough()
            )
        }
    }

    /**
     * Chooses between the struck-through and the plain name. The checks run from most specific to
     * least, and the first one that matches wins.
     */
    @Composable
    fun BuildTaskNameOrLineThrough(
        context: Context,
        task: TodoTask
    ) {
        if ((task.taskType == "habit" || task.taskType == "count") && TodoTaskBiz.isTaskTodayComplete(
                task
            )
        ) {
            BuildTaskNameLineThrough(task = task)
        } else {
            // A repeating "ready" task that has an occurrence today is judged by today's amount
            // instead of only by isComplete.
            if (task.taskType == "ready" && task.isRepeat == 1 && TodoTaskRepeatBiz.isTodayHaveTask(
                    context,
                    task
                )
            ) {
                // BigDecimal parses the strings exactly. It throws NumberFormatException on text
                // that is not a number, and !! throws if either value is null.
                val decimalTarget =
                    BigDecimal(task.currentDayStepTotalAmount!!)
                val decimalCurrent = BigDecimal(task.todoTaskRepeat!!.repeatOneDayNum!!)
                // Kotlin's >= uses compareTo, which ignores scale. So "3.0" against "3" counts as
                // reached and the name is struck, while "2" against "3" falls through to the
                // isComplete check.
                if (decimalTarget >= decimalCurrent) {
                    BuildTaskNameLineThrough(task = task)
                } else {
                    // Fallback when today's amount is short: a task already flagged isComplete ==
                    // 1 is still shown struck through.
                    if ((task.taskType == "progress" || task.taskType == "ready" || task.taskType == "habit") && task.isComplete == 1) {
                        BuildTaskNameLineThrough(task = task)
                    } else {
                        BuildTaskName(task = task)
                    }
                }
            } else if ((task.taskType == "progress" || task.taskType == "ready" || task.taskType == "habit") && task.isComplete == 1) {
                BuildTaskNameLineThrough(task = task)
            } else {
                BuildTaskName(task = task)
            }
        }
    }

    /**
     * A 55dp list row with no second line. The icon is pushed down 4dp, and the 35dp end padding
     * keeps the name clear of the button area.
     */
    @Composable
    fun BuildListIconNameTypeRow(
        context: Context,
        appWidgetId: Int,
        task: TodoTask
    ) {
        Box(
            modifier = GlanceModifier.height(55.dp)
                .fillMaxWidth().background(Color.Transparent)
        ) {
            // Image
            TaskIcon(
                imageSize = 40,
                imageRadius = 40f,
                imageWeight = 1,
                itemId = task.taskId!!,
                modifier = GlanceModifier.padding(top = 4.dp)
            )

            Box(
                modifier = GlanceModifier.fillMaxWidth()
                    .padding(start = 45.dp, end = 35.dp)
            ) {
                BuildListTaskNameOrLineThrough(context = context, task = task)
            }

            // Complete button
            CompleteButton(
                appWidgetId = appWidgetId,
                task = task
            )
        }
    }

    /**
     * A 45dp row that shows only the second line next to the icon and button, with no name.
     */
    @Composable
    fun BuildTaskIconNameAndSecondRow(
        context: Context,
        appWidgetId: Int,
        task: TodoTask
    ) {
        Box(
            modifier = GlanceModifier.height(45.dp)
                .fillMaxWidth().background(Color.Transparent)
        ) {
            // Image
            TaskIcon(
                imageSize = 40,
                imageRadius = 40f,
                imageWeight = 1,
                itemId = task.taskId!!
            )

            Box(
                modifier = GlanceModifier.fillMaxWidth()
                    .padding(start = 45.dp, end = 35.dp)
            ) {
                // Second Row
                BuildSecondRow(
                    context = context,
                    appWidgetId = appWidgetId,
                    task = task
                )
            }

            // Complete button
            CompleteButton(
                appWidgetId = appWidgetId,
                task = task
            )
        }
    }

    /**
     * Fills the progress line with a bar, a 10dp gap and a count text. The bar takes the remaining
     * width through defaultWeight.
     */
    @Composable
    fun BuildSecondRowProgress(task: TodoTask) {
        Row(
            modifier = GlanceModifier.padding(end = 10.dp).fillMaxWidth()
        ) {
            // Tick-off tasks count ticks and use unitY. Other tasks use the currentTo/expectTo
            // amounts and unitX.
            if (task.isTickOff()) {
                TaskProgressBar(
                    modifier = GlanceModifier.padding(top = 1.dp).defaultWeight(),
                    progress = task.getTickOffProgress().toFloat()
                )
                Spacer(GlanceModifier.width(10.dp))
                // For example, 3 ticks out of 10 gives "3/10", and a unit is appended directly
                // after it, with no space.
                var text =
                    task.getTickOffNum().toString() + "/" + task.getTickOffTotalNum()
                // The unit is appended only when it differs from the "无单位" marker.
                if (StringUtils.notEquals(task.unitY, "无单位")) {
                    text = text + task.unitY
                }
                Text(
                    text = text,
                    style = SettingsDataStore.textStyle12Grey()
                )
            } else {
                TaskProgressBar(
                    modifier = GlanceModifier.padding(top = 1.dp).defaultWeight(),
                    progress = task.getNumProgress().toFloat()
                )
                Spacer(GlanceModifier.width(10.dp))
                // remove0AndDot is applied to both amounts before they are joined as
                // "current/target".
                var text =
                    NumCovertUtils.remove0AndDot(task.currentTo) + "/" + NumCovertUtils.remove0AndDot(
                        task.expectTo
                    )
                if (StringUtils.notEquals(task.unitX, "无单位")) {
                    text = text + task.unitX
                }
                Text(
                    text = text,
                    style = SettingsDataStore.textStyle12Grey()
                )
            }
        }
    }

    /**
     * Shows a "today / total" line for ready tasks when there is something to report. Otherwise it
     * leaves a 5dp gap so the row height still changes a little.
     */
    @Composable
    fun BuildSecondRowReady(task: TodoTask) {
        // The line appears if the priority is not "0", or any one of the following holds: today's
        // amount is above 1 (a null amount counts as "0"), there is a due date, the task repeats
        // on weekdays or month days, or the daily target is larger than one step and some progress
        // has been made today. A null taskPriorityLevel throws before any of these are checked.
        if ((task.taskPriorityLevel!! != "0" || ((task.currentDayStepTotalAmount
                ?: "0").toDouble() > 1
                    || StringUtils.isStringNotEmpty(task.dueDate)
                    || TodoTaskBiz.isReadyRepeatWeekDayOrMonthDay(
                task
            )
                    || (task.todoTaskRepeat != null && task.todoTaskRepeat!!.repeatOneDayNum!!.toDouble() > task.todoTaskRepeat!!.step!!.toDouble() && task.currentDayStepTotalAmount!!.toDouble() > 0)))
        ) {
            Row(
                modifier = GlanceModifier.padding(end = 10.dp).fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                var hasData = false
                // let on the StringUtils object always runs its block, so this part is drawn every
                // time the row is shown.
                StringUtils.let {
                    // Set here so that the total label below gets the " / " separator.
                    hasData = true
                    Text(
                        text = "今天: ",
                        style = SettingsDataStore.textStyle12Grey()
                    )
                    // Today's amount is shown in blue, followed by currentDayStepUnit unless that
                    // is the "无单位" marker.
                    Text(
                        text = task.currentDayStepTotalAmount!! + (if (StringUtils.notEquals(task.currentDayStepUnit, "无单位")) task.currentDayStepUnit else ""),
                        style = SettingsDataStore.textStyle12TodayBlue()
                    )
                }
                StringUtils.let {
                    Text(
                        text = (if (hasData) " / " else "") + "总计: ",
                        style = SettingsDataStore.textStyle12Grey()
                    )
                    // expectTo is shown as stored, without remove0AndDot, and it is right-aligned
                    // in the weighted remaining width.
                    Text(
                        text = task.expectTo + (if (StringUtils.notEquals(task.unitX, "无单位")) task.unitX else ""),
                        style = SettingsDataStore.textStyle12Grey().copy(textAlign = TextAlign.End),
                        modifier = GlanceModifier.defaultWeight()
                    )
                }
            }
        } else {
            // Placeholder used when none of the conditions above hold.
            Box {
                Spacer(GlanceModifier.height(5.dp))
            }
        }
    }
}
