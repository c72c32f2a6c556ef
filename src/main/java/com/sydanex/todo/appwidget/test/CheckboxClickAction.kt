/*
 * Handles a checkbox toggle in the widget. It reads the toggled row's string id and its new
 * checked state from the action parameters and saves that state in the widget's preferences. It
 * then updates AppWidgetTest so the list redraws.
 */
package com.sydanex.todo.appwidget.test

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import androidx.glance.appwidget.action.ToggleableStateKey
import androidx.glance.appwidget.state.updateAppWidgetState

class CheckboxClickAction : ActionCallback {

    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        // If either parameter is missing, this throws before anything is written.
        val toggleableStringId = parameters[toggledStringIdKey]
            ?: throw IllegalArgumentException(
                "Add $toggledStringIdKey parameter in the ActionParameters."
            )
        val checkbox = parameters[ToggleableStateKey] ?: throw IllegalArgumentException(
            "This action should only be called in response to toggleable events"
        )
        // The key is named by the string id, so each row keeps its own value, and toggling a row
        // again overwrites it.
        updateAppWidgetState(context, glanceId) { prefs ->
            prefs[booleanPreferencesKey(toggleableStringId)] = checkbox
        }

        // Redraw the widget
        AppWidgetTest().update(context, glanceId)
    }
}
