package com.sydanex.utils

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
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.sydanex.todo.R
import java.math.BigDecimal

// Home-screen widget helpers.
object WidgetUtils {

    /**
     * Draws a blue "today" tag with label, amount and unit, or an empty Box when there is no
     * amount to show.
     */
    @Composable
    fun BuildTaskCurrentDayStepTotalAmount(
        context: Context,
        widgetId: Int,
        currentDayStepTotalAmount: String,
        unit: String,
    ) {
        // The zero check runs on the raw string before formatting, so only an exact "" or "0"
        // hides the tag.
        if (currentDayStepTotalAmount == "" || currentDayStepTotalAmount == "0") {
            Box {}
            return
        }
        val currentDayStepTotalAmount = TodoUtils.makeAmountGood(currentDayStepTotalAmount)
        // Tag background follows the card's alpha, capped at 1 and then scaled down
        var alpha = AppWidgetUtils.getCardBackgroundAlpha(context, widgetId) + 0.2f
        if (alpha > 1f) {
            alpha = 1f
        }
        // Example: card alpha 0.5 gives 0.7, then 0.07; card alpha 0.9 gives 1.1, capped to 1,
        // then 0.1.
        alpha *= 0.1f
        Row {
            Box(
                modifier = AppWidgetUtils.getTagGlanceModifier(23.dp, Color(0x192196F3), alpha, 5, 10.dp),
                contentAlignment = Alignment.Center
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = context.getString(R.string.taskSimpleToday),
                        style = TextStyle(color = ThemeUtils.getSameColor(Color(0xFF2196F3)), fontSize = 12.sp),
                        modifier = GlanceModifier
                    )
                    // English gets a 2dp gap between label, amount and unit; other languages show
                    // them with no gap.
                    Spacer(GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
                    Text(
                        text = currentDayStepTotalAmount,
                        style = TextStyle(color = ThemeUtils.getSameColor(Color(0xFF2196F3)), fontSize = 12.sp),
                        modifier = GlanceModifier
                    )
                    Spacer(GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
                    Text(
                        text = unit,
                        style = TextStyle(color = ThemeUtils.getSameColor(Color(0xFF2196F3)), fontSize = 12.sp),
                        modifier = GlanceModifier
                    )
                }
            }
            // Trailing 7dp keeps this tag apart from whatever follows it in the parent row.
            Spacer(GlanceModifier.width(7.dp))
        }
    }

    /**
     * Compact 20dp-high variant with no tag background, led by a split dot.
     */
    @Composable
    fun BuildTaskCurrentDayStepTotalAmountSimple(
        context: Context,
        currentDayStepTotalAmount: String,
        unit: String
    ) {
        if (currentDayStepTotalAmount == "" || currentDayStepTotalAmount == "0") {
            Box {}
            return
        }
        val currentDayStepTotalAmount = TodoUtils.makeAmountGood(currentDayStepTotalAmount)
        // toBigDecimal throws NumberFormatException if the formatted amount is not numeric.
        if (currentDayStepTotalAmount.toBigDecimal() == BigDecimal(0)) {
            Box {}
            return
        }
        Box(
            modifier = GlanceModifier
                .height(20.dp)
                .padding(horizontal = 0.dp),
            contentAlignment = Alignment.Center,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The dot sits before the label, so it is drawn only when an amount is shown.
                BuildSplitDot()
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = context.getString(R.string.taskSimpleToday),
                        style = TextStyle(color = ThemeUtils.getSameColor(Color(0xFF2196F3)), fontSize = 10.sp),
                        modifier = GlanceModifier
                    )
                    Spacer(GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
                    Text(
                        text = currentDayStepTotalAmount,
                        style = TextStyle(color = ThemeUtils.getSameColor(Color(0xFF2196F3)), fontSize = 10.sp),
                        modifier = GlanceModifier
                    )
                    Spacer(GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
                    Text(
                        text = unit,
                        style = TextStyle(color = ThemeUtils.getSameColor(Color(0xFF2196F3)), fontSize = 10.sp),
                        modifier = GlanceModifier
                    )
                }
            }
        }
    }

}
