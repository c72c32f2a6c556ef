/*
 * Draws a task's repeat description in a widget row as two tag boxes with a 7 dp gap between them:
 * a header tag filled by RepeatDescHeaderRow and a tail tag filled by RepeatDescTailRow. The
 * caller passes strings that are already formatted, and this function only decides whether the
 * header tag appears.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import com.sydanex.model.TodoTask

@Composable
internal fun RowScope.RepeatDescContent(
    task: TodoTask, alpha: Float, headerDay: String, header2: String,
    tail1: String, context: Context, tailDay: String, tail2: String
) {
    val repeat = task.todoTaskRepeat!!
    // For the everyWeekFix type an empty Box takes the header's place, so the row shows only the
    // spacer and the tail tag.
    if (repeat.repeatType == "everyWeekFix") {
        Box { }
    } else {
        Box(
            modifier = AppWidgetUtils.getTagGlanceModifier(
                23.dp,
                ThemeUtils.menuBackgroundColor.getColor(
                    LocalContext.current
                ), alpha, 5, 10.dp
            ),
            contentAlignment = Alignment.Center
        ) {
            RepeatDescHeaderRow(headerDay, header2)
        }
    }
    Spacer(modifier = GlanceModifier.width(7.dp))
    Box(
        modifier = AppWidgetUtils.getTagGlanceModifier(
            23.dp,
            ThemeUtils.menuBackgroundColor.getColor(
                LocalContext.current
            ), alpha, 5, 10.dp
        ),
        contentAlignment = Alignment.Center
    ) {
        RepeatDescTailRow(tail1, context, tailDay, tail2)
    }
}
