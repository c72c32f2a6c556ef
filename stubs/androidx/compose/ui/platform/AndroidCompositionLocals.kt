// Stand-in for the Android-only part of Compose UI (androidx.compose.ui.platform.LocalContext), which Compose's
// desktop build lacks.
package androidx.compose.ui.platform

import androidx.compose.runtime.staticCompositionLocalOf

val LocalContext = staticCompositionLocalOf<android.content.Context> { error("no LocalContext") }
