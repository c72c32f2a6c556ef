/*
 * Puts TodayTaskTotalAmountDescSimpleRowContentLambda's three texts into a vertically centered
 * Row. It passes the context, amounts and unit through unchanged.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row

/**
 * 一个 lambda，对应部件中今日任务完成量简洁概要的行
 */

class TodayTaskTotalAmountDescSimpleRowLambda(
    private val context: Context,
    private val newCurrentAmount: String,
    private val newTotalAmount: String,
    private val unit: String
) {
    @Composable
    fun Content() {
        Row(verticalAlignment = Alignment.CenterVertically)
        {
            // with makes the content object the receiver, and the Row lambda supplies the
            // RowScope, so the extension Content can be called.
            with(
                TodayTaskTotalAmountDescSimpleRowContentLambda(
                    context,
                    newCurrentAmount,
                    newTotalAmount,
                    unit
                )
            ) {
                Content()
            }
        }
    }
}
