package com.sydanex.utils

import android.widget.RemoteViews
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.appwidget.AndroidRemoteViews
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.height
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.sydanex.todo.R

// Composable helpers that draw the colour circle, the tinted icon, the coloured
// text and the vertical tag for the app widget.
@Suppress("DEPRECATION")
object WidgetUtils {
    /**
     * Tinting and alpha go through RemoteViews because the Glance content here is a wrapped
     * RemoteViews layout. The method names are resolved by name at runtime on the app_widget_icon
     * view, so a renamed method fails only when the widget is shown.
     */
    @Composable
    fun BuildColorCircle(
        size: Double,
        colorString: String,
        alpha: Int,
    ) {
        // Height and width use the same size, so the box is square and the circle is not
        // stretched.
        Box(
            modifier = GlanceModifier.height(CommonUtils.getSizeDp(size)).width(CommonUtils.getSizeDp(size)),
            content = {
                val views =
                    RemoteViews(
                        LocalContext.current.packageName,
                        R.layout.app_widget_icon,
                    )
                views.setInt(R.id.app_widget_icon, "setImageResource", R.drawable.app_widget_icon_circle)
                views.setInt(R.id.app_widget_icon, "setColorFilter", ThemeUtils.getColorFromString(colorString).toArgb())
                views.setInt(R.id.app_widget_icon, "setAlpha", alpha)
                AndroidRemoteViews(views)
            },
        )
    }

    /**
     * Same as the string overload, but the colour is applied as given, with no parsing.
     */
    @Composable
    fun BuildColorCircle(
        size: Double,
        color: Color,
        alpha: Int,
    ) {
        Box(
            modifier = GlanceModifier.height(CommonUtils.getSizeDp(size)).width(CommonUtils.getSizeDp(size)),
            content = {
                val views =
                    RemoteViews(
                        LocalContext.current.packageName,
                        R.layout.app_widget_icon,
                    )
                views.setInt(R.id.app_widget_icon, "setImageResource", R.drawable.app_widget_icon_circle)
                views.setInt(R.id.app_widget_icon, "setColorFilter", color.toArgb())
                views.setInt(R.id.app_widget_icon, "setAlpha", alpha)
                AndroidRemoteViews(views)
            },
        )
    }

    /**
     * alpha is passed to setAlpha without scaling. An explicit null throws at the !! below; only
     * an omitted argument gets 100.
     */
    @Composable
    fun BuildIcon(
        size: Double,
        colorString: String,
        iconRes: Int,
        alpha: Int? = 100,
    ) {
        Box(
            modifier = GlanceModifier.height(CommonUtils.getSizeDp(size)).width(CommonUtils.getSizeDp(size)),
            content = {
                val views =
                    RemoteViews(
                        LocalContext.current.packageName,
                        R.layout.app_widget_icon,
                    )
                views.setInt(R.id.app_widget_icon, "setImageResource", iconRes)
                views.setInt(R.id.app_widget_icon, "setColorFilter", ThemeUtils.getColorFromString(colorString).toArgb())
                views.setInt(R.id.app_widget_icon, "setAlpha", alpha!!)
                AndroidRemoteViews(views)
            },
        )
    }

    @Composable
    fun BuildIconText(
        text: String,
        textSize: Int,
        colorString: String,
        weight: FontWeight,
    ) {
        Text(
            text = text,
            modifier = GlanceModifier,
            style =
                TextStyle(
                    color = ThemeUtils.getSameColor(ThemeUtils.getColorFromString(colorString)),
                    fontSize = CommonUtils.getSizeSp(textSize),
                    fontWeight = weight,
                ),
        )
    }

    /**
     * A null height or width passed explicitly throws at the !! below.
     */
    @Composable
    fun BuildVerticalTag(
        colorString: String,
        alpha: Int,
        height: Double? = 80.0,
        width: Double? = 7.0,
    ) {
        // Sizes are truncated before conversion. For example, 7.9 becomes 7, so fractional sizes
        // lose their fraction.
        Box(
            modifier =
                GlanceModifier
                    .height(CommonUtils.getSizeDp(height!!.toInt()))
                    .width(CommonUtils.getSizeDp(width!!.toInt()))
                    .background(Color.Transparent),
            content = {
                val views =
                    RemoteViews(
                        LocalContext.current.packageName,
                        R.layout.app_widget_icon,
                    )
                views.setInt(R.id.app_widget_icon, "setImageResource", R.drawable.app_widget_icon_line_v)
                views.setInt(R.id.app_widget_icon, "setColorFilter", ThemeUtils.getColorFromString(colorString).toArgb())
                views.setInt(R.id.app_widget_icon, "setAlpha", alpha)
                AndroidRemoteViews(views)
            },
        )
    }
}
