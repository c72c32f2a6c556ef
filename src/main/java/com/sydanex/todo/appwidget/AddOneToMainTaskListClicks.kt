/*
 * Increments the stored main task list click count, starting from zero when the key is unset.
 */
package com.sydanex.todo.appwidget

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.addOneToMainTaskListClicks() {
    this[mainTaskListCountClicksKey] = 1 + (this[mainTaskListCountClicksKey] ?: 0)
}
