/*
 * Handles a tap on one task row of a Glance widget by opening MainActivity for that task. It reads
 * the task id from the action parameters and passes it two ways: it saves it in LocalStorage under
 * "AppWidgetTaskIdKey" and puts it in the intent extras under "app_widget_task_id". It then starts
 * the activity as the main-activity callback does, with background-start options on Android 14 and
 * later.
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

class OpenTaskDetailActivityCallback : ActionCallback {

    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters
    ) {
        PrintUtils.printSimple("open task detail activity")
        // The key name must match the one the widget used when it attached the parameter, or
        // taskId comes back null.
        val taskId = parameters[ActionParameters.Key<String>("app_widget_task_id")]
        PrintUtils.printSimple("taskId -> $taskId")
        val intent = Intent(context, MainActivity::class.java)
        // A missing id is stored as an empty string, so an id saved by an earlier tap is always
        // overwritten and never reused by mistake.
        LocalStorage.saveString(context, "AppWidgetTaskIdKey", if (taskId != null) taskId else "")
        // The extra may hold null; the stored value in LocalStorage is the one that is never null.
        intent.putExtra("app_widget_task_id", taskId)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            PrintUtils.printSimple("Android >= 14")
            intent.setPackage(context.packageName)
            val options = ActivityOptions.makeBasic()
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
            // PendingIntent matching ignores extras, so with request code 0 this shares one
            // PendingIntent with the main-activity callback; FLAG_UPDATE_CURRENT makes the new
            // task id extra replace the old one.
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT).send()
        }
    }

}
