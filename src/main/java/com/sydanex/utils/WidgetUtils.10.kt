package com.sydanex.utils

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.sydanex.config.Config
import com.sydanex.todo.appwidget.AppWidgetMainTaskList

object WidgetUtils {

    // Shows "current / total unit" on a tag background whose alpha follows the card background.
    @Composable
    fun BuildTaskTotalAmountDesc(
        context: Context,
        appWidgetId: Int,
        currentAmount: String,
        totalAmount: String,
        unit: String,
        middleDot: String = "/"
    ) {
        var current = TodoUtils.makeAmountGood(currentAmount)
        var total = TodoUtils.makeAmountGood(totalAmount)

        // Apply card background alpha
        // 应用卡片背景透明度
        val alpha = AppWidgetUtils.getCardBackgroundAlpha(context, appWidgetId)
        // Adds 0.2 to the card alpha, capped at 1.0, then scales the result down in bands. For
        // example, 0.8 gives 1.0 and stays 1.0; 0.6 gives 0.8 and then 0.72; 0.4 gives 0.6 and
        // then 0.06.
        var realAlpha = if (alpha + 0.2f > 1.0f) {
            1.0f
        } else {
            alpha + 0.2f
        }
        // The bands jump sharply: a lifted alpha of exactly 0.7 becomes 0.07, but 0.71 becomes
        // 0.639.
        realAlpha *= if (realAlpha > 0.9f) {
            1.0f
        } else if (realAlpha > 0.7f) {
            0.9f
        } else {
            0.1f
        }
        Row {
            Box(modifier = AppWidgetUtils.getTagGlanceModifier(23.dp, ThemeUtils.menuBackgroundColor.getColor(LocalContext.current), realAlpha, 5, 10.dp),
                contentAlignment = Alignment.Center,
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = current,
                        style = TextStyle(color = ThemeUtils.cardTextColor, fontSize = 11.sp)
                    )
                    Text(
                        text = middleDot,
                        style = TextStyle(color = ThemeUtils.cardTextColor, fontSize = 11.sp)
                    )
                    Text(
                        text = total,
                        style = TextStyle(color = ThemeUtils.cardTextColor, fontSize = 11.sp)
                    )
                    // The 2dp gap before the unit is added only for English; other languages join
                    // the total and the unit directly.
                    Spacer(GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
                    Text(
                        text = unit,
                        style = TextStyle(color = ThemeUtils.cardTextColor, fontSize = 11.sp)
                    )
                }
            }
            // Leaves a 7dp gap after the tag so the next row item does not touch it.
            Spacer(GlanceModifier.width(7.dp))
        }
    }

    /**
     * Compact variant with no card alpha and 10sp text; it reads the dark flag from the widget's
     * Glance state.
     */
    @Composable
    fun BuildTaskTotalAmountDescSimple(
        currentAmount: String,
        totalAmount: String,
        unit: String,
        middleDot: String = "/"
    ) {
        var current = TodoUtils.makeAmountGood(currentAmount)
        var total = TodoUtils.makeAmountGood(totalAmount)

        val IS_DARK_THEME_KEY = AppWidgetMainTaskList.IS_DARK_THEME_KEY
        // A missing state value counts as light mode.
        val darkMode = currentState(key = IS_DARK_THEME_KEY) ?: false

        Row {
            BuildVirtualDotForRefreshNightMode()
            BuildSplitDot()
            Box(
                modifier = GlanceModifier.height(20.dp).padding(horizontal = 0.dp),
                contentAlignment = Alignment.Center,
            ) {
                // Zero-area box whose size and color depend on the stored dark theme flag
                if (darkMode) {
                    Box(modifier = GlanceModifier.size(0.dp, 1.dp).background(Color.Blue)) {}
                } else {
                    Box(modifier = GlanceModifier.size(1.dp, 0.dp).background(Color.Red)) {}
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    var textColor = if (Config.TODO_IS_THEME_DARK_MODE) ThemeUtils.getSameColor(Color.Gray) else ThemeUtils.lightCardTextColor
                    Text(
                        text = current,
                        style = TextStyle(color = textColor, fontSize = 10.sp)
                    )
                    textColor = if (Config.TODO_IS_THEME_DARK_MODE) ThemeUtils.getSameColor(Color.Gray) else ThemeUtils.lightCardTextColor
                    Text(
                        text = middleDot,
                        style = TextStyle(color = textColor, fontSize = 10.sp)
                    )
                    textColor = if (Config.TODO_IS_THEME_DARK_MODE) ThemeUtils.getSameColor(Color.Gray) else ThemeUtils.lightCardTextColor
                    Text(
                        text = total,
                        style = TextStyle(color = textColor, fontSize = 10.sp)
                    )
                    Spacer(GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
                    textColor = if (Config.TODO_IS_THEME_DARK_MODE) ThemeUtils.getSameColor(Color.Gray) else ThemeUtils.lightCardTextColor
                    Text(
                        text = unit,
                        style = TextStyle(color = textColor, fontSize = 10.sp)
                    )
                }


            }
        }
    }
}
