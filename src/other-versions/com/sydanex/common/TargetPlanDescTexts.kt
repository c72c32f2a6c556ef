/*
 * Shows a plan's progress as three theme-coloured 11 sp texts: a localized label, the passed and
 * total count, and a localized days word.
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

@Composable
internal fun RowScope.TargetPlanDescTexts(context: Context, passedDays: Int, totalDays: Int) {
    Text(
        text = context.getString(R.string.taskSimpleTotalPlan),
        modifier = GlanceModifier,
        style = TextStyle(color = ThemeUtils.getCurrentThemeColor(context), fontSize = 11.sp)
    )
    // Like the other description rows, the spacers are 2 dp in English and 0 dp otherwise.
    Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage) 2.dp else 0.dp))
    // The counts are inserted as they are, so passedDays 3 and totalDays 10 give "3/10", and
    // nothing is clamped, so a passed count above the total is shown unchanged.
    Text(
        text = "$passedDays/$totalDays",
        modifier = GlanceModifier,
        style = TextStyle(color = ThemeUtils.getCurrentThemeColor(context), fontSize = 11.sp)
    )
    Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage) 2.dp else 0.dp))
    Text(
        text = context.getString(R.string.taskDays),
        modifier = GlanceModifier,
        style = TextStyle(color = ThemeUtils.getCurrentThemeColor(context), fontSize = 11.sp)
    )
}
