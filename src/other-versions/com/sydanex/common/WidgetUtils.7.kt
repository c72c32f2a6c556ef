package com.sydanex.common

import android.content.Context
import androidx.glance.text.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.glance.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.unit.ColorProvider
import com.sydanex.todo.R
import com.sydanex.biz.TodoTaskBiz
import com.sydanex.model.TodoTask
import java.math.BigDecimal

/**
 * Glance widget fragments for a task row. Each public builder emits an empty Box instead of
 * returning early with nothing, so the caller always gets one child. Glance's Text takes plain
 * text, so each builder hands it the annotated string's text, in one white style.
 */
object WidgetUtils {

    /**
     * Draws the amount as a rounded dark badge whose opacity is taken from the widget's card
     * background, so the widget id must be one that AppWidgetUtils has settings for.
     */
    @Composable
    fun BuildTaskCurrentDayStepTotalAmount(
        context: Context,
        appWidgetId: Int,
        currentDayStepTotalAmount: String,
        unit: String
    ) {
        // The raw string is only matched against an empty string or the exact text 0, so a value
        // such as 0.0 passes on to formatting.
        if (currentDayStepTotalAmount == "" || currentDayStepTotalAmount == "0") {
            Box {}
            return
        }
        val makeAmount = TodoUtils.makeAmountGood(currentDayStepTotalAmount)

        // Badge alpha follows the card background alpha, raised by 0.2, capped at 1 and scaled down to a tenth
        var cardAlpha = AppWidgetUtils.getCardBackgroundAlpha(context, appWidgetId)
        // Worked numbers: a stored alpha of 0.5 becomes 0.7, then 0.07. A stored alpha of 0.9
        // becomes 1.1, is capped to 1.0, then becomes 0.1.
        cardAlpha += 0.2f
        if (cardAlpha > 1.0f) {
            cardAlpha = 1.0f
        }
        cardAlpha *= 0.1f

        // The Row holds a single badge Box, so the badge keeps its own width instead of
        // stretching.
        Row {
            buildTaskCurrentDayStepTotalAmountRowContent(
                cardAlpha,
                context,
                makeAmount,
                unit
            )
        }
    }

    @Composable
    private fun buildTaskCurrentDayStepTotalAmountRowContent(
        cardAlpha: Float,
        context: Context,
        makeAmount: String,
        unit: String
    ) {
        // The black resource colour is copied with the computed alpha, so the badge darkens the
        // card only slightly, at most a tenth opaque.
        Box(
            modifier = GlanceModifier
                .padding(horizontal = 4.dp, vertical = 2.dp)
                .cornerRadius(8.dp)
                .background(Color(context.getColor(R.color.black)).copy(alpha = cardAlpha)),
            contentAlignment = Alignment.Center
        ) {

            Text(
                text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = Color.White,
                            fontStyle = FontStyle.Normal,
                            letterSpacing = 0.sp,
                            fontSize = 10.sp,
                            background = Color(context.getColor(R.color.transparent))
                        )
                    ) {
                        // Leading and trailing spaces act as inner padding, so the amount does not
                        // touch the badge's rounded edges.
                        append("  ")
                    }
                    withStyle(
                        style = SpanStyle(
                            color = Color.White,
                            fontStyle = FontStyle.Normal,
                            letterSpacing = 0.sp,
                            fontSize = 12.sp,
                            background = Color(context.getColor(R.color.transparent))
                        )
                    ) {
                        // For amount 5 and unit km, the four spans join to "    5  km  ": two
                        // spaces, the padded amount, the unit, then two closing spaces.
                        append("  $makeAmount  ")
                    }
                    withStyle(
                        style = SpanStyle(
                            color = Color.White,
                            fontStyle = FontStyle.Normal,
                            letterSpacing = 0.sp,
                            fontSize = 10.sp,
                            background = Color(context.getColor(R.color.transparent))
                        )
                    ) {
                        append(unit)
                    }
                    withStyle(
                        style = SpanStyle(
                            color = Color.White,
                            fontStyle = FontStyle.Normal,
                            letterSpacing = 0.sp,
                            fontSize = 6.sp,
                            background = Color(context.getColor(R.color.transparent))
                        )
                    ) {
                        // Trailing spaces close the badge on the right.
                        append("  ")
                    }
                }.text,
                style = TextStyle(
                    color = ColorProvider(Color.White), fontSize = 12.sp
                )
            )

        }
    }

    /**
     * Shows the amount and unit with no badge background, at a fixed height. It takes no widget
     * id, so it does not depend on per-widget alpha settings.
     */
    @Composable
    fun BuildTaskCurrentDayStepTotalAmountSimple(
        context: Context,
        currentDayStepTotalAmount: String,
        unit: String
    ) {
        if (currentDayStepTotalAmount == "" || currentDayStepTotalAmount == "0") {
            Box {}
            return
        }
        val makeAmount = TodoUtils.makeAmountGood(currentDayStepTotalAmount)
        if (BigDecimal(makeAmount) == 0.toBigDecimal()) {
            Box {}
            return
        }

        // The fixed 20dp height with zero padding keeps this label the same height as the
        // focus-time label built below.
        Box(
            modifier = GlanceModifier
                .height(20.dp)
                .padding(horizontal = 0.dp, vertical = 0.dp),
            contentAlignment = Alignment.Center
        ) {
            buildTaskCurrentDayStepTotalAmountSimpleContent(
                context,
                makeAmount,
                unit
            )
        }
    }

    @Composable
    private fun buildTaskCurrentDayStepTotalAmountSimpleContent(
        context: Context,
        makeAmount: String,
        unit: String
    ) {
        Text(
            text = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = Color.White,
                        fontStyle = FontStyle.Normal,
                        letterSpacing = 0.sp,
                        fontSize = 12.sp,
                        background = Color(context.getColor(R.color.transparent))
                    )
                ) {
                    append(makeAmount)
                }
                withStyle(
                    style = SpanStyle(
                        color = Color.White,
                        fontStyle = FontStyle.Normal,
                        letterSpacing = 0.sp,
                        fontSize = 10.sp,
                        background = Color(context.getColor(R.color.transparent))
                    )
                ) {
                    // The leading space separates number and unit, giving for example "5 km".
                    append(" $unit")
                }
            }.text,
            style = TextStyle(color = ColorProvider(Color.White), fontSize = 12.sp)
        )
    }

    /**
     * Shows today's focus time, given in milliseconds, as a short English duration string.
     */
    @Composable
    fun BuildTaskCurrentDayFocusTimeSimple(
        todayTotalMilliSecond: Int
    ) {
        // Zero and negative totals both produce the empty Box, so nothing is shown before any
        // focus time is recorded.
        if (todayTotalMilliSecond <= 0) {
            Box {}
            return
        }
        // Integer division truncates: 1999 ms gives 1 second, and 999 ms gives 0 seconds, which is
        // still passed to the formatter because only the millisecond total was checked.
        val todayTotalSecond = todayTotalMilliSecond / 1000
        val timeString = DateTimeUtils.getTimeStringFromSecondsNoZeroSimpleEn(todayTotalSecond)

        Box(
            modifier = GlanceModifier
                .height(20.dp)
                .padding(horizontal = 0.dp, vertical = 0.dp),
            contentAlignment = Alignment.Center
        ) {
            buildTaskCurrentDayFocusTimeSimpleContent(
                timeString
            )
        }
    }

    @Composable
    private fun buildTaskCurrentDayFocusTimeSimpleContent(
        timeString: String
    ) {
        Text(
            text = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = Color.White,
                        fontStyle = FontStyle.Normal,
                        letterSpacing = 0.sp,
                        fontSize = 12.sp
                    )
                ) {
                    append(timeString)
                }
            }.text,
            style = TextStyle(color = ColorProvider(Color.White), fontSize = 12.sp)
        )
    }

    /**
     * Shows the calendar icon and an "elapsed done/total" day count, right-aligned, for tasks that
     * have a due date.
     */
    @Composable
    fun BuildTaskDueDateDayDesc(
        context: Context,
        task: TodoTask
    ) {
        // A null due date is treated like an empty one, and both skip the row.
        if ((task.dueDate ?: "") == "") {
            Box {}
            return
        }
        var totalTime = 0
        var totalDay = 0
        if (task.isRepeat == 1 && task.todoTaskRepeat != null) {
            totalTime = task.todoTaskRepeat!!.totalCompletedDays?.toInt() ?: 0
            totalDay = task.todoTaskRepeat!!.totalDay?.toInt() ?: 0
        } else {
            totalTime = TodoTaskBiz.getTaskPassedDays(task)
            totalDay = TodoTaskBiz.getTaskTotalDays(task)
        }
        // fillMaxWidth together with End alignment pushes the icon and text to the right edge, and
        // the 10dp horizontal padding keeps them off that edge.
        Row(
            modifier = GlanceModifier
                .padding(horizontal = 10.dp, vertical = 0.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.Horizontal.End
        ) {
            buildTaskDueDateDayDescRowContent(
                context,
                totalTime,
                totalDay
            )
        }
    }

    @Composable
    private fun buildTaskDueDateDayDescRowContent(
        context: Context,
        totalTime: Int,
        totalDay: Int
    ) {
        // The drawable is tinted white and sized to 14dp so it matches the 10sp white text beside
        // it.
        Image(
            provider = ImageProvider(R.drawable.date),
            contentDescription = "",
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(ColorProvider(Color.White)),
            modifier = GlanceModifier.height(14.dp).width(14.dp)
        )
        // The 4dp gap separates the icon from the day-count text.
        Spacer(modifier = GlanceModifier.width(4.dp))
        buildTaskDueDateDayDescRowContentContentText(
            context, totalTime, totalDay
        )
    }

    @Composable
    private fun buildTaskDueDateDayDescRowContentContentText(
        context: Context,
        totalTime: Int,
        totalDay: Int
    ) {
        Text(
            text = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = Color.White,
                        fontStyle = FontStyle.Normal,
                        letterSpacing = (-0.3).sp,
                        fontSize = 10.sp,
                        background = Color(context.getColor(R.color.transparent))
                    )
                ) {
                    // For a repeating task with 3 completed days out of 10, the text reads
                    // "elapsed 3/10 " including the trailing space.
                    append("elapsed $totalTime/$totalDay ")
                }
            }.text,
            style = TextStyle(color = ColorProvider(Color.White), fontSize = 10.sp)
        )
    }

}
