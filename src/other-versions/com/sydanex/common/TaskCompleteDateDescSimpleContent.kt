/*
 * Shows a task's completion date as a compact inline item: a separator dot from WidgetUtils, then
 * the date in 11 sp text, vertically centred in one row.
 */
package com.sydanex.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

internal class TaskCompleteDateDescSimpleContent(
    private val fontColor: ColorProvider,
    private val completeDateStr: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            WidgetUtils.BuildSplitDot()
            val completeDateTextStyle =
                TextStyle(color = fontColor, fontSize = 11.sp)
            // maxLines = 1 keeps a long date string on a single line.
            Text(completeDateStr, modifier = GlanceModifier, style = completeDateTextStyle, maxLines = 1)
        }
    }
}
