package com.sydanex.common

import android.content.Context
import android.widget.RemoteViews

import androidx.compose.runtime.Composable
import androidx.core.widget.RemoteViewsCompat
import androidx.glance.LocalContext
import androidx.glance.appwidget.AndroidRemoteViews

import com.sydanex.config.Config
import com.sydanex.todo.R

/**
 * A stateless holder for the builders: callers pick a style only by which function they call. Each
 * function pairs one layout resource with one progress-bar id, and that pair must stay matched,
 * because the progress action names the id inside whichever layout was constructed.
 */
object ProgressBarUtils {
    // 環狀進度條
    @Composable
    fun BuildCircleProgressColor1(realPercent:Double) {
        // Passes the function's own name to PrintUtils.printSimple. Every builder here does the
        // same with its own name, so keep the string in step with the function name when copying
        // or renaming one.
        PrintUtils.printSimple("BuildCircleProgressColor1")
        // LocalContext.current is a composition local, so it can only be read while composing,
        // which ties these builders to @Composable callers. The package name tells RemoteViews
        // which app's resources hold the layout.
        val packageName = LocalContext.current.packageName
        // Builds the RemoteViews for the first circular color. There is no theme switch in this
        // family, so light and dark modes get the same layout.
        val rootLayout = RemoteViews(packageName ,R.layout.app_widget_circle_progress_bar_c1)
        // Double.toInt() truncates toward zero rather than rounding: 99.9 becomes 99, -0.4 becomes
        // 0, NaN becomes 0, and values beyond the Int range clamp to Int.MAX_VALUE or
        // Int.MIN_VALUE. No other clamping happens here, so 130.0 reaches the bar as 130. The
        // value is recorded on rootLayout against the c1 bar id, which must name a ProgressBar in
        // this layout.
        RemoteViewsCompat.setProgressBarProgress(rootLayout, R.id.app_widget_circle_progress_bar_c1, realPercent.toInt())
        // Emits the prepared RemoteViews, with the progress action already recorded, as a node of
        // the surrounding Glance layout. The function returns Unit, so the widget comes from this
        // emission and not from a return value.
        AndroidRemoteViews(rootLayout)
    }

    /**
     * Same three steps as the first circular builder, using the c2 layout and the c2 bar id. A
     * realPercent of 37.5 reaches the bar as 37.
     */
    @Composable
    fun BuildCircleProgressColor2(realPercent:Double) {
        PrintUtils.printSimple("BuildCircleProgressColor2")
        val packageName = LocalContext.current.packageName
        val rootLayout = RemoteViews(packageName ,R.layout.app_widget_circle_progress_bar_c2)
        RemoteViewsCompat.setProgressBarProgress(rootLayout, R.id.app_widget_circle_progress_bar_c2, realPercent.toInt())
        AndroidRemoteViews(rootLayout)
    }

    /**
     * Circular builder for the c3 layout and bar id. A realPercent of 0.0 gives 0, so an empty bar
     * still renders instead of being skipped.
     */
    @Composable
    fun BuildCircleProgressColor3(realPercent:Double) {
        PrintUtils.printSimple("BuildCircleProgressColor3")
        val packageName = LocalContext.current.packageName
        val rootLayout = RemoteViews(packageName ,R.layout.app_widget_circle_progress_bar_c3)
        RemoteViewsCompat.setProgressBarProgress(rootLayout, R.id.app_widget_circle_progress_bar_c3, realPercent.toInt())
        AndroidRemoteViews(rootLayout)
    }

    /**
     * Circular builder for c4. The layout and id suffixes must match, because the id is resolved
     * inside the c4 layout only.
     */
    @Composable
    fun BuildCircleProgressColor4(realPercent:Double) {
        PrintUtils.printSimple("BuildCircleProgressColor4")
        val packageName = LocalContext.current.packageName
        val rootLayout = RemoteViews(packageName ,R.layout.app_widget_circle_progress_bar_c4)
        RemoteViewsCompat.setProgressBarProgress(rootLayout, R.id.app_widget_circle_progress_bar_c4, realPercent.toInt())
        AndroidRemoteViews(rootLayout)
    }

    /**
     * Circular builder for c5. A realPercent of 100.0 converts exactly to 100, while 99.999 still
     * shows as 99 because of truncation.
     */
    @Composable
    fun BuildCircleProgressColor5(realPercent:Double) {
        PrintUtils.printSimple("BuildCircleProgressColor5")
        val packageName = LocalContext.current.packageName
        val rootLayout = RemoteViews(packageName ,R.layout.app_widget_circle_progress_bar_c5)
        RemoteViewsCompat.setProgressBarProgress(rootLayout, R.id.app_widget_circle_progress_bar_c5, realPercent.toInt())
        AndroidRemoteViews(rootLayout)
    }

    /**
     * Circular builder for c6. A negative input such as -3.7 truncates toward zero to -3 and is
     * passed on unchanged.
     */
    @Composable
    fun BuildCircleProgressColor6(realPercent:Double) {
        PrintUtils.printSimple("BuildCircleProgressColor6")
        val packageName = LocalContext.current.packageName
        val rootLayout = RemoteViews(packageName ,R.layout.app_widget_circle_progress_bar_c6)
        RemoteViewsCompat.setProgressBarProgress(rootLayout, R.id.app_widget_circle_progress_bar_c6, realPercent.toInt())
        AndroidRemoteViews(rootLayout)
    }

    /**
     * Circular builder for c7. Like the others it reads LocalContext, so it cannot be called
     * outside a Glance composition.
     */
    @Composable
    fun BuildCircleProgressColor7(realPercent:Double) {
        PrintUtils.printSimple("BuildCircleProgressColor7")
        val packageName = LocalContext.current.packageName
        val rootLayout = RemoteViews(packageName ,R.layout.app_widget_circle_progress_bar_c7)
        RemoteViewsCompat.setProgressBarProgress(rootLayout, R.id.app_widget_circle_progress_bar_c7, realPercent.toInt())
        AndroidRemoteViews(rootLayout)
    }

    /**
     * Circular builder for c8, the last of the circular family. A realPercent of 1e10 clamps to
     * Int.MAX_VALUE during the toInt conversion.
     */
    @Composable
    fun BuildCircleProgressColor8(realPercent:Double) {
        PrintUtils.printSimple("BuildCircleProgressColor8")
        val packageName = LocalContext.current.packageName
        val rootLayout = RemoteViews(packageName ,R.layout.app_widget_circle_progress_bar_c8)
        RemoteViewsCompat.setProgressBarProgress(rootLayout, R.id.app_widget_circle_progress_bar_c8, realPercent.toInt())
        AndroidRemoteViews(rootLayout)
    }

    // 進度條
    @Composable
    fun BuildProgressColor1(context: Context, appWidgetId: Int, realPercent:Double) {
        // Horizontal bar for color c1. Unlike the circular builders, it resolves its layout from
        // the theme flag on every run, so one function serves both light and dark widgets.
        PrintUtils.printSimple("BuildProgressColor1")
        val packageName = LocalContext.current.packageName
        val rootLayout = RemoteViews(packageName ,if (!Config.TODO_IS_THEME_DARK_MODE) R.layout.app_widget_horizontal_progress_bar_c1_light else R.layout.app_widget_horizontal_progress_bar_c1_dark)
        // The progress goes to the same id whichever theme layout was chosen. For example, 12.99
        // is written as 12 in either layout.
        RemoteViewsCompat.setProgressBarProgress(rootLayout, R.id.app_widget_horizontal_progress_bar_c1, realPercent.toInt())
        // Emits whichever theme layout was built. The light and dark variants never coexist in one
        // call.
        AndroidRemoteViews(rootLayout)
    }

    /**
     * Horizontal c2 bar. The light or dark choice and the single shared id work as in the c1
     * builder. A realPercent of 50.5 shows as 50.
     */
    @Composable
    fun BuildProgressColor2(context: Context, appWidgetId: Int, realPercent:Double) {
        PrintUtils.printSimple("BuildProgressColor2")
        val packageName = LocalContext.current.packageName
        val rootLayout = RemoteViews(packageName ,if (!Config.TODO_IS_THEME_DARK_MODE) R.layout.app_widget_horizontal_progress_bar_c2_light else R.layout.app_widget_horizontal_progress_bar_c2_dark)
        RemoteViewsCompat.setProgressBarProgress(rootLayout, R.id.app_widget_horizontal_progress_bar_c2, realPercent.toInt())
        AndroidRemoteViews(rootLayout)
    }

    /**
     * Horizontal c3 bar. Both c3_light and c3_dark must contain the c3 bar id for the progress to
     * land in either theme.
     */
    @Composable
    fun BuildProgressColor3(context: Context, appWidgetId: Int, realPercent:Double) {
        PrintUtils.printSimple("BuildProgressColor3")
        val packageName = LocalContext.current.packageName
        val rootLayout = RemoteViews(packageName ,if (!Config.TODO_IS_THEME_DARK_MODE) R.layout.app_widget_horizontal_progress_bar_c3_light else R.layout.app_widget_horizontal_progress_bar_c3_dark)
        RemoteViewsCompat.setProgressBarProgress(rootLayout, R.id.app_widget_horizontal_progress_bar_c3, realPercent.toInt())
        AndroidRemoteViews(rootLayout)
    }

    /**
     * Horizontal c4 bar. A realPercent of 7.99 is written as 7, not 8.
     */
    @Composable
    fun BuildProgressColor4(context: Context, appWidgetId: Int, realPercent:Double) {
        PrintUtils.printSimple("BuildProgressColor4")
        val packageName = LocalContext.current.packageName
        val rootLayout = RemoteViews(packageName ,if (!Config.TODO_IS_THEME_DARK_MODE) R.layout.app_widget_horizontal_progress_bar_c4_light else R.layout.app_widget_horizontal_progress_bar_c4_dark)
        RemoteViewsCompat.setProgressBarProgress(rootLayout, R.id.app_widget_horizontal_progress_bar_c4, realPercent.toInt())
        AndroidRemoteViews(rootLayout)
    }

    /**
     * Horizontal c5 bar. Its layout is chosen from the theme flag in the same step that builds the
     * RemoteViews.
     */
    @Composable
    fun BuildProgressColor5(context: Context, appWidgetId: Int, realPercent:Double) {
        PrintUtils.printSimple("BuildProgressColor5")
        val packageName = LocalContext.current.packageName
        val rootLayout = RemoteViews(packageName ,if (!Config.TODO_IS_THEME_DARK_MODE) R.layout.app_widget_horizontal_progress_bar_c5_light else R.layout.app_widget_horizontal_progress_bar_c5_dark)
        RemoteViewsCompat.setProgressBarProgress(rootLayout, R.id.app_widget_horizontal_progress_bar_c5, realPercent.toInt())
        AndroidRemoteViews(rootLayout)
    }

    /**
     * Horizontal c6 bar. A realPercent of 66.6 gives 66.
     */
    @Composable
    fun BuildProgressColor6(context: Context, appWidgetId: Int, realPercent:Double) {
        PrintUtils.printSimple("BuildProgressColor6")
        val packageName = LocalContext.current.packageName
        val rootLayout = RemoteViews(packageName ,if (!Config.TODO_IS_THEME_DARK_MODE) R.layout.app_widget_horizontal_progress_bar_c6_light else R.layout.app_widget_horizontal_progress_bar_c6_dark)
        RemoteViewsCompat.setProgressBarProgress(rootLayout, R.id.app_widget_horizontal_progress_bar_c6, realPercent.toInt())
        AndroidRemoteViews(rootLayout)
    }

    /**
     * Horizontal c7 bar. A NaN input converts to 0 instead of failing.
     */
    @Composable
    fun BuildProgressColor7(context: Context, appWidgetId: Int, realPercent:Double) {
        PrintUtils.printSimple("BuildProgressColor7")
        val packageName = LocalContext.current.packageName
        val rootLayout = RemoteViews(packageName ,if (!Config.TODO_IS_THEME_DARK_MODE) R.layout.app_widget_horizontal_progress_bar_c7_light else R.layout.app_widget_horizontal_progress_bar_c7_dark)
        RemoteViewsCompat.setProgressBarProgress(rootLayout, R.id.app_widget_horizontal_progress_bar_c7, realPercent.toInt())
        AndroidRemoteViews(rootLayout)
    }

    /**
     * Horizontal c8 bar, the last color-numbered horizontal variant. A realPercent of 100.0 gives
     * 100.
     */
    @Composable
    fun BuildProgressColor8(context: Context, appWidgetId: Int, realPercent:Double) {
        PrintUtils.printSimple("BuildProgressColor8")
        val packageName = LocalContext.current.packageName
        val rootLayout = RemoteViews(packageName ,if (!Config.TODO_IS_THEME_DARK_MODE) R.layout.app_widget_horizontal_progress_bar_c8_light else R.layout.app_widget_horizontal_progress_bar_c8_dark)
        RemoteViewsCompat.setProgressBarProgress(rootLayout, R.id.app_widget_horizontal_progress_bar_c8, realPercent.toInt())
        AndroidRemoteViews(rootLayout)
    }

    /**
     * Horizontal bar whose layouts and bar id have no color or number suffix. It follows the same
     * theme choice and truncation as the numbered variants.
     */
    @Composable
    fun BuildProgressColorDefault(context: Context, appWidgetId: Int, realPercent:Double) {
        PrintUtils.printSimple("BuildProgressColorDefault")
        val packageName = LocalContext.current.packageName
        val rootLayout = RemoteViews(packageName ,if (!Config.TODO_IS_THEME_DARK_MODE) R.layout.app_widget_horizontal_progress_bar_light else R.layout.app_widget_horizontal_progress_bar_dark)
        RemoteViewsCompat.setProgressBarProgress(rootLayout, R.id.app_widget_horizontal_progress_bar, realPercent.toInt())
        AndroidRemoteViews(rootLayout)
    }

    /**
     * Horizontal t4 bar. The light and dark t4 layouts share one bar id. A realPercent of 25.9
     * shows as 25.
     */
    @Composable
    fun BuildProgressColorDefault4(context: Context, appWidgetId: Int, realPercent:Double) {
        PrintUtils.printSimple("BuildProgressColorDefault4")
        val packageName = LocalContext.current.packageName
        val rootLayout = RemoteViews(packageName ,if (!Config.TODO_IS_THEME_DARK_MODE) R.layout.app_widget_horizontal_progress_bar_t4_light else R.layout.app_widget_horizontal_progress_bar_t4_dark)
        RemoteViewsCompat.setProgressBarProgress(rootLayout, R.id.app_widget_horizontal_progress_bar_t4, realPercent.toInt())
        AndroidRemoteViews(rootLayout)
    }

    /**
     * Horizontal t5 bar. The theme flag is read afresh, so switching modes only swaps the layout
     * on the next composition.
     */
    @Composable
    fun BuildProgressColorDefault5(context: Context, appWidgetId: Int, realPercent:Double) {
        PrintUtils.printSimple("BuildProgressColorDefault5")
        val packageName = LocalContext.current.packageName
        val rootLayout = RemoteViews(packageName ,if (!Config.TODO_IS_THEME_DARK_MODE) R.layout.app_widget_horizontal_progress_bar_t5_light else R.layout.app_widget_horizontal_progress_bar_t5_dark)
        RemoteViewsCompat.setProgressBarProgress(rootLayout, R.id.app_widget_horizontal_progress_bar_t5, realPercent.toInt())
        AndroidRemoteViews(rootLayout)
    }

    /**
     * Horizontal t6 bar. Input is truncated, so 0.99 shows as 0.
     */
    @Composable
    fun BuildProgressColorDefault6(context: Context, appWidgetId: Int, realPercent:Double) {
        PrintUtils.printSimple("BuildProgressColorDefault6")
        val packageName = LocalContext.current.packageName
        val rootLayout = RemoteViews(packageName ,if (!Config.TODO_IS_THEME_DARK_MODE) R.layout.app_widget_horizontal_progress_bar_t6_light else R.layout.app_widget_horizontal_progress_bar_t6_dark)
        RemoteViewsCompat.setProgressBarProgress(rootLayout, R.id.app_widget_horizontal_progress_bar_t6, realPercent.toInt())
        AndroidRemoteViews(rootLayout)
    }

    /**
     * Horizontal t7 bar. Both t7 layouts must hold a ProgressBar with the t7 id.
     */
    @Composable
    fun BuildProgressColorDefault7(context: Context, appWidgetId: Int, realPercent:Double) {
        PrintUtils.printSimple("BuildProgressColorDefault7")
        val packageName = LocalContext.current.packageName
        val rootLayout = RemoteViews(packageName ,if (!Config.TODO_IS_THEME_DARK_MODE) R.layout.app_widget_horizontal_progress_bar_t7_light else R.layout.app_widget_horizontal_progress_bar_t7_dark)
        RemoteViewsCompat.setProgressBarProgress(rootLayout, R.id.app_widget_horizontal_progress_bar_t7, realPercent.toInt())
        AndroidRemoteViews(rootLayout)
    }

    /**
     * Horizontal t8 bar. A realPercent of 88.8 gives 88.
     */
    @Composable
    fun BuildProgressColorDefault8(context: Context, appWidgetId: Int, realPercent:Double) {
        PrintUtils.printSimple("BuildProgressColorDefault8")
        val packageName = LocalContext.current.packageName
        val rootLayout = RemoteViews(packageName ,if (!Config.TODO_IS_THEME_DARK_MODE) R.layout.app_widget_horizontal_progress_bar_t8_light else R.layout.app_widget_horizontal_progress_bar_t8_dark)
        RemoteViewsCompat.setProgressBarProgress(rootLayout, R.id.app_widget_horizontal_progress_bar_t8, realPercent.toInt())
        AndroidRemoteViews(rootLayout)
    }

    /**
     * Horizontal t9 bar. Values above the layout's maximum are not clamped in this function.
     */
    @Composable
    fun BuildProgressColorDefault9(context: Context, appWidgetId: Int, realPercent:Double) {
        PrintUtils.printSimple("BuildProgressColorDefault9")
        val packageName = LocalContext.current.packageName
        val rootLayout = RemoteViews(packageName ,if (!Config.TODO_IS_THEME_DARK_MODE) R.layout.app_widget_horizontal_progress_bar_t9_light else R.layout.app_widget_horizontal_progress_bar_t9_dark)
        RemoteViewsCompat.setProgressBarProgress(rootLayout, R.id.app_widget_horizontal_progress_bar_t9, realPercent.toInt())
        AndroidRemoteViews(rootLayout)
    }

    /**
     * Horizontal t10 bar. The layout and id suffix is t10 in all three places and must stay so.
     */
    @Composable
    fun BuildProgressColorDefault10(context: Context, appWidgetId: Int, realPercent:Double) {
        PrintUtils.printSimple("BuildProgressColorDefault10")
        val packageName = LocalContext.current.packageName
        val rootLayout = RemoteViews(packageName ,if (!Config.TODO_IS_THEME_DARK_MODE) R.layout.app_widget_horizontal_progress_bar_t10_light else R.layout.app_widget_horizontal_progress_bar_t10_dark)
        RemoteViewsCompat.setProgressBarProgress(rootLayout, R.id.app_widget_horizontal_progress_bar_t10, realPercent.toInt())
        AndroidRemoteViews(rootLayout)
    }

    /**
     * Horizontal t11 bar. A negative -0.9 truncates to 0.
     */
    @Composable
    fun BuildProgressColorDefault11(context: Context, appWidgetId: Int, realPercent:Double) {
        PrintUtils.printSimple("BuildProgressColorDefault11")
        val packageName = LocalContext.current.packageName
        val rootLayout = RemoteViews(packageName ,if (!Config.TODO_IS_THEME_DARK_MODE) R.layout.app_widget_horizontal_progress_bar_t11_light else R.layout.app_widget_horizontal_progress_bar_t11_dark)
        RemoteViewsCompat.setProgressBarProgress(rootLayout, R.id.app_widget_horizontal_progress_bar_t11, realPercent.toInt())
        AndroidRemoteViews(rootLayout)
    }

    /**
     * Horizontal t12 bar. A realPercent of 45.0 gives exactly 45.
     */
    @Composable
    fun BuildProgressColorDefault12(context: Context, appWidgetId: Int, realPercent:Double) {
        PrintUtils.printSimple("BuildProgressColorDefault12")
        val packageName = LocalContext.current.packageName
        val rootLayout = RemoteViews(packageName ,if (!Config.TODO_IS_THEME_DARK_MODE) R.layout.app_widget_horizontal_progress_bar_t12_light else R.layout.app_widget_horizontal_progress_bar_t12_dark)
        RemoteViewsCompat.setProgressBarProgress(rootLayout, R.id.app_widget_horizontal_progress_bar_t12, realPercent.toInt())
        AndroidRemoteViews(rootLayout)
    }

    /**
     * Horizontal t13 bar, the last of the numbered horizontal layouts. It uses the same light or
     * dark choice and shared id as the rest.
     */
    @Composable
    fun BuildProgressColorDefault13(context: Context, appWidgetId: Int, realPercent:Double) {
        PrintUtils.printSimple("BuildProgressColorDefault13")
        val packageName = LocalContext.current.packageName
        val rootLayout = RemoteViews(packageName ,if (!Config.TODO_IS_THEME_DARK_MODE) R.layout.app_widget_horizontal_progress_bar_t13_light else R.layout.app_widget_horizontal_progress_bar_t13_dark)
        RemoteViewsCompat.setProgressBarProgress(rootLayout, R.id.app_widget_horizontal_progress_bar_t13, realPercent.toInt())
        AndroidRemoteViews(rootLayout)
    }

    // 進度條(簡易版本)
    @Composable
    fun BuildProgressSimpleColor1(context: Context, appWidgetId: Int, realPercent:Double) {
        // Simple horizontal bar for color c1. The flow matches the horizontal builders but uses
        // the layouts and ids that contain _simple_.
        PrintUtils.printSimple("BuildProgressSimpleColor1")
        val packageName = LocalContext.current.packageName
        // The theme flag again picks _light or _dark. Both simple c1 layouts must declare the
        // simple c1 bar id, or the progress has no view to reach in that theme.
        val rootLayout = RemoteViews(packageName ,if (!Config.TODO_IS_THEME_DARK_MODE) R.layout.app_widget_horizontal_progress_bar_simple_c1_light else R.layout.app_widget_horizontal_progress_bar_simple_c1_dark)
        // Progress is truncated before it is set. A realPercent of 19.6 becomes 19.
        RemoteViewsCompat.setProgressBarProgress(rootLayout, R.id.app_widget_horizontal_progress_bar_simple_c1, realPercent.toInt())
        AndroidRemoteViews(rootLayout)
    }

    /**
     * Simple c2 bar. A realPercent of 60.4 gives 60.
     */
    @Composable
    fun BuildProgressSimpleColor2(context: Context, appWidgetId: Int, realPercent:Double) {
        PrintUtils.printSimple("BuildProgressSimpleColor2")
        val packageName = LocalContext.current.packageName
        val rootLayout = RemoteViews(packageName ,if (!Config.TODO_IS_THEME_DARK_MODE) R.layout.app_widget_horizontal_progress_bar_simple_c2_light else R.layout.app_widget_horizontal_progress_bar_simple_c2_dark)
        RemoteViewsCompat.setProgressBarProgress(rootLayout, R.id.app_widget_horizontal_progress_bar_simple_c2, realPercent.toInt())
        AndroidRemoteViews(rootLayout)
    }

    /**
     * Simple c3 bar. Its light and dark layouts share one id.
     */
    @Composable
    fun BuildProgressSimpleColor3(context: Context, appWidgetId: Int, realPercent:Double) {
        PrintUtils.printSimple("BuildProgressSimpleColor3")
        val packageName = LocalContext.current.packageName
        val rootLayout = RemoteViews(packageName ,if (!Config.TODO_IS_THEME_DARK_MODE) R.layout.app_widget_horizontal_progress_bar_simple_c3_light else R.layout.app_widget_horizontal_progress_bar_simple_c3_dark)
        RemoteViewsCompat.setProgressBarProgress(rootLayout, R.id.app_widget_horizontal_progress_bar_simple_c3, realPercent.toInt())
        AndroidRemoteViews(rootLayout)
    }

    /**
     * Simple c4 bar. A realPercent of 0.5 truncates to 0.
     */
    @Composable
    fun BuildProgressSimpleColor4(context: Context, appWidgetId: Int, realPercent:Double) {
        PrintUtils.printSimple("BuildProgressSimpleColor4")
        val packageName = LocalContext.current.packageName
        val rootLayout = RemoteViews(packageName ,if (!Config.TODO_IS_THEME_DARK_MODE) R.layout.app_widget_horizontal_progress_bar_simple_c4_light else R.layout.app_widget_horizontal_progress_bar_simple_c4_dark)
        RemoteViewsCompat.setProgressBarProgress(rootLayout, R.id.app_widget_horizontal_progress_bar_simple_c4, realPercent.toInt())
        AndroidRemoteViews(rootLayout)
    }

    /**
     * Simple c5 bar. The theme is read at composition time, as in every horizontal builder.
     */
    @Composable
    fun BuildProgressSimpleColor5(context: Context, appWidgetId: Int, realPercent:Double) {
        PrintUtils.printSimple("BuildProgressSimpleColor5")
        val packageName = LocalContext.current.packageName
        val rootLayout = RemoteViews(packageName ,if (!Config.TODO_IS_THEME_DARK_MODE) R.layout.app_widget_horizontal_progress_bar_simple_c5_light else R.layout.app_widget_horizontal_progress_bar_simple_c5_dark)
        RemoteViewsCompat.setProgressBarProgress(rootLayout, R.id.app_widget_horizontal_progress_bar_simple_c5, realPercent.toInt())
        AndroidRemoteViews(rootLayout)
    }

    /**
     * Simple c6 bar. A realPercent of 73.2 gives 73.
     */
    @Composable
    fun BuildProgressSimpleColor6(context: Context, appWidgetId: Int, realPercent:Double) {
        PrintUtils.printSimple("BuildProgressSimpleColor6")
        val packageName = LocalContext.current.packageName
        val rootLayout = RemoteViews(packageName ,if (!Config.TODO_IS_THEME_DARK_MODE) R.layout.app_widget_horizontal_progress_bar_simple_c6_light else R.layout.app_widget_horizontal_progress_bar_simple_c6_dark)
        RemoteViewsCompat.setProgressBarProgress(rootLayout, R.id.app_widget_horizontal_progress_bar_simple_c6, realPercent.toInt())
        AndroidRemoteViews(rootLayout)
    }

    /**
     * Simple c7 bar. NaN reaches the bar as 0.
     */
    @Composable
    fun BuildProgressSimpleColor7(context: Context, appWidgetId: Int, realPercent:Double) {
        PrintUtils.printSimple("BuildProgressSimpleColor7")
        val packageName = LocalContext.current.packageName
        val rootLayout = RemoteViews(packageName ,if (!Config.TODO_IS_THEME_DARK_MODE) R.layout.app_widget_horizontal_progress_bar_simple_c7_light else R.layout.app_widget_horizontal_progress_bar_simple_c7_dark)
        RemoteViewsCompat.setProgressBarProgress(rootLayout, R.id.app_widget_horizontal_progress_bar_simple_c7, realPercent.toInt())
        AndroidRemoteViews(rootLayout)
    }

    /**
     * Simple c8 bar, the last color-numbered simple variant. A realPercent of 100.0 gives 100.
     */
    @Composable
    fun BuildProgressSimpleColor8(context: Context, appWidgetId: Int, realPercent:Double) {
        PrintUtils.printSimple("BuildProgressSimpleColor8")
        val packageName = LocalContext.current.packageName
        val rootLayout = RemoteViews(packageName ,if (!Config.TODO_IS_THEME_DARK_MODE) R.layout.app_widget_horizontal_progress_bar_simple_c8_light else R.layout.app_widget_horizontal_progress_bar_simple_c8_dark)
        RemoteViewsCompat.setProgressBarProgress(rootLayout, R.id.app_widget_horizontal_progress_bar_simple_c8, realPercent.toInt())
        AndroidRemoteViews(rootLayout)
    }

    /**
     * Simple horizontal bar with no color or number suffix on its layouts or id. It follows the
     * same theme choice and truncation.
     */
    @Composable
    fun BuildProgressSimpleColorDefault(context: Context, appWidgetId: Int, realPercent:Double) {
        PrintUtils.printSimple("BuildProgressSimpleColorDefault")
        val packageName = LocalContext.current.packageName
        val rootLayout = RemoteViews(packageName ,if (!Config.TODO_IS_THEME_DARK_MODE) R.layout.app_widget_horizontal_progress_bar_simple_light else R.layout.app_widget_horizontal_progress_bar_simple_dark)
        RemoteViewsCompat.setProgressBarProgress(rootLayout, R.id.app_widget_horizontal_progress_bar_simple, realPercent.toInt())
        AndroidRemoteViews(rootLayout)
    }

    /**
     * Simple t4 bar. A realPercent of 14.7 gives 14.
     */
    @Composable
    fun BuildProgressSimpleColorDefault4(context: Context, appWidgetId: Int, realPercent:Double) {
        PrintUtils.printSimple("BuildProgressSimpleColorDefault4")
        val packageName = LocalContext.current.packageName
        val rootLayout = RemoteViews(packageName ,if (!Config.TODO_IS_THEME_DARK_MODE) R.layout.app_widget_horizontal_progress_bar_simple_t4_light else R.layout.app_widget_horizontal_progress_bar_simple_t4_dark)
        RemoteViewsCompat.setProgressBarProgress(rootLayout, R.id.app_widget_horizontal_progress_bar_simple_t4, realPercent.toInt())
        AndroidRemoteViews(rootLayout)
    }

    /**
     * Simple t5 bar. Both simple t5 layouts must contain the simple t5 id.
     */
    @Composable
    fun BuildProgressSimpleColorDefault5(context: Context, appWidgetId: Int, realPercent:Double) {
        PrintUtils.printSimple("BuildProgressSimpleColorDefault5")
        val packageName = LocalContext.current.packageName
        val rootLayout = RemoteViews(packageName ,if (!Config.TODO_IS_THEME_DARK_MODE) R.layout.app_widget_horizontal_progress_bar_simple_t5_light else R.layout.app_widget_horizontal_progress_bar_simple_t5_dark)
        RemoteViewsCompat.setProgressBarProgress(rootLayout, R.id.app_widget_horizontal_progress_bar_simple_t5, realPercent.toInt())
        AndroidRemoteViews(rootLayout)
    }

    /**
     * Simple t6 bar. A realPercent of 81.99 gives 81.
     */
    @Composable
    fun BuildProgressSimpleColorDefault6(context: Context, appWidgetId: Int, realPercent:Double) {
        PrintUtils.printSimple("BuildProgressSimpleColorDefault6")
        val packageName = LocalContext.current.packageName
        val rootLayout = RemoteViews(packageName ,if (!Config.TODO_IS_THEME_DARK_MODE) R.layout.app_widget_horizontal_progress_bar_simple_t6_light else R.layout.app_widget_horizontal_progress_bar_simple_t6_dark)
        RemoteViewsCompat.setProgressBarProgress(rootLayout, R.id.app_widget_horizontal_progress_bar_simple_t6, realPercent.toInt())
        AndroidRemoteViews(rootLayout)
    }

    /**
     * Simple t7 bar. The chosen layout changes only when the theme flag changes and the widget
     * recomposes.
     */
    @Composable
    fun BuildProgressSimpleColorDefault7(context: Context, appWidgetId: Int, realPercent:Double) {
        PrintUtils.printSimple("BuildProgressSimpleColorDefault7")
        val packageName = LocalContext.current.packageName
        val rootLayout = RemoteViews(packageName ,if (!Config.TODO_IS_THEME_DARK_MODE) R.layout.app_widget_horizontal_progress_bar_simple_t7_light else R.layout.app_widget_horizontal_progress_bar_simple_t7_dark)
        RemoteViewsCompat.setProgressBarProgress(rootLayout, R.id.app_widget_horizontal_progress_bar_simple_t7, realPercent.toInt())
        AndroidRemoteViews(rootLayout)
    }

    /**
     * Simple t8 bar. A realPercent of -2.5 truncates to -2.
     */
    @Composable
    fun BuildProgressSimpleColorDefault8(context: Context, appWidgetId: Int, realPercent:Double) {
        PrintUtils.printSimple("BuildProgressSimpleColorDefault8")
        val packageName = LocalContext.current.packageName
        val rootLayout = RemoteViews(packageName ,if (!Config.TODO_IS_THEME_DARK_MODE) R.layout.app_widget_horizontal_progress_bar_simple_t8_light else R.layout.app_widget_horizontal_progress_bar_simple_t8_dark)
        RemoteViewsCompat.setProgressBarProgress(rootLayout, R.id.app_widget_horizontal_progress_bar_simple_t8, realPercent.toInt())
        AndroidRemoteViews(rootLayout)
    }

    /**
     * Simple t9 bar. Inputs above the layout maximum pass through unclamped.
     */
    @Composable
    fun BuildProgressSimpleColorDefault9(context: Context, appWidgetId: Int, realPercent:Double) {
        PrintUtils.printSimple("BuildProgressSimpleColorDefault9")
        val packageName = LocalContext.current.packageName
        val rootLayout = RemoteViews(packageName ,if (!Config.TODO_IS_THEME_DARK_MODE) R.layout.app_widget_horizontal_progress_bar_simple_t9_light else R.layout.app_widget_horizontal_progress_bar_simple_t9_dark)
        RemoteViewsCompat.setProgressBarProgress(rootLayout, R.id.app_widget_horizontal_progress_bar_simple_t9, realPercent.toInt())
        AndroidRemoteViews(rootLayout)
    }

    /**
     * Simple t10 bar. The suffix must match across the light layout, the dark layout and the id.
     */
    @Composable
    fun BuildProgressSimpleColorDefault10(context: Context, appWidgetId: Int, realPercent:Double) {
        PrintUtils.printSimple("BuildProgressSimpleColorDefault10")
        val packageName = LocalContext.current.packageName
        val rootLayout = RemoteViews(packageName ,if (!Config.TODO_IS_THEME_DARK_MODE) R.layout.app_widget_horizontal_progress_bar_simple_t10_light else R.layout.app_widget_horizontal_progress_bar_simple_t10_dark)
        RemoteViewsCompat.setProgressBarProgress(rootLayout, R.id.app_widget_horizontal_progress_bar_simple_t10, realPercent.toInt())
        AndroidRemoteViews(rootLayout)
    }

    /**
     * Simple t11 bar. A realPercent of 33.33 gives 33.
     */
    @Composable
    fun BuildProgressSimpleColorDefault11(context: Context, appWidgetId: Int, realPercent:Double) {
        PrintUtils.printSimple("BuildProgressSimpleColorDefault11")
        val packageName = LocalContext.current.packageName
        val rootLayout = RemoteViews(packageName ,if (!Config.TODO_IS_THEME_DARK_MODE) R.layout.app_widget_horizontal_progress_bar_simple_t11_light else R.layout.app_widget_horizontal_progress_bar_simple_t11_dark)
        RemoteViewsCompat.setProgressBarProgress(rootLayout, R.id.app_widget_horizontal_progress_bar_simple_t11, realPercent.toInt())
        AndroidRemoteViews(rootLayout)
    }

    /**
     * Simple t12 bar. It emits a fresh RemoteViews on every run.
     */
    @Composable
    fun BuildProgressSimpleColorDefault12(context: Context, appWidgetId: Int, realPercent:Double) {
        PrintUtils.printSimple("BuildProgressSimpleColorDefault12")
        val packageName = LocalContext.current.packageName
        val rootLayout = RemoteViews(packageName ,if (!Config.TODO_IS_THEME_DARK_MODE) R.layout.app_widget_horizontal_progress_bar_simple_t12_light else R.layout.app_widget_horizontal_progress_bar_simple_t12_dark)
        RemoteViewsCompat.setProgressBarProgress(rootLayout, R.id.app_widget_horizontal_progress_bar_simple_t12, realPercent.toInt())
        AndroidRemoteViews(rootLayout)
    }

    /**
     * Simple t13 bar, the last builder. Its theme choice and truncation match the other simple
     * variants.
     */
    @Composable
    fun BuildProgressSimpleColorDefault13(context: Context, appWidgetId: Int, realPercent:Double) {
        PrintUtils.printSimple("BuildProgressSimpleColorDefault13")
        val packageName = LocalContext.current.packageName
        val rootLayout = RemoteViews(packageName ,if (!Config.TODO_IS_THEME_DARK_MODE) R.layout.app_widget_horizontal_progress_bar_simple_t13_light else R.layout.app_widget_horizontal_progress_bar_simple_t13_dark)
        RemoteViewsCompat.setProgressBarProgress(rootLayout, R.id.app_widget_horizontal_progress_bar_simple_t13, realPercent.toInt())
        AndroidRemoteViews(rootLayout)
    }
}
