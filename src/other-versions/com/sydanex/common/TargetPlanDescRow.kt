/*
 * Wraps the plan progress texts in a vertically centred Row and hands the day counts to
 * TargetPlanDescTexts.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row

@Composable
internal fun TargetPlanDescRow(context: Context, passedDays: Int, totalDays: Int) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        TargetPlanDescTexts(context, passedDays, totalDays)
    }
}
