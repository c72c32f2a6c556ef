package com.sydanex.common

import androidx.compose.runtime.Composable
import com.sydanex.todo.R

/**
 * Composable function to build a circle containing an add icon with a specific color, alpha, and size.
 * This function is used in Glance app widgets, and it makes use of utility functions from WidgetUtils
 * to render a colored circle and an add icon.
 *
 * @param colorString A string representing the color of the circle and icon.
 * @param alpha An integer representing the alpha of the icon.
 * @param size A Double value that determines the size of the circle in the widget. The icon will be slightly smaller than the circle.
 */
@Composable
internal fun BuildCircleAdd1(colorString: String, alpha: Int, size: Double) {
    // Build a circle with the specified color.
    WidgetUtils.BuildSingleColorCircle(colorString, 50, size)

    // Place the add icon with the specified alpha and slightly smaller size.
    WidgetUtils.BuildSingleColorIcon(colorString, alpha, R.drawable.icon_add, size - 3)
}
