package com.sydanex.utils

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.appwidget.cornerRadius
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.sydanex.todo.R

/**
 * 小组件公共工具类
 */
object WidgetUtils {

    // 优先级标签。
    // 显示优先级标签
    @Composable
    fun BuildPriorityLevelName(context: Context, appWidgetId: Int, priorityLevel: String) {
        // 如果优先级是 '无'，直接返回空布局
        if (priorityLevel == "0" || priorityLevel == "") {
            Box {}
            return
        }

        // 优先级显示内容
        var priorityText = ""
        // Values other than "1" to "3" leave the text empty, but the tag background is still
        // drawn.
        when (priorityLevel) {
            "1" -> priorityText = context.getString(R.string.taskSimplePriorityLow)
            "2" -> priorityText = context.getString(R.string.taskSimplePriorityMedium)
            "3" -> priorityText = context.getString(R.string.taskSimplePriorityHigh)
        }

        // 优先级背景透明度，跟着小部件透明度变化
        var backgroundAlpha = AppWidgetUtils.getCardBackgroundAlpha(context, appWidgetId) + 0.2f
        // The cap keeps the result at or below 1 before the step scaling below.
        if (backgroundAlpha > 1.0f) backgroundAlpha = 1.0f // 大于1时取1
        // Worked example: card alpha 0.6 becomes 0.8, then 0.8 × 0.9 = 0.72. Card alpha 0.3
        // becomes 0.5, then 0.5 × 0.1 = 0.05. Card alpha 0.8 or more is capped at 1.0 and stays
        // 1.0.
        backgroundAlpha *= when {
            backgroundAlpha > 0.9f -> 1.0f
            backgroundAlpha > 0.7f -> 0.9f
            else -> 0.1f
        }

        // The spacer sits inside this branch, so the 7dp gap appears only when a tag is shown.
        Row {
            // 优先级标签
            Box(
                modifier = AppWidgetUtils.getTagGlanceModifier(
                    height = 23.dp,
                    backgroundColor = ThemeUtils.getMenuBackgroundColor().getColor(LocalContext.current),
                    percent = backgroundAlpha,
                    cornerRadius = 5,
                    padding = 10.dp
                ),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = priorityText,
                    modifier = GlanceModifier,
                    style = TextStyle(
                        color = ThemeUtils.getSameColor(TodoUtils.getReadyPriorityLevelTextColor(priorityLevel)),
                        fontSize = 12.sp
                    )
                )
            }

            // 在标签右边添加间隔
            Spacer(GlanceModifier.width(7.dp))
        }
    }

    // 简约优先级标签。
    @Composable
    fun BuildPriorityLevelNameSimple(context: Context, priorityLevel: String) {
        // 无
        if (priorityLevel == "0") {
            // Only "0" counts as none here. An empty or unknown value still draws the dot with
            // blank text.
            Box { }
            return
        }

        // 优先级
        val priorityText = when (priorityLevel) {
            "1" -> context.getString(R.string.taskSimplePriorityLow)
            "2" -> context.getString(R.string.taskSimplePriorityMedium)
            "3" -> context.getString(R.string.taskSimplePriorityHigh)
            else -> ""
        }

        // 标签
        Box(
            modifier = GlanceModifier
                .height(20.dp)
                .cornerRadius(5.dp)
                .padding(vertical = 0.dp, horizontal = 0.dp),
            contentAlignment = Alignment.Center
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 点
                BuildSplitDot()

                // 文字
                Text(
                    text = priorityText,
                    modifier = GlanceModifier,
                    style = TextStyle(
                        color = ThemeUtils.getSameColor(TodoUtils.getReadyPriorityLevelTextColor(priorityLevel)),
                        fontSize = 10.sp
                    )
                )
            }
        }
    }
}
