package com.sydanex.utils

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.LinearProgressIndicator
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.size
import androidx.glance.unit.ColorProvider
import com.sydanex.config.Config
import com.sydanex.todo.appwidget.AppWidgetMainTaskList

// Progress bar composables: BuildProgress and BuildProgressReal pick the bar colors and draw
// the bar at a given percentage.
object WidgetUtils {
    private const val PROGRESS_BAR_HEIGHT = 12

    @Composable
    fun BuildProgress(
        context: Context, progressId: Int, colorString: String, value: Int, percent: Double, showPercent: Boolean? = false
    ) {
        if (Config.TODO_IS_THEME_DARK_MODE) {
            BuildProgressReal(context, progressId, colorString, value, percent)
        } else {
            BuildProgressReal(context, progressId, colorString, value, percent)
        }
    }

    @Composable
    fun BuildProgressReal(
        context: Context, progressId: Int, colorString: String, value: Int, percent: Double, showPercent: Boolean? = false
    ) {
        var progressPercent = percent
        // Clamp to 0.0..1.0 first, so 1.5 draws a full bar and -0.2 an empty one.
        if (percent > 1.0) progressPercent = 1.0
        if (percent < 0.0) progressPercent = 0.0

        // Scaled to 0..100 so the color buckets below can match on whole percentages; 0.37 becomes
        // 37.0.
        progressPercent *= 100.0

        // Every color here is copied with alpha 0, so its ARGB int is fully transparent whatever
        // the hex string says.
        var currentColor = ThemeUtils.getColorFromString("#FF7AB8B5").copy(alpha = 0f).toArgb()

        val darkGreen = ThemeUtils.getColorFromString("#FF9D88C0").copy(alpha = 0f).toArgb()

        val blue = ThemeUtils.getColorFromString("#FF528CEE").copy(alpha = 0f).toArgb()

        val red = ThemeUtils.getColorFromString("#FFE899A8").copy(alpha = 0f).toArgb()

        val purple = ThemeUtils.getColorFromString("#FFEC7968").copy(alpha = 0f).toArgb()
        val darkBlue = ThemeUtils.getColorFromString("#FF3E71AE").copy(alpha = 0f).toArgb()
        val gray = ThemeUtils.getColorFromString("#FF444444").copy(alpha = 0f).toArgb()
        val green = ThemeUtils.getColorFromString("#FF4CA793").copy(alpha = 0f).toArgb()
        val orange = ThemeUtils.getColorFromString("#FFA3B9E8").copy(alpha = 0f).toArgb()
        val sky = ThemeUtils.getColorFromString("#FF70ADD5").copy(alpha = 0f).toArgb()
        val celGreen = ThemeUtils.getColorFromString("#FF7A96A8").copy(alpha = 0f).toArgb()

        // An empty colorString keeps the default track color above.
        if (colorString != "") {
            currentColor = ThemeUtils.getColorFromString(colorString).copy(alpha = 0f).toArgb()
        }
        PrintUtils.printSimple("Progress bar current color int->" + currentColor + " colorString->" + colorString + " percent->" + progressPercent)
        // With no stored theme flag, the light branch is used.
        val isDarkTheme = currentState(AppWidgetMainTaskList.IS_DARK_THEME_KEY) ?: false

        Box(
            modifier = GlanceModifier.height(PROGRESS_BAR_HEIGHT.dp).fillMaxWidth()
        ) {
            // One-dp marker box: blue for the dark theme, red otherwise
            if (isDarkTheme) {
                Box(
                    modifier = GlanceModifier.size(0.dp, 1.dp).background(Color.Blue)
                ) { }
            } else {
                Box(
                    modifier = GlanceModifier.size(1.dp, 0.dp).background(Color.Red)
                ) { }
            }

            Row(
                modifier = GlanceModifier.height(PROGRESS_BAR_HEIGHT.dp).fillMaxWidth().background(Color.Transparent)
            ) {
                var barColor = currentColor
                // toInt truncates, so 10.9 falls in 0..10 and 37.0 in 31..40 (purple); after
                // clamping the value is always within 0..100, so one bucket always matches.
                when (progressPercent.toInt()) {
                    in 0..10 -> {
                        barColor = darkGreen
                    }

                    in 11..20 -> {
                        barColor = blue
                    }

                    in 21..30 -> {
                        barColor = red
                    }

                    in 31..40 -> {
                        barColor = purple
                    }

                    in 41..50 -> {
                        barColor = darkBlue
                    }

                    in 51..60 -> {
                        barColor = gray
                    }

                    in 61..70 -> {
                        barColor = green
                    }

                    in 71..80 -> {
                        barColor = orange
                    }

                    in 81..90 -> {
                        barColor = sky
                    }

                    in 91..100 -> {
                        barColor = celGreen
                    }
                }
                LinearProgressIndicator(
                    progress = progressPercent.toFloat() / 100,
                    backgroundColor = ColorProvider(Color(currentColor).copy()),
                    color = ColorProvider(Color(barColor).copy()),
                    modifier = GlanceModifier.defaultWeight().background(Color(currentColor).copy().toArgb())
                )
            }
            // The non-null assertion means a null showPercent throws here; callers must pass true
            // or false.
            if (showPercent!!) {
                BuildProgressText(percent)
            }
        }
    }
}
