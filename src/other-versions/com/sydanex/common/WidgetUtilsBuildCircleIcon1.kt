package com.sydanex.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import kotlin.jvm.internal.Ref

/**
 * A Composable function that builds a circle with an icon or text.
 *
 * This function serves as a utility to construct a circular UI element that can display either an icon or text.
 * It utilizes the Composable functions `BuildColorCircle` and `BuildCircleIcon11` to create
 * the circle and then place the icon or text in the center of the circle.
 *
 * @param circleSize A Double representing the size of the circle.
 * @param colorString A string representing the color to be applied to the circle and icon/text.
 * @param iconText A string deciding what is shown. If empty, an icon is displayed, otherwise the text.
 * @param iconId An integer representing the resource ID of the icon to display if `iconText` is empty.
 * @param text A reference to a string that holds the text to display if `iconText` is not empty.
 * @param textFontSize A reference to an integer that specifies the font size of the text.
 * @param textFontWeight A reference to an integer that specifies the font weight of the text.
 */
@Composable
internal fun BuildCircleIcon1(
    circleSize: Double, // The size of the circle.
    colorString: String, // The color string to apply to the circle and icon/text.
    iconText: String, // Decides whether the icon or the text is shown.
    iconId: Int, // The resource ID of the icon to display if iconText is empty.
    text: Ref.ObjectRef<String>, // The text to display if iconText is not empty.
    textFontSize: Ref.IntRef, // The font size of the text.
    textFontWeight: Ref.IntRef // The font weight of the text.
) {
    // Build the circle with the specified size and color.
    WidgetUtils.BuildColorCircle(circleSize, colorString, 50)

    // Create a Box to center the icon or text within the circle.
    Box(
        modifier = GlanceModifier
            .fillMaxSize() // Fill the maximum size available within the circle.
            .padding(0.dp, 0.dp, 0.dp, 0.dp), // No padding around the Box.
        contentAlignment = Alignment.Center // Center the icon or text within the Box.
    ) {
        // Build the icon or text inside the circle.
        BuildCircleIcon11(iconText, colorString, iconId, text, textFontSize, textFontWeight)
    }
}
