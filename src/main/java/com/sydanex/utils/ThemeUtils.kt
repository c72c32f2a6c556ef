package com.sydanex.utils

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.glance.color.ColorProvider
import androidx.glance.unit.ColorProvider
import com.sydanex.config.Config
import com.sydanex.model.TodoTask
import java.util.Locale
import okhttp3.internal.toHexString

object ThemeUtils {

    fun getCardBackgroundColor(): ColorProvider {
        if (Config.TODO_IS_THEME_DARK_MODE) {
            // The day and night arguments are the same, so the system dark mode never changes the
            // result; only the Config flag does.
            return ColorProvider(Color(0xFF1A1A1A), Color(0xFF1A1A1A))
        }
        return ColorProvider(Color(0xFFFFFFFF), Color(0xFFFFFFFF))
    }

    fun getCardTextColor(): ColorProvider {
        if (Config.TODO_IS_THEME_DARK_MODE) {
            return ColorProvider(Color(0xFFFFFFFF), Color(0xFFFFFFFF))
        }
        return ColorProvider(Color(0xFF000000), Color(0xFF000000))
    }

    val cardTextColorPure: Color get() {
        if (Config.TODO_IS_THEME_DARK_MODE) {
            return Color(0xFFFFFFFF)
        }
        return Color(0xFF000000)
    }

    val lightCardTextColor: ColorProvider get() {
        if (Config.TODO_IS_THEME_DARK_MODE) {
            return ColorProvider(Color(0xFFFFFFFF), Color(0xFFFFFFFF))
        }
        // In light mode this text color is black with an alpha below FF, so it shows lighter than
        // the solid black of getCardTextColor.
        return ColorProvider(Color(0xB2000000), Color(0xB2000000))
    }

    fun getMainPageBackgroundColor(): ColorProvider {
        if (Config.TODO_IS_THEME_DARK_MODE) {
            return ColorProvider(Color(0xFF1A1A1A), Color(0xFF1A1A1A))
        } else {
            return ColorProvider(Color.White, Color.White)
        }
    }

    fun getMenuBackgroundColor(): ColorProvider {
        if (Config.TODO_IS_THEME_DARK_MODE) {
            return ColorProvider(MiniColors.darkModeBgDefault, MiniColors.darkModeBgDefault)
        }
        return ColorProvider(MiniColors.lightBackground, MiniColors.lightBackground)
    }

    val configPageBackgroundColor: ColorProvider get() {
        if (Config.TODO_IS_THEME_DARK_MODE) {
            return ColorProvider(MiniColors.darkModeBgBlack, MiniColors.darkModeBgBlack)
        }
        return ColorProvider(MiniColors.lightBackground, MiniColors.lightBackground)
    }

    val buttonBackgroundColor: ColorProvider get() {
        if (Config.TODO_IS_THEME_DARK_MODE) {
            return ColorProvider(MiniColors.buttonDarkBackground, MiniColors.buttonDarkBackground)
        }
        return ColorProvider(MiniColors.buttonLightBackground, MiniColors.buttonLightBackground)
    }

    fun getDebugBackgroundColor(color: Color): ColorProvider {
        return ColorProvider(color, color)
    }

    fun getSameColor(color: Color): ColorProvider {
        return ColorProvider(color, color)
    }

    fun getCurrentThemeColor(context: Context): ColorProvider {
        // Pure white and pure black theme colors are replaced with the default and written back to
        // Config, which is a side effect seen by later callers. This comparison is exact, so a
        // lowercase "#ffffffff" is not replaced here.
        if (Config.CURRENT_TODO_LIST_THEME_COLOR == "#FFFFFFFF" || Config.CURRENT_TODO_LIST_THEME_COLOR == "#FF000000") {
            Config.CURRENT_TODO_LIST_THEME_COLOR = "#FF7AB8B5"
        }
        // An empty string falls back to the default without writing to Config.
        if (Config.CURRENT_TODO_LIST_THEME_COLOR != "") {
            return getSameColor(getColorFromString(Config.CURRENT_TODO_LIST_THEME_COLOR))
        }
        return getSameColor(getColorFromString("#FF7AB8B5"))
    }

    fun getCurrentThemeColorString(context: Context): String {
        // This method uppercases before comparing, so it also replaces lowercase white or black.
        // It returns a string rather than a ColorProvider.
        if (Config.CURRENT_TODO_LIST_THEME_COLOR.uppercase(Locale.ROOT) == "#FFFFFFFF") {
            Config.CURRENT_TODO_LIST_THEME_COLOR = "#FF7AB8B5"
        } else if (Config.CURRENT_TODO_LIST_THEME_COLOR.uppercase(Locale.ROOT) == "#FF000000") {
            Config.CURRENT_TODO_LIST_THEME_COLOR = "#FF7AB8B5"
        }
        if (Config.CURRENT_TODO_LIST_THEME_COLOR != "") {
            return Config.CURRENT_TODO_LIST_THEME_COLOR
        }
        return "#FF7AB8B5"
    }

    fun getTaskThemeColor(context: Context, task: TodoTask): ColorProvider {
        // A non-empty color on the task wins; otherwise the list theme color is used, with its
        // white and black replacement.
        if (task.taskThemeColor != null && task.taskThemeColor != "") {
            return getSameColor(getColorFromString(task.taskThemeColor!!))
        }
        return getCurrentThemeColor(context)
    }

    fun getTaskThemeColorString(context: Context, task: TodoTask): String {
        if (task.taskThemeColor != null && task.taskThemeColor != "") {
            return task.taskThemeColor!!
        }
        return getCurrentThemeColorString(context)
    }

    /**
     * Accepts strings with or without "#" and with or without alpha. For example, "7B68EE" becomes
     * "#7B68EE", and since that is shorter than 9 characters it becomes "#FF7B68EE", which is
     * fully opaque. parseColor throws IllegalArgumentException on text it cannot parse.
     */
    fun getColorFromString(colorString: String): Color {
        var colorString = colorString
        if (!colorString.contains("#")) {
            colorString = "#$colorString"
        }
        var colorStringHandled = colorString
        if (colorString.length < 9) {
            colorStringHandled = colorString.replace("#", "#FF")
        }
        return Color(android.graphics.Color.parseColor(colorStringHandled))
    }

    fun getHexStringFromColor(colorInt: Int): String {
        // The result is lowercase hex of the int's bits with no padding: 0xFF7AB8B5 gives
        // "#ff7ab8b5", but a color whose alpha is below 0x10 gives fewer than eight digits.
        return "#" + colorInt.toHexString()
    }

    fun isEnglishLanguage(): Boolean {
        return java.util.Locale.getDefault().language == "en"
    }

    fun isDark(): Boolean {
        return Config.TODO_IS_THEME_DARK_MODE
    }

    enum class WidgetNightModeEnum { ON, OFF, AUTO }

    /**
     * Starts as AUTO; isThemeDarkInAppWidget decides from stored strings and does not read this
     * field.
     */
    var nightMode: WidgetNightModeEnum = WidgetNightModeEnum.AUTO

    /**
     * The key is "NightMode" plus the widget id, so each widget keeps its own choice.
     * "LightOption" and "DarkOption" force the mode; any other value, including a missing one,
     * falls back to whether "isSystemThemeDarkKey" was stored as "true".
     */
    fun isThemeDarkInAppWidget(context: Context, appWidgetId: Int): Boolean {
        val nightModeSaved = LocalStorage.getString(context, "NightMode$appWidgetId")
        if (nightModeSaved == "LightOption") {
            return false
        } else if (nightModeSaved == "DarkOption") {
            return true
        } else {
            return LocalStorage.getString(context, "isSystemThemeDarkKey") == "true"
        }
    }

}
