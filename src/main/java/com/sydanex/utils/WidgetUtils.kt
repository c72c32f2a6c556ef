package com.sydanex.utils

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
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
import androidx.glance.layout.width
import com.sydanex.biz.TodoTaskBiz
import com.sydanex.biz.TodoTaskRepeatBiz
import com.sydanex.model.TodoTask
import java.math.BigDecimal

object WidgetUtils {
    /**
     * 桌面小组件,构建任务图标、任务名字和描述内容
     *
     * @param context     上下文
     * @param size        size小组件大小
     * @param task        任务
     */
    @Composable
    fun BuildTaskIconNameDescRow(context: Context,size: Int, task: TodoTask) {
        /*先构建任务图标以及任务名字，然后判断是否有描述，有描述加入描述的widget，无描述跳过*/
        Box(
            modifier = GlanceModifier
                .height(48.dp)
                .fillMaxWidth()
                .background(Color.Transparent)
        ) {
            Row {
                Spacer(modifier = GlanceModifier.width(3.dp))
                /*构建图标!*/
                WidgetUtils.BuildTaskHeaderIcon(context,size, task)
                Column {
                    // With no description the name sits alone, so a 15dp top gap lowers it inside
                    // the 48dp box; with a description the gap shrinks to 6dp to fit both lines.
                    Spacer(modifier = GlanceModifier.height(if(StringUtils.isStringEmpty(task.taskDesc)) 15.dp else 6.dp))
                    BuildTaskNameOrLineThrough(context,task)
                    Spacer(modifier = GlanceModifier.height( if(StringUtils.isStringEmpty(task.taskDesc)) 0.dp else 3.dp))
                    /*构建一行描述!*/
                    if (!StringUtils.isStringEmpty(task.taskDesc)) {
                        WidgetUtils.BuildTaskDescOneRow(task)
                    }
                }

            }

        }

    }

    /**
     * 桌面小组件,构建任务名字：任务已完成时构建带删除线的名字，否则构建普通名字
     */
    @Composable
    fun BuildTaskNameOrLineThrough(context: Context,task: TodoTask) {
        // Habit and count tasks are struck through when done today or fully complete; the return
        // skips the later checks.
        if (task.taskType == "habit" || task.taskType == "count") {
            if (TodoTaskBiz.isTaskTodayComplete(task) || task.isComplete == 1) {
                /*构建删除线!!*/
                WidgetUtils.BuildTaskNameLineThrough(task)
                return
            }
        }
        if (task.taskType == "ready") {
            if (task.isRepeat != null && task.isRepeat == 1 && task.todoTaskRepeat != null && TodoTaskRepeatBiz.isTodayHaveTask(context,task)) {
                // A repeating "ready" task due today is struck through once today's step total
                // reaches the daily repeat count. Both values must be non-null or `!!` throws, and
                // must be valid BigDecimal input.
                if (BigDecimal(task.currentDayStepTotalAmount!!) >= BigDecimal(task.todoTaskRepeat!!.repeatOneDayNum!!)) {
                    /*构建删除线!!*/
                    WidgetUtils.BuildTaskNameLineThrough(task)
                    return
                }
            }
        }
        // "count" is absent here, so a count task is struck through only by the first check.
        if ((task.taskType == "progress"
                    || task.taskType == "ready"
                    || task.taskType == "habit")
            && task.isComplete == 1
        ) {
            /*构建删除线!!*/
            WidgetUtils.BuildTaskNameLineThrough(task)
        } else {
            /*构建名字!*/
            WidgetUtils.BuildTaskName(task)
        }
    }

    /**
     * 桌面小组件,构建图标，任务名字和类型，list任务不构建类型
     *
     * @param context     上下文
     * @param size        size小组件大小
     * @param task        任务
     */
    @Composable
    fun BuildListIconNameTypeRow(context: Context,size: Int, task: TodoTask) {
        Box(
            modifier = GlanceModifier
                .height(55.dp)
                .fillMaxWidth()
                .background(Color.Transparent)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = GlanceModifier.width(3.dp))
                BuildTaskHeaderIcon(context,size, task)
                Column {
                    Spacer(modifier = GlanceModifier.height(4.dp))
                    // List tasks show no type row, so 18dp extra above and 10dp below take the
                    // place of the 22dp type row.
                    if (task.taskType == "list") {
                        Spacer(modifier = GlanceModifier.height(18.dp))
                    }
                    BuildTaskNameOrLineThrough(context,task)
                    Spacer(modifier = GlanceModifier.height(5.dp))
                    if (task.taskType == "list") {
                        Spacer(modifier = GlanceModifier.height(10.dp))
                    } else {
                        Row(modifier = GlanceModifier.height(22.dp)) {
                            Spacer(modifier = GlanceModifier.width(2.dp))
                            // The type label is looked up through the Glance LocalContext, not the
                            // context parameter.
                            BuildTaskTypeName(context,size, TodoTaskBiz.getTaskTypeLangName(LocalContext.current,task))
                        }
                    }
                }
            }
        }

    }


}
