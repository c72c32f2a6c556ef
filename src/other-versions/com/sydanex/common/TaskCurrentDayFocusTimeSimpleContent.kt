/*
 * Renders today's total focus time as a compact inline item: a separator dot, then the time string
 * in blue 10 sp text. The text sits in a nested row that is centred vertically on its own, and its
 * color passes through ThemeUtils.getSameColor.
 */
package com.sydanex.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.text.Text
import androidx.glance.text.TextStyle

internal class TaskCurrentDayFocusTimeSimpleContent(
    private val totalFocusTimeStr: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            WidgetUtils.BuildSplitDot()
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                TotalFocusTimeText(totalFocusTimeStr)
            }
        }
    }

    @Composable
    private fun RowScope.TotalFocusTimeText(totalFocusTimeStr: String) {
        val modifier = GlanceModifier
        val fontSize = 10.sp
        val fontColor = ThemeUtils.getSameColor(Color(0xFF2196F3))
        val style = TextStyle(color = fontColor, fontSize = fontSize)
        Text(totalFocusTimeStr, modifier = modifier, style = style)
    }
}
