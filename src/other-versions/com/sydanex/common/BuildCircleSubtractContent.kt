/*
 * Draws a subtract badge: a single-colour circle of the given size with a remove icon drawn over
 * it, both coloured from colorString. The circle is given a fixed 50, while the icon gets the
 * captured alpha. When the change bits report unchanged inputs and the composer is skipping,
 * nothing is redrawn.
 */
package com.sydanex.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.sydanex.todo.R

internal class BuildCircleSubtractContent(
    private val colorString : String, 
    private val  size : Double, 
    private val alpha : Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(`$composer`: Composer, `$changed`: Int) {
        if (`$changed` and 0b1011 != 0b0010 || !`$composer`.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1054381885, `$changed`, -1, 
                    "com.sydanex.common.WidgetUtils.BuildCircleSubtract.<anonymous> (WidgetUtils.kt:4079)")
            }
            WidgetUtils.BuildSingleColorCircle(
                colorString, 
                50, 
                size, 
                `$composer`, 
                0b110000110000, 
                0
            )
            // The icon is sized 3 below the circle, so a size of 24.0 gives a 21.0 icon inside a
            // 24.0 circle.
            WidgetUtils.BuildSingleColorIcon(
                colorString, 
                alpha, 
                R.drawable.icon_remove, 
                size -3, 
                `$composer`, 
                0b110000110000000, 
                0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            `$composer`.skipToGroupEnd()
        }
    }
}
