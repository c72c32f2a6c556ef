package com.sydanex.utils

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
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

class WidgetUtils {

    // Builds the task total count description shown on the widget card.
    @Composable
    fun BuildTaskTotalCountDesc(context: Context, appWidgetId: Int, task: TodoTask) {
        // Each !! throws NullPointerException if that task or count field is null, so callers must
        // pass a fully populated task.
        var finishCount = task.currentDayFinishTotalAmount!!
        var countCycle = task.todoCount!!.totalAmount!!
        val startCount = task.todoCount!!.startAmount!!
        val countUnit = task.todoCount!!.unit!!
        val isHaveCountCycle = TodoCountBiz.isHaveTotalAmount(countCycle)
        val isHaveStartCount = TodoCountBiz.isHaveStartAmount(startCount)
        finishCount = TodoUtils.makeAmountGood(finishCount)
        if (isHaveCountCycle) {
            // The total is only formatted when it exists, because it is never shown otherwise.
            countCycle = TodoUtils.makeAmountGood(countCycle)
        }
        // "->" reads as start-to-target when a start amount exists; "/" reads as
        // finished-of-total.
        var seperateTypeSign = "/"
        if (isHaveStartCount) {
            seperateTypeSign = "->"
        }
        var bgAlpha = AppWidgetUtils.getCardBackgroundAlpha(context, appWidgetId)
        // Starts the tag 0.2 more opaque than the card, capped at 1.0 below.
        bgAlpha += 0.2f
        if (bgAlpha > 1.0f) {
            bgAlpha = 1.0f
        }
        // Dims faint cards much more than opaque ones. For example, stored 0.4 becomes 0.6, then
        // 0.06; 0.6 becomes 0.8, then 0.72; 0.9 becomes 1.0 and stays 1.0.
        bgAlpha *= if (bgAlpha > 0.9f) 1.0f else if (bgAlpha > 0.7f) 0.9f else 0.1f

        Row {
            Box(
                    modifier = AppWidgetUtils.getTagGlanceModifier(
                            23.dp,
                            ThemeUtils.getMenuBackgroundColor().getColor(LocalContext.current),
                            bgAlpha, 5, 10.dp
                    ),
                    contentAlignment = Alignment.Center,
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(context.getString(R.string.taskTotalCount),
                            modifier = GlanceModifier,
                            style = TextStyle(
                                    color = ThemeUtils.getCardTextColor(),
                                    fontSize = 11.sp
                            )
                    )
                    // The 2.dp gap appears only in English; other languages get none.
                    Spacer(GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
                    Text(finishCount, modifier = GlanceModifier,
                            style = TextStyle(
                                    color = ThemeUtils.getCardTextColor(),
                                    fontSize = 11.sp
                            )
                    )
                    // The separator and total are shown only together; without a total the label
                    // reads as finished count plus unit.
                    if (isHaveCountCycle) {
                        Text(
                                seperateTypeSign, modifier = GlanceModifier,
                                style = TextStyle(
                                        color = ThemeUtils.getCardTextColor(),
                                        fontSize = 11.sp
                                )
                        )
                    } else {
                        Box {}
                    }
                    if (isHaveCountCycle) {
                        Text(countCycle,
                                modifier = GlanceModifier,
                                style = TextStyle(
                                        color = ThemeUtils.getCardTextColor(),
                                        fontSize = 11.sp
                                )
                        )
                    } else {
                        Box {}
                    }
                    Spacer(GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
                    Text(countUnit,
                            modifier = GlanceModifier,
                            style = TextStyle(
                                    color = ThemeUtils.getCardTextColor(),
                                    fontSize = 11.sp
                            )
                    )
                }
            }
            // Leaves a 7.dp gap after the tag.
            Spacer(GlanceModifier.width(7.dp))
        }
    }
}
