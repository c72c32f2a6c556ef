package com.sydanex.utils

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.sydanex.model.TodoTask
import com.sydanex.todo.R

@Suppress("DEPRECATION")
object WidgetUtils {

    @Suppress("KotlinConstantConditions")
    @Composable
    fun BuildTaskHabitDesc(
        context: Context,
        appWidgetId: Int,
        task: TodoTask,
        colorHead: ColorProvider,
        colorTail: ColorProvider,
    ) {
        val taskHabit = task.todoHabit
        if (taskHabit == null){
            BuildErrorText("habit error")
            return
        }else{
            // Loop habits get an empty box and no tags.
            if (taskHabit.habitType == "loop"){
                    Box {}
                    return
                }
        }
        // These stay empty when the repeat type matches neither branch, so the period tag then
        // shows only blank texts.
        var headText = ""
        var span = ""
        var tailText = ""

        val totalPlan = context.getString(R.string.taskTotalPlan)
        // For example, 12 days done of a 30-day plan reads "12/30".
        val totalDayProgress = (taskHabit.currentTotalCompletedDays.toString() + "/" + taskHabit.habitTotalDay.toString())
        val finishedDay = context.getString(R.string.taskDays)
        if (task.isRepeat == 1 && task.todoTaskRepeat == null){
            headText = "error(norepeat)"
        }else if (task.todoTaskRepeat!!.repeatType == "everyWeekDay"){
            headText = context.getString(R.string.taskThisWeekPlan)
            // Weekly count against the weekly target, for example "3/5".
            span = (taskHabit.weekCompletedDays.toString() + "/" + task.todoTaskRepeat!!.repeatWeekDayNum.toString())
            tailText = context.getString(R.string.taskDays)
        } else if (task.todoTaskRepeat!!.repeatType == "everyMonthDay"){
            headText = context.getString(R.string.taskThisMonthPlan)
            span = (taskHabit.monthCompletedDays.toString() + "/" + task.todoTaskRepeat!!.repeatMonthDayNum.toString())
            tailText = context.getString(R.string.taskDays)
        }

        // Tag opacity follows the card background: raised a little, capped at 1, then stepped down
        var alpha = (AppWidgetUtils.getCardBackgroundAlpha(context, appWidgetId)) + 0.2f
        alpha = if (alpha > 1) 1f else (alpha)
        // Worked values for card alpha: 0.9 becomes 1.1, is capped to 1 and stays 1. 0.6 becomes
        // 0.8 and steps to 0.72. 0.5 becomes 0.7, which is not above 0.7, so it drops to 0.07.
        alpha *= if (alpha > 0.9f) 1f else if (alpha > 0.7f) 0.9f else 0.1f

        Row(
            GlanceModifier.padding(horizontal = 10.dp).fillMaxWidth(),
            horizontalAlignment = Alignment.End,
        ) {
            // Fixed-weekday and custom repeats hide the period tag, but the total-plan tag after
            // it still shows.
            if (task.todoTaskRepeat != null && (task.todoTaskRepeat!!.repeatType == "everyWeekFix" || task.todoTaskRepeat!!.repeatType == "custom")) {
                Box {}
            }else Box(AppWidgetUtils.getTagGlanceModifier(23.dp, ThemeUtils.getMenuBackgroundColor().getColor(LocalContext.current), alpha,5, 10.dp), contentAlignment = Alignment.Center
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(text = headText, style = TextStyle(fontSize = 11.sp, color = ThemeUtils.getSameColor(
                        Color(0xC82196F3)
                    )))
                    // The 2dp gap between texts is added only for English; in other languages the
                    // texts sit side by side.
                    Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage())2.dp else 0.dp))
                    Text(text = span, style = TextStyle(fontSize = 11.sp, color = ThemeUtils.getSameColor(
                        Color(0xC82196F3)
                    )))
                    Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage())2.dp else 0.dp))
                    Text(text = tailText, style = TextStyle(fontSize = 11.sp, color = ThemeUtils.getSameColor(
                        Color(0xC82196F3)
                    )))
                }
            }
            Spacer(modifier = GlanceModifier.width(7.dp))
            Box(AppWidgetUtils.getTagGlanceModifier(23.dp, ThemeUtils.getMenuBackgroundColor().getColor(LocalContext.current), alpha,5, 10.dp), contentAlignment = Alignment.Center
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(text = totalPlan, style = TextStyle(fontSize = 11.sp, color = ThemeUtils.getCurrentThemeColor(context)))
                    Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage())2.dp else 0.dp))
                    Text(text = totalDayProgress, style = TextStyle(fontSize = 11.sp, color = ThemeUtils.getCurrentThemeColor(context)))
                    Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage())2.dp else 0.dp))
                    Text(text = finishedDay, style = TextStyle(fontSize = 11.sp, color = ThemeUtils.getCurrentThemeColor(context)))
                }
            }
        }
    }
}
