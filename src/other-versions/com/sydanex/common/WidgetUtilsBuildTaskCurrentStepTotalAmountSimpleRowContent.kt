/*
 * Draws a split dot and then the current stage's count. The count sits in a centered box that is
 * 20.dp tall, has 5.dp rounded corners and no horizontal padding. The text itself comes from
 * WidgetUtilsBuildTaskCurrentStepTotalAmountSimpleBoxContent.
 */
package com.sydanex.common

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.cornerRadius
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.RowScope
import androidx.glance.layout.height
import androidx.glance.layout.padding
import com.sydanex.model.TodoTask
import kotlin.jvm.internal.Ref

// 绘制当前打卡阶段已经做了多少次
@SuppressLint("RestrictedApi")
@Composable
fun RowScope.WidgetUtilsBuildTaskCurrentStepTotalAmountSimpleRowContent(
    dateDesc: Ref.ObjectRef<String>,
    currentStepTotalAmount: String,
    isHaveTargetAmount: Ref.BooleanRef,
    targetAmount: String,
    task: TodoTask
) {
    // 绘制分割圆点
    WidgetUtils.BuildSplitDot()
    // The height is fixed at 20.dp, so the text is centered vertically in that band instead of
    // sizing the box.
    Box(
        modifier = GlanceModifier.height(20.dp)
            .cornerRadius(5.dp)
            .padding(
                horizontal = 0.dp
            ), contentAlignment = Alignment.Center
    ) {
        WidgetUtilsBuildTaskCurrentStepTotalAmountSimpleBoxContent(
            dateDesc,
            currentStepTotalAmount,
            isHaveTargetAmount,
            targetAmount,
            task
        )
    }
}
