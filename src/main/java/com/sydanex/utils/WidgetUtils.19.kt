package com.sydanex.utils

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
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
import com.sydanex.config.Config

object WidgetUtils {

    /**
     * Draws one title-number-unit tag whose background opacity follows this widget's card alpha.
     */
    @SuppressLint("RestrictedApi")
    @Composable
    fun BuildGeneralDescTag(
        context: Context, appWidgetId: Int, title: String, number: String, unit: String
    ) {
        // Only numeric strings are reformatted; any other text is shown exactly as passed.
        var num = number
        if (NumberUtils.isNumber(num)) {
            num = TodoUtils.makeAmountGood(num)
        }

        // Tag background is a bit more opaque than the card, then scaled down in steps
        var alpha = AppWidgetUtils.getCardBackgroundAlpha(context, appWidgetId) + 0.2f
        // Caps the boost at full opacity, so card 0.9 gives 1.1, then 1.0.
        alpha = if (alpha > 1.0f) 1.0f else alpha
        // Worked numbers: card 0.75 gives 0.95, kept as is; card 0.6 gives 0.8, then 0.72; card
        // 0.4 gives 0.6, then only 0.06, so faint cards get an almost clear tag.
        alpha *= if (alpha > 0.9f) 1.0f else if (alpha > 0.7f) 0.9f else 0.1f

        Row {
            Box(
                modifier = AppWidgetUtils.getTagGlanceModifier(
                    23.dp, ThemeUtils.getMenuBackgroundColor().getColor(LocalContext.current), alpha, 5,
                    10.dp
                ), contentAlignment = Alignment.Center
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = title, modifier = GlanceModifier,
                        style = TextStyle(
                            color = ThemeUtils.getCardTextColor(), fontSize = 11.sp,
                        )
                    )
                    // The two-unit gap between words is used only for English; other languages
                    // join title, number and unit with no gap.
                    Spacer(GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
                    Text(
                        text = num, modifier = GlanceModifier,
                        style = TextStyle(
                            color = ThemeUtils.getCardTextColor(), fontSize = 11.sp
                        )
                    )

                    Spacer(GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
                    Text(
                        text = unit, modifier = GlanceModifier,
                        style = TextStyle(
                            color = ThemeUtils.getCardTextColor(), fontSize = 11.sp
                        )
                    )
                }
            }
            // Trailing gap keeps consecutive tags in the same row apart.
            Spacer(GlanceModifier.width(7.dp))
        }
    }

    @Composable
    fun BuildGeneralDescTagSimple(title: String, number: String, unit: String) {
        var num = number
        if (NumberUtils.isNumber(num)) {
            num = TodoUtils.makeAmountGood(num)
        }
        Row {

            // Each simple tag starts with a dot, so a row of them reads as a dotted list.
            BuildSplitDot()
            Box(
                modifier = GlanceModifier.height(20.dp).cornerRadius(5.dp)
                    .padding(horizontal = 0.dp), contentAlignment = Alignment.Center
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Text colour follows the Config dark-mode flag and ignores the card alpha.
                    Text(
                        text = title, modifier = GlanceModifier,
                        style = TextStyle(
                            color = if (Config.TODO_IS_THEME_DARK_MODE) ThemeUtils.getSameColor(Color.Gray) else ThemeUtils.getLightCardTextColor(),
                            fontSize = 10.sp
                        )
                    )
                    Spacer(GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
                    Text(
                        text = num, modifier = GlanceModifier,
                        style = TextStyle(
                            color = if (Config.TODO_IS_THEME_DARK_MODE) ThemeUtils.getSameColor(Color.Gray) else ThemeUtils.getLightCardTextColor(),
                            fontSize = 10.sp
                        )
                    )

                    Spacer(GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
                    Text(
                        text = unit, modifier = GlanceModifier,
                        style = TextStyle(
                            color = if (Config.TODO_IS_THEME_DARK_MODE) ThemeUtils.getSameColor(Color.Gray) else ThemeUtils.getLightCardTextColor(),
                            fontSize = 10.sp
                        )
                    )
                }
            }
        }
    }


}
