package com.sydanex.common

import androidx.compose.runtime.Composable
import com.sydanex.model.TodoTask

/**
 * Composable wrapper that hands this task to utils.BuildTaskTodayDesc.
 */
class BuildTaskTodayDescContent(private val utils: WidgetUtils, private val task: TodoTask) {

    @Composable
    operator fun invoke() {
        utils.BuildTaskTodayDesc(task)
    }
}
