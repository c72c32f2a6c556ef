/*
 * Wraps a task's header row: invoke opens a Glance Row and passes its RowScope to the row builder,
 * along with the same context, widget id and task.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.glance.layout.Row
import com.sydanex.model.TodoTask

class BuildTaskIconNameDescRowLambda(private val context: Context, private val appWidgetId: Int, private val task: TodoTask) {
    @Composable
    operator fun invoke() {
        Row {
            BuildTaskIconNameDescRowRowLambda(context, appWidgetId, task)(this)
        }
    }
}
