/*
 * Builder for the column inside the task icon row; invoke adds nothing to the given ColumnScope,
 * so the column renders empty.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.glance.layout.ColumnScope
import com.sydanex.model.TodoTask

class BuildTaskIconNameDescRowRowColumnLambda(private val task: TodoTask, private val context: Context) {

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
    }
}
