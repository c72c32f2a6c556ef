package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.cornerRadius
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.sydanex.biz.TodoCountdownBiz
import com.sydanex.model.TodoTask

// Composable helpers that draw countdown date descriptions and task target sub-task descriptions in a widget.
object WidgetUtils {

    @Composable
    fun BuildCountdownDateDesc(context: Context, appWidgetId: Int, task: TodoTask, fontColor: ColorProvider) {
        val date: String = DateTimeUtils.getDateSmallFromFullYmdStr(task.todoCountdown!!.countdownDate!!)

        // Dates longer than 10 characters are reformatted with getDateFromStandardStr. Shorter
        // ones keep the value from getDateSmallFromFullYmdStr computed above.
        val date2: String =
            if (task.todoCountdown!!.countdownDate!!.length > 10) {
                DateTimeUtils.getDateFromStandardStr(task.todoCountdown!!.countdownDate!!)
            } else {
                date
            }

        val userPcPercent = AppWidgetUtils.getCardBackgroundAlpha(context, appWidgetId)
        val globalAlpha = userPcPercent + 0.2f;
        val globalAlpha2 = if (globalAlpha > 1) {
            1f
        } else {
            globalAlpha
        };
        // Scale the alpha down further the more transparent the card background is
        val globalAlpha3 = globalAlpha2 * if (globalAlpha2 > 0.9f) {
            1f
        } else if (globalAlpha2 > 0.7f) {
            0.9f
        } else {
            0.1f
        };

        Row {
            Text(
                text = date2,
                maxLines = 1,
                style = TextStyle(
                    color = fontColor,
                    fontSize = 13.sp,
                ),
                modifier = GlanceModifier
            )
        }
    }


    /**
     * Uses the same date choice as BuildCountdownDateDesc, drawn centered in a 20dp-high box with
     * 5dp rounded corners. It does no card alpha lookup.
     */
    @Composable
    fun BuildCountdownDateDescSimple(context: Context, task: TodoTask, fontColor: ColorProvider) {
        val date: String = DateTimeUtils.getDateSmallFromFullYmdStr(task.todoCountdown!!.countdownDate!!)

        val date2: String =
            if (task.todoCountdown!!.countdownDate!!.length > 10) {
                DateTimeUtils.getDateFromStandardStr(task.todoCountdown!!.countdownDate!!)
            } else {
                date
            }

        Box(
            contentAlignment = Alignment.Center,
            modifier = GlanceModifier
                .height(20f.dp)
                .cornerRadius(5f.dp)
                .padding(horizontal = 0f.dp),
        ) {
            Text(
                text = date2,
                maxLines = 1,
                style = TextStyle(
                    color = fontColor,
                    fontSize = 13.sp
                ),
                modifier = GlanceModifier
            )
        }
    }


    @Composable
    fun buildCountdownDatePassDesc(context: Context, appWidgetId: Int, task: TodoTask) {
        // Only "memory" countdowns get a description. Any other type, including a null one, emits
        // an empty Box and returns early.
        if (task.todoCountdown!!.countdownType != "memory") {
            Box {}

            return
        }

        val pastDesc = TodoCountdownBiz.getCountdownDateFullDesc(
            context,
            task.todoCountdown!!.countdownType!!,
            task.todoCountdown!!.countdownDate!!,
            "ymd",
            "",
        )

        val userPcPercent = AppWidgetUtils.getCardBackgroundAlpha(context, appWidgetId)
        // The background alpha is raised by 0.2 and capped at 1. For example, 0.9 becomes 1.1,
        // which is capped to 1 and multiplied by 1, giving 1.
        val globalAlpha = userPcPercent + 0.2f;
        val globalAlpha2 = if (globalAlpha > 1) {
            1f
        } else {
            globalAlpha
        };
        // Scale the alpha down further the more transparent the card background is
        val globalAlpha3 = globalAlpha2 * if (globalAlpha2 > 0.9f) {
            1f
        } else if (globalAlpha2 > 0.7f) {
            // A background of 0.6 becomes 0.8 and takes this branch, giving 0.72. A background of
            // 0.4 becomes 0.6 and falls to the last branch, giving 0.06.
            0.9f
        } else {
            0.1f
        };

        Row {
            // defaultWeight lets the text fill the row's remaining width, wrapping to at most two
            // lines, in gray at the derived alpha.
            Text(
                text = pastDesc,
                maxLines = 2,
                modifier = GlanceModifier.defaultWeight(),
                style = TextStyle(
                    color = ColorProvider(Color.Gray.copy(alpha = globalAlpha3)),
                    fontSize = 10.sp,
                )
            )
        }
    }


    @Composable
    fun BuildCountdownDatePassDescSimple(context: Context, task: TodoTask) {
        // Follows the same memory-only rule as buildCountdownDatePassDesc, but with fixed light
        // gray 9sp text instead of a card-dependent alpha.
        if (task.todoCountdown!!.countdownType != "memory") {
            Box {}

            return
        }

        val pastDesc = TodoCountdownBiz.getCountdownDateFullDesc(
            context,
            task.todoCountdown!!.countdownType!!,
            task.todoCountdown!!.countdownDate!!,
            "ymd",
            "",
        )

        Row {
            Text(
                text = pastDesc,
                maxLines = 2,
                modifier = GlanceModifier.padding(horizontal = 0f.dp),
                style = TextStyle(
                    color = ColorProvider(Color.LightGray),
                    fontSize = 9.sp,
                )
            )
        }
    }


    @Composable
    fun BuildTaskTargetSubTaskDesc(context: Context, appWidgetId: Int, completeTaskNum:String, totalTaskNum: String, unit: String) {
        val completeTaskNum2 = TodoUtils.makeAmountGood(completeTaskNum)
        val totalTaskNum2 = TodoUtils.makeAmountGood(totalTaskNum)

        // Uses the same alpha derivation as the countdown description, and the result sets the
        // opacity of both white text parts below.
        val userPcPercent = AppWidgetUtils.getCardBackgroundAlpha(context, appWidgetId)
        val globalAlpha = userPcPercent + 0.2f;
        val globalAlpha2 = if (globalAlpha > 1) {
            1f
        } else {
            globalAlpha
        };
        // Scale the alpha down further the more transparent the card background is
        val globalAlpha3 = globalAlpha2 * if (globalAlpha2 > 0.9f) {
            1f
        } else if (globalAlpha2 > 0.7f) {
            0.9f
        } else {
            0.1f
        };

        Row {
            // The completed count is drawn before the total, so a completed count of "3" with a
            // total of "10" and unit "km" reads "3 / 10 km".
            Text(
                text = "$completeTaskNum2 ",
                maxLines = 1,
                style = TextStyle(
                    color = ColorProvider(Color.White.copy(alpha = globalAlpha3)),
                    fontSize = 10.sp,
                ),
                modifier = GlanceModifier,
            )

            // The trailing space in the first Text and the leading slash here form the separator.
            // The unit follows the total after one space.
            Text(
                text = "/ $totalTaskNum2 $unit",
                maxLines = 1,
                style = TextStyle(
                    color = ColorProvider(Color.White.copy(alpha = globalAlpha3)),
                    fontSize = 10.sp,
                ),
                modifier = GlanceModifier,
            )
        }
    }

}
