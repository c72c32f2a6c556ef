/*
 * Builds small Glance widget labels: a colored priority chip and a completed/total count, each in
 * a full and a minimal form. The full forms look up the card background alpha for the widget id
 * through AppWidgetUtils. They raise and bucket that alpha, then pass it to ColorToHex so the chip
 * background tracks the card's opacity. The minimal forms skip this and draw text only. The
 * minimal count label instead reads a dark-theme flag from the widget's current Glance state.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.sydanex.todo.R
import com.sydanex.todo.appwidget.AppWidgetMainTaskList

// Composables that render task priority labels and task amount descriptions for the app widget.
object WidgetUtils {

    /**
     * 构建优先级名称
     */
    @Composable
    fun BuildPriorityLevelName(context: Context, appWidgetId: Int, priorityLevel: String) {

        // An unset priority, either "0" or an empty string, emits an empty Box instead of a chip.
        if (priorityLevel == "0" || priorityLevel == "") {
            Box(
                content = {

                }
            )
        } else {
            var priorityName = ""

            // Codes other than "1", "2" or "3" match no branch and leave priorityName empty, so a
            // colored chip with no text is drawn.
            when (priorityLevel) {
                "1" -> priorityName = context.getString(R.string.taskSimplePriorityLow)
                "2" -> priorityName = context.getString(R.string.taskSimplePriorityMedium)
                "3" -> priorityName = context.getString(R.string.taskSimplePriorityHigh)
            }

            val alphaValue = AppWidgetUtils.getCardBackgroundAlpha(context, appWidgetId)

            // The chip is made more opaque than the card by adding 0.20 and capping at 1.0. For
            // example, a card alpha of 0.9 gives 1.1, which is capped to 1.0.
            var setAlpha = alphaValue
            setAlpha += 0.20f
            if (setAlpha > 1.0f) {
                setAlpha = 1.0f
            }
            // 按透明度区间缩放
            setAlpha *= when {
                // Buckets the raised value: above 0.9 it is kept, above 0.7 it is scaled by 0.9,
                // and anything lower is scaled by 0.1. For example, card 0.6 becomes 0.8 and then
                // 0.72, while card 0.3 becomes 0.5 and then 0.05, giving a nearly transparent
                // chip.
                setAlpha > 0.9f -> 1f
                setAlpha > 0.7f -> 0.9f
                else -> 0.1f
            }


            Row {
                // The same background color is set on both the outer Box and the Text. The Box
                // adds 2dp vertical padding and a fixed 21dp height, and the Text adds 5dp
                // horizontal padding inside it.
                Box(
                    modifier = GlanceModifier
                        .background(Color(ColorToHex.getLevelColor("background", priorityLevel, setAlpha)))
                        .padding(start = 0.dp, end = 0.dp, top = 2.dp, bottom = 2.dp)
                        .height(21.dp)
                        .cornerRadius(4.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        priorityName,
                        style = TextStyle(
                            textAlign = TextAlign.Center,
                            color = ColorProvider(Color(ColorToHex.getLevelColor("fontColor", priorityLevel))),
                            fontSize = 10.sp,
                        ),
                        modifier = GlanceModifier
                            .background(Color(ColorToHex.getLevelColor("background", priorityLevel, setAlpha)))
                            .padding(start = 5.dp, end = 5.dp, top = 0.dp, bottom = 0.dp)
                            .cornerRadius(4.dp)
                    )
                }
            }
        }
    }

    /**
     * 构建优先级名称（极简版本）
     */
    @Composable
    fun BuildPriorityLevelNameSimple(context: Context, priorityLevel: String) {

        // Only "0" counts as unset here, so an empty string falls through to the else branch and
        // draws a Box with empty text.
        if (priorityLevel == "0") {
            Box(
                content = {

                }
            )
        } else {
            var priorityName = ""
            // 0 未设置
            // 1 低
            // 2 中
            // 3 高
            when (priorityLevel) {
                "1" -> priorityName = context.getString(R.string.taskSimplePriorityLow)
                "2" -> priorityName = context.getString(R.string.taskSimplePriorityMedium)
                "3" -> priorityName = context.getString(R.string.taskSimplePriorityHigh)
            }

            // No background is set, so only the colored text shows, and its color depends on the
            // priority code alone, not on the card alpha.
            Box(
                modifier = GlanceModifier
                    .height(20.dp)
                    .cornerRadius(5.dp)
                    .padding(horizontal = 0.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    priorityName,
                    style = TextStyle(
                        textAlign = TextAlign.Center,
                        color = ColorProvider(Color(ColorToHex.getLevelColor("font", priorityLevel))),
                        fontSize = 10.sp
                    )
                )
            }
        }
    }

    /**
     * 显示已完成数量/总数量的描述
     */
    @Composable
    fun BuildTaskTotalAmountDesc(context: Context, appWidgetId: Int, currentAmount: String, totalAmount: String, unit: String) {

        val currentAmountDesc = TodoUtils.makeAmountGood(currentAmount)
        val totalAmountDesc = TodoUtils.makeAmountGood(totalAmount)

        val alphaValue = AppWidgetUtils.getCardBackgroundAlpha(context, appWidgetId)

        // Same raise-and-bucket as in BuildPriorityLevelName: card 0.75 becomes 0.95 and stays
        // 0.95, while card 0.55 becomes 0.75 and then 0.675.
        var setAlpha = alphaValue
        setAlpha += 0.20f
        if (setAlpha > 1.0f) {
            setAlpha = 1.0f
        }
        // 按透明度区间缩放
        setAlpha *= when {
            setAlpha > 0.9f -> 1f
            setAlpha > 0.7f -> 0.9f
            else -> 0.1f
        }


        Row {
            // Colors come from ColorToHex.getCustomColor, independent of any priority, and the
            // bucketed alpha is applied to the background only.
            Box(
                modifier = GlanceModifier
                    .background(Color(ColorToHex.getCustomColor("background", setAlpha)))
                    .padding(start = 0.dp, end = 0.dp, top = 2.dp, bottom = 2.dp)
                    .height(21.dp)
                    .cornerRadius(4.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    "($currentAmountDesc/$totalAmountDesc $unit)",
                    style = TextStyle(
                        textAlign = TextAlign.Center,
                        color = ColorProvider(Color(ColorToHex.getCustomColor("fontColor"))),
                        fontSize = 10.sp,
                    ),
                    modifier = GlanceModifier
                        .background(Color(ColorToHex.getCustomColor("background", setAlpha)))
                        .padding(start = 5.dp, end = 5.dp, top = 0.dp, bottom = 0.dp)
                        .cornerRadius(4.dp)
                )
            }
        }


    }

    /**
     * 显示已完成数量/总数量的描述（极简版本）
     */
    @Composable
    fun BuildTaskTotalAmountDescSimple(currentAmount: String, totalAmount: String, unit: String) {

        // Unlike the full version, this one takes no context or widget id, so the card alpha plays
        // no part.
        val currentAmountDesc = TodoUtils.makeAmountGood(currentAmount)
        val totalAmountDesc = TodoUtils.makeAmountGood(totalAmount)

        // A missing IS_DARK_THEME_KEY in the widget's Glance state is treated as a light theme,
        // which selects the second color constant.
        val isDarkTheme = currentState(AppWidgetMainTaskList.IS_DARK_THEME_KEY) ?: false
        val textColor = if (isDarkTheme) Color(0xFFDDDDDD) else Color(0xCC0D1E29)

        Row {
            // The Box has no modifier, so this variant has no background, height or padding of its
            // own.
            Box {
                Text(
                    "($currentAmountDesc/$totalAmountDesc $unit)",
                    style = TextStyle(
                        textAlign = TextAlign.Center,
                        color = ColorProvider(textColor),
                        fontSize = 10.sp,
                    )
                )
            }
        }


    }
}
