/*
 * Draws the description text of a countdown item whose date has passed as an 11sp Glance Text,
 * colored by ThemeUtils.getCardTextColor().
 */
package com.sydanex.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.glance.text.Text
import androidx.glance.text.TextStyle

/**
 * 一个 lambda，对应部件中倒数日已经过去的事项描述
 */
class CountdownDatePassDescRowContentLambda(val desc: String) {
    /**
     * This is a RowScope extension, so a caller inside a Row must bring an instance into scope
     * with with(...) before calling it.
     */
    @Composable
    fun RowScope.Content() {
        Text(
            text = desc,
            modifier = GlanceModifier,
            style = TextStyle(
                color = ThemeUtils.getCardTextColor(),
                fontSize = 11.sp
            )
        )
    }
}
