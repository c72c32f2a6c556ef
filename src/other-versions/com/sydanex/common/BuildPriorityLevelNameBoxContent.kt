package com.sydanex.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.text.Text
import androidx.glance.text.TextStyle

/**
 * Priority name drawn inside the tag box, in the priority level's text color at 12sp.
 */
class BuildPriorityLevelNameBoxContent(
    private val priorityLevelName: String,
    private val priorityLevel: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        (Text(priorityLevelName, GlanceModifier, TextStyle(
            ThemeUtils.getSameColor(TodoUtils.getReadyPriorityLevelTextColor(priorityLevel)),
            12.sp
        )))
    }
}
