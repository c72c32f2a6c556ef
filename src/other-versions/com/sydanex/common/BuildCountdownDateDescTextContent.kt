/*
 * Produces the text inside the countdown tag. It formats the finish date in dtFinishDate either as
 * a date alone or as a date with time, depending on the length of the task's stored countdown date
 * string. The result is shown as a single 12sp line in fontColor. Unchanged inputs while the
 * composer is skipping skip the group.
 */
package com.sydanex.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.sydanex.model.TodoTask
import java.time.LocalDateTime
import kotlin.jvm.internal.Ref

internal class BuildCountdownDateDescTextContent(
    private val task : TodoTask, 
    private val dtFinishDate : Ref.ObjectRef<LocalDateTime>, 
    private val fontColor : ColorProvider,
) : Function2<Composer, Int, Unit> {
    override fun invoke(`$composer`: Composer, `$changed`: Int) {
        if (`$changed` and 0b1011 != 0b0010 || !`$composer`.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1614330201, `$changed`, -1, 
                    "com.sydanex.common.WidgetUtils.BuildCountdownDateDesc.<anonymous>.<anonymous> (WidgetUtils.kt:1853)")
            }
            // Countdown dates longer than a plain date also carry a time
            val countdownDateString = if (task.todoCountdown!!.countdownDate!!.length > 10) {
                // A stored string of exactly 10 characters takes the date-only format, and 11 or
                // more takes the date-time format. Each !! throws if the task has no countdown or
                // no countdownDate, or if dtFinishDate still holds null, so the caller must fill
                // the ref before composing.
                DateTimeUtils.getDateYmdhmSlash(dtFinishDate.element!!)
            } else {
                DateTimeUtils.getDateYmdSlash(dtFinishDate.element!!)
            }
            // maxLines = 1 keeps the longer date-time form on one line inside the tag.
            Text(
                text = countdownDateString, 
                modifier = GlanceModifier, 
                style = TextStyle(
                    fontColor, 
                    fontSize = 12.sp
                ), 
                maxLines = 1, 
                `$composer`, 
                0b110000110000, 
                0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            `$composer`.skipToGroupEnd()
        }
    }
}
