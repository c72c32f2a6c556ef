/*
 * Draws small labels for home-screen widgets built with Glance: a habit chip for a repeating task
 * and a tag showing a title, an amount and a unit. The habit builders read the task's repeat
 * settings to pick a localized caption and a count string. They then lay out one Row: a bar, the
 * caption, a count badge and a trailing spacer as wide as the caller asks. Background alpha comes
 * from the widget's card alpha in the first and third builders, and is fixed in the simple habit
 * builder.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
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

    /**
     * Shows a red "error" label when the task has no repeat settings. For everyWeekDay and
     * everyMonthDay the count comes from repeatWeekDayNum or repeatMonthDayNum, and those must be
     * non-null. Any other repeat type, except everyWeekFix, keeps an empty caption and "0".
     * marginLeft is given in dp and is placed after the badge, not before the chip.
     */
    @Composable
    fun BuildTaskHabitDaysDesc(
        context: Context,
        appWidgetId: Int,
        task: TodoTask,
        marginLeft: Double
    ) {
        var text = ""
        var days = "0"
        if (task.todoTaskRepeat == null) {
            Text(
                "error",
                modifier = GlanceModifier,
                style = TextStyle(
                    color = ThemeUtils.getSameColor(Color.Red),
                    fontSize = 11.sp,
                )
            )
            return
        }
        if (task.todoTaskRepeat!!.repeatType == "everyWeekDay") {
            text = context.getString(R.string.taskSimpleEveryWeek)
            days = task.todoTaskRepeat!!.repeatWeekDayNum!!
        } else if (task.todoTaskRepeat!!.repeatType == "everyMonthDay") {
            text = context.getString(R.string.taskSimpleEveryMonth)
            days = task.todoTaskRepeat!!.repeatMonthDayNum!!
        }
        var show = true
        if (task.todoTaskRepeat!!.repeatType == "everyWeekFix") {
            val todoDay = TodoUtils.getCurrentOrAdjustDate().dayOfWeek.value
            if (!task.todoTaskRepeat!!.repeatWeekDays!!.contains("$todoDay,")) {
                show = false
                text = context.getString(R.string.taskTodayNoHabit)
                days = ""
            }
            // Habit is due today: only an empty placeholder is drawn
            if (show) {
                Box { }
                return
            }
        }
        // Makes the chip more opaque than the card behind it, capped at fully opaque. For example,
        // a card alpha of 0.5 gives 0.7, and 0.9 gives 1.1, which is clamped to 1.0.
        var opacity = AppWidgetUtils.getCardBackgroundAlpha(context, appWidgetId)
        opacity += 0.2f;
        if (opacity > 1) {
            opacity = 1.0f
        }

        Row {
            // An empty 16dp-high box with rounded corners serves as the leading marker of the
            // chip.
            Box(
                modifier = GlanceModifier.height(16.dp)
                    .background(Color.White.copy(alpha = opacity.toFloat()))
                    .cornerRadius(2.dp),
                content = {}
            )
            Spacer(GlanceModifier.width(5.dp))
            Text(
                text,
                modifier = GlanceModifier.padding(end = 8.dp),
                style = TextStyle(color = ThemeUtils.getSameColor(Color.White), fontSize = 11.sp)
            )
            // The badge alpha is 96% of the marker's alpha; for example, 0.7 gives 0.672.
            Box(modifier = GlanceModifier
                .height(16.dp)
                .background(Color.DarkGray.copy(alpha = (opacity*0.96).toFloat()))
                .padding(horizontal = 4.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    days,
                    style = TextStyle(color = ThemeUtils.getSameColor(Color.White), fontSize = 11.sp)
                )
            }
            Spacer(GlanceModifier.width(marginLeft.dp))
        }
    }

    /**
     * Uses the same caption and count rules as BuildTaskHabitDaysDesc without needing a widget id.
     * Unlike that builder, it has no null guard: a task without repeat settings throws at the
     * first !!.
     */
    @Composable
    fun BuildTaskHabitDaysDescSimple(context: Context, task: TodoTask, marginLeft: Double) {
        var text = ""
        var days = "0"
        if (task.todoTaskRepeat!!.repeatType == "everyWeekDay") {
            text = context.getString(R.string.taskSimpleEveryWeek)
            days = task.todoTaskRepeat!!.repeatWeekDayNum!!
        } else if (task.todoTaskRepeat!!.repeatType == "everyMonthDay") {
            text = context.getString(R.string.taskSimpleEveryMonth)
            days = task.todoTaskRepeat!!.repeatMonthDayNum!!
        }
        // The branches are inverted relative to the full builder: the task being due today returns
        // the empty Box, and otherwise the taskTodayNoHabit caption is shown with an empty count.
        if (task.todoTaskRepeat!!.repeatType == "everyWeekFix") {
            val todoDay = TodoUtils.getCurrentOrAdjustDate().dayOfWeek.value
            if (task.todoTaskRepeat!!.repeatWeekDays!!.contains("$todoDay,")) {
                Box { }
                return
            } else {
                text = context.getString(R.string.taskTodayNoHabit)
                days = ""
            }
        }

        Row {
            // Both backgrounds use a fixed alpha of 0.2, so this chip does not follow the widget's
            // card alpha setting.
            Box(
                modifier = GlanceModifier.height(16.dp)
                    .background(Color.White.copy(alpha = 0.2f))
                    .cornerRadius(2.dp),
                content = {}
            )
            Spacer(GlanceModifier.width(5.dp))
            Text(
                text,
                modifier = GlanceModifier.padding(end = 8.dp),
                style = TextStyle(color = ThemeUtils.getSameColor(Color.White), fontSize = 11.sp)
            )
            Box(modifier = GlanceModifier
                .height(16.dp)
                .background(Color.DarkGray.copy(alpha = 0.2f))
                .padding(horizontal = 4.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    days,
                    style = TextStyle(color = ThemeUtils.getSameColor(Color.White), fontSize = 11.sp)
                )
            }
            Spacer(GlanceModifier.width(marginLeft.dp))
        }
    }

    /**
     * Shows title, amount and unit side by side, with the amount at 22sp between the 12sp title
     * and unit.
     */
    @Composable
    fun BuildTodayGeneralTag(context: Context, appWidgetId: Int, title: String, amount: String, unit: String) {
        var opacity = AppWidgetUtils.getCardBackgroundAlpha(context, appWidgetId)

        opacity += 0.2f;
        if (opacity > 1) {
            opacity = 1.0f
        }

        // After the boost and cap, the alpha is scaled down to a faint tint. For example, a card
        // alpha of 0.5 becomes 0.7, then 0.07; the highest possible result is 0.1.
        opacity *= 0.1f
        Row {
            Box(
                modifier = GlanceModifier.height(24.dp)
                    .background(Color.White.copy(alpha = opacity.toFloat()))
                    .cornerRadius(4.dp)
                    .padding(horizontal = 2.dp),
                contentAlignment = Alignment.Center
            ) {
                // The 2dp spacers at each end add to the box's 2dp horizontal padding, giving 4dp
                // on each side.
                Row() {
                    Spacer(GlanceModifier.width(2.dp))
                    Text(
                        title,
                        style = TextStyle(color = ThemeUtils.getSameColor(Color.White), fontSize = 12.sp)
                    )
                    Text(
                        amount,
                        style = TextStyle(color = ThemeUtils.getSameColor(Color.White), fontSize = 22.sp)
                    )
                    Text(
                        unit,
                        style = TextStyle(color = ThemeUtils.getSameColor(Color.White), fontSize = 12.sp)
                    )
                    Spacer(GlanceModifier.width(2.dp))
                }
            }
        }
    }
}
