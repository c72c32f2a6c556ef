/*
 * Draws a day-progress tag in a Glance row. A centered Box styled by
 * AppWidgetUtils.getTagGlanceModifier, with the menu background color and the current alpha, holds
 * the content of WidgetUtilsBuildTaskTargetPlanDesc31, which gets the same context and day counts.
 * A 7 dp spacer follows the Box.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import kotlin.jvm.internal.Ref

/**
 * alpha is a shared mutable holder whose element is read only when Content composes, so a new
 * value appears on the next composition.
 */
class WidgetUtilsBuildTaskTargetPlanDesc3(
    private val alpha: Ref.FloatRef,
    private val context: Context,
    private val passedDays: Int,
    private val totalDays: Int
) {

    @Composable
    fun RowScope.Content() {
        Box(
            modifier = AppWidgetUtils.getTagGlanceModifier(
                width = 23.dp,
                backgroundColor = ThemeUtils.menuBackgroundColor.getColor(LocalContext.current),
                alphaValue = alpha.element,
                cornerRadius = 5,
                padding = 10.dp
            ),
            contentAlignment = Alignment.Center
        ) {
            WidgetUtilsBuildTaskTargetPlanDesc31(
                context,
                passedDays,
                totalDays
            ).Content()
        }
        // Keeps 7 dp between this tag and whatever the row places next.
        Spacer(modifier = GlanceModifier.width(7.dp))
    }
}
