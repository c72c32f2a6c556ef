/*
 * Adds the simple subtask-progress item to a row the caller already owns: a split dot, then a box
 * 20dp high with 5dp corners whose centred content is TaskTargetSubTaskDescSimpleBoxContent.
 * Invoke it only inside a RowScope, because both children are emitted into that row.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.cornerRadius
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.RowScope
import androidx.glance.layout.height
import androidx.glance.layout.padding

class TaskTargetSubTaskDescSimpleRowItems(
    private val context: Context, private val newCompleteTaskNum: String,
    private val newTotalTaskNum: String,
    private val unit: String
) {

    @Composable
    operator fun invoke(rowScope: RowScope) = with(rowScope) {
        // The dot is emitted before the box, so it sits between this item and whatever the row
        // already holds.
        WidgetUtils.BuildSplitDot()
        Box(
            modifier =
                GlanceModifier
                    .height(20.dp)
                    .cornerRadius(5.dp)
                    .padding(horizontal = 0.dp),
            contentAlignment = Alignment.Center
        ) {
            TaskTargetSubTaskDescSimpleBoxContent(
                context,
                newCompleteTaskNum,
                newTotalTaskNum,
                unit
            ).invoke()
        }
    }
}
