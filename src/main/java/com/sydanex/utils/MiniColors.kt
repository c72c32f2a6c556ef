/*
 * Shared Compose Color constants for dark and light backgrounds and translucent button fills; each
 * literal is 0xAARRGGBB, so its first byte is alpha.
 */
package com.sydanex.utils

import androidx.compose.ui.graphics.Color

object MiniColors {
    val darkModeBgGray = Color(0xFF242526)
    /**
     * Same value as darkModeBgGray; changing one leaves the other as it is.
     */
    val darkModeBg = Color(0xFF242526)
    val darkModeBgDefault = Color(0xFF303030)
    val darkModeBgLight = Color(0xFF1A1A1A)
    // 黑色
    val darkModeBgBlack = Color(0xFF000000)
    // 亮色主题背景
    val lightBackground = Color(0xFFF7F7F9)
    // 按钮在亮色模式下的背景色，带有一丝透明度
    val buttonLightBackground = Color(0x9BF7F7F9)
    // 按钮在暗色模式下的背景色
    val buttonDarkBackground = Color(0x28000000)
}
