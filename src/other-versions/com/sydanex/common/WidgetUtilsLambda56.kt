/*
 * Renders the WidgetUtils divider inside a Glance Box whose width modifier is set to zero dp.
 */
package com.sydanex.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Box
import androidx.glance.layout.width

internal object WidgetUtilsLambda56 {
    @Composable
    operator fun invoke() {
        Box(
            modifier = GlanceModifier.width(0.dp),
            content = { WidgetUtils.BuildDivider() }
        )
    }
}
