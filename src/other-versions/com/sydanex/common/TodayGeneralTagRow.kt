/*
 * Builds a rounded tag for a Glance row that shows a title, an amount and a unit as three 12 sp
 * texts in one color. AppWidgetUtils.getTagGlanceModifier builds the box's modifier from the
 * caller's alpha together with fixed sizes and a background color. The texts sit side by side in a
 * vertically centered Row, and a 7 dp spacer after the box sets the tag apart from what follows.
 */
package com.sydanex.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle

@Composable
fun RowScope.TodayGeneralTagRow(
    alpha: Float,
    title: String,
    amount: String,
    unit: String
) {
    // These arguments are positional, so each one's meaning comes from the parameter order of
    // getTagGlanceModifier and must be kept in step with it.
    Box(
        modifier = AppWidgetUtils.getTagGlanceModifier(
            23.dp,
            Color(0x192196F3),
            alpha,
            5,
            10.dp
        ),
        contentAlignment = Alignment.Center
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                modifier = GlanceModifier,
                style = TextStyle(
                    color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                    fontSize = 12.sp
                )
            )
            // Each gap has width only when ThemeUtils.isEnglishLanguage holds, so otherwise the
            // title, amount and unit run together with no space.
            Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage) 2.dp else 0.dp))
            Text(
                text = amount,
                modifier = GlanceModifier,
                style = TextStyle(
                    color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                    fontSize = 12.sp
                )
            )
            Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage) 2.dp else 0.dp))
            Text(
                text = unit,
                modifier = GlanceModifier,
                style = TextStyle(
                    color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                    fontSize = 12.sp
                )
            )
        }
    }
    Spacer(modifier = GlanceModifier.width(7.dp))
}
