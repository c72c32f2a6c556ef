/*
 * Shows a task type name as a tag in a Glance row. The text is centered in a 23 dp high box with
 * rounded corners, a tinted background and 10 dp of side padding. A 7 dp spacer follows so the
 * next item in the row stands apart from the tag.
 */
package com.sydanex.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle

@Composable
fun RowScope.TaskTypeNameRow(
    taskTypeName: String
) {
    Box(
        modifier = GlanceModifier
            .height(23.dp)
            .background(ThemeUtils.getColorFromString("#19FF9800"))
            .cornerRadius(5.dp)
            .padding(horizontal = 10.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = taskTypeName,
            modifier = GlanceModifier,
            style = TextStyle(
                color = ThemeUtils.getSameColor(ThemeUtils.getColorFromString("#D2691E")),
                fontSize = 11.sp
            )
        )
    }
    // Placed outside the Box, so the gap falls after the tag's background rather than inside it.
    Spacer(modifier = GlanceModifier.width(7.dp))
}
