/*
 * Lays out the tail texts of the simplified description as a vertically centred Row whose content
 * is SimpleDescTailRow, built from the same tailDay and tail2 strings.
 */
package com.sydanex.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row

import kotlin.jvm.internal.Lambda

internal class SimpleDescRowContent(private val tailDay: String, private val tail2: String) :
    Lambda(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // This uses the same skip rule as the header wrapper: the Row is left as it was only when
        // changed masked with 0xB equals 2 and the composer is skipping.
        if ((changed and 0xB) == 2 && composer.skipping) {
            composer.skipToGroupEnd()

        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1105764587,
                    changed,
                    -1,
                    "com.sydanex.common.WidgetUtils.BuildTaskHabitDescSimple.<anonymous>.<anonymous> (WidgetUtils.kt:3356)"
                )
            }
            // The key -503436025 is the same one SimpleDescTailRow passes to its own trace event.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = GlanceModifier,
                content = composableLambda(
                    composer,
                    -503436025,
                    true,
                    SimpleDescTailRow(tailDay = tailDay, tail2 = tail2)
                )
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
