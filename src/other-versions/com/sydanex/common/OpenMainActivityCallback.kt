/*
 * Handles a Glance widget click by launching MainActivity through a PendingIntent that the
 * callback builds and sends itself. The intent carries FLAG_ACTIVITY_CLEAR_TOP. On Android 14 and
 * later, the PendingIntent also gets ActivityOptions that allow a background activity start.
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

class OpenMainActivityCallback: ActionCallback  {

    @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        PrintUtils.printSimple("open app main activity")

        // Open this app with a pending intent
        // Build an intent to launch this app
        val actionIntent = Intent(context, MainActivity::class.java)
        // CLEAR_TOP finishes activities that sit above an existing MainActivity in the task,
        // instead of stacking another copy above them.
        actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // Fill pendingIntent based on Android version, allow BG activity launch
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            PrintUtils.printSimple("Android >= 14")

            // on Android version >= 14, allow BG activity launches
            actionIntent.setPackage(context.packageName)
            // Request code 0 with FLAG_IMMUTABLE; the options bundle sets the background start
            // mode to allowed, so the send from this callback can start the activity.
            val pendingIntent = PendingIntent.getActivity(
                context, 0, actionIntent, PendingIntent.FLAG_IMMUTABLE, ActivityOptions.makeBasic().setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED)
                    .toBundle()
            )
            pendingIntent.send()
        } else {
            PrintUtils.printSimple("Android < 14")

            // Before Android 14 no options bundle is passed, and the PendingIntent for the same
            // intent is sent at once.
            val pendingIntent = PendingIntent.getActivity(context, 0, actionIntent, PendingIntent.FLAG_IMMUTABLE)
            pendingIntent.send()
        }
    }

}
