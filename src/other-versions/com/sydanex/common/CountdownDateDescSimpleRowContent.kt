/*
 * Draws a split dot followed by the countdown finish date as one line of 11sp text. It picks a
 * minute-precision or a day-precision slash format by the length of the task's stored countdown
 * date string.
 */
package com.sydanex.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceComposable
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.sydanex.model.TodoTask
import java.time.LocalDateTime
import kotlin.jvm.internal.Ref

internal class CountdownDateDescSimpleRowContent(
    private val task: TodoTask,
    private val dtFinishDate: Ref.ObjectRef<LocalDateTime>,
    private val fontColor: ColorProvider,
) {
    @GlanceComposable
    @Composable
    fun invoke(rowScope: RowScope) {
        WidgetUtils.BuildSplitDot()
        // 获取日期显示字符串，日期含时间时显示到分钟
        val displayDateStr = if (task.todoCountdown!!.countdownDate!!.length > 10) {
            DateTimeUtils.getDateYmdhmSlash(dtFinishDate.element!!)
        } else {
            DateTimeUtils.getDateYmdSlash(dtFinishDate.element!!)
        }
        Text(
            displayDateStr,
            modifier = GlanceModifier,
            style = TextStyle(
                color = fontColor,
                fontSize = 11.sp
            ),
            maxLines = 1
        )
    }
}
