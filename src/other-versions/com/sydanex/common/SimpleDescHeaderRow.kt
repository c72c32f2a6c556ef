/*
 * Draws three 10sp texts in a row, header1, headerDay and header2, each coloured with the current
 * theme colour for the given context. Two spacers sit between them, and their width depends on the
 * app language, so the parts are set apart as separate words only in English.
 */
package com.sydanex.common

import android.content.Context

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class SimpleDescHeaderRow(
    private val header1: Ref.ObjectRef<String>,
    private val context: Context,
    private val headerDay: Ref.ObjectRef<String>,
    private val header2: Ref.ObjectRef<String>
) : Lambda(3),
    Function3<RowScope, Composer, Int, Unit> {
    /**
     * Each element is read from its holder at composition time, so the last values assigned to the
     * holders before this runs are the ones shown. The theme colour is looked up separately for
     * each of the three texts.
     */
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        if (isTraceInProgress()) {
            traceEventStart(
                674814572,
                changed,
                -1,
                "com.sydanex.common.WidgetUtils.BuildTaskHabitDescSimple.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WidgetUtils.kt:3400)"
            )
        }
        Text(
            text = header1.element,
            modifier = GlanceModifier,
            style = TextStyle(
                color = ThemeUtils.getCurrentThemeColor(context),
                fontSize = 10.sp
            )
        )
        // The gap is 2dp when isEnglishLanguage is true and 0dp otherwise. For example, header1
        // and headerDay render 2dp apart in English and touch in any other language.
        Spacer(
            GlanceModifier.width(
                Dp(
                    if (ThemeUtils.isEnglishLanguage()) 2f else 0f
                )
            )
        )
        Text(
            text = headerDay.element,
            modifier = GlanceModifier,
            style = TextStyle(
                color = ThemeUtils.getCurrentThemeColor(context),
                fontSize = 10.sp
            )
        )
        Spacer(
            GlanceModifier.width(
                Dp(
                    if (ThemeUtils.isEnglishLanguage()) 2f else 0f
                )
            )
        )
        Text(
            text = header2.element,
            modifier = GlanceModifier,
            style = TextStyle(
                color = ThemeUtils.getCurrentThemeColor(context),
                fontSize = 10.sp
            )
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
