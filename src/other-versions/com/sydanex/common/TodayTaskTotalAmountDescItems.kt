/*
 * Emits straight into the caller's row a label read from the taskSimpleToday string resource, then
 * the current and total amounts as one text, then the unit, all at 11 sp in one color. No box or
 * spacer wraps the group, so the caller supplies the container and any outer gaps.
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

@Composable
fun RowScope.TodayTaskTotalAmountDescItems(
    context: Context,
    newCurrentAmount: String,
    newTotalAmount: String,
    unit: String
) {
    Text(
        text = context.getString(R.string.taskSimpleToday),
        modifier = GlanceModifier,
        style = TextStyle(
            color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
            fontSize = 11.sp
        )
    )
    Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
    // The two strings are joined with a slash exactly as given, with no number formatting, so a
    // current of "3" and a total of "5" show as 3/5.
    Text(
        text = newCurrentAmount+"/"+newTotalAmount,
        modifier = GlanceModifier,
        style = TextStyle(
            color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
            fontSize = 11.sp
        )
    )
    Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
    Text(
        text = unit,
        modifier = GlanceModifier,
        style = TextStyle(
            color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
            fontSize = 11.sp
        )
    )
}
