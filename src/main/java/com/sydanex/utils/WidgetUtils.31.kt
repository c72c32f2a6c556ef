package com.sydanex.utils

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.sydanex.biz.TodoCountBiz
import com.sydanex.model.TodoTask
import com.sydanex.todo.R
import java.math.BigDecimal

class WidgetUtils {

    // Draws the current step total amount for a task in a widget, with the period label,
    // the target text and the unit.
    @SuppressLint("RestrictedApi")
    @Composable
    fun BuildTaskCurrentStepTotalAmount(context : Context, appWidgetId: Int, task: TodoTask) {
        // If countPeriod matches none of the four periods, the total stays zero and the label
        // stays empty.
        var totalAmount = BigDecimal(0)
        var totalAmountDesc = ""
        when (task.todoCount!!.countPeriod) {
            "day" -> {
                // Unlike the other periods, a null day total is not defaulted to "0", so this
                // throws. A non-numeric string throws in every branch.
                totalAmount = BigDecimal(task.currentDayStepTotalAmount!!)
                totalAmountDesc = context.getString(R.string.taskSimpleToday)
            }
            "week" -> {
                totalAmount = BigDecimal(task.currentWeekStepTotalAmount?:"0")
                totalAmountDesc = context.getString(R.string.taskThisWeek)
            }
            "month" -> {
                totalAmount = BigDecimal(task.currentMonthStepTotalAmount?:"0")
                totalAmountDesc = context.getString(R.string.taskThisMonth)
            }
            "year" -> {
                totalAmount = BigDecimal(task.currentYearStepTotalAmount?:"0")
                totalAmountDesc = context.getString(R.string.taskThisYear)
            }
        }
        val currentStepTotalAmount = TodoUtils.makeAmountGood(totalAmount.toString())
        val targetAmount = TodoUtils.makeAmountGood(task.todoCount!!.targetAmount?:"0")
        var isHaveTargetAmount = TodoCountBiz.isHaveTargetAmount(task.todoCount!!.targetAmount)
        // With a target, a zero total hides the tag only for "alone" count tasks. Without a
        // target, any zero total hides it.
        if (isHaveTargetAmount) {
            // BigDecimal equality also compares scale, so a stored "0.0" is not equal to ZERO here
            // and the tag is still drawn.
            if (totalAmount == BigDecimal.ZERO) {
                if (task.taskType == "count" && task.todoCount!!.countType == "alone") {
                    // An empty Box is still emitted before returning, so the composable always
                    // produces a child.
                    Box {}
                    return
                }
            }
        } else {
            if (totalAmount == BigDecimal(0)) {
                Box {}
                return
            }
        }
        // Count tasks of type "alone" or "time" show no target
        if (task.taskType == "count") {
            if (task.todoCount!!.countType == "alone") {
                isHaveTargetAmount = false
            } else if (task.todoCount!!.countType == "time") {
                isHaveTargetAmount = false
            }
        }
        // The card's background alpha is raised by 0.2, capped at 1, then scaled by 0.1, so the
        // tag alpha never exceeds 0.1. For example, 0.5 becomes 0.7 and then 0.07, while 0.9 is
        // capped to 1.0 and becomes 0.1.
        var backgroundAlpha = AppWidgetUtils.getCardBackgroundAlpha(context, appWidgetId)
        backgroundAlpha += 0.2f
        if (backgroundAlpha > 1f) {
            backgroundAlpha = 1f
        }
        val modifierAlpha = backgroundAlpha * 0.1f
        Row {
            Box(
                modifier = AppWidgetUtils.getTagGlanceModifier(
                    23.dp, Color(0x192196F3),
                    modifierAlpha,
                    5,
                    10.dp ),
                contentAlignment = Alignment.Center
            ){
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "$totalAmountDesc",
                        modifier = GlanceModifier,
                        style = TextStyle(
                            color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                            fontSize = 11.sp
                        )
                    )
                    // There is a 2dp gap only for English. In other languages the label and number
                    // are drawn touching.
                    Spacer(modifier = GlanceModifier.width((if (ThemeUtils.isEnglishLanguage()) 2 else 0).dp))
                    //12
                    Text(
                        text = "$currentStepTotalAmount",
                        modifier = GlanceModifier,
                        style = TextStyle(
                            color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                            fontSize = 11.sp
                        )
                    )
                    if (isHaveTargetAmount) {//目标
                        //"/"
                        Text(
                            text = "/",
                            modifier = GlanceModifier,
                            style = TextStyle(
                                color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                                fontSize = 12.sp
                            )
                        )
                    } else {
                        Box {}
                    }
                    if (isHaveTargetAmount) {//目标
                        Text(
                            text = "$targetAmount",
                            modifier = GlanceModifier,
                            style = TextStyle(
                                color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                                fontSize = 11.sp
                            )
                        )
                    } else {
                        Box {}
                    }
                    Spacer(modifier = GlanceModifier.width((if (ThemeUtils.isEnglishLanguage()) 2 else 0).dp))
                    Text(
                        text = "${task.todoCount!!.unit!!}",
                        modifier = GlanceModifier,
                        style = TextStyle(
                            color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                            fontSize = 11.sp
                        )
                    )
                }

            }
            Spacer(modifier = GlanceModifier.width(7.dp))
        }
    }

}
