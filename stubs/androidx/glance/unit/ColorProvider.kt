// Stand-in for Jetpack Glance's ColorProvider (androidx.glance.unit). Written from the project's callers, which
// make it from one colour here, or from a day and a night colour with androidx.glance.color.ColorProvider.
package androidx.glance.unit

import android.content.Context
import android.content.res.Configuration
import androidx.compose.ui.graphics.Color

/** A colour that may differ between day and night mode. */
interface ColorProvider {
    /** The colour for the context's configuration (night mode or not). */
    fun getColor(context: Context): Color
}

internal data class DayNightColorProvider(val day: Color, val night: Color) : ColorProvider {
    override fun getColor(context: Context): Color {
        val uiMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return if (uiMode == Configuration.UI_MODE_NIGHT_YES) night else day
    }
}

fun ColorProvider(color: Color): ColorProvider = DayNightColorProvider(color, color)
