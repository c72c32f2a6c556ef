package com.sydanex.utils

import android.widget.RemoteViews
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toArgb
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.appwidget.AndroidRemoteViews
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.height
import androidx.glance.layout.width
import androidx.glance.text.Text
import com.sydanex.biz.TodoTaskBiz
import com.sydanex.biz.TodoTaskRepeatBiz
import com.sydanex.model.TodoTask
import com.sydanex.todo.R

object WidgetUtils {

    @Composable
    fun BuildSingleColorIcon(colorString: String, alpha: Int, iconRes: Int, size: Double? = 10.0) {

        Box(
            modifier = GlanceModifier
                .height(CommonUtils.getSizeDp(size!!.toInt()))
                .width(CommonUtils.getSizeDp(size.toInt()))
        ) {
            val context = LocalContext.current

            // Glance cannot tint images directly, so the icon is drawn through a RemoteViews layout
            val views = RemoteViews(context.packageName, R.layout.app_widget_icon)
            views.setInt(R.id.app_widget_icon, "setImageResource", iconRes)
            // ImageView.setColorFilter(int) paints the given colour over the drawable, so the icon
            // keeps its shape but takes this single colour.
            views.setInt(
                R.id.app_widget_icon,
                "setColorFilter",
                ThemeUtils.getColorFromString(colorString).toArgb()
            )
            // ImageView.setAlpha(int) expects 0..255, not a 0..1 fraction.
            views.setInt(R.id.app_widget_icon, "setAlpha", alpha)
            AndroidRemoteViews(views)
        }
    }


    @Composable
    fun BuildTotalTimesDesc(task: TodoTask) {
        // Only an explicit 0 means non-repeating. A null isRepeat() falls through to the date and
        // repeat checks.
        if (task.isRepeat() != null && task.isRepeat() == 0) {
            Box {
                Text(
                    "---"
                )
            }
        } else if (task.dueDate == "") {
            Box {
                Text(
                    "未设开始日期"
                )
            }
        } else if (task.todoTaskRepeat == null) {
            Box {
                Text(
                    "START"
                )
            }
        } else {
            Row (verticalAlignment = Alignment.CenterVertically){
                // Any null totalCompleteTimes, totalAmount or unit throws during composition.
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
        if(task.isRepeat() != null && task.isRepeat() == 0){
            Box {
                Text(
                    "O Times"
                )
            }
        }else if(task.todoTaskRepeat == null){
            Box {
                Text(
                    "O Times"
                )
            }
        } else {
            // A null currentDayStepTotalAmount becomes "" here, so it never counts as a zero-step
            // completion.
            if(task.isComplete() != null &&  task.isComplete() == 1 && (task.currentDayStepTotalAmount?:"") == "0"){
                Box {
                    Text(
                        "???"
                    )
                }
            }else if(task.todoTaskRepeat!!.repeatOneDayNum == "1" && (task.currentDayStepTotalAmount == "0" || task.currentDayStepTotalAmount == "1")){
                Box {
                    Text(
                        "J Times"
                    )
                }
            } else {
                val context = LocalContext.current
                // Both branches render the same amount. Only tasks with neither a task today nor a
                // ready repeat day fall back to "--".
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
}
