/*
 * Centres the current/total amount texts vertically in a Glance Row and passes that row scope to
 * TaskTotalAmountDescTexts, which needs a RowScope to emit into.
 */
package com.sydanex.common

import androidx.compose.runtime.Composable
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row

class TaskTotalAmountDescBoxContent(
    private val newCurrentAmount: String,
    private val newTotalAmount: String,
    private val unit: String
) {

    @Composable
    operator fun invoke() {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TaskTotalAmountDescTexts(newCurrentAmount, newTotalAmount, unit).invoke(this)
        }
    }
}
