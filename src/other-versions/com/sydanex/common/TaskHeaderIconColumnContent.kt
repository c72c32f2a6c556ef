/*
 * Stacks a vertical spacer above a circular task icon in a Glance column. The spacer height is
 * taken from the FloatRef holder's current element. The circle uses size argument 35.0, the task's
 * theme color, the icon id resolved from its icon name, and its icon text.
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
import kotlin.jvm.internal.Ref

class TaskHeaderIconColumnContent(
    private val topPadding: Ref.FloatRef,
    private val context: Context,
    private val task: TodoTask
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(p1: ColumnScope) {

        Spacer(GlanceModifier.height(topPadding.element.dp))
        // taskIconName is asserted non-null, so a task without one throws here.
        WidgetUtils.BuildCircleIcon(
            35.0,
            ThemeUtils.getTaskThemeColorString(context,task),
            IconUtils.getIconId(task.taskIconName!!),
            task.taskIconText
        )
    }
}
