// Stand-in for Compose UI's Android-only LocalContext (the desktop build lacks it); its provider is the setContent stand-in.
package androidx.compose.ui.platform

import androidx.compose.runtime.staticCompositionLocalOf

val LocalContext = staticCompositionLocalOf<android.content.Context> { error("no LocalContext") }
