/*
 * Draws the small trailing label that BuildCircleNumberSimple1 aligns to the center-end of its 30
 * dp circle, using the same color as the day number.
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
internal fun BuildCircleNumberSimple11(
    tail: String,
    color: ColorProvider
) {
    // At 5 sp, the label stays well below the 12 sp day number.
    Text(
        text = tail,
        modifier = GlanceModifier,
        style = TextStyle(
            color = color,
            fontSize = 5.sp,
            fontWeight = FontWeight.Medium,
        )
    )
}
