/*
 * Draws one home-screen widget fragment with Glance: a task's day count shown inside a tinted
 * circle at the right edge of a row. TargetCircleDayWidget works out the colour and caption from
 * the task's start date, due date and the current date. It then picks a top gap from the task
 * list's display template and hands everything to BuildCircleNumberRow. That function looks up the
 * same template again and calls the standard variant (40dp circle) or the simple variant (30dp
 * circle). The two variants differ only in sizes and end padding.
 */
package com.sydanex.todo.template.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.sydanex.biz.TodoTaskBiz
import com.sydanex.model.TodoTask
import com.sydanex.todo.R
import com.sydanex.utils.CommonUtils
import com.sydanex.utils.DateTimeUtils
import com.sydanex.utils.ThemeUtils
import com.sydanex.utils.TodoUtils
import com.sydanex.utils.WidgetUtils
import kotlin.jvm.internal.Ref

@Composable
fun TargetCircleDayWidget(task: TodoTask, taskListId: Int, header: String = "general") {
    val context = LocalContext.current
    // 从今天到目标日的天数
    val targetDueDay = TodoTaskBiz.getTargetDueDay(task)
    // Default tint from the task's theme. It is replaced below only when the effective day equals
    // the due day or is past it.
    var taskTitle = ThemeUtils.getTaskThemeColor(context, task)

    // Both dates are force-unwrapped, so a task without a start or due date throws here.
    val startDateStr = task.startDate!!
    var startDate = DateTimeUtils.getDateSmallFromStandardStr(startDateStr)
    val dueDateStr = task.dueDate!!
    val dueDate = DateTimeUtils.getDateBigFromStandardStr(dueDateStr)

    val currentDate = TodoUtils.getCurrentOrAdjustDate()
    // 今天 < 开始日期，使用开始日期
    if (DateTimeUtils.isSameDay(currentDate, startDate!!)
        || !currentDate.isBefore(startDate)
    ) {
        // After this step, startDate is the later of the stored start and the current date.
        // Example: with a start on the 5th and today the 7th, startDate becomes the 7th; if today
        // were the 3rd, it would stay the 5th.
        startDate = currentDate
    }

    // The branches are checked in order, so same-day wins before the past-due test. With an
    // effective day of the 7th and a due date of the 5th, the second branch applies and the tint
    // becomes the fixed purple. With a due date of the 7th, the first branch applies and gives the
    // brown tint and the goal-today text.
    val tipsText = when {
        DateTimeUtils.isSameDay(startDate, dueDate!!) -> {
            taskTitle = ThemeUtils.getSameColor(Color(0xFF795548))
            context.getString(R.string.taskGoalToday)
        }
        startDate.isAfter(dueDate) -> {
            taskTitle = ThemeUtils.getSameColor(Color(0xFF9C27B0))
            context.getString(R.string.taskExpired)
        }
        else -> {
            // Here the theme colour chosen above is kept.
            context.getString(R.string.taskHave)
        }
    }
    // 顶部留白高度，按列表显示模板调整
    val sizeTotal = Ref.IntRef().apply {
        // 19 is also what remains when the template is neither standard nor simple.
        element = 19
    }

    if (TodoUtils.getTaskListShowTemplate(LocalContext.current, taskListId) == "standard") {
        sizeTotal.element = 19
    } else if (TodoUtils.getTaskListShowTemplate(LocalContext.current, taskListId) == "simple") {
        // The simple template gets a smaller top gap, alongside its smaller 30dp circle.
        sizeTotal.element = 9
    }
    // End alignment pushes the column to the right edge, and the trailing 10dp spacer keeps it off
    // the border.
    Row(
        modifier = GlanceModifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.End
    ) {
        Column {
            Spacer(GlanceModifier.height(CommonUtils.getSizeDp(sizeTotal.element)))
            // The caption goes in as header, the day count as number and the taskSimpleDay string
            // as tail.
            BuildCircleNumberRow(context, taskListId, taskTitle, tipsText, targetDueDay, context.getString(R.string.taskSimpleDay))
        }
        Spacer(GlanceModifier.width(10.dp))
    }
}

@Composable
fun BuildCircleNumberRow(
    context: Context,
    taskListId: Int,
    color: ColorProvider,
    header: String,
    number: Int,
    tail: String,
) {
    // Dispatches on the same display-template lookup the caller used for the top gap.
    if (TodoUtils.getTaskListShowTemplate(LocalContext.current, taskListId) == "standard") {
        BuildCircleNumberRowStandard(context, color, header, number, context.getString(R.string.taskSimpleDay))
    } else if (TodoUtils.getTaskListShowTemplate(LocalContext.current, taskListId) == "simple") {
        BuildCircleNumberRowSimple(context, color, header, number, context.getString(R.string.taskSimpleDay))
        return
    }
    Box(

    ) {

    }
}

@Composable
fun BuildCircleNumberRowStandard(
    context: Context,
    color: ColorProvider,
    header: String,
    number: Int,
    tail: String,
) {
    // Header text, a 5dp gap and the number circle sit in one vertically centred row.
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = header,
            modifier = GlanceModifier,
            style = TextStyle(
                color = color,
                fontSize = 10.sp,
            )
        )
        Spacer(GlanceModifier.width(5.dp))
        // Box stacks its children: the circle first, then the centred number, then a same-size box
        // that draws the tail on top near the circle's right side.
        Box(
            GlanceModifier
                .height(40.dp)
                .background(Color.Transparent),
            // 让小圆框与文字居中
            contentAlignment = Alignment.Center
        ) {
            // The 40.0 circle matches the 40dp box. Its colour is resolved from the same
            // ColorProvider as the texts, so circle and digits share one tint.
            WidgetUtils.BuildColorCircle(40.0, color.getColor(LocalContext.current), 50)
            Text(
                modifier = GlanceModifier,
                text = number.toString(),
                style = TextStyle(
                    color = color,
                    fontSize = 15.sp,
                )
            )
            // 英文时右侧留白更大
            val addBiggerMode = if (ThemeUtils.isEnglishLanguage()) {
                3f
            } else {
                2f
            }
            // The full 40x40 overlay lets CenterEnd place the tail just inside the circle's right
            // edge. The top padding of 2.5dp nudges it down, and the end padding is 3dp in English
            // or 2dp otherwise.
            Box(
                GlanceModifier
                    .height(40.dp)
                    .width(40.dp)
                    .background(Color.Transparent)
                    .padding(top = 2.5f.dp, end = addBiggerMode.dp),
                // 靠右垂直居中
                contentAlignment = Alignment.CenterEnd
            ) {
                Text(
                    modifier = GlanceModifier,
                    text = tail,
                    style = TextStyle(
                        color = color,
                        fontSize = 6.sp,
                        fontWeight = FontWeight.Bold,
                    )
                )
            }
        }
    }
}

@Composable
fun BuildCircleNumberRowSimple(
    context: Context,
    color: ColorProvider,
    header: String,
    number: Int,
    tail: String,
) {
    // Same layout as the standard variant, scaled down: 30dp circle, 12sp number, 5sp tail, and
    // end padding of 3dp in English or 1dp otherwise.
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = header,
            modifier = GlanceModifier,
            style = TextStyle(
                color = color,
                fontSize = 10.sp,
            )
        )
        Spacer(GlanceModifier.width(5.dp))
        Box(
            GlanceModifier
                .height(30.dp)
                .background(Color.Transparent),
            // 让小圆框与文字居中
            contentAlignment = Alignment.Center
        ) {
            // The 30.0 diameter matches the 30dp box, so the number and tail overlays line up with
            // the circle.
            WidgetUtils.BuildColorCircle(30.0, color.getColor(LocalContext.current), 50)
            Text(
                modifier = GlanceModifier,
                text = number.toString(),
                style = TextStyle(
                    color = color,
                    fontSize = 12.sp,
                )
            )
            // 英文时右侧留白更大
            val addBiggerMode = if (ThemeUtils.isEnglishLanguage()) {
                3f
            } else {
                1f
            }
            Box(
                GlanceModifier
                    .height(30.dp)
                    .width(30.dp)
                    .background(Color.Transparent)
                    .padding(top = 2.5f.dp, end = addBiggerMode.dp),
                // 靠右垂直居中
                contentAlignment = Alignment.CenterEnd
            ) {
                Text(
                    modifier = GlanceModifier,
                    text = tail,
                    style = TextStyle(
                        color = color,
                        fontSize = 5.sp,
                        fontWeight = FontWeight.Bold,
                    )
                )
            }
        }
    }
}
