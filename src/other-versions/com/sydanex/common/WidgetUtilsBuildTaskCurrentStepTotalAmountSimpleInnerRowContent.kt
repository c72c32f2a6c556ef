/*
 * Builds one line for the current check-in stage: date description, done count, an optional slash
 * and target, then the task's unit, all in the blue adjusted by ThemeUtils.getSameColor. For
 * example, dateDesc "Today", count "3", target "5" and unit "times" give "Today 3/5 times" in
 * English.
 */
package com.sydanex.common

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Box
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.sydanex.model.TodoTask
import kotlin.jvm.internal.Ref

// 绘制当前打卡阶段已经做了多少次
@SuppressLint("RestrictedApi")
@Composable
fun RowScope.WidgetUtilsBuildTaskCurrentStepTotalAmountSimpleInnerRowContent(
    dateDesc: Ref.ObjectRef<String>,
    currentStepTotalAmount: String,
    isHaveTargetAmount: Ref.BooleanRef,
    targetAmount: String,
    task: TodoTask
) {
    // One plain modifier is shared by every Text here; it adds no size or padding.
    val columnGlanceModifier = GlanceModifier

    Text(
        dateDesc.element, modifier = columnGlanceModifier, style = TextStyle(
            color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
            fontSize = 10.sp
        )
    )
    // Gaps appear only before the count and before the unit, never around the slash, so count and
    // target stay joined as "3/5".
    Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))

    // 绘制当前打卡阶段的已经做了多少次
    Text(
        currentStepTotalAmount, modifier = columnGlanceModifier,
        style = TextStyle(
            color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
            fontSize = 10.sp
        )
    )

    // 绘制当前打卡阶段的目标次数
    if (isHaveTargetAmount.element) {
        Text(
            "/", modifier = columnGlanceModifier, style = TextStyle(
                color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                fontSize = 11.sp
            )
        )
    } else {
        // When no target is set, an empty Box stands in for the slash and again for the target, so
        // the line reads count, then unit.
        Box(content = {
        })
    }
    if (isHaveTargetAmount.element) {
        Text(
            targetAmount, modifier = columnGlanceModifier, style = TextStyle(
                color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                fontSize = 10.sp
            )
        )
    } else {
        Box(content = {
        })
    }
    Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
    // 绘制当前打卡阶段的单位
    Text(
        task.todoCount!!.unit!!, modifier = columnGlanceModifier,
        style = TextStyle(
            color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
            fontSize = 10.sp
        )
    )
}
