/*
 * Draws a split dot, then a 20dp-high box with 5dp rounded corners that centres the pass
 * description row built by PassDescSimpleContent.
 */
package com.sydanex.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceComposable
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.cornerRadius
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.RowScope
import androidx.glance.layout.height
import androidx.glance.layout.padding

internal class PassDescSimpleRowContent(
    private val desc: String
) {
    @GlanceComposable
    @Composable
    fun invoke(rowScope: RowScope) {
        // The dot is emitted before the box, so it sits to the left of the description in the
        // caller's row.
        WidgetUtils.BuildSplitDot()
        Box(
            modifier = GlanceModifier
                .height(20.dp)
                .cornerRadius(5.dp)
                .padding(horizontal = 0.dp),
            contentAlignment = Alignment.Center
        ) {
            PassDescSimpleContent(desc).invoke()
        }
    }
}
