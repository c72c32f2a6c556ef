/*
 * Composable helpers that lay out small Glance widget pieces for to-do tasks: a task's header icon
 * or spacer, a circle with short text or an icon, colour circles and plain icons.
 * BuildTaskHeaderIcon reads the list template stored for the given appWidgetId and the task's
 * type, then picks a size or padding before handing drawing to content functions such as
 * taskIconContent and BuildTaskHeaderIcon2. The other builders take an explicit size, wrap their
 * content in a Box sized through CommonUtils.getSizeDp, and pass colour, alpha and icon values
 * through unchanged.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import com.sydanex.biz.TodoTaskBiz
import com.sydanex.model.TodoTask

object WidgetUtils {

    /**
     * 构建任务内容Icon。
     *
     * @param context
     * [Context]
     * @param appWidgetId
     * Int
     * @param task
     * [TodoTask]
     */
    @Composable
    fun BuildTaskHeaderIcon(context: Context, appWidgetId: Int, task: TodoTask) {
        // The base size is 2 for the "standard" template and 3 for any other. For "list" tasks it
        // is replaced by 3 under "simple" and 9 otherwise. Example: a list task under "standard"
        // gets 9dp, while a habit task under "standard" keeps 2dp. The result only reaches
        // taskIconContent.
        val circleSize = if (TodoUtils.getTaskListShowTemplate(context, appWidgetId) ==
            "standard"
        ) {
            2
        } else {
            3
        }

        var circleSize2 = circleSize.dp

        if (task.taskType == "list") {
            val iconSize2 = if (TodoUtils.getTaskListShowTemplate(context, appWidgetId) ==
                "simple"
            ) {
                3
            } else {
                9
            }
            circleSize2 = iconSize2.dp
        }

        // The branch order matters. A task with an icon takes the first branch whatever its type.
        // Only icon-less "main" and "target" tasks get the fixed 7dp box, and every other task
        // falls through to the padded spacer.
        if (TodoTaskBiz.isHaveIcon(task)) {
            Column {
                taskIconContent(circleSize2, context, task)
            }
        } else if (task.taskType == "main" ||
            task.taskType == "target"
        ) {
            Box(
                GlanceModifier.padding(start = 7.dp, top = 7.dp, end = 7.dp),
                content = { BuildTaskHeaderIcon2(context, task) }
            )
        } else {
            // Top padding is overridden in stages, and later stages win. It starts at 21dp, or
            // 23dp under "simple". Progress-style tasks without a description get 23 under
            // "simple" and 22 otherwise. Under "simple", "ready" tasks, and other tasks with
            // priority "0" and no due date, end at 20. Example: a "simple" habit task with no
            // description, priority "0" and no due date goes 23, then 23, then 20.
            var topPadding = 21.dp
            if (TodoUtils.getTaskListShowTemplate(context, appWidgetId) == "simple") {
                topPadding = 23.dp
            }

            if ((task.taskType == "progress" ||
                    task.taskType == "ready" ||
                    task.taskType == "habit" ||
                    task.taskType == "count" ||
                    task.taskType == "countdown") &&
                !TodoTaskBiz.isHaveDesc(task)
            ) {
                topPadding = if (TodoUtils.getTaskListShowTemplate(context, appWidgetId) ==
                    "simple"
                ) {
                    23.dp
                } else {
                    22.dp
                }
            }

            if (TodoUtils.getTaskListShowTemplate(context, appWidgetId) == "simple") {
                if (task.taskType != "ready") {
                    // taskPriorityLevel must be non-null whenever this check is reached.
                    if (task.taskPriorityLevel!! == "0" &&
                        StringUtils.isStringEmpty(task.dueDate)
                    ) {
                        topPadding = 20.dp
                    }
                } else {
                    topPadding = 20.dp
                }
            }

            // The content is empty, so this Box only reserves space through its padding.
            Box(
                GlanceModifier.padding(start = 7.dp, top = topPadding, end = 3.dp),
                content = {}
            )
        }
    }

    /**
     * 构建Icon圆圈。
     *
     * @param circleSize
     * Double
     * @param colorString
     * String
     * @param iconId
     * Int
     * @param iconText
     * String
     */
    @Composable
    fun BuildCircleIcon(circleSize: Double, colorString: String, iconId: Int, iconText: String?) {
        var iconSize2: Int
        var subStr = ""
        var fontWeight = FontWeight.Normal
        // The font size depends on the shortened text from getSubString(iconText, 2). Numbers get
        // 18. Pure English gets 20, or 17 at length 2. Pure Chinese gets 17, or 12 at length 2.
        // Anything else, including empty text, gets 18 and leaves subStr as "".
        if (!StringUtils.isStringEmpty(iconText)) {
            subStr = StringUtils.getSubString(iconText ?: "", 2)
            if (NumberUtils.isNumber(subStr)) {
                iconSize2 = 18
                fontWeight = FontWeight.Normal
            } else if (StringUtils.isPureEnglishString(subStr)) {
                iconSize2 = 20
                if (subStr.length == 2) {
                    iconSize2 = 17
                }
            } else if (StringUtils.isPureChineseString(subStr)) {
                iconSize2 = 17
                if (subStr.length == 2) {
                    iconSize2 = 12
                }
            } else {
                iconSize2 = 18
            }
        } else {
            iconSize2 = 18
        }
        // The outer box adds 10 to the truncated circle size. For example, 24.7 becomes 24 + 10 =
        // 34 before getSizeDp, so the padded circle has room inside it.
        Box(
            GlanceModifier.padding(2.dp)
                .size(CommonUtils.getSizeDp(circleSize.toInt() + 10))
                .background(Color.Transparent),
            contentAlignment = Alignment.Center,
            content = {
                circleIconContent(
                    circleSize,
                    colorString,
                    iconText,
                    iconId,
                    subStr,
                    iconSize2,
                    fontWeight
                )
            }
        )
    }

    /**
     * 构建颜色圆圈。
     *
     * @param circleSize Double
     * @param colorString String
     * @param alpha Int
     */
    @Composable
    fun BuildColorCircle(circleSize: Double, colorString: String, alpha: Int) {
        // Both overloads build a square box from the same size. They differ only in taking the
        // colour as a string or as a Color.
        Box(
            GlanceModifier.height(CommonUtils.getSizeDp(circleSize))
                .width(CommonUtils.getSizeDp(circleSize)),
            content = { colorCircleContent(colorString, alpha) }
        )
    }

    /**
     * 构建颜色圆圈。
     *
     * @param circleSize Double
     * @param color Color
     * @param alpha Int
     */
    @Composable
    fun BuildColorCircle(circleSize: Double, color: Color, alpha: Int) {
        Box(
            GlanceModifier.height(CommonUtils.getSizeDp(circleSize))
                .width(CommonUtils.getSizeDp(circleSize)),
            content = { colorCircleContent(color, alpha) }
        )
    }

    /**
     * 构建Icon。
     *
     * @param size Double
     * @param colorString String
     * @param iconId Int
     * @param alpha Int?
     */
    @Composable
    fun BuildIcon(size: Double, colorString: String, iconId: Int, alpha: Int? = 100) {
        // An explicit null alpha falls back to 100, the same as the default.
        Box(
            GlanceModifier.height(CommonUtils.getSizeDp(size))
                .width(CommonUtils.getSizeDp(size)),
            content = { iconContent(iconId, colorString, alpha ?: 100) }
        )
    }
}
