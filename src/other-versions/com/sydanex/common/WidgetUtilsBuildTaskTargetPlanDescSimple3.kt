/*
 * Builds a compact plan-progress label for a Glance row. It first calls WidgetUtils.BuildSplitDot.
 * It then adds a 20 dp high Box with a row of three 10 sp texts in the current theme color: the
 * taskSimpleTotalPlan string, passed/total days, then the taskDays string. Unlike the tag
 * builders, it sets no background or alpha and adds no trailing spacer.
 * ThemeUtils.getCurrentThemeColor is called once per text.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.cornerRadius
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.sydanex.todo.R

class WidgetUtilsBuildTaskTargetPlanDescSimple3(
    private val context: Context,
    private val passedDays: Int,
    private val totalDays: Int
) {

    @Composable
    fun RowScope.Content() {
        // Emitted in the row ahead of the Box, so the dot comes before the label.
        WidgetUtils.BuildSplitDot()
        // Zero horizontal padding keeps the label right next to the dot.
        Box(
            modifier = GlanceModifier
                .height(20.dp)
        .cornerRadius(5.dp)
        .padding(horizontal = 0.dp),
            contentAlignment = Alignment.Center
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = context.getString(R.string.taskSimpleTotalPlan),
                    modifier = GlanceModifier,
                    style = TextStyle(
                        color = ThemeUtils.getCurrentThemeColor(context),
                        fontSize = 10.sp
                    )
                )
                // Words are separated by a small gap only in English
                Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
                // Values are shown as given: passedDays 3 and totalDays 10 render "3/10". Nothing
                // keeps passedDays at or below totalDays.
                Text(
                    text = "${passedDays}/${totalDays}",
                    modifier = GlanceModifier,
                    style = TextStyle(
                        color = ThemeUtils.getCurrentThemeColor(context),
                        fontSize = 10.sp
                    )
                )
                // Uses the same language check as the first gap, so in other languages all three
                // texts run together with no space.
                Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
                Text(
                    text = context.getString(R.string.taskDays),
                    modifier = GlanceModifier,
                    style = TextStyle(
                        color = ThemeUtils.getCurrentThemeColor(context),
                        fontSize = 10.sp
                    )
                )
            }
        }
    }
}
