/*
 * Builds a tinted icon for a Glance widget by filling a RemoteViews layout and embedding it
 * through AndroidRemoteViews.
 */
package com.sydanex.common

import android.widget.RemoteViews
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toArgb
import androidx.glance.LocalContext
import androidx.glance.appwidget.AndroidRemoteViews
import com.sydanex.todo.R

class WidgetUtilsBuildIcon1(
    private val iconId: Int,
    private val colorString: String,
    private val alpha: Int?
) {
    @Composable
    operator fun invoke() {
        val context = LocalContext.current
        val views = RemoteViews(context.packageName, R.layout.app_widget_icon)
        // Each setInt names an ImageView method by string, so the icon resource, tint and alpha
        // are applied remotely in the host's process.
        views.setInt(R.id.app_widget_icon, "setImageResource", iconId)
        views.setInt(R.id.app_widget_icon, "setColorFilter", ThemeUtils.getColorFromString(colorString).toArgb())
        views.setInt(R.id.app_widget_icon, "setAlpha", alpha!!)

        AndroidRemoteViews(views)
    }
}
