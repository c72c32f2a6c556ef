package com.sydanex.utils

import android.content.Context
import android.widget.RemoteViews
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.appwidget.AndroidRemoteViews
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.sydanex.todo.R

// Among others, the composables that draw the colored circle tag,
// the task type labels and the split dot of the widget.
object WidgetUtils {
    @Composable
    fun BuildCircleTag(colorString: String, alpha: Int, size: Double? = 10.0) {
        Box(
            modifier = GlanceModifier
                .height(CommonUtils.getSizeDp(size!!.toInt()))
                .width(CommonUtils.getSizeDp(size.toInt()))
        ) {
            val context = LocalContext.current
            val packageName = context.packageName
            val views = RemoteViews(packageName, R.layout.app_widget_icon)
            // Each setInt calls the named method on the view, which is applied when the
            // RemoteViews are rendered.
            views.setInt(
                R.id.app_widget_icon,
                "setImageResource",
                R.drawable.app_widget_icon_circle,
            )
            views.setInt(
                R.id.app_widget_icon, "setColorFilter",
                ThemeUtils.getColorFromString(
                    colorString
                ).toArgb()
            )
            // The alpha is passed unchanged as an Int to the view's setAlpha.
            views.setInt(R.id.app_widget_icon, "setAlpha", alpha)
            AndroidRemoteViews(views)
        }
    }

    @Composable
    fun BuildTaskTypeName(context: Context, appWidgetId: Int, taskTypeName: String) {
        var finalColorString = "#19FF9800"
        // The card alpha is raised by 0.2 and capped at 1, so a card alpha of 0.85 gives 1.
        var alpha = AppWidgetUtils.getCardBackgroundAlpha(context, appWidgetId) + 0.2f
        if (alpha > 1f) {
            alpha = 1f
        }
        // A fainter tag background when the card itself is mostly transparent
        val factor = if (alpha > 0.9f) 1f else if (alpha > 0.7f) 0.9f else 0.1f
        // The fainter color applies exactly when alpha is 0.7 or less (card alpha 0.5 or less).
        // For example, 0.6 times 0.1 is 0.06; above 0.7, the product never drops to 0.5.
        if (alpha * factor <= 0.5f) {
            // This differs from the default color only in its first two digits.
            finalColorString = "#09FF9800"
        }
        Row(
        ) {
            Box(
                modifier = GlanceModifier.height(23.dp)
                    .background(ThemeUtils.getColorFromString(finalColorString))
                    .cornerRadius(5.dp)
                    .padding(horizontal = 10.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = taskTypeName,
                    modifier = GlanceModifier,
                    style = TextStyle(
                        color = ThemeUtils.getSameColor(
                            ThemeUtils.getColorFromString(
                                "#D2691E"
                            )
                        ),
                        fontSize = 11.sp
                    )
                )
            }
            // The fixed 7dp gap after the label belongs to this component, so callers add no
            // spacing.
            Spacer(modifier = GlanceModifier.width(7.dp))
        }
    }


    @Composable
    fun BuildTaskTypeNameSimple(taskTypeName: String) {
        Box(
            modifier = GlanceModifier.height(20.dp).padding(start = 1.dp, end = 0.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = taskTypeName,
                modifier = GlanceModifier,
                style = TextStyle(
                    color = ThemeUtils.getSameColor(ThemeUtils.getColorFromString("#D2691E")),
                    fontSize = 10.sp
                )
            )
        }
    }

    @Composable
    fun BuildSplitDot() {
        Box(
            modifier = GlanceModifier.height(20.dp).background(Color.Transparent)
                .padding(start = 5.dp, top = 1.dp, end = 5.dp), contentAlignment = Alignment.Center
        ) {
            Text(".", style = TextStyle(color = ColorProvider(Color.Gray), fontSize = 9.sp))
        }
    }

}
