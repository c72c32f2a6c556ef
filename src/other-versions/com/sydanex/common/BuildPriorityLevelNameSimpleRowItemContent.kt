/*
 * Fills the compact priority Row with a separator dot from WidgetUtils.BuildSplitDot, then the
 * level name. The name is 10 sp text coloured the same way as the boxed variant, but without a tag
 * background.
 */
package com.sydanex.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.glance.text.Text
import androidx.glance.text.TextStyle

class BuildPriorityLevelNameSimpleRowItemContent(
    private val priorityLevelName: String,
    private val priorityLevel: String
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        WidgetUtils.BuildSplitDot()
        (Text(priorityLevelName, GlanceModifier, TextStyle(
            ThemeUtils.getSameColor(TodoUtils.getReadyPriorityLevelTextColor(priorityLevel)),
            10.sp
        )))
    }
}
