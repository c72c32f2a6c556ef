/*
 * Renders the trailing part of a habit description as three 11 sp texts in one vertically centered
 * row: tail1, tailDay and tail2. It mirrors the header layout, but takes plain strings fixed at
 * construction instead of Ref holders. It also colors every piece with
 * ThemeUtils.getCurrentThemeColor for the stored context, not with a constant.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle

/**
 * The strings are captured by value, so a caller must build a new instance to change the text.
 */
internal class BuildTaskHabitDescTail(
    private val tail1: String,
    private val context: Context,
    private val tailDay: String,
    private val tail2: String,
) {

    @Composable
    fun invoke() {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each Text call resolves the theme color separately through the same context.
            Text(
                text = tail1,
                modifier = GlanceModifier,
                style = TextStyle(
                    color = ThemeUtils.getCurrentThemeColor(context),
                    fontSize = 11.sp
                )
            )
            // The 2 dp gap appears only when the interface language is English; otherwise it
            // collapses to 0 dp.
            Spacer(modifier = GlanceModifier.width((if (ThemeUtils.isEnglishLanguage()) 2 else 0).dp))
            Text(
                text = tailDay,
                modifier = GlanceModifier,
                style = TextStyle(
                    color = ThemeUtils.getCurrentThemeColor(context),
                    fontSize = 11.sp
                )
            )
            // This second gap follows the same language rule, keeping both spacings around tailDay
            // equal.
            Spacer(modifier = GlanceModifier.width((if (ThemeUtils.isEnglishLanguage()) 2 else 0).dp))
            Text(
                text = tail2,
                modifier = GlanceModifier,
                style = TextStyle(
                    color = ThemeUtils.getCurrentThemeColor(context),
                    fontSize = 11.sp
                )
            )
        }
    }
}
