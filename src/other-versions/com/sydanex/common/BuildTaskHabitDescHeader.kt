/*
 * Renders a habit description header as three pieces of text in one vertically centered row. The
 * pieces are header1, headerDay and header2, each read from its Ref holder at composition. All
 * three share a single color from ThemeUtils.getSameColor applied to one fixed constant, and all
 * use 11 sp. Spacing between them depends on the interface language.
 */
package com.sydanex.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import kotlin.jvm.internal.Ref

/**
 * The three holders are read only through element, so the text shown matches whatever each holds
 * when invoke runs.
 */
internal class BuildTaskHabitDescHeader(
    private val header1: Ref.ObjectRef<String>,
    private val headerDay: Ref.ObjectRef<String>,
    private val header2: Ref.ObjectRef<String>
) {

    @Composable
    fun invoke() {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = header1.element,
                modifier = GlanceModifier,
                style = TextStyle(
                    color = ThemeUtils.getSameColor(Color(0xC82196F3)),
                    fontSize = 11.sp
                )
            )
            // The gap is 2 dp only when ThemeUtils.isEnglishLanguage is true. Otherwise it is 0 dp
            // and the pieces run together with no space.
            Spacer(modifier = GlanceModifier.width((if (ThemeUtils.isEnglishLanguage()) 2 else 0).dp))
            Text(
                text = headerDay.element,
                modifier = GlanceModifier,
                style = TextStyle(
                    color = ThemeUtils.getSameColor(Color(0xC82196F3)),
                    fontSize = 11.sp
                )
            )
            // This second gap uses the same language check, so headerDay sits evenly spaced
            // between header1 and header2 in English.
            Spacer(modifier = GlanceModifier.width((if (ThemeUtils.isEnglishLanguage()) 2 else 0).dp))
            Text(
                text = header2.element,
                modifier = GlanceModifier,
                style = TextStyle(
                    color = ThemeUtils.getSameColor(Color(0xC82196F3)),
                    fontSize = 11.sp
                )
            )
        }
    }
}
