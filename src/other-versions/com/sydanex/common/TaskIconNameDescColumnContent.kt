/*
 * Shows a task's name and, when present, a one-line description in a Glance column, and changes
 * the spacing around the name depending on whether a description exists.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import com.sydanex.model.TodoTask

class TaskIconNameDescColumnContent(
    private val task: TodoTask,
    private val context: Context
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(p1: ColumnScope) {



        // With an empty description the name gets 15dp above and 0dp below. With a description it
        // gets 6dp above and 3dp below.
        Spacer(GlanceModifier.height((if (StringUtils.isStringEmpty(task.taskDesc)) 15 else 6).dp))
        WidgetUtils.BuildTaskNameOrLineThrough(context,task)
        Spacer(GlanceModifier.height((if (StringUtils.isStringEmpty(task.taskDesc)) 0 else 3).dp))

        if (!StringUtils.isStringEmpty(task.taskDesc)) {
            WidgetUtils.BuildTaskDescOneRow(task)

        }
    }
}
