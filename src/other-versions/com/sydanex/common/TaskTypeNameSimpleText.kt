/*
 * Draws a task type name as bare 10 sp text, in the same color TaskTypeNameRow uses for its tag
 * text but with no box or trailing spacer.
 */
package com.sydanex.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.text.Text
import androidx.glance.text.TextStyle

@Composable
fun TaskTypeNameSimpleText(taskTypeName: String) {
    Text(
        text = taskTypeName,
        modifier = GlanceModifier,
        style = TextStyle(
                color = ThemeUtils.getSameColor(ThemeUtils.getColorFromString("#D2691E")),
        fontSize = 10.sp
    )
    )
}
