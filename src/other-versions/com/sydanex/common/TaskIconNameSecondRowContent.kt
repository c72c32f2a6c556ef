/*
 * Fills a Glance row, from left to right, with a 3dp leading gap, the task's header icon, and then
 * a column of the task's name-side content.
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

class TaskIconNameSecondRowContent (
    private val context: Context,
    private val appWidgetId: Int,
    private val task: TodoTask

) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {



        Spacer(GlanceModifier.width(3.dp))
        // Only the header icon call uses the widget id; the column receives just the task and
        // context.
        WidgetUtils.BuildTaskHeaderIcon(context, appWidgetId,task)

        Column(content = TaskIconNameSecondColumnContent(task = task, context = context))
    }
}
