package com.sydanex.utils

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import com.sydanex.model.TodoTask
import com.sydanex.todo.R

object WidgetUtils {

    // 构建任务就绪天数描述
    @Composable
    fun BuildTaskReadyDaysDesc(context: Context, themeIndex: Int, task: TodoTask, widthDp: Double) {
        if(task.isRepeat() != 1)
        {
            Box{}
            return;
        }
        // A repeating task without repeat settings shows a red "error" marker, so the !! reads
        // below never see null here.
        if(task.todoTaskRepeat == null){
            Text(
                "error",
                style = TextStyle(
                    color = ThemeUtils.getSameColor(ThemeUtils.getColorFromString("#FF0000")),
                    fontSize = 11.sp,
                ),
            )
            return;
        }
        if(task.todoTaskRepeat!!.repeatType != "custom") {
            Box{}
            return;
        }
        // Only custom repeats by week or month that are not of the "fix" custom type get a tag;
        // the others render an empty Box.
        if(task.todoTaskRepeat!!.repeatFixType == "day") {
            Box{}
            return;
        }
        if(task.todoTaskRepeat!!.repeatCustomType == "fix") {
            Box{}
            return;
        }
        var sFrequency = ""
        // For any fix type other than week or month, the tag shows an empty label and "0".
        var sStart = "0"
        if(task.todoTaskRepeat!!.repeatFixType == "week") {
            sFrequency = context.getString(R.string.taskThisWeek)
            // The week count must be set for week repeats; the !! throws if it is null. Shows
            // progress such as "3/5".
            sStart = "${task.todoTaskRepeat!!.weekCompletedDays!!}/${task.todoTaskRepeat!!.repeatWeekDayNum}"
        } else if(task.todoTaskRepeat!!.repeatFixType == "month") {
            sFrequency = context.getString(R.string.taskThisMonth)
            sStart =
                "${task.todoTaskRepeat!!.monthCompletedDays!!}/${task.todoTaskRepeat!!.repeatMonthDayNum}"
        }

        // Tag background alpha: raised from the card alpha, capped at 1, then scaled by level
        var alpha1 = AppWidgetUtils.getCardBackgroundAlpha(context, themeIndex) + 0.2f
        if(alpha1 > 1f) alpha1 = 1f
        // Example: a card alpha of 0.6 becomes 0.8 and is scaled by 0.9, giving 0.72; a card alpha
        // of 0.3 becomes 0.5 and is scaled by 0.1, giving 0.05.
        alpha1 *= if(alpha1 > 0.9f){
            1f
        }else if(alpha1 > 0.7f){
            0.9f
        }else{
            0.1f
        }
        Row {
            Spacer(modifier = GlanceModifier.width(CommonUtils.getSizeDp(widthDp)))
            Box(
                modifier = AppWidgetUtils.getTagGlanceModifier(
                    23.dp,
                    ThemeUtils.getMenuBackgroundColor().getColor(LocalContext.current),
                    alpha1,
                    5,
                    10.dp
                ),
                contentAlignment = Alignment.Center
            ) {
                Row(verticalAlignment = Alignment.CenterVertically)
                {
                    Text(
                        sFrequency,
                        GlanceModifier,
                        style = TextStyle(
                            color = ThemeUtils.getCardTextColor(),
                            fontSize = 11.sp,
                        ),
                    )
                    Text(
                        sStart,
                        GlanceModifier,
                        style = TextStyle(
                            color = ThemeUtils.getCardTextColor(),
                            fontSize = 11.sp,
                        ),
                    )
                    // Only English puts a 2dp gap between the count and the days word.
                    Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
                    Text(
                        context.getString(R.string.taskDays),
                        GlanceModifier,
                        style = TextStyle(
                            color = ThemeUtils.getCardTextColor(),
                            fontSize = 11.sp,
                        ),
                    )
                }
            }
            Spacer(modifier = GlanceModifier.width(7.dp))
        }
    }

}
