/*
 * Renders one countdown task as a row in a Glance app widget list. The row is a rounded card whose
 * height depends on the task and on the template chosen for the widget. Inside the card, the
 * detail column has a small spacer above and below it, and the open-detail button is stacked over
 * it in the same Box. The detail area shows the icon, name and description, then the type-and-date
 * row, then a progress bar for every type except "count". A right-aligned overlay shows the date
 * description and numeric badges, and their colour depends on how today compares with the
 * countdown date.
 */
package com.sydanex.todo.template.standard.countdown

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle

import com.sydanex.biz.TodoCountdownBiz
import com.sydanex.biz.TodoTaskBiz
import com.sydanex.model.TodoTask
import com.sydanex.todo.R
import com.sydanex.todo.appwidget.cornerRadiusCompatForOldAndroid
import com.sydanex.utils.AppWidgetUtils
import com.sydanex.utils.DateTimeUtils
import com.sydanex.utils.PrintUtils
import com.sydanex.utils.ThemeUtils
import com.sydanex.utils.TodoUtils
import com.sydanex.utils.WidgetUtils

/**
 * Composes one list item for a countdown task. task, layoutType and appWidgetId are
 * force-unwrapped, so a null in any of them throws while composing; widgetId, isEditing, rowIndex
 * and oldTask are not read here.
 */
@Composable
fun CountdownStandardItemWidget(
    task: TodoTask?,
    layoutType: String?,
    widgetId: Int?,
    isEditing: Boolean?,
    rowIndex: Int?,
    oldTask: TodoTask?,
    appWidgetId: Int?
) {

    PrintUtils.printSimple("countdown standard item row build -> ${task!!.taskName} index->${task.taskIndex} level->${task.taskLevel}")

    // Corner radius, background colour and background alpha are all looked up for appWidgetId, so
    // two widgets can style the same task differently.
    Box(
        modifier = GlanceModifier.cornerRadiusCompatForOldAndroid(
            AppWidgetUtils.getCardCornerRadius(),
            ThemeUtils.getCardBackgroundColor().getColor(LocalContext.current).toArgb(),
            AppWidgetUtils.getCardBackgroundAlpha(LocalContext.current, appWidgetId!!)
        ).height(TodoTaskBiz.getTaskListItemHeight(LocalContext.current, task,TodoUtils.getTaskListShowTemplate(LocalContext.current,appWidgetId),layoutType!!)).fillMaxWidth()
    )
    {
        Column() {
            Spacer(modifier = GlanceModifier.height( 3f.dp ))
            BuildTaskDetail(appWidgetId,task, layoutType)
            Spacer(modifier = GlanceModifier.height( 3f.dp ))
        }
        // As the second child of the Box, the button is drawn on top of the detail column, not
        // below it.
        BuildTaskButton(appWidgetId,task,layoutType)
    }

}


@Composable
fun BuildTaskDetail(appWidgetId: Int, task: TodoTask, layoutType: String?){
    Box(modifier = GlanceModifier.fillMaxWidth())
    {
        Column() {
            WidgetUtils.BuildTaskIconNameDescRow(LocalContext.current, appWidgetId,task)
            Spacer(modifier = GlanceModifier.height( 3.dp ))
            BuildCountdownDateRow(appWidgetId,task)
            Spacer(modifier = GlanceModifier.height( 7.dp ))
            BuildProgress(appWidgetId,task)
        }
        // Placed after the column inside the same Box, so the date description overlays the right
        // side of the detail area instead of adding a row.
        BuildCountdownDateDesc(task)
    }
}

@Composable
fun BuildTaskButton(appWidgetId: Int, task: TodoTask, layoutType: String?){
    Box(modifier = GlanceModifier.fillMaxWidth())
    {
        // layoutType is force-unwrapped here, so callers must pass a non-null value.
        WidgetUtils.BuildOpenTaskDetailButton(LocalContext.current, appWidgetId,task,layoutType!!)
    }
}

@Composable
fun BuildCountdownDateRow(appWidgetId: Int,task: TodoTask){
    Row(
        modifier = GlanceModifier.padding(horizontal = 10.dp).fillMaxWidth()
    ) {
        //倒计日类型名称
        WidgetUtils.BuildTaskTypeName(LocalContext.current, appWidgetId,TodoTaskBiz.getTaskTypeLangName(LocalContext.current, task))
        //倒计日距离日期描述
        WidgetUtils.BuildCountdownDatePassDesc(LocalContext.current, appWidgetId,task)
        //倒计日详细日期
        WidgetUtils.BuildCountdownDateDesc(LocalContext.current, appWidgetId,task,ThemeUtils.getCurrentThemeColor(LocalContext.current))
    }
}

@Composable
fun BuildCountdownDateDesc(task: TodoTask){
    if(task.todoCountdown == null){
        WidgetUtils.BuildErrorText("")
        return
    }
    // Default colour is the task theme colour at 70% alpha, and it is kept whenever no case below
    // matches.
    var dateColor = ThemeUtils.getSameColor(ThemeUtils.getTaskThemeColor(LocalContext.current, task).getColor(LocalContext.current).copy(alpha = 0.7f))


    val dateTmp = DateTimeUtils.getDateSmallFromFullYmdStr(task.todoCountdown!!.countdownDate!!)
    val currentDate = TodoUtils.getCurrentOrAdjustDate()

    // For "countdown", the target day turns brown and a date already passed turns purple, while
    // future dates keep the theme colour. For example, a date one week ago gives isAfter true, so
    // the colour is purple.
    if(task.todoCountdown!!.countdownType!! == "countdown"){
        if(DateTimeUtils.isSameDay(currentDate,dateTmp!!))
        {
            dateColor =  ThemeUtils.getSameColor(Color(0xFF795548))
        }else if(currentDate.isAfter(dateTmp))
        {
            dateColor =  ThemeUtils.getSameColor(Color(0xFF9C27B0))
        }
    }else if(task.todoCountdown!!.countdownType!! == "count"){
        if(DateTimeUtils.isSameDay(currentDate,dateTmp!!))
        {
            dateColor =  ThemeUtils.getSameColor(Color(0xFF795548))
        }else if(currentDate.isBefore(dateTmp))
        {
            dateColor =  ThemeUtils.getSameColor(Color(0xFF9C27B0))
        }
    }else if(task.todoCountdown!!.countdownType!! == "memory"){
        // For "memory", only the computed end day turns purple, and brown is never used for this
        // type.
        val memoryEndDate = TodoCountdownBiz.getMemoryEndDate(task.todoCountdown!!.countdownDate!!)
        if(DateTimeUtils.isSameDay(currentDate,memoryEndDate))
        {
            dateColor =  ThemeUtils.getSameColor(Color(0xFF9C27B0))
        }
    }

    // Each of the values below takes the same type, date and format. An empty string means that
    // part has no badge.
    val countdownDateStr = TodoCountdownBiz.getCountdownDateDesc(LocalContext.current,task.todoCountdown!!.countdownType!!,task.todoCountdown!!.countdownDate!!,task.todoCountdown!!.dateFormat!!)
    val countdownDateYear = TodoCountdownBiz.getCountdownDateYear(task.todoCountdown!!.countdownType!!,task.todoCountdown!!.countdownDate!!,task.todoCountdown!!.dateFormat!!)
    val countdownDateMonth = TodoCountdownBiz.getCountdownDateMonth(task.todoCountdown!!.countdownType!!,task.todoCountdown!!.countdownDate!!,task.todoCountdown!!.dateFormat!!)
    val countdownDateDay = TodoCountdownBiz.getCountdownDateDay(task.todoCountdown!!.countdownType!!,task.todoCountdown!!.countdownDate!!,task.todoCountdown!!.dateFormat!!)
    val countdownDateWeek = TodoCountdownBiz.getCountdownDateWeek(task.todoCountdown!!.countdownType!!,task.todoCountdown!!.countdownDate!!,task.todoCountdown!!.dateFormat!!)

    // Captured once, so the badge calls below share the same context for colours and localized
    // unit strings.
    val context  = LocalContext.current
    //锁定宽度，并右对齐
    Row(
        modifier = GlanceModifier.fillMaxWidth(),
        horizontalAlignment = Alignment.End
    ) {
        Column() {
            Spacer(modifier = GlanceModifier.height(20.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = countdownDateStr,
                    style = TextStyle(
                        color = dateColor,
                        fontSize = 10.sp,
                    )
                )
                Spacer(modifier = GlanceModifier.width(5.dp))

                // A non-empty year is parsed with toInt, so the value it receives must contain
                // digits only, or composition throws.
                if(countdownDateYear != ""){
                    WidgetUtils.BuildCircleNumber(context, dateColor,countdownDateYear.toInt(),context.getString(R.string.taskSimpleYear))
                }else{
                    // The empty Box keeps the same number of children in the row whether or not
                    // the badge appears.
                    Box {}
                }
                Spacer(modifier = GlanceModifier.width(if(countdownDateYear == "") 0.dp else 0.dp))
                if(countdownDateMonth != ""){
                    WidgetUtils.BuildCircleNumber(context, dateColor,countdownDateMonth.toInt(),context.getString(R.string.taskSimpleMonth))
                }else{
                    Box {}
                }
                Spacer(modifier = GlanceModifier.width(if(countdownDateMonth == "") 0.dp else 0.dp))
                if(countdownDateDay != ""){
                    WidgetUtils.BuildCircleNumber(context, dateColor,countdownDateDay.toInt(),context.getString(R.string.taskSimpleDay))
                }else{
                    Box {}
                }
                if(countdownDateWeek != ""){
                    WidgetUtils.BuildCircleNumber(context, dateColor,countdownDateWeek.toInt(),context.getString(R.string.taskSimpleWeek))
                }else{
                    Box {}
                }


            }

        }
        // The trailing 10dp spacer keeps the right-aligned date column off the card edge.
        Spacer(modifier = GlanceModifier.width(10.dp))
    }
}


@Composable
fun BuildProgress(appWidgetId: Int,task: TodoTask){
    // No countdown data means no progress bar, and the empty Box renders nothing.
    if(task.todoCountdown == null){
        Box {}
        return
    }

    // The "count" type shows no progress bar, so only the other types reach the percentage
    // calculation.
    if(task.todoCountdown!!.countdownType == "count"){
        Box {}
        return
    }


    val percentage = TodoUtils.getCountdownDatePercentage(task)

    Row() {
        // The bar colour comes from the task theme colour string for this task, so it matches the
        // default colour used for the date badges.
        WidgetUtils.BuildProgress(
            LocalContext.current,
            appWidgetId,
            ThemeUtils.getTaskThemeColorString(LocalContext.current, task),
            170,
            percentage
        )
    }
}
