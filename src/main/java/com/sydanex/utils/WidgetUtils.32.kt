package com.sydanex.utils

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
import com.sydanex.biz.TodoCountBiz
import com.sydanex.model.TodoTask
import com.sydanex.todo.R
import java.math.BigDecimal

object WidgetUtils {
    /**
     * Renders a dot-prefixed progress chip: period label, current total, an optional "/target",
     * then the unit. Emits nothing when the guard below finds nothing worth showing.
     */
    @Composable
    fun BuildTaskCurrentStepTotalAmountSimple(
        context: Context,
        task: TodoTask,
    ) {
        var amount = BigDecimal(0)
        var h1Str = ""
        // Any other period leaves the amount at zero and the label empty. Without a target, that
        // hides the chip through the zero check below.
        when (task.todoCount!!.countPeriod) {
            "day" -> {
                amount = BigDecimal(task.currentDayStepTotalAmount!!)
                h1Str = context.getString(R.string.taskSimpleToday)
            }

            "week" -> {
                // Week, month and year treat a missing total as zero. The day branch requires a
                // non-null total.
                val amountStr = task.currentWeekStepTotalAmount ?: "0"
                amount = BigDecimal(amountStr)
                h1Str = context.getString(R.string.taskThisWeek)
            }

            "month" -> {
                val amountStr = task.currentMonthStepTotalAmount ?: "0"
                amount = BigDecimal(amountStr)
                h1Str = context.getString(R.string.taskThisMonth)
            }

            "year" -> {
                val amountStr = task.currentYearStepTotalAmount ?: "0"
                amount = BigDecimal(amountStr)
                h1Str = context.getString(R.string.taskThisYear)
            }
        }

        val amountGoodStr = TodoUtils.makeAmountGood(amount.toString())
        val targetAmountGoodStr =
            TodoUtils.makeAmountGood(task.todoCount!!.targetAmount ?: "0")
        var hasTagetAmount =
            TodoCountBiz.isHaveTargetAmount(task.todoCount!!.targetAmount)
        // With no target, a zero total hides the chip. With a target, a zero total still shows
        // "0/target", except for standalone count tasks.
        if (!hasTagetAmount) {
            // BigDecimal equality also compares scale, so a total parsed from "0.0" does not equal
            // BigDecimal(0), and the chip still shows.
            if (amount == BigDecimal(0)) {
                return
            }
        } else {
            if (amount == BigDecimal.ZERO) {
                if (task.taskType == "count"
                    && task.todoCount!!.countType == "alone"
                ) {
                    return
                }
            }
        }

        // Standalone counting tasks never show the target part
        if (task.taskType == "count"
            && task.todoCount!!.countType == "alone"
        ) {
            hasTagetAmount = false
        }

        Row {
            BuildSplitDot()
            Box(
                modifier = GlanceModifier
                    .height(20.dp)
                    .cornerRadius(5.dp)
                    .padding(horizontal = 0.dp),
                contentAlignment = Alignment.Center
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        modifier = GlanceModifier,
                        text = h1Str,
                        style = TextStyle(
                            color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                            fontSize = 10.sp,
                        ), maxLines = Int.MAX_VALUE
                    )
                    // A 2dp gap appears only for English, separating the label from the amount and
                    // the amount part from the unit.
                    Spacer(
                        modifier = GlanceModifier.width(
                            if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp
                        )
                    )
                    Text(
                        modifier = GlanceModifier,
                        text = amountGoodStr,
                        style = TextStyle(
                            color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                            fontSize = 10.sp,
                        ), maxLines = Int.MAX_VALUE
                    )
                    // For example, amount 3 with target 10 reads "3/10" before the unit. Without a
                    // target, only "3" is shown.
                    if (hasTagetAmount) {
                        Text(
                            modifier = GlanceModifier,
                            text = "/",
                            style = TextStyle(
                                color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                                fontSize = 11.sp,
                            ), maxLines = Int.MAX_VALUE
                        )
                    } else {
                        Box {}
                    }
                    if (hasTagetAmount) {
                        Text(
                            modifier = GlanceModifier,
                            text = targetAmountGoodStr,
                            style = TextStyle(
                                color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                                fontSize = 10.sp,
                            ), maxLines = Int.MAX_VALUE
                        )
                    } else {
                        Box {}
                    }
                    Spacer(
                        modifier = GlanceModifier.width(
                            if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp
                        )
                    )
                    // The unit must be non-null here.
                    Text(
                        modifier = GlanceModifier,
                        text = task.todoCount!!.unit!!,
                        style = TextStyle(
                            color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                            fontSize = 10.sp,
                        ), maxLines = Int.MAX_VALUE
                    )
                }
            }
        }
    }

}
