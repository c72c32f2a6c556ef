/*
 * Row-scoped content for the simple amount description. It emits
 * WidgetUtils.BuildVirtualDotForRefreshNightMode and WidgetUtils.BuildSplitDot, then a 20 dp high
 * Box centred on a BuildTaskTotalAmountDescSimpleInner built from the same four values. It has no
 * skip check of its own, so each call emits all three pieces.
 */
package com.sydanex.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.RowScope
import androidx.glance.layout.height
import androidx.glance.layout.padding

internal class BuildTaskTotalAmountDescSimpleRow(
    private val isDarkTheme: Boolean,
    private val newCurrentAmount: String,
    private val newTotalAmount: String,
    private val unit: String
) : Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        if (isTraceInProgress()) {
            traceEventStart(-480123037, changed, -1, "com.sydanex.common.WidgetUtils.BuildTaskTotalAmountDescSimple.<anonymous> (WidgetUtils.kt:1224)")
        }
        // The two dots are emitted before the Box, so they come first in the enclosing row.
        WidgetUtils.BuildVirtualDotForRefreshNightMode(composer, 0x6)
        WidgetUtils.BuildSplitDot(composer, 6)
        val modifier = GlanceModifier.height(20.dp)
        // The inner content receives all four values unchanged. Only the height and centring are
        // set at this level.
        Box(modifier.padding(horizontal = 0.dp), Alignment.Center, composableLambda(composer, -1651810111, true, BuildTaskTotalAmountDescSimpleInner(isDarkTheme, newCurrentAmount, newTotalAmount, unit)), composer, (Alignment.`$stable` shl 0x3) or 0x180, 0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

}
