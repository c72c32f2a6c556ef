// Stand-in for the home_widget Flutter plugin's HomeWidgetBackgroundIntent (not served by a registry here): a broadcast PendingIntent carrying the uri.
package es.antonborri.home_widget

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri

const val HOME_WIDGET_BACKGROUND_ACTION = "es.antonborri.home_widget.action.BACKGROUND"

object HomeWidgetBackgroundIntent {
    @JvmStatic
    fun getBroadcast(context: Context, uri: Uri?): PendingIntent {
        val intent = Intent(HOME_WIDGET_BACKGROUND_ACTION).setPackage(context.packageName).setData(uri)
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }
}
