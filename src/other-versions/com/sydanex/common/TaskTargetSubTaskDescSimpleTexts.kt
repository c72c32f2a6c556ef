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
import com.sydanex.config.Config
import com.sydanex.todo.R

class TaskTargetSubTaskDescSimpleTexts(
    private val context: Context, private val newCompleteTaskNum: String,
    private val newTotalTaskNum: String,
    private val unit: String
) {

    @Composable
    operator fun invoke(rowScope: RowScope) = with(rowScope) {
        Text(
            text = context.getString(R.string.taskSubtask),
            modifier = GlanceModifier,
            style = TextStyle(
                color = if (Config.TODO_IS_THEME_DARK_MODE) ThemeUtils.getSameColor(
                    Color.Gray
                ) else ThemeUtils.lightCardTextColor,
                fontSize = 10.sp
            )
        )
        // A 2dp gap separates the parts only when ThemeUtils.isEnglishLanguage is set; otherwise
        // the width is 0dp and the parts sit flush.
        Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage) 2.dp else 0.dp))
        // Both counts arrive as strings and are joined with no spaces, so "3" and "12" give
        // "3/12". No number formatting or checking happens here.
        Text(
            text = "${newCompleteTaskNum}/${newTotalTaskNum}",
            modifier = GlanceModifier,
            style = TextStyle(
                color = if (Config.TODO_IS_THEME_DARK_MODE) ThemeUtils.getSameColor(
                    Color.Gray
                ) else ThemeUtils.lightCardTextColor,
                fontSize = 10.sp
            )
        )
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
