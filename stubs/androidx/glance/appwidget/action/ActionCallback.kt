// Stand-in for Jetpack Glance's callback actions (androidx.glance.appwidget.action): ActionCallback,
// actionRunCallback, ToggleableStateKey. Written from the project's callers; the host (GlanceHost.kt) runs them.
package androidx.glance.appwidget.action

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.Action
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf

interface ActionCallback {
    suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters)
}

/** Makes a [callbackClass] (no-arg constructor) and calls its onAction with the parameters. */
class RunCallbackAction(val callbackClass: Class<out ActionCallback>, val parameters: ActionParameters) : Action

inline fun <reified T : ActionCallback> actionRunCallback(parameters: ActionParameters = actionParametersOf()): Action =
    actionRunCallback(T::class.java, parameters)

fun actionRunCallback(callbackClass: Class<out ActionCallback>, parameters: ActionParameters = actionParametersOf()): Action =
    RunCallbackAction(callbackClass, parameters)

/** Set by the host, for a CheckBox's or Switch's action, to the new checked state. */
val ToggleableStateKey = ActionParameters.Key<Boolean>("ToggleableStateKey")
