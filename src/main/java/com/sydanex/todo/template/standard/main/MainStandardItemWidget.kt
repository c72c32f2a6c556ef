package com.sydanex.todo.template.standard.main

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding

import com.sydanex.biz.TodoTaskBiz
import com.sydanex.model.TodoTask
import com.sydanex.todo.appwidget.cornerRadiusCompatForOldAndroid
import com.sydanex.utils.AppWidgetUtils
import com.sydanex.utils.PrintUtils
import com.sydanex.utils.ThemeUtils
import com.sydanex.utils.TodoUtils
import com.sydanex.utils.WidgetUtils

/**
 * 桌面小组件基本信息的Row
 */
@SuppressLint("RestrictedApi")
@Composable
fun MainStandardItemWidget(
    todoTask: TodoTask?,
    pageType: String?,
    totalNum: Int?,
    lastPageFlag: Boolean?,
    pageTaskLayer: Int?,
    currentLayerParentTask: TodoTask?,
    appWidgetId: Int?
) {
    PrintUtils.printSimple(
        "main standard item row build -> " + todoTask!!.taskName
                + " index->" + todoTask.taskIndex
                + " level->" + todoTask.taskLevel
    )

    // 卡片背景色和圆角曲线
    val cardCornerRadiusStyle = AppWidgetUtils.getCardCornerRadius()
    val cardBackgroundColor = ThemeUtils.getCardBackgroundColor()
    val appContext = LocalContext.current
    // The theme colour is resolved against the widget's context and turned into an ARGB Int
    // because cornerRadiusCompatForOldAndroid takes an Int colour. Transparency is passed to it
    // separately as cardBackgroundAlpha.
    val cardColorArgb = cardBackgroundColor.getColor(appContext).toArgb()
    // 背景色的透明度计算
    val cardBackgroundAlpha =
        AppWidgetUtils.getCardBackgroundAlpha(appContext, appWidgetId!!)
    // 当前最外层的卡片样式
    val currentCardModifier = GlanceModifier.cornerRadiusCompatForOldAndroid(
        cornerRadius = cardCornerRadiusStyle,
        color = cardColorArgb,
        backgroundAlpha = cardBackgroundAlpha,
    )

    // 取出当前使用的模板
    val taskListShowTemplate = TodoUtils.getTaskListShowTemplate(appContext, appWidgetId)
    // 当前行的高度
    val currentRowItemHeight =
        TodoTaskBiz.getTaskListItemHeight(appContext, todoTask, taskListShowTemplate, pageType!!)
    // Box stacks its children, so the button composed after the Column covers the same
    // fixed-height area and is drawn on top of the task content.
    Box(
        modifier = currentCardModifier
            .height(currentRowItemHeight)
            .fillMaxWidth()
    ) {

        // The vertical order is a 3dp gap, then the task detail, then a 6dp gap, then the progress
        // bar.
        Column {

            // 卡片上方的留白
            Spacer(modifier = GlanceModifier.height(3.dp))

            // 任务基本信息
            BuildTaskDetail(
                appWidgetId,
                todoTask
            )

            // 小部件任务下方的留白
            Spacer(modifier = GlanceModifier.height(6.dp))

            // 进度条
            BuildProgress(
                appWidgetId,
                todoTask
            )
        }

        // 打开任务详情的按钮
        BuildTaskButton(
            appWidgetId,
            todoTask,
            pageType
        )
    }
}

/**
 * 任务详情
 */
@Composable
fun BuildTaskDetail(
    appWidgetId: Int,
    todoTask: TodoTask
) {
    Box(
        modifier = GlanceModifier.fillMaxWidth()
    ) {

        Column {

            // 图标, 名字和简介
            WidgetUtils.BuildTaskIconNameDescRow(LocalContext.current, appWidgetId, todoTask)

            // 留白
            Spacer(modifier = GlanceModifier.height(3.dp))

            // The type, subtask, priority and plan row sits 3dp below the icon, name and
            // description row.
            BuildMainDescRow(appWidgetId, todoTask)
        }
    }
}

/**
 * 打开任务详情的按钮
 */
@Composable
fun BuildTaskButton(
    appWidgetId: Int,
    todoTask: TodoTask,
    pageType: String?
) {
    Box(modifier = GlanceModifier.fillMaxWidth()) {
        // 任务详情按钮
        WidgetUtils.BuildOpenTaskDetailButton(
            LocalContext.current,
            appWidgetId,
            todoTask,
            pageType!!
        )
    }
}

/**
 * 任务类型 子任务 优先级 计划设置时间
 */
@Composable
fun BuildMainDescRow(
    appWidgetId: Int,
    todoTask: TodoTask
) {
    val appContext = LocalContext.current

    // A 10dp horizontal inset holds the items in order: type name, subtask counts, priority and
    // plan. The subtask counts are put into string templates before makeAmountGood, so a null
    // count would arrive as the text "null".
    Row(
        modifier = GlanceModifier
            .padding(horizontal = 10.dp)
            .fillMaxWidth()
    ) {

        // 任务类型
        WidgetUtils.BuildTaskTypeName(
            appContext,
            appWidgetId,
            TodoTaskBiz.getTaskTypeLangName(appContext, todoTask)
        )

        // 子任务的描述
        WidgetUtils.BuildTaskTargetSubTaskDesc(
            appContext,
            appWidgetId,
            TodoUtils.makeAmountGood("${todoTask.subTaskCompleteNum}"),
            TodoUtils.makeAmountGood("${todoTask.subTaskTotalNum}"),
            ""
        )

        // 优先级
        val taskPriorityLevel: String = todoTask.taskPriorityLevel!!
        // taskPriorityLevel is force-unwrapped, so a task without a priority throws here.
        WidgetUtils.BuildPriorityLevelName(appContext, appWidgetId, taskPriorityLevel)

        // 计划时间设置
        WidgetUtils.BuildTaskTargetPlanDesc(appContext, appWidgetId, todoTask)
    }
}

/**
 * 进度条
 */
@Composable
fun BuildProgress(appWidgetId: Int, todoTask: TodoTask) {

    // 进度
    val completedPercent = todoTask.targetCompletePercentage ?: 0

    // 进度条
    Row {
        // A missing targetCompletePercentage is shown as 0, and the Int is widened to Double, so
        // 45 becomes 45.0. The widget id is reused as progressId.
        WidgetUtils.BuildProgress(
            context = LocalContext.current,
            progressId = appWidgetId,
            colorString = ThemeUtils.getTaskThemeColorString(
                LocalContext.current,
                todoTask
            ),
            value = 170,
            percent = completedPercent.toDouble(),
        )
    }
}
