/*
 * Holds reusable Glance composable lambdas for a widget: two that draw the night-mode refresh dot,
 * an empty zero-width box, and a small circle in the card text color whose alpha follows the
 * dark-theme flag stored in the widget's Preferences state.
 */
package com.sydanex.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.currentState
import androidx.glance.layout.Box
import androidx.glance.layout.width
import com.sydanex.todo.appwidget.AppWidgetMainTaskList

internal object ComposableSingletons {
    /**
     * 夜间模式刷新用的虚拟点
     */
    val virtualDotNightMode1: @Composable () -> Unit =
        @Composable {
            WidgetUtils.BuildVirtualDotForRefreshNightMode()
        }


    /**
     * 夜间模式刷新用的虚拟点
     */
    val virtualDotNightMode2: @Composable () -> Unit =
        @Composable {
            WidgetUtils.BuildVirtualDotForRefreshNightMode()
        }

    /**
     * 宽度为0 box
     */
    val boxWithZeroWidth: @Composable () -> Unit =
        @Composable {
            // Width 0.dp gives an empty Box that takes up no horizontal space.
            Box(
                modifier = GlanceModifier.width(0.dp)) {

            }
        }

    /**
     * 用于更换主题刷新Widget的Dot
     */
    val darkThemeColorCircle: @Composable () -> Unit =
        @Composable {
            // A missing key counts as the light theme.
            val isDarkTheme = currentState<Preferences>()[AppWidgetMainTaskList.IS_DARK_THEME_KEY] ?: false
            if (isDarkTheme) {
                // Alpha 254 here versus 255 below is the only difference between the branches, so
                // the drawn circle changes whenever the flag flips.
                WidgetUtils.BuildColorCircle(size = 2.5, color = ThemeUtils.getCardTextColor().getColor(LocalContext.current), alpha = 254)
            } else {
                WidgetUtils.BuildColorCircle(size = 2.5, color = ThemeUtils.getCardTextColor().getColor(LocalContext.current), alpha = 255)
            }
        }
}
