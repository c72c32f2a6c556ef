/*
 * Lays out a task's name and, for non-list tasks, its type label in a Glance column. The spacers
 * around the name depend on taskType, so list tasks get extra top space and a blank gap where
 * other tasks show the type row.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.layout.width
import com.sydanex.biz.TodoTaskBiz
import com.sydanex.model.TodoTask

class WidgetUtilsBuildListIconNameTypeRow111(
    private val todoTask: TodoTask,
    private val context: Context
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Spacer(modifier = GlanceModifier.height(4.dp))
        // A list task gets 18 dp more, so 4 + 18 = 22 dp above the name.
        if (todoTask.taskType == "list") {
            Spacer(modifier = GlanceModifier.height(18.dp))
        }
        WidgetUtils.BuildTaskNameOrLineThrough(context, todoTask)
        Spacer(modifier = GlanceModifier.height(5.dp))
        // For lists a 10 dp spacer takes the place of the type row. Other tasks get a 22 dp row
        // with the localized type name indented 2 dp.
        if (todoTask.taskType == "list") {
            Spacer(modifier = GlanceModifier.height(10.dp))
        } else {
            Row(
                modifier = GlanceModifier.height(22.dp)
            ) {
                Spacer(modifier = GlanceModifier.width(2.dp))
                WidgetUtils.BuildTaskTypeName(
                    TodoTaskBiz.getTaskTypeLangName(LocalContext.current, todoTask)
                )
            }
        }
    }
}
