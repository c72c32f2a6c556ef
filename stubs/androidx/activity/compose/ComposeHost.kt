// Stand-in for androidx.activity.compose's setContent (not served by a registry here). The content is kept per
// activity and shown by Compose's desktop build (a scene or a compose UI test) with LocalContext provided.
package androidx.activity.compose

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import java.util.WeakHashMap

fun ComponentActivity.setContent(parent: CompositionContext? = null, content: @Composable () -> Unit) {
    ComposeHost.contents[this] = content
}

object ComposeHost {
    internal val contents = WeakHashMap<Activity, @Composable () -> Unit>()

    /** What the activity set with setContent, with the activity as LocalContext; null before setContent. */
    fun content(activity: Activity): (@Composable () -> Unit)? {
        val content = contents[activity] ?: return null
        return { CompositionLocalProvider(LocalContext provides activity) { content() } }
    }
}
