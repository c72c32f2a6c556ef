/*
 * Draws a split dot and then the due-date string as children of an enclosing Glance row, in the
 * caller's color.
 */
package com.sydanex.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

internal class TaskDueDateDescSimpleRow(
    private val dueDateStr: String,
    private val fontColor: ColorProvider
) {
    @Composable
    operator fun RowScope.invoke() {
        WidgetUtils.BuildSplitDot()
        // `maxLines = 1` keeps a long date on a single line instead of wrapping and growing the
        // row; this is 11sp, while the tagged variant uses 12sp.
        Text(
            text = dueDateStr,
            modifier = GlanceModifier,
            style = TextStyle(
                color = fontColor,
                fontSize = 11.sp
            ),
            maxLines = 1
        )
    }
}
