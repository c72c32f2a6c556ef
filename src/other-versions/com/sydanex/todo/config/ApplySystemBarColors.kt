package com.sydanex.todo.config

import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController
import com.sydanex.common.ThemeUtils

class ApplySystemBarColors(
    private val systemUiController: SystemUiController
): () -> Unit {

    /**
     * Dark status bar icons are requested only in light theme and the black navigation bar always gets light icons, so they stay readable against the bars.
     */
    override fun invoke() {
        systemUiController.setStatusBarColor(
            Color.Transparent, !ThemeUtils.isDark()
        )

        systemUiController.setNavigationBarColor(
            Color.Black, false
        )
    }

}
