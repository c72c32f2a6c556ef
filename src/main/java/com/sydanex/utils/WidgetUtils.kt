/*
 * Builds the Glance composables that draw task cards on the home-screen widget. A card holds the
 * task icon, the task name (struck through once done) and a second row of small tags that depends
 * on the task type. BuildTaskIconNameAndSecondRow dispatches on taskType to a BuildSecondRow*
 * function, and each of those chains smaller tag builders. Many tag builders come in two forms: a
 * boxed form, whose background alpha comes from the widget's card background alpha looked up by
 * widget id, and a Simple form that draws plain text after a split dot. Tinted circles, icons and
 * tags are drawn through a RemoteViews layout whose image view gets its resource, color filter and
 * alpha set by method name. Progress builders map a color to a ProgressBarUtils variant by numeric
 * distance, and many builders dereference nullable task fields with !!, so callers must supply the
 * fields each task type needs.
 */
package com.sydanex.utils

import android.annotation.SuppressLint
import android.content.Context
import android.widget.RemoteViews
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.widget.RemoteViewsCompat
import androidx.glance.GlanceComposable
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.LocalContext
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.actionStartActivity
import androidx.glance.action.clickable
import androidx.glance.appwidget.AndroidRemoteViews
import androidx.glance.appwidget.LinearProgressIndicator
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextDecoration
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.sydanex.biz.TodoCountBiz
import com.sydanex.biz.TodoCountdownBiz
import com.sydanex.biz.TodoHabitBiz
import com.sydanex.biz.TodoTaskBiz
import com.sydanex.biz.TodoTaskRepeatBiz
import com.sydanex.config.Config
import com.sydanex.model.TodoTask
import com.sydanex.todo.MainActivity
import com.sydanex.todo.R
import com.sydanex.todo.appwidget.AppWidgetMainTaskList
import com.sydanex.todo.appwidget.cornerRadiusCompat
import com.sydanex.utils.ThemeUtils.getCurrentThemeColor
import com.sydanex.utils.ThemeUtils.getMenuBackgroundColor
import com.sydanex.utils.ThemeUtils.getSameColor
import com.sydanex.utils.ThemeUtils.isEnglishLanguage
import java.math.BigDecimal
import kotlin.jvm.internal.Ref
import kotlin.math.abs

@Suppress("DEPRECATION")
@SuppressLint("DiscouragedApi")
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
            // A 3dp start gap, then the header icon, then a column with the name and an optional
            // description. The Box fixes the row at 48dp high, so every row of this kind takes the
            // same vertical space whether or not it has a description.
            Row {
                // The size parameter is forwarded to BuildTaskHeaderIcon as its appWidgetId
                // argument. BuildTaskHeaderIcon uses it to look up this widget's list template.
                Spacer(modifier = GlanceModifier.width(3.dp))
                /*构建图标!*/
                WidgetUtils.BuildTaskHeaderIcon(context,size, task)
                Column {
                    // With no description the name is pushed down 15dp, so the single text line
                    // sits lower in the 48dp box. With a description, 6dp above the name and 3dp
                    // below it leave room for the 11sp description line.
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
        if (task.taskType == "habit" || task.taskType == "count") {
            if (TodoTaskBiz.isTaskTodayComplete(task) || task.isComplete == 1) {
                /*构建删除线!!*/
                WidgetUtils.BuildTaskNameLineThrough(task)
                return
            }
        }
        if (task.taskType == "ready") {
            // A repeating ready task that is scheduled today is struck through once today's step
            // total reaches repeatOneDayNum. For example, totals "3" and "3" compare equal as
            // BigDecimal and give the strike. Both strings must be non-null and numeric, or !! or
            // the BigDecimal constructor throws.
            if (task.isRepeat != null && task.isRepeat == 1 && task.todoTaskRepeat != null && TodoTaskRepeatBiz.isTodayHaveTask(context,task)) {
                // BigDecimal comparison ignores scale, so "2.0" reaches a target of "2".
                if (BigDecimal(task.currentDayStepTotalAmount!!) >= BigDecimal(task.todoTaskRepeat!!.repeatOneDayNum!!)) {
                    /*构建删除线!!*/
                    WidgetUtils.BuildTaskNameLineThrough(task)
                    return
                }
            }
        }
        // Otherwise only progress, ready and habit tasks with isComplete == 1 are struck through.
        // Count tasks get the strike only through the first branch. Target, list, main and
        // countdown tasks always show the plain name.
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
        // A 55dp row, vertically centred. It is used where the task type tag, instead of the
        // type-specific second row, sits under the name.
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
                // The size parameter is forwarded as the appWidgetId of BuildTaskHeaderIcon, like
                // in BuildTaskIconNameDescRow.
                BuildTaskHeaderIcon(context,size, task)
                Column {
                    Spacer(modifier = GlanceModifier.height(4.dp))
                    // List tasks show no type tag. An extra 18dp above the name and 10dp below it
                    // stand in for the 22dp tag row, so the name still fits the 55dp height.
                    if (task.taskType == "list") {
                        Spacer(modifier = GlanceModifier.height(18.dp))
                    }
                    BuildTaskNameOrLineThrough(context,task)
                    Spacer(modifier = GlanceModifier.height(5.dp))
                    if (task.taskType == "list") {
                        Spacer(modifier = GlanceModifier.height(10.dp))
                    } else {
                        // Non-list tasks get a 22dp row holding the type tag, offset 2dp from the
                        // name's left edge.
                        Row(modifier = GlanceModifier.height(22.dp)) {
                            Spacer(modifier = GlanceModifier.width(2.dp))
                            BuildTaskTypeName(context,size, TodoTaskBiz.getTaskTypeLangName(LocalContext.current,task))
                        }
                    }
                }
            }
        }

    }


    /**
     * Draws a 45dp card row: the header icon, then a column with the name and a second row chosen
     * by task type. topPadding moves the name down when a ready task's second row will be empty.
     */
    @Composable
    fun BuildTaskIconNameAndSecondRow(
        context: Context,
        iconResId: Int,
        task: TodoTask
    ) {
        // Non-ready tasks always get 8dp. A ready task gets 8dp if it has a priority, a step total
        // above 1, a due date or a week/month-day repeat. Otherwise it gets 14dp unless the
        // multi-step case below applies. So a plain ready task with priority "0", no due date and
        // step total "0" shows its name 6dp lower.
        val topPadding: Dp = if (task.taskType == "ready") {
            // These conditions mirror the empty-row test in BuildSecondRowReady, so the padding
            // and the row's content agree; change both together. taskPriorityLevel must be
            // non-null for ready tasks.
            if (task.taskPriorityLevel!! != "0" || (task.currentDayStepTotalAmount?:"0").toDouble() > 1 || StringUtils.isStringNotEmpty(task.dueDate) || TodoTaskBiz.isReadyRepeatWeekDayOrMonthDay(task)) {
                8.dp
            } else {
                // Worked case: repeatOneDayNum "3" and step "1" compare as 3.0 > 1.0, so a step
                // total of "1" gives 8dp and "0" gives 14dp.
                if (task.todoTaskRepeat != null && task.todoTaskRepeat!!.repeatOneDayNum!!.toDouble() > task.todoTaskRepeat!!.step!!.toDouble()) {
                     // Unlike the check above, this branch requires repeatOneDayNum and step to
                     // be non-null. A null step total counts as "0" here too.
                     if ( (task.currentDayStepTotalAmount ?: "0").toDouble() > 0) 8.dp else 14.dp
                 } else {
                     // A ready task with no repeat rule, or with repeatOneDayNum not above step,
                     // keeps the lower 14dp offset.
                     14.dp
                 }
            }
        }else{
            8.dp
        }
        // The fixed 45dp height keeps rows even. The second row's contents must fit within it
        // under the name.
        Box(
            modifier = GlanceModifier
                .height(45.dp)
                .fillMaxWidth()
                .background(Color.Transparent)
        ) {
            // iconResId is handed to BuildTaskHeaderIcon as its appWidgetId parameter, which uses
            // it to look up the widget's list template.
            Row {
                Spacer(
                    modifier = GlanceModifier
                        .width(3.dp)
                )

                //任务图标和颜色
                BuildTaskHeaderIcon(context, iconResId, task)

                // The column stacks the top offset, the name or its struck-through form, and the
                // type-specific second row.
                Column {
                    Spacer(
                        modifier = GlanceModifier
                            .height(topPadding)
                    )

                    // The name builder runs before the second row, so its completion state
                    // (strike-through or not) is decided independently of what the second row
                    // shows.
                    BuildTaskNameOrLineThrough(context, task)

                    Spacer(
                        modifier = GlanceModifier
                            .height(0.dp)
                    )

                    // Each task type has its own second row builder. Any type not listed draws
                    // nothing here, leaving only the name.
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

    /**
     * Second row for progress tasks: type name, priority, due-date day count, current and total
     * amounts, and today's step total. Each Simple builder begins with its own split dot or draws
     * an empty Box, so a missing part leaves no stray separator.
     */
    @Composable
    fun BuildSecondRowProgress(
        task: TodoTask
    ){
        if (task.todoProgress == null) {
            BuildErrorTextSimple("progress error")
            return
        }
        // The amounts normally read "current/total". An increasing progress with a nonzero start
        // amount reads "current->total" instead, e.g. start 10 and total 50 give "x->50".
        // compareTo ignores scale, so a start of "0.00" still counts as zero. startAmount must be
        // a non-null number string.
        var taskCompeletAmountDesc = "/";
        if (task.taskType == "progress" && task.todoProgress != null && task.todoProgress!!.progressType == "increase" && BigDecimal(task.todoProgress!!.startAmount!!).compareTo(BigDecimal.ZERO) != 0 ) {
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
            // The type label takes the composition context. The priority builder uses the context
            // captured above; both are the same LocalContext value.
            BuildTaskTypeNameSimple(TodoTaskBiz.getTaskTypeLangName(LocalContext.current, task))
            // taskPriorityLevel must be non-null. Priority "0" draws nothing; other levels draw a
            // dot and the level name.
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

            // A null step total becomes "", which BuildTaskCurrentDayStepTotalAmountSimple treats
            // like "0" and hides. The unit must be non-null.
            BuildTaskCurrentDayStepTotalAmountSimple(
                LocalContext.current,
                task.currentDayStepTotalAmount?:"",
                task.todoProgress!!.unit!!
            )
        }
    }

    /**
     * Second row for ready tasks. The empty-row test matches the 14dp/8dp choice in
     * BuildTaskIconNameAndSecondRow, so the name moves down exactly when this row is empty.
     */
    @Composable
    fun BuildSecondRowReady(task: TodoTask) {
        // A plain ready task with no amount, due date, repeat days or multi-step progress shows nothing
        if (task.taskPriorityLevel!! == "0" && !((task.currentDayStepTotalAmount ?: "0").toDouble() > 1)
            && !StringUtils.isStringNotEmpty(task.dueDate)
            && !TodoTaskBiz.isReadyRepeatWeekDayOrMonthDay(task)
            && !(task.todoTaskRepeat != null
                    && task.todoTaskRepeat!!.repeatOneDayNum!!.toDouble() > task.todoTaskRepeat!!.step!!.toDouble()
                    && (task.currentDayStepTotalAmount ?: "0").toDouble() > 0)
        ) {
            // An empty Box is the pattern used throughout for "show nothing": the composable still
            // emits a node, but it has no visible content.
            Box {}
        } else {
            // Parts are vertically centred. The type name has no leading dot; every later part
            // adds its own dot when shown.
            Row(
                modifier = GlanceModifier.padding(end = 10.dp)
                    .fillMaxWidth()
                ,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Spacer(modifier = GlanceModifier.width(1.dp))
                BuildTaskTypeNameSimple(
                    TodoTaskBiz.getTaskTypeLangName(LocalContext.current, task)
                )
                // taskPriorityLevel was already dereferenced in the test above, so it is non-null
                // here.
                BuildPriorityLevelNameSimple(LocalContext.current, task.taskPriorityLevel!!)

                // The due date is drawn in the current theme color, with the year dropped when
                // both day start and end times are set.
                BuildTaskDueDateDescSimple(task, ThemeUtils.getCurrentThemeColor(LocalContext.current))
                // Shows the "this week/this month done/target days" progress only for custom
                // repeats counted per week or month.
                BuildTaskReadyDaysDescSimple(LocalContext.current, task, 0.0)

                // Total completed times against the repeat's total amount, followed by today's
                // count against the per-day number. Each hides itself when the task does not
                // repeat or has no rule.
                BuildTotalTimesDesc(task)
                BuildTodayCompleteNum(task)
            }
        }
    }

    /**
     * Second row for habit tasks: type name, the habit's cumulative and period progress, then
     * today's amount if the habit is scheduled today.
     */
    @Composable
    fun BuildSecondRowHabit(task: TodoTask) {
        Row(
            modifier = GlanceModifier.padding(end = 10.dp)
                .fillMaxWidth()
            ,
        ) {
            Spacer(modifier = GlanceModifier.width(1.dp))
            BuildTaskTypeNameSimple(
                TodoTaskBiz.getTaskTypeLangName(LocalContext.current, task)
            )

            // The same theme color is passed for both color parameters; BuildTaskHabitDescSimple
            // picks its own text colors from the theme and the dark-mode flag.
            BuildTaskHabitDescSimple(
                LocalContext.current, task,
                ThemeUtils.getTaskThemeColor(LocalContext.current, task),
                ThemeUtils.getTaskThemeColor(LocalContext.current, task)
            )
            if (TodoHabitBiz.isTodayHaveHabitSimple(task)) {
                BuildTodayTaskTotalAmountDescSimple(
                    LocalContext.current,
                    task.currentDayStepTotalAmount ?: "0",
                    task.todoHabit!!.dayTotalAmount!!,
                    task.todoHabit!!.unit!!
                )
            } else {
                Box {}
            }
        }
    }

    /**
     * Second row for count tasks: type name, overall total, the current period's total, then
     * today's focus time. Each part may collapse to an empty Box.
     */
    @Composable
    fun BuildSecondRowCount(task: TodoTask) {
        Row(
            modifier = GlanceModifier.padding(end = 10.dp)
                .fillMaxWidth()
            ,
        ) {
            Spacer(modifier = GlanceModifier.width(1.dp))
            BuildTaskTypeNameSimple(
                TodoTaskBiz.getTaskTypeLangName(LocalContext.current, task)
            )
            BuildTaskTotalDesc(task)
            BuildTaskTodayDesc(task)
            // The value is treated as milliseconds. A null length becomes 0, and zero or less
            // draws nothing.
            BuildTaskCurrentDayFocusTimeSimple(task.todayTotalFocusTimeLength ?: 0)
        }
    }

// Builds the composable description texts for task totals and today's task summary.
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
            // Increasing counts show the finished total, with "/" or "->" and the total when a
            // total is set.
            BuildTaskTotalCountDescSimple(context, task)
        }
        else if (task.todoCount!!.countType == "decrease")
        {
            // Nothing finished today: fall back to the count's current amount
            val currentAmount = if (BigDecimal(task.currentDayFinishTotalAmount!!).compareTo(BigDecimal.ZERO) == 0)
            {
                // Decreasing counts fall back to the count's stored current amount;
                // currentDayFinishTotalAmount must still be a non-null number string for the test
                // above.
                task.todoCount!!.currentAmount!!
            }
            else
            {
                task.currentDayFinishTotalAmount!!
            }
            // Worked case: finished "0", current "20", total "100" gives "20/100 unit" with the
            // default "/" separator.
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
                Box {}
            }
        }
        else if (task.todoCount!!.countType == "time")
        {
            // Time counts store the target with "." between hours and minutes, so "1.30" becomes
            // "1:30" before DateTimeUtils formats it. No unit is appended.
            val totalAmount = task.todoCount!!.targetAmount ?: "0"
            if (TodoCountBiz.isHaveTargetAmount(task.todoCount!!.targetAmount))
            {
                val context = LocalContext.current
                val title = context.getString(R.string.taskTypeTarget)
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

    @Composable
    fun BuildTaskTodayDesc(task: TodoTask)
    {
        // Same missing-record guard as BuildTaskTotalDesc, with shorter error text.
        if (task.todoCount == null)
        {
            BuildErrorTextSimple("error")
        }
        else
        {
            // Focus counts show nothing here; their time appears through
            // BuildTaskCurrentDayFocusTimeSimple in the same row.
            if (task.todoCount!!.countType == "focus")
            {
                Box {}
            }
            else
            {
                // The taskType check matters because this builder is reached through count rows,
                // and only count tasks with a time count use the hour:minute form.
                if (task.taskType == "count" && task.todoCount!!.countType == "time")
                {
                    // Empty and zero forms of today's time total ("0", "0:00", "0.00") hide the
                    // tag. Any other value is shown with "." replaced by ":", e.g. "0.45" becomes
                    // "0:45".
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
                        BuildTodayGeneralTagSimple(context, title, task.currentDayStepTotalAmount!!.replace(".", ":"), "")
                    }
                }
                else
                {
                    val context = LocalContext.current
                    // Other count types delegate to the period-aware builder, which picks the day,
                    // week, month or year total from countPeriod.
                    BuildTaskCurrentStepTotalAmountSimple(context, task)
                }
            }
        }
    }


    /** Second row for countdown card */
    @Composable
    fun BuildSecondRowCountdown(task: TodoTask) {
        // Second row for countdown tasks: type name, the elapsed description for "memory"
        // countdowns, then the countdown date in the theme color.
        Row(
            modifier = GlanceModifier.padding(end = 10.dp).fillMaxWidth(),
        ) {
            Spacer(modifier = GlanceModifier.width(1.dp))
            BuildTaskTypeNameSimple(taskTypeName = TodoTaskBiz.getTaskTypeLangName(LocalContext.current, task))

            // For any countdown type other than "memory", this draws a Box with empty text.
            BuildCountdownDatePassDescSimple(LocalContext.current, task)
            BuildCountdownDateDescSimple(LocalContext.current, task,ThemeUtils.getCurrentThemeColor(LocalContext.current))
        }
    }

    /** Second row for target card */
    @Composable
    fun BuildSecondRowTarget(task: TodoTask) {
        // Second row for target tasks: type name, "subtasks done/total" with no unit, then the
        // plan's passed/total days when the task has both a start date and a due date.
        Row(
            modifier = GlanceModifier.padding(end = 10.dp).fillMaxWidth(),
        ) {
            Spacer(modifier = GlanceModifier.width(1.dp))
            BuildTaskTypeNameSimple(taskTypeName = TodoTaskBiz.getTaskTypeLangName(LocalContext.current, task))
            BuildTaskTargetSubTaskDescSimple(
                LocalContext.current,
                completeTaskNum = task.subTaskCompleteNum.toString(),
                totalTaskNum = task.subTaskTotalNum.toString(),
                unit = "")
            BuildTaskTargetPlanDescSimple(LocalContext.current, task)
        }
    }

    /** Second row for main card */
    @Composable
    fun BuildSecondRowMain(task: TodoTask) {
        // Main tasks show the same subtask count as target tasks, with the priority between it and
        // the plan days.
        Row(
            modifier = GlanceModifier.padding(end = 10.dp).fillMaxWidth(),
        ) {
            Spacer(modifier = GlanceModifier.width(1.dp))
            BuildTaskTypeNameSimple(taskTypeName = TodoTaskBiz.getTaskTypeLangName(LocalContext.current, task))
            BuildTaskTargetSubTaskDescSimple(
                LocalContext.current,
                completeTaskNum = task.subTaskCompleteNum.toString(),
                totalTaskNum = task.subTaskTotalNum.toString(),
                unit = "")
            // taskPriorityLevel must be non-null here.
            BuildPriorityLevelNameSimple(LocalContext.current,task.taskPriorityLevel!!)
            BuildTaskTargetPlanDescSimple(LocalContext.current, task)
        }
    }

    /** Second row for list card */
    @Composable
    fun BuildSecondRowList(task: TodoTask) {
        // List tasks show only their type name in the second row.
        Row(modifier = GlanceModifier.padding(end = 10.dp).fillMaxWidth(),) {
            Spacer(modifier = GlanceModifier.width(1.dp))
            BuildTaskTypeNameSimple(taskTypeName = TodoTaskBiz.getTaskTypeLangName(LocalContext.current, task))
        }
    }

    /** Build task name row */
    @Composable
    fun BuildTaskName(task: TodoTask) {
        // Progress and count tasks keep more space free at the end of the name
        val paddingEnd = if (task.taskType == "progress" || task.taskType == "count") {
            // Example: a count task's name stops 80dp before the right edge, while a list task's
            // name stops 50dp before it.
            80.dp
        } else {
            50.dp
        }
        // A null name shows as empty text. maxLines 1 keeps a long name from growing the
        // fixed-height row.
        Text(
            text = task.taskName ?: "",
            modifier = GlanceModifier
                .fillMaxWidth()
                .padding(end = paddingEnd),
            style = TextStyle(
                color = ThemeUtils.getCardTextColor(),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            ),
            maxLines = 1
        )
    }

// Composables that draw the name, description, header icon and circular icon of a task widget.

    @Composable
    fun BuildTaskNameLineThrough(task: TodoTask) {
        // Uses the same end-padding rule as BuildTaskName, so switching a task between done and
        // not done does not change the width its name may use.
        val taskname = task.taskName

        var padEnd = 50.dp
        if (task.taskType == "progress" || task.taskType == "count"){
            padEnd = 80.dp
        }

        // Gray text with a strike-through line at the same 14sp medium weight as the normal name,
        // so only the color and decoration change.
        Text(
            text = taskname ?: "",
            modifier = GlanceModifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = 0.dp, end = padEnd, bottom = 0.dp),
            style = TextStyle(
                color = ThemeUtils.getSameColor(Color.Gray),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                textDecoration = TextDecoration.LineThrough,
            ),
            maxLines = 1
        )
    }

    /**
     * The description uses the same end padding as the name, 11sp gray, cut to one line. A null
     * description shows as empty text.
     */
    @Composable
    fun BuildTaskDescOneRow(task: TodoTask) {
        val taskDesc = task.taskDesc

        var padEnd = 50.dp
        if (task.taskType == "progress" || task.taskType == "count"){
            padEnd = 80.dp
        }

        Text(
            text = taskDesc ?: "",
            modifier = GlanceModifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = 0.dp, end = padEnd, bottom = 0.dp),
            style = TextStyle(
                color = ThemeUtils.getSameColor(Color.Gray),
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
            ),
            maxLines = 1
        )
    }

    @Composable
    fun BuildTaskHeaderIcon(context: Context, appWidgetId: Int, task: TodoTask) {

        var paddingTop = 3.dp

        // Default 3dp; the "standard" template uses 2dp.
        if (TodoUtils.getTaskListShowTemplate(context,appWidgetId) == "standard") {
            paddingTop = 2.dp
        }

        // List tasks override that: 3dp for the "simple" template, 9dp for any other.
        if (task.taskType == "list") {
            if (TodoUtils.getTaskListShowTemplate(context,appWidgetId) == "simple") {
                paddingTop = 3.dp
            } else {
                paddingTop = 9.dp
            }
        }

        if (TodoTaskBiz.isHaveIcon(task)) {
            Column {

                Spacer(GlanceModifier.height(paddingTop))

                val colorString = ThemeUtils.getTaskThemeColorString(context, task = task)

                // Radius 35 makes BuildCircleIcon's box 45 (radius + 10) through
                // CommonUtils.getSizeDp. The circle takes the task's theme color string.
                BuildCircleIcon(
                    radius = 35.0,
                    colorString = colorString,
                    iconId = IconUtils.getIconId(task.taskIconName!!),
                    iconText = task.taskIconText
                )
            }
        } else {
            // Main and target tasks without an icon always use 7dp, whatever the template. They
            // show a 38 by 7 vertical tag at alpha 130 in the task color.
            if (task.taskType == "main" || task.taskType == "target") {
                paddingTop = 7.dp
                // 主任务和目标类型显示竖向标签
                Box(
                    modifier = GlanceModifier
                        .padding(start = 7.dp, top = paddingTop, end = 7.dp, bottom = 0.dp),
                ) {
                    val colorString = ThemeUtils.getTaskThemeColorString(context, task = task)
                    BuildVerticalTag(
                        colorString = colorString,
                        alpha = 130,
                        height = 38.0,
                        width = 7.0
                    )
                }

            } else {
                // Every other type without an icon starts at 21dp, replacing any template-based
                // value from above.
                paddingTop = 21.dp
                // Progress, count, countdown, habit and ready tasks without a description move to
                // 22dp. The simple template gives 23dp, which the block below also sets.
                if (task.taskType == "progress" || task.taskType == "count" || task.taskType == "countdown" || task.taskType == "habit" || task.taskType == "ready") {
                    if (!TodoTaskBiz.isHaveDesc(task)) {
                        paddingTop = 22.dp
                        if (TodoUtils.getTaskListShowTemplate(context,appWidgetId) == "simple") {
                            paddingTop = 23.dp
                        }
                    }
                }

                // The simple template has the last word: 23dp, or 20dp for ready tasks and for
                // tasks with priority "0" and no due date. Example: a count task with priority "2"
                // and a due date gets 23dp; the same task with priority "0" and no due date gets
                // 20dp. taskPriorityLevel must be non-null for non-ready tasks under this
                // template.
                if (TodoUtils.getTaskListShowTemplate(context,appWidgetId) == "simple") {
                    paddingTop = 23.dp
                    if (task.taskType == "ready") {
                        paddingTop = 20.dp
                    }else if (task.taskPriorityLevel!! == "0" && StringUtils.isStringEmpty(task.dueDate)) {
                        paddingTop = 20.dp
                    }
                }


                // Placeholder image looked up by a fixed icon name through IconUtils.getIconId,
                // with 7dp before it and 3dp after it.
                Box(
                    modifier = GlanceModifier
                        .padding(start = 7.dp, top = paddingTop, end = 3.dp, bottom = 0.dp),
                    content = {
                        Image(
                            provider = androidx.glance.ImageProvider(resId = IconUtils.getIconId("ic_90_task_none_year")),
                            contentDescription = null
                        )
                    }
                )
            }
        }
    }

    /**
     * Draws a tinted circle with an icon or up to two characters of text on top. Box stacks its
     * children, so the second Box lies over the circle.
     */
    @Composable
    fun BuildCircleIcon(radius: Double, colorString: String, iconId: Int, iconText: String?) {
        // iconTextReal replaces a null iconText with "" so the substring helper never receives
        // null.
        val iconTextReal = iconText ?: ""
        var fontFamily = FontWeight.Normal

        var real_iconText = ""

        // Font size starts at 18 and changes only for pure English or pure Chinese text.
        var fonsize = 18

        // 判断是否有文本
        if (!StringUtils.isStringEmpty(iconText)) {
            // 截取两个字符
            real_iconText = StringUtils.getSubString(iconTextReal, 2)

            // 判断是否是数字
            if (NumberUtils.isNumber(real_iconText!!)) {
                // Numeric text keeps size 18 at normal weight.
                fonsize = 18
                fontFamily = FontWeight.Normal
            } else if (StringUtils.isPureEnglishString(real_iconText!!)) { // 判断是否是英文，是的话，字号加大一点
                // English text: one letter at 20, two letters at 17, e.g. "A" gets 20 and "AB"
                // gets 17.
                fonsize = 20
                if (real_iconText!!.length == 2) {
                    fonsize = 17
                }
            } else if (StringUtils.isPureChineseString(real_iconText)) {
                // Chinese text: one character at 17, two characters at 12, since wider glyphs need
                // a smaller size to fit the circle. Mixed text falls through and keeps 18.
                fonsize = 17
                if (real_iconText.length == 2) {
                    fonsize = 12
                }
            }
        }
        // The outer box is radius + 10 wide with 2dp padding, so radius 35 gives 45 and the circle
        // itself takes 35 of it, centred.
        Box(
            modifier = GlanceModifier
                .padding(2.dp)
                .size(CommonUtils.getSizeDp(radius.toInt() + 10))
                .background(Color.Transparent),
            contentAlignment = Alignment.Center,
            content = {

                // 底层为同一个颜色的圆
                BuildColorCircle(radius, colorString, 50)
                // 图标文本
                Box(
                    modifier = GlanceModifier
                        .fillMaxSize()
                        .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // With no text, the icon is drawn 20 units wide at full alpha 255 in the
                    // circle's color. The circle underneath is drawn at alpha 50, so the icon
                    // stands out against its own color.
                    if (StringUtils.isStringEmpty(iconText)){
                        BuildIcon(
                            size = 20.0,
                            colorString = colorString,
                            iconRes = iconId,
                            alpha = 255,
                        )
                    }else{
                        // Text takes the circle's color and the size chosen above.
                        BuildIconText(real_iconText!!, fonsize, colorString, fontFamily)
                    }
                }
            }
        )
    }

// Composable helpers that draw the colour circle, the tinted icon, the coloured
// text and the vertical tag for the app widget.
    @Composable
    fun BuildColorCircle(
        size: Double,
        colorString: String,
        alpha: Int,
    ) {
        // Draws the circle drawable through a RemoteViews layout. ImageView methods are called by
        // name: setImageResource sets the drawable, setColorFilter tints it with the ARGB int from
        // colorString, and setAlpha takes a 0 to 255 value. AndroidRemoteViews then embeds the
        // views in the Glance tree. The Box sets the size through CommonUtils.getSizeDp.
        Box(
            modifier = GlanceModifier.height(CommonUtils.getSizeDp(size)).width(CommonUtils.getSizeDp(size)),
            content = {
                val views =
                    RemoteViews(
                        LocalContext.current.packageName,
                        R.layout.app_widget_icon,
                    )
                views.setInt(R.id.app_widget_icon, "setImageResource", R.drawable.app_widget_icon_circle)
                views.setInt(R.id.app_widget_icon, "setColorFilter", ThemeUtils.getColorFromString(colorString).toArgb())
                views.setInt(R.id.app_widget_icon, "setAlpha", alpha)
                AndroidRemoteViews(views)
            },
        )
    }

    /**
     * Overload that takes a Color directly, so callers that already hold a resolved color skip the
     * string round trip.
     */
    @Composable
    fun BuildColorCircle(
        size: Double,
        color: Color,
        alpha: Int,
    ) {
        Box(
            modifier = GlanceModifier.height(CommonUtils.getSizeDp(size)).width(CommonUtils.getSizeDp(size)),
            content = {
                val views =
                    RemoteViews(
                        LocalContext.current.packageName,
                        R.layout.app_widget_icon,
                    )
                views.setInt(R.id.app_widget_icon, "setImageResource", R.drawable.app_widget_icon_circle)
                views.setInt(R.id.app_widget_icon, "setColorFilter", color.toArgb())
                views.setInt(R.id.app_widget_icon, "setAlpha", alpha)
                AndroidRemoteViews(views)
            },
        )
    }

    /**
     * Same RemoteViews approach with any drawable. alpha defaults to 100, and the !! means an
     * explicit null argument throws.
     */
    @Composable
    fun BuildIcon(
        size: Double,
        colorString: String,
        iconRes: Int,
        alpha: Int? = 100,
    ) {
        Box(
            modifier = GlanceModifier.height(CommonUtils.getSizeDp(size)).width(CommonUtils.getSizeDp(size)),
            content = {
                val views =
                    RemoteViews(
                        LocalContext.current.packageName,
                        R.layout.app_widget_icon,
                    )
                views.setInt(R.id.app_widget_icon, "setImageResource", iconRes)
                views.setInt(R.id.app_widget_icon, "setColorFilter", ThemeUtils.getColorFromString(colorString).toArgb())
                views.setInt(R.id.app_widget_icon, "setAlpha", alpha!!)
                AndroidRemoteViews(views)
            },
        )
    }

    /**
     * Text sized through CommonUtils.getSizeSp with an integer size. The color goes through
     * ThemeUtils.getSameColor before use.
     */
    @Composable
    fun BuildIconText(
        text: String,
        textSize: Int,
        colorString: String,
        weight: FontWeight,
    ) {
        Text(
            text = text,
            modifier = GlanceModifier,
            style =
                TextStyle(
                    color = ThemeUtils.getSameColor(ThemeUtils.getColorFromString(colorString)),
                    fontSize = CommonUtils.getSizeSp(textSize),
                    fontWeight = weight,
                ),
        )
    }

    /**
     * Height and width are truncated to Int before conversion, e.g. 38.0 becomes 38. Passing null
     * for either throws at the !!.
     */
    @Composable
    fun BuildVerticalTag(
        colorString: String,
        alpha: Int,
        height: Double? = 80.0,
        width: Double? = 7.0,
    ) {
        // The transparent background leaves only the tinted vertical line drawable visible.
        Box(
            modifier =
                GlanceModifier
                    .height(CommonUtils.getSizeDp(height!!.toInt()))
                    .width(CommonUtils.getSizeDp(width!!.toInt()))
                    .background(Color.Transparent),
            content = {
                val views =
                    RemoteViews(
                        LocalContext.current.packageName,
                        R.layout.app_widget_icon,
                    )
                views.setInt(R.id.app_widget_icon, "setImageResource", R.drawable.app_widget_icon_line_v)
                views.setInt(R.id.app_widget_icon, "setColorFilter", ThemeUtils.getColorFromString(colorString).toArgb())
                views.setInt(R.id.app_widget_icon, "setAlpha", alpha)
                AndroidRemoteViews(views)
            },
        )
    }

// Among others, the composables that draw the colored circle tag,
// the task type labels and the split dot of the widget.
    @Composable
    fun BuildCircleTag(colorString: String, alpha: Int, size: Double? = 10.0) {
        // A round tag of the given size, default 10. The Double is truncated to Int for both
        // dimensions.
        Box(
            modifier = GlanceModifier
                .height(CommonUtils.getSizeDp(size!!.toInt()))
                .width(CommonUtils.getSizeDp(size.toInt()))
        ) {
            val context = LocalContext.current
            val packageName = context.packageName
            val views = RemoteViews(packageName, R.layout.app_widget_icon)
            views.setInt(
                R.id.app_widget_icon,
                "setImageResource",
                R.drawable.app_widget_icon_circle,
            )
            views.setInt(
                R.id.app_widget_icon, "setColorFilter",
                ThemeUtils.getColorFromString(
                    colorString
                ).toArgb()
            )
            views.setInt(R.id.app_widget_icon, "setAlpha", alpha)
            AndroidRemoteViews(views)
        }
    }

    /**
     * Draws the task type as a rounded tag whose background comes from one of two fixed color
     * strings, chosen by the widget's card alpha.
     */
    @Composable
    fun BuildTaskTypeName(context: Context, appWidgetId: Int, taskTypeName: String) {
        // Default tag background; replaced below when the card is faint.
        var finalColorString = "#19FF9800"
        // The card alpha is raised by 0.2 and capped at 1 before the test.
        var alpha = AppWidgetUtils.getCardBackgroundAlpha(context, appWidgetId) + 0.2f
        if (alpha > 1f) {
            alpha = 1f
        }
        // A fainter tag background when the card itself is mostly transparent
        val factor = if (alpha > 0.9f) 1f else if (alpha > 0.7f) 0.9f else 0.1f
        // The fainter string is used exactly when the raised alpha is at most 0.7, i.e. card alpha
        // at most 0.5. Example: card 0.5 gives 0.7, factor 0.1, product 0.07, fainter string. Card
        // 0.65 gives 0.85, factor 0.9, product 0.765, default string. Any raised alpha above 0.7
        // yields a product above 0.63, so it never takes the fainter string.
        if (alpha * factor <= 0.5f) {
            finalColorString = "#09FF9800"
        }
        Row(
        ) {
            // 23dp high with a 5dp corner radius and 10dp horizontal padding. A 7dp spacer follows
            // so the next tag does not touch it.
            Box(
                modifier = GlanceModifier.height(23.dp)
                    .background(ThemeUtils.getColorFromString(finalColorString))
                    .cornerRadius(5.dp)
                    .padding(horizontal = 10.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = taskTypeName,
                    modifier = GlanceModifier,
                    style = TextStyle(
                        color = ThemeUtils.getSameColor(
                            ThemeUtils.getColorFromString(
                                "#D2691E"
                            )
                        ),
                        fontSize = 11.sp
                    )
                )
            }
            Spacer(modifier = GlanceModifier.width(7.dp))
        }
    }


    /**
     * Plain 10sp label, 20dp high like the other Simple parts, with no background and no leading
     * dot.
     */
    @Composable
    fun BuildTaskTypeNameSimple(taskTypeName: String) {
        Box(
            modifier = GlanceModifier.height(20.dp).padding(start = 1.dp, end = 0.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = taskTypeName,
                modifier = GlanceModifier,
                style = TextStyle(
                    color = ThemeUtils.getSameColor(ThemeUtils.getColorFromString("#D2691E")),
                    fontSize = 10.sp
                )
            )
        }
    }

    /**
     * A gray dot with 5dp on each side, 20dp high like the Simple tag boxes. Simple builders place
     * it before their own text to separate them from the previous part.
     */
    @Composable
    fun BuildSplitDot() {
        Box(
            modifier = GlanceModifier.height(20.dp).background(Color.Transparent)
                .padding(start = 5.dp, top = 1.dp, end = 5.dp), contentAlignment = Alignment.Center
        ) {
            Text(".", style = TextStyle(color = ColorProvider(Color.Gray), fontSize = 9.sp))
        }
    }

/**
 * 小组件公共工具类
 */

    // 优先级标签。
    // 显示优先级标签
    @Composable
    fun BuildPriorityLevelName(context: Context, appWidgetId: Int, priorityLevel: String) {
        // 如果优先级是 '无'，直接返回空布局
        if (priorityLevel == "0" || priorityLevel == "") {
            // Priority "0" or an empty string draws nothing, and the return skips the tag
            // entirely.
            Box {}
            return
        }

        // 优先级显示内容
        var priorityText = ""
        // Values other than "1", "2" or "3" leave priorityText empty, so an empty tag with a
        // background is still drawn.
        when (priorityLevel) {
            "1" -> priorityText = context.getString(R.string.taskSimplePriorityLow)
            "2" -> priorityText = context.getString(R.string.taskSimplePriorityMedium)
            "3" -> priorityText = context.getString(R.string.taskSimplePriorityHigh)
        }

        // 优先级背景透明度，跟着小部件透明度变化
        var backgroundAlpha = AppWidgetUtils.getCardBackgroundAlpha(context, appWidgetId) + 0.2f
        if (backgroundAlpha > 1.0f) backgroundAlpha = 1.0f // 大于1时取1
        // The when reads backgroundAlpha before the multiplication. Example: card 0.6 gives 0.8,
        // which lies in (0.7, 0.9], so the result is 0.72. Card 0.3 gives 0.5, times 0.1, so 0.05.
        backgroundAlpha *= when {
            backgroundAlpha > 0.9f -> 1.0f
            backgroundAlpha > 0.7f -> 0.9f
            else -> 0.1f
        }

        Row {
            // 优先级标签
            Box(
                modifier = AppWidgetUtils.getTagGlanceModifier(
                    height = 23.dp,
                    backgroundColor = ThemeUtils.getMenuBackgroundColor().getColor(LocalContext.current),
                    backgroundAlpha = backgroundAlpha,
                    cornerRadius = 5,
                    horizontalPadding = 10.dp
                ),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = priorityText,
                    modifier = GlanceModifier,
                    style = TextStyle(
                        color = ThemeUtils.getSameColor(TodoUtils.getReadyPriorityLevelTextColor(priorityLevel)),
                        fontSize = 12.sp
                    )
                )
            }

            // 在标签右边添加间隔
            Spacer(GlanceModifier.width(7.dp))
        }
    }

    // 简约优先级标签。
    @Composable
    fun BuildPriorityLevelNameSimple(context: Context, priorityLevel: String) {
        // 无
        if (priorityLevel == "0") {
            // Unlike the boxed version, only "0" hides the tag. An empty or unknown level still
            // draws a dot followed by empty text.
            Box { }
            return
        }

        // 优先级
        val priorityText = when (priorityLevel) {
            "1" -> context.getString(R.string.taskSimplePriorityLow)
            "2" -> context.getString(R.string.taskSimplePriorityMedium)
            "3" -> context.getString(R.string.taskSimplePriorityHigh)
            else -> ""
        }

        // 标签
        Box(
            modifier = GlanceModifier
                .height(20.dp)
                .cornerRadius(5.dp)
                .padding(vertical = 0.dp, horizontal = 0.dp),
            contentAlignment = Alignment.Center
        ) {
            // The split dot sits inside the same 20dp box as the text, so the two stay aligned.
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 点
                BuildSplitDot()

                // 文字
                Text(
                    text = priorityText,
                    modifier = GlanceModifier,
                    style = TextStyle(
                        color = ThemeUtils.getSameColor(TodoUtils.getReadyPriorityLevelTextColor(priorityLevel)),
                        fontSize = 10.sp
                    )
                )
            }
        }
    }

    // Shows "current / total unit" on a tag background whose alpha follows the card background.
    @Composable
    fun BuildTaskTotalAmountDesc(
        context: Context,
        appWidgetId: Int,
        currentAmount: String,
        totalAmount: String,
        unit: String,
        middleDot: String = "/"
    ) {
        var current = TodoUtils.makeAmountGood(currentAmount)
        var total = TodoUtils.makeAmountGood(totalAmount)

        // Apply card background alpha
        // 应用卡片背景透明度
        val alpha = AppWidgetUtils.getCardBackgroundAlpha(context, appWidgetId)
        // Example: card alpha 0.85 is raised to 1.05 and capped at 1.0, then multiplied by 1.0.
        // Card alpha 0.55 is raised to 0.75 and multiplied by 0.9, giving 0.675.
        var realAlpha = if (alpha + 0.2f > 1.0f) {
            1.0f
        } else {
            alpha + 0.2f
        }
        realAlpha *= if (realAlpha > 0.9f) {
            1.0f
        } else if (realAlpha > 0.7f) {
            0.9f
        } else {
            0.1f
        }
        // The amount tag is followed by a 7dp spacer so the next boxed tag does not touch it.
        Row {
            Box(modifier = AppWidgetUtils.getTagGlanceModifier(23.dp, ThemeUtils.getMenuBackgroundColor().getColor(LocalContext.current), realAlpha, 5, 10.dp),
                contentAlignment = Alignment.Center,
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = current,
                        style = TextStyle(color = ThemeUtils.getCardTextColor(), fontSize = 11.sp)
                    )
                    Text(
                        text = middleDot,
                        style = TextStyle(color = ThemeUtils.getCardTextColor(), fontSize = 11.sp)
                    )
                    Text(
                        text = total,
                        style = TextStyle(color = ThemeUtils.getCardTextColor(), fontSize = 11.sp)
                    )
                    // English adds 2dp before the unit; other languages join the unit directly to
                    // the number.
                    Spacer(GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
                    Text(
                        text = unit,
                        style = TextStyle(color = ThemeUtils.getCardTextColor(), fontSize = 11.sp)
                    )
                }
            }
            Spacer(GlanceModifier.width(7.dp))
        }
    }

    @Composable
    fun BuildTaskTotalAmountDescSimple(
        currentAmount: String,
        totalAmount: String,
        unit: String,
        middleDot: String = "/"
    ) {
        // Formats both amounts; the row reads "dot current separator total unit" in 10sp, with no
        // background.
        var current = TodoUtils.makeAmountGood(currentAmount)
        var total = TodoUtils.makeAmountGood(totalAmount)

        // Reads the dark-theme flag stored in the widget's Glance state; if no value is stored it
        // counts as false.
        val IS_DARK_THEME_KEY = AppWidgetMainTaskList.IS_DARK_THEME_KEY
        val darkMode = currentState(key = IS_DARK_THEME_KEY) ?: false

        Row {
            // BuildVirtualDotForRefreshNightMode and the inline box below both switch on the same
            // stored flag. Each draws a box with a zero dimension, so neither is visible.
            BuildVirtualDotForRefreshNightMode()
            BuildSplitDot()
            Box(
                modifier = GlanceModifier.height(20.dp).padding(horizontal = 0.dp),
                contentAlignment = Alignment.Center,
            ) {
                // Zero-area box whose size and color depend on the stored dark theme flag
                if (darkMode) {
                    // Blue 0 by 1dp when the flag is set, red 1 by 0dp otherwise; only the layout
                    // tree differs between the two states.
                    Box(modifier = GlanceModifier.size(0.dp, 1.dp).background(Color.Blue)) {}
                } else {
                    Box(modifier = GlanceModifier.size(1.dp, 0.dp).background(Color.Red)) {}
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    var textColor = if (Config.TODO_IS_THEME_DARK_MODE) ThemeUtils.getSameColor(Color.Gray) else ThemeUtils.lightCardTextColor
                    Text(
                        text = current,
                        style = TextStyle(color = textColor, fontSize = 10.sp)
                    )
                    textColor = if (Config.TODO_IS_THEME_DARK_MODE) ThemeUtils.getSameColor(Color.Gray) else ThemeUtils.lightCardTextColor
                    Text(
                        text = middleDot,
                        style = TextStyle(color = textColor, fontSize = 10.sp)
                    )
                    textColor = if (Config.TODO_IS_THEME_DARK_MODE) ThemeUtils.getSameColor(Color.Gray) else ThemeUtils.lightCardTextColor
                    Text(
                        text = total,
                        style = TextStyle(color = textColor, fontSize = 10.sp)
                    )
                    Spacer(GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
                    textColor = if (Config.TODO_IS_THEME_DARK_MODE) ThemeUtils.getSameColor(Color.Gray) else ThemeUtils.lightCardTextColor
                    Text(
                        text = unit,
                        style = TextStyle(color = textColor, fontSize = 10.sp)
                    )
                }


            }
        }
    }

// Home-screen widget helpers.

    @Composable
    fun BuildTaskCurrentDayStepTotalAmount(
        context: Context,
        widgetId: Int,
        currentDayStepTotalAmount: String,
        unit: String,
    ) {
        // An empty string or exactly "0" hides the tag. Other zero spellings such as "0.0" pass
        // this check.
        if (currentDayStepTotalAmount == "" || currentDayStepTotalAmount == "0") {
            Box {}
            return
        }
        // The formatted value shadows the parameter, so the original string is no longer used
        // below.
        val currentDayStepTotalAmount = TodoUtils.makeAmountGood(currentDayStepTotalAmount)
        // Tag background follows the card's alpha, capped at 1 and then scaled down
        var alpha = AppWidgetUtils.getCardBackgroundAlpha(context, widgetId) + 0.2f
        if (alpha > 1f) {
            alpha = 1f
        }
        // The scaled alpha is always a tenth of the capped value: card 0.5 becomes 0.7 and then
        // 0.07; card 0.95 becomes 1.0 and then 0.1.
        alpha *= 0.1f
        Row {
            Box(
                modifier = AppWidgetUtils.getTagGlanceModifier(23.dp, Color(0x192196F3), alpha, 5, 10.dp),
                contentAlignment = Alignment.Center
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Reads "today amount unit" in a fixed blue-tinted color passed through
                    // getSameColor. English adds 2dp gaps between the parts.
                    Text(
                        text = context.getString(R.string.taskSimpleToday),
                        style = TextStyle(color = ThemeUtils.getSameColor(Color(0xFF2196F3)), fontSize = 12.sp),
                        modifier = GlanceModifier
                    )
                    Spacer(GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
                    Text(
                        text = currentDayStepTotalAmount,
                        style = TextStyle(color = ThemeUtils.getSameColor(Color(0xFF2196F3)), fontSize = 12.sp),
                        modifier = GlanceModifier
                    )
                    Spacer(GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
                    Text(
                        text = unit,
                        style = TextStyle(color = ThemeUtils.getSameColor(Color(0xFF2196F3)), fontSize = 12.sp),
                        modifier = GlanceModifier
                    )
                }
            }
            Spacer(GlanceModifier.width(7.dp))
        }
    }

    @Composable
    fun BuildTaskCurrentDayStepTotalAmountSimple(
        context: Context,
        currentDayStepTotalAmount: String,
        unit: String
    ) {
        // An empty string or exactly "0" returns before any formatting.
        if (currentDayStepTotalAmount == "" || currentDayStepTotalAmount == "0") {
            Box {}
            return
        }
        val currentDayStepTotalAmount = TodoUtils.makeAmountGood(currentDayStepTotalAmount)
        // This second check runs on the formatted string. Kotlin == on BigDecimal calls equals,
        // which also compares scale, so it matches when the formatted text has the scale of 0.
        // toBigDecimal throws on a non-numeric string.
        if (currentDayStepTotalAmount.toBigDecimal() == BigDecimal(0)) {
            Box {}
            return
        }
        Box(
            modifier = GlanceModifier
                .height(20.dp)
                .padding(horizontal = 0.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Unlike the boxed form, this draws a dot and then "today amount unit" in 10sp, with
            // no background.
            Row(verticalAlignment = Alignment.CenterVertically) {
                BuildSplitDot()
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = context.getString(R.string.taskSimpleToday),
                        style = TextStyle(color = ThemeUtils.getSameColor(Color(0xFF2196F3)), fontSize = 10.sp),
                        modifier = GlanceModifier
                    )
                    Spacer(GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
                    Text(
                        text = currentDayStepTotalAmount,
                        style = TextStyle(color = ThemeUtils.getSameColor(Color(0xFF2196F3)), fontSize = 10.sp),
                        modifier = GlanceModifier
                    )
                    Spacer(GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
                    Text(
                        text = unit,
                        style = TextStyle(color = ThemeUtils.getSameColor(Color(0xFF2196F3)), fontSize = 10.sp),
                        modifier = GlanceModifier
                    )
                }
            }
        }
    }

// Glance widget builders that draw the focus-time line and the due-date summary for a task.

    @SuppressLint("RemoteViewLayout")
    @Composable
    fun BuildTaskCurrentDayFocusTimeSimple(totalDayTimeMillis: Int) {
        // Zero or negative focus time draws nothing.
        if (totalDayTimeMillis <= 0) {
            Box {}
            return
        } else {
            // Integer division turns milliseconds into whole seconds, e.g. 5,400,000 becomes 5,400
            // and 1,999 becomes 1, before DateTimeUtils formats them.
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
                    // The dot and the formatted time share a 20dp centred box, matching the other
                    // Simple parts of the count row.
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

    @Composable
    fun BuildTaskDueDateDayDesc(context: Context, appWidgetId: Int, task: TodoTask) {
        // Null and empty due dates both hide the tag.
        val taskDueDate: String = task.dueDate ?: ""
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
                total = (repeat.totalDay ?: "0").toInt()
            } else {
                done = TodoTaskBiz.getTaskPassedDays(task);
                total = TodoTaskBiz.getTaskTotalDays(task);
            }
            // Same alpha steps as the other boxed tags. Example: card 0.8 is capped at 1.0 and
            // kept; card 0.5 becomes 0.7, then 0.07.
            var alpha = AppWidgetUtils.getCardBackgroundAlpha(context, appWidgetId)
            alpha += 0.2f
            if (alpha > 1f) {
                alpha = 1f
            }
            if (alpha > 0.9f) {
                alpha *= 1.0f
            } else if (alpha > 0.7f) {
                alpha *= 0.9f
            } else {
                alpha *= 0.1f
            }
            // This row fills the width and aligns right with 10dp side padding, unlike the other
            // boxed tags, which sit in their caller's flow.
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
                    // Reads "<total plan> done/total <days>" in the current theme color, with 2dp
                    // gaps in English.
                    Row() {
                        Text(
                            context.getString(R.string.taskSimpleTotalPlan),
                            modifier = GlanceModifier,
                            style = TextStyle(
                                fontSize = 11.sp,
                                color = getCurrentThemeColor(context),
                            )
                        )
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

    /** 展示任务的简短统计（已完成天数/总天数） **/
    @Composable
    fun BuildTaskDueDateDayDescSimple(context: Context, task: TodoTask) {
        // Null or empty due date hides the tag, as in the boxed version.
        if ((task.dueDate ?: "") == "") {
            Box {}
            return
        }
        val passedDays: Int
        val totalDays: Int
        // Same day counts as BuildTaskDueDateDayDesc; totalDay must be an integer string.
        if (task.isRepeat == 1 && task.todoTaskRepeat != null) {
            passedDays = task.todoTaskRepeat!!.totalCompletedDays ?: 0
            totalDays = (task.todoTaskRepeat!!.totalDay ?: "0").toInt()
        } else {
            passedDays = TodoTaskBiz.getTaskPassedDays(task)
            totalDays = TodoTaskBiz.getTaskTotalDays(task)
        }

        Box(
            modifier = GlanceModifier
                .height(20.dp)
                .cornerRadius(5.dp)
                .padding(horizontal = 0.dp),
            contentAlignment = Alignment.Center,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                BuildSplitDot()
                // One string such as "3/10" followed by the days label with no gap, in
                // lightCardTextColor whatever the theme.
                Text(
                    text = "${passedDays}/${totalDays}${context.getString(R.string .taskDays)}",
                    modifier = GlanceModifier,
                    style = TextStyle(
                        color = ThemeUtils.lightCardTextColor,
                        fontSize = 10.sp
                    ),
                )
            }

        }
    }

    /**
     * @param context Context
     * @param appWidgetId Int
     * @param task TodoTask
     * @param fontColor ColorProvider
     *
     * 展示dueDate描述
     **/
    @Composable
    fun BuildTaskDueDateDesc(context: Context, appWidgetId: Int, task: TodoTask, fontColor: ColorProvider) {

        // An empty or missing due date draws nothing.
        if (StringUtils.isStringEmpty(task.dueDate)) {
            Box {}
            return
        }
        PrintUtils.printSimple("ready task ${task.taskName} dueDate->${task.dueDate}")

        // getDateBigFromStandardStr must return a date for a non-empty dueDate, or the !! throws.
        val date = DateTimeUtils.getDateBigFromStandardStr(task.dueDate!!)!!
        val groupName: String = run {
            // Default text is year/month/day. With both a start and an end time the year is
            // dropped and the range is appended: "month/day start-end". With only a start time
            // that time follows the full date. The times are compared only against "".
            var res = "${date.year}/${date.monthValue}/${date.dayOfMonth}"
            if (task.dayStartTime != "" && task.dayEndTime !="") {
                res = "${date.monthValue}/${date.dayOfMonth}"
                res += (" ${task.dayStartTime}-${task.dayEndTime}")
            } else if (task.dayStartTime != "" && task.dayEndTime == "") {
                res += (" ${task.dayStartTime}")
            }
            res
        }
        // Example: card 0.75 becomes 0.95, which is above 0.9, so it stays 0.95. Card 0.6 becomes
        // 0.8, times 0.9, giving 0.72.
        var alpha = AppWidgetUtils.getCardBackgroundAlpha(context, appWidgetId) + 0.2f
        if (alpha > 1) {
            alpha = (1).toFloat()
        }
        alpha *= if (alpha > (0.9.toFloat())) {
            1.toFloat()
        } else {
            if (alpha > (0.7.toFloat())) {
                0.9.toFloat()
            } else {
                0.1.toFloat()
            }
        }

        Row() {
            Box(
                modifier = AppWidgetUtils.getTagGlanceModifier(
                    height = 23.dp,
                    backgroundColor = ThemeUtils.getMenuBackgroundColor().getColor(LocalContext.current),
                    backgroundAlpha = alpha,
                    cornerRadius = 5,
                    horizontalPadding = 10.dp
                ),
                contentAlignment = Alignment.Center
            ) {
                // The date uses the caller's fontColor at 12sp, cut to one line; a 7dp spacer
                // follows.
                Text(
                    text = groupName,
                    modifier = GlanceModifier,
                    style = TextStyle(
                        color = fontColor,
                        fontSize = 12.sp
                    ),
                    maxLines = 1,
                )
            }
            Spacer(modifier = GlanceModifier.width(7.dp))
        }
    }

    /**
     * @param task TodoTask
     * @param fontColor ColorProvider
     * 展示dueDate描述
     **/
    @Composable
    fun BuildTaskDueDateDescSimple(task: TodoTask, fontColor: ColorProvider) {

        // Same empty check and the same three text forms as BuildTaskDueDateDesc, drawn as a dot
        // plus 11sp text with no background.
        if (StringUtils.isStringEmpty(task.dueDate)) {
            Box {}
            return
        }
        val date = DateTimeUtils.getDateBigFromStandardStr(task.dueDate!!)!!
        val groupName: String = run {
            var res = "${date.year}/${date.monthValue}/${date.dayOfMonth}"
            if (task.dayStartTime != "" && task.dayEndTime !="") {
                res = "${date.monthValue}/${date.dayOfMonth}"
                res += (" ${task.dayStartTime}-${task.dayEndTime}")
            } else if (task.dayStartTime != "" && task.dayEndTime == "") {
                res += (" ${task.dayStartTime}")
            }
            res
        }
        Box(
            modifier = GlanceModifier
                .height(20.dp)
                .cornerRadius(5.dp)
                .padding(horizontal = 0.dp),
            contentAlignment = Alignment.Center,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                BuildSplitDot()
                Text(
                    text = groupName,
                    modifier = GlanceModifier,
                    style = TextStyle(
                        color = fontColor,
                        fontSize = 11.sp
                    ),
                    maxLines = 1,
                )
            }

        }
    }

    @Composable
    fun BuildTaskCompleteDateDesc(context: Context, appWidgetId: Int, task: TodoTask, fontColor: ColorProvider) {
        // Shows a completion date only for non-repeating ready tasks that have a completeDate.
        // Every other case returns an empty Box.
        if (StringUtils.isStringEmpty(task.completeDate)) {
            Box {}
            return
        }
        if (task.taskType != "ready") {
            Box {}
            return
        }
        // After the type check above, this branch always runs; it drops repeating ready tasks.
        if (task.taskType == "ready") {
            val taskIsRepeat = task.isRepeat
            if (taskIsRepeat != null && taskIsRepeat == 1) {
                Box {}
                return
            }
        }
        PrintUtils.printSimple("ready task ${task.taskName} completeDate->${task.completeDate}")
        // The parsed completeDate must not be null; it is formatted by
        // DateTimeUtils.getDateYmdhmStr.
        val completeDate = DateTimeUtils.getDateFromStandardStr(task.completeDate!!)
        val dateWithYearStr = DateTimeUtils.getDateYmdhmStr(completeDate!!)
        // Example: card 0.9 becomes 1.1, capped at 1.0, times 1.0. Card 0.45 becomes 0.65, times
        // 0.1, giving 0.065.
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
            // Same tag shape as the other boxed tags: 23dp high, 5dp corners, 10dp horizontal
            // padding.
            Box(
                modifier = AppWidgetUtils.getTagGlanceModifier(23.dp, ThemeUtils.getMenuBackgroundColor().getColor(LocalContext.current), cardBgAlpha, 5, 10.dp),
                contentAlignment = Alignment.Center
            ){
                Text(
                    text = dateWithYearStr,
                    modifier = GlanceModifier,
                    style = TextStyle(color = fontColor, fontSize = 12.sp),
                    maxLines = 1
                )
            }
            Spacer(GlanceModifier.width(7.dp))
        }
    }

    @Composable
    fun BuildTaskCompleteDateDescSimple(context: Context, task: TodoTask, fontColor: ColorProvider) {
        // Same conditions as the boxed form: only non-repeating ready tasks with a completeDate
        // show anything.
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
        // Dot plus 11sp date text, no background, same date format as the boxed version.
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

    @SuppressLint("RestrictedApi")
    @Composable
    fun BuildCountdownDateDesc(
        context: Context,
        widgetId: Int,
        task: TodoTask,
        fontColor: ColorProvider
    ) {
        // A missing countdown record shows red "error" text; everything below needs countdownDate
        // to be non-null.
        if (task.todoCountdown == null) {
            BuildErrorText("error")
            return
        }
        // Strings of at most 10 characters are parsed by getDateSmallFromFullYmdStr. Longer ones
        // are parsed again by getDateFromStandardStr. The same length test later chooses a
        // date-only or a date-and-time format, so parse and format always agree.
        val descText = task.todoCountdown!!.countdownDate!!
        var endDate = DateTimeUtils.getDateSmallFromFullYmdStr(descText)
        if (descText.length > 10) {
            endDate = DateTimeUtils.getDateFromStandardStr(descText)
        }
        // Tag opacity: card alpha raised by 0.2, capped at 1, then scaled by level
        var bgAlpha = AppWidgetUtils.getCardBackgroundAlpha(context, widgetId) + 0.2f
        // Capped at 1 before the level factor, as in the other boxed tags. Card 0.95 ends at 1.0;
        // card 0.5 ends at 0.07.
        bgAlpha = if (bgAlpha > 1f) 1f else bgAlpha
        bgAlpha *= if (bgAlpha > 0.9f) 1f else if (bgAlpha > 0.7f) 0.9f else 0.1f

        Row {
            val clo = ThemeUtils.getMenuBackgroundColor().getColor(LocalContext.current)
            Box(
                modifier = AppWidgetUtils.getTagGlanceModifier(23.dp, clo, bgAlpha, 5, 10.dp),
                contentAlignment = Alignment.Center
            ) {
                // The chosen parse must have produced a date, or !! throws.
                val dateText = if (descText.length > 10) DateTimeUtils.getDateYmdhmSlash(endDate!!)
                else DateTimeUtils.getDateYmdSlash(endDate!!)
                // Positional arguments: the text, an empty modifier, the caller's color at 12sp,
                // and at most one line.
                Text(
                    dateText,
                    GlanceModifier,
                    TextStyle(fontColor, 12.sp),
                    1
                )
            }
            Spacer(GlanceModifier.width(7.dp))
        }
    }

    // withoutBackground
    @Composable
    fun BuildCountdownDateDescSimple(
        context: Context,
        task: TodoTask,
        fontColor: ColorProvider
    ) {
        // Same parsing rules as BuildCountdownDateDesc, drawn without a background behind a split
        // dot.
        if (task.todoCountdown == null) {
            BuildErrorTextSimple("error")
            return
        }
        val descText = task.todoCountdown!!.countdownDate!!
        var endDate = DateTimeUtils.getDateSmallFromFullYmdStr(descText)
        if (descText.length > 10) {
            endDate = DateTimeUtils.getDateFromStandardStr(descText)
        }
        Box(
            GlanceModifier.height(20.dp).cornerRadius(5.dp).padding(horizontal = 0.dp),
            contentAlignment = Alignment.Center
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                BuildSplitDot()
                val dateText =
                    if (descText.length > 10) DateTimeUtils.getDateYmdhmSlash(endDate!!)
                    else DateTimeUtils.getDateYmdSlash(endDate!!)
                Text(
                    dateText, GlanceModifier,
                    TextStyle(fontColor, 11.sp),
                    1
                )
            }
        }
    }

    @Composable
    fun BuildCountdownDatePassDesc(context: Context, index: Int, task: TodoTask) {
        // A missing countdown draws a Box with empty text and returns.
        val todoCountdown = task.todoCountdown ?: run {
            Box { Text(text = "") }
            return
        }
        // Only "memory" countdowns show an elapsed description; other types draw the same empty
        // text.
        if ("memory" != todoCountdown.countdownType) {
            Box { Text(text = "") }
            return
        }
        val countdownType: String = todoCountdown.countdownType!!
        val countdownDate: String = todoCountdown.countdownDate!!
        val todoCountdownUnitDesc = TodoCountdownBiz.getCountdownDateFullDesc(
            context, countdownType, countdownDate, "ymd", "")

        // index is used as the widget id for the card alpha lookup.
        var cardBackgroundAlpha = AppWidgetUtils.getCardBackgroundAlpha(context, index)
        cardBackgroundAlpha += 0.2f
        if (cardBackgroundAlpha > 1) {
            cardBackgroundAlpha = 1.0f
        }
        // Scale the tag alpha down depending on how opaque the card is
        cardBackgroundAlpha *= if (cardBackgroundAlpha > 0.9f) {
            1.0f
        } else if (cardBackgroundAlpha > 0.7f) {
            0.9f
        } else {
            0.1f
        }
        // Card text color at 11sp inside the usual 23dp tag, followed by a 7dp spacer.
        Row {
            Box(
                modifier = AppWidgetUtils.getTagGlanceModifier(
                    height = 23.dp,
                    backgroundColor = ThemeUtils.getMenuBackgroundColor().getColor(LocalContext.current),
                    backgroundAlpha = cardBackgroundAlpha,
                    cornerRadius = 5,
                    horizontalPadding = 10.dp),
                contentAlignment = Alignment.Center) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(text = todoCountdownUnitDesc,
                        modifier = GlanceModifier,
                        style = TextStyle(
                            color = ThemeUtils.getCardTextColor(),
                            fontSize = 11.sp)
                    )
                }
            }
            Spacer(modifier = GlanceModifier.width(7.dp))
        }
    }


    @Composable
    fun BuildCountdownDatePassDescSimple(context: Context, task: TodoTask) {
        // Same two early exits as the boxed version: no countdown record, or a type other than
        // "memory".
        val todoCountdown = task.todoCountdown ?: run {
            Box { Text(text = "") }
            return
        }
        if ("memory" != todoCountdown.countdownType) {
            Box { Text(text = "") }
            return
        }
        val countdownType: String = todoCountdown.countdownType!!
        val countdownDate: String = todoCountdown.countdownDate!!
        val todoCountdownUnitDesc = TodoCountdownBiz.getCountdownDateFullDesc(
            context, countdownType, countdownDate, "ymd", "")
        Row {
            BuildSplitDot()
            Box(
                modifier = GlanceModifier.height(20.dp).cornerRadius(5.dp).padding(horizontal = 0.dp),
                contentAlignment = Alignment.Center) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(text = todoCountdownUnitDesc,
                        modifier = GlanceModifier,
                        style = TextStyle(
                            color = if (Config.TODO_IS_THEME_DARK_MODE) {
                                ThemeUtils.getSameColor(Color.Gray)
                            } else {
                                ThemeUtils.lightCardTextColor
                            },
                            fontSize = 10.sp)
                    )
                }
            }
        }
    }

// Composables that draw the subtask count line of a widget:
// one with a tinted background card and one plain version.
	// Draws the subtask tag on a tinted box whose alpha follows this widget's card setting,
	// showing "done/total" with the unit attached directly after.
	@SuppressLint("RestrictedApi")
	@Composable
	fun BuildTaskTargetSubTaskDesc(context: Context, appWidgetId: Int, completeTaskNum: String, totalTaskNum: String, unit: String)
	{
		val completeTaskNumGood = TodoUtils.makeAmountGood(completeTaskNum)
		val totalTaskNumGood = TodoUtils.makeAmountGood(totalTaskNum)

		// Example: card 0.6 becomes 0.8, which is in (0.7, 0.9], so the factor 0.9 gives 0.72.
		var background_card_alpha: Float = AppWidgetUtils.getCardBackgroundAlpha(context, appWidgetId) + 0.2f
		if (background_card_alpha > 1f)
		{
			background_card_alpha = 1f
		}

		val background_mask_alpha = if (background_card_alpha > 0.9f)
		{
			1f
		}
		else if (background_card_alpha > 0.7f)
		{
			0.9f
		}
		else
		{
			0.1f
		}
		background_card_alpha *= background_mask_alpha

		// Tag with the subtask label, an English-only 2dp gap and "done/total", then a 7dp spacer.
		Row()
		{
			val modifierMenu: GlanceModifier = AppWidgetUtils.getTagGlanceModifier(23.dp, ThemeUtils.getMenuBackgroundColor().getColor(LocalContext.current), background_card_alpha, 5, 10.dp)
			Box(
				modifier = modifierMenu,
				contentAlignment = Alignment.Center
				)
			{
				Row(verticalAlignment = Alignment.CenterVertically)
				{
					Text(
						text = context.getString(R.string.taskSubtask),
						modifier = GlanceModifier,
						style = TextStyle(fontSize = 11.sp, color = ThemeUtils.getCardTextColor()),
						)

					val modifierSpacerSkew2dp: GlanceModifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp)
					// Spacer
					Spacer(modifier = modifierSpacerSkew2dp)

					Text(
						text = "$completeTaskNumGood/${totalTaskNumGood}${unit}",
						modifier = GlanceModifier,
						style = TextStyle(fontSize = 11.sp, color = ThemeUtils.getCardTextColor()),
						)
				}
			}

			val modifierSpacerOutlineTag: GlanceModifier = GlanceModifier.width(7.dp)
			// Spacer
			Spacer(modifier = modifierSpacerOutlineTag)
		}
	}

	@SuppressLint("RestrictedApi")
	@Composable
	fun BuildTaskTargetSubTaskDescSimple(context: Context, completeTaskNum: String, totalTaskNum: String, unit: String)
	{
		// Formatted like the boxed form, but the unit is a separate Text after another
		// English-only 2dp gap. An empty unit leaves only that gap.
		val completeTaskNumGood = TodoUtils.makeAmountGood(completeTaskNum)
		val totalTaskNumGood = TodoUtils.makeAmountGood(totalTaskNum)

		Row()
		{
			// The dot comes first, so this part separates itself from the type name before it.
			BuildSplitDot()

			val modifierMenu: GlanceModifier = GlanceModifier
				.height(20.dp)
				.cornerRadius(5.dp)
				.padding(horizontal = 0.dp)
			Box(
				modifier = modifierMenu,
				contentAlignment = Alignment.Center
				)
			{
				Row(verticalAlignment = Alignment.CenterVertically)
				{
					Text(
						text = context.getString(R.string.taskSubtask),
						modifier = GlanceModifier,
						style = TextStyle(fontSize = 10.sp, color = if (Config.TODO_IS_THEME_DARK_MODE) ThemeUtils.getSameColor(Color.Gray) else ThemeUtils.lightCardTextColor),
						)

					val modifierSpacerSkew2dp: GlanceModifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp)
					// Spacer
					Spacer(modifier = modifierSpacerSkew2dp)

					Text(
						text = "$completeTaskNumGood/${totalTaskNumGood}",
						modifier = GlanceModifier,
						style = TextStyle(fontSize = 10.sp, color = if (Config.TODO_IS_THEME_DARK_MODE) ThemeUtils.getSameColor(Color.Gray) else ThemeUtils.lightCardTextColor),
						)

					val modifierSpacerSkew2dp2: GlanceModifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp)
					// Spacer
					Spacer(modifier = modifierSpacerSkew2dp2)

					Text(
						text = unit,
						modifier = GlanceModifier,
						style = TextStyle(fontSize = 10.sp, color = if (Config.TODO_IS_THEME_DARK_MODE) ThemeUtils.getSameColor(Color.Gray) else ThemeUtils.lightCardTextColor),
						)
				}
			}
		}
	}

    @SuppressLint("RestrictedApi")
    @OptIn(ExperimentalUnsignedTypes::class)
    @Composable
    fun BuildTaskTargetPlanDesc(
        context: Context,
        appWidgetId: Int,
        task: TodoTask
    ) {
        // Both a start date and a due date are needed to count plan days; a null or empty value on
        // either side draws nothing.
        if ((task.startDate ?: "") == "" ||
            (task.dueDate ?: "") == ""
        ) {
            Box {}
            return
        }

        val taskPassedDays = TodoTaskBiz.getTaskPassedDays(task)
        val taskTotalDays = TodoTaskBiz.getTaskTotalDays(task)

        // 透明度
        var alphaFactor = AppWidgetUtils.getCardBackgroundAlpha(context, appWidgetId)
        // Example: card 0.85 becomes 1.05, capped at 1.0, kept. Card 0.4 becomes 0.6, times 0.1,
        // giving 0.06.
        alphaFactor += 0.2f
        if (alphaFactor > 1f) {
            alphaFactor = 1f
        }
        alphaFactor *= when {
            (alphaFactor > 0.9f) -> 1f
            (alphaFactor > 0.7f) -> 0.9f
            else -> 0.1f
        }

        // Reads "<total plan> passed/total <days>" in the theme color at 11sp, with a 7dp spacer
        // after the tag.
        Row() {
            Box(
                modifier = AppWidgetUtils.getTagGlanceModifier(
                    23.dp,
                    ThemeUtils.getMenuBackgroundColor().getColor(LocalContext.current),
                    alphaFactor,
                    5,
                    10.dp
                ),
                contentAlignment = Alignment.Center
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = context.getString(R.string.taskSimpleTotalPlan),
                        style = TextStyle(
                            color = ThemeUtils.getCurrentThemeColor(context),
                            fontSize = 11.sp
                        ),
                        modifier = GlanceModifier
                    )
                    Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
                    Text(
                        text = "${taskPassedDays}/${taskTotalDays}",
                        style = TextStyle(
                            color = ThemeUtils.getCurrentThemeColor(context),
                            fontSize = 11.sp
                        ),
                        modifier = GlanceModifier
                    )
                    Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
                    Text(
                        text = context.getString(R.string.taskDays),
                        style = TextStyle(
                            color = ThemeUtils.getCurrentThemeColor(context),
                            fontSize = 11.sp
                        ),
                        modifier = GlanceModifier
                    )
                }
            }
            Spacer(modifier = GlanceModifier.width(7.dp))
        }
    }


    @SuppressLint("RestrictedApi")
    @OptIn(ExperimentalUnsignedTypes::class)
    @Composable
    fun BuildTaskTargetPlanDescSimple(context: Context, task: TodoTask) {
        // Same date guard as the boxed form.
        if ((task.startDate ?: "") == "" ||
            (task.dueDate ?: "") == ""
        ) {
            Box {}
            return
        }

        val taskTotalDays = TodoTaskBiz.getTaskTotalDays(task)
        val taskPassedDays = TodoTaskBiz.getTaskPassedDays(task)

        // Dot, then the plan label, "passed/total" and the days label at 10sp in the theme color,
        // without a background.
        Row() {
            // 分隔符
            BuildSplitDot()

            Box(
                modifier = GlanceModifier.height(20.dp)
                    .cornerRadius(5.dp)
                    .padding(horizontal = 0.dp),
                contentAlignment = Alignment.Center
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = context.getString(R.string.taskSimpleTotalPlan),
                        style = TextStyle(
                            color = ThemeUtils.getCurrentThemeColor(context),
                            fontSize = 10.sp
                        ),
                        modifier = GlanceModifier
                    )
                    Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
                    Text(
                        text = "${taskPassedDays}/${taskTotalDays}",
                        style = TextStyle(
                            color = ThemeUtils.getCurrentThemeColor(context),
                            fontSize = 10.sp
                        ),
                        modifier = GlanceModifier
                    )
                    Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))

                    Text(
                        text = context.getString(R.string.taskDays),
                        style = TextStyle(
                            color = ThemeUtils.getCurrentThemeColor(context),
                            fontSize = 10.sp
                        ),
                        modifier = GlanceModifier
                    )
                }
            }
        }
    }


    @SuppressLint("RestrictedApi")
    @Composable
    fun BuildGeneralDescTag(
        context: Context, appWidgetId: Int, title: String, number: String, unit: String
    ) {
        // Only numeric strings go through makeAmountGood; text such as a formatted "1:30" is shown
        // as given.
        var num = number
        if (NumberUtils.isNumber(num)) {
            num = TodoUtils.makeAmountGood(num)
        }

        // Tag background is a bit more opaque than the card, then scaled down in steps
        var alpha = AppWidgetUtils.getCardBackgroundAlpha(context, appWidgetId) + 0.2f
        alpha = if (alpha > 1.0f) 1.0f else alpha
        alpha *= if (alpha > 0.9f) 1.0f else if (alpha > 0.7f) 0.9f else 0.1f

        // "title number unit" in card text color at 11sp, with English-only 2dp gaps and a 7dp
        // spacer after the tag.
        Row {
            Box(
                modifier = AppWidgetUtils.getTagGlanceModifier(
                    23.dp, ThemeUtils.getMenuBackgroundColor().getColor(LocalContext.current), alpha, 5,
                    10.dp
                ), contentAlignment = Alignment.Center
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = title, modifier = GlanceModifier,
                        style = TextStyle(
                            color = ThemeUtils.getCardTextColor(), fontSize = 11.sp,
                        )
                    )
                    Spacer(GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
                    Text(
                        text = num, modifier = GlanceModifier,
                        style = TextStyle(
                            color = ThemeUtils.getCardTextColor(), fontSize = 11.sp
                        )
                    )

                    Spacer(GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
                    Text(
                        text = unit, modifier = GlanceModifier,
                        style = TextStyle(
                            color = ThemeUtils.getCardTextColor(), fontSize = 11.sp
                        )
                    )
                }
            }
            Spacer(GlanceModifier.width(7.dp))
        }
    }

    @Composable
    fun BuildGeneralDescTagSimple(title: String, number: String, unit: String) {
        // Same numeric formatting rule as BuildGeneralDescTag, drawn as a dot and 10sp text whose
        // color follows the Config dark-mode flag.
        var num = number
        if (NumberUtils.isNumber(num)) {
            num = TodoUtils.makeAmountGood(num)
        }
        Row {

            BuildSplitDot()
            Box(
                modifier = GlanceModifier.height(20.dp).cornerRadius(5.dp)
                    .padding(horizontal = 0.dp), contentAlignment = Alignment.Center
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = title, modifier = GlanceModifier,
                        style = TextStyle(
                            color = if (Config.TODO_IS_THEME_DARK_MODE) ThemeUtils.getSameColor(Color.Gray) else ThemeUtils.lightCardTextColor,
                            fontSize = 10.sp
                        )
                    )
                    Spacer(GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
                    Text(
                        text = num, modifier = GlanceModifier,
                        style = TextStyle(
                            color = if (Config.TODO_IS_THEME_DARK_MODE) ThemeUtils.getSameColor(Color.Gray) else ThemeUtils.lightCardTextColor,
                            fontSize = 10.sp
                        )
                    )

                    Spacer(GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
                    Text(
                        text = unit, modifier = GlanceModifier,
                        style = TextStyle(
                            color = if (Config.TODO_IS_THEME_DARK_MODE) ThemeUtils.getSameColor(Color.Gray) else ThemeUtils.lightCardTextColor,
                            fontSize = 10.sp
                        )
                    )
                }
            }
        }
    }


    @Composable
    fun BuildTodayGeneralTag(context: Context, index: Int, title: String, amount: String, unit: String) {
        // Tag shadow follows the card background alpha, raised by 0.2, capped at 1 and scaled down to a tenth
        var shadowAlpha = AppWidgetUtils.getCardBackgroundAlpha(context, index)
        shadowAlpha += 0.2f
        if (shadowAlpha > 1.0f) {
            shadowAlpha = 1.0f
        }
        // Example: card 0.5 becomes 0.7, and a tenth of that is 0.07; card 1.0 stays capped at 1.0
        // and becomes 0.1.
        shadowAlpha *= 0.1f
        Row(
            modifier = GlanceModifier
        ) {
            // A fixed base color is passed with that alpha to getTagGlanceModifier; the three
            // texts share a blue-tinted color at 12sp.
            Box(
                modifier = AppWidgetUtils.getTagGlanceModifier(
                    23.dp,
                    Color(0x192196F3),
                    shadowAlpha,
                    5,
                    10.dp
                ),
                contentAlignment = Alignment.Center
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = title, modifier = GlanceModifier,
                        style = TextStyle(
                            color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                            fontSize = 12.sp
                        )
                    )
                    Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
                    Text(
                        text = amount, modifier = GlanceModifier,
                        style = TextStyle(
                            color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                            fontSize = 12.sp
                        )
                    )
                    Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
                    Text(
                        text = unit, modifier = GlanceModifier,
                        style = TextStyle(
                            color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                            fontSize = 12.sp
                        )
                    )
                }
            }
            Spacer(modifier = GlanceModifier.width(7.dp))
        }
    }

    @Composable
    fun BuildTodayGeneralTagSimple(context: Context, title: String, amount: String, unit: String) {
        // Dot then "title amount unit" in the blue-tinted color at 10sp, with no background.
        Box(
            modifier = GlanceModifier
                .height(20.dp)
                .padding(horizontal = 0.dp),
            contentAlignment = Alignment.Center
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                BuildSplitDot()
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = title, modifier = GlanceModifier,
                        style = TextStyle(
                            color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                            fontSize = 10.sp
                        )
                    )
                    Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
                    Text(
                        text = amount, modifier = GlanceModifier,
                        style = TextStyle(
                            color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                            fontSize = 10.sp
                        )
                    )
                    Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
                    Text(
                        text = unit, modifier = GlanceModifier,
                        style = TextStyle(
                            color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                            fontSize = 10.sp
                        )
                    )
                }
            }
        }
    }

    /**
     * 生成习惯 XX/XX 天UI组件
     * */
    @Composable
    fun BuildTaskHabitDaysDesc(
        ctx: Context,
        widgetId: Int,
        task: TodoTask,
        leftFixSize: Double
    ) {
        // 打卡方式 根据 todoTaskRepeat.repeatType 变化
        var taskHabitType = ""
        // 天数 根据 todoTaskRepeat.repeatType 变化
        var taskHabitDaysNum = "0"
        if (task.isRepeat == 1 && task.todoTaskRepeat == null) {
            // 习惯任务没有规则数据 报异常
            Text(
                "error",
                modifier = GlanceModifier.padding(top = 3.dp),
                style = TextStyle(fontSize = 11.sp, color = ThemeUtils.getSameColor(Color.Red))
            )
            return
        }
        val todoTaskRepeat = task.todoTaskRepeat!!
        // Week-day and month-day counts show "<n> days/<every week or month>". Custom repeats show
        // the interval label with repeatFixNum. Other types keep "" and "0".
        when (todoTaskRepeat.repeatType) {
            "everyWeekDay" -> {
                taskHabitType = ctx.getString(R.string.taskSimpleEveryWeek)
                taskHabitDaysNum = todoTaskRepeat.repeatWeekDayNum!!
            }

            "everyMonthDay" -> {
                taskHabitType = ctx.getString(R.string.taskSimpleEveryMonth)
                taskHabitDaysNum = todoTaskRepeat.repeatMonthDayNum!!
            }

            "custom" -> {
                    taskHabitType = ctx.getString(R.string.taskInterval)
                    taskHabitDaysNum = todoTaskRepeat.repeatFixNum!!
            }
        }
        //  true 是否进入天数流程
        var todayIsHabitDay = true
        // repeatWeekDays holds day numbers, each followed by a comma, and java.time numbers Monday
        // as 1. For example, "1,3,5," contains "3,", so on a Wednesday today is a habit day and
        // nothing is drawn.
        if (todoTaskRepeat.repeatType == "everyWeekFix") {
            val weekDayNum = TodoUtils.getCurrentOrAdjustDate().dayOfWeek.value
            //  todoTaskRepeat.repeatWeekDays 是 1-7，拼接字符串 判断是否为习惯日
            if (!todoTaskRepeat.repeatWeekDays!!.contains("$weekDayNum,")) {
                // 不是习惯日
                todayIsHabitDay = false
                taskHabitType = ctx.getString(R.string.taskTodayNoHabit)
                taskHabitDaysNum = ""
            }
            // So for everyWeekFix the tag appears only on days outside the list, reading "today no
            // habit" without a number.
            if (todayIsHabitDay) {
                // 空组件
                Box {}
                return
            }
        }
        // 同理 小组件 也设置相应的背景色
        val backGroundOpacity = AppWidgetUtils.getCardBackgroundAlpha(ctx, widgetId)
        var opacity = backGroundOpacity + 0.2f
        val displayDaysTagHeight = 23.dp
        val displayDaysTimeWidth = 10.dp

        if (opacity > 1f) {
            opacity = 1.0f
        }
        // Example: card 0.55 becomes 0.75, times 0.9, giving 0.675.
        val textOpacity = opacity * if (opacity > 0.9f) {
            1.0f
        } else if (opacity > 0.7f) {
            0.9f
        } else {
            0.1f
        }
        // 天数框
        Row {
            // A leading spacer of leftFixSize, converted by CommonUtils.getSizeDp, shifts the tag
            // to the right.
            Spacer(modifier = GlanceModifier.width(CommonUtils.getSizeDp(leftFixSize)))
            Box(
                modifier = AppWidgetUtils.getTagGlanceModifier(
                    displayDaysTagHeight,
                    ThemeUtils.getMenuBackgroundColor().getColor(LocalContext.current),
                    textOpacity,
                    5,
                    displayDaysTimeWidth
                ),
                contentAlignment = Alignment.Center
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        taskHabitDaysNum,
                        modifier = GlanceModifier,
                        style = TextStyle(
                            fontSize = 11.sp,
                            color = ThemeUtils.getCardTextColor()
                        )
                    )
                    Spacer(modifier = GlanceModifier.width((if (ThemeUtils.isEnglishLanguage()) 2 else 0).dp))
                    // The days label is added only on habit days, and "/" only when there is a
                    // number. An everyWeekDay habit with repeatWeekDayNum "3" reads "3", then
                    // "<days>/<every week>". A non-habit day reads "" then "<today no habit>".
                    Text(
                        "${if (todayIsHabitDay) ctx.getString(R.string.taskDays) else ""}${if (taskHabitDaysNum == "") "" else "/"}$taskHabitType",
                        modifier = GlanceModifier,
                        style = TextStyle(fontSize = 11.sp, color = ThemeUtils.getCardTextColor())
                    )
                }
            }
            Spacer(modifier = GlanceModifier.width(7.dp))
        }
    }

    @Composable
    fun BuildTaskHabitDaysDescSimple(context: Context, task: TodoTask, d: Double) {
        var repeatWeekDays = ""
        var num = "0"
        if (task.todoTaskRepeat!!.repeatType == "everyWeekDay") {
            repeatWeekDays = context.getString(R.string.taskSimpleEveryWeek)
            num = task.todoTaskRepeat!!.repeatWeekDayNum!!
        } else if (task.todoTaskRepeat!!.repeatType == "everyMonthDay") {
            repeatWeekDays = context.getString(R.string.taskSimpleEveryMonth)
            num = task.todoTaskRepeat!!.repeatMonthDayNum!!
        }
        // As in the boxed form, a fixed-week habit draws nothing on its listed days and shows the
        // "no habit today" label on other days.
        if (task.todoTaskRepeat!!.repeatType == "everyWeekFix") {
            val todayDay = TodoUtils.getCurrentOrAdjustDate().dayOfWeek.value
            if (task.todoTaskRepeat!!.repeatWeekDays!!.contains("$todayDay,")) {
                // Today is one of the fixed habit days: show nothing else
                Box {}
                return
            }
            repeatWeekDays = context.getString(R.string.taskTodayNoHabit)
            num = ""
        }
        // The leading spacer takes d through CommonUtils.getSizeDp.
        Row {
            Spacer(modifier = GlanceModifier.width(CommonUtils.getSizeDp(d)))
            Box(
                modifier = GlanceModifier
                    .height(20.dp)
                    .cornerRadius(5.dp)
                    .padding(horizontal = 10.dp, vertical = 0.dp),
                contentAlignment = Alignment.Center,
            ) {
                BuildSplitDot()
                // The days label always follows the number, and "/" appears only with a number. So
                // "3" gives "3<days>/<every week>", and an empty number gives "<days><today no
                // habit>".
                Text(
                    text = "$num${context.getString(R.string.taskDays)}" + (if (num != "") "/" else "") + repeatWeekDays,
                    modifier = GlanceModifier,
                    style = TextStyle(
                        color = ThemeUtils.getCardTextColor(),
                        fontSize = 10.sp,
                    )
                )
            }
        }
    }


    // 构建任务就绪天数描述
    @Composable
    fun BuildTaskReadyDaysDesc(context: Context, themeIndex: Int, task: TodoTask, widthDp: Double) {
        // Non-repeating tasks draw nothing; a repeat flag without a rule draws red error text.
        if(task.isRepeat != 1)
        {
            Box{}
            return;
        }
        if(task.todoTaskRepeat == null){
            Text(
                "error",
                style = TextStyle(
                    color = ThemeUtils.getSameColor(ThemeUtils.getColorFromString("#FF0000")),
                    fontSize = 11.sp,
                ),
            )
            return;
        }
        // Only custom repeats counted per week or month, and not of the "fix" custom type, reach
        // the tag.
        if(task.todoTaskRepeat!!.repeatType != "custom") {
            Box{}
            return;
        }
        if(task.todoTaskRepeat!!.repeatFixType == "day") {
            Box{}
            return;
        }
        if(task.todoTaskRepeat!!.repeatCustomType == "fix") {
            Box{}
            return;
        }
        var sFrequency = ""
        var sStart = "0"
        // Week-based repeats show "<this week>" and "done/target". weekCompletedDays must be
        // non-null. Month-based repeats use the month fields. Any other fix type keeps "" and "0".
        if(task.todoTaskRepeat!!.repeatFixType == "week") {
            sFrequency = context.getString(R.string.taskThisWeek)
            sStart = "${task.todoTaskRepeat!!.weekCompletedDays!!}/${task.todoTaskRepeat!!.repeatWeekDayNum}"
        } else if(task.todoTaskRepeat!!.repeatFixType == "month") {
            sFrequency = context.getString(R.string.taskThisMonth)
            sStart =
                "${task.todoTaskRepeat!!.monthCompletedDays!!}/${task.todoTaskRepeat!!.repeatMonthDayNum}"
        }

        // Tag background alpha: raised from the card alpha, capped at 1, then scaled by level
        var alpha1 = AppWidgetUtils.getCardBackgroundAlpha(context, themeIndex) + 0.2f
        if(alpha1 > 1f) alpha1 = 1f
        alpha1 *= if(alpha1 > 0.9f){
            1f
        }else if(alpha1 > 0.7f){
            0.9f
        }else{
            0.1f
        }
        // themeIndex is the widget id for the alpha lookup. widthDp becomes a leading spacer
        // through CommonUtils.getSizeDp.
        Row {
            Spacer(modifier = GlanceModifier.width(CommonUtils.getSizeDp(widthDp)))
            Box(
                modifier = AppWidgetUtils.getTagGlanceModifier(
                    23.dp,
                    ThemeUtils.getMenuBackgroundColor().getColor(LocalContext.current),
                    alpha1,
                    5,
                    10.dp
                ),
                contentAlignment = Alignment.Center
            ) {
                Row(verticalAlignment = Alignment.CenterVertically)
                {
                    // Label, "done/target" and the days label in card text color at 11sp; only the
                    // days label has an English gap before it.
                    Text(
                        sFrequency,
                        GlanceModifier,
                        style = TextStyle(
                            color = ThemeUtils.getCardTextColor(),
                            fontSize = 11.sp,
                        ),
                    )
                    Text(
                        sStart,
                        GlanceModifier,
                        style = TextStyle(
                            color = ThemeUtils.getCardTextColor(),
                            fontSize = 11.sp,
                        ),
                    )
                    Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
                    Text(
                        context.getString(R.string.taskDays),
                        GlanceModifier,
                        style = TextStyle(
                            color = ThemeUtils.getCardTextColor(),
                            fontSize = 11.sp,
                        ),
                    )
                }
            }
            Spacer(modifier = GlanceModifier.width(7.dp))
        }
    }

// Composables for the widget, such as the repeat-progress label for a task
// with its split dot and count.

    @SuppressLint("RestrictedApi")
    @Composable
    fun BuildTaskReadyDaysDescSimple(
        context: Context, task: TodoTask, widgetCurrentTodoUiWidth: Double
    ) {
        // Same decision tree as BuildTaskReadyDaysDesc, written as nested ifs. Each "return Box
        // {}" draws an empty box and leaves the function.
        val isTaskRepeat = task.isRepeat
        if (isTaskRepeat != null && isTaskRepeat == 1) {
            if (task.todoTaskRepeat != null) {
                if (task.todoTaskRepeat!!.repeatType == "custom") {
                    val taskRepeat = task.todoTaskRepeat!!
                    if (taskRepeat.repeatFixType == "day") {
                        return Box {}
                    } else {
                        if (taskRepeat.repeatCustomType == "fix") {
                            return Box {}
                        }
                        var text = ""
                        var text2 = "0"

                        // Example: a weekly rule with 2 days completed and repeatWeekDayNum 3
                        // yields "2/3".
                        if (taskRepeat.repeatFixType == "week") {
                            text = context.getString(R.string.taskThisWeek)
                            val weekCompletedDays = taskRepeat.weekCompletedDays!!
                            val repeatWeekDayNum = taskRepeat.repeatWeekDayNum
                            text2 = "$weekCompletedDays/$repeatWeekDayNum"
                        } else if (taskRepeat.repeatFixType == "month") {
                            text = context.getString(R.string.taskThisMonth)
                            val monthCompletedDays = taskRepeat.monthCompletedDays!!
                            val repeatMonthDayNum = taskRepeat.repeatMonthDayNum
                            text2 = "$monthCompletedDays/$repeatMonthDayNum"
                        }
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            BuildSplitDot()
                            Box(
                                modifier = GlanceModifier.height(20.dp).cornerRadius(5.dp)
                                    .padding(horizontal = 0.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    // Label, count and days label are joined with no gaps into a
                                    // single 10sp Text.
                                    val str =
                                        (text + text2 + context.getString(R.string.taskDays))
                                    val modifier = GlanceModifier
                                    val cardTextColor = ThemeUtils.getCardTextColor()
                                    Text(
                                        text = str,
                                        modifier = modifier,
                                        style = TextStyle(
                                            color = cardTextColor, fontSize = 10.sp
                                        )
                                    )
                                }
                            }
                        }
                        return
                    }
                } else {
                    return Box {}
                }
            }
            // A repeating task without a rule reaches this red error text.
            Text(
                text = "error", style = TextStyle(
                    color = ThemeUtils.getSameColor(
                        ThemeUtils.getColorFromString(
                            "#FF0000"
                        )
                    ), fontSize = 11.sp
                )
            )
            return
        }
        // Non-repeating tasks end here with an empty box.
        Box {}
    }

// Composables that draw the today-task total amount line of the home-screen widget.
    @SuppressLint("RestrictedApi")
    @Composable
    fun BuildTodayTaskTotalAmountDesc(
        context: Context,
        appWidgetId: Int,
        currentAmount: String,
        totalAmount: String,
        unit: String
    ) {
        // Both amounts are formatted. The alpha is always a tenth of the capped value: card 0.5
        // becomes 0.07, card 0.9 becomes 0.1.
        val currentAmountGood = TodoUtils.makeAmountGood(currentAmount)
        val totalAmountGood = TodoUtils.makeAmountGood(totalAmount)
        val colorValue = AppWidgetUtils.getCardBackgroundAlpha(context, appWidgetId)
        val colorGood = (colorValue + 0.2f).let {
            if (it > 1f) {
                1f
            } else {
                it
            }
        } * 0.1f

        // Reads "<today> current/total unit" at 11sp in the blue-tinted color, with a 7dp spacer
        // after the tag.
        Row(
        ) {
            Box(
                modifier = AppWidgetUtils.getTagGlanceModifier(
                    23.dp,
                    Color(0x192196F3),
                    colorGood,
                    5,
                    10.dp
                ),
                contentAlignment = Alignment.Center
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = context.getString(R.string.taskSimpleToday),
                        modifier = GlanceModifier,
                        style = TextStyle(
                            color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                            fontSize = 11.sp
                        )
                    )

                    Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))

                    Text(
                        text = "${currentAmountGood}/${totalAmountGood}",
                        modifier = GlanceModifier,
                        style = TextStyle(
                            color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                            fontSize = 11.sp
                        )
                    )

                    Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))

                    Text(
                        text = unit,
                        modifier = GlanceModifier,
                        style = TextStyle(
                            color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                            fontSize = 11.sp
                        )
                    )
                }

            }
            Spacer(modifier = GlanceModifier.width(7.dp))
        }

    }

    @SuppressLint("RestrictedApi")
    @Composable
    fun BuildTodayTaskTotalAmountDescSimple(
        context: Context,
        currentAmount: String,
        totalAmount: String,
        unit: String
    ) {
        // Both amounts are formatted before the check, so the check sees the displayed value.
        val currentAmountGood = TodoUtils.makeAmountGood(currentAmount)
        val totalAmountGood = TodoUtils.makeAmountGood(totalAmount)
        // A formatted current amount of zero or below hides the tag. The <= comparison ignores
        // scale, so "0.00" also hides it. A non-numeric string would make the BigDecimal
        // constructor throw.
        if (BigDecimal(currentAmountGood) <= BigDecimal(0)){
            Box {

            }
            return
        }

        // Dot, then "<today>", current, "/", total and unit at 10sp. English gets 1dp around the
        // slash and 2dp elsewhere.
        Row(
        ) {
            BuildSplitDot()
            Box(
                modifier = GlanceModifier.height(20.dp).cornerRadius(5.dp).padding(horizontal = 0.dp),
                contentAlignment = Alignment.Center
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = context.getString(R.string.taskSimpleToday),
                        modifier = GlanceModifier,
                        style = TextStyle(
                            color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                            fontSize = 10.sp
                        )
                    )

                    Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))

                    Text(
                        text = currentAmountGood,
                        modifier = GlanceModifier,
                        style = TextStyle(
                            color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                            fontSize = 10.sp
                        )
                    )

                    Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 1.dp else 0.dp))

                    Text(
                        text = "/",
                        modifier = GlanceModifier,
                        style = TextStyle(
                            color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                            fontSize = 10.sp
                        )
                    )

                    Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 1.dp else 0.dp))

                    Text(
                        text = totalAmountGood,
                        modifier = GlanceModifier,
                        style = TextStyle(
                            color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                            fontSize = 10.sp
                        )
                    )

                    Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))

                    Text(
                        text = unit,
                        modifier = GlanceModifier,
                        style = TextStyle(
                            color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                            fontSize = 10.sp
                        )
                    )
                }

            }
        }

    }

    // Builds the widget row that describes a task's repeat progress: its completed days,
    // its amounts and its unit, drawn on tag boxes tinted by the card background alpha.
    @GlanceComposable
    @Composable
    fun BuildTaskRepeatDesc(context: Context, widgetId: Int, task: TodoTask, colorHead: ColorProvider, colorTail: ColorProvider) {
        // The three guards test only the exact values 0, "" and null shown here; any other state
        // continues.
        if (task.isRepeat == 0) {
            Box {}
            return
        }

        if (task.dueDate == "") {
            Box {}
            return
        }

        if (task.todoTaskRepeat == null) {
            Box {}
            return
        }

        val taskPlaned = context.getString(R.string.taskTotalPlan)

        // The head text is "completed days/total days" from the repeat rule, shown later in the
        // plan tag.
        val txtHead : String = "${task.todoTaskRepeat!!.totalCompletedDays}/${task.todoTaskRepeat!!.totalDay}"
        val taskDays = context.getString(R.string.taskDays)

        var txtTail : String = ""
        var unit : String = ""
        // The tail reads formatted completed times over the formatted total amount, e.g. "4/10".
        // totalCompleteTimes, totalAmount and unit must all be non-null.
        txtTail = TodoUtils.makeAmountGood(task.todoTaskRepeat!!.totalCompleteTimes!!.toString()) + "/${TodoUtils.makeAmountGood(task.todoTaskRepeat!!.totalAmount!!)}"
        unit = task.todoTaskRepeat!!.unit!!

        val cardAlpha = AppWidgetUtils.getCardBackgroundAlpha(context, widgetId)
        var alpha = cardAlpha + 0.2f
        // Example: card 0.7 becomes 0.9, which is not above 0.9, so the factor 0.9 gives 0.81.
        if(alpha > 1){
            alpha = 1.0f
        }
        alpha *= if( alpha > 0.9f){
            1.0f
        }else{
            if(alpha > 0.7f){
                0.9f
            }else{
                0.1f
            }
        }

        // The row fills the width and aligns right with 10dp side padding. The amounts tag comes
        // first, then the plan tag.
        Row(
            modifier = GlanceModifier
                .padding(horizontal = 10.dp, vertical = 0.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.End,
            verticalAlignment = Alignment.Top
        ) {

            // Fixed-week repeats skip the amounts tag; the spacer and plan tag after it are still
            // drawn.
            if (task.todoTaskRepeat!!.repeatType == "everyWeekFix") {
                Box {}
            }
            else{
                Box(
                    modifier = AppWidgetUtils.getTagGlanceModifier(23.dp, ThemeUtils.getMenuBackgroundColor().getColor(LocalContext.current), alpha, 5, 10.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Spacer(GlanceModifier.width(if(ThemeUtils.isEnglishLanguage())2.dp else 0.dp))
                        Text(
                            text = txtTail, modifier = GlanceModifier,
                            style = TextStyle(
                                color = ThemeUtils.getSameColor(
                                    Color(
                                        0xC82196F3
                                    )
                                ), fontSize = 11.sp
                            )
                        )
                        Spacer(GlanceModifier.width(if(ThemeUtils.isEnglishLanguage())2.dp else 0.dp))
                        Text(
                            text = unit, modifier = GlanceModifier,
                            style = TextStyle(
                                color = ThemeUtils.getSameColor(
                                    Color(
                                        0xC82196F3
                                    )
                                ), fontSize = 11.sp
                            )
                        )
                    }
                }
            }

            Spacer(modifier = GlanceModifier.width(7.dp))

            // The plan tag reads "<total plan> done/total <days>" in the current theme color.
            Box(
                modifier = AppWidgetUtils.getTagGlanceModifier(23.dp, ThemeUtils.getMenuBackgroundColor().getColor(LocalContext.current), alpha, 5, 10.dp),
                contentAlignment = Alignment.Center
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = taskPlaned,
                        modifier = GlanceModifier,
                        style = TextStyle(color = ThemeUtils.getCurrentThemeColor(context), fontSize = 11.sp )
                    )
                    Spacer(GlanceModifier.width(if(ThemeUtils.isEnglishLanguage())2.dp else 0.dp))
                    Text(
                        text = txtHead,
                        modifier = GlanceModifier,
                        style = TextStyle(color = ThemeUtils.getCurrentThemeColor(context), fontSize = 11.sp)
                    )
                    Spacer(GlanceModifier.width(if(ThemeUtils.isEnglishLanguage())2.dp else 0.dp))
                    Text(
                            text = taskDays,
                            modifier = GlanceModifier,
                            style = TextStyle(
                                color = ThemeUtils.getCurrentThemeColor(context),
                                fontSize = 11.sp
                            )
                        )
                }
            }
        }
    }


    @Suppress("KotlinConstantConditions")
    @Composable
    fun BuildTaskHabitDesc(
        context: Context,
        appWidgetId: Int,
        task: TodoTask,
        colorHead: ColorProvider,
        colorTail: ColorProvider,
    ) {
        // A missing habit record shows error text. Loop habits draw nothing.
        val taskHabit = task.todoHabit
        if (taskHabit == null){
            BuildErrorText("habit error")
            return
        }else{
            if (taskHabit.habitType == "loop"){
                    Box {}
                    return
                }
        }
        var headText = ""
        var span = ""
        var tailText = ""

        val totalPlan = context.getString(R.string.taskTotalPlan)
        // The overall plan text is "completed days/total habit days", shown in the last tag.
        val totalDayProgress = (taskHabit.currentTotalCompletedDays.toString() + "/" + taskHabit.habitTotalDay.toString())
        val finishedDay = context.getString(R.string.taskDays)
        // The error head text is used only when isRepeat is 1 with no rule; the other branches
        // need the rule to be non-null. Week-day and month-day repeats fill the period plan; other
        // repeat types leave all three parts empty.
        if (task.isRepeat == 1 && task.todoTaskRepeat == null){
            headText = "error(norepeat)"
        }else if (task.todoTaskRepeat!!.repeatType == "everyWeekDay"){
            headText = context.getString(R.string.taskThisWeekPlan)
            span = (taskHabit.weekCompletedDays.toString() + "/" + task.todoTaskRepeat!!.repeatWeekDayNum.toString())
            tailText = context.getString(R.string.taskDays)
        } else if (task.todoTaskRepeat!!.repeatType == "everyMonthDay"){
            headText = context.getString(R.string.taskThisMonthPlan)
            span = (taskHabit.monthCompletedDays.toString() + "/" + task.todoTaskRepeat!!.repeatMonthDayNum.toString())
            tailText = context.getString(R.string.taskDays)
        }

        // Tag opacity follows the card background: raised a little, capped at 1, then stepped down
        var alpha = (AppWidgetUtils.getCardBackgroundAlpha(context, appWidgetId)) + 0.2f
        // Example: card 0.9 becomes 1.1, capped at 1.0, kept at 1.0. Card 0.35 becomes 0.55, times
        // 0.1, giving 0.055.
        alpha = if (alpha > 1) 1f else (alpha)
        alpha *= if (alpha > 0.9f) 1f else if (alpha > 0.7f) 0.9f else 0.1f

        Row(
            GlanceModifier.padding(horizontal = 10.dp).fillMaxWidth(),
            horizontalAlignment = Alignment.End,
        ) {
            // Fixed-week and custom repeats draw no period tag; the 7dp spacer and the overall
            // plan tag still follow.
            if (task.todoTaskRepeat != null && (task.todoTaskRepeat!!.repeatType == "everyWeekFix" || task.todoTaskRepeat!!.repeatType == "custom")) {
                Box {}
            }else Box(AppWidgetUtils.getTagGlanceModifier(23.dp, ThemeUtils.getMenuBackgroundColor().getColor(LocalContext.current), alpha,5, 10.dp), contentAlignment = Alignment.Center
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(text = headText, style = TextStyle(fontSize = 11.sp, color = ThemeUtils.getSameColor(
                        Color(0xC82196F3)
                    )))
                    Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage())2.dp else 0.dp))
                    Text(text = span, style = TextStyle(fontSize = 11.sp, color = ThemeUtils.getSameColor(
                        Color(0xC82196F3)
                    )))
                    Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage())2.dp else 0.dp))
                    Text(text = tailText, style = TextStyle(fontSize = 11.sp, color = ThemeUtils.getSameColor(
                        Color(0xC82196F3)
                    )))
                }
            }
            Spacer(modifier = GlanceModifier.width(7.dp))
            // The overall plan tag uses the current theme color at 11sp, while the period tag
            // above uses a fixed tinted color.
            Box(AppWidgetUtils.getTagGlanceModifier(23.dp, ThemeUtils.getMenuBackgroundColor().getColor(LocalContext.current), alpha,5, 10.dp), contentAlignment = Alignment.Center
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(text = totalPlan, style = TextStyle(fontSize = 11.sp, color = ThemeUtils.getCurrentThemeColor(context)))
                    Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage())2.dp else 0.dp))
                    Text(text = totalDayProgress, style = TextStyle(fontSize = 11.sp, color = ThemeUtils.getCurrentThemeColor(context)))
                    Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage())2.dp else 0.dp))
                    Text(text = finishedDay, style = TextStyle(fontSize = 11.sp, color = ThemeUtils.getCurrentThemeColor(context)))
                }
            }
        }
    }

    // Draws the description line of a habit task: the period label, the completion
    // counters and the separators between them.
    @SuppressLint("RestrictedApi")
    @Composable
    fun BuildTaskHabitDescSimple(
        context: Context, task: TodoTask,
        colorHead: ColorProvider,
        colorTail: ColorProvider
    ) {
        if (task.todoHabit == null) {
            BuildErrorTextSimple("habit error")
            return
        }
        var HabitToaday = ""
        var HabitToadayDone = ""
        var HabitToadayDoneTotal = ""
        var HabitUnit = ""
        val HabitTotle = context.getString(R.string.taskTotalPlan)
        val dayUnit = context.getString(R.string.taskDays)
        if (task.isRepeat == 1 && task.todoTaskRepeat == null) {
            val tmp = " error(norepeat) "
            Text(
                text = tmp,
                style = TextStyle(
                    color = ThemeUtils.getSameColor(Color.Red),
                    fontSize = 12.sp
                )
            )
            return
        }
        // Only week-day and month-day repeats fill the period label and counts; other repeat types
        // keep empty strings.
        if (task.todoTaskRepeat!!.repeatType == "everyWeekDay") {
            HabitToaday = context.getString(R.string.taskThisWeek)
            HabitToadayDone = task.todoHabit!!.weekCompletedDays.toString()
            HabitToadayDoneTotal = task.todoTaskRepeat!!.repeatWeekDayNum.toString()
            HabitUnit = context.getString(R.string.taskDays)
        } else if (task.todoTaskRepeat!!.repeatType == "everyMonthDay") {
            HabitToaday = context.getString(R.string.taskThisMonth)
            HabitToadayDone = task.todoHabit!!.monthCompletedDays.toString()
            HabitToadayDoneTotal = task.todoTaskRepeat!!.repeatMonthDayNum.toString()
            HabitUnit = context.getString(R.string.taskDays)
        }
        // 定义 Compose UI 布局
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This test and the one below both check habitType, so loop habits get neither the dot
            // nor the cumulative tag.
            if (task.todoHabit!!.habitType == "loop") {
                Box { }//重复习惯不显示累计天
            } else {
                BuildSplitDot()
            }
            // 累计
            if (task.todoHabit!!.habitType == "loop") {
                Box { }//重复习惯不显示累计天
            } else {
                Box(
                    modifier = GlanceModifier
                        .height(20.dp)
                        .cornerRadius(5.dp)
                        .padding(
                            horizontal = 0.dp,
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A null cumulative count shows as "0"; habitTotalDay is printed with
                        // toString as it is.
                        val amount =
                            if (task.todoHabit!!.currentTotalCompletedDays == null) "0" else task.todoHabit!!.currentTotalCompletedDays.toString()
                        Text(
                            text = amount,
                            modifier = GlanceModifier,
                            style = TextStyle(
                                color = if (Config.TODO_IS_THEME_DARK_MODE) ThemeUtils.getSameColor(
                                    Color.Gray
                                ) else
                                    ThemeUtils.lightCardTextColor,
                                fontSize = 10.sp
                            )
                        )
                        // In English, 1dp gaps surround the 12sp slash, and 2dp sits before the
                        // days label.
                        Spacer(GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 1.dp else 0.dp))
                        Text(
                            "/",
                            modifier = GlanceModifier,
                            style = TextStyle(
                                color = if (Config.TODO_IS_THEME_DARK_MODE) ThemeUtils.getSameColor(
                                    Color.Gray
                                ) else
                                    ThemeUtils.lightCardTextColor,
                                fontSize = 12.sp
                            )
                        )
                        Spacer(GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 1.dp else 0.dp))
                        Text(
                            task.todoHabit!!.habitTotalDay.toString(),
                            modifier = GlanceModifier,
                            style = TextStyle(
                                color = if (Config.TODO_IS_THEME_DARK_MODE) ThemeUtils.getSameColor(
                                    Color.Gray
                                ) else
                                    ThemeUtils.lightCardTextColor,
                                fontSize = 10.sp
                            )
                        )
                        Spacer(GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
                        Text(
                            dayUnit,
                            modifier = GlanceModifier,
                            style = TextStyle(
                                color = if (Config.TODO_IS_THEME_DARK_MODE) ThemeUtils.getSameColor(
                                    Color.Gray
                                ) else
                                    ThemeUtils.lightCardTextColor,
                                fontSize = 10.sp
                            )
                        )
                    }
                }
            }
            if (task.todoTaskRepeat!!.repeatType == "everyWeekFix"
                || task.todoTaskRepeat!!.repeatType == "custom"
            ) {
                Box { }//固定周/自定义重复不显示本周期进度
            } else {
                // The period part has its own dot and shows "<this week or month> done / target
                // <days>" in the theme color.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    BuildSplitDot()
                    Box(
                        modifier = GlanceModifier
                            .height(20.dp)
                            .cornerRadius(5.dp)
                            .padding(
                                horizontal = 0.dp,
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                HabitToaday,
                                modifier = GlanceModifier,
                                style = TextStyle(
                                    color = ThemeUtils.getCurrentThemeColor(context),
                                    fontSize = 10.sp
                                )
                            )
                            Spacer(GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
                            Text(
                                HabitToadayDone,
                                modifier = GlanceModifier,
                                style = TextStyle(
                                    color = ThemeUtils.getCurrentThemeColor(context),
                                    fontSize = 10.sp
                                )
                            )
                            Spacer(GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 1.dp else 0.dp))
                            Text(
                                "/",
                                modifier = GlanceModifier,
                                style = TextStyle(
                                    color = ThemeUtils.getCurrentThemeColor(context),
                                    fontSize = 12.sp
                                )
                            )
                            Spacer(GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 1.dp else 0.dp))
                            Text(
                                HabitToadayDoneTotal,
                                modifier = GlanceModifier,
                                style = TextStyle(
                                    color = ThemeUtils.getCurrentThemeColor(context),
                                    fontSize = 10.sp
                                )
                            )
                            Spacer(GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
                            Text(
                                HabitUnit,
                                modifier = GlanceModifier,
                                style = TextStyle(
                                    color = ThemeUtils.getCurrentThemeColor(context),
                                    fontSize = 10.sp
                                )
                            )
                        }
                    }
                }
            }
        }
    }


    // Builds the task total count description shown on the widget card.
    @Composable
    fun BuildTaskTotalCountDesc(context: Context, appWidgetId: Int, task: TodoTask) {
        // currentDayFinishTotalAmount, totalAmount, startAmount and unit must all be non-null.
        var finishCount = task.currentDayFinishTotalAmount!!
        var countCycle = task.todoCount!!.totalAmount!!
        val startCount = task.todoCount!!.startAmount!!
        val countUnit = task.todoCount!!.unit!!
        val isHaveCountCycle = TodoCountBiz.isHaveTotalAmount(countCycle)
        val isHaveStartCount = TodoCountBiz.isHaveStartAmount(startCount)
        finishCount = TodoUtils.makeAmountGood(finishCount)
        if (isHaveCountCycle) {
            countCycle = TodoUtils.makeAmountGood(countCycle)
        }
        // A set start amount changes the separator to "->". Example: finished "12", total "100"
        // with a start amount reads "12->100 unit". With no total it reads "12 unit", since both
        // the separator and the total are skipped.
        var seperateTypeSign = "/"
        if (isHaveStartCount) {
            seperateTypeSign = "->"
        }
        // Example: card 0.5 becomes 0.7 and then 0.07; card 0.72 becomes 0.92 and is kept.
        var bgAlpha = AppWidgetUtils.getCardBackgroundAlpha(context, appWidgetId)
        bgAlpha += 0.2f
        if (bgAlpha > 1.0f) {
            bgAlpha = 1.0f
        }
        bgAlpha *= if (bgAlpha > 0.9f) 1.0f else if (bgAlpha > 0.7f) 0.9f else 0.1f

        Row {
            Box(
                    modifier = AppWidgetUtils.getTagGlanceModifier(
                            23.dp,
                            ThemeUtils.getMenuBackgroundColor().getColor(LocalContext.current),
                            bgAlpha, 5, 10.dp
                    ),
                    contentAlignment = Alignment.Center,
            ) {
                // "<total count> finished[sep total] unit" at 11sp in card text color; English
                // adds 2dp after the label and before the unit.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(context.getString(R.string.taskTotalCount),
                            modifier = GlanceModifier,
                            style = TextStyle(
                                    color = ThemeUtils.getCardTextColor(),
                                    fontSize = 11.sp
                            )
                    )
                    Spacer(GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
                    Text(finishCount, modifier = GlanceModifier,
                            style = TextStyle(
                                    color = ThemeUtils.getCardTextColor(),
                                    fontSize = 11.sp
                            )
                    )
                    if (isHaveCountCycle) {
                        Text(
                                seperateTypeSign, modifier = GlanceModifier,
                                style = TextStyle(
                                        color = ThemeUtils.getCardTextColor(),
                                        fontSize = 11.sp
                                )
                        )
                    } else {
                        Box {}
                    }
                    if (isHaveCountCycle) {
                        Text(countCycle,
                                modifier = GlanceModifier,
                                style = TextStyle(
                                        color = ThemeUtils.getCardTextColor(),
                                        fontSize = 11.sp
                                )
                        )
                    } else {
                        Box {}
                    }
                    Spacer(GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
                    Text(countUnit,
                            modifier = GlanceModifier,
                            style = TextStyle(
                                    color = ThemeUtils.getCardTextColor(),
                                    fontSize = 11.sp
                            )
                    )
                }
            }
            Spacer(GlanceModifier.width(7.dp))
        }
    }

    // Draws "<label> <finished>[/ or -> <total>] <unit>" for a counted task in the simple widget.
    @Composable
    fun BuildTaskTotalCountDescSimple(context: Context, task: TodoTask) {
        // The same fields must be non-null as in the boxed form.
        var finishTotalAmount = task.currentDayFinishTotalAmount!!
        var totalAmount = task.todoCount!!.totalAmount!!
        var startAmount = task.todoCount!!.startAmount!!
        var unit = task.todoCount!!.unit!!
        val isHaveTotalAmount = TodoCountBiz.isHaveTotalAmount(totalAmount)
        val isHaveStartAmount = TodoCountBiz.isHaveStartAmount(startAmount)
        finishTotalAmount = TodoUtils.makeAmountGood(finishTotalAmount)
        if (isHaveTotalAmount) {
            totalAmount = TodoUtils.makeAmountGood(totalAmount)
        }
        val finishAmountText: String = finishTotalAmount
        // Same rule as the boxed form: "->" with a start amount, "/" otherwise, and the separator
        // is shown only when a total is set.
        val splitLabelText: String = if (isHaveStartAmount) "->" else "/"
        val totalAmountText: String = totalAmount
        val unitLabelText: String = unit
        // A dot comes before the label. Text colors follow the Config dark-mode flag at 10sp.
        Row {
            BuildSplitDot()
            Box(modifier = GlanceModifier.height(20.dp).cornerRadius(5.dp)
                    .padding(horizontal = 0.dp), contentAlignment = Alignment.Center) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = context.getString(R.string.taskTotalCount),
                        modifier = GlanceModifier,
                        style =
                        TextStyle(
                            color = if (Config.TODO_IS_THEME_DARK_MODE) ThemeUtils.getSameColor(
                                Color.Gray
                            ) else ThemeUtils.lightCardTextColor,
                            fontSize = 10.sp
                        )
                    )
                    Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
                    Text(
                        text = finishAmountText,
                        modifier = GlanceModifier,
                        style =
                        TextStyle(
                            color = if (Config.TODO_IS_THEME_DARK_MODE) ThemeUtils.getSameColor(
                                Color.Gray
                            ) else ThemeUtils.lightCardTextColor,
                            fontSize = 10.sp
                        )
                    )
                    if (isHaveTotalAmount) {
                        Text(
                            text = splitLabelText,
                            modifier = GlanceModifier,
                            style =
                            TextStyle(
                                color = if (Config.TODO_IS_THEME_DARK_MODE) ThemeUtils.getSameColor(
                                    Color.Gray
                                ) else ThemeUtils.lightCardTextColor,
                                fontSize = 10.sp
                            )
                        )
                    } else {
                        Box {}
                    }
                    if (isHaveTotalAmount) {
                        Text(
                            text = totalAmountText,
                            modifier = GlanceModifier,
                            style =
                            TextStyle(
                                color = if (Config.TODO_IS_THEME_DARK_MODE) ThemeUtils.getSameColor(
                                    Color.Gray
                                ) else ThemeUtils.lightCardTextColor,
                                fontSize = 10.sp
                            )
                        )
                    } else {
                        Box {}
                    }
                    Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
                    Text(
                        text = unitLabelText,
                        modifier = GlanceModifier,
                        style =
                        TextStyle(
                            color = if (Config.TODO_IS_THEME_DARK_MODE) ThemeUtils.getSameColor(
                                Color.Gray
                            ) else ThemeUtils.lightCardTextColor,
                            fontSize = 10.sp
                        )
                    )
                }
            }
        }
    }

    // Draws the current step total amount for a task in a widget, with the period label,
    // the target text and the unit.
    @SuppressLint("RestrictedApi")
    @Composable
    fun BuildTaskCurrentStepTotalAmount(context : Context, appWidgetId: Int, task: TodoTask) {
        // countPeriod picks which running total to show and its label. The "day" period needs
        // currentDayStepTotalAmount to be non-null; the others fall back to "0". An unknown period
        // leaves 0 with an empty label.
        var totalAmount = BigDecimal(0)
        var totalAmountDesc = ""
        when (task.todoCount!!.countPeriod) {
            "day" -> {
                totalAmount = BigDecimal(task.currentDayStepTotalAmount!!)
                totalAmountDesc = context.getString(R.string.taskSimpleToday)
            }
            "week" -> {
                totalAmount = BigDecimal(task.currentWeekStepTotalAmount?:"0")
                totalAmountDesc = context.getString(R.string.taskThisWeek)
            }
            "month" -> {
                totalAmount = BigDecimal(task.currentMonthStepTotalAmount?:"0")
                totalAmountDesc = context.getString(R.string.taskThisMonth)
            }
            "year" -> {
                totalAmount = BigDecimal(task.currentYearStepTotalAmount?:"0")
                totalAmountDesc = context.getString(R.string.taskThisYear)
            }
        }
        // The running total and the target (missing target becomes "0") are both formatted for
        // display.
        val currentStepTotalAmount = TodoUtils.makeAmountGood(totalAmount.toString())
        val targetAmount = TodoUtils.makeAmountGood(task.todoCount!!.targetAmount?:"0")
        var isHaveTargetAmount = TodoCountBiz.isHaveTargetAmount(task.todoCount!!.targetAmount)
        // With a target, a zero total hides the tag only for alone counts. Without a target, any
        // zero total hides it.
        if (isHaveTargetAmount) {
            // compareTo ignores scale, so a stored "0.0" also counts as zero here.
            if (totalAmount.compareTo(BigDecimal.ZERO) == 0) {
                if (task.taskType == "count" && task.todoCount!!.countType == "alone") {
                    Box {}
                    return
                }
            }
        } else {
            if (totalAmount.compareTo(BigDecimal.ZERO) == 0) {
                Box {}
                return
            }
        }
        // Count tasks of type "alone" or "time" show no target
        if (task.taskType == "count") {
            // Example: an alone count with target "5" and a week total of 2 reaches here, and then
            // shows only "<this week> 2 unit".
            if (task.todoCount!!.countType == "alone") {
                isHaveTargetAmount = false
            } else if (task.todoCount!!.countType == "time") {
                isHaveTargetAmount = false
            }
        }
        var backgroundAlpha = AppWidgetUtils.getCardBackgroundAlpha(context, appWidgetId)
        backgroundAlpha += 0.2f
        if (backgroundAlpha > 1f) {
            backgroundAlpha = 1f
        }
        // Always a tenth of the capped card alpha, e.g. card 0.6 gives 0.8 and then 0.08.
        val modifierAlpha = backgroundAlpha * 0.1f
        Row {
            Box(
                modifier = AppWidgetUtils.getTagGlanceModifier(
                    23.dp, Color(0x192196F3),
                    modifierAlpha,
                    5,
                    10.dp ),
                contentAlignment = Alignment.Center
            ){
                // With a target it reads "<label> current/target unit", e.g. "<this week> 4/10
                // unit"; the slash is drawn at 12sp, the rest at 11sp.
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "$totalAmountDesc",
                        modifier = GlanceModifier,
                        style = TextStyle(
                            color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                            fontSize = 11.sp
                        )
                    )
                    Spacer(modifier = GlanceModifier.width((if (ThemeUtils.isEnglishLanguage()) 2 else 0).dp))
                    //12
                    Text(
                        text = "$currentStepTotalAmount",
                        modifier = GlanceModifier,
                        style = TextStyle(
                            color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                            fontSize = 11.sp
                        )
                    )
                    if (isHaveTargetAmount) {//目标
                        //"/"
                        Text(
                            text = "/",
                            modifier = GlanceModifier,
                            style = TextStyle(
                                color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                                fontSize = 12.sp
                            )
                        )
                    } else {
                        Box {}
                    }
                    if (isHaveTargetAmount) {//目标
                        Text(
                            text = "$targetAmount",
                            modifier = GlanceModifier,
                            style = TextStyle(
                                color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                                fontSize = 11.sp
                            )
                        )
                    } else {
                        Box {}
                    }
                    Spacer(modifier = GlanceModifier.width((if (ThemeUtils.isEnglishLanguage()) 2 else 0).dp))
                    Text(
                        text = "${task.todoCount!!.unit!!}",
                        modifier = GlanceModifier,
                        style = TextStyle(
                            color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                            fontSize = 11.sp
                        )
                    )
                }

            }
            Spacer(modifier = GlanceModifier.width(7.dp))
        }
    }

    @Composable
    fun BuildTaskCurrentStepTotalAmountSimple(
        context: Context,
        task: TodoTask,
    ) {
        // Same period choice as BuildTaskCurrentStepTotalAmount.
        var amount = BigDecimal(0)
        var h1Str = ""
        when (task.todoCount!!.countPeriod) {
            "day" -> {
                amount = BigDecimal(task.currentDayStepTotalAmount!!)
                h1Str = context.getString(R.string.taskSimpleToday)
            }

            "week" -> {
                val amountStr = task.currentWeekStepTotalAmount ?: "0"
                amount = BigDecimal(amountStr)
                h1Str = context.getString(R.string.taskThisWeek)
            }

            "month" -> {
                val amountStr = task.currentMonthStepTotalAmount ?: "0"
                amount = BigDecimal(amountStr)
                h1Str = context.getString(R.string.taskThisMonth)
            }

            "year" -> {
                val amountStr = task.currentYearStepTotalAmount ?: "0"
                amount = BigDecimal(amountStr)
                h1Str = context.getString(R.string.taskThisYear)
            }
        }

        // The total and the target (missing becomes "0") are formatted for display.
        val amountGoodStr = TodoUtils.makeAmountGood(amount.toString())
        val targetAmountGoodStr =
            TodoUtils.makeAmountGood(task.todoCount!!.targetAmount ?: "0")
        var hasTagetAmount =
            TodoCountBiz.isHaveTargetAmount(task.todoCount!!.targetAmount)
        // Without a target a zero total returns without emitting any node; with a target only
        // alone counts are hidden at zero.
        if (!hasTagetAmount) {
            // compareTo ignores scale, so a total parsed from "0.0" also counts as zero and hides
            // the chip.
            if (amount.compareTo(BigDecimal.ZERO) == 0) {
                return
            }
        } else {
            if (amount.compareTo(BigDecimal.ZERO) == 0) {
                if (task.taskType == "count"
                    && task.todoCount!!.countType == "alone"
                ) {
                    return
                }
            }
        }

        // Standalone counting tasks never show the target part
        if (task.taskType == "count"
            && task.todoCount!!.countType == "alone"
        ) {
            // Unlike the boxed form, time counts keep their target here; only alone counts drop
            // it.
            hasTagetAmount = false
        }

        // Dot, then "<label> amount[/target] unit" at 10sp, with the slash at 11sp; unit must be
        // non-null.
        Row {
            BuildSplitDot()
            Box(
                modifier = GlanceModifier
                    .height(20.dp)
                    .cornerRadius(5.dp)
                    .padding(horizontal = 0.dp),
                contentAlignment = Alignment.Center
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        modifier = GlanceModifier,
                        text = h1Str,
                        style = TextStyle(
                            color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                            fontSize = 10.sp,
                        ), maxLines = Int.MAX_VALUE
                    )
                    Spacer(
                        modifier = GlanceModifier.width(
                            if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp
                        )
                    )
                    Text(
                        modifier = GlanceModifier,
                        text = amountGoodStr,
                        style = TextStyle(
                            color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                            fontSize = 10.sp,
                        ), maxLines = Int.MAX_VALUE
                    )
                    if (hasTagetAmount) {
                        Text(
                            modifier = GlanceModifier,
                            text = "/",
                            style = TextStyle(
                                color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                                fontSize = 11.sp,
                            ), maxLines = Int.MAX_VALUE
                        )
                    } else {
                        Box {}
                    }
                    if (hasTagetAmount) {
                        Text(
                            modifier = GlanceModifier,
                            text = targetAmountGoodStr,
                            style = TextStyle(
                                color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                                fontSize = 10.sp,
                            ), maxLines = Int.MAX_VALUE
                        )
                    } else {
                        Box {}
                    }
                    Spacer(
                        modifier = GlanceModifier.width(
                            if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp
                        )
                    )
                    Text(
                        modifier = GlanceModifier,
                        text = task.todoCount!!.unit!!,
                        style = TextStyle(
                            color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                            fontSize = 10.sp,
                        ), maxLines = Int.MAX_VALUE
                    )
                }
            }
        }
    }


    /**
     * 밝은 느낌의 태그 아이콘 (25dp 크기, 현재 테마 색상)
     */
    @Composable
    fun BuildLightTagIcon(context: Context, cardBackgroundSetting: Int, taskCategory: Int) {
        // Draws a 25dp rounded square with a 12-unit icon in the current theme color.
        // cardBackgroundSetting is used as the widget id for the alpha lookup, and taskCategory as
        // the icon's drawable resource.
        val iconSize = 25.dp

        // 위젯 상태에서 다크 테마 여부 읽기
        val isDark = currentState(key = AppWidgetMainTaskList.IS_DARK_THEME_KEY) ?: false

        // Background alpha is a fifth of the card alpha, e.g. 0.5 gives 0.1. API 31 and above
        // passes the color as an ARGB int to cornerRadiusCompat; older versions set a background
        // color with that alpha and then a corner radius.
        val boxModifier = if (android.os.Build.VERSION.SDK_INT >= 31) {
            // Android 12+
            GlanceModifier
                .height(iconSize)
                .width(iconSize)
                .cornerRadiusCompat(
                    5,
                    ThemeUtils.buttonBackgroundColor.getColor(LocalContext.current).toArgb(),
                    AppWidgetUtils.getCardBackgroundAlpha(context, cardBackgroundSetting) * 0.2f
                )
                .padding(horizontal = 0.dp)
        } else {
            // Fallback
            GlanceModifier
                .height(iconSize)
                .width(iconSize)
                .background(ThemeUtils.buttonBackgroundColor.getColor(LocalContext.current).copy(alpha = AppWidgetUtils.getCardBackgroundAlpha(context, cardBackgroundSetting) * 0.2f))
                .cornerRadius(5.dp)
                .padding(horizontal = 0.dp)
        }
        
        Box(
            modifier = boxModifier,
            contentAlignment = Alignment.Center
        ) {
            // The same zero-area marker boxes as BuildVirtualDotForRefreshNightMode, keyed on the
            // stored dark-theme flag.
            if (isDark) {
                // 다크 모드일 때 (태그 아이콘)
                Box(
                    modifier = GlanceModifier.size(0.dp, 1.dp).background(androidx.compose.ui.graphics.Color.Blue),
                    content = {
                        // 빈 박스
                    }
                )
            } else {
                // 라이트 모드일 때 (태그 아이콘)
                Box(
                    modifier = GlanceModifier.size(1.dp, 0.dp).background(androidx.compose.ui.graphics.Color.Red),
                    content = {
                        // 빈 박스
                    }
                )
            }
            // 현재 테마 색상으로 아이콘 표시
            BuildIcon(
                12.0,
                ThemeUtils.getHexStringFromColor(
                    ThemeUtils.getCurrentThemeColor(context).getColor(context).toArgb()
                ),
                taskCategory,
                255
            )
        }
    }

    /**
     * 투명 태그 아이콘 (25dp 크기, 현재 테마 색상, 배경 없음)
     */
    @Composable
    fun BuildLightTagIconTransparent(context: Context, taskCategory: Int) {
        // 투명 배경
        val iconSize = 25.dp
        // Same 25dp shape and icon as BuildLightTagIcon, but with no background and no theme
        // marker.
        val boxModifier = GlanceModifier
            .height(iconSize)
            .width(iconSize)
            .cornerRadius(5.dp)
            .padding(horizontal = 0.dp)
        
        Box(
            modifier = boxModifier,
            contentAlignment = Alignment.Center
        ) {
            // 현재 테마 색상으로 아이콘 표시
            BuildIcon(
                12.0,
                ThemeUtils.getHexStringFromColor(
                    ThemeUtils.getCurrentThemeColor(context).getColor(context).toArgb()
                ),
                taskCategory,
                255
            )
        }
    }

    /**
     * 원색 배경과 숫자를 포함한 원형 아이콘
     */
    @Composable
    fun BuildCircleNumber(context: Context, color: ColorProvider, number: Int, tail: String) {
        // A 40-unit circle at alpha 50 in the given color, with the number at 15sp centred over
        // it. Box stacks the circle, the number and the label layer.
        val circleSize = 40.dp

        Box(
            modifier = GlanceModifier.height(circleSize),
            contentAlignment = Alignment.Center
        ) {
            // 배경 원형 (중앙)
            BuildColorCircle(
                40.0,
                color.getColor(LocalContext.current),
                50
            )
            
            // 숫자 (중앙)
            Text(
                text = "$number",
                modifier = GlanceModifier,
                style = TextStyle(
                    color = color,
                    fontSize = 15.sp
                )
            )
            // The tail label sits at the right edge of a transparent 40dp overlay, 2dp from the
            // top, with 3dp of right padding in English and 2dp otherwise.
            val rightPadding = if (ThemeUtils.isEnglishLanguage()) 3.dp else 2.dp
            val topPadding = 2.dp
            val smallFontSize = 6.sp
            
            // 우측 라벨
            val labelBoxModifier = GlanceModifier
                .height(circleSize)
                .width(circleSize)
                .background(Color.Transparent)
                .padding(top = topPadding, end = rightPadding)

            Box(
                modifier = labelBoxModifier,
                contentAlignment = Alignment.CenterEnd
            ) {
                Text(
                    text = tail,
                    modifier = GlanceModifier,
                    style = TextStyle(
                        color = color, // 배경과 동일한 색상
                        fontSize = smallFontSize,
                        fontWeight = FontWeight.Medium
                    )
                )
            }
        }
    }

    /**
     * 单个纯色圆形
     */
    @Composable
    fun BuildSingleColorCircle(colorString: String, alpha: Int, size: Double? = 10.0) {
        // Draws the circle drawable tinted with colorString at the given alpha. size must be
        // non-null and is truncated to Int, e.g. 10.0 becomes 10.
        Box(
            modifier = GlanceModifier
                .height(CommonUtils.getSizeDp(size!!.toInt()))
                .width(CommonUtils.getSizeDp(size.toInt()))
        ) {
            val context = LocalContext.current
            val packageName = context.packageName
            val remoteViews =
               RemoteViews(packageName, R.layout.app_widget_icon).apply {
                   setInt(
                       R.id.app_widget_icon,
                       "setImageResource",
                       R.drawable.app_widget_icon_circle
                   )

                   setInt(
                       R.id.app_widget_icon,
                       "setColorFilter",
                       ThemeUtils.getColorFromString(colorString).toArgb()
                   )

                   setInt(
                       R.id.app_widget_icon, "setAlpha", alpha
                   )
               }
            AndroidRemoteViews(remoteViews)
        }
    }

    /**
     * 带上锁透明状态的圆形加圆形图标
     */
    @Composable
    fun BuildCircleLock(size: Double?, colorString: String, iconSize: Double? = 22.0) {
        // A circle at alpha 50 with a lock icon at alpha 200 on top. size must be non-null; the
        // icon defaults to 22.
        Box(
            modifier = GlanceModifier
                .height(CommonUtils.getSizeDp(size!!.toInt()))
                .width(CommonUtils.getSizeDp(size.toInt())),

            contentAlignment = Alignment.Center
        ) {
            BuildSingleColorCircle(colorString = colorString, alpha = 50, size = size)
            BuildSingleColorIcon(
                colorString = colorString, alpha = 200, iconRes = R.drawable.icon_lock, size = iconSize
            )
        }
    }

    /**
     * 圆形加号
     */
    @Composable
    fun BuildCircleAdd(colorString: String, alpha: Int, size: Double? = 10.0) {
        // The icon is 3 units smaller than the circle, e.g. size 10 gives a 7-unit icon. The
        // circle always uses alpha 50; the caller's alpha applies to the icon.
        Box(
            modifier = GlanceModifier
                .height(CommonUtils.getSizeDp(size!!.toInt()))
                .width(CommonUtils.getSizeDp(size.toInt()))
                .background(Color.Transparent),
            contentAlignment = Alignment.Center
        ) {
            BuildSingleColorCircle(colorString = colorString, alpha = 50, size = size)
            BuildSingleColorIcon(
                colorString = colorString, alpha = alpha, iconRes = R.drawable.icon_add, size = size - 3
            )
        }
    }

    /**
     * 圆形减号
     */
    @Composable
    fun BuildCircleSubtract(colorString: String, alpha: Int, size: Double? = 10.0) {
        // Same layout as BuildCircleAdd with the remove icon.
        Box(
            modifier = GlanceModifier
                .height(CommonUtils.getSizeDp(size!!.toInt()))
                .width(CommonUtils.getSizeDp(size.toInt())),
            contentAlignment = Alignment.Center
        ) {
            BuildSingleColorCircle(colorString = colorString, alpha = 50, size = size)
            BuildSingleColorIcon(
                colorString = colorString, alpha = alpha, iconRes = R.drawable.icon_remove, size = size - 3
            )
        }
    }

    /**
     * 圆形开始
     */
    @Composable
    fun BuildCircleStart(color: ColorProvider, size: Float) {
        // The ColorProvider is resolved to an ARGB int and turned into a hex string, because the
        // single-color builders take color strings. The play icon is 3 units smaller than the
        // circle.
        val colorString = ThemeUtils.getHexStringFromColor(color.getColor(LocalContext.current).toArgb())
        Box(
            modifier = GlanceModifier
                .height(CommonUtils.getSizeDp(size.toInt()))
                .width(CommonUtils.getSizeDp(size.toInt())),
            contentAlignment = Alignment.Center
        ) {
            BuildSingleColorCircle(colorString = colorString, alpha = 50, size = size.toDouble())
            BuildSingleColorIcon(
                colorString = colorString, alpha = 200, iconRes = R.drawable.icon_play, size = size - 3.0
            )
        }
    }

    /**
     * 带有数字纯圆
     */
    @Composable
    fun BuildCircleNumberSimple(
        context: Context,
        color: ColorProvider,
        text: Int,
        tail: String
    ) {
        // A smaller version of BuildCircleNumber: a 30-unit circle at alpha 50, the number at
        // 12sp, and the tail at 5sp at the right edge with 3dp padding in English and 1dp
        // otherwise.
        Box(
            modifier = GlanceModifier
                .height(30.dp),
            contentAlignment = Alignment.Center
        ) {
            BuildColorCircle(
                size = 30.0,
                color = color.getColor(LocalContext.current),
                alpha = 50
            )
            Text(
                text = "${text}", modifier = GlanceModifier, style = TextStyle(
                    color = color, fontSize = 12.sp
                )
            )
            Box(
                modifier = GlanceModifier
                    .height(30.dp)
                    .width(30.dp)
                    .background(Color.Transparent)
                    .padding(
                        start = 0.dp,
                        top = 2.dp,
                        end = if (ThemeUtils.isEnglishLanguage()) 3.dp else 1.dp,
                        bottom = 0.dp
                    ),
                contentAlignment = Alignment.CenterEnd
            ) {
                Text(
                    text = tail,
                    modifier = GlanceModifier,
                    style = TextStyle(
                        color = color,
                        fontSize = 5.sp,
                        fontWeight = FontWeight.Medium
                    )
                )
            }
        }
    }

    @Composable
    fun BuildSingleColorIcon(colorString: String, alpha: Int, iconRes: Int, size: Double? = 10.0) {

        // size must be non-null; the Double is truncated before conversion to dp.
        Box(
            modifier = GlanceModifier
                .height(CommonUtils.getSizeDp(size!!.toInt()))
                .width(CommonUtils.getSizeDp(size.toInt()))
        ) {
            val context = LocalContext.current

            // Glance cannot tint images directly, so the icon is drawn through a RemoteViews layout
            val views = RemoteViews(context.packageName, R.layout.app_widget_icon)
            views.setInt(R.id.app_widget_icon, "setImageResource", iconRes)
            views.setInt(
                R.id.app_widget_icon,
                "setColorFilter",
                ThemeUtils.getColorFromString(colorString).toArgb()
            )
            views.setInt(R.id.app_widget_icon, "setAlpha", alpha)
            AndroidRemoteViews(views)
        }
    }


    @Composable
    fun BuildTotalTimesDesc(task: TodoTask) {
        // Non-repeating tasks, an empty due date and a missing rule draw nothing. Otherwise the
        // row shows total completed times against the rule's total amount, and totalCompleteTimes,
        // totalAmount and unit must be non-null.
        if (task.isRepeat != null && task.isRepeat == 0) {
            Box {
            }
        } else if (task.dueDate == "") {
            Box {
            }
        } else if (task.todoTaskRepeat == null) {
            Box {
            }
        } else {
            Row (verticalAlignment = Alignment.CenterVertically){
                BuildTaskTotalAmountDescSimple(
                    task.todoTaskRepeat!!.totalCompleteTimes!!.toString(),
                    task.todoTaskRepeat!!.totalAmount!!,
                    task.todoTaskRepeat!!.unit!!
                )
            }
        }
    }

    @Composable
    fun BuildTodayCompleteNum(task: TodoTask) {
        // Nothing is drawn for non-repeating tasks or tasks without a rule.
        if(task.isRepeat != null && task.isRepeat == 0){
            Box {
            }
        }else if(task.todoTaskRepeat == null){
            Box {
            }
        } else {
            // A completed task whose step total for today is "0" shows no count.
            if(task.isComplete != null &&  task.isComplete == 1 && (task.currentDayStepTotalAmount?:"") == "0"){
                Box {
                }
            }else if(task.todoTaskRepeat!!.repeatOneDayNum == "1" && (task.currentDayStepTotalAmount == "0" || task.currentDayStepTotalAmount == "1")){
                Box {
                }
            } else {
                val context = LocalContext.current
                // Tasks scheduled today, and week-day or month-day repeats, show "<today>
                // current/repeatOneDayNum unit"; that builder itself hides when the current amount
                // is zero or below. Any other case shows "--".
                if(TodoTaskRepeatBiz.isTodayHaveTask(context,task)){
                    BuildTodayTaskTotalAmountDescSimple(
                        context,
                        task.currentDayStepTotalAmount?: "0",
                        task.todoTaskRepeat!!.repeatOneDayNum!!,
                        task.todoTaskRepeat!!.unit!!
                    )
                }else if(TodoTaskBiz.isReadyRepeatWeekDayOrMonthDay(task)){
                    BuildTodayTaskTotalAmountDescSimple(
                        context,
                        task.currentDayStepTotalAmount?: "0",
                        task.todoTaskRepeat!!.repeatOneDayNum!!,
                        task.todoTaskRepeat!!.unit!!
                    )
                }else {
                    Box {
                        Text(
                            "--"
                        )
                    }
                }

            }
        }


    }

// Progress bar composables: BuildProgress and BuildProgressReal pick the bar colors and draw
// the bar at a given percentage.
    private const val PROGRESS_BAR_HEIGHT = 12

    /**
     * Forwards to BuildProgressReal, turning a null showPercent into false.
     */
    @Composable
    fun BuildProgress(
        context: Context, progressId: Int, colorString: String, value: Int, percent: Double, showPercent: Boolean? = false
    ) {
        if (Config.TODO_IS_THEME_DARK_MODE) {
            BuildProgressReal(context, progressId, colorString, value, percent, showPercent ?: false)
        } else {
            BuildProgressReal(context, progressId, colorString, value, percent, showPercent ?: false)
        }
    }

    @Composable
    fun BuildProgressReal(
        context: Context, progressId: Int, colorString: String, value: Int, percent: Double, showPercent: Boolean? = false
    ) {
        // The fraction is clamped to 0..1 and scaled to a percentage, e.g. 1.3 becomes 100 and
        // 0.456 becomes 45.6.
        var progressPercent = percent
        if (percent > 1.0) progressPercent = 1.0
        if (percent < 0.0) progressPercent = 0.0

        progressPercent *= 100.0

        // Each fixed color is stored with alpha set to 0, so the int keeps only the RGB part.
        // currentColor starts from the first one and is replaced by colorString when it is not
        // empty.
        var currentColor = ThemeUtils.getColorFromString("#FF7AB8B5").copy(alpha = 0f).toArgb()

        val darkGreen = ThemeUtils.getColorFromString("#FF9D88C0").copy(alpha = 0f).toArgb()

        val blue = ThemeUtils.getColorFromString("#FF528CEE").copy(alpha = 0f).toArgb()

        val red = ThemeUtils.getColorFromString("#FFE899A8").copy(alpha = 0f).toArgb()

        val purple = ThemeUtils.getColorFromString("#FFEC7968").copy(alpha = 0f).toArgb()
        val darkBlue = ThemeUtils.getColorFromString("#FF3E71AE").copy(alpha = 0f).toArgb()
        val gray = ThemeUtils.getColorFromString("#FF444444").copy(alpha = 0f).toArgb()
        val green = ThemeUtils.getColorFromString("#FF4CA793").copy(alpha = 0f).toArgb()
        val orange = ThemeUtils.getColorFromString("#FFA3B9E8").copy(alpha = 0f).toArgb()
        val sky = ThemeUtils.getColorFromString("#FF70ADD5").copy(alpha = 0f).toArgb()
        val celGreen = ThemeUtils.getColorFromString("#FF7A96A8").copy(alpha = 0f).toArgb()

        if (colorString != "") {
            currentColor = ThemeUtils.getColorFromString(colorString).copy(alpha = 0f).toArgb()
        }
        PrintUtils.printSimple("Progress bar current color int->" + currentColor + " colorString->" + colorString + " percent->" + progressPercent)
        // The stored dark-theme flag only switches the zero-area marker box below.
        val isDarkTheme = currentState(AppWidgetMainTaskList.IS_DARK_THEME_KEY) ?: false

        Box(
            modifier = GlanceModifier.height(PROGRESS_BAR_HEIGHT.dp).fillMaxWidth()
        ) {
            // One-dp marker box: blue for the dark theme, red otherwise
            if (isDarkTheme) {
                Box(
                    modifier = GlanceModifier.size(0.dp, 1.dp).background(Color.Blue)
                ) { }
            } else {
                Box(
                    modifier = GlanceModifier.size(1.dp, 0.dp).background(Color.Red)
                ) { }
            }

            Row(
                modifier = GlanceModifier.height(PROGRESS_BAR_HEIGHT.dp).fillMaxWidth().background(Color.Transparent)
            ) {
                var barColor = currentColor
                // The bar color depends only on the integer part of the percentage, in bands of
                // ten: 45.6 becomes 45, the fifth band, and 10.5 becomes 10, the first band. After
                // clamping every value falls in a band, so the bar never uses currentColor.
                when (progressPercent.toInt()) {
                    in 0..10 -> {
                        barColor = darkGreen
                    }

                    in 11..20 -> {
                        barColor = blue
                    }

                    in 21..30 -> {
                        barColor = red
                    }

                    in 31..40 -> {
                        barColor = purple
                    }

                    in 41..50 -> {
                        barColor = darkBlue
                    }

                    in 51..60 -> {
                        barColor = gray
                    }

                    in 61..70 -> {
                        barColor = green
                    }

                    in 71..80 -> {
                        barColor = orange
                    }

                    in 81..90 -> {
                        barColor = sky
                    }

                    in 91..100 -> {
                        barColor = celGreen
                    }
                }
                // Progress goes back to a 0..1 fraction. Track and bar colors are made opaque
                // again with copy(alpha = 1f). The background uses currentColor with its alpha
                // still 0.
                LinearProgressIndicator(
                    progress = progressPercent.toFloat() / 100,
                    backgroundColor = ColorProvider(Color(currentColor).copy(alpha = 1f)),
                    color = ColorProvider(Color(barColor).copy(alpha = 1f)),
                    modifier = GlanceModifier.defaultWeight().background(Color(currentColor))
                )
            }
            // showPercent must be non-null here; BuildProgress always passes a value.
            if (showPercent!!) {
                BuildProgressText(percent)
            }
        }
    }

    /**
     * 进度条视图构建方法（色彩
     * @param context Android上下文
     * @param widgetId 小部件id，传给ProgressBarUtils的进度条
     * @param colorString 高亮色（RGB8位颜色）
     * @param height 进度条高度
     * @param percent 进度百分比（0.0-1.0）
     * @param needRefresh 未使用
     */
    @Composable
    fun BuildProgressSimple(
        context: Context,
        widgetId: Int,
        colorString: String,
        height: Int,
        percent: Double,
        needRefresh: Boolean? = false
    ) {
        // Forwards the color, height and fraction to BuildProgressSimpleReal; the widget id picks
        // the ProgressBarUtils bar.
        if (Config.TODO_IS_THEME_DARK_MODE) {
            BuildProgressSimpleReal(
                context = context, widgetId = widgetId, colorString = colorString,
                height = height, progressIf = percent
            )
        } else {
            BuildProgressSimpleReal(
                context = context, widgetId = widgetId, colorString = colorString,
                height = height, progressIf = percent
            )
        }
    }

    @Composable
    fun BuildProgressSimpleReal(
        context: Context,
        widgetId: Int,
        colorString: String,
        height: Int,
        progressIf: Double,
        needRefresh: Boolean? = false
    ) {
        // The fraction is clamped to 0..1 and turned into a percentage, e.g. 0.25 becomes 25.
        var progress = progressIf
        if (progress > 1) progress = 1.0
        if (progress < 0) progress = 0.0

        progress = progress * 100
        // 颜色去掉透明度后只比较RGB部分
        val col = ThemeUtils.getColorFromString("#FF7AB8B5").copy(alpha = 0f).toArgb()
        val col1 = ThemeUtils.getColorFromString("#FF9D88C0").copy(alpha = 0f).toArgb()
        val col2 = ThemeUtils.getColorFromString("#FF528CEE").copy(alpha = 0f).toArgb()
        val col3 = ThemeUtils.getColorFromString("#FFE899A8").copy(alpha = 0f).toArgb()
        val col4 = ThemeUtils.getColorFromString("#FFEC7968").copy(alpha = 0f).toArgb()
        val col5 = ThemeUtils.getColorFromString("#FF3E71AE").copy(alpha = 0f).toArgb()
        val col6 = ThemeUtils.getColorFromString("#FF444444").copy(alpha = 0f).toArgb()
        val col7 = ThemeUtils.getColorFromString("#FF4CA793").copy(alpha = 0f).toArgb()
        val col8 = ThemeUtils.getColorFromString("#FFA3B9E8").copy(alpha = 0f).toArgb()
        val col9 = ThemeUtils.getColorFromString("#FF70ADD5").copy(alpha = 0f).toArgb()
        val col10 = ThemeUtils.getColorFromString("#FF7A96A8").copy(alpha = 0f).toArgb()
        // The chosen color int lives in an IntRef; it starts at the first fixed color and is
        // replaced, alpha cleared, by colorString when that is not empty.
        val newColor = Ref.IntRef()
        newColor.element = col
        if (colorString != "") newColor.element =
            ThemeUtils.getColorFromString(colorString).copy(alpha = 0f).toArgb()

        PrintUtils.printSimple(
            "Progress bar simple current color int->${newColor.element} colorString->${colorString} percent->${progress}"
        )

        Row(
            modifier = GlanceModifier.height(9.dp).fillMaxWidth().background(Color.Transparent),
            content = {
                if (abs(newColor.element - col) < 500) {//绿色
                    ProgressBarUtils.BuildProgressColorDefault(context, widgetId, progress)
                } else if (abs(newColor.element - col1) < 900) {//紫色
                    ProgressBarUtils.BuildProgressColorDefault4(context, widgetId, progress)
                } else if (abs(newColor.element - col2) < 900) {//蓝色
                    ProgressBarUtils.BuildProgressColorDefault5(context, widgetId, progress)
                } else if (abs(newColor.element - col3) < 900) {//粉色
                    ProgressBarUtils.BuildProgressColorDefault6(context, widgetId, progress)
                } else if (abs(newColor.element - col4) < 900) {//橙色
                    ProgressBarUtils.BuildProgressColorDefault7(context, widgetId, progress)
                } else if (abs(newColor.element - col5) < 900) {//深蓝色
                    ProgressBarUtils.BuildProgressColorDefault8(context, widgetId, progress)
                } else if (abs(newColor.element - col6) < 900) {//灰色
                    ProgressBarUtils.BuildProgressColorDefault9(context, widgetId, progress)
                } else if (abs(newColor.element - col7) < 900) {//深绿
                    ProgressBarUtils.BuildProgressColorDefault10(context, widgetId, progress)
                } else if (abs(newColor.element - col8) < 900) {//淡蓝色
                    ProgressBarUtils.BuildProgressColorDefault11(context, widgetId, progress)
                } else if (abs(newColor.element - col9) < 900) {//天空蓝
                    ProgressBarUtils.BuildProgressColorDefault12(context, widgetId, progress)
                } else if (abs(newColor.element - col10) < 900) {//灰蓝色
                    ProgressBarUtils.BuildProgressColorDefault13(context, widgetId, progress)
                } else if (newColor.element < 255 + 7000) {
                    ProgressBarUtils.BuildProgressColor1(context, widgetId, progress)
                } else if (abs(newColor.element - 16776960) < 50000) { // 黄色
                    ProgressBarUtils.BuildProgressColor8(context, widgetId, progress)
                } else if (newColor.element > 14711680) { // 红色
                    ProgressBarUtils.BuildProgressColor6(context, widgetId, progress)
                } else if (abs(newColor.element - 65280) < 20000) { // 绿色
                    ProgressBarUtils.BuildProgressColor2(context, widgetId, progress)
                } else if (abs(newColor.element - 8947848) < 20000) { // 灰色
                    ProgressBarUtils.BuildProgressColor4(context, widgetId, progress)
                } else if (abs(newColor.element - 52945) < 2500000) {
                    ProgressBarUtils.BuildProgressColor1(context, widgetId, progress)
                } else if (abs(newColor.element - 2263842) < 2000000) {
                    ProgressBarUtils.BuildProgressColor3(context, widgetId, progress)
                } else if (abs(newColor.element - 6908265) < 5000000) {
                    ProgressBarUtils.BuildProgressColor4(context, widgetId, progress)
                } else if (abs(newColor.element - 9055202) < 5000000) {
                    ProgressBarUtils.BuildProgressColor5(context, widgetId, progress)
                } else if (abs(newColor.element - 16738740) < 5000000) {
                    ProgressBarUtils.BuildProgressColor6(context, widgetId, progress)
                } else if (abs(newColor.element - 16761035) < 5000000) {
                    ProgressBarUtils.BuildProgressColor7(context, widgetId, progress)
                } else if (abs(newColor.element - 16770244) < 5000000) {
                    ProgressBarUtils.BuildProgressColor8(context, widgetId, progress)
                } else {
                    ProgressBarUtils.BuildProgressColorDefault(context, widgetId, progress)
                }
            }
        )
    }

    /**
     * 构建进度条文本行
     * @param percent 进度百分比（0.0-1.0）
     */
    @Composable
    fun BuildProgressText(
        percent: Double
    ) {
        Row(
            modifier = GlanceModifier.height(12.dp).fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            content = {
            },
        )
    }

    /**
     * Same first-match chain as BuildProgressSimpleReal, but the reference values come in as
     * parameters and the chosen simple variant receives bgColor together with the progress.
     */
    @Composable
    private fun buildProgressSimpleRealContent(
        begin: Int,
        progress: Double,
        context: Context,
        bgColor: Int,
        loopPadde100: Int,
        loopPadde25: Int,
        loopPadde15: Int,
        loopPadde17: Int,
        loopPadde25New: Int,
        loopPadde6: Int,
        loopYellow: Int,
        loopYellowSub: Int,
        whiteColor: Int,
        whiteColorSub: Int,
        blackColor: Int,
        blackColorSub1: Int,
        blackColorSub2: Int,
        blackColorSub3: Int,
        blackColorSub4: Int,
        blackColorSub5: Int,
        blackColorSub6: Int,
        blackColorSub7: Int,
        blackColorSub8: Int
    ) {



        // Adds the zero-area marker keyed on the stored dark-theme flag before the bar.
        BuildVirtualDotForRefreshNightMode()


        // Picks the progress bar variant by how close the current loop value is to each reference value
        if(Math.abs(begin - loopPadde25New) < 500){
            ProgressBarUtils.BuildProgressSimpleColorDefault(context, bgColor, progress)
        }else if(Math.abs(begin - loopPadde25) < 500){
            ProgressBarUtils.BuildProgressSimpleColorDefault4(context,bgColor, progress)
        }else if(Math.abs(begin - loopPadde15) < 900){
            ProgressBarUtils.BuildProgressSimpleColorDefault5(context, bgColor, progress)
        }else if(Math.abs(begin - loopPadde17) < 900){
            ProgressBarUtils.BuildProgressSimpleColorDefault6(context, bgColor, progress)
        }else if(Math.abs(begin - loopPadde6) < 900){
            ProgressBarUtils.BuildProgressSimpleColorDefault7(context, bgColor, progress)
        }else if(Math.abs(begin - loopYellow) < 900){
            ProgressBarUtils.BuildProgressSimpleColorDefault8(context, bgColor, progress)
        }else if(Math.abs(begin - loopYellowSub) < 900){
            ProgressBarUtils.BuildProgressSimpleColorDefault9(context, bgColor, progress)
        }else if(Math.abs(begin - whiteColor) < 900){
            ProgressBarUtils.BuildProgressSimpleColorDefault10(context, bgColor, progress)
        }else if(Math.abs(begin - blackColor) < 900){
            ProgressBarUtils.BuildProgressSimpleColorDefault11(context, bgColor, progress)
        }else if(Math.abs(begin - whiteColorSub) < 900){
            ProgressBarUtils.BuildProgressSimpleColorDefault12(context, bgColor, progress)
        }else if(Math.abs(begin - blackColorSub8) < 900){
            ProgressBarUtils.BuildProgressSimpleColorDefault13(context, bgColor, progress)
        }else if (begin < 7000 + loopPadde100) {
            ProgressBarUtils.BuildProgressSimpleColor1(context, bgColor, progress)
        }else if(Math.abs(begin - 16776960) < 50000) {
            ProgressBarUtils.BuildProgressSimpleColor8(context, bgColor, progress)
        }else if(begin > 14711680) {
            ProgressBarUtils.BuildProgressSimpleColor6(context, bgColor, progress)
        }else if(Math.abs(begin - 65280) < 20000) {
            ProgressBarUtils.BuildProgressSimpleColor2(context, bgColor, progress)
        }else if(Math.abs(begin - 8947848) < 20000) {
            ProgressBarUtils.BuildProgressSimpleColor4(context, bgColor, progress)
        }else if(Math.abs(begin - blackColorSub1) < 2500000) {
            ProgressBarUtils.BuildProgressSimpleColor1(context, bgColor, progress)
        }else if(Math.abs(begin - blackColorSub2) < 2000000) {
            ProgressBarUtils.BuildProgressSimpleColor3(context, bgColor, progress)
        }else if(Math.abs(begin - blackColorSub3) < 5000000) {
            ProgressBarUtils.BuildProgressSimpleColor4(context, bgColor, progress)
        }else if(Math.abs(begin - blackColorSub4) < 5000000) {
            ProgressBarUtils.BuildProgressSimpleColor5(context, bgColor, progress)
        }else if(Math.abs(begin - blackColorSub5) < 5000000) {
            ProgressBarUtils.BuildProgressSimpleColor6(context, bgColor, progress)
        }else if(Math.abs(begin - blackColorSub6) < 5000000) {
            ProgressBarUtils.BuildProgressSimpleColor7(context, bgColor, progress)
        }else if(Math.abs(begin - blackColorSub7) < 5000000) {
            ProgressBarUtils.BuildProgressSimpleColor8(context, bgColor, progress)
        }else {
            ProgressBarUtils.BuildProgressSimpleColorDefault(context, bgColor, progress)
        }
    }




        /**
         * Red 14sp medium text with 2dp on each side, used by boxed builders when a required
         * record is missing.
         */
        @Composable
        fun BuildErrorText(errorMsg: String) {
            Text(
                errorMsg,
                modifier = GlanceModifier.padding(start = 2.dp, end = 2.dp),
                style = TextStyle(
                    ThemeUtils.getSameColor(Color.Red),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            )
        }

        /**
         * Smaller 10sp form with 3dp top padding, used in the Simple second rows.
         */
        @Composable
        fun BuildErrorTextSimple(errorMsg: String) {
            Text(
                errorMsg,
                modifier = GlanceModifier.padding(start = 2.dp, top = 3.dp, end = 2.dp),
                style = TextStyle(
                    ThemeUtils.getSameColor(Color.Red),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium
                )
            )
        }

    @SuppressLint("RestrictedApi")
    @Composable
    fun BuildVirtualDotForRefreshNightMode() {
        // Reads the stored dark-theme flag, false when absent. Both boxes have a zero dimension
        // and so draw nothing visible, but the layout tree differs between the two states.
        if (currentState(AppWidgetMainTaskList.IS_DARK_THEME_KEY)?: false) {
            Box(
                modifier = GlanceModifier.size(0.dp, 1.dp).background(Color.Blue),
                content = {}
            )
        } else {
            Box(
                modifier = GlanceModifier.size(1.dp, 0.dp).background(Color.Red),
                content = {}
            )
        }
    }

    /**
     * 会判断透明度来决定是否在卡片背景中添加分割线。
     */
    @Composable
    fun BuildLine(
        context: Context,
        appWidgetId: Int,
    ) {
        // The divider is shown only when both the main background alpha and the card alpha are
        // above 0.95. For example, 1.0 and 0.96 show it, while 0.95 for either hides it. Its color
        // depends on whether ThemeUtils reports this widget as dark.
        val mainBg = AppWidgetUtils.getMainBackgroundAlpha(context, appWidgetId)
        val cardBg = AppWidgetUtils.getCardBackgroundAlpha(context, appWidgetId)
        PrintUtils.printSimple("build line -> $mainBg $cardBg")
        if (mainBg <= 0.95f ||
            cardBg <= 0.95f
        ) {
            PrintUtils.printSimple("build line -> no show")
            // 如果主背景或卡片背景的透明度太高的话，就不再显示分割线。
            Box {}
        } else {
            PrintUtils.printSimple("build line -> show line")
            Box(
                modifier =
                    GlanceModifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(
                            if (ThemeUtils.isThemeDarkInAppWidget(context, appWidgetId)) {
                                ThemeUtils.getColorFromString("#38000000")
                            } else {
                                ThemeUtils.getColorFromString("#FFF5F5F5")
                            },
                        ),
            ) {}
        }
    }

    @SuppressLint("RestrictedApi")
    @Composable
    fun BuildCircleProgress(circleProgressValue:Double, sizeValue:Double, colorString: String) {
        // A value of 1 or more draws an empty box. Values below 0 are not clamped.
        if (circleProgressValue >= 1) {
            Box(content = {
            })
            return
        }

        // The fraction becomes a percentage, e.g. 0.456 becomes 45.6; the progress bar later
        // receives its integer part, 45.
        val percent:Double = (100.0 * circleProgressValue)
        // Alpha is cleared so the colours compare as plain RGB values
        val defaultColor1Int = ThemeUtils.getColorFromString("#FF7AB8B5").copy(alpha = 0f).toArgb()
        var circleProgressColor:Int = defaultColor1Int

        if(colorString != "") {
            circleProgressColor = ThemeUtils.getColorFromString(colorString).copy(alpha = 0f).toArgb()
        }
        PrintUtils.printSimple("circle progress bar current color int->${circleProgressColor} colorString->${colorString} percent->${percent}")

        // Box is sized by sizeValue. The first matching test in the when picks the variant, and
        // the last branch falls back to the default bar.
        Box(modifier = GlanceModifier.size(CommonUtils.getSizeDp(sizeValue)),
            content = {
                // Picks the progress bar variant whose colour is nearest to the requested one
                when {
                    abs(circleProgressColor - defaultColor1Int) < 500 -> {
                        BuildCircleProgressColorDefault(percent)
                    }

                    circleProgressColor < 255 + 7000 -> {
                        ProgressBarUtils.BuildCircleProgressColor1(percent)
                    }

                    abs(circleProgressColor - 16776960) < 50000 -> {
                        ProgressBarUtils.BuildCircleProgressColor8(percent)
                    }

                    circleProgressColor > 14711680 -> {
                        ProgressBarUtils.BuildCircleProgressColor6(percent)
                    }

                    abs(circleProgressColor - 65280) < 20000 -> {
                        ProgressBarUtils.BuildCircleProgressColor2(percent)
                    }

                    abs(circleProgressColor - 8947848) < 20000 -> {
                        ProgressBarUtils.BuildCircleProgressColor4(percent)
                    }

                    abs(circleProgressColor - 52945) < 2500000 -> {
                        ProgressBarUtils.BuildCircleProgressColor1(percent)
                    }

                    abs(circleProgressColor - 2263842) < 2000000 -> {
                        ProgressBarUtils.BuildCircleProgressColor3(percent)
                    }

                    abs(circleProgressColor - 6908265) < 5000000 -> {
                        ProgressBarUtils.BuildCircleProgressColor4(percent)
                    }

                    abs(circleProgressColor - 9055202) < 5000000 -> {
                        ProgressBarUtils.BuildCircleProgressColor5(percent)
                    }

                    abs(circleProgressColor - 16738740) < 5000000 -> {
                        ProgressBarUtils.BuildCircleProgressColor6(percent)
                    }

                    abs(circleProgressColor - 16761035) < 5000000 -> {
                        ProgressBarUtils.BuildCircleProgressColor7(percent)
                    }

                    abs(circleProgressColor - 16770244) < 5000000 -> {
                        ProgressBarUtils.BuildCircleProgressColor8(percent)
                    }

                    else -> {
                        BuildCircleProgressColorDefault(percent)
                    }
                }
            })
    }

    /**
     * Loads the circular progress layout and sets its progress through RemoteViewsCompat,
     * truncating the percentage to Int.
     */
    @Composable
    fun BuildCircleProgressColorDefault(percent:Double) {
        val remoteViews = RemoteViews(LocalContext.current.packageName, R.layout.app_widget_circle_progress_bar)
        RemoteViewsCompat.setProgressBarProgress(remoteViews, R.id.app_widget_circle_progress_bar, percent.toInt())
        AndroidRemoteViews(remoteViews)
    }

    @SuppressLint("RestrictedApi")
    @Composable
    fun BuildOpenTaskDetailButton(context: Context, appWidgetId: Int, task: TodoTask, srcType: String) {
        // A full-size transparent clickable layer that runs OpenTaskDetailActivityCallback with
        // the task id under the "app_widget_task_id" key. The callback must read the same key, and
        // taskId must be non-null.
        Box(
            modifier = GlanceModifier.clickable(actionRunCallback<OpenTaskDetailActivityCallback>(actionParametersOf(
                ActionParameters.Key<String>("app_widget_task_id") to task.taskId!!))).fillMaxSize().background(Color.Transparent),
                content = {
            })
    }

    @Composable
    fun BuildOpenAppButton() {
        // A full-size transparent layer that starts MainActivity with no parameters when tapped.
        Box(
            modifier = GlanceModifier.clickable(actionStartActivity<MainActivity>(actionParametersOf())).fillMaxSize().background(Color.Transparent),
            content = {})
    }
}
