/*
 * Draws a subtask-progress tag in a Glance row. A Box styled by
 * AppWidgetUtils.getTagGlanceModifier, with the menu background color and the shared alpha, holds
 * the taskSubtask label and a completed/total count with a unit suffix. Both texts are 11 sp in
 * ThemeUtils.cardTextColor, and a 7 dp spacer follows the Box.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.sydanex.todo.R
import kotlin.jvm.internal.Ref

/**
 * The counts come in as strings and are inserted without parsing. Any formatting or bounds are
 * left to the caller.
 */
class WidgetUtilsBuildTaskTargetSubTaskDesc1(
    private val alpha: Ref.FloatRef,
    private val context: Context,
    private val newCompleteTaskNum: String,
    private val newTotalTaskNum: String,
    private val unit: String
) {

    @Composable
    fun RowScope.Content() {
        // The background color resolves from the composition's LocalContext, while the label
        // string comes from the constructor context.
        Box(
            modifier = AppWidgetUtils.getTagGlanceModifier(
                width = 23.dp,
                backgroundColor = ThemeUtils.menuBackgroundColor.getColor(LocalContext.current),
                alphaValue = alpha.element,
                cornerRadius = 5,
                padding = 10.dp
            ),
            contentAlignment = Alignment.Center
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = context.getString(R.string.taskSubtask),
                    modifier = GlanceModifier,
                    style = TextStyle(color = ThemeUtils.cardTextColor, fontSize = 11.sp)
                )
                // Words are separated by a small gap only in English
                Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
                // unit is appended with no separator: complete "2", total "5" and unit "x" render
                // as "2/5x". Nothing compares the two counts.
                Text(
                    text = "$newCompleteTaskNum" + "/" + "$newTotalTaskNum" + unit,
                    modifier = GlanceModifier,
                    style = TextStyle(color = ThemeUtils.cardTextColor, fontSize = 11.sp)
                )
            }
        }
        // Matches the 7 dp trailing gap of the other tag builders, so adjacent tags keep even
        // spacing.
        Spacer(modifier = GlanceModifier.width(7.dp))
    }
}
