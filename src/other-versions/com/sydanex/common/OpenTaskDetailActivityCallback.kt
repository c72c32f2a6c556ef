/*
 * Handles a Glance widget click on a task by launching MainActivity with the task's id. It reads
 * the id from the action parameters and saves it to LocalStorage under "AppWidgetTaskIdKey". It
 * also puts the id on the launch intent as an extra, so the id is available both from storage and
 * from the launching intent. The launch is a PendingIntent sent right away, with background start
 * allowed on Android 14 and later.
 */
package com.sydanex.common

import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import com.sydanex.todo.MainActivity

class OpenTaskDetailActivityCallback: ActionCallback {
    @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        PrintUtils.printSimple("open task detail activity")

        // Open this app with a pending intent
        // Build an intent to launch this app
        val taskId = parameters[ActionParameters.Key<String>("app_widget_task_id")]
        PrintUtils.printSimple("taskId -> $taskId")
        // A missing parameter is stored as an empty string, while the extra below receives the
        // null as it is.
        LocalStorage.saveString(context, "AppWidgetTaskIdKey", taskId ?: "")
        val actionIntent = Intent(context, MainActivity::class.java)
        actionIntent.putExtra("app_widget_task_id", taskId)
        actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // Fill pendingIntent based on Android version, allow BG activity launch
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            PrintUtils.printSimple("Android >= 14")

            // on Android version >= 14, allow BG activity launches
            actionIntent.setPackage(context.packageName)
            // Extras are not part of PendingIntent matching, so with request code 0 an existing
            // matching PendingIntent could keep an earlier task id. FLAG_UPDATE_CURRENT replaces
            // its extras with the current id.
            val pendingIntent = PendingIntent.getActivity(
                context, 0, actionIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT, ActivityOptions.makeBasic().setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED)
                    .toBundle()
            )
            pendingIntent.send()
        } else {
            PrintUtils.printSimple("Android < 14")

            // Same extras update rule as above, only without the options bundle.
            val pendingIntent = PendingIntent.getActivity(context, 0, actionIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            pendingIntent.send()
        }
    }
}
