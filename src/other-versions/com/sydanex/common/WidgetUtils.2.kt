package com.sydanex.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import com.sydanex.biz.TodoCountBiz
import com.sydanex.model.TodoTask
import com.sydanex.todo.R

object WidgetUtils {

    /**
     * Glance padding takes start, top, end and bottom, so this row keeps a 10dp gap only at its
     * end.
     */
    @Composable
    fun BuildSecondRowHabit(task: TodoTask) {
        Row(modifier = GlanceModifier
            .padding(0.dp, 0.dp, 10.dp, 0.dp)
            .fillMaxWidth()) {
            BuildSecondRowHabitContent(task)
        }
    }

    /**
     * Uses the same full-width, end-padded row as BuildSecondRowHabit, around the count content.
     */
    @Composable
    fun BuildSecondRowCount(task: TodoTask) {
        Row(modifier = GlanceModifier
            .padding(0.dp, 0.dp, 10.dp, 0.dp)
            .fillMaxWidth()) {
            BuildSecondRowCountContent(task)
        }
    }

    @Composable
    fun BuildTaskTotalDesc(task: TodoTask) {
        when {
            task.todoCount!!.countType == "increase" -> {
                BuildTaskTotalCountDescSimple(context = LocalContext.current,
                    totalAmount = task.todoCount!!.currentAmount!!,
                    unit = task.todoCount!!.unit!!)
            }
            task.todoCount!!.countType == "decrease" -> {
                BuildTaskTotalAmountDescSimple(currentAmount = task.todoCount!!.currentAmount!!,
                    totalAmount = task.todoCount!!.totalAmount!!,
                    unit = task.todoCount!!.unit!!)
            }
            task.todoCount!!.countType == "alone" && TodoCountBiz.isHaveTargetAmount(
                task.todoCount!!.targetAmount
            ) -> {
                val targetAmount = TodoUtils.makeAmountGood(task.todoCount!!.targetAmount ?: "0")
                BuildGeneralDescTagSimple(
                    title = LocalContext.current.getString(R.string.taskTarget),
                    number = targetAmount,
                    unit = task.todoCount!!.unit!!)
            }
            task.todoCount!!.countType == "focus" -> {
                val targetAmount = TodoUtils.makeAmountGood(task.todoCount!!.targetAmount ?: "0")
                val isHave = TodoCountBiz.isHaveTargetAmount(task.todoCount!!.targetAmount)
                // The focus duration is shown against the target when one exists, and otherwise
                // stands alone as the total.
                val duration = TodoCountBiz.getFocusTotalHourString(task)
                when {
                    isHave -> {
                        BuildTaskTotalAmountDescSimple(currentAmount = duration,
                            totalAmount = targetAmount,
                            unit = task.todoCount!!.unit!!)
                    }
                    else -> {
                        BuildTaskTotalCountDescSimple(context = LocalContext.current,
                            totalAmount = duration,
                            unit = task.todoCount!!.unit!!)
                    }
                }
            }
            else -> {
                // Any count type not matched above gets an empty Box.
                Box {
                }
            }
        }
    }

}
