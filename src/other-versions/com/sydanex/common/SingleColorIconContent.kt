/*
 * Shows a tinted icon in a Glance widget by building a classic RemoteViews icon layout and
 * wrapping it as a composable. Each call sets the drawable, a single-color filter and an alpha on
 * the layout's image view, then emits it through AndroidRemoteViews.
 */
package com.sydanex.common

import android.widget.RemoteViews
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toArgb
import androidx.glance.LocalContext
import androidx.glance.appwidget.AndroidRemoteViews
import com.sydanex.todo.R

internal class SingleColorIconContent(
    private val iconId: Int,
    private val colorString: String,
    private val alpha: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val context = LocalContext.current
        val packageName = context.packageName
        val appWidgetLayoutMessage =
            RemoteViews(packageName, R.layout.app_widget_icon).apply {
                // setInt names a one-int method that the widget host calls on the view when
                // applying the layout, so each string must match an ImageView method exactly.
                setInt(R.id.app_widget_icon, "setImageResource", iconId)
                setInt(
                    R.id.app_widget_icon, "setColorFilter",
                    ThemeUtils.getColorFromString(colorString).toArgb()
                )
                setInt(R.id.app_widget_icon, "setAlpha", alpha)
            }
        AndroidRemoteViews(appWidgetLayoutMessage)
    }
}
