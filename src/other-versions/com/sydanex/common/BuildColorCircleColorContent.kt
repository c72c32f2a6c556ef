/*
 * Renders the same tinted circle as the string-based builders, but its colour comes from a
 * captured Long rather than a string. A RemoteViews built from app_widget_icon gets the circle
 * image, the colour as a filter and the alpha, and is then embedded through AndroidRemoteViews.
 * Unchanged inputs while the composer is skipping skip the whole group.
 */
package com.sydanex.common

import android.widget.RemoteViews
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.glance.LocalContext
import androidx.glance.appwidget.AndroidRemoteViews
import com.sydanex.todo.R

internal class BuildColorCircleColorContent(
    private val color : Long, 
    private val alpha : Int
) : Function2<Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(`$composer`: Composer, `$changed`: Int) {
        if (`$changed` and 0b1011 != 0b0010 || !`$composer`.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1025165822, `$changed`, -1, 
                    "com.sydanex.common.WidgetUtils.BuildColorCircle.<anonymous> (WidgetUtils.kt:796)")
            }
            // The package name comes from the Glance LocalContext, so the views inflate from this
            // app's resources.
            val context = `$composer`.consume(LocalContext)
            val `package`: String = context.getPackageName()
            val remoteViews: RemoteViews = RemoteViews(`package`, 
                R.layout.app_widget_icon
            )
            // toULong keeps all 64 bits. A colour stored as x.value.toLong() therefore rebuilds to
            // a Color equal to x.
            val colorValue = color
            val alphaValue = alpha
            // The captured long is the packed Color value itself
            val contentColor = Color(colorValue.toULong())
            remoteViews.setInt(R.id.app_widget_icon, "setImageResource", R.drawable.app_widget_icon_circle)
            // toArgb converts the colour to the 32-bit sRGB ARGB int that setColorFilter takes,
            // converting from other colour spaces if needed.
            remoteViews.setInt(R.id.app_widget_icon, "setColorFilter", contentColor.toArgb())
            remoteViews.setInt(R.id.app_widget_icon, "setAlpha", alphaValue)
            AndroidRemoteViews(remoteViews, null, `$composer`, 8, 2)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            `$composer`.skipToGroupEnd()
        }
    }
}
