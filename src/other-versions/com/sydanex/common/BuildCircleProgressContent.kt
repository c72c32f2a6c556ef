/*
 * Draws a circular progress indicator at realPercent, choosing which progress-style composable to
 * call from the current colour integer held in the shared IntRef. That integer is compared against
 * fixed thresholds and the captured palette integers. Branches are tested top to bottom and the
 * first match wins, even when a later range would also match. It is invoked as a composable body
 * with a Composer and change bits. When the bits report unchanged inputs and the composer can
 * skip, the whole group is skipped instead.
 */
package com.sydanex.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * colorCurrentInt is read through .element each time the body runs, so a value written into the
 * ref before recomposition is the one compared. color1Int serves only as an upper bound and is
 * never measured by distance.
 */
internal class BuildCircleProgressContent(
    
    private val colorCurrentInt : Ref.IntRef, 
    private val colorDefaultInt : Int, 
    private val realPercent : Double, 
    private val color1Int : Int, 
    private val color2Int : Int, 
    private val color3Int : Int, 
    private val color4Int : Int, 
    private val color5Int : Int, 
    private val color6Int : Int, 
    private val color7Int : Int, 
    private val color8Int : Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(`$composer`: Composer, `$changed`: Int) {
        // Masking with 0b1011 and getting 0b0010 means the inputs are reported unchanged. Only
        // then, and only while the composer is skipping, does control jump to skipToGroupEnd.
        if (`$changed` and 0b1011 != 0b0010 || !`$composer`.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1322616542, `$changed`, -1, 
                    "com.sydanex.common.WidgetUtils.BuildCircleProgress.<anonymous> (WidgetUtils.kt:4641)")
            }
            // Pick the progress style whose palette colour lies closest to the current colour
            if (abs(colorCurrentInt.element - colorDefaultInt) < 500) {
                // Each branch wraps its call in a replaceable group with its own key. Switching
                // branches between recompositions therefore replaces the earlier content rather
                // than reusing its slots.
                `$composer`.startReplaceableGroup(1191917706)
                WidgetUtils.BuildCircleProgressColorDefault(realPercent, `$composer`, 48)
                `$composer`.endReplaceableGroup()
            } else if (colorCurrentInt.element < color1Int + 7000) {
                `$composer`.startReplaceableGroup(1191917872)
                ProgressBarUtils.BuildCircleProgressColor1(realPercent, `$composer`, 48)
                `$composer`.endReplaceableGroup()
            } else if (abs(colorCurrentInt.element - 16776960) < 50000) {
                `$composer`.startReplaceableGroup(1191918051)
                ProgressBarUtils.BuildCircleProgressColor8(realPercent, `$composer`, 48)
                `$composer`.endReplaceableGroup()
            } else if (colorCurrentInt.element > 14711680) {
                `$composer`.startReplaceableGroup(1191918212)
                ProgressBarUtils.BuildCircleProgressColor6(realPercent, `$composer`, 48)
                `$composer`.endReplaceableGroup()
            } else if (abs(colorCurrentInt.element - 65280) < 20000) {
                `$composer`.startReplaceableGroup(1191918387)
                ProgressBarUtils.BuildCircleProgressColor2(realPercent, `$composer`, 48)
                `$composer`.endReplaceableGroup()
            } else if (abs(colorCurrentInt.element - 8947848) < 20000) {
                `$composer`.startReplaceableGroup(1191918563)
                ProgressBarUtils.BuildCircleProgressColor4(realPercent, `$composer`, 48)
                `$composer`.endReplaceableGroup()
            } else if (abs(colorCurrentInt.element - color2Int) < 2500000) {
                `$composer`.startReplaceableGroup(1191918774)
                ProgressBarUtils.BuildCircleProgressColor1(realPercent, `$composer`, 48)
                `$composer`.endReplaceableGroup()
            } else if (abs(colorCurrentInt.element - color3Int) < 2000000) {
                `$composer`.startReplaceableGroup(1191918927)
                ProgressBarUtils.BuildCircleProgressColor3(realPercent, `$composer`, 48)
                `$composer`.endReplaceableGroup()
            } else if (abs(colorCurrentInt.element - color4Int) < 5000000) {
                `$composer`.startReplaceableGroup(1191919080)
                ProgressBarUtils.BuildCircleProgressColor4(realPercent, `$composer`, 48)
                `$composer`.endReplaceableGroup()
            } else if (abs(colorCurrentInt.element - color5Int) < 5000000) {
                `$composer`.startReplaceableGroup(1191919233)
                ProgressBarUtils.BuildCircleProgressColor5(realPercent, `$composer`, 48)
                `$composer`.endReplaceableGroup()
            } else if (abs(colorCurrentInt.element - color6Int) < 5000000) {
                `$composer`.startReplaceableGroup(1191919386)
                ProgressBarUtils.BuildCircleProgressColor6(realPercent, `$composer`, 48)
                `$composer`.endReplaceableGroup()
            } else if (abs(colorCurrentInt.element - color7Int) < 5000000) {
                `$composer`.startReplaceableGroup(1191919539)
                ProgressBarUtils.BuildCircleProgressColor7(realPercent, `$composer`, 48)
                `$composer`.endReplaceableGroup()
            } else if (abs(colorCurrentInt.element - color8Int) < 5000000) {
                `$composer`.startReplaceableGroup(1191919692)
                ProgressBarUtils.BuildCircleProgressColor8(realPercent, `$composer`, 48)
                `$composer`.endReplaceableGroup()
            } else {
                `$composer`.startReplaceableGroup(1191919768)
                WidgetUtils.BuildCircleProgressColorDefault(realPercent, `$composer`, 48)
                `$composer`.endReplaceableGroup()
            }
            // The trace end is emitted only while tracing, which pairs it with the start above.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            `$composer`.skipToGroupEnd()
        }
    }
}
