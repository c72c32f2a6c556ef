/*
 * Draws a tag showing the current check-in stage's count. A centered box is styled by
 * AppWidgetUtils.getTagGlanceModifier with a faint tint of the same blue the count text uses,
 * holds the count content, and is followed by a fixed gap. All display values arrive already
 * computed, and the Ref holders are only read for their current element during composition.
 */
package com.sydanex.common

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import com.sydanex.model.TodoTask
import kotlin.jvm.internal.Ref

// 绘制当前打卡阶段已经做了多少次标签
@SuppressLint("RestrictedApi")
@Composable
fun RowScope.WidgetUtilsBuildTaskCurrentStepTotalAmountRowContent(
    alpha: Ref.FloatRef,
    dateDesc: Ref.ObjectRef<String>,
    currentStepTotalAmount: String,
    isHaveTargetAmount: Ref.BooleanRef,
    targetAmount: String,
    task: TodoTask
) {
    // alpha.element is read here once, so a later change to the holder shows only after the widget
    // is composed again.
    Box(
        modifier = AppWidgetUtils.getTagGlanceModifier(
            23.dp,
            Color(0x192196F3),
            alpha.element,
            5,
            10.dp
        ), contentAlignment = Alignment.Center
    ) {
        WidgetUtilsBuildTaskCurrentStepTotalAmountBoxContent(
            dateDesc,
            currentStepTotalAmount,
            isHaveTargetAmount,
            targetAmount,
            task
        )
    }
    // The 7.dp gap follows the tag so the next item in the same row does not touch it.
    Spacer(modifier = GlanceModifier.width(7.dp))
}
