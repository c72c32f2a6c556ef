/*
 * Draws a Glance widget progress checkbox: a coloured circle, a progress arc while progress is
 * below 1, and a checkbox icon once progress reaches 1. ProgressCheckBoxWidget nests a box of size
 * plus border around a box of size, then passes the centre to BuildCheckBox. Its nullable
 * parameters are force-unwrapped, so progress, size, border and color must all be non-null.
 */
package com.sydanex.todo.template.widget

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.unit.ColorProvider

import com.sydanex.todo.R
import com.sydanex.utils.CommonUtils
import com.sydanex.utils.ThemeUtils
import com.sydanex.utils.WidgetUtils

@Composable
fun ProgressCheckBoxWidget(
    context: Context,
    progress: Double?,
    size: Double? = 40.0,
    border: Double? = 0.0,
    color: ColorProvider?
) {
    Box(
        modifier = GlanceModifier
            .background(Color.Transparent)
            .size(CommonUtils.getSizeDp(size!! + border!!)),
        contentAlignment = Alignment.Center
    ) { // 最外层的圈
        Box(
            modifier = GlanceModifier
                .size(CommonUtils.getSizeDp(size))
                .background(Color.Transparent),
            contentAlignment = Alignment.Center
        ) { // 进度条圈的外径，我不想让进度条粗，所以做一个空心的
            WidgetUtils.BuildColorCircle(size, color!!.getColor(LocalContext.current), 40)
            // Progress of 1 or more skips the arc, so the checkbox icon appears alone.
            if (progress!! < 1) {  // 当只有100%的时候，就不生成进度条了
                // The arc is 8 smaller than the circle, so a size of 40 gives 32.
                WidgetUtils.BuildCircleProgress(
                    progress,
                    size - 8,
                    ThemeUtils.getHexStringFromColor(color.getColor(context).toArgb())
                )
            }
            // 开始画圈内部
            BuildCheckBox(progress, size / 2 + 2, color)
        }
    }
}

/**
 * Uses the same progress at least 1 test as the caller's arc check, so the arc and the icon never
 * both show; below 1, an empty Box keeps the slot.
 */
@Composable
internal fun BuildCheckBox(
    progress: Double,
    iconSize: Double,
    color: ColorProvider
) {
    if(progress >= 1) {
        Box(
            modifier = GlanceModifier.size(CommonUtils.getSizeDp(iconSize))
                .background(Color.Transparent)
                .padding(start = 1.dp, top = 2.5.dp)
        ) {
            // From the caller, a size of 40 gives an iconSize of 22 and an icon of 21.
            WidgetUtils.BuildIcon(
                iconSize - 1,
                ThemeUtils.getHexStringFromColor(
                    color.getColor(LocalContext.current).toArgb()
                ),
                R.drawable.icon_checkbox
            )
        }
    } else {
        // 未完成时只占位一个空的 Box
        Box {}
    }
}
