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

object WidgetUtils {
    /**
     * Renders title, amount and unit as one tag with 12sp text; index is used only to look up the
     * card background alpha.
     */
    @Composable
    fun BuildTodayGeneralTag(context: Context, index: Int, title: String, amount: String, unit: String) {
        // Tag shadow follows the card background alpha, raised by 0.2, capped at 1 and scaled down to a tenth
        var shadowAlpha = AppWidgetUtils.getCardBackgroundAlpha(context, index)
        shadowAlpha += 0.2f
        // The cap comes before the scaling, so the result never exceeds 0.1. For example, 0.5
        // becomes 0.7 and then 0.07, while 0.9 becomes 1.1, is capped to 1.0, and ends as 0.1.
        if (shadowAlpha > 1.0f) {
            shadowAlpha = 1.0f
        }
        shadowAlpha *= 0.1f
        Row(
            modifier = GlanceModifier
        ) {
            Box(
                modifier = AppWidgetUtils.getTagGlanceModifier(
                    23.dp,
                    Color(0x192196F3),
                    shadowAlpha,
                    5,
                    10.dp
                ),
                contentAlignment = Alignment.Center
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = title, modifier = GlanceModifier,
                        style = TextStyle(
                            color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                            fontSize = 12.sp
                        )
                    )
                    // A 2dp gap is added only when the language is English; otherwise title,
                    // amount and unit sit directly against each other.
                    Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
                    Text(
                        text = amount, modifier = GlanceModifier,
                        style = TextStyle(
                            color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                            fontSize = 12.sp
                        )
                    )
                    Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
                    Text(
                        text = unit, modifier = GlanceModifier,
                        style = TextStyle(
                            color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                            fontSize = 12.sp
                        )
                    )
                }
            }
            // This trailing gap sits outside the tag box, so tags placed next to each other in one
            // row stay 7dp apart.
            Spacer(modifier = GlanceModifier.width(7.dp))
        }
    }

    /**
     * A lighter variant with no tag background or shadow: a fixed 20dp height, 10sp text, and a
     * split dot before the text.
     */
    @Composable
    fun BuildTodayGeneralTagSimple(context: Context, title: String, amount: String, unit: String) {
        Box(
            modifier = GlanceModifier
                .height(20.dp)
                .padding(horizontal = 0.dp),
            contentAlignment = Alignment.Center
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                BuildSplitDot()
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = title, modifier = GlanceModifier,
                        style = TextStyle(
                            color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                            fontSize = 10.sp
                        )
                    )
                    // The same English-only spacing as the full tag.
                    Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
                    Text(
                        text = amount, modifier = GlanceModifier,
                        style = TextStyle(
                            color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                            fontSize = 10.sp
                        )
                    )
                    Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
                    Text(
                        text = unit, modifier = GlanceModifier,
                        style = TextStyle(
                            color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                            fontSize = 10.sp
                        )
                    )
                }
            }
        }
    }

}
