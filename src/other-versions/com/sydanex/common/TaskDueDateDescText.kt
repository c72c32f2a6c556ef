/*
 * Renders only the due-date string at 12sp in the caller's color, as the content of the tag drawn
 * by `TaskDueDateDescRow`.
 */
package com.sydanex.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

internal class TaskDueDateDescText(
    private val dueDateStr: String,
    private val fontColor: ColorProvider
) {
    /**
     * Declared as a plain `invoke` rather than a `RowScope` extension, so it can be called from a
     * `Box` block.
     */
    @Composable
    operator fun invoke() {
        // One line only, so a long date cannot push the 23dp tag taller.
        Text(
            text = dueDateStr,
            modifier = GlanceModifier,
            style = TextStyle(
                color = fontColor,
                fontSize = 12.sp
            ),
            maxLines = 1
        )
    }
}
