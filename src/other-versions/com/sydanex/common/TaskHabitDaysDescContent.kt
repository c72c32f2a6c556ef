/*
 * Places the habit-days count and label in a Glance `Row` centered vertically, passing all four
 * values unchanged to `TaskHabitDaysDescRow`.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row

internal class TaskHabitDaysDescContent(
    private val days: String,
    private val isHaveToday: Boolean,
    private val context: Context,
    private val header: String
) {

    @Composable
    operator fun invoke() {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // That class's `invoke` is a `RowScope` extension, so it has to be called inside this
            // `Row`, with `run` supplying the receiver.
            TaskHabitDaysDescRow(days, isHaveToday, context, header).run {
                invoke()
            }
        }
    }
}
