/*
 * Reopens the single task-list settings screen from the widget's config action, in the same way as
 * the main-list callback. The widget id read from the parameters is saved under the shared
 * "AppWidgetIdFromWidget" key. It is then sent, with a re-config flag, through an explicit intent
 * to SingleTaskListSettingActivity. The intent goes out as an immutable PendingIntent, and on API
 * 34+ that PendingIntent has background start explicitly allowed.
 */
package com.sydanex.todo.appwidget

import android.app.ActivityOptions
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback

import com.sydanex.todo.setting.SingleTaskListSettingActivity
import com.sydanex.utils.LocalStorage.saveString
import com.sydanex.utils.PrintUtils.printSimple

class OpenConfigActivityCallbackInSingle: ActionCallback {
    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters,
    ) {
        printSimple("open config activity")
        // Read under APP_WIDGET_ID_KEY_IN_SINGLE and may be null.
        val mAppWidgetId = parameters[APP_WIDGET_ID_KEY_IN_SINGLE]
        printSimple("appWidgetId -> $mAppWidgetId")

        // The default "0" means a missing id overwrites any id already saved by either widget's
        // callback.
        saveString(context, "AppWidgetIdFromWidget", mAppWidgetId ?: "0")

        val configIntent = Intent(context, SingleTaskListSettingActivity::class.java)
        // The extra is an Int, while storage holds the String. For example "12" gives 12 and null
        // gives 0. A value that is not numeric throws NumberFormatException.
        configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId?.toInt() ?: 0)
        configIntent.putExtra("app-widget-is-re-config-key", "true")
        // Required to start from a context that may not be an Activity.
        configIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            printSimple("Android >= 14")
            // Android 14+ requires an explicit opt-in to start the activity from the background
            configIntent.setPackage(context.packageName)
            val options = ActivityOptions.makeBasic()
            // Because of FLAG_UPDATE_CURRENT with request code 0, repeated taps replace the extras
            // of the same PendingIntent rather than create new ones.
            val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                configIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED).toBundle(),
            )
            pendingIntent.send()
        } else {
            printSimple("Android < 14")
            val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                configIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            )
            pendingIntent.send()
        }
    }
}
