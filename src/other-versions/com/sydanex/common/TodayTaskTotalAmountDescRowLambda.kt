/*
 * Lays out the today-task completion summary as a vertically centered Row. The content comes from
 * TodayTaskTotalAmountDescRowContent, which receives the context, current amount, total amount and
 * unit unchanged.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row

/**
 * 一个 lambda，对应部件中今日任务完成量概要的行
 */
class TodayTaskTotalAmountDescRowLambda(
    private val context: Context,
    private val newCurrentAmount: String,
    private val newTotalAmount: String,
    private val unit: String
) {
    @Composable
    fun Content() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The amounts arrive as already formatted strings, so no numeric conversion or
            // validation happens at this level.
            TodayTaskTotalAmountDescRowContent(
                context,
                newCurrentAmount,
                newTotalAmount,
                unit
            )
        }
    }
}
