package com.sydanex.utils

import android.annotation.SuppressLint
import android.content.Context
import android.widget.RemoteViews
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.core.widget.RemoteViewsCompat
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.actionStartActivity
import androidx.glance.action.clickable
import androidx.glance.appwidget.AndroidRemoteViews
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.size
import com.sydanex.model.TodoTask
import com.sydanex.todo.MainActivity
import com.sydanex.todo.R
import com.sydanex.todo.appwidget.AppWidgetMainTaskList
import kotlin.math.abs

object WidgetUtils {
    @SuppressLint("RestrictedApi")
    @Composable
    fun BuildVirtualDotForRefreshNightMode() {
        // A missing theme state counts as light. One side of the box is 0dp in both branches, so
        // nothing shows, but the box differs with the theme state.
        if (currentState(AppWidgetMainTaskList.IS_DARK_THEME_KEY)?: false) {
            Box(
                modifier = GlanceModifier.size(0.dp, 1.dp).background(Color.Blue),
                content = {}
            )
        } else {
            Box(
                modifier = GlanceModifier.size(1.dp, 0.dp).background(Color.Red),
                content = {}
            )
        }
    }

    @SuppressLint("RestrictedApi")
    @Composable
    fun BuildCircleProgress(circleProgressValue:Double, sizeValue:Double, colorString: String) {
        if (circleProgressValue >= 1) {
            Box(content = {
            })
        }

        // The fraction becomes a percentage, e.g. 0.42 -> 42.0; it is cut to an Int only when set
        // on the progress bar, so 0.999 shows 99.
        val percent:Double = (100.0 * circleProgressValue)
        // Alpha is cleared so the colours compare as plain RGB values
        val defaultColor1Int = ThemeUtils.getColorFromString("#FF7AB8B5").copy(alpha = 0f).toArgb()
        var circleProgressColor:Int = defaultColor1Int

        // An empty colour string keeps the default colour.
        if(colorString != "") {
            circleProgressColor = ThemeUtils.getColorFromString(colorString).copy(alpha = 0f).toArgb()
        }
        PrintUtils.printSimple("circle progress bar current color int->${circleProgressColor} colorString->${colorString} percent->${percent}")

        Box(modifier = GlanceModifier.size(CommonUtils.getSizeDp(sizeValue)),
            content = {
                // Picks the progress bar variant whose colour is nearest to the requested one
                when {
                    // Branches are tested in order and the first match wins. The ranges overlap,
                    // so each later range only sees colours no earlier branch took. Reordering
                    // them changes which variant a colour gets.
                    abs(circleProgressColor - defaultColor1Int) < 500 -> {
                        BuildCircleProgressColorDefault(percent)
                    }

                    // With alpha cleared every value lies in 0..16777215, so this takes any colour
                    // below 7255.
                    circleProgressColor < 255 + 7000 -> {
                        ProgressBarUtils.BuildCircleProgressColor1(percent)
                    }

                    abs(circleProgressColor - 16776960) < 50000 -> {
                        ProgressBarUtils.BuildCircleProgressColor8(percent)
                    }

                    circleProgressColor > 14711680 -> {
                        ProgressBarUtils.BuildCircleProgressColor6(percent)
                    }

                    abs(circleProgressColor - 65280) < 20000 -> {
                        ProgressBarUtils.BuildCircleProgressColor2(percent)
                    }

                    abs(circleProgressColor - 8947848) < 20000 -> {
                        ProgressBarUtils.BuildCircleProgressColor4(percent)
                    }

                    abs(circleProgressColor - 52945) < 2500000 -> {
                        ProgressBarUtils.BuildCircleProgressColor1(percent)
                    }

                    abs(circleProgressColor - 2263842) < 2000000 -> {
                        ProgressBarUtils.BuildCircleProgressColor3(percent)
                    }

                    abs(circleProgressColor - 6908265) < 5000000 -> {
                        ProgressBarUtils.BuildCircleProgressColor4(percent)
                    }

                    abs(circleProgressColor - 9055202) < 5000000 -> {
                        ProgressBarUtils.BuildCircleProgressColor5(percent)
                    }

                    abs(circleProgressColor - 16738740) < 5000000 -> {
                        ProgressBarUtils.BuildCircleProgressColor6(percent)
                    }

                    abs(circleProgressColor - 16761035) < 5000000 -> {
                        ProgressBarUtils.BuildCircleProgressColor7(percent)
                    }

                    abs(circleProgressColor - 16770244) < 5000000 -> {
                        ProgressBarUtils.BuildCircleProgressColor8(percent)
                    }

                    else -> {
                        BuildCircleProgressColorDefault(percent)
                    }
                }
            })
    }

    @Composable
    fun BuildCircleProgressColorDefault(percent:Double) {
        val remoteViews = RemoteViews(LocalContext.current.packageName, R.layout.app_widget_circle_progress_bar)
        // Progress is set as an Int, dropping any fraction of the percentage.
        RemoteViewsCompat.setProgressBarProgress(remoteViews, R.id.app_widget_circle_progress_bar, percent.toInt())
        AndroidRemoteViews(remoteViews)
    }

    @SuppressLint("RestrictedApi")
    @Composable
    fun BuildOpenTaskDetailButton(context: Context, appWidgetId: Int, task: TodoTask, srcType: String) {
        // The transparent, full-size box acts as an invisible tap target over its parent. A null
        // taskId throws here, while the widget is being composed. The callback receives the id
        // under the key "app_widget_task_id".
        Box(
            modifier = GlanceModifier.clickable(actionRunCallback<OpenTaskDetailActivityCallback>(actionParametersOf(
                ActionParameters.Key<String>("app_widget_task_id") to task.taskId!!))).fillMaxSize().background(Color.Transparent),
                content = {
            })
    }

    @Composable
    fun BuildOpenAppButton() {
        // An invisible, full-size tap target that opens MainActivity with no parameters.
        Box(
            modifier = GlanceModifier.clickable(actionStartActivity<MainActivity>(actionParametersOf())).fillMaxSize().background(Color.Transparent),
            content = {})
    }
}
