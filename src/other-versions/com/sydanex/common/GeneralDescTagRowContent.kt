/*
 * Renders one tag chip within a row. A centred Box styled by AppWidgetUtils.getTagGlanceModifier
 * holds the title, number and unit row from GeneralDescTagContent, and a fixed 7dp spacer follows
 * so that neighbouring chips stay apart.
 */
package com.sydanex.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceComposable
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import kotlin.jvm.internal.Ref

internal class GeneralDescTagRowContent(
    private val alpha: Ref.FloatRef,
    private val title: String,
    private val newNumber: String,
    private val unit: String
) {
    @GlanceComposable
    @Composable
    fun invoke(rowScope: RowScope) {
        // The border colour comes from the theme's menu background, resolved against the current
        // Glance context. Alpha is read from the holder's element each time this composes.
        Box(
            modifier = AppWidgetUtils.getTagGlanceModifier(
                rWidth = 23.dp,
                borderColor = ThemeUtils.menuBackgroundColor.getColor(LocalContext.current),
                alpha = alpha.element,
                5,
                10.dp
            ),
            contentAlignment = Alignment.Center
        ) {
            GeneralDescTagContent(title, newNumber, unit).invoke()
        }
        Spacer(modifier = GlanceModifier.width(7.dp))
    }
}
