package com.sydanex.utils

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.appwidget.cornerRadius
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.sydanex.biz.TodoTaskBiz
import com.sydanex.model.TodoTask
import com.sydanex.todo.R

object WidgetUtils {

    @SuppressLint("RestrictedApi")
    @OptIn(ExperimentalUnsignedTypes::class)
    @Composable
    fun BuildTaskTargetPlanDesc(
        context: Context,
        appWidgetId: Int,
        task: TodoTask
    ) {
        // A null or empty start or due date leaves nothing to count, so this emits an empty Box
        // and returns before the day counts are read.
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
        // The tag is drawn 0.2 more opaque than the card background, capped at 1.
        alphaFactor += 0.2f
        if (alphaFactor > 1f) {
            alphaFactor = 1f
        }
        // Values above 0.9 stay as they are, 0.7 to 0.9 drop by a tenth, and anything lower falls
        // to a tenth. A stored 0.6 becomes 0.8 and then 0.72, while 0.3 becomes 0.5 and then 0.05.
        alphaFactor *= when {
            (alphaFactor > 0.9f) -> 1f
            (alphaFactor > 0.7f) -> 0.9f
            else -> 0.1f
        }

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
                    // Only English gets a 2dp gap between the label, the count and the unit; other
                    // languages get none.
                    Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
                    // Shows passed over total days, for example "3/10".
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
            // Trailing gap that keeps the tag apart from whatever follows it in the row.
            Spacer(modifier = GlanceModifier.width(7.dp))
        }
    }


    @SuppressLint("RestrictedApi")
    @OptIn(ExperimentalUnsignedTypes::class)
    @Composable
    fun BuildTaskTargetPlanDescSimple(context: Context, task: TodoTask) {
        // Same empty-date rule as the tagged version, so both builders show or hide the plan under
        // the same condition.
        if ((task.startDate ?: "") == "" ||
            (task.dueDate ?: "") == ""
        ) {
            Box {}
            return
        }

        val taskTotalDays = TodoTaskBiz.getTaskTotalDays(task)
        val taskPassedDays = TodoTaskBiz.getTaskPassedDays(task)

        // The compact form puts a split dot in front and uses no tinted background, so alpha is
        // never read here.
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

}
