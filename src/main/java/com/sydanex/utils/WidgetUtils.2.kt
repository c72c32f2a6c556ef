package com.sydanex.utils

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import com.sydanex.biz.TodoTaskBiz
import com.sydanex.model.TodoTask
import java.math.BigDecimal

object WidgetUtils {
    @Composable
    fun BuildTaskIconNameAndSecondRow(
        context: Context,
        iconResId: Int,
        task: TodoTask
    ) {
        // Ready tasks get 8.dp when they have a priority, today's step total above 1, a due date,
        // a weekday or month-day repeat, or a repeat with more per day than per step and some step
        // amount today. Otherwise they get 14.dp. All other types always get 8.dp.
        val topPadding: Dp = if (task.taskType == "ready") {
            // taskPriorityLevel must be non-null. A null step total counts as "0". Non-numeric
            // amounts throw NumberFormatException.
            if (task.taskPriorityLevel!! != "0" || (task.currentDayStepTotalAmount?:"0").toDouble() > 1 || StringUtils.isStringNotEmpty(task.dueDate) || TodoTaskBiz.isReadyRepeatWeekDayOrMonthDay(task)) {
                8.dp
            } else {
                if (task.todoTaskRepeat != null && task.todoTaskRepeat!!.repeatOneDayNum!!.toDouble() > task.todoTaskRepeat!!.step!!.toDouble()) {
                     // Unlike the check above, this branch requires currentDayStepTotalAmount,
                     // repeatOneDayNum and step to be non-null.
                     if ( task.currentDayStepTotalAmount!!.toDouble() > 0) 8.dp else 14.dp
                 } else {
                     14.dp
                 }
            }
        }else{
            8.dp
        }
        Box(
            modifier = GlanceModifier
                .height(45.dp)
                .fillMaxWidth()
                .background(Color.Transparent)
        ) {
            Row {
                Spacer(
                    modifier = GlanceModifier
                        .width(3.dp)
                )

                //任务图标和颜色
                BuildTaskHeaderIcon(context, iconResId, task)

                Column {
                    Spacer(
                        modifier = GlanceModifier
                            .height(topPadding)
                    )

                    BuildTaskNameOrLineThrough(context, task)

                    Spacer(
                        modifier = GlanceModifier
                            .height(0.dp)
                    )

                    // A taskType not listed here renders no second row, only the name.
                    when (task.taskType) {

                        "progress" -> {
                            BuildSecondRowProgress(task)
                        }

                        "target" -> {
                            BuildSecondRowTarget(task)
                        }

                        "list" -> {
                            BuildSecondRowList(task)
                        }

                        "main" -> {
                            BuildSecondRowMain(task)
                        }
                        "count" -> {
                            BuildSecondRowCount(task)
                        }
                        "habit" -> {
                            BuildSecondRowHabit(task)
                        }
                        "ready" -> {
                            BuildSecondRowReady(task)
                        }
                        "countdown" -> {
                            BuildSecondRowCountdown(task)
                        }
                    }
                }
            }
        }
    }

    @Composable
    fun BuildSecondRowProgress(
        task: TodoTask
    ){
        if (task.todoProgress == null) {
            BuildErrorTextSimple("progress error")
            return
        }
        // Separator passed to the amount description. "->" only for increasing progress whose
        // startAmount is not BigDecimal.ZERO.
        var taskCompeletAmountDesc = "/";
        if (task.taskType == "progress" && task.todoProgress != null && task.todoProgress!!.progressType == "increase" && BigDecimal(task.todoProgress!!.startAmount!!) != BigDecimal.ZERO ) {
            taskCompeletAmountDesc = "->";
        }

        Row(
            modifier = GlanceModifier
                .padding(end = 10.dp)
                .fillMaxWidth()
        ) {
            val context = LocalContext.current
            Spacer(
                modifier = GlanceModifier
                    .width(1.dp)
            )
            BuildTaskTypeNameSimple(TodoTaskBiz.getTaskTypeLangName(LocalContext.current, task))
            BuildPriorityLevelNameSimple(context, task.taskPriorityLevel!!)
            //截至日期描述
            BuildTaskDueDateDayDescSimple(LocalContext.current, task)

            //任务当前完成量--截止日带完成量
            BuildTaskTotalAmountDescSimple(
                if(task.currentDayFinishTotalAmount == "0") task.todoProgress!!.currentAmount!! else task.currentDayFinishTotalAmount!!,
                task.todoProgress!!.totalAmount!!,
                task.todoProgress!!.unit!!,
                taskCompeletAmountDesc
            )

            // A null step total is passed as an empty string.
            BuildTaskCurrentDayStepTotalAmountSimple(
                LocalContext.current,
                task.currentDayStepTotalAmount?:"",
                task.todoProgress!!.unit!!
            )
        }
    }
}
