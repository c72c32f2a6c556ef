/*
 * Draws the compact completion summary inside a caller's Row. WidgetUtils.BuildSplitDot is emitted
 * first, and then a small box holds the summary row built by
 * TodayTaskTotalAmountDescSimpleRowLambda. All constructor values pass straight through to that
 * row.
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

/**
 * 一个 lambda，对应部件中今日任务完成量的简洁概要
 */
class TodayTaskTotalAmountDescSimpleBoxLambda(
    private val context: Context,
    private val newCurrentAmount: String,
    private val newTotalAmount: String,
    private val unit: String
) {
    /**
     * This is a RowScope extension, so it has to be invoked with an instance as receiver inside a
     * Row.
     */
    @Composable
    fun RowScope.Content() {
        // The dot comes before the box, so in the row it appears to the left of the summary.
        WidgetUtils.BuildSplitDot()

        // The fixed 20dp height and 5dp corner radius give the box a set shape, and no background
        // is applied here.
        Box(
            contentAlignment = Alignment.Center,
            modifier = GlanceModifier
                .height(20.dp)
                .cornerRadius(5.dp)
                .padding(horizontal = 0.dp)
        )
        {
            TodayTaskTotalAmountDescSimpleRowLambda(
                context,
                newCurrentAmount,
                newTotalAmount,
                unit
            )
                .Content()
        }
    }
}
