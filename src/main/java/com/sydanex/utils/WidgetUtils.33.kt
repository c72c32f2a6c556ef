package com.sydanex.utils

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.sydanex.todo.appwidget.AppWidgetMainTaskList
import com.sydanex.todo.appwidget.cornerRadiusCompat

/**
 * Stateless helpers that build small Glance widget elements. Each function must be called from
 * inside a Glance composition.
 */
object WidgetUtils {

    /**
     * 밝은 느낌의 태그 아이콘 (25dp 크기, 현재 테마 색상)
     */
    @Composable
    fun BuildLightTagIcon(context: Context, cardBackgroundSetting: Int, taskCategory: Int) {
        val iconSize = 25.dp

        // 위젯 상태에서 다크 테마 여부 읽기
        val isDark = currentState(key = AppWidgetMainTaskList.IS_DARK_THEME_KEY) ?: false

        // On Android 12 and higher, the tint and its rounding go through cornerRadiusCompat. Older
        // versions use a plain background with the alpha folded into the color. The tint alpha is
        // the card alpha times 0.2, so a card alpha of 1.0 gives 0.2 and 0.5 gives 0.1.
        val boxModifier = if (android.os.Build.VERSION.SDK_INT >= 31) {
            // Android 12+
            GlanceModifier
                .height(iconSize)
                .width(iconSize)
                .cornerRadiusCompat(
                    5,
                    ThemeUtils.buttonBackgroundColor.getColor(LocalContext.current).toArgb(),
                    AppWidgetUtils.getCardBackgroundAlpha(context, cardBackgroundSetting) * 0.2f
                )
                .padding(horizontal = 0.dp)
        } else {
            // Fallback
            GlanceModifier
                .height(iconSize)
                .width(iconSize)
                .background(ThemeUtils.buttonBackgroundColor.getColor(LocalContext.current).copy(alpha = AppWidgetUtils.getCardBackgroundAlpha(context, cardBackgroundSetting) * 0.2f))
                .cornerRadius(5.dp)
                .padding(horizontal = 0.dp)
        }
        
        Box(
            modifier = boxModifier,
            contentAlignment = Alignment.Center
        ) {
            // Each of these boxes has one zero dimension, so it takes up no visible area whichever
            // branch runs.
            if (isDark) {
                // 다크 모드일 때 (태그 아이콘)
                Box(
                    modifier = GlanceModifier.size(0.dp, 1.dp).background(androidx.compose.ui.graphics.Color.Blue),
                    content = {
                        // 빈 박스
                    }
                )
            } else {
                // 라이트 모드일 때 (태그 아이콘)
                Box(
                    modifier = GlanceModifier.size(1.dp, 0.dp).background(androidx.compose.ui.graphics.Color.Red),
                    content = {
                        // 빈 박스
                    }
                )
            }
            // 현재 테마 색상으로 아이콘 표시
            BuildIcon(
                12.0,
                ThemeUtils.getHexStringFromColor(
                    ThemeUtils.getCurrentThemeColor(context).getColor(context).toArgb()
                ),
                taskCategory,
                255
            )
        }
    }

    /**
     * 투명 태그 아이콘 (25dp 크기, 현재 테마 색상, 배경 없음)
     */
    @Composable
    fun BuildLightTagIconTransparent(context: Context, taskCategory: Int) {
        // 투명 배경
        val iconSize = 25.dp
        // There is no background modifier here, so only the icon is drawn.
        val boxModifier = GlanceModifier
            .height(iconSize)
            .width(iconSize)
            .cornerRadius(5.dp)
            .padding(horizontal = 0.dp)
        
        Box(
            modifier = boxModifier,
            contentAlignment = Alignment.Center
        ) {
            // 현재 테마 색상으로 아이콘 표시
            BuildIcon(
                12.0,
                ThemeUtils.getHexStringFromColor(
                    ThemeUtils.getCurrentThemeColor(context).getColor(context).toArgb()
                ),
                taskCategory,
                255
            )
        }
    }

    /**
     * 원색 배경과 숫자를 포함한 원형 아이콘
     */
    @Composable
    fun BuildCircleNumber(context: Context, color: ColorProvider, number: Int, tail: String) {
        val circleSize = 40.dp

        // The Box stacks its children, so the circle, the number and the label all overlay one
        // another. Only the height is fixed here; the 40dp-square label box gives the width.
        Box(
            modifier = GlanceModifier.height(circleSize),
            contentAlignment = Alignment.Center
        ) {
            // 배경 원형 (중앙)
            BuildColorCircle(
                40.0,
                color.getColor(LocalContext.current),
                50
            )
            
            // 숫자 (중앙)
            Text(
                text = "$number",
                modifier = GlanceModifier,
                style = TextStyle(
                    color = color,
                    fontSize = 15.sp
                )
            )
            // English labels are inset 1dp further from the right edge than other languages.
            val rightPadding = if (ThemeUtils.isEnglishLanguage()) 3.dp else 2.dp
            val topPadding = 2.dp
            val smallFontSize = 6.sp
            
            // 우측 라벨
            val labelBoxModifier = GlanceModifier
                .height(circleSize)
                .width(circleSize)
                .background(Color.Transparent)
                .padding(top = topPadding, end = rightPadding)

            // CenterEnd alignment plus the end padding places the tail just inside the circle's
            // right edge, shifted 2dp down.
            Box(
                modifier = labelBoxModifier,
                contentAlignment = Alignment.CenterEnd
            ) {
                Text(
                    text = tail,
                    modifier = GlanceModifier,
                    style = TextStyle(
                        color = color, // 배경과 동일한 색상
                        fontSize = smallFontSize,
                        fontWeight = FontWeight.Medium
                    )
                )
            }
        }
    }
}
