/*
 * Renders the pass description as 10sp text whose colour depends on the dark-mode flag in Config.
 */
package com.sydanex.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceComposable
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.sydanex.config.Config

internal class PassDescSimpleTextContent(
    private val desc: String
) {
    @GlanceComposable
    @Composable
    fun invoke(rowScope: RowScope) {
        Text(
            desc,
            style = TextStyle(
                color = if (Config.TODO_IS_THEME_DARK_MODE) ThemeUtils.getSameColor(
                    Color.Gray
                ) else ThemeUtils.getLightCardTextColor(),
                fontSize = 10.sp
            ),
            modifier = GlanceModifier
        )
    }
}
