/*
 * Wraps the header texts of a simplified task or habit description in a vertically centred Glance
 * Row and passes its four captured values unchanged to SimpleDescHeaderRow, which draws them. The
 * strings arrive as Ref.ObjectRef holders rather than copies, so the row shows whatever each
 * holder's element contains when it composes.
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

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class SimpleDescHeaderContent(
    private val header1: Ref.ObjectRef<String>,
    private val context: Context,
    private val headerDay: Ref.ObjectRef<String>,
    private val header2: Ref.ObjectRef<String>
) : Lambda(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Masking with 0xB keeps the change bits, and the previous output is reused only when the
        // result is exactly 2 and the composer is skipping. Example: changed = 2 gives 2 and
        // skips, while changed = 3 gives 3 and recomposes.
        if ((changed and 0xB) == 2
            && composer.skipping
        ) {
            composer.skipToGroupEnd()

        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1097064624,
                    changed,
                    -1,
                    "com.sydanex.common.WidgetUtils.BuildTaskHabitDescSimple.<anonymous>.<anonymous>.<anonymous> (WidgetUtils.kt:3397)"
                )
            }
            // The content key 674814572 is the same number SimpleDescHeaderRow uses for its trace
            // event.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = GlanceModifier,
                content = composableLambda(
                    composer,
                    674814572,
                    true,
                    SimpleDescHeaderRow(
                        header1 = header1, context = context, headerDay = headerDay,
                        header2 = header2
                    )
                )
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
