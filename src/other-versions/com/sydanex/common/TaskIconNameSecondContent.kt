/*
 * Wraps the task's icon and name content in a single Glance Row, passing the context, widget id
 * and task unchanged to TaskIconNameSecondRowContent.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.glance.layout.Row
import com.sydanex.model.TodoTask

class TaskIconNameSecondContent(
    private val context: Context,
    private val appWidgetId: Int,
    private val task: TodoTask
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(content= TaskIconNameSecondRowContent(context, appWidgetId = appWidgetId, task = task))
    }
}
