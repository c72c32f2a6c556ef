package com.sydanex.common

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.text.Text
import com.sydanex.biz.TodoTaskBiz
import com.sydanex.biz.TodoTaskRepeatBiz
import com.sydanex.model.TodoTask

// Widget display helpers that render task totals and completion counts.
object WidgetUtils {
    @Composable
    fun BuildTotalTimesDesc(task: TodoTask) {
       // The order of checks matters: a non-repeating task stops here and never reaches dueDate or
       // the repeat settings.
       if(task.isRepeat == 0) {
           Box(modifier = GlanceModifier){
               Text(text = "One Time Task")
           }
       }else{
           if(task.dueDate == ""){
               Box(modifier = GlanceModifier){
                   Text(text = "No due date set up")
               }
           }else{
               if(task.todoTaskRepeat == null) {
                   Box(modifier = GlanceModifier){
                       Text(text = "No repeat settings")
                   }
               }else {
                   Row(verticalAlignment = Alignment.CenterVertically,modifier = GlanceModifier) {
                       // A null repeatOneDayNum or unit shows as an empty string, so "3" with a
                       // null unit renders as "3 ".
                       Text(text = "${task.todoTaskRepeat!!.repeatOneDayNum ?: ""} ${task.todoTaskRepeat!!.unit ?: ""}")
                   }
               }
           }
       }
    }

    @Composable
    fun BuildTodayCompleteNum(task: TodoTask) {
        // Non-repeating tasks get an empty Box, so no count is shown.
        if(task.isRepeat == 0){
            Box(modifier = GlanceModifier){

            }
        }else{
            if(task.todoTaskRepeat == null) {
                Box(modifier = GlanceModifier){
                    Text(text = "No related settings")
                }
            }else {
                // A null currentDayStepTotalAmount becomes "", which does not match "0", so the
                // task falls through to the later checks.
                if(task.isComplete == 1 && (task.currentDayStepTotalAmount ?: "") == "0" ) {
                    Box(modifier = GlanceModifier){
                        Text(text = "All Complete!")
                    }
                }else if(task.todoTaskRepeat!!.repeatOneDayNum == "1" && (task.currentDayStepTotalAmount == "0" || task.currentDayStepTotalAmount == "1")){
                    Box(modifier = GlanceModifier){
                        Text(text = "All Complete!")
                    }
                } else if (TodoTaskRepeatBiz.isTodayHaveTask(LocalContext.current, task)) {
                    BuildTodayTaskTotalAmountDescSimple(LocalContext.current,
                        task.currentDayStepTotalAmount ?: "0", task.todoTaskRepeat!!.repeatOneDayNum!!, task.todoTaskRepeat!!.unit!!)
                }else if(TodoTaskBiz.isReadyRepeatWeekDayOrMonthDay(task)){
                    BuildTodayTaskTotalAmountDescSimple(LocalContext.current,
                        task.currentDayStepTotalAmount ?: "0", task.todoTaskRepeat!!.repeatOneDayNum!!, task.todoTaskRepeat!!.unit!!)
                } else {
                    // This is reached only when neither today's-task check nor the weekday or
                    // month-day check holds.
                    Box(modifier = GlanceModifier){
                        Text(text = "Recently Off")
                    }
                }
            }
        }
    }

}
