/*
 * Draws the vertical line to the left of a task as an AndroidRemoteViews element. It inflates the
 * app_widget_icon layout, then sets the line drawable, a color filter parsed from colorString, and
 * an integer alpha on that view through RemoteViews calls.
 */
package com.sydanex.common

import android.widget.RemoteViews
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toArgb
import androidx.glance.LocalContext
import androidx.glance.appwidget.AndroidRemoteViews
import com.sydanex.todo.R

/**
 * 一个 lambda，对应部件中任务左侧的竖线
 */
internal class VerticalTagLambda(
    private val colorString: String,
    private val alpha: Int) {
    @Composable
    fun Content() {
        val context = LocalContext.current
        // RemoteViews needs the host package name to resolve the layout and view ids.
        val packageName = context.packageName

        val ri = RemoteViews(packageName, R.layout.app_widget_icon)
        // setInt calls the named method on the view, so the view must have setImageResource,
        // setColorFilter and setAlpha methods that take an int.
        ri.setInt(
            R.id.app_widget_icon,
            "setImageResource",
            R.drawable.app_widget_icon_line_v
        )
        ri.setInt(
            R.id.app_widget_icon,
            "setColorFilter",
            ThemeUtils.getColorFromString(colorString).toArgb()
        )
        // An int alpha on an ImageView uses the 0 to 255 scale.
        ri.setInt(R.id.app_widget_icon, "setAlpha", alpha)
        AndroidRemoteViews(ri)
    }
}
