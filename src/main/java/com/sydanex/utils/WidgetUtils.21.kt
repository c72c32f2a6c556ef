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
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.sydanex.model.TodoTask
import com.sydanex.todo.R

class WidgetUtils {
    /**
     * 生成习惯 XX/XX 天UI组件
     * */
    @Composable
    fun BuildTaskHabitDaysDesc(
        ctx: Context,
        widgetId: Int,
        task: TodoTask,
        leftFixSize: Double
    ) {
        // 打卡方式 根据 todoTaskRepeat.repeatType 变化
        var taskHabitType = ""
        // 天数 根据 todoTaskRepeat.repeatType 变化
        var taskHabitDaysNum = "0"
        if (task.isRepeat == 1 && task.todoTaskRepeat == null) {
            // 习惯任务没有规则数据 报异常
            Text(
                "error",
                modifier = GlanceModifier.padding(top = 3.dp),
                style = TextStyle(fontSize = 11.sp, color = ThemeUtils.getSameColor(Color.Red))
            )
            return
        }
        val todoTaskRepeat = task.todoTaskRepeat!!
        // Any other repeat type leaves the type text empty and the count at "0".
        when (todoTaskRepeat.repeatType) {
            "everyWeekDay" -> {
                taskHabitType = ctx.getString(R.string.taskSimpleEveryWeek)
                taskHabitDaysNum = todoTaskRepeat.repeatWeekDayNum!!
            }

            "everyMonthDay" -> {
                taskHabitType = ctx.getString(R.string.taskSimpleEveryMonth)
                taskHabitDaysNum = todoTaskRepeat.repeatMonthDayNum!!
            }

            "custom" -> {
                    taskHabitType = ctx.getString(R.string.taskInterval)
                    taskHabitDaysNum = todoTaskRepeat.repeatFixNum!!
            }
        }
        //  true 是否进入天数流程
        var todayIsHabitDay = true
        if (todoTaskRepeat.repeatType == "everyWeekFix") {
            val weekDayNum = TodoUtils.currentOrAdjustDate.dayOfWeek.value
            //  todoTaskRepeat.repeatWeekDays 是 1-7，拼接字符串 判断是否为习惯日
            if (!todoTaskRepeat.repeatWeekDays!!.contains("$weekDayNum,")) {
                // 不是习惯日
                todayIsHabitDay = false
                taskHabitType = ctx.getString(R.string.taskTodayNoHabit)
                taskHabitDaysNum = ""
            }
            // A weekly fixed-day habit shows nothing on its habit days. The tag below appears only
            // on other days and carries the no-habit text.
            if (todayIsHabitDay) {
                // 空组件
                Box {}
                return
            }
        }
        // 同理 小组件 也设置相应的背景色
        val backGroundOpacity = AppWidgetUtils.getCardBackgroundAlpha(ctx, widgetId)
        var opacity = backGroundOpacity + 0.2f
        val displayDaysTagHeight = 23.dp
        val displayDaysTimeWidth = 10.dp

        if (opacity > 1f) {
            opacity = 1.0f
        }
        // For example, card alpha 0.6 gives opacity 0.8 and a tag alpha of 0.72. Card alpha 0.4
        // gives 0.6, so the tag alpha drops to 0.06.
        val textOpacity = opacity * if (opacity > 0.9f) {
            1.0f
        } else if (opacity > 0.7f) {
            0.9f
        } else {
            0.1f
        }
        // 天数框
        Row {
            Spacer(modifier = GlanceModifier.width(CommonUtils.getSizeDp(leftFixSize)))
            Box(
                modifier = AppWidgetUtils.getTagGlanceModifier(
                    displayDaysTagHeight,
                    ThemeUtils.menuBackgroundColor.getColor(LocalContext.current),
                    textOpacity,
                    5,
                    displayDaysTimeWidth
                ),
                contentAlignment = Alignment.Center
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        taskHabitDaysNum,
                        modifier = GlanceModifier,
                        style = TextStyle(
                            fontSize = 11.sp,
                            color = ThemeUtils.cardTextColor
                        )
                    )
                    // English text gets a 2dp gap between the count and its unit.
                    Spacer(modifier = GlanceModifier.width((if (ThemeUtils.isEnglishLanguage()) 2 else 0).dp))
                    // An empty count drops the slash, so non-habit days show only the no-habit
                    // text.
                    Text(
                        "${if (todayIsHabitDay) ctx.getString(R.string.taskDays) else ""}${if (taskHabitDaysNum == "") "" else "/"}$taskHabitType",
                        modifier = GlanceModifier,
                        style = TextStyle(fontSize = 11.sp, color = ThemeUtils.cardTextColor)
                    )
                }
            }
            Spacer(modifier = GlanceModifier.width(7.dp))
        }
    }
}
