package com.sydanex.common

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
import com.sydanex.config.Config

class TaskTotalAmountDescSimpleTexts(
    private val newCurrentAmount: String,
    private val newTotalAmount: String,
    private val unit: String
) {

    @Composable
    operator fun invoke(rowScope: RowScope) = with(rowScope) {
        // Amounts are joined exactly as given, so "1.5" and "3" show as "1.5/3".
        Text(
            text = "${newCurrentAmount}/${newTotalAmount}",
            modifier = GlanceModifier,
            style = TextStyle(
                color = if (Config.TODO_IS_THEME_DARK_MODE) ThemeUtils.getSameColor(
                    Color.Gray
                ) else ThemeUtils.lightCardTextColor,
                fontSize = 10.sp
            )
        )
        // The gap before the unit is 2dp only when ThemeUtils.isEnglishLanguage is set and 0dp
        // otherwise, the same rule the subtask texts use.
        Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage) 2.dp else 0.dp))
        Text(
            text = unit,
            modifier = GlanceModifier,
            style = TextStyle(
                color = if (Config.TODO_IS_THEME_DARK_MODE) ThemeUtils.getSameColor(
                    Color.Gray
                ) else ThemeUtils.lightCardTextColor,
                fontSize = 10.sp
            )
        )
    }
}
