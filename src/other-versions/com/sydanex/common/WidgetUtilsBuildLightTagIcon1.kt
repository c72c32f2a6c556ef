/*
 * Draws a 12-sized icon, fully opaque (255), tinted with the current theme color, after a
 * placeholder box whose color and shape depend on isDarkTheme.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.glance.background
import androidx.glance.GlanceModifier
import androidx.glance.layout.Box
import androidx.glance.layout.size

class WidgetUtilsBuildLightTagIcon1(
    private val isDarkTheme: Boolean,
    private val context: Context,
    private val iconId: Int
) {
    @Composable
    operator fun invoke() {
        // Either branch gives a box of 0 dp in one dimension, so it covers no visible area: dark
        // is 0×1 dp blue, light is 1×0 dp red.
        if (isDarkTheme) {
            Box(
                modifier = GlanceModifier.size(0.dp, 1.dp).background(Color.Blue),
                content = {}
            )
        } else {
            Box(modifier = GlanceModifier.size(1.dp, 0.dp).background(Color.Red), content = {})
        }
        // The tint is resolved against context, converted to an ARGB int and then to a hex string,
        // the form BuildIcon takes.
        WidgetUtils.BuildIcon(
            12.0,
            ThemeUtils.getHexStringFromColor(
                ThemeUtils.getCurrentThemeColor(context).getColor(context).toArgb()
            ),
            iconId,
            255
        )
    }
}
