/*
 * Builds Glance widget pieces: a two-segment horizontal progress bar, a circular progress bar
 * inflated from an XML RemoteViews layout, and transparent full-size click targets. Both bars take
 * progress as a fraction and scale it to 0–100. The horizontal bar clamps the fraction first,
 * while the circular one renders nothing once the fraction reaches 1. Colours are parsed from hex
 * strings through ThemeUtils, and an empty string falls back to the teal default.
 */
package com.sydanex.common

import android.annotation.SuppressLint
import android.content.Context
import android.widget.RemoteViews
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.core.widget.RemoteViewsCompat.setProgressBarProgress
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.actionStartActivity
import androidx.glance.action.clickable
import androidx.glance.appwidget.AndroidRemoteViews
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.background
import androidx.glance.color.ColorProvider
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.size
import androidx.glance.layout.width
import com.sydanex.model.TodoTask
import com.sydanex.todo.MainActivity
import com.sydanex.todo.R

/**
 * Holds no state; every function is a Glance composable and must run inside widget content.
 */
object WidgetUtils {


    /**
     * Draws a 9dp-tall row whose filled and unfilled segments together span 100dp.
     */
    @Composable
    fun BuildProgressSimpleReal(
        context: Context,
        appWidgetId: Int,
        colorString: String,
        alpha: Int,
        percent: Double,
        isShowText: Boolean? = false,
    ) {
        // The fraction is clamped to 0..1 and then scaled, so 1.3 becomes 100 and -0.2 becomes 0,
        // while 0.42 becomes 42.
        var percentNew: Double = percent

        if (percent > 1) {
            percentNew = 1.0
        }
        if (percent < 0) {
            percentNew = 0.0
        }

        percentNew *= 100


        // copy(alpha = 0.0F) makes each of these ARGB ints fully transparent; only tealColor is
        // read below, so the unfilled segment paints nothing.
        val tealColor = ThemeUtils.getColorFromString("#FF7AB8B5").copy(alpha = 0.0F).toArgb()
        val purpleColor = ThemeUtils.getColorFromString("#FF9D88C0").copy(alpha = 0.0F).toArgb()
        val blueColor = ThemeUtils.getColorFromString("#FF528CEE").copy(alpha = 0.0F).toArgb()
        val pinkColor = ThemeUtils.getColorFromString("#FFE899A8").copy(alpha = 0.0F).toArgb()
        val orangeColor = ThemeUtils.getColorFromString("#FFEC7968").copy(alpha = 0.0F).toArgb()
        val darkBlueColor = ThemeUtils.getColorFromString("#FF3E71AE").copy(alpha = 0.0F).toArgb()
        val grayColor = ThemeUtils.getColorFromString("#FF444444").copy(alpha = 0.0F).toArgb()
        val greenColor = ThemeUtils.getColorFromString("#FF4CA793").copy(alpha = 0.0F).toArgb()
        val blueHasLightBlueColor = ThemeUtils.getColorFromString("#FFA3B9E8").copy(alpha = 0.0F).toArgb()
        val lightBlueColor = ThemeUtils.getColorFromString("#FF70ADD5").copy(alpha = 0.0F).toArgb()
        val slateGrayColor = ThemeUtils.getColorFromString("#FF7A96A8").copy(alpha = 0.0F).toArgb()


        // Unlike the palette above, the fill colour keeps its parsed alpha, so the filled segment
        // is visible.
        var curretnColor = ThemeUtils.getColorFromString("#FF7AB8B5").toArgb()
        if (colorString != "") {
            curretnColor = ThemeUtils.getColorFromString(colorString).toArgb()
        }


        PrintUtils.printSimple("Progress bar simple current color int->${curretnColor} colorString->${colorString} percent->${percentNew}")


        Row(
            GlanceModifier.height(9.dp).fillMaxWidth().background(Color.Transparent)
        ) {
            // With percentNew at 42, this segment is 42dp wide and the next is 58dp; at 100 the
            // second segment's width drops to 0dp.
            Box(
                modifier = GlanceModifier
                    .width(percentNew.dp)
                    .height(9.dp)
                    .background(ColorProvider(day = Color(curretnColor), night = Color(curretnColor)))
            ) {

            }

            Box(
                modifier = GlanceModifier
                    .width((100 - percentNew).dp)
                    .background(ColorProvider(day = Color(tealColor), night = Color(tealColor)))
            ) {

            }
        }

    }


    @SuppressLint("RestrictedApi")
    @Composable
    fun BuildCircleProgress(percent: Double, size: Double, colorString: String) {

        // A complete or overfull fraction yields an empty Box and skips the ring entirely.
        if (percent >= 1) {
            Box() {

            }
            return
        }

        // No clamping happens here, so the scaled value is used as given below 1.
        val percenNew = percent * 100


        val tealColor = ThemeUtils.getColorFromString("#FF7AB8B5").copy(alpha = 0.0F).toArgb()


        var currentColor = tealColor
        if (colorString != "") {
            currentColor = ThemeUtils.getColorFromString(colorString).copy(alpha = 0.0F).toArgb()

        }

        PrintUtils.printSimple("circle progress bar current color int->${currentColor} colorString->${colorString} percent->${percenNew}")



        // The Dp that CommonUtils.getSizeDp returns sizes the container holding the ring.
        val sizeNew = CommonUtils.getSizeDp(size)


        Box(
            modifier = GlanceModifier.size(sizeNew)
        ) {
            // Only a colour whose ARGB int equals tealColor draws the ring; an empty colorString
            // always matches, and any other value leaves the Box empty.
            when (currentColor) {
                tealColor -> {
                    BuildCircleProgressColorDefault(percenNew)
                }
            }
        }

    }


    @SuppressLint("RestrictedApi")
    @Composable
    fun BuildCircleProgressColorDefault(realPercent: Double) {
        val context = LocalContext.current
        val packageName = context.packageName
        val circleProgressBarLayout = RemoteViews(packageName, R.layout.app_widget_circle_progress_bar)
        circleProgressBarLayout
            .setProgressBarProgress(R.id.app_widget_circle_progress_bar, realPercent.toInt())


        // Embeds the prepared RemoteViews into the Glance tree at this point.
        AndroidRemoteViews(circleProgressBarLayout)
    }


    @Composable
    fun BuildOpenAppButton() {

        // Transparent, parent-filling target; a tap anywhere in it starts MainActivity.
        return Box (
            modifier = GlanceModifier
                .clickable(
                    actionStartActivity<MainActivity>()
                )
                .fillMaxSize().background(Color.Transparent)
        ) {

        }
    }


    @Composable
    fun BuildOpenTaskDetailButton(context: Context, appWidgetId: Int, task: TodoTask, srcType: String) {

        return Box(
            modifier = GlanceModifier
                .clickable(
                    actionRunCallback<OpenTaskDetailActivityCallback>(
                        parameters = actionParametersOf(ActionParameters.Key<String>("app_widget_task_id") to task.taskId!!),
                    )
                )
                .fillMaxSize().background(Color.Transparent)
        ) {

        }
    }

}
