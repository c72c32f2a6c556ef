// Stand-in for Jetpack Glance's day/night ColorProvider (androidx.glance.color). Written from the project's callers.
package androidx.glance.color

import androidx.compose.ui.graphics.Color
import androidx.glance.unit.DayNightColorProvider

fun ColorProvider(day: Color, night: Color): androidx.glance.unit.ColorProvider =
    DayNightColorProvider(day, night)
