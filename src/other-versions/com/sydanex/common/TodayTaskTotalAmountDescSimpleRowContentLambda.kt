/*
 * Fills a Row with three 10sp texts: a localized label, the current and total amounts, and the
 * unit. All three use ThemeUtils.getSameColor on the same base color. Language-dependent spacers
 * go between the texts.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.sydanex.todo.R

/**
 * 一个 lambda，对应部件中今日任务完成量简洁概要的内容
 */
class TodayTaskTotalAmountDescSimpleRowContentLambda(
    private val context: Context,
    private val newCurrentAmount: String,
    private val newTotalAmount: String,
    private val unit: String
) {
    @Composable
    fun RowScope.Content() {
        // The label comes from the taskSimpleToday string resource, so its wording depends on the
        // device locale.
        Text(
            text = context.getString(R.string.taskSimpleToday),
            modifier = GlanceModifier,
            style = TextStyle(
                color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                fontSize = 10.sp
            )
        )

        // The gap is 2dp only when ThemeUtils.isEnglishLanguage() is true, otherwise 0dp. So
        // English text gets separated words while other languages run together.
        Spacer(
            modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp)
        )

        // The strings are joined as they are. For example, "3" and "5" render as "3/5", and empty
        // strings would render as just "/".
        Text(
            text = "$newCurrentAmount/$newTotalAmount",
            modifier = GlanceModifier,
            style = TextStyle(
                color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                fontSize = 10.sp
            )
        )

        // This second spacer follows the same rule as the first, separating the amounts from the
        // unit only for English.
        Spacer(
            modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp)
        )

        Text(
            text = unit,
            modifier = GlanceModifier,
            style = TextStyle(
                color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                fontSize = 10.sp
            )
        )
    }
}
