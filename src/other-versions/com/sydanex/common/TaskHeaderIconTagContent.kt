/*
 * Draws a vertical tag in the task's theme color for a widget header, with fixed text sizing
 * values that do not depend on the task.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import com.sydanex.model.TodoTask

class TaskHeaderIconTagContent(
    private val context: Context,
    private val task: TodoTask
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {


        WidgetUtils.BuildVerticalTag(
            color = ThemeUtils.getTaskThemeColorString(context,task),
            textRandom = 130,
            textHeight = 38.0,
            textWidth = 7.0)

    }
}
