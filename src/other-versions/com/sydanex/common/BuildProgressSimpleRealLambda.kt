/*
 * Picks one of the ProgressBarUtils simple progress-bar builders by testing the current color
 * value against a chain of tolerance windows, then passes the context, widget id and percent to it
 * unchanged. Checks run top to bottom and the first window containing the value wins, so an
 * earlier or wider window hides any later one it overlaps. Only the element values of the two Ref
 * holders are read, and nothing is written back to them.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import kotlin.jvm.internal.Ref

// Picks the progress bar variant whose color is closest to the current color
@Composable
private fun BuildProgressSimpleRealLambda(
    colorCurrentInt: Ref.IntRef,
    colorDefaultInt: Int,
    context: Context,
    appWidgetId: Int,
    realPercent: Ref.DoubleRef,
    colorDefaultInt4: Int,
    colorDefaultInt5: Int,
    colorDefaultInt6: Int,
    colorDefaultInt7: Int,
    colorDefaultInt8: Int,
    colorDefaultInt9: Int,
    colorDefaultInt10: Int,
    colorDefaultInt11: Int,
    colorDefaultInt12: Int,
    colorDefaultInt13: Int,
    color1Int: Int,
    color2Int: Int,
    color3Int: Int,
    color4Int: Int,
    color5Int: Int,
    color6Int: Int,
    color7Int: Int,
    color8Int: Int
) {
    // Runs on every call, before any branch and whatever builder is picked below.
    WidgetUtils.BuildVirtualDotForRefreshNightMode()

    // Windows are strict on both sides and use plain integer difference: with colorDefaultInt =
    // 1000, a value of 1300 matches here, but 1500 or 500 does not.
    if (colorCurrentInt.element - colorDefaultInt < 500 && colorCurrentInt.element - colorDefaultInt > -500) {
        ProgressBarUtils.BuildProgressSimpleColorDefault(
            context,
            appWidgetId,
            realPercent.element,
        )
    } else if (colorCurrentInt.element - colorDefaultInt4 < 500 && colorCurrentInt.element - colorDefaultInt4 > -500) {
        // Same ±500 window as above. A value that is colorDefaultInt4 + 700 falls through to the
        // wider ±900 checks that start next.
        ProgressBarUtils.BuildProgressSimpleColorDefault4(
            context,
            appWidgetId,
            realPercent.element,
        )
    } else if (colorCurrentInt.element - colorDefaultInt5 < 900 && colorCurrentInt.element - colorDefaultInt5 > -900) {
        // From here through colorDefaultInt13 the tolerance widens to ±900, still tested in
        // parameter order.
        ProgressBarUtils.BuildProgressSimpleColorDefault5(
            context,
            appWidgetId,
            realPercent.element,
        )
    } else if (colorCurrentInt.element - colorDefaultInt6 < 900 && colorCurrentInt.element - colorDefaultInt6 > -900) {
        ProgressBarUtils.BuildProgressSimpleColorDefault6(
            context,
            appWidgetId,
            realPercent.element,
        )
    } else if (colorCurrentInt.element - colorDefaultInt7 < 900 && colorCurrentInt.element - colorDefaultInt7 > -900) {
        ProgressBarUtils.BuildProgressSimpleColorDefault7(
            context,
            appWidgetId,
            realPercent.element,
        )
    } else if (colorCurrentInt.element - colorDefaultInt8 < 900 && colorCurrentInt.element - colorDefaultInt8 > -900) {
        ProgressBarUtils.BuildProgressSimpleColorDefault8(
            context,
            appWidgetId,
            realPercent.element,
        )
    } else if (colorCurrentInt.element - colorDefaultInt9 < 900 && colorCurrentInt.element - colorDefaultInt9 > -900) {
        ProgressBarUtils.BuildProgressSimpleColorDefault9(
            context,
            appWidgetId,
            realPercent.element,
        )
    } else if (colorCurrentInt.element - colorDefaultInt10 < 900 && colorCurrentInt.element - colorDefaultInt10 > -900) {
        ProgressBarUtils.BuildProgressSimpleColorDefault10(
            context,
            appWidgetId,
            realPercent.element,
        )
    } else if (colorCurrentInt.element - colorDefaultInt11 < 900 && colorCurrentInt.element - colorDefaultInt11 > -900) {
        ProgressBarUtils.BuildProgressSimpleColorDefault11(
            context,
            appWidgetId,
            realPercent.element,
        )
    } else if (colorCurrentInt.element - colorDefaultInt12 < 900 && colorCurrentInt.element - colorDefaultInt12 > -900) {
        ProgressBarUtils.BuildProgressSimpleColorDefault12(
            context,
            appWidgetId,
            realPercent.element,
        )
    } else if (colorCurrentInt.element - colorDefaultInt13 < 900 && colorCurrentInt.element - colorDefaultInt13 > -900) {
        ProgressBarUtils.BuildProgressSimpleColorDefault13(
            context,
            appWidgetId,
            realPercent.element,
        )
    } else if (colorCurrentInt.element < (color1Int + 7000)) {
        // A one-sided test: any value below color1Int + 7000 matches, however far below. With
        // color1Int = 100000, both 5 and 106999 pick Color1, while 107000 goes on to the
        // fixed-constant windows.
        ProgressBarUtils.BuildProgressSimpleColor1(
            context,
            appWidgetId,
            realPercent.element,
        )
    } else if (colorCurrentInt.element - 16776960 < 50000 && colorCurrentInt.element - 16776960 > -50000) {
        // 黄色
        ProgressBarUtils.BuildProgressSimpleColor8(
            context,
            appWidgetId,
            realPercent.element,
        )
    } else if (colorCurrentInt.element > 14711680) {
        // 红色
        ProgressBarUtils.BuildProgressSimpleColor6(
            context,
            appWidgetId,
            realPercent.element,
        )
    } else if (colorCurrentInt.element - 65280 < 20000 && colorCurrentInt.element - 65280 > -20000) {
        // 绿色
        ProgressBarUtils.BuildProgressSimpleColor2(
            context,
            appWidgetId,
            realPercent.element,
        )
    } else if (colorCurrentInt.element - 8947848 < 20000 && colorCurrentInt.element - 8947848 > -20000) {
        // 灰色
        ProgressBarUtils.BuildProgressSimpleColor4(
            context,
            appWidgetId,
            realPercent.element,
        )
    } else if (colorCurrentInt.element - color2Int < 2500000 && colorCurrentInt.element - color2Int > -2500000) {
        // From here the windows span millions, so they catch broad ranges of values that missed
        // every narrower test above.
        ProgressBarUtils.BuildProgressSimpleColor1(
            context,
            appWidgetId,
            realPercent.element,
        )
    } else if (colorCurrentInt.element - color3Int < 2000000 && colorCurrentInt.element - color3Int > -2000000) {
        // Tolerance is ±2000000 for color3Int, narrower than the ±2500000 used for color2Int just
        // above.
        ProgressBarUtils.BuildProgressSimpleColor3(
            context,
            appWidgetId,
            realPercent.element,
        )
    } else if (colorCurrentInt.element - color4Int < 5000000 && colorCurrentInt.element - color4Int > -5000000) {
        // From here to color8Int the windows are ±5000000. Overlapping ranges go to whichever
        // parameter is tested first.
        ProgressBarUtils.BuildProgressSimpleColor4(
            context,
            appWidgetId,
            realPercent.element,
        )
    } else if (colorCurrentInt.element - color5Int < 5000000 && colorCurrentInt.element - color5Int > -5000000) {
        ProgressBarUtils.BuildProgressSimpleColor5(
            context,
            appWidgetId,
            realPercent.element,
        )
    } else if (colorCurrentInt.element - color6Int < 5000000 && colorCurrentInt.element - color6Int > -5000000) {
        ProgressBarUtils.BuildProgressSimpleColor6(
            context,
            appWidgetId,
            realPercent.element,
        )
    } else if (colorCurrentInt.element - color7Int < 5000000 && colorCurrentInt.element - color7Int > -5000000) {
        ProgressBarUtils.BuildProgressSimpleColor7(
            context,
            appWidgetId,
            realPercent.element,
        )
    } else if (colorCurrentInt.element - color8Int < 5000000 && colorCurrentInt.element - color8Int > -5000000) {
        ProgressBarUtils.BuildProgressSimpleColor8(
            context,
            appWidgetId,
            realPercent.element,
        )
    } else {
        // Used when no window matched. It calls the same builder as the first branch.
        ProgressBarUtils.BuildProgressSimpleColorDefault(
            context,
            appWidgetId,
            realPercent.element,
        )
    }
}
