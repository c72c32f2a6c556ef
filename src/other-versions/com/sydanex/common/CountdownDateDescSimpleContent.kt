/*
 * Wraps the countdown finish-date text in a vertically centred Glance row and passes the task, the
 * finish-date holder and the font colour unchanged to CountdownDateDescSimpleRowContent, which
 * draws it.
 */
package com.sydanex.common

import androidx.compose.runtime.Composable
import androidx.glance.GlanceComposable
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.unit.ColorProvider
import com.sydanex.model.TodoTask
import java.time.LocalDateTime
import kotlin.jvm.internal.Ref

internal class CountdownDateDescSimpleContent(
    private val task: TodoTask,
    private val dtFinishDate: Ref.ObjectRef<LocalDateTime>,
    private val fontColor: ColorProvider,
) {
    @GlanceComposable
    @Composable
    fun invoke() {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The finish date is read from dtFinishDate's element only when the inner content
            // composes, not when this class is built.
            CountdownDateDescSimpleRowContent(task, dtFinishDate, fontColor).invoke(this)
        }
    }
}
