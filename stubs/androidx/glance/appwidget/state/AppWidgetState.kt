// Stand-in for Jetpack Glance's app widget state (androidx.glance.appwidget.state): updateAppWidgetState on
// datastore Preferences, kept per GlanceId in memory for the process. Written from the project's callers.
package androidx.glance.appwidget.state

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.glance.GlanceId
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.ConcurrentHashMap

internal object AppWidgetStates {
    val states = ConcurrentHashMap<GlanceId, Preferences>()
    val lock = Mutex()

    operator fun get(glanceId: GlanceId): Preferences = states[glanceId] ?: emptyPreferences()
}

suspend fun updateAppWidgetState(context: Context, glanceId: GlanceId, updateState: suspend (MutablePreferences) -> Unit) =
    AppWidgetStates.lock.withLock {
        val prefs = AppWidgetStates[glanceId].toMutablePreferences()
        updateState(prefs)
        AppWidgetStates.states[glanceId] = prefs.toPreferences()
    }
