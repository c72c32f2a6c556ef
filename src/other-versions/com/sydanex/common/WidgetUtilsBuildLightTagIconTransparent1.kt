/*
 * Draws the same theme-tinted, fully opaque 12-sized icon as the light tag icon, but with no
 * placeholder box before it.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toArgb

class WidgetUtilsBuildLightTagIconTransparent1(
    private val context: Context,
    private val iconId: Int
) {
    @Composable
    operator fun invoke() {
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
