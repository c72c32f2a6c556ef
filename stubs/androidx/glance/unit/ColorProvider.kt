// Stand-in for Glance's androidx.glance.unit.ColorProvider (Glance is not served by a registry).
// Written from the callers (ThemeUtils); the Glance stand-in's own copy supersedes this one.
package androidx.glance.unit

import android.content.Context
import androidx.compose.ui.graphics.Color

interface ColorProvider {
    fun getColor(context: Context): Color
}
