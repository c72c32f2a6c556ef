/*
 * Builds the header part of the simplified description inside a row: a split dot from
 * WidgetUtils.BuildSplitDot, then a centred box holding the header texts. The box is the outer
 * layer of a three-step chain, running SimpleDescSplitDotBox to SimpleDescHeaderContent to
 * SimpleDescHeaderRow, and the same four values travel down it unchanged.
 */
package com.sydanex.common

import android.content.Context

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.Dp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.cornerRadius
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.RowScope
import androidx.glance.layout.height
import androidx.glance.layout.padding

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class SimpleDescSplitDotBox(
    private val header1: Ref.ObjectRef<String>,
    private val context: Context,
    private val headerDay: Ref.ObjectRef<String>,
    private val header2: Ref.ObjectRef<String>
) : Lambda(3),
    Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        if (isTraceInProgress()) {
            traceEventStart(
                1602892658,
                changed,
                -1,
                "com.sydanex.common.WidgetUtils.BuildTaskHabitDescSimple.<anonymous>.<anonymous> (WidgetUtils.kt:3388)"
            )
        }
        // The dot is emitted before the header box, so it comes first in the enclosing row.
        WidgetUtils.BuildSplitDot()
        // The box has a fixed 20dp height, 5dp rounded corners and no horizontal padding, so its
        // width comes from the texts alone.
        Box(
            contentAlignment = Alignment.Center,
            content = composableLambda(
                composer,
                -1097064624,
                true,
                SimpleDescHeaderContent(
                    header1 = header1, context = context, headerDay = headerDay,
                    header2 = header2
                )
            ),
            modifier = GlanceModifier
                .height(Dp(20f))
                .cornerRadius(Dp(5f))
                .padding(horizontal = Dp(0f))
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
