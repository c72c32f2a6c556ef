// Stand-in for Glance's androidx.glance.color.ColorProvider(day, night) (Glance is not served by a
// registry). Written from the callers (ThemeUtils); the Glance stand-in's own copy supersedes this one.
package androidx.glance.color

import android.content.Context
import android.content.res.Configuration
import androidx.compose.ui.graphics.Color
import androidx.glance.unit.ColorProvider

fun ColorProvider(day: Color, night: Color): ColorProvider = object : ColorProvider {
    override fun getColor(context: Context): Color {
        val nightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return if (nightMode == Configuration.UI_MODE_NIGHT_YES) night else day
    }
}
