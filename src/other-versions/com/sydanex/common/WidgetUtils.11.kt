package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.color.ColorProvider
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.padding
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.sydanex.biz.TodoTaskBiz
import com.sydanex.model.TodoTask
import com.sydanex.todo.R

object WidgetUtils {
    @Composable
    fun BuildTaskTargetSubTaskDescSimple(context: Context, completeTaskNum: String, totalTaskNum: String, unit: String){
        // Both counts go through makeAmountGood before display, while the unit string is passed on
        // unchanged.
        val completeTaskNumGood = TodoUtils.makeAmountGood(completeTaskNum);
        val totalTaskNumGood = TodoUtils.makeAmountGood(totalTaskNum);

        Row {
            // A lone weighted spacer takes up the free width, so the sub-task text sits against
            // the row's trailing edge.
            Spacer(modifier = GlanceModifier.defaultWeight())

            buildTaskTargetSubTaskDescSimple1(context, completeTaskNumGood, totalTaskNumGood, unit);
        }
    }

    @Composable
    fun BuildTaskTargetPlanDesc(context: Context, appWidgetId: Int, task: TodoTask){
        // A null start date and an empty one both count as missing. The start date is checked
        // before the due date, so a task lacking both shows only the first gray label.
        if ((task.startDate ?: "") == "") {

            Box {
                Text(
                    "未开始",
                    modifier = GlanceModifier.padding(5.dp),
                    style = TextStyle(
                        fontSize = dimensionToStyle(LocalContext.current, R.dimen.text_size_12),
                        color = ColorProvider(day = Color.Gray, night = Color.Gray)
                    ),
                    maxLines = 1
                )
            }
            return
        } else if ((task.dueDate ?: "") == "") {
            Box {
                Text(
                    "未设计划",
                    modifier = GlanceModifier.padding(5.dp),
                    style = TextStyle(
                        fontSize = dimensionToStyle(LocalContext.current, R.dimen.text_size_12),
                        color = ColorProvider(day = Color.Gray, night = Color.Gray)
                    ),
                    maxLines = 1
                )
            }
            return;
        }

        val taskPassedDays = TodoTaskBiz.getTaskPassedDays(task);
        val taskTotalDays = TodoTaskBiz.getTaskTotalDays(task);

        // Text alpha follows the card background alpha, capped at 1 and then stepped down
        var alpha = AppWidgetUtils.getCardBackgroundAlpha(context, appWidgetId) + 0.2f;
        if (alpha > 1f) {
            alpha = 1f
        }
        // Worked cases: a card alpha of 0.6 gives 0.8, then 0.72. A card alpha of 0.5 gives 0.7,
        // which is not above 0.7, so it drops to 0.07. A card alpha of 0.85 gives 1.05, which is
        // capped to 1 and kept at 1.
        alpha *= if (alpha > 0.9f) 1f else if (alpha > 0.7f) 0.9f else 0.1f


        Row {
            buildTaskTargetPlanDesc0(context);

            // This spacer and the one after the middle piece have equal weight, so they split the
            // free width and centre the day-count piece between the leading and trailing pieces.
            Spacer(modifier = GlanceModifier.defaultWeight())

            buildTaskTargetPlanDesc3(alpha, context, taskPassedDays, taskTotalDays);

            Spacer(modifier = GlanceModifier.defaultWeight())

            buildTaskTargetPlanDesc2(context)
        }
    }

    @Composable
    fun BuildTaskTargetPlanDescSimple(context: Context, task: TodoTask){

            // The same date gating applies here, but with no widget id there is no background
            // alpha, so the day-count helper gets no alpha value.
            if ((task.startDate ?: "") == "") {
                Box {
                    Text(
                        "未开始",
                        modifier = GlanceModifier.padding(5.dp),
                        style = TextStyle(
                            fontSize = dimensionToStyle(LocalContext.current, R.dimen.text_size_12),
                            color = ColorProvider(day = Color.Gray, night = Color.Gray)
                        ),
                        maxLines = 1
                    )
                }
                return;
            } else if ((task.dueDate ?: "") == "") {
                Box {
                    Text(
                        "未设计划",
                        modifier = GlanceModifier.padding(5.dp),
                        style = TextStyle(
                            fontSize = dimensionToStyle(LocalContext.current, R.dimen.text_size_12),
                            color = ColorProvider(day = Color.Gray, night = Color.Gray)
                        ),
                        maxLines = 1
                    )
                }
                return;
            }

            val taskTotalDays = TodoTaskBiz.getTaskTotalDays(task);
            val taskPassedDays = TodoTaskBiz.getTaskPassedDays(task);

            Row {
                // The leading weighted spacer pushes the day count and the trailing piece to the
                // end of the row, instead of centring them as the full variant does.
                Spacer(modifier = GlanceModifier.defaultWeight())

                buildTaskTargetPlanDescSimple3(context, taskPassedDays, taskTotalDays);

                Spacer(modifier = GlanceModifier.defaultWeight())

                buildTaskTargetPlanDescSimple2(context)
            }

    }

    @Composable
    fun BuildGeneralDescTag(context: Context, appWidgetId: Int, title: String, number: String, unit: String){
        val numberGood = TodoUtils.makeAmountGood(number);

        // Text alpha follows the card background alpha, capped at 1 and then stepped down
        var alpha = AppWidgetUtils.getCardBackgroundAlpha(context, appWidgetId) + 0.2f;
        if (alpha > 1f) {
            alpha = 1f
        }
        alpha *= if (alpha > 0.9f) 1f else if (alpha > 0.7f) 0.9f else 0.1f
        Row {
            buildGeneralDescTag1(alpha, title, numberGood, unit);
        }
    }

    @Composable
    fun BuildGeneralDescTagSimple(title: String, number: String, unit: String){
        // Only the number is normalised. The title and unit pass through as given, and there is no
        // alpha lookup.
        val numberGood = TodoUtils.makeAmountGood(number);
        Row {
            buildGeneralDescTagSimple1(title, numberGood, unit);
        }
    }


}
