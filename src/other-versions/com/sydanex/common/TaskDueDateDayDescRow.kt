/*
 * Draws a fixed-height, rounded tag in the menu background color as one child of a Glance row, and
 * centers a day-count description inside it. The tag only sets shape, color and side padding; the
 * text itself comes from `TaskDueDateDayDescBox`, built from the same context and day counts.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.RowScope
import androidx.glance.layout.height
import androidx.glance.layout.padding

internal class TaskDueDateDayDescRow(
    private val context: Context,
    private val passedDays: Int,
    private val totalDays: Int
) {
    /**
     * Because this is a `RowScope` extension, it can only be called from inside a Glance `Row`
     * block.
     */
    @Composable
    operator fun RowScope.invoke() {
        // Vertical padding is zero, so the content is centered within the fixed 23dp height and
        // only inset 10dp at each side.
        Box(
            modifier = GlanceModifier
                .height(23.dp)
                .background(ThemeUtils.getMenuBackgroundColor())
                .cornerRadius(5.dp)
                .padding(horizontal = 10.dp, vertical = 0.dp),
            contentAlignment = Alignment.Center
        ) {
            // `run` makes the box object the receiver, so the bare `invoke()` calls that object's
            // operator.
            TaskDueDateDayDescBox(context, passedDays, totalDays).run {
                invoke()
            }
        }
    }
}
