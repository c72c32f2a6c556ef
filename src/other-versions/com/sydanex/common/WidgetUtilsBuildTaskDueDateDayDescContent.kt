/*
 * Puts the due-date day description in a Row, which gives the RowScope that the row content
 * function needs; context and both day counts pass through unchanged.
 */
package com.sydanex.common

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.glance.layout.Row
import kotlin.jvm.internal.Ref

@SuppressLint("RestrictedApi")
@Composable
fun WidgetUtilsBuildTaskDueDateDayDescContent(
    context: Context,
    passedDays: Ref.IntRef,
    totalDays: Ref.IntRef
) {
    Row {
        WidgetUtilsBuildTaskDueDateDayDescRowContent(context, passedDays, totalDays)
    }
}
