/*
 * Fills the task header row with a 3 dp leading gap, then the task header icon for this widget,
 * then a Column whose content comes from the column builder. That builder takes the task and
 * context but not the widget id.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Column
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import com.sydanex.model.TodoTask

class BuildTaskIconNameDescRowRowLambda(private val context: Context, private val appWidgetId: Int, private val task: TodoTask) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        Spacer(GlanceModifier.width(3.dp))
        // Within this row, only the icon receives appWidgetId.
        WidgetUtils.BuildTaskHeaderIcon(context, appWidgetId, task)
        Column {
            BuildTaskIconNameDescRowRowColumnLambda(task, context)(this)
        }
    }
}
