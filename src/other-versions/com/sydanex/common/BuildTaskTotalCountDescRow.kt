/*
 * Box content for the total-count tag. It lays out a Row, vertically centred and aligned to the
 * start, whose children come from BuildTaskTotalCountDescTexts. BuildTaskTotalCountDescBox creates
 * it inside composableLambda and hands over the context, the total amount and the unit, which this
 * class passes straight through.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row

internal class BuildTaskTotalCountDescRow(
    private val context: Context,
    private val newTotalAmount: String,
    private val unit: String
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Skip only when the inputs are unchanged and the composer allows skipping
        val shouldCompose = (changed and 0b1011) != 0b0010 || !composer.skipping
        if (shouldCompose) {
            if (isTraceInProgress()) {
                traceEventStart(208462829, changed, -1, "com.sydanex.common.WidgetUtils.BuildTaskTotalCountDesc.<anonymous>.<anonymous> (WidgetUtils.kt:3478)")
            }
            val modifier = GlanceModifier
            val verticalAlignment = Alignment.CenterVertically
            val horizontalAlignment = Alignment.Start
            val content = composableLambda(composer, 344672521, true, BuildTaskTotalCountDescTexts(context, newTotalAmount, unit))
            // This level only adds alignment on a plain GlanceModifier. All three values go only
            // to the texts lambda.
            Row(modifier, horizontalAlignment, verticalAlignment, content, composer, 3072, 3)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // When skipped, the previous Row and its texts stay as they were, so new values reach
            // the texts only on a pass that is not skipped.
            composer.skipToGroupEnd()
        }
    }

}
