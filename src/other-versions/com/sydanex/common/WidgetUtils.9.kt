/*
 * Renders a one-line completion date label inside Glance app widgets, only for non-repeating tasks
 * of type "ready" that have a completion date. Both composables apply the same three guards and
 * the same date formatting. When a task doesn't qualify, each emits an empty Box instead of a
 * label. The first scales its background opacity from the widget's card opacity setting. The
 * second draws a fixed 20dp chip with no opacity scaling.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.wrapContentSize
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.sydanex.todo.R
import com.sydanex.model.TodoTask

object WidgetUtils {

    /**
     * Draws the date under a rounded background whose opacity follows the card opacity stored for
     * appWidgetId.
     */
    @Composable
    fun BuildTaskCompleteDateDesc(context: Context, appWidgetId: Int, task: TodoTask, fontColor: ColorProvider) {
        // Each guard emits an empty Box and returns, so tasks with no completion date, non-ready
        // tasks and repeating ready tasks show nothing.
        if (StringUtils.isStringEmpty(task.completeDate)) {
            Box {}
            return
        }
        if (task.taskType != "ready") {
            Box {}
            return
        }
        if (task.taskType == "ready" && task.isRepeat == 1) {
            Box {}
            return
        }
        PrintUtils.printSimple("ready task " + task.taskName + " completeDate->" + task.completeDate)
        // completeDate must parse with getDateFromStandardStr, since a null result throws at the
        // !! instead of falling back.
        val dateYmdHm = DateTimeUtils.getDateYmdhmStr(DateTimeUtils.getDateFromStandardStr(task.completeDate!!)!!);
        // Starts 0.2 more opaque than the card, then is capped at 1.
        val card_background_alpha = AppWidgetUtils.getCardBackgroundAlpha(context, appWidgetId) + 0.2f
        var card_background_alpha_mutable = card_background_alpha
        if (card_background_alpha_mutable > 1f) card_background_alpha_mutable = 1f;
        // 根据卡片背景透明度，按区间缩放描述背景的透明度
        if (card_background_alpha_mutable > 0.9f) {
            card_background_alpha_mutable = card_background_alpha_mutable;
        } else if (card_background_alpha_mutable > 0.7f) {
            // Between 0.7 and 0.9 the alpha loses a tenth; for example, card 0.6 gives 0.8 and
            // then 0.72, while card 0.9 gives 1.1, which is capped to 1 and kept.
            card_background_alpha_mutable *= 0.9f;
        } else {
            // At 0.7 or below it becomes a tenth; for example, card 0.4 gives 0.6 and then 0.06,
            // leaving the label background nearly clear.
            card_background_alpha_mutable *= 0.1f;
        }
        Row {
            // wrapContentSize keeps the background sized to the date text, below an 8dp top gap.
            Box(
                modifier = GlanceModifier
                    .padding(0.dp, 8.dp, 0.dp, 0.dp)
                    .background(ImageProvider(R.drawable.card_desc_bg))
                    .cornerRadius(12.dp)
                    .wrapContentSize()
                    .recyclerBackgroundAlpha(card_background_alpha_mutable)
            ) {
                Text(
                    text = dateYmdHm,
                    modifier =  GlanceModifier
                        .padding(8.dp, 1.dp, 8.dp, 1.dp),
                    style = TextStyle(
                        fontSize = 11.sp,
                        color = fontColor,
                    ),
                    maxLines = 1,
                );
            }
        }

    }

    /**
     * Uses the same guards and date text, but needs no widget id, because the opacity is not
     * scaled.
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
        if (task.taskType == "ready" && task.isRepeat == 1) {
            Box {}
            return
        }
        PrintUtils.printSimple("ready task " + task.taskName + " completeDate->" + task.completeDate)
        val dateYmdHm = DateTimeUtils.getDateYmdhmStr(DateTimeUtils.getDateFromStandardStr(task.completeDate!!)!!);

        Box(
            modifier = GlanceModifier
            .height(20.dp)
                .cornerRadius(5.dp)
                .padding(horizontal = 0.dp)
                ,
            contentAlignment = Alignment.Center
        ) {
            // The background sits on the Text itself, so it hugs the date with only 1dp padding
            // inside the centered 20dp box.
            Text(
                text = dateYmdHm,
                modifier =  GlanceModifier
                    .background(ImageProvider(R.drawable.card_desc_bg))
                    .cornerRadius(5.dp)
                    .padding(1.dp, 1.dp, 1.dp, 1.dp),
                style = TextStyle(
                    fontSize = 10.sp,
                    color = fontColor,
                ),
                maxLines = 1,
            );
        }
    }
}
