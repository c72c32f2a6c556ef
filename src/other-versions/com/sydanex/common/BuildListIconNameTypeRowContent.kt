/*
 * Wraps one task's widget list row as a reusable composable object. It draws a vertically centred
 * Glance Row whose children come from BuildListIconNameTypeRowItemContent, which gets the same
 * context, widget id and task.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import com.sydanex.model.TodoTask

class BuildListIconNameTypeRowContent(
    private val context: Context,
    private val appWidgetId: Int,
    private val task: TodoTask
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            content = BuildListIconNameTypeRowItemContent(context, appWidgetId, task)
        )
    }
}
