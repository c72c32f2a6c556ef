/*
 * Handles a widget checkbox toggle by saving its new checked state in the widget's preferences,
 * keyed by the checkbox id, then redrawing AppWidgetTest.
 */
package com.sydanex.todo.appwidget

import android.content.Context
import androidx.datastore.preferences.core.booleanKey
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import androidx.glance.appwidget.action.ToggleableStateKey
import androidx.glance.appwidget.state.updateAppWidgetState

class CheckboxClickAction : ActionCallback {

    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters
    ) {
        val toggledStringId = parameters[toggledStringIdKey]
            ?: throw IllegalArgumentException("Add $toggledStringIdKey parameter in the ActionParameters.")

        // Glance sets ToggleableStateKey only for toggle events; without it there is no checked
        // value to save.
        val checked = parameters[ToggleableStateKey]
            ?: throw IllegalArgumentException("This action should only be called in response to toggleable events")

        // Store the checkbox state under its id, then redraw the widget
        updateAppWidgetState(context, glanceId) { prefs ->
            prefs[booleanKey(toggledStringId)] = checked
        }

        // Runs after the state write completes, so the redraw reads the new value.
        val test = AppWidgetTest()
        test.update(context, glanceId)
    }
}
