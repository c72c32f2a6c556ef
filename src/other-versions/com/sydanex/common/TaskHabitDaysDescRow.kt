/*
 * Renders a habit-days count and a label as two 11sp texts in the card text color, separated by a
 * spacer whose width depends on the language. The label is assembled from the flags and strings
 * passed in.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.sydanex.todo.R

internal class TaskHabitDaysDescRow(
    private val days: String,
    private val isHaveToday: Boolean,
    private val context: Context,
    private val header: String
) {

    @Composable
    operator fun RowScope.invoke() {
        // The count is shown exactly as passed; an empty `days` still emits an empty `Text` node.
        Text(
            text = days,
            modifier = GlanceModifier,
            style = TextStyle(
                color = ThemeUtils.getCardTextColor(),
                fontSize = 11.sp
            )
        )
        // English text needs a small gap between the count and the label
        Spacer(
            modifier = GlanceModifier.width((if (ThemeUtils.isEnglishLanguage()) 2 else 0).dp)
        )
        // The `taskDays` string is added only when `isHaveToday` is true, and the slash only when
        // `days` is not empty. For example, `isHaveToday` true, `days` "5" and `header` "30" give
        // the `taskDays` string followed by "/30". With `isHaveToday` false and `days` "", the
        // label is just `header`.
        Text(
            text = ((if (isHaveToday) context.getString(R.string.taskDays) else "") + (if (days != "") "/" else "") + header),
            modifier = GlanceModifier,
            style = TextStyle(
                color = ThemeUtils.getCardTextColor(),
                fontSize = 11.sp
            )
        )
    }
}
