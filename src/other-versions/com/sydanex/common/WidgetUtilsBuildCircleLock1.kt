package com.sydanex.common

import androidx.compose.runtime.Composable
import com.sydanex.todo.R

/**
 * A Composable function that builds a circle with a lock icon.
 *
 * This function generates a circle with a given color and size, and places a lock icon of the given size on it.
 * The circle is created using the `BuildSingleColorCircle` function, and the lock icon is added using the
 * `BuildSingleColorIcon` function.
 *
 * @param colorString A string representing the color of the circle.
 * @param size A Double representing the size of the circle.
 * @param iconSize A Double representing the size of the lock icon.
 */
@Composable
internal fun BuildCircleLock1(colorString: String, size: Double, iconSize: Double) {
   // Build a circle with the specified color and size.
   WidgetUtils.BuildSingleColorCircle(colorString, 50, size)

   // Place a lock icon with the specified icon size.
   WidgetUtils.BuildSingleColorIcon(colorString, 200, R.drawable.icon_lock, iconSize)
}
