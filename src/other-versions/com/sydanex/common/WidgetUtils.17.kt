package com.sydanex.common

import android.content.Context
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.unit.ColorProvider
import com.sydanex.biz.TodoCountBiz
import com.sydanex.model.TodoTask
import com.sydanex.todo.R
import com.sydanex.todo.appwidget.AppWidgetMainTaskList
import com.sydanex.todo.appwidget.cornerRadiusCompat
import java.math.BigDecimal

// This part of the WidgetUtils object draws the home-screen widget pieces: the
// step-total amount row for a task, light tag icons, and the circle number badge.
object WidgetUtils {

    @Composable
    fun BuildTaskCurrentStepTotalAmountSimple(context: Context, task: TodoTask) {
        // If countPeriod matches none of the four strings, the total stays zero and the label
        // stays empty, so the zero-total checks below decide what is drawn.
        var currentStepTotalAmount: BigDecimal = BigDecimal(0)
        var stepTotalAmountTitle: String = ""
        when(task.todoCount!!.countPeriod) {
            "day" -> {
                currentStepTotalAmount = BigDecimal(task.currentDayStepTotalAmount!!)
                stepTotalAmountTitle = context.getString(R.string.taskSimpleToday)
            }
            "week" -> {
                currentStepTotalAmount = BigDecimal(task.currentWeekStepTotalAmount ?: "0")
                stepTotalAmountTitle = context.getString(R.string.taskThisWeek)
            }
            "month" -> {
                currentStepTotalAmount = BigDecimal(task.currentMonthStepTotalAmount ?: "0")
                stepTotalAmountTitle = context.getString(R.string.taskThisMonth)
            }
            "year" -> {
                currentStepTotalAmount = BigDecimal(task.currentYearStepTotalAmount ?: "0")
                stepTotalAmountTitle = context.getString(R.string.taskThisYear)
            }
        }
        // Both values are formatted before any early return, so they are ready for the row call at
        // the end.
        var currentStepTotalAmountStr: String = TodoUtils.makeAmountGood(currentStepTotalAmount.toString())
        var targetAmountStr: String = TodoUtils.makeAmountGood(task.todoCount!!.targetAmount ?: "0")

        var hasTargetAmount = TodoCountBiz.isHaveTargetAmount(task.todoCount!!.targetAmount)
        if (hasTargetAmount) {
            // compareTo is used instead of equals because BigDecimal.equals also compares scale,
            // so "0.00" would not equal ZERO. When a target exists, only single-count tasks of
            // type count take this shortcut. Other tasks with a target still reach the row, with
            // their target, even at zero.
            if (currentStepTotalAmount.compareTo(BigDecimal.ZERO) == 0 && task.taskType == TaskType.count.name && task.todoCount!!.countType == CountType.alone.name) {
                Box {
                    BuildTitleIconSmallAlone()
                }
                return
            }
        } else {
            // Without a target, any zero total shows only the small title icon.
            if (currentStepTotalAmount.compareTo(BigDecimal.ZERO) == 0) {
                Box {
                    BuildTitleIconSmall()
                }
                return
            }
        }

        // Single-count tasks never show the target amount in the row.
        if (task.taskType == TaskType.count.name && task.todoCount!!.countType == CountType.alone.name) {
            hasTargetAmount = false
        }
        Row {
            BuildTaskCurrentStepTotalAmountSimpleRow(stepTotalAmountTitle, currentStepTotalAmountStr, hasTargetAmount, targetAmountStr, task)
        }
    }


    @Composable
    fun BuildLightTagIcon(context: Context, appWidgetId: Int, iconId: Int){
        // If the key has not been set in the widget state, the light theme is used.
        var isDarkTheme: Boolean = currentState(key = AppWidgetMainTaskList.IS_DARK_THEME_KEY) ?: false
        // On API 31 and later the colour is passed as an ARGB int with a separate alpha to
        // cornerRadiusCompat. On older versions the alpha is copied into the colour and set as the
        // background before cornerRadius is applied. In both cases the alpha is a fifth of the
        // card alpha; for example, a card alpha of 0.5 gives 0.1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Box(modifier = GlanceModifier
                .height(25.dp)
                .width(25.dp)
                .cornerRadiusCompat(
                    5,
                    ThemeUtils.buttonBackgroundColor.getColor(LocalContext.current).toArgb(),
                    AppWidgetUtils.getCardBackgroundAlpha(context, appWidgetId) * 0.2f
                )
                .padding(horizontal = 0.dp), contentAlignment = Alignment.Center) {
                BuildLightTagIconContent(isDarkTheme, context, iconId)
            }
        } else {
            Box(modifier = GlanceModifier
                .height(25.dp)
                .width(25.dp)
                .background(
                    ThemeUtils.buttonBackgroundColor.getColor(LocalContext.current)
                        .copy(
                            alpha = AppWidgetUtils.getCardBackgroundAlpha(
                                context,
                                appWidgetId
                            ) * 0.2f
                        )
                )
                .cornerRadius(5.dp)
                .padding(horizontal = 0.dp), contentAlignment = Alignment.Center) {
                BuildLightTagIconContent(isDarkTheme, context, iconId)
            }
        }


    }

    @Composable
    fun BuildLightTagIconTransparent(context: Context, iconId: Int){
        // Same 25dp rounded box as the tag icon above, but with no background tint, so only the
        // icon content shows.
        Box(modifier = GlanceModifier
            .height(25.dp)
            .width(25.dp)
            .cornerRadius(5.dp)
            .padding(horizontal = 0.dp), contentAlignment = Alignment.Center) {
            BuildLightTagIconTransparentContent(context, iconId)
        }
    }

    @Composable
    fun BuildCircleNumber(context: Context, color: ColorProvider, days: Int, tail: String) {
        // Only the height is fixed, at 40dp; the width follows the content.
        Box(modifier = GlanceModifier.height(40.dp), contentAlignment = Alignment.Center) {
            BuildCircleNumberContent(color, days, tail)
        }
    }

}
