/*
 * Row-scoped content that draws a tag-style Box holding the total-count description, followed by a
 * 7 dp Spacer. The Box modifier comes from AppWidgetUtils.getTagGlanceModifier. It uses the menu
 * background colour, resolved against the Context read from LocalContext, and the alpha held in a
 * shared Ref.FloatRef. The Box content is a BuildTaskTotalCountDescRow, which carries the
 * constructor context, the total amount and the unit down to the texts.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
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
import kotlin.jvm.internal.Ref

/**
 * Because alpha is a Ref.FloatRef, its element is read at each call. A value the caller stores
 * there before recomposition is what the modifier gets.
 */
internal class BuildTaskTotalCountDescBox(
    private val alpha: Ref.FloatRef,
    private val context: Context,
    private val newTotalAmount: String,
    private val unit: String
) : Function3<androidx.glance.layout.RowScope, Composer, Int, Unit> {

    override fun invoke(rowScope: androidx.glance.layout.RowScope, composer: Composer, changed: Int) {
        if (isTraceInProgress()) {
            traceEventStart(236497679, changed, -1, "com.sydanex.common.WidgetUtils.BuildTaskTotalCountDesc.<anonymous> (WidgetUtils.kt:3454)")
        }
        val menuBackgroundColor = ThemeUtils.getMenuBackgroundColor()
        sourceInformationMarkerStart(composer, 2023513938, "CC:CompositionLocal.kt#9igjgp")
        // The colour is resolved with the Context from LocalContext. The constructor's context is
        // only passed on, where it is used for the string lookup.
        val currentContext = composer.consume(LocalContext)
        sourceInformationMarkerEnd(composer)
        val modifier = AppWidgetUtils.getTagGlanceModifier(23.dp, menuBackgroundColor.getColor(currentContext), alpha.element, 5, 10.dp)
        val contentAlignment = Alignment.Center
        val content = composableLambda(composer, 208462829, true, BuildTaskTotalCountDescRow(context, newTotalAmount, unit))
        Box(modifier, contentAlignment, content, composer, (Alignment.`$stable` shl 0x3) or 0x180, 0)
        val spacerModifier = GlanceModifier.width(7.dp)
        // The Spacer follows the Box and leaves 7 dp after the tag inside the enclosing row.
        Spacer(spacerModifier, composer, 0, 0)

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
