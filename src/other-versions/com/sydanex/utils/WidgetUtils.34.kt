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
            return when (StorageUtils.getPrefInt(ConstantUtils.KEY_LANGUAGE)) {
                LanguageUtils.LANGUAGE_ZH_CN -> "编"
                LanguageUtils.LANGUAGE_ZH_TW -> "編"
                LanguageUtils.LANGUAGE_EN_US -> "Edit"
                else -> context.getString(R.string.text_edit)
            }
        }

    /**
     * 单个纯色圆形
     */
    @Composable
    fun BuildSingleColorCircle(colorString: String, alpha: Int, size: Double? = 10.0) {
        // The !! throws if null is passed on purpose; the default applies only when the argument
        // is left out. The size is cut to an Int, so 10.9 gives 10.
        Box(
            modifier = GlanceModifier
                .height(CommonUtils.getSizeDp(size!!.toInt()))
                .width(CommonUtils.getSizeDp(size.toInt()))
        ) {
            val context = LocalContext.current
            val packageName = context.packageName
            val remoteViews =
               RemoteViews(packageName, R.layout.app_widget_icon).apply {
                   // The drawable is set first so that the later color filter and alpha act on
                   // this circle image.
                   setInt(
                       R.id.app_widget_icon,
                       "setImageResource",
                       R.drawable.app_widget_icon_circle
                   )

                   // The color string is turned into an ARGB int because setColorFilter through
                   // RemoteViews takes a plain int.
                   setInt(
                       R.id.app_widget_icon,
                       "setColorFilter",
                       ThemeUtils.getColorFromString(colorString).toArgb()
                   )

                   // The alpha runs from 0 to 255 on the ImageView, so 50 is about 20% opacity.
                   setInt(
                       R.id.app_widget_icon, "setAlpha", alpha
                   )
               }
            // This wraps the RemoteViews so they can be placed inside the Glance layout.
            AndroidRemoteViews(remoteViews)
        }
    }

    /**
     * 单个纯色图标
     */
    @Composable
    fun BuildSingleColorIcon(
        color: String, alpha: Int, resId: Int, size: Double? = 46.0
    ) {
        val context = AndroidResourceUtils.getCompatContext()
        val packageName = context.packageName
        val remoteViews = RemoteViews(packageName, R.layout.app_widget_icon).apply {
                setInt(
                    R.id.app_widget_icon, "setImageResource", resId
                )

                setInt(
                    R.id.app_widget_icon,
                    "setColorFilter",
                    ThemeUtils.getColorFromString(color).toArgb()
                )

                setInt(
                    R.id.app_widget_icon, "setAlpha", alpha
                )
            }
        AndroidRemoteViews(remoteViews)

    }

    /**
     * 带上锁透明状态的圆形加圆形图标
     */
    @Composable
    fun BuildCircleLock(size: Double?, colorString: String, iconSize: Double? = 22.0) {
        Box(
            modifier = GlanceModifier
                .height(CommonUtils.getSizeDp(size!!.toInt()))
                .width(CommonUtils.getSizeDp(size.toInt())),

            contentAlignment = Alignment.Center
        ) {
            // Box children stack in order, so the faint circle (alpha 50) lies under the stronger
            // lock icon (alpha 200).
            BuildSingleColorCircle(colorString = colorString, alpha = 50, size = size)
            BuildSingleColorIcon(
                color = colorString, alpha = 200, resId = R.drawable.icon_lock, size = iconSize
            )
        }
    }

    /**
     * 圆形加号
     */
    @Composable
    fun BuildCircleAdd(colorString: String, alpha: Int, size: Double? = 10.0) {
        Box(
            modifier = GlanceModifier
                .height(CommonUtils.getSizeDp(size!!.toInt()))
                .width(CommonUtils.getSizeDp(size.toInt()))
                .background(Color.Transparent),
            contentAlignment = Alignment.Center
        ) {
            // The circle goes first so the plus icon draws on top of it.
            BuildSingleColorCircle(colorString = colorString, alpha = 50, size = size)
            BuildSingleColorIcon(
                color = colorString, alpha = alpha, resId = R.drawable.icon_add, size = size - 3
            )
        }
    }

    /**
     * 圆形减号
     */
    @Composable
    fun BuildCircleSubtract(colorString: String, alpha: Int, size: Double? = 10.0) {
        Box(
            modifier = GlanceModifier
                .height(CommonUtils.getSizeDp(size!!.toInt()))
                .width(CommonUtils.getSizeDp(size.toInt())),
            contentAlignment = Alignment.Center
        ) {
            // The circle goes first so the minus icon draws on top of it.
            BuildSingleColorCircle(colorString = colorString, alpha = 50, size = size)
            BuildSingleColorIcon(
                color = colorString, alpha = alpha, resId = R.drawable.icon_remove, size = size - 3
            )
        }
    }

    /**
     * 带有数字纯圆
     */
    @Composable
    fun BuildCircleNumberSimple(
        context: Context,
        color: ColorProvider,
        text: Int,
        tail: String
    ) {
        Box(
            modifier = GlanceModifier
                .height(30.dp),
            contentAlignment = Alignment.Center
        ) {
            // A circle 30 wide fills the 30.dp Box. The ColorProvider is resolved with the current
            // Glance context.
            BuildColorCircle(
                size = 30.0,
                color = color.getColor(LocalContext.current),
                alpha = 50
            )
            Text(
                text = "${text}", modifier = GlanceModifier, style = TextStyle(
                    color = color, fontSize = 12.sp
                )
            )
            // This second full-size layer puts the tail at the right edge over the number. English
            // text gets a larger end padding (3.dp against 1.dp).
            Box(
                modifier = GlanceModifier
                    .height(30.dp)
                    .width(30.dp)
                    .background(Color.Transparent)
                    .padding(
                        start = 0.dp,
                        top = 2.dp,
                        end = if (ThemeUtils.isEnglishLanguage()) 3.dp else 1.dp,
                        bottom = 0.dp
                    ),
                contentAlignment = Alignment.CenterEnd
            ) {
                Text(
                    text = tail,
                    modifier = GlanceModifier,
                    style = TextStyle(
                        color = color,
                        fontSize = 5.sp,
                        fontWeight = FontWeight.Medium
                    )
                )
            }
        }
    }

}
