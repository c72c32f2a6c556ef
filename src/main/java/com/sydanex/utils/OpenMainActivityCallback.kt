/*
 * Handles a tap on a Glance widget by opening the app's MainActivity. It builds an explicit intent
 * with FLAG_ACTIVITY_CLEAR_TOP and fires it through an immutable PendingIntent that it sends at
 * once. On Android 14 and later it also pins the intent to this package and passes options that
 * allow a background activity start; earlier versions send without options.
 */
package com.sydanex.utils

import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import com.sydanex.todo.MainActivity

class OpenMainActivityCallback : ActionCallback {

    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters
    ) {
        PrintUtils.printSimple("open app main activity")
        val intent = Intent(context, MainActivity::class.java)
        // CLEAR_TOP means that if MainActivity is already in the task, the activities above it are
        // finished instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // From API 34, a PendingIntent sent from a background context needs
        // MODE_BACKGROUND_ACTIVITY_START_ALLOWED in its options bundle to start an activity, so
        // this branch builds that bundle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            PrintUtils.printSimple("Android >= 14")
            intent.setPackage(context.packageName)
            val options = ActivityOptions.makeBasic()
            // Request code 0 and an intent to the same component make this the same PendingIntent
            // on every call, and FLAG_UPDATE_CURRENT updates that existing one rather than
            // creating another.
            PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                options.setPendingIntentBackgroundActivityStartMode(
                    ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED
                ).toBundle()
            ).send()
        } else {
            PrintUtils.printSimple("Android < 14")
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT).send()
        }
    }

}
