/*
 * Renders a tinted circle inside a Glance widget by building a classic RemoteViews from the
 * app_widget_icon layout and embedding it with AndroidRemoteViews. colorString is turned into a
 * Color by ThemeUtils.getColorFromString, then applied as a colour filter together with the alpha
 * on the icon view. Unchanged inputs while the composer is skipping skip the whole group.
 */
package com.sydanex.common

import android.widget.RemoteViews
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.toArgb
import androidx.glance.LocalContext
import androidx.glance.appwidget.AndroidRemoteViews
import com.sydanex.todo.R

internal class BuildCircleTagContent(
    private val colorString : String, 
    private val alpha : Int,
) : Function2<Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(`$composer`: Composer, `$changed`: Int) {
        if (`$changed` and 0b1011 != 0b0010 || !`$composer`.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -747067347, `$changed`, -1, 
                    "com.sydanex.common.WidgetUtils.BuildCircleTag.<anonymous> (WidgetUtils.kt:905)")
            }
            // The package name from the composition's LocalContext is what RemoteViews needs to
            // inflate the layout in the host process.
            val context = `$composer`.consume(LocalContext)
            val `package`: String = context.getPackageName()
            val remoteViews: RemoteViews = RemoteViews(`package`, 
                R.layout.app_widget_icon
            )
            val colorValue = colorString
            val alphaValue = alpha
            val contentColor = ThemeUtils.getColorFromString(colorValue)
            // These setters are invoked by method name on the icon view when the host applies the
            // views. The image is set first, and the filter and alpha then act on that drawable.
            remoteViews.setInt(R.id.app_widget_icon, "setImageResource", R.drawable.app_widget_icon_circle)
            remoteViews.setInt(R.id.app_widget_icon, "setColorFilter", contentColor.toArgb())
            // ImageView alpha runs from 0, fully transparent, to 255, fully opaque.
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
