/*
 * Draws the small trailing label that BuildCircleNumber1 aligns to the center-end of its 40 dp
 * circle, using the same color as the day number.
 */
package com.sydanex.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

@Composable
internal fun BuildCircleNumber11(
    tail: String,
    color: ColorProvider
) {
    // At 6 sp, the label stays well below the 15 sp day number.
    Text(
        text = tail,
        modifier = GlanceModifier,
        style = TextStyle(
            color = color,
            fontSize = 6.sp,
            fontWeight = FontWeight.Medium,
        )
    )
}
