// Stand-in for accompanist's systemuicontroller (not served by a registry here): sets the Activity window's bar colours and icon shade.
package com.google.accompanist.systemuicontroller

import android.app.Activity
import android.view.Window
import android.view.WindowInsetsController
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext

class SystemUiController(private val window: Window) {
    /**
     * Accompanist darkens the colour when dark icons cannot be shown, but this stub always sets
     * the colour as given.
     */
    fun setStatusBarColor(color: Color, darkIcons: Boolean) {
        window.statusBarColor = color.toArgb()
        setLightBars(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, darkIcons)
    }

    fun setNavigationBarColor(color: Color, darkIcons: Boolean) {
        window.navigationBarColor = color.toArgb()
        setLightBars(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, darkIcons)
    }

    private fun setLightBars(appearance: Int, darkIcons: Boolean) {
        window.insetsController?.setSystemBarsAppearance(if (darkIcons) appearance else 0, appearance)
    }
}

@Composable
fun rememberSystemUiController(): SystemUiController {
    val context = LocalContext.current
    return remember(context) { SystemUiController((context as Activity).window) }
}
