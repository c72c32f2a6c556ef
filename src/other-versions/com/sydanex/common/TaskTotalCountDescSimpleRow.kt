/*
 * Adds to a Glance row a separator from WidgetUtils.BuildSplitDot, then a rounded box, 20 dp high,
 * that centers the badge TaskTotalCountDescSimpleBadge builds from the total amount and unit.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.cornerRadius
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.RowScope
import androidx.glance.layout.height
import androidx.glance.layout.padding

@Composable
fun RowScope.TaskTotalCountDescSimpleRow(
    context: Context,
    newTotalAmount: String,
    unit: String
) {
    // Emitted before the Box, so the separator sits just left of the badge in the row.
    WidgetUtils.BuildSplitDot()
    Box(
        modifier = GlanceModifier
            .height(20.dp)
            .cornerRadius(5.dp)
            .padding(horizontal = 0.dp),
        contentAlignment = Alignment.Center,
    ) {
        TaskTotalCountDescSimpleBadge(context, newTotalAmount, unit)
    }
}
