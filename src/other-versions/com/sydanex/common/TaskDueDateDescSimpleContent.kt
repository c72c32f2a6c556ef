/*
 * Wraps the simple due-date text in a Glance `Row` centered vertically, giving
 * `TaskDueDateDescSimpleRow` the `RowScope` its `invoke` requires.
 */
package com.sydanex.common

import androidx.compose.runtime.Composable
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.unit.ColorProvider

internal class TaskDueDateDescSimpleContent(
    private val dueDateStr: String,
    private val fontColor: ColorProvider
) {
    @Composable
    operator fun invoke() {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // `run` supplies the object as receiver while the `Row` block supplies `RowScope`, and
            // the call needs both.
            TaskDueDateDescSimpleRow(dueDateStr, fontColor).run {
                invoke()
            }
        }
    }
}
