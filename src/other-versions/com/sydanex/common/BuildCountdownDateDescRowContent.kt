/*
 * Lays out one row segment of a countdown date description: a centred Box styled as a tag holding
 * the date text, followed by a 7dp spacer. The tag's background comes from the theme's menu
 * background colour, resolved against the current context. Its alpha is read from the shared
 * FloatRef each time the body runs. The text itself comes from BuildCountdownDateDescTextContent,
 * wrapped as a composable lambda whose key matches that class's trace key.
 */
package com.sydanex.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import androidx.glance.unit.ColorProvider
import com.sydanex.model.TodoTask
import java.time.LocalDateTime
import kotlin.jvm.internal.Ref

internal class BuildCountdownDateDescRowContent(
    private val alpha : Ref.FloatRef, 
    private val task : TodoTask, 
    private val dtFinishDate : Ref.ObjectRef<LocalDateTime>, 
    private val fontColor : ColorProvider
) : Function3<RowScope, Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(
        `$this$Row`: RowScope, 
        `$composer`: Composer, 
        `$changed`: Int
    ) {
        // There is no skip check here, so the Box and Spacer are emitted on every invocation.
        if (isTraceInProgress()) {
            traceEventStart(
                -1445803063, `$changed`, -1, 
                "com.sydanex.common.WidgetUtils.BuildCountdownDateDesc.<anonymous> (WidgetUtils.kt:1830)")
        }
        // getColor resolves the ColorProvider to a concrete colour for the LocalContext, so the
        // modifier receives a fixed colour rather than a provider.
        Box(
            AppWidgetUtils.getTagGlanceModifier(
                23.dp, 
                ThemeUtils.getMenuBackgroundColor().getColor(`$composer`.consume(LocalContext)), 
                alpha.element, 
                5, 
                10.dp
            ), 
            Alignment.Center, 
            composableLambda(
                `$composer`, 
                -1614330201, 
                 true, 
                BuildCountdownDateDescTextContent(task = task, dtFinishDate = dtFinishDate, fontColor = fontColor)
            ), 
            `$composer`, 
            0b000110000000, 
            0
        )
        // The fixed 7dp spacer keeps space between this tag and whatever the row places after it.
        Spacer(GlanceModifier.width(7.dp), `$composer`, 0, 0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
