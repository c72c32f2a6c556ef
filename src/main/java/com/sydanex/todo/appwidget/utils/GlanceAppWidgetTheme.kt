/*
 * Holds one shared set of day and night widget colors, a composable wrapper that adds nothing
 * around its content, and a modifier that rounds widget corners only where the platform supports
 * it.
 */
package com.sydanex.todo.appwidget.utils

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.cornerRadius
import androidx.glance.color.ColorProvider
import androidx.glance.unit.ColorProvider

// The theme of the app widgets: the colors of day and night mode, and the rounded widget background.

class GlanceAppWidgetColors(
    val primary: ColorProvider,
    val background: ColorProvider,
    val textColorPrimary: ColorProvider,
    val textColorSecondary: ColorProvider,
)

object GlanceAppWidgetTheme {
    /**
     * Each ColorProvider takes the day color first and the night color second, so white
     * backgrounds switch to near-black at night.
     */
    val colors = GlanceAppWidgetColors(
        primary = ColorProvider(Color(0xFF2196F3), Color(0xFF90CAF9)),
        background = ColorProvider(Color.White, Color(0xFF1A1A1A)),
        textColorPrimary = ColorProvider(Color(0xDE000000), Color.White),
        textColorSecondary = ColorProvider(Color(0x8A000000), Color(0xB3FFFFFF)),
    )
}

@Composable
fun GlanceAppWidgetTheme(content: @Composable () -> Unit) {
    // Runs the content directly and provides no theme values.
    content()
}

/**
 * Below Android 12 (API 31), the modifier is returned unchanged, so corners stay square.
 */
fun GlanceModifier.appWidgetBackgroundCornerRadius(): GlanceModifier =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) cornerRadius(16.dp) else this
