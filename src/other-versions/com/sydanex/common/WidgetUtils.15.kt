/*
 * Renders one-line progress captions for tasks in a Glance app widget, one for repeating tasks and
 * one for habits. Each method first checks the task for cases it cannot summarize; for those it
 * shows a 14sp message from string resources and returns early. Otherwise it builds the caption
 * from the task's counts and resource labels. It then derives a gray text alpha from the widget's
 * card background alpha via AppWidgetUtils. Finally it right-aligns the 9sp text in a full-width
 * Row, Column and Box.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.sydanex.model.TodoTask
import com.sydanex.todo.R

object WidgetUtils {

    @Composable
    fun BuildTaskRepeatDesc(
        context: Context,
        appWidgetId: Int,
        task: TodoTask,
        colorHead: ColorProvider,
        colorTail: ColorProvider
    ) {
        if (task.isRepeat == 0) {
            Box {
                Text(
                    text = LocalContext.current.getString(R.string.widgetTaskMultiType),
                    style = TextStyle(fontSize = 14.sp)
                )
            }
            return
        }
        if (task.dueDate=="") {
            Box {
                Text(
                    text = LocalContext.current.getString(R.string.widgetMultiTaskDuDateDesc),
                    style = TextStyle(fontSize = 14.sp)
                )
            }
            return
        }
        if (task.todoTaskRepeat == null) {
            Box {
                Text(
                    text = LocalContext.current.getString(R.string.widgetMultiNoRepeat),
                    style = TextStyle(fontSize = 14.sp)
                )
            }
            return
        }

        var taskCompleted = ""
        var taskUnit = ""
        val taskTotalStr = context.getString(R.string.taskTotalPlan)
        // Example: totalCompletedDays 23 and totalDay 234 give "23/234".
        val taskDoneDay = task.todoTaskRepeat!!.totalCompletedDays.toString() + "/" + task.todoTaskRepeat!!.totalDay
        val taskDays = context.getString(R.string.taskDays)

        taskCompleted = TodoUtils.makeAmountGood(task.todoTaskRepeat!!.totalCompleteTimes!!.toString()) + "/" +TodoUtils.makeAmountGood(task.todoTaskRepeat!!.totalAmount!!)
        taskUnit = task.todoTaskRepeat!!.unit!!

        // Adds 0.2 to the card background alpha and caps the result at 1. For example, 0.95
        // becomes 1.15 and is then capped to 1.
        var alpha = AppWidgetUtils.getCardBackgroundAlpha(context, appWidgetId)+0.2f
        if (alpha > 1f) {
            alpha = 1f
        }
        // Scales the capped value again: a background alpha of 0.9 gives 1.0 and stays 1.0, 0.6
        // gives 0.8 and then 0.72, and 0.4 gives 0.6 and stays 0.6.
        alpha *= when {
            alpha > 0.9f -> 1f
            alpha > 0.7f -> 0.9f
            else -> 1f
        }

        Row(
            modifier = GlanceModifier.padding(horizontal = 10.dp).fillMaxWidth(),
            horizontalAlignment = Alignment.End
        ) {
            Column(
                modifier = GlanceModifier.padding(8.dp)
            ) {
                // 第一行： 共计划总天数：23/234天 共计完成：234/234 班级
                Box(
                    modifier = GlanceModifier.fillMaxWidth(),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    // The caption is the total-plan label, "：", the days fraction and days label,
                    // two spaces, the complete-time label, "：", then the amount fraction followed
                    // directly by the unit.
                    Text(
                        text = taskTotalStr + "：" + taskDoneDay + taskDays + "  " +
                                context.getString(R.string.taskCompleteTime) + "：" + taskCompleted + taskUnit,
                        style = TextStyle(color = ColorProvider(Color.Gray.copy(alpha = alpha)), fontSize = 9.sp),
                        modifier = GlanceModifier.padding(top = 0.dp)
                    )
                }
            }
        }
    }
    
    @Composable
    fun BuildTaskHabitDesc(
        context: Context,
        appWidgetId: Int,
        task: TodoTask,
        colorHead: ColorProvider,
        colorTail: ColorProvider
    ) {
        if (task.todoHabit!!.habitType == "loop") {
            Box {
                Text(
                    text = LocalContext.current.getString(R.string.widgetMultiLoopHabitDesc),
                    style = TextStyle(fontSize = 14.sp)
                )
            }
            return
        } else {
            var habitCurrentType = ""
            var habitCurrentPlan = ""
            var habitCurrentDay = ""
            val taskTotalStr = context.getString(R.string.taskTotalPlan)
            val taskDoneDay = task.todoHabit!!.totalCompletedDays.toString() + "/" + task.todoHabit!!.habitTotalDay.toString()
            val taskDays = context.getString(R.string.taskDays)

            // Picks the period from the repeat type. everyWeekDay compares weekCompletedDays with
            // repeatWeekDayNum, and everyMonthDay compares monthCompletedDays with
            // repeatMonthDayNum. A null repeat yields the literal "error(norepeat)" with an empty
            // plan. Any other repeat type leaves all three strings empty, so the caption then
            // begins with "：".
            if (task.todoTaskRepeat == null) {
                habitCurrentType = "error(norepeat)"
            } else if (task.todoTaskRepeat!!.repeatType == "everyWeekDay") {
                habitCurrentType = context.getString(R.string.taskThisWeekPlan)
                habitCurrentPlan = task.todoHabit!!.weekCompletedDays.toString()+"/"+task.todoTaskRepeat!!.repeatWeekDayNum
                habitCurrentDay = context.getString(R.string.taskDays)
            } else if (task.todoTaskRepeat!!.repeatType == "everyMonthDay") {
                habitCurrentType = context.getString(R.string.taskThisMonthPlan)
                habitCurrentPlan = task.todoHabit!!.monthCompletedDays.toString()+"/"+task.todoTaskRepeat!!.repeatMonthDayNum
                habitCurrentDay = context.getString(R.string.taskDays)
            }

            // Uses the same alpha rule as the repeat caption: background alpha plus 0.2, capped at
            // 1, then multiplied by 0.9 only when it is above 0.7 and not above 0.9.
            var alpha = AppWidgetUtils.getCardBackgroundAlpha(context, appWidgetId)+0.2f
            if (alpha > 1f) {
                alpha = 1f
            }
            alpha *= when {
                alpha > 0.9f -> 1f
                alpha > 0.7f -> 0.9f
                else -> 1f
            }

            Row(
                modifier = GlanceModifier.padding(horizontal = 10.dp).fillMaxWidth(),
                horizontalAlignment = Alignment.End
            ) {
                Column(
                    modifier = GlanceModifier.padding(8.dp)
                ) {
                    // 第一行： 本周计划：23/234天 共计完成：234/234天
                    Box(
                        modifier = GlanceModifier.fillMaxWidth(),
                        contentAlignment = Alignment.CenterEnd
                    ) {
                        // The period part comes first, then the total days. Example for a weekly
                        // habit: "<this-week label>：3/5<days>  <total label>：23/234<days>".
                        Text(
                            text = habitCurrentType + "：" + habitCurrentPlan + habitCurrentDay + "  " +
                                    taskTotalStr + "：" + taskDoneDay + taskDays,
                            style = TextStyle(color = ColorProvider(Color.Gray.copy(alpha = alpha)), fontSize = 9.sp),
                            modifier = GlanceModifier.padding(top = 0.dp)
                        )
                    }
                }
            }
        }
    }
}
