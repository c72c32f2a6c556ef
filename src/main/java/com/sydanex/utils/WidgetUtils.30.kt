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
import com.sydanex.config.Config
import com.sydanex.model.TodoTask
import com.sydanex.todo.R

object WidgetUtils {
    // Draws "<label> <finished>[/ or -> <total>] <unit>" for a counted task in the simple widget.
    @Composable
    fun BuildTaskTotalCountDescSimple(context: Context, task: TodoTask) {
        var finishTotalAmount = task.currentDayFinishTotalAmount!!
        var totalAmount = task.todoCount!!.totalAmount!!
        var startAmount = task.todoCount!!.startAmount!!
        var unit = task.todoCount!!.unit!!
        val isHaveTotalAmount = TodoCountBiz.isHaveTotalAmount(totalAmount)
        val isHaveStartAmount = TodoCountBiz.isHaveStartAmount(startAmount)
        finishTotalAmount = TodoUtils.makeAmountGood(finishTotalAmount)
        // The total is only passed through makeAmountGood when it will be shown; without a total
        // the raw value is never rendered.
        if (isHaveTotalAmount) {
            totalAmount = TodoUtils.makeAmountGood(totalAmount)
        }
        val finishAmountText: String = finishTotalAmount
        // The start-amount check affects nothing but this separator: "->" when a start amount
        // exists, "/" otherwise.
        val splitLabelText: String = if (isHaveStartAmount) "->" else "/"
        val totalAmountText: String = totalAmount
        val unitLabelText: String = unit
        Row {
            BuildSplitDot()
            Box(modifier = GlanceModifier.height(20.dp).cornerRadius(5.dp)
                    .padding(horizontal = 0.dp), contentAlignment = Alignment.Center) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // All five texts repeat the same color rule and 10 sp size, so a style change
                    // has to be made in each of them.
                    Text(
                        text = context.getString(R.string.taskTotalCount),
                        modifier = GlanceModifier,
                        style =
                        TextStyle(
                            color = if (Config.TODO_IS_THEME_DARK_MODE) ThemeUtils.getSameColor(
                                Color.Gray
                            ) else ThemeUtils.lightCardTextColor,
                            fontSize = 10.sp
                        )
                    )
                    // The 2 dp gap is added only when the language is English; in other languages
                    // the label and the amount touch.
                    Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
                    Text(
                        text = finishAmountText,
                        modifier = GlanceModifier,
                        style =
                        TextStyle(
                            color = if (Config.TODO_IS_THEME_DARK_MODE) ThemeUtils.getSameColor(
                                Color.Gray
                            ) else ThemeUtils.lightCardTextColor,
                            fontSize = 10.sp
                        )
                    )
                    // With no total, both the separator and the total are left out, so the row
                    // shows only the label, the finished amount and the unit.
                    if (isHaveTotalAmount) {
                        Text(
                            text = splitLabelText,
                            modifier = GlanceModifier,
                            style =
                            TextStyle(
                                color = if (Config.TODO_IS_THEME_DARK_MODE) ThemeUtils.getSameColor(
                                    Color.Gray
                                ) else ThemeUtils.lightCardTextColor,
                                fontSize = 10.sp
                            )
                        )
                    } else {
                        Box {}
                    }
                    if (isHaveTotalAmount) {
                        Text(
                            text = totalAmountText,
                            modifier = GlanceModifier,
                            style =
                            TextStyle(
                                color = if (Config.TODO_IS_THEME_DARK_MODE) ThemeUtils.getSameColor(
                                    Color.Gray
                                ) else ThemeUtils.lightCardTextColor,
                                fontSize = 10.sp
                            )
                        )
                    } else {
                        Box {}
                    }
                    Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
                    Text(
                        text = unitLabelText,
                        modifier = GlanceModifier,
                        style =
                        TextStyle(
                            color = if (Config.TODO_IS_THEME_DARK_MODE) ThemeUtils.getSameColor(
                                Color.Gray
                            ) else ThemeUtils.lightCardTextColor,
                            fontSize = 10.sp
                        )
                    )
                }
            }
        }
    }
}
