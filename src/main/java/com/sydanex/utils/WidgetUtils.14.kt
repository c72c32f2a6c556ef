package com.sydanex.utils

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.appwidget.cornerRadius
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.sydanex.model.TodoTask

object WidgetUtils {

    /**
     * Renders the completion date of a finished, non-repeating "ready" task as a tag whose alpha
     * follows this widget's card background. Any other task gets an empty Box instead.
     */
    @Composable
    fun BuildTaskCompleteDateDesc(context: Context, appWidgetId: Int, task: TodoTask, fontColor: ColorProvider) {
        if (StringUtils.isStringEmpty(task.completeDate)) {
            Box {}
            return
        }
        if (task.taskType != "ready") {
            Box {}
            return
        }
        if (task.taskType == "ready") {
            val taskIsRepeat = task.isRepeat
            // A null isRepeat counts as non-repeating, so such a task still shows its date.
            if (taskIsRepeat != null && taskIsRepeat == 1) {
                Box {}
                return
            }
        }
        PrintUtils.printSimple("ready task ${task.taskName} completeDate->${task.completeDate}")
        val completeDate = DateTimeUtils.getDateFromStandardStr(task.completeDate!!)
        val dateWithYearStr = DateTimeUtils.getDateYmdhmStr(completeDate!!)
        // The tag is 0.2 more opaque than the card, capped at 1.0. For example, card 0.6 gives
        // 0.8, then times 0.9 below is 0.72; card 0.4 gives 0.6, then times 0.1 is 0.06.
        var cardBgAlpha = AppWidgetUtils.getCardBackgroundAlpha(context, appWidgetId) + 0.2f
        if (cardBgAlpha > 1.0f) {
            cardBgAlpha = 1.0f
        }
        // Scale the tag alpha down in steps depending on the card background alpha
        cardBgAlpha *= if (cardBgAlpha > 0.9f) {
            1.0f
        } else if (cardBgAlpha > 0.7f) {
            0.9f
        } else {
            0.1f
        }
        Row {
            Box(
                modifier = AppWidgetUtils.getTagGlanceModifier(23.dp, ThemeUtils.menuBackgroundColor.getColor(LocalContext.current), cardBgAlpha, 5, 10.dp),
                contentAlignment = Alignment.Center
            ){
                Text(
                    text = dateWithYearStr,
                    modifier = GlanceModifier,
                    style = TextStyle(color = fontColor, fontSize = 12.sp),
                    maxLines = 1
                )
            }
            // Keeps a 7dp gap between the tag and whatever the caller places after it.
            Spacer(GlanceModifier.width(7.dp))
        }
    }

    /**
     * Same filtering as BuildTaskCompleteDateDesc but with no per-widget alpha: a split dot, then
     * the date at 11sp, in a 20dp-high box.
     */
    @Composable
    fun BuildTaskCompleteDateDescSimple(context: Context, task: TodoTask, fontColor: ColorProvider) {
        if (StringUtils.isStringEmpty(task.completeDate)) {
            Box {}
            return
        }
        if (task.taskType != "ready") {
            Box {}
            return
        }
        if (task.taskType == "ready") {
            var taskIsRepeat = task.isRepeat
            if (taskIsRepeat != null && taskIsRepeat == 1) {
                Box {}
                return
            }
        }
        PrintUtils.printSimple("ready task ${task.taskName} completeDate->${task.completeDate}")
        val completeDate = DateTimeUtils.getDateFromStandardStr(task.completeDate!!)
        val dateWithYearStr = DateTimeUtils.getDateYmdhmStr(completeDate!!)
        Box(
            modifier = GlanceModifier
                .height(20.dp)
                .cornerRadius(5.dp)
                .padding(horizontal = 0.dp),
            contentAlignment = Alignment.Center
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ){
                BuildSplitDot()
                Text(
                    text = dateWithYearStr,
                    modifier = GlanceModifier,
                    style = TextStyle(
                        color = fontColor,
                        fontSize = 11.sp,
                    ),
                    maxLines = 1
                )
            }
        }
    }

}
