package com.sydanex.utils

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.sydanex.biz.TodoTaskBiz
import com.sydanex.model.TodoTask
import com.sydanex.todo.R
import com.sydanex.utils.ThemeUtils.getCurrentThemeColor
import com.sydanex.utils.ThemeUtils.getMenuBackgroundColor
import com.sydanex.utils.ThemeUtils.getSameColor
import com.sydanex.utils.ThemeUtils.isEnglishLanguage

// Glance widget builders that draw the focus-time line and the due-date summary for a task.
object WidgetUtils {

    @SuppressLint("RemoteViewLayout")
    @Composable
    fun BuildTaskCurrentDayFocusTimeSimple(totalDayTimeMillis: Int) {
        // Zero or negative time draws an empty Box, so the caller still gets a child but shows
        // nothing.
        if (totalDayTimeMillis <= 0) {
            Box {}
            return
        } else {
            val fString =
                DateTimeUtils.getTimeStringFromSecondsNoZeroSimpleEn(totalDayTimeMillis / 1000)
            Box(
                GlanceModifier
                    .height(20.dp)
                    .padding(horizontal = 0.dp),
                contentAlignment = Alignment.Center,
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    BuildSplitDot()
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            fString,
                            modifier = GlanceModifier,
                            style = TextStyle(
                                fontSize = 10.sp,
                                color = getSameColor(Color(0xFF2196F3)),
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Draws "plan done/total days" as a right-aligned tag whose background follows the widget's
     * card alpha.
     */
    @Composable
    fun BuildTaskDueDateDayDesc(context: Context, appWidgetId: Int, task: TodoTask) {
        val taskDueDate: String = task.dueDate ?: ""
        // A null due date is mapped to "" and draws an empty Box in place of the summary.
        if (taskDueDate == "") {
            Box {}
            return
        } else {
            var done: Int
            var total: Int
            val isRepeat = task.isRepeat
            val repeat = task.todoTaskRepeat

            if (isRepeat == 1 && repeat != null) {
                done = repeat.totalCompletedDays ?: 0
                // A null totalDay counts as 0. A non-numeric string makes toInt() throw
                // NumberFormatException.
                total = (repeat.totalDay ?: "0").toInt()
            } else {
                done = TodoTaskBiz.getTaskPassedDays(task);
                total = TodoTaskBiz.getTaskTotalDays(task);
            }
            var alpha = AppWidgetUtils.getCardBackgroundAlpha(context, appWidgetId)
            alpha += 0.2f
            if (alpha > 1f) {
                alpha = 1f
            }
            // Raises the widget's card alpha by 0.2, capped at 1, then keeps it above 0.9, scales
            // it by 0.9 above 0.7, else by 0.1. For example, a card alpha of 0.6 gives 0.8, then
            // 0.72, while 0.4 gives 0.6, then 0.06.
            if (alpha > 0.9f) {
                alpha *= 1.0f
            } else if (alpha > 0.7f) {
                alpha *= 0.9f
            } else {
                alpha *= 0.1f
            }
            Row(
                modifier = GlanceModifier.padding(horizontal = 10.dp).fillMaxWidth(),
                horizontalAlignment = Alignment.End
            ) {
                Box(
                    modifier = AppWidgetUtils.getTagGlanceModifier(
                        23.dp, getMenuBackgroundColor().getColor(
                            LocalContext.current
                        ), alpha, 5, 10.dp
                    ),
                    contentAlignment = Alignment.Center,
                ) {
                    Row() {
                        Text(
                            context.getString(R.string.taskSimpleTotalPlan),
                            modifier = GlanceModifier,
                            style = TextStyle(
                                fontSize = 11.sp,
                                color = getCurrentThemeColor(context),
                            )
                        )
                        // Adds a 2.dp gap between the words only in English. Other languages join
                        // the label, count and unit with no gap.
                        Spacer(modifier = GlanceModifier.width(if (isEnglishLanguage()) 2.dp else 0.dp))
                        Text(
                            "$done/$total",
                            modifier = GlanceModifier,
                            style = TextStyle(
                                fontSize = 11.sp,
                                color = getCurrentThemeColor(context)
                            )
                        )
                        Spacer(modifier = GlanceModifier.width(if (isEnglishLanguage()) 2.dp else 0.dp))
                        Text(
                            context.getString(R.string.taskDays),
                            modifier = GlanceModifier,
                            style = TextStyle(
                                fontSize = 11.sp,
                                color = getCurrentThemeColor(context)
                            )
                        )
                    }

                }
            }
        }
    }
}
