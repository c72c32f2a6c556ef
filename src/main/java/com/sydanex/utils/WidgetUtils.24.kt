package com.sydanex.utils

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.cornerRadius
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.sydanex.model.TodoTask
import com.sydanex.todo.R

// Composables for the widget, such as the repeat-progress label for a task
// with its split dot and count.
object WidgetUtils {

    @SuppressLint("RestrictedApi")
    @Composable
    fun BuildTaskReadyDaysDescSimple(
        context: Context, task: TodoTask, widgetCurrentTodoUiWidth: Double
    ) {
        val isTaskRepeat = task.isRepeat
        if (isTaskRepeat != null && isTaskRepeat == 1) {
            if (task.todoTaskRepeat != null) {
                if (task.todoTaskRepeat!!.repeatType == "custom") {
                    val taskRepeat = task.todoTaskRepeat!!
                    if (taskRepeat.repeatFixType == "day") {
                        // Daily fixed repeats show no progress label.
                        return Box {}
                    } else {
                        // A "fix" custom type shows nothing; only week and month periods get a
                        // count.
                        if (taskRepeat.repeatCustomType == "fix") {
                            return Box {}
                        }
                        // If repeatFixType is neither "week" nor "month", these defaults stay, and
                        // the label becomes "0" followed by the days string.
                        var text = ""
                        var text2 = "0"

                        if (taskRepeat.repeatFixType == "week") {
                            text = context.getString(R.string.taskThisWeek)
                            // Throws if weekCompletedDays is null for a weekly repeat; the same
                            // holds for monthCompletedDays below.
                            val weekCompletedDays = taskRepeat.weekCompletedDays!!
                            val repeatWeekDayNum = taskRepeat.repeatWeekDayNum
                            // For example, 3 days done out of 5 gives "3/5".
                            text2 = "$weekCompletedDays/$repeatWeekDayNum"
                        } else if (taskRepeat.repeatFixType == "month") {
                            text = context.getString(R.string.taskThisMonth)
                            val monthCompletedDays = taskRepeat.monthCompletedDays!!
                            val repeatMonthDayNum = taskRepeat.repeatMonthDayNum
                            text2 = "$monthCompletedDays/$repeatMonthDayNum"
                        }
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            BuildSplitDot()
                            Box(
                                modifier = GlanceModifier.height(20.dp).cornerRadius(5.dp)
                                    .padding(horizontal = 0.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    // The label is the period text, then the count, then the days
                                    // string.
                                    val str =
                                        (text + text2 + context.getString(R.string.taskDays))
                                    val modifier = GlanceModifier
                                    val cardTextColor = ThemeUtils.getCardTextColor()
                                    Text(
                                        text = str,
                                        modifier = modifier,
                                        style = TextStyle(
                                            color = cardTextColor, fontSize = 10.sp
                                        )
                                    )
                                }
                            }
                        }
                        return
                    }
                } else {
                    return Box {}
                }
            }
            Text(
                text = "error", style = TextStyle(
                    color = ThemeUtils.getSameColor(
                        ThemeUtils.getColorFromString(
                            "#FF0000"
                        )
                    ), fontSize = 11.sp
                )
            )
            return
        }
        // Tasks whose isRepeat is null or not 1 render an empty box.
        Box {}
    }
}
