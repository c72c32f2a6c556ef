/*
 * Refreshes the main task-list widget when its refresh action fires, then shows a short success
 * toast.
 */
package com.sydanex.todo.appwidget

import android.content.Context
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback

import com.sydanex.todo.R
import com.sydanex.utils.PrintUtils.printSimple

class RefreshAppWidgetCallback: ActionCallback {
    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters,
    ) {
        printSimple("refresh app widget")
        // This is called before update, so the redraw reflects whatever it changed.
        AppWidgetMainTaskList().clickAddOneForUpdate(context, glanceId,"refresh")
        AppWidgetMainTaskList().update(context, glanceId)
        // A toast must be shown on the main thread, so it is posted to the main executor.
        ContextCompat.getMainExecutor(context).execute {
            Toast.makeText(
                context,
                context.getString(R.string.appWidgetRefreshSuccess),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
