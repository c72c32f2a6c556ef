package com.sydanex.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.LocalContext
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

/**
 * Composable that builds a circle with a number in the center and a small trailing text.
 *
 * This function is used to create a circular UI element that displays an integer value followed by a small text.
 * The circle and text color are determined by the provided `ColorProvider` object.
 *
 * @param color The color to be used for the circle and text, provided by the `ColorProvider` interface.
 * @param days The integer number to be displayed inside the circle.
 * @param tail The small text to be displayed at the end of the circle.
 */
@Composable
internal fun BuildCircleNumber1(color: ColorProvider, days: Int, tail: String) {
    // The provider is resolved against the current context because the circle helper takes a plain
    // color; the 40.0 size matches the 40dp tail box below.
    WidgetUtils.BuildColorCircle(40.0, color.getColor(LocalContext.current), 50) // Function to create a colored circle with a size of 40

    Text(
        text = days.toString(),
        modifier = GlanceModifier,
        style = TextStyle(
            color = color,  // Set the text color using the provided ColorProvider
            fontSize = 15.sp  // Set the text size to 15 sp
        )
    )

    // Sized 40x40dp to match the circle, so CenterEnd puts the tail at the circle's right edge;
    // English gets 3dp end padding, other languages 2dp.
    Box(
        modifier = GlanceModifier.height(40.dp).width(40.dp).background(Color.Transparent)
            .padding(0.dp, 2.dp, if (ThemeUtils.isEnglishLanguage()) 3.dp else 2.dp, 0.dp),// Apply padding on the top and end sides
        contentAlignment = Alignment.CenterEnd // Align the child content to the center end of the circle
    ) {
        BuildCircleNumber11(tail, color)
    }
}
