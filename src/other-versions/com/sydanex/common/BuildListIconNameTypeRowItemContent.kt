/*
 * Supplies the children of that task row and runs inside the Row's RowScope. It places a small
 * leading gap, then the task header icon from WidgetUtils, then a Column of task details.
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

class BuildListIconNameTypeRowItemContent(
    private val context: Context,
    private val appWidgetId: Int,
    private val task: TodoTask
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // A fixed 3 dp gap keeps the icon off the row's start edge.
        Spacer(GlanceModifier.width(3.dp))
        WidgetUtils.BuildTaskHeaderIcon(context, appWidgetId, task)
        // TaskColumnContent takes the task before the context, unlike the other constructors here.
        Column(content = TaskColumnContent(task, context))
    }
}
