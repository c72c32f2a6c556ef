/*
 * Lays out the three tail strings in the order tail1, tailDay, tail2 as 11 sp text coloured by
 * ThemeUtils.getCurrentThemeColor for the given context.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle

@Composable
internal fun RowScope.RepeatDescTailTexts(tail1: String, context: Context, tailDay: String, tail2: String) {
    Text(
        text = tail1,
        modifier = GlanceModifier,
        style = TextStyle(color = ThemeUtils.getCurrentThemeColor(context), fontSize = 11.sp)
    )
    // Spacers sit only between the texts, not before the first one, and each is 2 dp when
    // ThemeUtils.isEnglishLanguage is true and 0 dp otherwise.
    Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage) 2.dp else 0.dp))
    Text(
        text = tailDay,
        modifier = GlanceModifier,
        style = TextStyle(color = ThemeUtils.getCurrentThemeColor(context), fontSize = 11.sp)
    )
    Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage) 2.dp else 0.dp))
    Text(
        text = tail2,
        modifier = GlanceModifier,
        style = TextStyle(color = ThemeUtils.getCurrentThemeColor(context), fontSize = 11.sp)
    )
}
