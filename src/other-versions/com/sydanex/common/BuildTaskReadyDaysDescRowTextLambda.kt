/*
 * Emits the ready-days label as three 11 sp texts in the card text colour: the header, the days
 * value, then the localized taskDays string, with a gap only before the last.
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

class BuildTaskReadyDaysDescRowTextLambda(private val header: String, private val days: String, private val context: Context) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        Text(
            text = header,
            modifier = GlanceModifier,
            style = TextStyle(
                color = ThemeUtils.cardTextColor,
                fontSize = 11.sp
            )
        )
        Text(
            text = days,
            modifier = GlanceModifier,
            style = TextStyle(
                color = ThemeUtils.cardTextColor,
                fontSize = 11.sp
            )
        )
        // The 2 dp gap appears only when ThemeUtils.isEnglishLanguage is true; otherwise the days
        // value and the unit text touch.
        Spacer(GlanceModifier.width(if (ThemeUtils.isEnglishLanguage) 2.dp else 0.dp))
        // The string is read from the passed context on each composition, so the unit text follows
        // that context's resource configuration.
        val dayString: String = context.getString(com.sydanex.todo.R.string.taskDays)
        Text(
            text = dayString,
            modifier = GlanceModifier,
            style = TextStyle(
                color = ThemeUtils.cardTextColor,
                fontSize = 11.sp
            )
        )
    }
}
