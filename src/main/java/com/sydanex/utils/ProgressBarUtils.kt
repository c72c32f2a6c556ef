package com.sydanex.utils

import android.content.Context
import android.widget.RemoteViews
import androidx.compose.runtime.Composable
import androidx.core.widget.RemoteViewsCompat
import androidx.glance.LocalContext
import androidx.glance.appwidget.AndroidRemoteViews
import com.sydanex.config.Config
import com.sydanex.todo.R
import com.sydanex.todo.R.layout

/**
 * Stateless group of composables with no fields. A caller picks one function per shape, style and
 * color and calls it from inside a Glance composable, since each function reads
 * LocalContext.current and emits a node at the point of the call.
 */
object ProgressBarUtils {
    /**
     * Circle bar in color 1. The layout app_widget_circle_progress_bar_c1 and the view id of the
     * same name form a pair, and the later circle builders repeat this pairing with their own
     * c-suffix.
     */
    @Composable
    fun BuildCircleProgressColor1(progress: Double) {
        // Runs on every composition of this function, so it fires again each time the widget
        // content is recomposed, not just once per widget.
        PrintUtils.printSimple("BuildCircleProgressColor1")
        // RemoteViews resolves the layout id against this package, so it has to be the package
        // that owns the R.layout resources; the Context comes from the composition rather than
        // from a parameter.
        val packageName = LocalContext.current.packageName
        // The constructor stores the layout id, and the view tree is created later when the host
        // applies the RemoteViews, so the progress below is recorded as a pending action on it.
        val remoteViews = RemoteViews(packageName, layout.app_widget_circle_progress_bar_c1)
        // Double.toInt() truncates toward zero, so 67.8 becomes 67 and -0.4 becomes 0; NaN becomes
        // 0, and values beyond the Int range become Int.MAX_VALUE or Int.MIN_VALUE. The
        // ProgressBar then keeps the result inside its own min..max range.
        RemoteViewsCompat.setProgressBarProgress(remoteViews, R.id.app_widget_circle_progress_bar_c1, progress.toInt())
        // Places the prepared RemoteViews into the Glance tree at this point; the progress action
        // recorded above travels with it and is replayed when the views are applied.
        AndroidRemoteViews(remoteViews = remoteViews)
    }

    /**
     * Same steps as the color 1 circle, with the c2 layout and c2 view id. If the suffixes of the
     * layout and the id ever disagree, the progress has no matching view in the created tree.
     */
    @Composable
    fun BuildCircleProgressColor2(progress: Double) {
        PrintUtils.printSimple("BuildCircleProgressColor2")
        val packageName = LocalContext.current.packageName
        val remoteViews = RemoteViews(packageName, layout.app_widget_circle_progress_bar_c2)
        // For progress 99.99 the bar receives 99, because truncation never rounds up, so the bar
        // only shows a whole step once the input reaches it.
        RemoteViewsCompat.setProgressBarProgress(remoteViews, R.id.app_widget_circle_progress_bar_c2, progress.toInt())
        AndroidRemoteViews(remoteViews = remoteViews)
    }

    /**
     * Color 3 circle, with layout and id both ending in c3.
     */
    @Composable
    fun BuildCircleProgressColor3(progress: Double) {
        PrintUtils.printSimple("BuildCircleProgressColor3")
        val packageName = LocalContext.current.packageName
        val remoteViews = RemoteViews(packageName, layout.app_widget_circle_progress_bar_c3)
        // An input of 150.0 becomes 150, which the ProgressBar lowers to its max, so anything
        // above the bar's range draws as a full bar.
        RemoteViewsCompat.setProgressBarProgress(remoteViews, R.id.app_widget_circle_progress_bar_c3, progress.toInt())
        AndroidRemoteViews(remoteViews = remoteViews)
    }

    @Composable
    fun BuildCircleProgressColor4(progress: Double) {
        PrintUtils.printSimple("BuildCircleProgressColor4")
        val packageName = LocalContext.current.packageName
        val remoteViews = RemoteViews(packageName, layout.app_widget_circle_progress_bar_c4)
        // NaN converts to 0 here instead of throwing, so a percentage computed as 0.0 / 0.0 shows
        // an empty bar.
        RemoteViewsCompat.setProgressBarProgress(remoteViews, R.id.app_widget_circle_progress_bar_c4, progress.toInt())
        AndroidRemoteViews(remoteViews = remoteViews)
    }

    /**
     * Color 5 circle. Like the other circles it takes only progress, so its look depends on the
     * layout alone and not on any theme flag.
     */
    @Composable
    fun BuildCircleProgressColor5(progress: Double) {
        PrintUtils.printSimple("BuildCircleProgressColor5")
        val packageName = LocalContext.current.packageName
        // A new RemoteViews is made on each call, so no progress from an earlier composition
        // carries over and the shown value always comes from this call's argument.
        val remoteViews = RemoteViews(packageName, layout.app_widget_circle_progress_bar_c5)
        RemoteViewsCompat.setProgressBarProgress(remoteViews, R.id.app_widget_circle_progress_bar_c5, progress.toInt())
        AndroidRemoteViews(remoteViews = remoteViews)
    }

    @Composable
    fun BuildCircleProgressColor6(progress: Double) {
        PrintUtils.printSimple("BuildCircleProgressColor6")
        val packageName = LocalContext.current.packageName
        val remoteViews = RemoteViews(packageName, layout.app_widget_circle_progress_bar_c6)
        RemoteViewsCompat.setProgressBarProgress(remoteViews, R.id.app_widget_circle_progress_bar_c6, progress.toInt())
        AndroidRemoteViews(remoteViews = remoteViews)
    }

    @Composable
    fun BuildCircleProgressColor7(progress: Double) {
        PrintUtils.printSimple("BuildCircleProgressColor7")
        val packageName = LocalContext.current.packageName
        // A negative input such as -12.5 becomes -12, which the ProgressBar raises to its min, so
        // it draws the same as its min value.
        val remoteViews = RemoteViews(packageName, layout.app_widget_circle_progress_bar_c7)
        RemoteViewsCompat.setProgressBarProgress(remoteViews, R.id.app_widget_circle_progress_bar_c7, progress.toInt())
        AndroidRemoteViews(remoteViews = remoteViews)
    }

    /**
     * Last of the eight circle builders, c1 through c8. Each color is its own function with its
     * own layout and id, with no shared helper between them.
     */
    @Composable
    fun BuildCircleProgressColor8(progress: Double) {
        PrintUtils.printSimple("BuildCircleProgressColor8")
        val packageName = LocalContext.current.packageName
        val remoteViews = RemoteViews(packageName, layout.app_widget_circle_progress_bar_c8)
        RemoteViewsCompat.setProgressBarProgress(remoteViews, R.id.app_widget_circle_progress_bar_c8, progress.toInt())
        // Emits the c8 circle. Its look comes entirely from the c8 layout, as no color or tint is
        // set in code.
        AndroidRemoteViews(remoteViews = remoteViews)
    }

    /**
     * Horizontal bar in color 1. Unlike the circle builders, it picks between a _light and a _dark
     * layout before setting the progress.
     */
    @Composable
    fun BuildProgressColor1(context: Context, widgetId: Int, progress: Double) {
        PrintUtils.printSimple("BuildProgressColor1")
        val packageName = LocalContext.current.packageName
        val remoteViews = RemoteViews(
            packageName,
            if (!Config.TODO_IS_THEME_DARK_MODE) layout.app_widget_horizontal_progress_bar_c1_light else layout.app_widget_horizontal_progress_bar_c1_dark)
        // The id has no _light or _dark suffix, so both c1 layouts must declare their ProgressBar
        // with this one id for the progress to reach whichever layout was chosen.
        RemoteViewsCompat.setProgressBarProgress(remoteViews, R.id.app_widget_horizontal_progress_bar_c1, progress.toInt())
        AndroidRemoteViews(remoteViews)
    }

    @Composable
    fun BuildProgressColor2(context: Context, widgetId: Int, progress: Double) {
        PrintUtils.printSimple("BuildProgressColor2")
        val packageName = LocalContext.current.packageName
        // With the flag false and progress 33.3, this picks
        // app_widget_horizontal_progress_bar_c2_light, and the next step sets its bar to 33.
        val remoteViews = RemoteViews(
            packageName,
            if (!Config.TODO_IS_THEME_DARK_MODE) layout.app_widget_horizontal_progress_bar_c2_light else layout.app_widget_horizontal_progress_bar_c2_dark)
        RemoteViewsCompat.setProgressBarProgress(remoteViews, R.id.app_widget_horizontal_progress_bar_c2, progress.toInt())
        AndroidRemoteViews(remoteViews)
    }

    @Composable
    fun BuildProgressColor3(context: Context, widgetId: Int, progress: Double) {
        PrintUtils.printSimple("BuildProgressColor3")
        val packageName = LocalContext.current.packageName
        // With the flag true and progress 100.0, the c3_dark layout is chosen and the bar is set
        // to 100.
        val remoteViews = RemoteViews(
            packageName,
            if (!Config.TODO_IS_THEME_DARK_MODE) layout.app_widget_horizontal_progress_bar_c3_light else layout.app_widget_horizontal_progress_bar_c3_dark)
        RemoteViewsCompat.setProgressBarProgress(remoteViews, R.id.app_widget_horizontal_progress_bar_c3, progress.toInt())
        AndroidRemoteViews(remoteViews)
    }

    /**
     * Horizontal color 4. The same flag decides light or dark for every horizontal builder in this
     * object, so all horizontal bars switch together.
     */
    @Composable
    fun BuildProgressColor4(context: Context, widgetId: Int, progress: Double) {
        PrintUtils.printSimple("BuildProgressColor4")
        val packageName = LocalContext.current.packageName
        val remoteViews = RemoteViews(
            packageName,
            if (!Config.TODO_IS_THEME_DARK_MODE) layout.app_widget_horizontal_progress_bar_c4_light else layout.app_widget_horizontal_progress_bar_c4_dark)
        // 0.999 truncates to 0, so a value just under 1 still leaves this bar at 0.
        RemoteViewsCompat.setProgressBarProgress(remoteViews, R.id.app_widget_horizontal_progress_bar_c4, progress.toInt())
        AndroidRemoteViews(remoteViews)
    }

    /**
     * Color 5 horizontal bar, built the same way with the c5 light and dark layouts.
     */
    @Composable
    fun BuildProgressColor5(context: Context, widgetId: Int, progress: Double) {
        PrintUtils.printSimple("BuildProgressColor5")
        val packageName = LocalContext.current.packageName
        val remoteViews = RemoteViews(
            packageName,
            if (!Config.TODO_IS_THEME_DARK_MODE) layout.app_widget_horizontal_progress_bar_c5_light else layout.app_widget_horizontal_progress_bar_c5_dark)
        // Progress 50.5 becomes 50 here; the half step is dropped, not rounded.
        RemoteViewsCompat.setProgressBarProgress(remoteViews, R.id.app_widget_horizontal_progress_bar_c5, progress.toInt())
        AndroidRemoteViews(remoteViews)
    }

    @Composable
    fun BuildProgressColor6(context: Context, widgetId: Int, progress: Double) {
        PrintUtils.printSimple("BuildProgressColor6")
        val packageName = LocalContext.current.packageName
        // Both branches of the if yield a layout id, so exactly one of the two c6 layouts is used
        // per call and the other is not touched.
        val remoteViews = RemoteViews(
            packageName,
            if (!Config.TODO_IS_THEME_DARK_MODE) layout.app_widget_horizontal_progress_bar_c6_light else layout.app_widget_horizontal_progress_bar_c6_dark)
        RemoteViewsCompat.setProgressBarProgress(remoteViews, R.id.app_widget_horizontal_progress_bar_c6, progress.toInt())
        AndroidRemoteViews(remoteViews)
    }

    @Composable
    fun BuildProgressColor7(context: Context, widgetId: Int, progress: Double) {
        PrintUtils.printSimple("BuildProgressColor7")
        val packageName = LocalContext.current.packageName
        val remoteViews = RemoteViews(
            packageName,
            if (!Config.TODO_IS_THEME_DARK_MODE) layout.app_widget_horizontal_progress_bar_c7_light else layout.app_widget_horizontal_progress_bar_c7_dark)
        // A Double larger than Int.MAX_VALUE, such as 1e12, becomes Int.MAX_VALUE, which the
        // ProgressBar then limits to its max.
        RemoteViewsCompat.setProgressBarProgress(remoteViews, R.id.app_widget_horizontal_progress_bar_c7, progress.toInt())
        AndroidRemoteViews(remoteViews)
    }

    /**
     * Last of the colored horizontal builders, c1 through c8. The default and t-series builders
     * below follow the same shape with other layout names.
     */
    @Composable
    fun BuildProgressColor8(context: Context, widgetId: Int, progress: Double) {
        PrintUtils.printSimple("BuildProgressColor8")
        val packageName = LocalContext.current.packageName
        val remoteViews = RemoteViews(
            packageName,
            if (!Config.TODO_IS_THEME_DARK_MODE) layout.app_widget_horizontal_progress_bar_c8_light else layout.app_widget_horizontal_progress_bar_c8_dark)
        RemoteViewsCompat.setProgressBarProgress(remoteViews, R.id.app_widget_horizontal_progress_bar_c8, progress.toInt())
        AndroidRemoteViews(remoteViews)
    }

    /**
     * Default horizontal bar without a color suffix. Its layouts and id use the bare
     * app_widget_horizontal_progress_bar name, so both layouts must carry that id.
     */
    @Composable
    fun BuildProgressColorDefault(context: Context, widgetId: Int, progress: Double) {
        PrintUtils.printSimple("BuildProgressColorDefault")
        val packageName = LocalContext.current.packageName
        val remoteViews = RemoteViews(
            packageName,
            if (!Config.TODO_IS_THEME_DARK_MODE) layout.app_widget_horizontal_progress_bar_light else layout.app_widget_horizontal_progress_bar_dark)
        RemoteViewsCompat.setProgressBarProgress(remoteViews, R.id.app_widget_horizontal_progress_bar, progress.toInt())
        AndroidRemoteViews(remoteViews)
    }

    /**
     * First of the t-series builders, Default4 through Default13. The number in each function name
     * matches the t suffix of its layouts and view id, and this object has no t1 to t3 versions.
     */
    @Composable
    fun BuildProgressColorDefault4(context: Context, widgetId: Int, progress: Double) {
        PrintUtils.printSimple("BuildProgressColorDefault4")
        val packageName = LocalContext.current.packageName
        val remoteViews = RemoteViews(
            packageName,
            if (!Config.TODO_IS_THEME_DARK_MODE) layout.app_widget_horizontal_progress_bar_t4_light else layout.app_widget_horizontal_progress_bar_t4_dark)
        // Sets the t4 id in whichever of the t4_light or t4_dark layouts the flag picked.
        RemoteViewsCompat.setProgressBarProgress(remoteViews, R.id.app_widget_horizontal_progress_bar_t4, progress.toInt())
        AndroidRemoteViews(remoteViews)
    }

    @Composable
    fun BuildProgressColorDefault5(context: Context, widgetId: Int, progress: Double) {
        PrintUtils.printSimple("BuildProgressColorDefault5")
        val packageName = LocalContext.current.packageName
        val remoteViews = RemoteViews(
            packageName,
            if (!Config.TODO_IS_THEME_DARK_MODE) layout.app_widget_horizontal_progress_bar_t5_light else layout.app_widget_horizontal_progress_bar_t5_dark)
        // For progress 12.0 the bar is set to exactly 12, since whole doubles in Int range convert
        // without loss.
        RemoteViewsCompat.setProgressBarProgress(remoteViews, R.id.app_widget_horizontal_progress_bar_t5, progress.toInt())
        AndroidRemoteViews(remoteViews)
    }

    @Composable
    fun BuildProgressColorDefault6(context: Context, widgetId: Int, progress: Double) {
        PrintUtils.printSimple("BuildProgressColorDefault6")
        val packageName = LocalContext.current.packageName
        val remoteViews = RemoteViews(
            packageName,
            if (!Config.TODO_IS_THEME_DARK_MODE) layout.app_widget_horizontal_progress_bar_t6_light else layout.app_widget_horizontal_progress_bar_t6_dark)
        // Passing the same progress on a later composition builds an identical RemoteViews again;
        // this object does not compare it with the last value.
        RemoteViewsCompat.setProgressBarProgress(remoteViews, R.id.app_widget_horizontal_progress_bar_t6, progress.toInt())
        AndroidRemoteViews(remoteViews)
    }

    @Composable
    fun BuildProgressColorDefault7(context: Context, widgetId: Int, progress: Double) {
        PrintUtils.printSimple("BuildProgressColorDefault7")
        val packageName = LocalContext.current.packageName
        val remoteViews = RemoteViews(
            packageName,
            if (!Config.TODO_IS_THEME_DARK_MODE) layout.app_widget_horizontal_progress_bar_t7_light else layout.app_widget_horizontal_progress_bar_t7_dark)
        // -0.0 and any value between -1 and 0 truncate to 0.
        RemoteViewsCompat.setProgressBarProgress(remoteViews, R.id.app_widget_horizontal_progress_bar_t7, progress.toInt())
        AndroidRemoteViews(remoteViews)
    }

    @Composable
    fun BuildProgressColorDefault8(context: Context, widgetId: Int, progress: Double) {
        PrintUtils.printSimple("BuildProgressColorDefault8")
        val packageName = LocalContext.current.packageName
        val remoteViews = RemoteViews(
            packageName,
            if (!Config.TODO_IS_THEME_DARK_MODE) layout.app_widget_horizontal_progress_bar_t8_light else layout.app_widget_horizontal_progress_bar_t8_dark)
        RemoteViewsCompat.setProgressBarProgress(remoteViews, R.id.app_widget_horizontal_progress_bar_t8, progress.toInt())
        AndroidRemoteViews(remoteViews)
    }

    @Composable
    fun BuildProgressColorDefault9(context: Context, widgetId: Int, progress: Double) {
        PrintUtils.printSimple("BuildProgressColorDefault9")
        val packageName = LocalContext.current.packageName
        // The package name read here is the same one every builder reads, so the t9 pair must live
        // in the same resources as all the other layouts.
        val remoteViews = RemoteViews(
            packageName,
            if (!Config.TODO_IS_THEME_DARK_MODE) layout.app_widget_horizontal_progress_bar_t9_light else layout.app_widget_horizontal_progress_bar_t9_dark)
        RemoteViewsCompat.setProgressBarProgress(remoteViews, R.id.app_widget_horizontal_progress_bar_t9, progress.toInt())
        AndroidRemoteViews(remoteViews)
    }

    @Composable
    fun BuildProgressColorDefault10(context: Context, widgetId: Int, progress: Double) {
        PrintUtils.printSimple("BuildProgressColorDefault10")
        val packageName = LocalContext.current.packageName
        val remoteViews = RemoteViews(
            packageName,
            if (!Config.TODO_IS_THEME_DARK_MODE) layout.app_widget_horizontal_progress_bar_t10_light else layout.app_widget_horizontal_progress_bar_t10_dark)
        RemoteViewsCompat.setProgressBarProgress(remoteViews, R.id.app_widget_horizontal_progress_bar_t10, progress.toInt())
        AndroidRemoteViews(remoteViews)
    }

    @Composable
    fun BuildProgressColorDefault11(context: Context, widgetId: Int, progress: Double) {
        PrintUtils.printSimple("BuildProgressColorDefault11")
        val packageName = LocalContext.current.packageName
        // The condition tests the negated flag, so the _light layout sits in the true branch and
        // the _dark one in the else branch.
        val remoteViews = RemoteViews(
            packageName,
            if (!Config.TODO_IS_THEME_DARK_MODE) layout.app_widget_horizontal_progress_bar_t11_light else layout.app_widget_horizontal_progress_bar_t11_dark)
        RemoteViewsCompat.setProgressBarProgress(remoteViews, R.id.app_widget_horizontal_progress_bar_t11, progress.toInt())
        AndroidRemoteViews(remoteViews)
    }

    @Composable
    fun BuildProgressColorDefault12(context: Context, widgetId: Int, progress: Double) {
        PrintUtils.printSimple("BuildProgressColorDefault12")
        val packageName = LocalContext.current.packageName
        val remoteViews = RemoteViews(
            packageName,
            if (!Config.TODO_IS_THEME_DARK_MODE) layout.app_widget_horizontal_progress_bar_t12_light else layout.app_widget_horizontal_progress_bar_t12_dark)
        RemoteViewsCompat.setProgressBarProgress(remoteViews, R.id.app_widget_horizontal_progress_bar_t12, progress.toInt())
        AndroidRemoteViews(remoteViews)
    }

    /**
     * Last of the regular horizontal t-series, at t13. The simple builders that follow repeat the
     * full set of colors and t numbers with _simple in every layout and id.
     */
    @Composable
    fun BuildProgressColorDefault13(context: Context, widgetId: Int, progress: Double) {
        PrintUtils.printSimple("BuildProgressColorDefault13")
        val packageName = LocalContext.current.packageName
        val remoteViews = RemoteViews(
            packageName,
            if (!Config.TODO_IS_THEME_DARK_MODE) layout.app_widget_horizontal_progress_bar_t13_light else layout.app_widget_horizontal_progress_bar_t13_dark)
        RemoteViewsCompat.setProgressBarProgress(remoteViews, R.id.app_widget_horizontal_progress_bar_t13, progress.toInt())
        AndroidRemoteViews(remoteViews)
    }

    /**
     * Simple horizontal bar in color 1. It uses the same selection and progress steps as
     * BuildProgressColor1 but with the _simple_c1 layouts and id, so the two families can look
     * different.
     */
    @Composable
    fun BuildProgressSimpleColor1(context: Context, widgetId: Int, progress: Double) {
        PrintUtils.printSimple("BuildProgressSimpleColor1")
        val packageName = LocalContext.current.packageName
        // With the flag true and progress 75.6, the simple_c1_dark layout is used and its bar is
        // set to 75.
        val remoteViews = RemoteViews(
            packageName,
            if (!Config.TODO_IS_THEME_DARK_MODE) layout.app_widget_horizontal_progress_bar_simple_c1_light else layout.app_widget_horizontal_progress_bar_simple_c1_dark)
        RemoteViewsCompat.setProgressBarProgress(remoteViews, R.id.app_widget_horizontal_progress_bar_simple_c1, progress.toInt())
        AndroidRemoteViews(remoteViews)
    }

    @Composable
    fun BuildProgressSimpleColor2(context: Context, widgetId: Int, progress: Double) {
        PrintUtils.printSimple("BuildProgressSimpleColor2")
        val packageName = LocalContext.current.packageName
        val remoteViews = RemoteViews(
            packageName,
            if (!Config.TODO_IS_THEME_DARK_MODE) layout.app_widget_horizontal_progress_bar_simple_c2_light else layout.app_widget_horizontal_progress_bar_simple_c2_dark)
        RemoteViewsCompat.setProgressBarProgress(remoteViews, R.id.app_widget_horizontal_progress_bar_simple_c2, progress.toInt())
        AndroidRemoteViews(remoteViews)
    }

    @Composable
    fun BuildProgressSimpleColor3(context: Context, widgetId: Int, progress: Double) {
        PrintUtils.printSimple("BuildProgressSimpleColor3")
        val packageName = LocalContext.current.packageName
        val remoteViews = RemoteViews(
            packageName,
            if (!Config.TODO_IS_THEME_DARK_MODE) layout.app_widget_horizontal_progress_bar_simple_c3_light else layout.app_widget_horizontal_progress_bar_simple_c3_dark)
        RemoteViewsCompat.setProgressBarProgress(remoteViews, R.id.app_widget_horizontal_progress_bar_simple_c3, progress.toInt())
        AndroidRemoteViews(remoteViews)
    }

    @Composable
    fun BuildProgressSimpleColor4(context: Context, widgetId: Int, progress: Double) {
        PrintUtils.printSimple("BuildProgressSimpleColor4")
        val packageName = LocalContext.current.packageName
        val remoteViews = RemoteViews(
            packageName,
            if (!Config.TODO_IS_THEME_DARK_MODE) layout.app_widget_horizontal_progress_bar_simple_c4_light else layout.app_widget_horizontal_progress_bar_simple_c4_dark)
        // Progress 0.0 gives 0 and 100.0 gives 100; between them the bar moves in whole steps
        // only.
        RemoteViewsCompat.setProgressBarProgress(remoteViews, R.id.app_widget_horizontal_progress_bar_simple_c4, progress.toInt())
        AndroidRemoteViews(remoteViews)
    }

    @Composable
    fun BuildProgressSimpleColor5(context: Context, widgetId: Int, progress: Double) {
        PrintUtils.printSimple("BuildProgressSimpleColor5")
        val packageName = LocalContext.current.packageName
        val remoteViews = RemoteViews(
            packageName,
            if (!Config.TODO_IS_THEME_DARK_MODE) layout.app_widget_horizontal_progress_bar_simple_c5_light else layout.app_widget_horizontal_progress_bar_simple_c5_dark)
        RemoteViewsCompat.setProgressBarProgress(remoteViews, R.id.app_widget_horizontal_progress_bar_simple_c5, progress.toInt())
        AndroidRemoteViews(remoteViews)
    }

    @Composable
    fun BuildProgressSimpleColor6(context: Context, widgetId: Int, progress: Double) {
        PrintUtils.printSimple("BuildProgressSimpleColor6")
        val packageName = LocalContext.current.packageName
        val remoteViews = RemoteViews(
            packageName,
            if (!Config.TODO_IS_THEME_DARK_MODE) layout.app_widget_horizontal_progress_bar_simple_c6_light else layout.app_widget_horizontal_progress_bar_simple_c6_dark)
        RemoteViewsCompat.setProgressBarProgress(remoteViews, R.id.app_widget_horizontal_progress_bar_simple_c6, progress.toInt())
        AndroidRemoteViews(remoteViews)
    }

    @Composable
    fun BuildProgressSimpleColor7(context: Context, widgetId: Int, progress: Double) {
        PrintUtils.printSimple("BuildProgressSimpleColor7")
        val packageName = LocalContext.current.packageName
        val remoteViews = RemoteViews(
            packageName,
            if (!Config.TODO_IS_THEME_DARK_MODE) layout.app_widget_horizontal_progress_bar_simple_c7_light else layout.app_widget_horizontal_progress_bar_simple_c7_dark)
        RemoteViewsCompat.setProgressBarProgress(remoteViews, R.id.app_widget_horizontal_progress_bar_simple_c7, progress.toInt())
        AndroidRemoteViews(remoteViews)
    }

    /**
     * Last of the eight simple colored builders, c1 through c8.
     */
    @Composable
    fun BuildProgressSimpleColor8(context: Context, widgetId: Int, progress: Double) {
        PrintUtils.printSimple("BuildProgressSimpleColor8")
        val packageName = LocalContext.current.packageName
        val remoteViews = RemoteViews(
            packageName,
            if (!Config.TODO_IS_THEME_DARK_MODE) layout.app_widget_horizontal_progress_bar_simple_c8_light else layout.app_widget_horizontal_progress_bar_simple_c8_dark)
        RemoteViewsCompat.setProgressBarProgress(remoteViews, R.id.app_widget_horizontal_progress_bar_simple_c8, progress.toInt())
        AndroidRemoteViews(remoteViews)
    }

    /**
     * Simple default without a color or t suffix; its light and dark layouts share the bare simple
     * id.
     */
    @Composable
    fun BuildProgressSimpleColorDefault(context: Context, widgetId: Int, progress: Double) {
        PrintUtils.printSimple("BuildProgressSimpleColorDefault")
        val packageName = LocalContext.current.packageName
        val remoteViews = RemoteViews(
            packageName,
            if (!Config.TODO_IS_THEME_DARK_MODE) layout.app_widget_horizontal_progress_bar_simple_light else layout.app_widget_horizontal_progress_bar_simple_dark)
        RemoteViewsCompat.setProgressBarProgress(remoteViews, R.id.app_widget_horizontal_progress_bar_simple, progress.toInt())
        AndroidRemoteViews(remoteViews)
    }

    /**
     * First of the simple t-series, Default4 through Default13, matching the t numbers of the
     * regular t-series one for one.
     */
    @Composable
    fun BuildProgressSimpleColorDefault4(context: Context, widgetId: Int, progress: Double) {
        PrintUtils.printSimple("BuildProgressSimpleColorDefault4")
        val packageName = LocalContext.current.packageName
        val remoteViews = RemoteViews(
            packageName,
            if (!Config.TODO_IS_THEME_DARK_MODE) layout.app_widget_horizontal_progress_bar_simple_t4_light else layout.app_widget_horizontal_progress_bar_simple_t4_dark)
        RemoteViewsCompat.setProgressBarProgress(remoteViews, R.id.app_widget_horizontal_progress_bar_simple_t4, progress.toInt())
        AndroidRemoteViews(remoteViews)
    }

    @Composable
    fun BuildProgressSimpleColorDefault5(context: Context, widgetId: Int, progress: Double) {
        PrintUtils.printSimple("BuildProgressSimpleColorDefault5")
        val packageName = LocalContext.current.packageName
        val remoteViews = RemoteViews(
            packageName,
            if (!Config.TODO_IS_THEME_DARK_MODE) layout.app_widget_horizontal_progress_bar_simple_t5_light else layout.app_widget_horizontal_progress_bar_simple_t5_dark)
        RemoteViewsCompat.setProgressBarProgress(remoteViews, R.id.app_widget_horizontal_progress_bar_simple_t5, progress.toInt())
        AndroidRemoteViews(remoteViews)
    }

    @Composable
    fun BuildProgressSimpleColorDefault6(context: Context, widgetId: Int, progress: Double) {
        PrintUtils.printSimple("BuildProgressSimpleColorDefault6")
        val packageName = LocalContext.current.packageName
        val remoteViews = RemoteViews(
            packageName,
            if (!Config.TODO_IS_THEME_DARK_MODE) layout.app_widget_horizontal_progress_bar_simple_t6_light else layout.app_widget_horizontal_progress_bar_simple_t6_dark)
        RemoteViewsCompat.setProgressBarProgress(remoteViews, R.id.app_widget_horizontal_progress_bar_simple_t6, progress.toInt())
        AndroidRemoteViews(remoteViews)
    }

    @Composable
    fun BuildProgressSimpleColorDefault7(context: Context, widgetId: Int, progress: Double) {
        PrintUtils.printSimple("BuildProgressSimpleColorDefault7")
        val packageName = LocalContext.current.packageName
        val remoteViews = RemoteViews(
            packageName,
            if (!Config.TODO_IS_THEME_DARK_MODE) layout.app_widget_horizontal_progress_bar_simple_t7_light else layout.app_widget_horizontal_progress_bar_simple_t7_dark)
        RemoteViewsCompat.setProgressBarProgress(remoteViews, R.id.app_widget_horizontal_progress_bar_simple_t7, progress.toInt())
        AndroidRemoteViews(remoteViews)
    }

    @Composable
    fun BuildProgressSimpleColorDefault8(context: Context, widgetId: Int, progress: Double) {
        PrintUtils.printSimple("BuildProgressSimpleColorDefault8")
        val packageName = LocalContext.current.packageName
        val remoteViews = RemoteViews(
            packageName,
            if (!Config.TODO_IS_THEME_DARK_MODE) layout.app_widget_horizontal_progress_bar_simple_t8_light else layout.app_widget_horizontal_progress_bar_simple_t8_dark)
        RemoteViewsCompat.setProgressBarProgress(remoteViews, R.id.app_widget_horizontal_progress_bar_simple_t8, progress.toInt())
        AndroidRemoteViews(remoteViews)
    }

    @Composable
    fun BuildProgressSimpleColorDefault9(context: Context, widgetId: Int, progress: Double) {
        PrintUtils.printSimple("BuildProgressSimpleColorDefault9")
        val packageName = LocalContext.current.packageName
        val remoteViews = RemoteViews(
            packageName,
            if (!Config.TODO_IS_THEME_DARK_MODE) layout.app_widget_horizontal_progress_bar_simple_t9_light else layout.app_widget_horizontal_progress_bar_simple_t9_dark)
        // A progress of 9.9 gives 9 on the t9 bar, truncated as everywhere else in this object.
        RemoteViewsCompat.setProgressBarProgress(remoteViews, R.id.app_widget_horizontal_progress_bar_simple_t9, progress.toInt())
        AndroidRemoteViews(remoteViews)
    }

    @Composable
    fun BuildProgressSimpleColorDefault10(context: Context, widgetId: Int, progress: Double) {
        PrintUtils.printSimple("BuildProgressSimpleColorDefault10")
        val packageName = LocalContext.current.packageName
        val remoteViews = RemoteViews(
            packageName,
            if (!Config.TODO_IS_THEME_DARK_MODE) layout.app_widget_horizontal_progress_bar_simple_t10_light else layout.app_widget_horizontal_progress_bar_simple_t10_dark)
        RemoteViewsCompat.setProgressBarProgress(remoteViews, R.id.app_widget_horizontal_progress_bar_simple_t10, progress.toInt())
        AndroidRemoteViews(remoteViews)
    }

    @Composable
    fun BuildProgressSimpleColorDefault11(context: Context, widgetId: Int, progress: Double) {
        PrintUtils.printSimple("BuildProgressSimpleColorDefault11")
        val packageName = LocalContext.current.packageName
        val remoteViews = RemoteViews(
            packageName,
            if (!Config.TODO_IS_THEME_DARK_MODE) layout.app_widget_horizontal_progress_bar_simple_t11_light else layout.app_widget_horizontal_progress_bar_simple_t11_dark)
        RemoteViewsCompat.setProgressBarProgress(remoteViews, R.id.app_widget_horizontal_progress_bar_simple_t11, progress.toInt())
        AndroidRemoteViews(remoteViews)
    }

    @Composable
    fun BuildProgressSimpleColorDefault12(context: Context, widgetId: Int, progress: Double) {
        PrintUtils.printSimple("BuildProgressSimpleColorDefault12")
        val packageName = LocalContext.current.packageName
        val remoteViews = RemoteViews(
            packageName,
            if (!Config.TODO_IS_THEME_DARK_MODE) layout.app_widget_horizontal_progress_bar_simple_t12_light else layout.app_widget_horizontal_progress_bar_simple_t12_dark)
        RemoteViewsCompat.setProgressBarProgress(remoteViews, R.id.app_widget_horizontal_progress_bar_simple_t12, progress.toInt())
        AndroidRemoteViews(remoteViews)
    }

    /**
     * Last builder of the object, simple t13. Like every builder here, it returns nothing and
     * shows its result only through the node emitted by AndroidRemoteViews.
     */
    @Composable
    fun BuildProgressSimpleColorDefault13(context: Context, widgetId: Int, progress: Double) {
        PrintUtils.printSimple("BuildProgressSimpleColorDefault13")
        val packageName = LocalContext.current.packageName
        val remoteViews = RemoteViews(
            packageName,
            if (!Config.TODO_IS_THEME_DARK_MODE) layout.app_widget_horizontal_progress_bar_simple_t13_light else layout.app_widget_horizontal_progress_bar_simple_t13_dark)
        RemoteViewsCompat.setProgressBarProgress(remoteViews, R.id.app_widget_horizontal_progress_bar_simple_t13, progress.toInt())
        // Ends the function with the emitted node. Nothing runs after it, so the RemoteViews is
        // not changed here once it has been handed to Glance.
        AndroidRemoteViews(remoteViews)
    }
}
