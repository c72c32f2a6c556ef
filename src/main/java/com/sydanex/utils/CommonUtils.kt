/*
 * Wraps Compose unit conversions so plain numbers become Dp or sp; the Double overload narrows to
 * Float first.
 */
package com.sydanex.utils

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object CommonUtils {

    fun getSizeDp(size: Int): Dp {
        return size.dp
    }

    fun getSizeDp(size: Double): Dp {
        return size.toFloat().dp
    }

    fun getSizeSp(size: Int): TextUnit {
        return size.sp
    }

}
