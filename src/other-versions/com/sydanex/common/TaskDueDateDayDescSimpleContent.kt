/*
 * Puts the simple day-count text in a Glance `Row` centered vertically, which supplies the
 * `RowScope` that `TaskDueDateDayDescSimpleRow` needs.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row

internal class TaskDueDateDayDescSimpleContent(
    private val passedDays: Int,
    private val totalDays: Int,
    private val context: Context
) {
    @Composable
    operator fun invoke() {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The row's `invoke` is a `RowScope` extension, so it must be called inside this `Row`
            // block, with `run` giving the object as receiver.
            TaskDueDateDayDescSimpleRow(passedDays, totalDays, context).run {
                invoke()
            }
        }
    }
}
