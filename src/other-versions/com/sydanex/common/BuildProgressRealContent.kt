/*
 * Draws a widget progress row whose bar style is picked by comparing a shared current colour
 * against a chain of reference colours, and can add a percentage label after it. invoke first
 * emits a tiny marker Box chosen by isDarkTheme. It then emits a 12dp full-width transparent Row
 * that holds exactly one ProgressBarUtils bar call, and finally the optional text. The colour and
 * the fill amount are read from caller-owned Ref holders at each invocation, so the values the
 * caller has stored before invoking are the ones drawn. realPercent feeds only the bar, while
 * percent feeds only the text.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.size
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * colorCurrentInt and realPercent are mutable holders shared with the caller, while every other
 * colour is a fixed Int used only for numeric distance or threshold tests against
 * colorCurrentInt.element.
 */
internal class BuildProgressRealContent(
    private val isDarkTheme: Boolean,
    private val isShowText: Boolean?,
    private val percent: Double,
    private val colorCurrentInt: Ref.IntRef,
    private val colorDefaultInt: Int,
    private val context: Context,
    private val appWidgetId: Int,
    private val realPercent: Ref.DoubleRef,
    private val colorDefaultInt4: Int,
    private val colorDefaultInt5: Int,
    private val colorDefaultInt6: Int,
    private val colorDefaultInt7: Int,
    private val colorDefaultInt8: Int,
    private val colorDefaultInt9: Int,
    private val colorDefaultInt10: Int,
    private val colorDefaultInt11: Int,
    private val colorDefaultInt12: Int,
    private val colorDefaultInt13: Int,
    private val color1Int: Int,
    private val color2Int: Int,
    private val color3Int: Int,
    private val color4Int: Int,
    private val color5Int: Int,
    private val color6Int: Int,
    private val color7Int: Int,
    private val color8Int: Int
) {
    @Composable
    operator fun invoke() {
        if (isDarkTheme) {
            Box(
                GlanceModifier
                    .size(0.dp, 1.dp)
                    .background(Color.Blue),  //zero-width marker box for the dark theme
                content = {}
            )
        } else {
            Box(
                GlanceModifier
                    .size(1.dp, 0.dp)
                    .background(Color.Red),   //zero-height marker box for the light theme
                content = {}
            )
        }


        Row(
            GlanceModifier.height(12.dp).fillMaxWidth()
                .background(Color.Transparent)
        ) {
            // pick the progress bar style matching the current color
            if (abs(colorCurrentInt.element - colorDefaultInt) < 500) {
                // The tightest window sits first, and the test is strict: with current equal to
                // colorDefaultInt plus 499 this bar is used, while plus 500 falls through to the
                // next checks.
                ProgressBarUtils.BuildProgressColorDefault(context, appWidgetId, realPercent.element)
            } else if (abs(colorCurrentInt.element - colorDefaultInt4) < 900) {
                // The remaining default references each use a strict 900 window and are tested in
                // numeric order, so where two windows overlap the lower-numbered default wins.
                ProgressBarUtils.BuildProgressColorDefault4(context, appWidgetId, realPercent.element)
            } else if (abs(colorCurrentInt.element - colorDefaultInt5) < 900) {
                ProgressBarUtils.BuildProgressColorDefault5(context, appWidgetId, realPercent.element)
            } else if (abs(colorCurrentInt.element - colorDefaultInt6) < 900) {
                ProgressBarUtils.BuildProgressColorDefault6(context, appWidgetId, realPercent.element)
            } else if (abs(colorCurrentInt.element - colorDefaultInt7) < 900) {
                ProgressBarUtils.BuildProgressColorDefault7(context, appWidgetId, realPercent.element)
            } else if (abs(colorCurrentInt.element - colorDefaultInt8) < 900) {
                ProgressBarUtils.BuildProgressColorDefault8(context, appWidgetId, realPercent.element)
            } else if (abs(colorCurrentInt.element - colorDefaultInt9) < 900) {
                ProgressBarUtils.BuildProgressColorDefault9(context, appWidgetId, realPercent.element)
            } else if (abs(colorCurrentInt.element - colorDefaultInt10) < 900) {
                ProgressBarUtils.BuildProgressColorDefault10(context, appWidgetId, realPercent.element)
            } else if (abs(colorCurrentInt.element - colorDefaultInt11) < 900) {
                ProgressBarUtils.BuildProgressColorDefault11(context, appWidgetId, realPercent.element)
            } else if (abs(colorCurrentInt.element - colorDefaultInt12) < 900) {
                ProgressBarUtils.BuildProgressColorDefault12(context, appWidgetId, realPercent.element)
            } else if (abs(colorCurrentInt.element - colorDefaultInt13) < 900) {
                ProgressBarUtils.BuildProgressColorDefault13(context, appWidgetId, realPercent.element)
            } else if (colorCurrentInt.element < (color1Int + 7000)) {
                // This test is one-sided, so any value below color1Int plus 7000 lands here. For
                // example, with color1Int at 1000, a current of 7999 picks Color1 while 8000
                // continues, so every later branch only sees values of at least color1Int plus
                // 7000.
                ProgressBarUtils.BuildProgressColor1(context, appWidgetId, realPercent.element)
            } else if (abs(colorCurrentInt.element - 0x00FFFF00) < 50000) {
                // The fixed windows here do not depend on constructor values, and Color8 is also
                // reachable later through the color8Int window.
                ProgressBarUtils.BuildProgressColor8(context, appWidgetId, realPercent.element)
            } else if (colorCurrentInt.element > 0x00E07B80) {
                // This is another one-sided cut: everything above the constant goes to Color6, so
                // the later branches only handle values at or below it.
                ProgressBarUtils.BuildProgressColor6(context, appWidgetId, realPercent.element)
            } else if (abs(colorCurrentInt.element - 0x0000FF00) < 20000) {
                ProgressBarUtils.BuildProgressColor2(context, appWidgetId, realPercent.element)
            } else if (abs(colorCurrentInt.element - 0x00888888) < 20000) {
                ProgressBarUtils.BuildProgressColor4(context, appWidgetId, realPercent.element)
            } else if (abs(colorCurrentInt.element - color2Int) < 2500000) {
                // The windows here run into the millions, and the color2Int window maps to the
                // Color1 bar rather than Color2, so two reference colours share one style.
                ProgressBarUtils.BuildProgressColor1(context, appWidgetId, realPercent.element)
            } else if (abs(colorCurrentInt.element - color3Int) < 2000000) {
                ProgressBarUtils.BuildProgressColor3(context, appWidgetId, realPercent.element)
            } else if (abs(colorCurrentInt.element - color4Int) < 5000000) {
                ProgressBarUtils.BuildProgressColor4(context, appWidgetId, realPercent.element)
            } else if (abs(colorCurrentInt.element - color5Int) < 5000000) {
                ProgressBarUtils.BuildProgressColor5(context, appWidgetId, realPercent.element)
            } else if (abs(colorCurrentInt.element - color6Int) < 5000000) {
                ProgressBarUtils.BuildProgressColor6(context, appWidgetId, realPercent.element)
            } else if (abs(colorCurrentInt.element - color7Int) < 5000000) {
                ProgressBarUtils.BuildProgressColor7(context, appWidgetId, realPercent.element)
            } else if (abs(colorCurrentInt.element - color8Int) < 5000000) {
                ProgressBarUtils.BuildProgressColor8(context, appWidgetId, realPercent.element)
            } else {
                // Reached only when no window or threshold above matched, and it reuses the same
                // bar as the first branch.
                ProgressBarUtils.BuildProgressColorDefault(context, appWidgetId, realPercent.element)
            }
        }
        // A null isShowText throws at this point, while false simply omits the label.
        if (isShowText!!) {
            WidgetUtils.BuildProgressText(percent)
        }
    }
}
