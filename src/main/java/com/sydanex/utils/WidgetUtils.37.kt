package com.sydanex.utils

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import com.sydanex.config.Config
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class WidgetUtils {
    /**
     * 进度条视图构建方法（色彩
     * @param context Android上下文
     * @param lightColor 亮色
     * @param colorString 高亮色（RGB8位颜色）
     * @param height 进度条高度
     * @param percent 进度百分比（0.0-1.0）
     * @param needRefresh 未使用
     */
    @Composable
    fun BuildProgressSimple(
        context: Context,
        lightColor: Int,
        colorString: String,
        height: Int,
        percent: Double,
        needRefresh: Boolean? = false
    ) {
        // Both branches pass the same arguments, so the theme flag does not change the output
        // here.
        if (Config.TODO_IS_THEME_DARK_MODE) {
            BuildProgressSimpleReal(
                context = context, lightColorInt = lightColor, colorString = colorString,
                height = height, progressIf = percent
            )
        } else {
            BuildProgressSimpleReal(
                context = context, lightColorInt = lightColor, colorString = colorString,
                height = height, progressIf = percent
            )
        }
    }

    @Composable
    fun BuildProgressSimpleReal(
        context: Context,
        lightColorInt: Int,
        colorString: String,
        height: Int,
        progressIf: Double,
        needRefresh: Boolean? = false
    ) {
        // Clamp to 0..1, then scale to a percentage: 0.37 becomes 37.0, 1.5 becomes 100.0 and -0.2
        // becomes 0.0. NaN fails both comparisons and stays NaN.
        var progress = progressIf
        if (progress > 1) progress = 1.0
        if (progress < 0) progress = 0.0

        progress = progress * 100
        // 颜色去掉透明度后只比较RGB部分
        val col = ThemeUtils.getColorFromString("#FF7AB8B5").copy(alpha = 0f).toArgb()
        val col1 = ThemeUtils.getColorFromString("#FF9D88C0").copy(alpha = 0f).toArgb()
        val col2 = ThemeUtils.getColorFromString("#FF528CEE").copy(alpha = 0f).toArgb()
        val col3 = ThemeUtils.getColorFromString("#FFE899A8").copy(alpha = 0f).toArgb()
        val col4 = ThemeUtils.getColorFromString("#FFEC7968").copy(alpha = 0f).toArgb()
        val col5 = ThemeUtils.getColorFromString("#FF3E71AE").copy(alpha = 0f).toArgb()
        val col6 = ThemeUtils.getColorFromString("#FF444444").copy(alpha = 0f).toArgb()
        val col7 = ThemeUtils.getColorFromString("#FF4CA793").copy(alpha = 0f).toArgb()
        val col8 = ThemeUtils.getColorFromString("#FFA3B9E8").copy(alpha = 0f).toArgb()
        val col9 = ThemeUtils.getColorFromString("#FF70ADD5").copy(alpha = 0f).toArgb()
        val col10 = ThemeUtils.getColorFromString("#FF7A96A8").copy(alpha = 0f).toArgb()
        val newColor = Ref.IntRef()
        newColor.element = col
        // An empty colorString keeps the first palette entry as the colour.
        if (colorString != "") newColor.element =
            ThemeUtils.getColorFromString(colorString).copy(alpha = 0f).toArgb()

        // Logs on every composition of the bar.
        PrintUtils.printSimple(
            "Progress bar simple current color int->${newColor.element} colorString->${colorString} percent->${progress}"
        )

        Row(
            modifier = GlanceModifier.height(9.dp).fillMaxWidth().background(Color.Transparent),
            content = {
                if (abs(newColor.element - col) < 500) {//绿色
                    ProgressBarUtils.BuildProgressColorDefault(context, lightColorInt, progress.toDouble())
                } else if (abs(newColor.element - col1) < 900) {//紫色
                    ProgressBarUtils.BuildProgressColorDefault4(context, lightColorInt, progress.toDouble())
                } else if (abs(newColor.element - col2) < 900) {//蓝色
                    ProgressBarUtils.BuildProgressColorDefault5(context, lightColorInt, progress.toDouble())
                } else if (abs(newColor.element - col3) < 900) {//粉色
                    ProgressBarUtils.BuildProgressColorDefault6(context, lightColorInt, progress.toDouble())
                } else if (abs(newColor.element - col4) < 900) {//橙色
                    ProgressBarUtils.BuildProgressColorDefault7(context, lightColorInt, progress.toDouble())
                } else if (abs(newColor.element - col5) < 900) {//深蓝色
                    ProgressBarUtils.BuildProgressColorDefault8(context, lightColorInt, progress.toDouble())
                } else if (abs(newColor.element - col6) < 900) {//灰色
                    ProgressBarUtils.BuildProgressColorDefault9(context, lightColorInt, progress.toDouble())
                } else if (abs(newColor.element - col7) < 900) {//深绿
                    ProgressBarUtils.BuildProgressColorDefault10(context, lightColorInt, progress.toDouble())
                } else if (abs(newColor.element - col8) < 900) {//淡蓝色
                    ProgressBarUtils.BuildProgressColorDefault11(context, lightColorInt, progress.toDouble())
                } else if (abs(newColor.element - col9) < 900) {//天空蓝
                    ProgressBarUtils.BuildProgressColorDefault12(context, lightColorInt, progress.toDouble())
                } else if (abs(newColor.element - col10) < 900) {//灰蓝色
                    ProgressBarUtils.BuildProgressColorDefault13(context, lightColorInt, progress.toDouble())
                } else if (newColor.element < 255 + 7000) {
                    ProgressBarUtils.BuildProgressColor1(context, lightColorInt, progress.toDouble())
                } else if (abs(newColor.element - 16776960) < 50000) { // 黄色
                    ProgressBarUtils.BuildProgressColor8(context, lightColorInt, progress.toDouble())
                } else if (newColor.element > 14711680) { // 红色
                    ProgressBarUtils.BuildProgressColor6(context, lightColorInt, progress.toDouble())
                } else if (abs(newColor.element - 65280) < 20000) { // 绿色
                    ProgressBarUtils.BuildProgressColor2(context, lightColorInt, progress.toDouble())
                } else if (abs(newColor.element - 8947848) < 20000) { // 灰色
                    ProgressBarUtils.BuildProgressColor4(context, lightColorInt, progress.toDouble())
                } else if (abs(newColor.element - 52945) < 2500000) {
                    ProgressBarUtils.BuildProgressColor1(context, lightColorInt, progress.toDouble())
                } else if (abs(newColor.element - 2263842) < 2000000) {
                    ProgressBarUtils.BuildProgressColor3(context, lightColorInt, progress.toDouble())
                } else if (abs(newColor.element - 6908265) < 5000000) {
                    ProgressBarUtils.BuildProgressColor4(context, lightColorInt, progress.toDouble())
                } else if (abs(newColor.element - 9055202) < 5000000) {
                    ProgressBarUtils.BuildProgressColor5(context, lightColorInt, progress.toDouble())
                } else if (abs(newColor.element - 16738740) < 5000000) {
                    ProgressBarUtils.BuildProgressColor6(context, lightColorInt, progress.toDouble())
                } else if (abs(newColor.element - 16761035) < 5000000) {
                    ProgressBarUtils.BuildProgressColor7(context, lightColorInt, progress.toDouble())
                } else if (abs(newColor.element - 16770244) < 5000000) {
                    ProgressBarUtils.BuildProgressColor8(context, lightColorInt, progress.toDouble())
                } else {
                    // Values outside every window fall back to the same builder as the first
                    // palette entry.
                    ProgressBarUtils.BuildProgressColorDefault(context, lightColorInt, progress.toDouble())
                }
            }
        )
    }

    /**
     * 构建进度条文本行
     * @param percent 进度百分比（0.0-1.0）
     */
    @Composable
    fun BuildProgressText(
        percent: Double
    ) {
        // Reserves a full-width 12 dp row, centred vertically, below the bar.
        Row(
            modifier = GlanceModifier.height(12.dp).fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            content = {
            },
        )
    }
}
