// Stand-in for androidx.core's String.toColorInt() (core-ktx, not served by a registry here): delegates to Color.parseColor.
package androidx.core.graphics

import android.graphics.Color

fun String.toColorInt(): Int = Color.parseColor(this)
