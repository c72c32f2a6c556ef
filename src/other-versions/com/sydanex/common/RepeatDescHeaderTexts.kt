/*
 * Lays out the two header strings as 11 sp text in a fixed colour passed through
 * ThemeUtils.getSameColor, with a spacer before each string.
 */
package com.sydanex.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle

@Composable
internal fun RowScope.RepeatDescHeaderTexts(headerDay: String, header2: String) {
    // The spacer is 2 dp only when ThemeUtils.isEnglishLanguage is true and 0 dp otherwise, so in
    // other languages the texts sit flush against each other.
    Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage) 2.dp else 0.dp))
    Text(
        text = headerDay,
        modifier = GlanceModifier,
        style = TextStyle(color = ThemeUtils.getSameColor(Color(0xC82196F3)), fontSize = 11.sp)
    )
    Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage) 2.dp else 0.dp))
    Text(
        text = header2,
        modifier = GlanceModifier,
        style = TextStyle(color = ThemeUtils.getSameColor(Color(0xC82196F3)), fontSize = 11.sp)
    )
}
