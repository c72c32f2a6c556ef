/*
 * Draws one habit-days entry inside a caller's Glance row: a left margin, a rounded tag box that
 * holds the days description, then a fixed gap. The description inside the tag is produced by
 * BuildTaskHabitDaysDescContent, which receives the days, today flag, context and header holders
 * unchanged. Only the tag's alpha is read here, when invoke composes.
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

internal class BuildTaskHabitDaysDescRow(
    private val marginLeft: Double,
    private val alpha: Ref.FloatRef,
    private val days: Ref.ObjectRef<String>,
    private val isHaveToday: Ref.BooleanRef,
    private val context: Context,
    private val header: Ref.ObjectRef<String>
) {

    @Composable
    fun invoke(scope: RowScope) {
        // The leading gap's width comes from CommonUtils.getSizeDp applied to marginLeft.
        Spacer(modifier = GlanceModifier.width(CommonUtils.getSizeDp(marginLeft)))
        Box(
            modifier = AppWidgetUtils.getTagGlanceModifier(
                height = 23.dp,
                backgroundColor = ThemeUtils.getMenuBackgroundColor()
                    .getColor(LocalContext.current),
                alpha = alpha.element,
                radius = 5,
                padding = 10.dp
            ),
            contentAlignment = Alignment.Center
        ) {
            BuildTaskHabitDaysDescContent(
                days,
                isHaveToday,
                context,
                header
            )
        }
        // The fixed 7 dp gap keeps this tag apart from the next item in the same row.
        Spacer(modifier = GlanceModifier.width(7.dp))
    }
}
