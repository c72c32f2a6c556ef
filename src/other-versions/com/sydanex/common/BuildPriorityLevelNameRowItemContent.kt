/*
 * Renders one priority tag inside a Row. It draws a centred Box styled by AppWidgetUtils as a tag
 * with the given alpha, holding the level name text, then a 7 dp gap before the next row item.
 */
package com.sydanex.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.width

class BuildPriorityLevelNameRowItemContent(
    private val alpha: Float,
    private val priorityLevelName: String,
    private val priorityLevel: String
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // The tag background colour needs a Context, which is read here from Glance's composition
        // local rather than passed in.
        val localContext = LocalContext.current
        Box(
            AppWidgetUtils.getTagGlanceModifier(23.dp, ThemeUtils.menuBackgroundColor.getColor(localContext), alpha, 5, 10.dp),
            Alignment.Center,
            content = BuildPriorityLevelNameBoxContent(priorityLevelName, priorityLevel)
        )
        Spacer(GlanceModifier.width(7.dp))
    }
}
