package com.sydanex.common

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.padding
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.sydanex.model.TodoTask
import com.sydanex.todo.R
import java.math.BigDecimal

// Composable helpers that draw the task repeat-day description, the today total-amount description,
// and its simple variant.
object WidgetUtils {
    /**
     * Shows "<period title> done/required" only for repeating tasks with a custom, non-daily,
     * non-"fix" repeat; each other case emits an empty Box and returns, so the caller still gets
     * one child.
     */
    @SuppressLint("RestrictedApi")
    @Composable
    fun BuildTaskReadyDaysDescSimple(context: Context, task: TodoTask, marginLeft: Double){
        // Only the value 1 counts as repeating; any other number hides the label.
        if(task.isRepeat() != 1){
            Box {}
            return
        }
        // Guards every !! below: a repeating task with no repeat data shows a red "error" instead.
        if(task.getTodoTaskRepeat() == null){
            return Text(
                text = "error",
                style = TextStyle(
                    fontSize = 11.sp,
                    color = ThemeUtils.getSameColor(ThemeUtils.getColorFromString("#FF0000"))
                )
            )
        }

        if(task.getTodoTaskRepeat()!!.getRepeatType() != "custom"){
            Box {}
            return
        }

        // The checks run in order and the first match returns, so a "day" fix type is hidden even
        // before the custom type is looked at.
        if(task.getTodoTaskRepeat()!!.getRepeatFixType() == "day"){
            Box {}
            return
        }

        if(task.getTodoTaskRepeat()!!.getRepeatCustomType() == "fix"){
            Box {}
            return
        }

        // If the fix type is neither "week" nor "month", these defaults render as a blank title
        // and "0".
        var periodTitle = ""
        var readyDays = "0"

        if(task.getTodoTaskRepeat()!!.getRepeatFixType() == "week"){
            periodTitle = context.getString(R.string.taskThisWeek)
            // For example, 2 completed days with 3 required weekly days gives "2/3"; the !! throws
            // if the completed-day count is null.
            readyDays = "${task.getTodoTaskRepeat()!!.getWeekCompletedDays()!!}/${task.getTodoTaskRepeat()!!.getRepeatWeekDayNum()}"
        }else if(task.getTodoTaskRepeat()!!.getRepeatFixType() == "month"){
            periodTitle = context.getString(R.string.taskThisMonth)
            readyDays = "${task.getTodoTaskRepeat()!!.getMonthCompletedDays()!!}/${task.getTodoTaskRepeat()!!.getRepeatMonthDayNum()}"
        }

        // The title carries a trailing space plus 3dp end padding to separate it from the count.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "$periodTitle ",
                style = TextStyle(
                    fontSize = 11.sp,
                    color = ThemeUtils.getSameColor(ThemeUtils.getColorFromString("#000000"))
                ),
                modifier = GlanceModifier
                    .padding(end = 3.dp),
            )
            Text(
                text = readyDays,
                style = TextStyle(
                    fontSize = 11.sp,
                    color = ThemeUtils.getSameColor(ThemeUtils.getColorFromString("#000000"))
                )
            )

        }
    }

    /**
     * Same amount text as the simple variant, but always shown, on a rounded black pill whose
     * opacity follows the widget's card background.
     */
    @Composable
    fun BuildTodayTaskTotalAmountDesc(context: Context, appWidgetId: Int, currentAmount: String, totalAmount: String, unit: String) {
        var currentAmountMixed = TodoUtils.makeAmountGood(currentAmount)
        var totalAmountMixed = TodoUtils.makeAmountGood(totalAmount)
        // Worked example: a card alpha of 0.5 gives 0.7, then 0.07; 0.9 gives 1.1, clamped to 1,
        // then 0.1; 0 gives 0.2, then 0.02.
        var backgroundAlpha = ((AppWidgetUtils.getCardBackgroundAlpha(context, appWidgetId) )+ 0.2f)
        if(backgroundAlpha > 1f){
            backgroundAlpha = 1f
        }
        backgroundAlpha *= 0.1f
        Row() {
            Box(
                modifier =
                    GlanceModifier
                        .background(ThemeUtils.getSameColor(ThemeUtils.getColorFromString("#000000"), backgroundAlpha))
                        .cornerRadius(10.dp)
            ){
                Row(verticalAlignment = Alignment.CenterVertically, modifier = GlanceModifier.padding(start=10.dp, end = 10.dp, bottom = 4.dp, top = 4.dp)) {
                    // Splitting current and total into two Texts lets the 3dp padding sit between
                    // them, e.g. "3" then "/5kg".
                    Text(
                        text = "$currentAmountMixed",
                        style = TextStyle(
                            fontSize = 11.sp,
                            color = ThemeUtils.getSameColor(ThemeUtils.getColorFromString("#FFFFFF"))
                        ),
                        modifier = GlanceModifier
                            .padding(end = 3.dp)
                    )
                    Text(
                        text = "/$totalAmountMixed$unit",
                        style = TextStyle(
                            fontSize = 11.sp,
                            color = ThemeUtils.getSameColor(ThemeUtils.getColorFromString("#FFFFFF"))
                        )
                    )
                }
            }
        }
    }

    /**
     * No background and no widget id; the row is hidden entirely when nothing has been done yet.
     */
    @Composable
    fun BuildTodayTaskTotalAmountDescSimple(context: Context, currentAmount: String, totalAmount: String, unit: String) {
        var currentAmountMixed = TodoUtils.makeAmountGood(currentAmount)
        var totalAmountMixed = TodoUtils.makeAmountGood(totalAmount)
        // toBigDecimal throws if the cleaned string is not a decimal number; compareTo ignores
        // scale, so both "0" and "0.00" count as zero and hide the row.
        if(currentAmountMixed.toBigDecimal().compareTo(
                BigDecimal(0)
            ) <= 0){
            Box {}
            return
        }
        Row() {
            // The inner Row carries the padding and vertical centring; the outer Row only wraps
            // it.
            Row(verticalAlignment = Alignment.CenterVertically, modifier = GlanceModifier.padding(start=10.dp, end = 10.dp, bottom = 4.dp, top = 4.dp)) {
                Text(
                    text = "$currentAmountMixed",
                    style = TextStyle(
                        fontSize = 11.sp,
                        color = ThemeUtils.getSameColor(ThemeUtils.getColorFromString("#FFFFFF"))
                    ),
                    modifier = GlanceModifier
                        .padding(end = 3.dp)
                )
                Text(
                    text = "/$totalAmountMixed$unit",
                    style = TextStyle(
                        fontSize = 11.sp,
                        color = ThemeUtils.getSameColor(ThemeUtils.getColorFromString("#FFFFFF"))
                    )
                )
            }
        }
    }
}
