/*
 * Writes the plan's progress in days as three texts in one row: a label string, the passed and
 * total day counts as "passed/total", and a days string. All three use the current theme color at
 * 11.sp. For example, passedDays 3 and totalDays 30 show "3/30" between the two strings.
 */
package com.sydanex.common

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.sydanex.todo.R
import kotlin.jvm.internal.Ref

@SuppressLint("RestrictedApi")
@Composable
fun RowScope.WidgetUtilsBuildTaskDueDateDayDescRowContent(
    context: Context,
    passedDays: Ref.IntRef,
    totalDays: Ref.IntRef
) {
    Text(
        context.getString(R.string.taskSimpleTotalPlan),
        modifier = GlanceModifier, style = TextStyle(
            // 根据主题色设置对应字体颜色
            color = ThemeUtils.getCurrentThemeColor(context),
            fontSize = 11.sp
        )
    )
    // The 2.dp gaps apply only when ThemeUtils reports English, so the words are spaced; in other
    // languages the three texts join with no gap.
    Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
    Text(
        "${passedDays.element}/${totalDays.element}", modifier = GlanceModifier,
        style = TextStyle(
            // 根据主题色设置对应字体颜色
            color = ThemeUtils.getCurrentThemeColor(context),
            fontSize = 11.sp
        )
    )
    Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
    Text(
        context.getString(R.string.taskDays),
        modifier = GlanceModifier, style = TextStyle(
            // 根据主题色设置对应字体颜色
            color = ThemeUtils.getCurrentThemeColor(context),
            fontSize = 11.sp
        )
    )
}
