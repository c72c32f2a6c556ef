/*
 * Draws a coloured Box with zero area, then a Row whose children come from
 * BuildTaskTotalAmountDescSimpleRowContent, fed the current amount, the total amount and the unit.
 * isDarkTheme picks which of the two Box variants is drawn. BuildTaskTotalAmountDescSimpleRow
 * wraps an instance in composableLambda and passes it as a Box's content, so invoke runs inside
 * that Box.
 */
package com.sydanex.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.size

/**
 * The theme flag and the three strings are set once by the parent row and only read here, so every
 * call draws the same values.
 */
internal class BuildTaskTotalAmountDescSimpleInner(
    private val isDarkTheme: Boolean,
    private val newCurrentAmount: String,
    private val newTotalAmount: String,
    private val unit: String
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Skip only when the inputs are unchanged and the composer allows skipping
        val shouldCompose = (changed and 0b1011) != 0b0010 || !composer.skipping
        if (shouldCompose) {
            if (isTraceInProgress()) {
                traceEventStart(-1651810111, changed, -1, "com.sydanex.common.WidgetUtils.BuildTaskTotalAmountDescSimple.<anonymous>.<anonymous> (WidgetUtils.kt:1232)")
            }
            // Each branch opens its own replaceable group with a distinct key, so flipping
            // isDarkTheme between compositions swaps the Box instead of updating it in place.
            if (isDarkTheme) {
                composer.startReplaceableGroup(1968622803)
                // In dark theme the Box is 0 dp wide and 1 dp high. The light branch swaps those
                // sizes and the colour, so either way the Box has zero area.
                Box(GlanceModifier.size(0.dp, 1.dp).background(Color.Blue), Alignment.TopStart, `ComposableSingletons$WidgetUtilsKt`.INSTANCE.`getLambda_10$app_release`(), composer, 384, 2)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(1968623052)
                Box(GlanceModifier.size(1.dp, 0.dp).background(Color.Red), Alignment.TopStart, `ComposableSingletons$WidgetUtilsKt`.INSTANCE.`getLambda_11$app_release`(), composer, 384, 2)
                composer.endReplaceableGroup()
            }
            val modifier = GlanceModifier
            val verticalAlignment = Alignment.CenterVertically
            val horizontalAlignment = Alignment.Start
            // The amounts and unit pass unchanged to the row content lambda, which does any
            // formatting.
            val content = composableLambda(composer, 396685021, true, BuildTaskTotalAmountDescSimpleRowContent(newCurrentAmount, newTotalAmount, unit))
            Row(modifier, horizontalAlignment, verticalAlignment, content, composer, 3072, 3)
            // The end event is guarded by the same check as the start event, which keeps the two
            // paired.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // When skipped, the Box and Row from the previous pass stay in place untouched.
            composer.skipToGroupEnd()
        }
    }

}
