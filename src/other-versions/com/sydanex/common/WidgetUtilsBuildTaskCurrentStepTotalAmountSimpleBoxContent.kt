/*
 * Wraps the simple count content in a vertically centered Row, which supplies the RowScope that
 * the inner RowScope extension needs in order to be called; every argument passes through
 * unchanged.
 */
package com.sydanex.common

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import com.sydanex.model.TodoTask
import kotlin.jvm.internal.Ref

// 绘制当前打卡阶段已经做了多少次
@SuppressLint("RestrictedApi")
@Composable
fun WidgetUtilsBuildTaskCurrentStepTotalAmountSimpleBoxContent(
    dateDesc: Ref.ObjectRef<String>,
    currentStepTotalAmount: String,
    isHaveTargetAmount: Ref.BooleanRef,
    targetAmount: String,
    task: TodoTask
) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The Ref holders are forwarded as the same objects, so the inner row reads their current
        // element.
        WidgetUtilsBuildTaskCurrentStepTotalAmountSimpleInnerRowContent(
            dateDesc,
            currentStepTotalAmount,
            isHaveTargetAmount,
            targetAmount,
            task
        )
    }
}
