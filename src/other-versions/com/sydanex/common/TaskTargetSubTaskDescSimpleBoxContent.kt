/*
 * Lays out the simple subtask progress label in a vertically centred Glance Row. The row's own
 * scope is passed to TaskTargetSubTaskDescSimpleTexts, whose invoke must run inside a RowScope to
 * emit its texts.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row

class TaskTargetSubTaskDescSimpleBoxContent(
    private val context: Context, private val newCompleteTaskNum: String,
    private val newTotalTaskNum: String,
    private val unit: String
) {

    @Composable
    operator fun invoke() {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TaskTargetSubTaskDescSimpleTexts(
                context,
                newCompleteTaskNum,
                newTotalTaskNum,
                unit
            ).invoke(this)
        }
    }
}
