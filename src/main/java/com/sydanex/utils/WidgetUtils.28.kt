package com.sydanex.utils

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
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
import androidx.glance.unit.ColorProvider
import com.sydanex.config.Config
import com.sydanex.model.TodoTask
import com.sydanex.todo.R

object WidgetUtils {

    // Draws the description line of a habit task: the period label, the completion
    // counters and the separators between them.
    @SuppressLint("RestrictedApi")
    @Composable
    fun BuildTaskHabitDescSimple(
        context: Context, task: TodoTask,
        colorHead: ColorProvider,
        colorTail: ColorProvider
    ) {
        if (task.todoHabit == null) {
            BuildErrorTextSimple("habit error")
            return
        }
        // These stay empty unless one of the two period-based repeat types below sets them.
        var HabitToaday = ""
        var HabitToadayDone = ""
        var HabitToadayDoneTotal = ""
        var HabitUnit = ""
        val HabitTotle = context.getString(R.string.taskTotalPlan)
        val dayUnit = context.getString(R.string.taskDays)
        // A repeating task needs its repeat settings for the period counters, so a missing record
        // shows a red error instead of the row.
        if (task.isRepeat == 1 && task.todoTaskRepeat == null) {
            val tmp = " error(norepeat) "
            Text(
                text = tmp,
                style = TextStyle(
                    color = ThemeUtils.getSameColor(Color.Red),
                    fontSize = 12.sp
                )
            )
            return
        }
        // Only "everyWeekDay" and "everyMonthDay" fill the period fields. Any other repeat type
        // leaves them empty, so the period section below shows just its separators. For example,
        // weekCompletedDays 3 and repeatWeekDayNum 5 render as label, 3, /, 5, unit.
        if (task.todoTaskRepeat!!.repeatType == "everyWeekDay") {
            HabitToaday = context.getString(R.string.taskThisWeek)
            HabitToadayDone = task.todoHabit!!.weekCompletedDays.toString()
            HabitToadayDoneTotal = task.todoTaskRepeat!!.repeatWeekDayNum.toString()
            HabitUnit = context.getString(R.string.taskDays)
        } else if (task.todoTaskRepeat!!.repeatType == "everyMonthDay") {
            HabitToaday = context.getString(R.string.taskThisMonth)
            HabitToadayDone = task.todoHabit!!.monthCompletedDays.toString()
            HabitToadayDoneTotal = task.todoTaskRepeat!!.repeatMonthDayNum.toString()
            HabitUnit = context.getString(R.string.taskDays)
        }
        // 定义 Compose UI 布局
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Loop habits show neither the leading dot nor the running total. The dot is drawn
            // only when the total follows it.
            if (task.todoHabit!!.habitType == "loop") {
                Box { }//重复习惯不显示累计天
            } else {
                BuildSplitDot()
            }
            // 累计
            if (task.todoHabit!!.habitType == "loop") {
                Box { }//重复习惯不显示累计天
            } else {
                // The fixed 20dp height keeps the total the same height as the period counter box.
                Box(
                    modifier = GlanceModifier
                        .height(20.dp)
                        .cornerRadius(5.dp)
                        .padding(
                            horizontal = 0.dp,
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A null running total is shown as "0" rather than "null".
                        val amount =
                            if (task.todoHabit!!.currentTotalCompletedDays == null) "0" else task.todoHabit!!.currentTotalCompletedDays.toString()
                        // The running total is grey in dark mode and the light-card text color
                        // otherwise, unlike the period counter, which uses the theme color.
                        Text(
                            text = amount,
                            modifier = GlanceModifier,
                            style = TextStyle(
                                color = if (Config.TODO_IS_THEME_DARK_MODE) ThemeUtils.getSameColor(
                                    Color.Gray
                                ) else
                                    ThemeUtils.lightCardTextColor,
                                fontSize = 10.sp
                            )
                        )
                        // The gaps between counter parts are nonzero only for English, so other
                        // languages render the numbers and unit with no space between them.
                        Spacer(GlanceModifier.width(if (ThemeUtils.isEnglishLanguage) 1.dp else 0.dp))
                        // The slash is 12sp against the 10sp digits, so it stands slightly taller
                        // than the numbers.
                        Text(
                            "/",
                            modifier = GlanceModifier,
                            style = TextStyle(
                                color = if (Config.TODO_IS_THEME_DARK_MODE) ThemeUtils.getSameColor(
                                    Color.Gray
                                ) else
                                    ThemeUtils.lightCardTextColor,
                                fontSize = 12.sp
                            )
                        )
                        Spacer(GlanceModifier.width(if (ThemeUtils.isEnglishLanguage) 1.dp else 0.dp))
                        Text(
                            task.todoHabit!!.habitTotalDay.toString(),
                            modifier = GlanceModifier,
                            style = TextStyle(
                                color = if (Config.TODO_IS_THEME_DARK_MODE) ThemeUtils.getSameColor(
                                    Color.Gray
                                ) else
                                    ThemeUtils.lightCardTextColor,
                                fontSize = 10.sp
                            )
                        )
                        // English gets a wider gap before the word unit than between the digits
                        // and the slash.
                        Spacer(GlanceModifier.width(if (ThemeUtils.isEnglishLanguage) 2.dp else 0.dp))
                        Text(
                            dayUnit,
                            modifier = GlanceModifier,
                            style = TextStyle(
                                color = if (Config.TODO_IS_THEME_DARK_MODE) ThemeUtils.getSameColor(
                                    Color.Gray
                                ) else
                                    ThemeUtils.lightCardTextColor,
                                fontSize = 10.sp
                            )
                        )
                    }
                }
            }
            // Fixed-week and custom repeats have no per-period target, so they show nothing here.
            // Every other repeat type gets a dot and the period counter.
            if (task.todoTaskRepeat!!.repeatType == "everyWeekFix"
                || task.todoTaskRepeat!!.repeatType == "custom"
            ) {
                Box { }//固定周/自定义重复不显示本周期进度
            } else {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    BuildSplitDot()
                    Box(
                        modifier = GlanceModifier
                            .height(20.dp)
                            .cornerRadius(5.dp)
                            .padding(
                                horizontal = 0.dp,
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The whole period counter uses the current theme color, so it stands
                            // out from the grey running total.
                            Text(
                                HabitToaday,
                                modifier = GlanceModifier,
                                style = TextStyle(
                                    color = ThemeUtils.getCurrentThemeColor(context),
                                    fontSize = 10.sp
                                )
                            )
                            Spacer(GlanceModifier.width(if (ThemeUtils.isEnglishLanguage) 2.dp else 0.dp))
                            Text(
                                HabitToadayDone,
                                modifier = GlanceModifier,
                                style = TextStyle(
                                    color = ThemeUtils.getCurrentThemeColor(context),
                                    fontSize = 10.sp
                                )
                            )
                            Spacer(GlanceModifier.width(if (ThemeUtils.isEnglishLanguage) 1.dp else 0.dp))
                            Text(
                                "/",
                                modifier = GlanceModifier,
                                style = TextStyle(
                                    color = ThemeUtils.getCurrentThemeColor(context),
                                    fontSize = 12.sp
                                )
                            )
                            Spacer(GlanceModifier.width(if (ThemeUtils.isEnglishLanguage) 1.dp else 0.dp))
                            Text(
                                HabitToadayDoneTotal,
                                modifier = GlanceModifier,
                                style = TextStyle(
                                    color = ThemeUtils.getCurrentThemeColor(context),
                                    fontSize = 10.sp
                                )
                            )
                            Spacer(GlanceModifier.width(if (ThemeUtils.isEnglishLanguage) 2.dp else 0.dp))
                            Text(
                                HabitUnit,
                                modifier = GlanceModifier,
                                style = TextStyle(
                                    color = ThemeUtils.getCurrentThemeColor(context),
                                    fontSize = 10.sp
                                )
                            )
                        }
                    }
                }
            }
        }
    }

}
