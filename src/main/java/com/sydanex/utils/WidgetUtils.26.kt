package com.sydanex.utils

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceComposable
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.sydanex.model.TodoTask
import com.sydanex.todo.R

object WidgetUtils {
    // Builds the widget row that describes a task's repeat progress: its completed days,
    // its amounts and its unit, drawn on tag boxes tinted by the card background alpha.
    @GlanceComposable
    @Composable
    fun BuildTaskRepeatDesc(context: Context, widgetId: Int, task: TodoTask, colorHead: ColorProvider, colorTail: ColorProvider) {
        // Non-repeating tasks, undated tasks and tasks without a repeat record render an empty Box
        // in place of the row.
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

        // Completed days over planned days, e.g. 3 of 10 gives "3/10".
        val txtHead : String = "${task.todoTaskRepeat!!.totalCompletedDays}/${task.todoTaskRepeat!!.totalDay}"
        val taskDays = context.getString(R.string.taskDays)

        var txtTail : String = ""
        var unit : String = ""
        // Both completed and total amounts pass through makeAmountGood, e.g. "<done>/<total>"
        // followed by the unit tag.
        txtTail = TodoUtils.makeAmountGood(task.todoTaskRepeat!!.totalCompleteTimes!!.toString()) + "/${TodoUtils.makeAmountGood(task.todoTaskRepeat!!.totalAmount!!)}"
        unit = task.todoTaskRepeat!!.unit!!

        val cardAlpha = AppWidgetUtils.getCardBackgroundAlpha(context, widgetId)
        // Worked example: a card alpha of 0.8 gives 1.0, kept at ×1.0; 0.6 gives 0.8, scaled ×0.9
        // to 0.72; 0.4 gives 0.6, scaled ×0.1 to 0.06. Only translucent cards get nearly clear
        // tags.
        var alpha = cardAlpha + 0.2f
        // Clamp so the tag alpha never exceeds fully opaque.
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

        // End alignment keeps the tags against the right edge of the widget.
        Row(
            modifier = GlanceModifier
                .padding(horizontal = 10.dp, vertical = 0.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.End,
            verticalAlignment = Alignment.Top
        ) {

            // Tasks of type "everyWeekFix" show no amount tag, only the plan tag; the 7dp spacer
            // is still added.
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
                        // The 2dp gaps between texts apply only to English; other languages place
                        // texts edge to edge.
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

}
