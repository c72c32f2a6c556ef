/*
 * Provides two shared widget helpers: a localized edit label and a single tinted icon. The label
 * is a getter, so it reads the saved language preference on every access. The icon composable
 * builds a RemoteViews from the app_widget_icon layout. It sets the image, color filter and alpha
 * through named setInt calls, then embeds that view in the Glance tree with AndroidRemoteViews.
 */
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
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.sydanex.todo.R

/**
 * 小部件工具类
 */
object WidgetUtils {

    /**
     * 编辑标识
     */
    val editText: String
        get() {
            // Three languages get fixed labels. Any other saved value falls back to the string
            // resource for the current locale.
            val context = DayApp.getContext()
            // The saved language is read as an int preference and matched against the
            // LanguageUtils constants.
            return when (StorageUtils.getPrefInt(ConstantUtils.KEY_LANGUAGE)) {
                LanguageUtils.LANGUAGE_ZH_CN -> "编"
                LanguageUtils.LANGUAGE_ZH_TW -> "編"
                LanguageUtils.LANGUAGE_EN_US -> "Edit"
                else -> context.getString(R.string.text_edit)
            }
        }

    /**
     * 单个纯色图标
     */
    @Composable
    fun BuildSingleColorIcon(
        color: String, alpha: Int, resId: Int, size: Double? = 46.0
    ) {
        // The RemoteViews is built in the package of the context returned here.
        val context = AndroidResourceUtils.getCompatContext()
        val packageName = context.packageName
        val remoteViews = RemoteViews(packageName, R.layout.app_widget_icon).apply {
                setInt(
                    R.id.app_widget_icon, "setImageResource", resId
                )

                // The color string becomes a Compose Color and then an ARGB int, because
                // RemoteViews setters take plain ints.
                setInt(
                    R.id.app_widget_icon,
                    "setColorFilter",
                    ThemeUtils.getColorFromString(color).toArgb()
                )

                // ImageView's int setAlpha works on the 0 to 255 range, and the caller's value is
                // passed through unchanged.
                setInt(
                    R.id.app_widget_icon, "setAlpha", alpha
                )
            }
        // The finished RemoteViews is the only thing this composable emits.
        AndroidRemoteViews(remoteViews)

    }

}
