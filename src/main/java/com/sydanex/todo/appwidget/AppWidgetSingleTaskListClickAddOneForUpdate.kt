/*
 * Adds one to the stored click count, counting a missing value as 0, like the counter step in
 * clickAddOneForUpdate.
 */
package com.sydanex.todo.appwidget

import androidx.datastore.preferences.core.MutablePreferences

class AppWidgetSingleTaskListClickAddOneForUpdate {
    suspend operator fun invoke(preferences: MutablePreferences) {
        val currentClickCount = preferences[SingleTaskListCountClicksKey] ?: 0
        preferences[SingleTaskListCountClicksKey] = currentClickCount + 1
    }
}
