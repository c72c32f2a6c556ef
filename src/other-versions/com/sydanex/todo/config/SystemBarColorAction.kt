/*
 * Makes the status and navigation bars transparent when invoked; their icons are drawn dark only
 * when ThemeUtils.isDark() returns false, so they contrast with a light theme.
 */
package com.sydanex.todo.config

import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController
import com.sydanex.common.ThemeUtils

class SystemBarColorAction(
   private val systemUiController: SystemUiController
) : () -> Unit {
   override fun invoke() {
      systemUiController.setStatusBarColor(
         color = Color.Transparent, darkIcons = !ThemeUtils.isDark()
      )

      systemUiController.setNavigationBarColor(
         color = Color.Transparent, darkIcons = !ThemeUtils.isDark()
      )
   }
}
