// Stand-in for Jetpack Glance's actions (androidx.glance.action): Action, ActionParameters, actionParametersOf,
// actionStartActivity, clickable. Written from the project's callers; the host (GlanceHost.kt) runs them.
package androidx.glance.action

import android.app.Activity
import androidx.glance.GlanceModifier

/** Something a tap on the widget runs. */
interface Action

/** Named values handed to an action. */
class ActionParameters internal constructor(internal val map: Map<Key<*>, Any>) {
    data class Key<T>(val name: String)

    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: Key<T>): T? = map[key] as T?

    fun asMap(): Map<Key<*>, Any> = map

    override fun toString() = "ActionParameters$map"
}

fun actionParametersOf(vararg pairs: Pair<ActionParameters.Key<*>, Any>) = ActionParameters(mapOf(*pairs))

/** Starts [activityClass] with the parameters as extras. */
class StartActivityAction(val activityClass: Class<out Activity>, val parameters: ActionParameters) : Action

inline fun <reified T : Activity> actionStartActivity(parameters: ActionParameters = actionParametersOf()): Action =
    actionStartActivity(T::class.java, parameters)

fun actionStartActivity(activity: Class<out Activity>, parameters: ActionParameters = actionParametersOf()): Action =
    StartActivityAction(activity, parameters)

data class ActionModifier(val action: Action) : GlanceModifier.Element

fun GlanceModifier.clickable(onClick: Action): GlanceModifier = then(ActionModifier(onClick))
