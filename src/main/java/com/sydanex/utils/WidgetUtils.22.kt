package com.sydanex.utils

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.cornerRadius
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.sydanex.model.TodoTask
import com.sydanex.todo.R

object WidgetUtils {
    @Composable
    fun BuildTaskHabitDaysDescSimple(context: Context, task: TodoTask, d: Double) {
        var repeatWeekDays = ""
        var num = "0"
        if (task.todoTaskRepeat!!.repeatType == "everyWeekDay") {
            repeatWeekDays = context.getString(R.string.taskSimpleEveryWeek)
            num = task.todoTaskRepeat!!.repeatWeekDayNum!!
        } else if (task.todoTaskRepeat!!.repeatType == "everyMonthDay") {
            repeatWeekDays = context.getString(R.string.taskSimpleEveryMonth)
            num = task.todoTaskRepeat!!.repeatMonthDayNum!!
        }
        if (task.todoTaskRepeat!!.repeatType == "everyWeekFix") {
            val todayDay = TodoUtils.getCurrentOrAdjustDate().dayOfWeek.value
            // java.time numbers days 1 (Monday) to 7 (Sunday), so the stored list must use those
            // values.
            if (task.todoTaskRepeat!!.repeatWeekDays!!.contains("$todayDay,")) {
                // Today is one of the fixed habit days: show nothing else
                Box {}
                return
            }
            repeatWeekDays = context.getString(R.string.taskTodayNoHabit)
            // An empty num drops the "/" separator, so only the days label and the no-habit text
            // remain.
            num = ""
        }
        Row {
            Spacer(modifier = GlanceModifier.width(CommonUtils.getSizeDp(d)))
            Box(
                modifier = GlanceModifier
                    .height(20.dp)
                    .cornerRadius(5.dp)
                    .padding(horizontal = 10.dp, vertical = 0.dp),
                contentAlignment = Alignment.Center,
            ) {
                BuildSplitDot()
                Text(
                    text = "$num${context.getString(R.string.taskDays)}" + (if (num != "") "/" else "") + repeatWeekDays,
                    modifier = GlanceModifier,
                    style = TextStyle(
                        color = ThemeUtils.cardTextColor,
                        fontSize = 10.sp,
                    )
                )
            }
        }
    }

}
