/*
 * Draws a tinted circle icon in a Glance widget by building a RemoteViews and embedding it.
 */
package com.sydanex.common

import android.widget.RemoteViews
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toArgb
import androidx.glance.LocalContext
import androidx.glance.appwidget.AndroidRemoteViews
import com.sydanex.todo.R

internal class WidgetUtilsBuildSingleColorCircle1(private val colorString: String, private val alpha: Int) {
  @Composable
  operator fun invoke() {
    // Uses the app_widget_icon layout, sets its image to the circle drawable, then tints it.
    val views = RemoteViews(LocalContext.current.packageName, R.layout.app_widget_icon).apply {
      // 1-初始化
      setInt(R.id.app_widget_icon,
        "setImageResource", R.drawable.app_widget_icon_circle)
      // The colour string is parsed by ThemeUtils and converted to an ARGB int, because setInt
      // passes only an int.
      setInt(R.id.app_widget_icon, "setColorFilter",
        // 2-动态设置颜色
        ThemeUtils.getColorFromString(colorString).toArgb()
      )
      // 3-设置透明度
      setInt(R.id.app_widget_icon, "setAlpha", alpha)
    }

    // AndroidRemoteViews places the built views into the Glance tree.
    AndroidRemoteViews(views)
  }
}
