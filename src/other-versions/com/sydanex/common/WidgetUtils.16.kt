/*
 * Builds Glance widget rows that describe a task's progress as a chain of small styled Text and
 * Image elements. A habit row shows total and per-week or per-month completed days. Two
 * total-count rows show a formatted amount, its unit and a label. A step-total row shows the
 * current period's amount, and possibly the target and a pass icon. Text dimming is tied to the
 * widget's card background alpha, read through AppWidgetUtils for the given appWidgetId.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.sydanex.biz.TodoCountBiz
import com.sydanex.model.TodoTask
import com.sydanex.model.TodoTaskRepeat
import com.sydanex.todo.R
import java.math.BigDecimal

// Glance composables describing task habits, repeat counts and step totals.
object WidgetUtils {
    @Composable
    fun BuildTaskHabitDescSimple(
        context: Context,
        task: TodoTask,
        colorHead: ColorProvider,
        colorTail: ColorProvider
    ) {
        var totalHabitDate = context.getString(R.string.taskTotalPlan)
        var totalHabitDateNum = "${task.todoHabit!!.totalCompletedDays}/${task.todoHabit!!.habitTotalDay}"
        var unitDayName = context.getString(R.string.taskDays)
        // These three strings stay empty unless the repeat type is "everyWeekDay" or
        // "everyMonthDay". For any other type the last three Text elements are drawn empty but
        // still keep their start padding.
        var everyDatePlan = ""
        var everyDatePlanNum = ""
        var unitEveryDatePlanName = ""
        if (task.todoTaskRepeat!!.repeatType == "everyWeekDay") {
            everyDatePlan = context.getString(R.string.taskThisWeek)
            everyDatePlanNum = "${task.todoHabit!!.weekCompletedDays}/${task.todoTaskRepeat!!.repeatWeekDayNum}"
            unitEveryDatePlanName = context.getString(R.string.taskDays)
        } else if (task.todoTaskRepeat!!.repeatType == "everyMonthDay") {
            everyDatePlan = context.getString(R.string.taskThisMonth)
            everyDatePlanNum = "${task.todoHabit!!.monthCompletedDays}/${task.todoTaskRepeat!!.repeatMonthDayNum}"
            unitEveryDatePlanName = context.getString(R.string.taskDays)
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (task.todoTaskRepeat!!.repeatType != TodoTaskRepeat.repeatTypeEveryDay) {

                // Labels and units use the tail colour and numbers use the amount colour, both
                // read from resources. The colorHead and colorTail arguments play no part in this.
                Text(context.getString(R.string.taskTotalPlan), style = TextStyle(fontSize = 11.sp, color = ColorProvider(
                    colorResource(id = R.color.color_install_tail_text)
                )))
                Text(totalHabitDateNum,
                    style = TextStyle(fontSize = 11.sp, color = ColorProvider(
                        colorResource(id = R.color.color_install_task_amount)
                    )),
                    modifier = GlanceModifier.padding(start = 2.dp)
                )
                Text(unitDayName,
                    style = TextStyle(fontSize = 11.sp, color = ColorProvider(
                        colorResource(id = R.color.color_install_tail_text)
                    )),
                    modifier = GlanceModifier.padding(start = 2.dp)
                )
                Text(everyDatePlan,
                    style = TextStyle(fontSize = 11.sp, color = ColorProvider(
                        colorResource(id = R.color.color_install_tail_text)
                    )),
                    modifier = GlanceModifier.padding(start = 6.dp)
                )
                Text(everyDatePlanNum,
                    style = TextStyle(fontSize = 11.sp, color = ColorProvider(
                        colorResource(id = R.color.color_install_task_amount)
                    )),
                    modifier = GlanceModifier.padding(start = 2.dp)
                )
                Text(unitEveryDatePlanName,
                    style = TextStyle(fontSize = 11.sp, color = ColorProvider(
                        colorResource(id = R.color.color_install_tail_text)
                    )),
                    modifier = GlanceModifier.padding(start = 2.dp)
                )
            }
        }
    }

    @Composable
    fun BuildTaskTotalCountDesc(
        context: Context,
        appWidgetId: Int,
        totalAmount: String,
        unit: String
    ) {
        // The amount is compared as a formatted string below, so a zero amount only skips the unit
        // if makeAmountGood returns exactly "0".
        var goodTotalAmount = TodoUtils.makeAmountGood(totalAmount)

        // The background alpha is raised by 0.2 and capped at 1, then scaled by a step factor. For
        // example, a card alpha of 0.6 gives 0.8, which is above 0.7, so the factor is 0.9 and the
        // result is 0.72. A card alpha of 0.3 gives 0.5, whose factor of 0.1 yields 0.05. Any
        // alpha of 0.7 or more reaches 1 and keeps the full factor of 1.
        var backgroundAlpha = AppWidgetUtils.getCardBackgroundAlpha(context, appWidgetId) + 0.2f
        if (backgroundAlpha > 1f) backgroundAlpha = 1f
        var colorIndex = 0.1f
        if (backgroundAlpha > 0.9f) colorIndex = 1f
        else if (backgroundAlpha > 0.7f) colorIndex = 0.9f
        backgroundAlpha *= colorIndex
        Row {
            // Here lighten is applied to the raw colour int before it is wrapped in Color. For
            // colorTail below it is applied to the Color itself.
            val colorDateDesc = ColorProvider(
                Color(ContextCompat.getColor(
                    context,
                    R.color.color_install_task_desc_date
                ).lighten(backgroundAlpha))
            )
            val colorTail = ColorProvider(
                Color(ContextCompat.getColor(
                    context,
                    R.color.color_install_tail_text
                )).lighten(backgroundAlpha)
            )
            // A zero total is shown as a bare "0" with no unit. Any other total is followed by a
            // 2dp gap and its unit in 9sp text.
            if (goodTotalAmount == "0") {
                Text("0",
                    maxLines = 1,
                    style =
                    TextStyle(fontSize = 22.sp, textAlign = TextAlign.End, color = colorDateDesc),
                    modifier = GlanceModifier.padding(top = 4.dp))
            } else {
                Text(goodTotalAmount,
                    maxLines = 1,
                    style =
                    TextStyle(fontSize = 22.sp, textAlign = TextAlign.End, color = colorDateDesc),
                    modifier = GlanceModifier.padding(top = 4.dp))
                Spacer(modifier = GlanceModifier.width(2.dp))
                Text(unit,
                    maxLines = 1,
                    style =
                    TextStyle(fontSize = 9.sp, color = colorTail),
                    modifier = GlanceModifier.padding(top = 4.dp))
            }
            Text(" Â· ",
                maxLines = 1,
                style =
                TextStyle(fontSize = 9.sp, color = colorTail),
                modifier = GlanceModifier.padding(top = 1.dp, start = 1.dp, end = 1.dp))
            // The trailing label is always drawn, whatever the amount, in the same dimmed tail
            // colour.
            Text(context.getString(R.string.taskTotal),
                maxLines = 1,
                style =
                TextStyle(fontSize = 9.sp, color = colorTail),
                modifier = GlanceModifier.padding(top = 4.dp))
        }
    }

    @Composable
    fun BuildTaskTotalCountDescSimple(context: Context, totalAmount: String, unit: String) {
        // Unlike BuildTaskTotalCountDesc, this variant ignores the widget's background alpha. It
        // draws every element in one title colour adjusted by blend with the context.
        var goodTotalAmount = TodoUtils.makeAmountGood(totalAmount)

        Row {
            val color = ColorProvider(
                Color(
                    context.getColor(R.color.color_install_task_title)
                ).blend(context)
            )
            // A zero total omits the unit, as in the non-simple variant. Here the gap is 1dp and
            // the separator and label use 12sp instead of 9sp.
            if (goodTotalAmount == "0") {
                Text(
                    "0",
                    maxLines = 1,
                    style =
                    TextStyle(fontSize = 22.sp, textAlign = TextAlign.End, color = color),
                )
            } else {
                Text(
                    goodTotalAmount,
                    maxLines = 1,
                    style =
                    TextStyle(fontSize = 22.sp, textAlign = TextAlign.End, color = color),
                )
                Spacer(modifier = GlanceModifier.width(1.dp))
                Text(
                    unit,
                    maxLines = 1,
                    style =
                    TextStyle(fontSize = 9.sp, color = color),
                )
            }
            Text(
                " : ",
                maxLines = 1,
                style =
                TextStyle(fontSize = 12.sp, color = color),
            )
            Text(
                context.getString(R.string.taskTotal),
                maxLines = 1,
                style =
                TextStyle(fontSize = 12.sp, color = color),
            )
        }
    }

    @Composable
    fun BuildTaskCurrentStepTotalAmount(
        context: Context,
        appWidgetId: Int,
        task: TodoTask
    ) {
        // The amount and title keep their defaults of zero and empty when countPeriod matches none
        // of the four branches. Such a task then takes one of the zero-amount paths below.
        var currentStepTotalAmount = BigDecimal(0)
        var dateCurrentTitle = ""
        when (task.todoCount!!.countPeriod) {
            "day" -> {
                // Only the day period asserts non-null. The week, month and year periods fall back
                // to "0". BigDecimal(String) throws NumberFormatException for text that is not a
                // decimal number.
                currentStepTotalAmount = BigDecimal(task.currentDayStepTotalAmount!!)
                dateCurrentTitle = context.getString(R.string.taskSimpleToday)
            }
            "week" -> {
                currentStepTotalAmount = BigDecimal(task.currentWeekStepTotalAmount?: "0")
                dateCurrentTitle = context.getString(R.string.taskThisWeek)
            }
            "month" -> {
                currentStepTotalAmount = BigDecimal(task.currentMonthStepTotalAmount?: "0")
                dateCurrentTitle = context.getString(R.string.taskThisMonth)
            }
            "year" -> {
                currentStepTotalAmount = BigDecimal(task.currentYearStepTotalAmount?: "0")
                dateCurrentTitle = context.getString(R.string.taskThisYear)
            }
        }
        var currentStepTotalAmountGood = TodoUtils.makeAmountGood(currentStepTotalAmount.toString())
        var targetAmount = TodoUtils.makeAmountGood(task.todoCount!!.targetAmount?: "0")
        var passCount = false
        // passCount first records whether the count has a target amount. It decides which
        // early-exit rule applies, and it is reset below before the row is built.
        passCount = TodoCountBiz.isHaveTargetAmount(task.todoCount!!.targetAmount)
        if (passCount) {
            // BigDecimal equality compares scale, so a stored "0.00" does not equal ZERO and skips
            // this early return. With a target set, only standalone count tasks at zero collapse
            // to the single 14dp icon.
            if ((currentStepTotalAmount == BigDecimal.ZERO) && (task.taskType == "count") && (task.todoCount!!.countType == "alone")) {
                Box {
                    Image(
                        provider = ImageProvider(R.drawable.todo_resource_task_pass_count),
                        contentDescription = null,
                        modifier = GlanceModifier.size(14.dp)
                    )
                }
                return
            }
        } else {
            // Without a target, any task whose amount for the period is zero shows only the icon.
            // The return leaves the composable before the text row is emitted.
            if (currentStepTotalAmount == BigDecimal(0)) {
                Box {
                    Image(
                        provider = ImageProvider(R.drawable.todo_resource_task_pass_count),
                        contentDescription = null,
                        modifier = GlanceModifier.size(14.dp)
                    )
                }
                return
            }
        }
        // Standalone count tasks show only the unit, without the target
        if ((task.taskType == "count") && (task.todoCount!!.countType == "alone")) {
            passCount = false
        }

        // colorIndex is fixed at 0.1 here, so the lighten factor is min(cardAlpha + 0.2, 1) × 0.1.
        // For example, a card alpha of 0.5 gives 0.07, and the factor never exceeds 0.1.
        var backgroundAlpha = AppWidgetUtils.getCardBackgroundAlpha(context, appWidgetId) + 0.2f
        if (backgroundAlpha > 1f) backgroundAlpha = 1f
        var colorIndex = 0.1f
        backgroundAlpha *= colorIndex
        Row {
            val colorTail = ColorProvider(colorResource(id = R.color.color_install_tail_text).lighten(backgroundAlpha))
            Text(dateCurrentTitle, style = TextStyle(fontSize = 11.sp, color = colorTail))
            Text(currentStepTotalAmountGood,
                style = TextStyle(fontSize = 11.sp, color = colorTail),
                modifier = GlanceModifier.padding(start = 4.dp))
            if (passCount) {
                Text(task.todoCount!!.unit!!,
                    style = TextStyle(fontSize = 11.sp, color = colorTail),
                    modifier = GlanceModifier.padding(start = 2.dp))
                Text("/",
                    style = TextStyle(fontSize = 11.sp, color = colorTail),
                    modifier = GlanceModifier.padding(start = 4.dp))
                // Only the target amount uses the fixed amount colour from resources rather than
                // the alpha-dimmed tail colour.
                Text(targetAmount,
                    style = TextStyle(fontSize = 11.sp, color = ColorProvider(
                        colorResource(id = R.color.color_install_task_amount)
                    )),
                    modifier = GlanceModifier.padding(start = 4.dp))
                Text(task.todoCount!!.unit!!,
                    style = TextStyle(fontSize = 11.sp, color = colorTail),
                    modifier = GlanceModifier.padding(start = 2.dp))
                Spacer(modifier = GlanceModifier.size(6.dp))
                if (TodoCountBiz.isPassCount(task)) {
                    Image(
                        provider = ImageProvider(R.drawable.todo_resource_task_pass_count),
                        contentDescription = null,
                        modifier = GlanceModifier.size(12.dp))
                } else {
                    Image(
                        provider = ImageProvider(R.drawable.todo_resource_task_not_pass_count),
                        contentDescription = null,
                        modifier = GlanceModifier.size(12.dp))
                }
            } else {
                Text(task.todoCount!!.unit!!,
                    style = TextStyle(fontSize = 11.sp, color = colorTail),
                    modifier = GlanceModifier.padding(start = 2.dp))
            }

        }
    }

}
