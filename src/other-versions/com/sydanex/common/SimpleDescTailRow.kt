package com.sydanex.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle

import com.sydanex.config.Config

import kotlin.jvm.internal.Lambda

internal class SimpleDescTailRow(
    private val tailDay: String,
    private val tail2: String
) : Lambda(3),
    Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        if (isTraceInProgress()) {
            traceEventStart(
                -503436025,
                changed,
                -1,
                "com.sydanex.common.WidgetUtils.BuildTaskHabitDescSimple.<anonymous>.<anonymous>.<anonymous> (WidgetUtils.kt:3359)"
            )
        }
        // Colour is chosen per text at composition. When the dark-mode flag is true, it is
        // ThemeUtils.getSameColor(Color.Gray); when the flag is false, it is
        // ThemeUtils.getLightCardTextColor(). A change to the flag shows up on the next
        // composition.
        Text(
            text = tailDay,
            modifier = GlanceModifier,
            style = TextStyle(
                color = if (Config.TODO_IS_THEME_DARK_MODE) {
                    ThemeUtils.getSameColor(Color.Gray)
                } else {
                    ThemeUtils.getLightCardTextColor()
                },
                fontSize = 10.sp,
            )
        )
        // The gap is 2dp in English and 0dp otherwise, the same rule the header row uses, so head
        // and tail spacing match.
        Spacer(
            GlanceModifier.width(
                Dp(
                    if (ThemeUtils.isEnglishLanguage()) 2f else 0f
                )
            )
        )
        Text(
            text = tail2,
            modifier = GlanceModifier,
            style = TextStyle(
                color = if (Config.TODO_IS_THEME_DARK_MODE) {
                    ThemeUtils.getSameColor(Color.Gray)
                } else {
                    ThemeUtils.getLightCardTextColor()
                },
                fontSize = 10.sp
            )
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
