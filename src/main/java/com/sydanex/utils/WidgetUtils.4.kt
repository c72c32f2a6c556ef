package com.sydanex.utils

import androidx.compose.runtime.Composable
import androidx.glance.LocalContext
import androidx.glance.layout.Box
import com.sydanex.biz.TodoCountBiz
import com.sydanex.model.TodoTask
import com.sydanex.todo.R
import java.math.BigDecimal

// Builds the composable description texts for task totals and today's task summary.
class WidgetUtils
{
    @Composable
    fun BuildTaskTotalDesc(task: TodoTask)
    {
        if (task.todoCount == null)
        {
            BuildErrorTextSimple("count error")
        }
        else if (task.todoCount!!.countType == "increase")
        {
            val context = LocalContext.current
            BuildTaskTotalCountDescSimple(context, task)
        }
        else if (task.todoCount!!.countType == "decrease")
        {
            // Nothing finished today: fall back to the count's current amount
            val currentAmount = if (BigDecimal(task.currentDayFinishTotalAmount!!) == BigDecimal.ZERO)
            {
                task.todoCount!!.currentAmount!!
            }
            else
            {
                task.currentDayFinishTotalAmount!!
            }
            // For "decrease", currentDayFinishTotalAmount, totalAmount and unit must be non-null,
            // or the !! operators throw NullPointerException.
            BuildTaskTotalAmountDescSimple(currentAmount, task.todoCount!!.totalAmount!!, task.todoCount!!.unit!!)
        }
        else if (task.todoCount!!.countType == "alone")
        {
            val totalAmount = TodoUtils.makeAmountGood(task.todoCount!!.targetAmount ?: "0")
            if (TodoCountBiz.isHaveTargetAmount(task.todoCount!!.targetAmount))
            {
                val context = LocalContext.current
                val title = context.getString(R.string.taskTypeTarget)
                BuildGeneralDescTagSimple(title, totalAmount, task.todoCount!!.unit!!)
            }
            else
            {
                // A target that isTodoCountBiz.isHaveTargetAmount rejects gets no tag.
                Box {}
            }
        }
        else if (task.todoCount!!.countType == "time")
        {
            val totalAmount = task.todoCount!!.targetAmount ?: "0"
            if (TodoCountBiz.isHaveTargetAmount(task.todoCount!!.targetAmount))
            {
                val context = LocalContext.current
                val title = context.getString(R.string.taskTypeTarget)
                // Time targets use "." as the hour separator and are shown with ":", so "1.30" is
                // passed on as "1:30". No unit is appended.
                BuildGeneralDescTagSimple(title, DateTimeUtils.makeHourMinuteStringGood(totalAmount.replace(".", ":")), "")
            }
            else
            {
                Box {}
            }
        }
        else if (task.todoCount!!.countType == "focus")
        {
            val totalAmount = TodoUtils.makeAmountGood(task.todoCount!!.targetAmount ?: "0")
            val setTotal = TodoCountBiz.isHaveTargetAmount(task.todoCount!!.targetAmount)
            val finishTotal = TodoCountBiz.getFocusTotalHourString(task)
            // With a target, focus shows finished hours against the target. Without one, it shows
            // only the finished hours under the total-count title.
            if (setTotal)
            {
                BuildTaskTotalAmountDescSimple(finishTotal, totalAmount, task.todoCount!!.unit!!)
            }
            else
            {
                val context = LocalContext.current
                val title = context.getString(R.string.taskTotalCount)
                BuildGeneralDescTagSimple(title, finishTotal, task.todoCount!!.unit!!)
            }
        }
        else
        {
            Box {}
        }
    }

    // Picks today's tag. Focus tasks never get one here.
    @Composable
    fun BuildTaskTodayDesc(task: TodoTask)
    {
        if (task.todoCount == null)
        {
            BuildErrorTextSimple("error")
        }
        else
        {
            if (task.todoCount!!.countType == "focus")
            {
                Box {}
            }
            else
            {
                if (task.taskType == "count" && task.todoCount!!.countType == "time")
                {
                    // An empty value or any of the zero forms "0", "0:00" and "0.00" hides today's
                    // time tag.
                    if (StringUtils.isStringEmpty(task.currentDayStepTotalAmount) ||
                        task.currentDayStepTotalAmount == "0" ||
                        task.currentDayStepTotalAmount == "0:00" ||
                        task.currentDayStepTotalAmount == "0.00")
                    {
                        Box {}
                    }
                    else
                    {
                        val context = LocalContext.current
                        val title = context.getString(R.string.taskSimpleToday)
                        // The "." to ":" swap matches the time display used for targets.
                        BuildTodayGeneralTagSimple(context, title, task.currentDayStepTotalAmount!!.replace(".", ":"), "")
                    }
                }
                else
                {
                    val context = LocalContext.current
                    BuildTaskCurrentStepTotalAmountSimple(context, task)
                }
            }
        }
    }
}
