package com.sydanex.todo.appwidget.test

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import androidx.glance.appwidget.action.ToggleableStateKey
import androidx.glance.appwidget.state.updateAppWidgetState

/**
 * Stores the new checked state of the checkbox or switch whose state key is named by SelectedKey,
 * then redraws the widget.
 */
class CompoundButtonAction : ActionCallback {

    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        updateAppWidgetState(context, glanceId) { prefs ->
            prefs[booleanPreferencesKey(parameters[SelectedKey]!!)] = parameters[ToggleableStateKey] == true
        }
        AppWidgetTest().update(context, glanceId)
    }
}
