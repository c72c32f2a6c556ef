/*
 * Renders a Glance widget row that shows a repeating task's progress for the current week or
 * month, such as "title 2/3", on a gray background a little more opaque than the widget's card.
 * Tasks that don't qualify get an empty Box, and a repeating task without repeat data shows a red
 * "error" label.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.sydanex.model.TodoTask
import com.sydanex.todo.R

object WidgetUtils {
    /**
     * Builds the ready-days description of a task for the widget.
     */
    @Composable fun BuildTaskReadyDaysDesc(context: Context, appWidgetId: Int, task: TodoTask, marginLeft: Double
    ) {
        // Only when isRepeat() returns 1 is a label built; every early exit still emits a Box, so
        // the caller always gets one child.
        if (task.isRepeat() != 1) {
            Box {}
            return
        }
        if (task.todoTaskRepeat == null) {
            Text(
                "error",
                style = TextStyle(
                    color = ThemeUtils.getSameColor(ThemeUtils.getColorFromString("#FF0000")),
                    fontSize = 11.sp
                )
            )
            return
        }

        if (task.todoTaskRepeat!!.repeatType != "custom") {
            Box {}
            return
        }

        // Past these checks, only custom repeats whose fix type isn't "day" and whose custom type
        // isn't "fix" remain.
        if (task.todoTaskRepeat!!.repeatFixType == "day") {
            Box {}
            return
        }

        if (task.todoTaskRepeat!!.repeatCustomType == "fix") {
            Box {}
            return
        }
        var title = ""
        var progress = "0"
        // For a fix type other than week or month, title stays empty and progress stays "0".
        if (task.todoTaskRepeat!!.repeatFixType == "week") {
            title = context.getString(R.string.taskThisWeek)
            progress = "${task.todoTaskRepeat!!.weekCompletedDays!!}/${task.todoTaskRepeat!!.repeatWeekDayNum}"
        } else if (task.todoTaskRepeat!!.repeatFixType == "month") {
            title = context.getString(R.string.taskThisMonth)
            progress = "${task.todoTaskRepeat!!.monthCompletedDays!!}/${task.todoTaskRepeat!!.repeatMonthDayNum}"
        }
        var progressBgColorAlpha = AppWidgetUtils.getCardBackgroundAlpha(context, appWidgetId)
        // For example, a card alpha of 0.5 becomes 0.7, while 0.9 becomes 1.1 and is capped to 1.0
        // below.
        progressBgColorAlpha += 0.2f

        if (progressBgColorAlpha > 1) {
            progressBgColorAlpha= 1.0f
        }
        Row() {
            Spacer(GlanceModifier.width(marginLeft.dp))
            Text(
                "$title $progress",
                modifier = GlanceModifier.background(Color.Gray.copy(alpha = progressBgColorAlpha)),
                style = TextStyle(fontSize = 11.sp)
            )
        }

    }
}
