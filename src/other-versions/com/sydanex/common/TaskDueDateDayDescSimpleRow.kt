/*
 * Renders a split dot followed by a small "passed/total days" label as children of an enclosing
 * Glance row.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.sydanex.todo.R

internal class TaskDueDateDayDescSimpleRow(
    private val passedDays: Int,
    private val totalDays: Int,
    private val context: Context
) {
    @Composable
    operator fun RowScope.invoke() {
        // Emitted first so the dot sits left of the count in the row.
        WidgetUtils.BuildSplitDot()
        // The counts and the `taskDays` string are joined with no separator, so passedDays 3 and
        // totalDays 10 give "3/10" followed directly by that string; the text is drawn at 10sp in
        // the light card text color.
        Text(
            text = "$passedDays/$totalDays${context.getString(R.string.taskDays)}",
            modifier = GlanceModifier,
            style = TextStyle(
                color = ThemeUtils.getLightCardTextColor(),
                fontSize = 10.sp
            )
        )
    }
}
