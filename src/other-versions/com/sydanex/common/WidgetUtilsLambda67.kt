/*
 * Draws a circle of radius 2.5 in the card text colour from the current context, choosing its last
 * argument from the widget's dark-theme state.
 */
package com.sydanex.common

import androidx.compose.runtime.Composable
import androidx.glance.LocalContext
import androidx.glance.currentState
import com.sydanex.todo.appwidget.AppWidgetMainTaskList

internal object WidgetUtilsLambda67 {
    @Composable
    operator fun invoke() {
        // A null or false state takes the else branch, so only an explicit true selects 254.
        val isDarkTheme = currentState(key = AppWidgetMainTaskList.IS_DARK_THEME_KEY)
        // The dark theme draws the dot with 254 instead of 255
        if (isDarkTheme == true) {
            WidgetUtils.BuildColorCircle(radius = 2.5, color = ThemeUtils.cardTextColor.getColor(LocalContext.current), 254)
        } else {
            WidgetUtils.BuildColorCircle(radius = 2.5, color = ThemeUtils.cardTextColor.getColor(LocalContext.current), 255)
        }
    }
}
