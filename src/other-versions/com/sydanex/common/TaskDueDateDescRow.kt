/*
 * Draws a due-date string inside a 23dp tag inside an enclosing Glance row, then adds a fixed gap
 * after it. Unlike the day-count tag, this one builds its modifier through
 * `AppWidgetUtils.getTagGlanceModifier` from a resolved color and the caller's alpha, and the text
 * comes from `TaskDueDateDescText`.
 */
package com.sydanex.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import androidx.glance.unit.ColorProvider

internal class TaskDueDateDescRow(
    private val alpha: Float,
    private val dueDateStr: String,
    private val fontColor: ColorProvider
) {
    @Composable
    operator fun RowScope.invoke() {
        // The theme returns a `ColorProvider`, but the tag helper takes a concrete color, so it is
        // resolved against the Glance `LocalContext` on the next lines.
        val colorProvider = ThemeUtils.getMenuBackgroundColor()
        val context = LocalContext.current
        Box(
            modifier = AppWidgetUtils.getTagGlanceModifier(
                23.dp,
                colorProvider.getColor(context),
                alpha,
                5,
                10.dp
            ),
            contentAlignment = Alignment.Center
        ) {
            // `TaskDueDateDescText.invoke` is not a scope extension, so it can be called inside
            // this `Box` block.
            TaskDueDateDescText(dueDateStr, fontColor).run {
                invoke()
            }
        }
        // The 7dp gap after the tag keeps it apart from the next child of the same row.
        Spacer(modifier = GlanceModifier.width(7.dp))
    }
}
