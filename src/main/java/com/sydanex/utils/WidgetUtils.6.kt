package com.sydanex.utils

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.FontWeight
import androidx.glance.text.TextDecoration
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.sydanex.biz.TodoTaskBiz
import com.sydanex.model.TodoTask

// Composables that draw the name, description, header icon and circular icon of a task widget.
object WidgetUtils {

    @Composable
    fun BuildTaskNameLineThrough(task: TodoTask) {
        val taskname = task.taskName

        var padEnd = 50.dp
        // Progress and count tasks reserve 80dp at the end instead of 50dp. This also cuts the
        // width left for the single line.
        if (task.taskType == "progress" || task.taskType == "count"){
            padEnd = 80.dp
        }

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

    @Composable
    fun BuildTaskDescOneRow(task: TodoTask) {
        val taskDesc = task.taskDesc

        var padEnd = 50.dp
        // Uses the same end padding rule as the task name, so description and name line up.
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

        if (TodoUtils.getTaskListShowTemplate(context,appWidgetId) == "standard") {
            paddingTop = 2.dp
        }

        // The list type overrides the template-based value set just above. The result is 3dp for
        // the simple template and 9dp for every other template, including standard.
        if (task.taskType == "list") {
            if (TodoUtils.getTaskListShowTemplate(context,appWidgetId) == "simple") {
                paddingTop = 3.dp
            } else {
                paddingTop = 9.dp
            }
        }

        // Whenever isHaveIcon returns true, taskIconName must be non-null, because it is
        // dereferenced with !! below.
        if (TodoTaskBiz.isHaveIcon(task)) {
            Column {

                Spacer(GlanceModifier.height(paddingTop))

                val colorString = ThemeUtils.getTaskThemeColorString(context, task = task)

                BuildCircleIcon(
                    radius = 35.0,
                    colorString = colorString,
                    iconId = IconUtils.getIconId(task.taskIconName!!),
                    iconText = task.taskIconText
                )
            }
        } else {
            // Main and target tasks always use 7dp, regardless of template or any earlier value.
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
                        imageId = 130,
                        height = 38.0,
                        offsetTop = 7.0
                    )
                }

            } else {
                paddingTop = 21.dp
                // These types get 22dp only when they have no description, or 23dp with no
                // description in the simple template. Otherwise they keep the 21dp default.
                if (task.taskType == "progress" || task.taskType == "count" || task.taskType == "countdown" || task.taskType == "habit" || task.taskType == "ready") {
                    if (!TodoTaskBiz.isHaveDesc(task)) {
                        paddingTop = 22.dp
                        if (TodoUtils.getTaskListShowTemplate(context,appWidgetId) == "simple") {
                            paddingTop = 23.dp
                        }
                    }
                }

                // In the simple template this block runs last and overrides the 22dp and 23dp set
                // above, so the result is always 23dp or 20dp. For example, a progress task with
                // no description ends at 23dp.
                if (TodoUtils.getTaskListShowTemplate(context,appWidgetId) == "simple") {
                    paddingTop = 23.dp
                    // The priority check runs only for non-ready tasks, and only in the simple
                    // template. There taskPriorityLevel must not be null, or !! throws. Priority
                    // "0" with an empty due date gives 20dp.
                    if (task.taskType == "ready") {
                        paddingTop = 20.dp
                    }else if (task.taskPriorityLevel!! == "0" && StringUtils.isStringEmpty(task.dueDate)) {
                        paddingTop = 20.dp
                    }
                }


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

    @Composable
    fun BuildCircleIcon(radius: Double, colorString: String, iconId: Int, iconText: String?) {
        val iconTextReal = iconText ?: ""
        var fontFamily = FontWeight.Normal

        var real_iconText = ""

        // The 18sp default also covers mixed text that is neither a number, pure English, nor pure
        // Chinese.
        var fonsize = 18

        // 判断是否有文本
        if (!StringUtils.isStringEmpty(iconText)) {
            // 截取两个字符
            real_iconText = StringUtils.getSubString(iconTextReal, 2)

            // 判断是否是数字
            if (NumberUtils.isNumber(real_iconText!!)) {
                fonsize = 18
                fontFamily = FontWeight.Normal
            } else if (StringUtils.isPureEnglishString(real_iconText!!)) { // 判断是否是英文，是的话，字号加大一点
                // English text gets 20sp for one character and 17sp for two. Chinese text gets
                // 17sp for one character and 12sp for two.
                fonsize = 20
                if (real_iconText!!.length == 2) {
                    fonsize = 17
                }
            } else if (StringUtils.isPureChineseString(real_iconText)) {
                fonsize = 17
                if (real_iconText.length == 2) {
                    fonsize = 12
                }
            }
        }
        // The box side is getSizeDp(radius + 10). With the header's radius of 35 that is
        // getSizeDp(45).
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
                    // An empty icon text draws the drawable at full alpha. Otherwise only the
                    // text, cut to at most two characters, is drawn.
                    if (StringUtils.isStringEmpty(iconText)){
                        BuildIcon(
                            size = 20.0,
                            colorString = colorString,
                            iconId = iconId,
                            alpha = 255,
                        )
                    }else{
                        BuildIconText(real_iconText!!, fonsize, colorString, fontFamily)
                    }
                }
            }
        )
    }

}
