package com.sydanex.todo.appwidget

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Build
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.toBitmap
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.glance.BitmapImageProvider
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import com.sydanex.config.Config
import com.sydanex.todo.R
import com.sydanex.utils.ThemeUtils

/**
 * Starts as null; readers must handle that case.
 */
var CONTEXT_MAIN: Context? = null
/**
 * Widget id passed through action parameters as a String; ChangeTaskTemplateCallback appends it to
 * its storage key.
 */
val APP_WIDGET_ID_KEY_IN_MAIN = ActionParameters.Key<String>("app_widget_id_key_in_main")
val MainTaskListCountClicksKey = intPreferencesKey("MainTaskListCountClicks")

/**
 * On API 31 and up the colour, alpha and radius are applied directly. Below that, all three are
 * ignored and a theme drawable is used instead.
 */
fun GlanceModifier.cornerRadiusCompat(
    cornerRadius: Int,
    color: Int,
    backgroundAlpha: Float = 1f
): GlanceModifier {
    // Glance cornerRadius only takes effect from API 31, so the fallback branch is needed below
    // it.
    return if (Build.VERSION.SDK_INT >= 31) {
        this
            .background(Color(color).copy(alpha = backgroundAlpha))
            .cornerRadius(Dp(cornerRadius.toFloat()))
    } else {
        // below API 31: prebuilt background drawable for the current theme
        this
            .background(
                ImageProvider(
                    if (Config.TODO_IS_THEME_DARK_MODE)
                        R.drawable.app_widget_main_night_background
                    else
                        R.drawable.app_widget_main_day_background
                )
            )
    }
}

fun GlanceModifier.cornerRadiusCompatForOldAndroid(
    cornerRadius: Int,
    color: Int,
    backgroundAlpha: Float = 1f
): GlanceModifier {
    return if (Build.VERSION.SDK_INT >= 31) {
        this
            .background(Color(color).copy(alpha = backgroundAlpha))
            .cornerRadius(Dp(cornerRadius.toFloat()))
    } else {
        // below API 31: draw the rounded background into a bitmap
        val r = FloatArray(8){cornerRadius.toFloat()}
        // Eight entries give the x and y radius of each of the four corners. A null inner rect
        // means a solid fill.
        val shape = RoundRectShape(r, null, null)
        val shape_drawable = ShapeDrawable(shape)
        // For example, backgroundAlpha 0.5 gives (255 * 0.5).toInt() = 127. setAlphaComponent
        // throws when the result is outside 0..255, so backgroundAlpha must stay within 0..1.
        shape_drawable.paint.color = ColorUtils.setAlphaComponent(color, (255 * backgroundAlpha).toInt())

        // Fixed 300x150 px bitmap stretched over the widget, so the radius is in bitmap pixels and
        // corners can distort when scaled.
        var bitmap = shape_drawable.toBitmap(300, 150)
        this
            .background(BitmapImageProvider(bitmap))
    }
}

/**
 * Prints ARGB ints with alpha cleared; for example, red becomes 0x00FF0000 = 16711680.
 */
fun testProgressBarColor() {
    var red = Color.Red
    var green = Color.Green
    var blue = Color.Blue
    var yellow = Color.Yellow
    var grey = Color.Gray

    System.out.println("red->" + red.copy(alpha = 0.0f).toArgb().toString())
    System.out.println("green->" + green.copy(alpha = 0.0f).toArgb().toString())
    System.out.println("blue->" + blue.copy(alpha = 0.0f).toArgb().toString())
    System.out.println("yellow->" + yellow.copy(alpha = 0.0f).toArgb().toString())
    System.out.println("grey->" + grey.copy(alpha = 0.0f).toArgb().toString())

    var color1 = ThemeUtils.getColorFromString("#0000FF")
    var color2 = ThemeUtils.getColorFromString("#00CED1")
    var color3 = ThemeUtils.getColorFromString("#228B22")
    var color4 = ThemeUtils.getColorFromString("#696969")
    var color5 = ThemeUtils.getColorFromString("#8A2BE2")
    var color6 = ThemeUtils.getColorFromString("#FF69B4")
    var color7 = ThemeUtils.getColorFromString("#FFC0CB")
    var color8 = ThemeUtils.getColorFromString("#FFE4C4")

    System.out.println("color1->" + color1.copy(alpha = 0.0f).toArgb().toString())
    System.out.println("color2->" + color2.copy(alpha = 0.0f).toArgb().toString())
    System.out.println("color3->" + color3.copy(alpha = 0.0f).toArgb().toString())
    System.out.println("color4->" + color4.copy(alpha = 0.0f).toArgb().toString())
    System.out.println("color5->" + color5.copy(alpha = 0.0f).toArgb().toString())
    System.out.println("color6->" + color6.copy(alpha = 0.0f).toArgb().toString())
    System.out.println("color7->" + color7.copy(alpha = 0.0f).toArgb().toString())
    System.out.println("color8->" + color8.copy(alpha = 0.0f).toArgb().toString())

    System.out.println("color10->" + ThemeUtils.getColorFromString("#ff0000ff").copy(alpha = 0.0f).toArgb().toString())
}
