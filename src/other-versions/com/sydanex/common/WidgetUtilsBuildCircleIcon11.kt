package com.sydanex.common

import androidx.compose.runtime.Composable
import kotlin.jvm.internal.Ref

/**
 * A Composable function that builds an icon or text within a circle in a widget.
 *
 * This function displays either an icon or text within a circular area, based on the provided parameters.
 * If the `iconText` parameter is empty, it builds an icon using the provided `iconId`. Otherwise, it displays
 * `text` with the given font size and weight.
 *
 * @param iconText A string deciding what is shown. If empty, an icon is displayed, otherwise the text.
 * @param colorString A string representing the color to be applied to the icon or text.
 * @param iconId An integer representing the resource ID of the icon to be displayed if `iconText` is empty.
 * @param text A reference to a string that holds the text to be displayed if `iconText` is not empty.
 * @param textFontSize A reference to an integer holding the font size of the text.
 * @param textFontWeight A reference to an integer holding the font weight of the text.
 */
@Composable
internal fun BuildCircleIcon11(
    iconText: String, // Decides whether the icon or the text is shown.
    colorString: String, // The color string to apply to the icon or text.
    iconId: Int, // The resource ID of the icon to display if iconText is empty.
    text: Ref.ObjectRef<String>, // The text to display if iconText is not empty.
    textFontSize: Ref.IntRef, // The font size of the text.
    textFontWeight: Ref.IntRef // The font weight of the text.
) {
    // Check if the iconText is empty.
    if (StringUtils.isStringEmpty(iconText)) {
        // If iconText is empty, build an icon with the given iconId and color string.
        WidgetUtils.BuildIcon(20.0, colorString, iconId, 255)
    } else {
        // Otherwise, build a text using the given text, size, weight and color string.
        WidgetUtils.BuildIconText(text.element, textFontSize.element, colorString, textFontWeight.element)
    }
}
