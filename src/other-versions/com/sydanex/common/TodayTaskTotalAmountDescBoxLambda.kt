/*
 * Draws the today-task completion summary inside a rounded tag box, then adds a fixed gap after
 * it. The box styling comes from AppWidgetUtils.getTagGlanceModifier. The inner row is built by
 * TodayTaskTotalAmountDescRowLambda, which gets the same context, amounts and unit unchanged.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import kotlin.jvm.internal.Ref

/**
 * 一个 lambda，对应部件中今日任务完成量概要的标签框
 */
class TodayTaskTotalAmountDescBoxLambda(
    private val alpha: Ref.FloatRef,
    private val context: Context,
    private val newCurrentAmount: String,
    private val newTotalAmount: String,
    private val unit: String
) {
    @Composable
    fun RowScope.Content() {
        // alpha is a shared Ref.FloatRef. Its element is read while this composes, so a later
        // change to the ref only shows up on the next composition.
        Box(
            contentAlignment = Alignment.Center,
            modifier = AppWidgetUtils.getTagGlanceModifier(
                23.dp,
                Color(0x192196F3),
                alpha.element,
                5,
                10.dp
            )
        ) {
            TodayTaskTotalAmountDescRowLambda(
                context,
                newCurrentAmount,
                newTotalAmount,
                unit,
            ).Content()
        }

        // The 7dp spacer comes after the box, so it separates the tag from whatever the caller
        // places next in the same Row.
        Spacer(modifier = GlanceModifier.width(7.dp))
    }
}
