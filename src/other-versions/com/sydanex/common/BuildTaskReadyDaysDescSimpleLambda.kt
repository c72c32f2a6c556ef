/*
 * Compact form of the ready-days tag: a split dot from WidgetUtils, then a 20 dp high box with 5
 * dp rounded corners and no horizontal padding, centring the simple row.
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

class BuildTaskReadyDaysDescSimpleLambda(private val header: String, private val days: String, private val context: Context) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        WidgetUtils.BuildSplitDot()
        // Unlike the full tag, this box applies no background colour or alpha, and no trailing
        // spacer follows it.
        Box(
            modifier = GlanceModifier
                .height(20.dp)
                .cornerRadius(5.dp)
                .padding(horizontal = 0.dp),
            contentAlignment =  Alignment.Center
        ) {
            BuildTaskReadyDaysDescSimpleRowLambda(header, days, context)()
        }
    }
}
