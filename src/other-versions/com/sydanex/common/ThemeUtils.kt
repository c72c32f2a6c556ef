package com.sydanex.common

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
        return if (Config.TODO_IS_THEME_DARK_MODE) {
            ColorProvider(
                day = Color(0XFF1A1A1A),
                night = Color(0XFF1A1A1A)
            )
        } else {
            ColorProvider(
                day = Color(0XFFFFFFFF),
                night = Color(0XFFFFFFFF)
            )
        }
    }

    fun getCardTextColor(): ColorProvider {
        return if (Config.TODO_IS_THEME_DARK_MODE) {
            ColorProvider(
                day = Color(0XFFFFFFFF),
                night = Color(0XFFFFFFFF)
            )
        } else {
            ColorProvider(
                day = Color(0XFF000000),
                night = Color(0XFF000000)
            )
        }
    }

    fun getCardTextColorPure(): Color {
        return if (Config.TODO_IS_THEME_DARK_MODE) {
            Color(0XFFFFFFFF)
        } else {
            Color(0XFF000000)
        }
    }

    fun getLightCardTextColor(): ColorProvider {
        return if (Config.TODO_IS_THEME_DARK_MODE) {
            ColorProvider(
                day = Color(0XFFFFFFFF),
                night = Color(0XFFFFFFFF)
            )
        } else {
            // In light mode the alpha byte B2 makes this black partly transparent, giving lighter
            // text than getCardTextColor.
            ColorProvider(
                day = Color(0XB2000000),
                night = Color(0XB2000000)
            )
        }
    }

    fun getMainPageBackgroundColor(): ColorProvider {
        return if (Config.TODO_IS_THEME_DARK_MODE) {
            // dark mode 0xFF1A1A1A
            ColorProvider(
                day = Color(0XFF1A1A1A),
                night = Color(0XFF1A1A1A)
            )
        } else {
            // light mode 0xFFFFFFFF
            ColorProvider(
                day = Color(0XFFFFFFFF),
                night = Color(0XFFFFFFFF)
            )
        }
    }

    fun getMenuBackgroundColor(): ColorProvider {
        return if (Config.TODO_IS_THEME_DARK_MODE) {
            // Here and in the next two methods the colors come from MiniColors instead of
            // literals.
            ColorProvider(
                day = MiniColors.getDarkModeBgDefault(),
                night = MiniColors.getDarkModeBgDefault()
            )
        } else {
            ColorProvider(
                day = MiniColors.getLightBackground(),
                night = MiniColors.getLightBackground()
            )
        }
    }

    fun getConfigPageBackgroundColor(): ColorProvider {
        return if (Config.TODO_IS_THEME_DARK_MODE) {
            ColorProvider(
                day = MiniColors.getDarkModeBgBlack(),
                night = MiniColors.getDarkModeBgBlack()
            )
        } else {
            ColorProvider(
                day = MiniColors.getLightBackground(),
                night = MiniColors.getLightBackground()
            )
        }
    }

    fun getButtonBackgroundColor(): ColorProvider {
        return if (Config.TODO_IS_THEME_DARK_MODE) {
            ColorProvider(
                day = MiniColors.getButtonDarkBackground(),
                night = MiniColors.getButtonDarkBackground()
            )
        } else {
            ColorProvider(
                day = MiniColors.getButtonLightBackground(),
                night = MiniColors.getButtonLightBackground()
            )
        }
    }

    /**
     * 设置debug背景色，这个是用了常量颜色命名
     */
    fun getDebugBackgroundColor(color: Color): ColorProvider {
        // Wraps any color for both day and night, like getSameColor but with positional arguments.
        return ColorProvider(color, color)
    }


    /**
     * 获取相同颜色 day night 均用
     */
    fun getSameColor(color: Color): ColorProvider {
        return ColorProvider(
            day = color,
            night = color
        )
    }

    /**
     * 获取当前主题色
     */
    fun getCurrentThemeColor(context: Context): ColorProvider {

        // 主题为白色或黑色时，修改为默认颜色
        if (Config.CURRENT_TODO_LIST_THEME_COLOR == "#FFFFFFFF" || Config.CURRENT_TODO_LIST_THEME_COLOR == "#FF000000") {
            // Pure white or pure black stored theme colors are replaced with the default
            // "#FF7AB8B5". The replacement is written back to Config, so later readers of Config
            // see the default too.
            Config.CURRENT_TODO_LIST_THEME_COLOR = "#FF7AB8B5"
        }

        // An empty setting also maps to the default; otherwise a value such as "#FF336699" is
        // parsed and used for day and night.
        return if (Config.CURRENT_TODO_LIST_THEME_COLOR != "") {
            getSameColor(getColorFromString(Config.CURRENT_TODO_LIST_THEME_COLOR))
        } else {
            getSameColor(getColorFromString("#FF7AB8B5"))
        }
    }

    /**
     * 获取当前主题色
     */
    fun getCurrentThemeColorString(context: Context): String {
        // 主题为白色或黑色时，修改为默认颜色
        if (Config.CURRENT_TODO_LIST_THEME_COLOR == "#FFFFFFFF" || Config.CURRENT_TODO_LIST_THEME_COLOR == "#FF000000") {
            // Same white/black replacement as getCurrentThemeColor, including the write to Config,
            // so both methods return matching values.
            Config.CURRENT_TODO_LIST_THEME_COLOR = "#FF7AB8B5"
        }

        return if (Config.CURRENT_TODO_LIST_THEME_COLOR != "") {
            Config.CURRENT_TODO_LIST_THEME_COLOR
        } else {
            "#FF7AB8B5"
        }
    }

    /**
     * 获取具体任务的主题色
     */
    fun getTaskThemeColor(context: Context, task: TodoTask): ColorProvider {
        // A task's own non-empty color wins; otherwise the list theme color is used, with its
        // white/black and empty-string handling.
        return if (task.taskThemeColor != null && task.taskThemeColor != "") {
            getSameColor(getColorFromString(task.taskThemeColor!!))
        } else {
            getCurrentThemeColor(context)
        }
    }

    /**
     * 获取具体任务的主题色字符串值
     */
    fun getTaskThemeColorString(context: Context, task: TodoTask): String {
        return if (task.taskThemeColor != null && task.taskThemeColor != "") {
            task.taskThemeColor!!
        } else {
            getCurrentThemeColorString(context)
        }
    }

    /**
     * 通过字符串获取颜色
     */
    fun getColorFromString(colorString: String): Color {
        val pureCode: String
        // Input without '#' gets one prefixed, e.g. "7AB8B5" becomes "#7AB8B5".
        if (!colorString.contains("#")) {
            pureCode = "#${colorString}"
        } else {
            pureCode = colorString
        }

        // Strings shorter than nine characters are taken as #RRGGBB and get an opaque FF alpha
        // inserted after '#'. For example, "#7AB8B5" becomes "#FF7AB8B5" and "#FF9999" becomes
        // "#FFFF9999". parseColor throws IllegalArgumentException on text it cannot read.
        val colorHexString: String = if (pureCode.length < 9) {
            pureCode.replace("#", "#FF")
        } else {
            pureCode
        }
        return Color(android.graphics.Color.parseColor(colorHexString))
    }

    fun getHexStringFromColor(colorInt: Int): String {
        // The Int is printed as hex digits after '#', so an opaque color such as 0xFF7AB8B5 yields
        // "#ff7ab8b5". Leading zeros are not padded, so a fully transparent color gives fewer than
        // eight digits.
        return "#" + colorInt.toHexString()
    }

    /**
     * 是否英文环境
     */
    val isEnglishLanguage: Boolean
        get() {
            // Only the language code of the default Locale is compared, so any English region such
            // as en-GB counts.
            val lg = Locale.getDefault().language
            return lg == "en"
        }

    fun isDark(): Boolean {
        return Config.TODO_IS_THEME_DARK_MODE
    }

    /**
     *
     * 是否暗色主题
     */
    fun isThemeDarkInAppWidget(context: Context, appWidgetId: Int): Boolean {
        // Each widget stores its own choice under "NightMode" plus its id. "LightOption" and
        // "DarkOption" force a mode. Any other value falls back to the stored system flag, which
        // counts as dark only when it is the string "true".
        val nightModeOption = LocalStorage.getString(context, "NightMode" + appWidgetId)
        return if (nightModeOption == "LightOption") {
            // 指定浅色主题
            false
        } else if (nightModeOption == "DarkOption") {
            // 指定黑色主题
            true
        } else {
            // 跟随系统
            val isSystemThemeDark = LocalStorage.getString(context, "isSystemThemeDarkKey")
            isSystemThemeDark == "true"
        }
    }

}
