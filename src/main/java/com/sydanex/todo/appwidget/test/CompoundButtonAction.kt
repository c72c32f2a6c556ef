package com.sydanex.todo.appwidget.test

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import androidx.glance.appwidget.state.updateAppWidgetState

/**
 * Flips the widget's boolean state under the key that SelectedKey names, then redraws the widget.
 */
class CompoundButtonAction : ActionCallback {
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        val key = booleanPreferencesKey(parameters[SelectedKey]!!)
        updateAppWidgetState(context, glanceId) { prefs ->
            prefs[key] = !(prefs[key] ?: false)
        }
        AppWidgetTest().update(context, glanceId)
    }
}
