/*
 * Renders the compact label as a single 10 sp text in the card text colour.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.glance.text.Text
import androidx.glance.text.TextStyle

class BuildTaskReadyDaysDescSimpleRowTextLambda(private val header: String, private val days: String, private val context: Context) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // The parts are joined with no separator or language-dependent gap, so header "In " and
        // days "3" give "In 3" followed directly by the taskDays string; any spacing must come
        // from the strings themselves.
        val text = header + days + context.getString(com.sydanex.todo.R.string.taskDays)
        Text(
            text = text,
            modifier = GlanceModifier,
            style = TextStyle(
                color = ThemeUtils.cardTextColor,
                fontSize = 10.sp,
            ),
        )
    }
}
