/*
 * Lays out the second row for a countdown task: after a 1 dp spacer it shows the localized type
 * name, the countdown date description and the passed-date description, each read from the same
 * Glance LocalContext.
 */
package com.sydanex.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import com.sydanex.biz.TodoTaskBiz
import com.sydanex.model.TodoTask

@Composable
private fun BuildSecondRowCountdownLambda(task: TodoTask) {
    Spacer(modifier = GlanceModifier.width(1.dp))
    WidgetUtils.BuildTaskTypeNameSimple(
        TodoTaskBiz.getTaskTypeLangName(
            LocalContext.current,
            task
        )
    )
    // Colored with the current app theme color from ThemeUtils, not a per-task color.
    WidgetUtils.BuildCountdownDateDescSimple(
        LocalContext.current,
        task,
        ThemeUtils.getCurrentThemeColor(LocalContext.current)
    )
    WidgetUtils.BuildCountdownDatePassDescSimple(LocalContext.current, task)
}
