package com.sydanex.todo.appwidget

import android.content.Context
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.glance.action.ActionParameters

/**
 * Starts as null; readers must handle that case.
 */
var CONTEXT_SINGLE: Context? = null
val APP_WIDGET_ID_KEY_IN_SINGLE = ActionParameters.Key<String>("app_widget_id_key_in_single")
/**
 * Internal, so only this module reads or bumps it.
 */
internal val SingleTaskListCountClicksKey = intPreferencesKey("SingleTaskListCountClicks")
