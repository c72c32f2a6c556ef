/*
 * Renders a home-screen widget that shows a chosen set of tasks, reloading them from local storage
 * each time it composes. provideGlance hands Glance a composition of WidgetContent. WidgetContent
 * takes the numeric widget id from the GlanceId and writes theme settings into shared Config. It
 * then loads the comma-separated task ids saved for that id, fetches each task, appends a "button"
 * entry and lays out one BuildTaskItem per entry in a LazyColumn. BuildTaskItem picks a template
 * widget by taskType and draws a divider under every entry whose isLast is false.
 * clickAddOneForUpdate bumps a counter in the widget's Glance state.
 */
package com.sydanex.todo.appwidget

import android.content.Context
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.LocalGlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.appwidget.lazy.items
import androidx.glance.appwidget.provideContent
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.sydanex.biz.TodoTaskBiz
import com.sydanex.config.Config
import com.sydanex.model.TodoTask
import com.sydanex.todo.R
import com.sydanex.todo.appwidget.utils.GlanceAppWidgetTheme
import com.sydanex.todo.template.general.count.CountGeneralItemWidget
import com.sydanex.todo.template.general.countdown.CountdownGeneralItemWidget
import com.sydanex.todo.template.general.habit.HabitGeneralItemWidget
import com.sydanex.todo.template.general.list.ListGeneralItemWidget
import com.sydanex.todo.template.general.main.MainGeneralItemWidget
import com.sydanex.todo.template.general.progress.ProgressGeneralItemWidget
import com.sydanex.todo.template.general.ready.ReadyGeneralItemWidget
import com.sydanex.todo.template.general.target.TargetGeneralItemWidget
import com.sydanex.utils.AppWidgetUtils
import com.sydanex.utils.ConfigUtils
import com.sydanex.utils.LocalStorage
import com.sydanex.utils.PrintUtils
import com.sydanex.utils.ThemeUtils
import com.sydanex.utils.WidgetUtils

/**
 * Reassigned to the current Context every time WidgetContent composes, so it holds whichever
 * widget instance composed last.
 */
var CONTEXT_SINGLE: Context? = null
/**
 * Carries the widget id as a decimal string, for example "42", to
 * OpenConfigActivityCallbackInSingle when the settings icon is tapped.
 */
val APP_WIDGET_ID_KEY_IN_SINGLE = ActionParameters.Key<String>("app_widget_id_key_in_single")
/**
 * Per-widget Glance state counter. clickAddOneForUpdate and
 * AppWidgetSingleTaskListClickAddOneForUpdate write it. WidgetContent reads it but only logs the
 * value.
 */
internal val SingleTaskListCountClicksKey = intPreferencesKey("SingleTaskListCountClicks")

/**
 * The layout passed to the constructor is what Glance shows when composing this widget fails.
 */
class AppWidgetSingleTaskList : GlanceAppWidget(R.layout.glance_error_layout) {

    @Composable
    private fun WidgetContent() {
        PrintUtils.printSimple("build app widget single task list content ----------------------------------------->")

        val glanceIds = LocalGlanceId.current.toString()
        // Keeps only the digit characters of the id's string form, so a string like
        // "AppWidgetId(appWidgetId=42)" becomes 42. A string with no digits makes toInt throw, and
        // separate numbers would be run together into one.
        val appWidgetId = glanceIds.filter { it.isDigit() }.toInt()
        PrintUtils.printSimple("receive widget id->$appWidgetId")
        // Step-by-step trace of this composition. It is saved at the end of loading, before any
        // layout is emitted, and each composition overwrites it.
        val errorMessage = StringBuilder(
            "\n" +
                    "1.build app widget single task list content\n" +
                    "2.receive widget id->$appWidgetId"
        )

        val ctx = LocalContext.current
        val calendarWeekStartDayNumber = ConfigUtils.getCalendarWeekStartDay(ctx)
        PrintUtils.printSimple("calendar week start day number->$calendarWeekStartDayNumber")
        errorMessage.append(
            "\n" +
                    "3.calendar week start day number->$calendarWeekStartDayNumber"
        )

        val countClicks = currentState(key = SingleTaskListCountClicksKey) ?: 0
        PrintUtils.printSimple("count -> $countClicks")
        val todoTasks = mutableListOf<TodoTask>()
        CONTEXT_SINGLE = ctx

        // Written into process-wide Config, so the last widget to compose sets the value for
        // anything else that reads it.
        Config.TODO_IS_THEME_DARK_MODE = ThemeUtils.isThemeDarkInAppWidget(ctx, appWidgetId)
        PrintUtils.printSimple("is system theme dark mode->${Config.TODO_IS_THEME_DARK_MODE}")
        errorMessage.append(
            "\n" +
                    "4.is system theme dark mode->${Config.TODO_IS_THEME_DARK_MODE}"
        )

        Config.CURRENT_TODO_LIST_THEME_COLOR =
            LocalStorage.getString(ctx, "themeColorStringKey")
        PrintUtils.printSimple("currentThemeColor->${Config.CURRENT_TODO_LIST_THEME_COLOR}")
        errorMessage.append(
            "\n" +
                    "5.currentThemeColor->${Config.CURRENT_TODO_LIST_THEME_COLOR}"
        )

        // Written by clickAddOneForUpdate; here it is only logged.
        val reloadAppWidgetSrcType =
            LocalStorage.getString(ctx, "ReloadAppWidgetSrcTypeKey")
        PrintUtils.printSimple("reloadAppWidgetSrcType->$reloadAppWidgetSrcType")
        // Each widget has its own entry, for example "SingleTaskListIdsKey42" for widget 42,
        // holding comma-separated task ids.
        val singleTaskIds =
            LocalStorage.getString(
                ctx,
                "SingleTaskListIdsKey" + appWidgetId
            )
        PrintUtils.printSimple("singleTaskIds->$singleTaskIds")
        errorMessage.append(
            "\n" +
                    "6.singleTaskIds->$singleTaskIds"
        )

        // Example: "a,,b," splits into "a", "", "b", "", so only a and b are fetched, and the
        // button entry makes three items. A string of only commas still yields one item, the
        // button entry, so only an empty string leads to the loading row.
        if (singleTaskIds != "") {
            todoTasks.clear()
            // 清除缓存
            AppWidgetUtils.refreshAppWidgetTaskListCache(ctx)
            singleTaskIds.split(",").forEach {
                if (it != "") {
                    val todoTask = TodoTaskBiz.getTask(ctx, it, true)
                    todoTasks.add(todoTask)
                }
            }
            // Appended after the tasks, so the card with the settings and refresh icons is drawn
            // at the bottom of the list. Being last, it gets no divider.
            todoTasks.add(TodoTaskBiz.getVirtualTask("button"))
        } else {
            PrintUtils.printSimple("no get task ids")
        }
        PrintUtils.printSimple("构建单个任务小组件 appWidgetId->$appWidgetId")
        errorMessage.append(
            "\n" +
                    "7.构建单个任务小组件 appWidgetId->$appWidgetId"
        )

        val reloadAppTaskList =
            LocalStorage.getString(ctx, "ReloadAppTaskListKey")
        PrintUtils.printSimple("reloadAppTaskList->$reloadAppTaskList")
        errorMessage.append(
            "\n" +
                    "8.reloadAppTaskList->$reloadAppTaskList"
        )

        LocalStorage.saveString(
            ctx, "app-widget-error-message-key", errorMessage.toString()
        )

        // Reached only when no ids are stored. The settings and refresh icons are shown next to
        // the text so the user can still act on the widget.
        if (todoTasks.isEmpty()) {
            PrintUtils.printSimple("未获取到任务，注意排查错误....appWidgetId->$appWidgetId,taskIds->$singleTaskIds")
            GlanceAppWidgetTheme {
                Row(
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(text = "Loading ...")
                    Spacer(modifier = GlanceModifier.width(10.dp))
                    BuildConfigButton(appWidgetId)
                    Spacer(modifier = GlanceModifier.width(10.dp))
                    BuildRefreshButton(appWidgetId)
                }
            }
        } else {
            GlanceAppWidgetTheme {
                val backgroundColor =
                    ThemeUtils.getMainPageBackgroundColor().getColor(ctx).toArgb()

                Box(
                    modifier = GlanceModifier.fillMaxSize()
                            .padding(horizontal = 10.dp, vertical = 5.dp).cornerRadiusCompatForOldAndroid(
                        8,
                        backgroundColor,
                        AppWidgetUtils.getMainBackgroundAlpha(LocalContext.current, appWidgetId)
                    )
                ) {
                    // Must run before BuildSubTaskList, because BuildTaskItem dereferences isLast
                    // with !!. With three entries, indices 0 and 1 get false and index 2 gets
                    // true.
                    todoTasks.forEachIndexed { index, todoTask ->
                        todoTask.isLast = index == todoTasks.size - 1
                    }
                    BuildSubTaskList(todoTasks, appWidgetId, LocalGlanceId.current)
                }
            }
        }
    }

    // All storage reads and task loading happen inside the composition, so each recomposition
    // reloads the tasks.
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            WidgetContent()
        }
    }

    // Saves srcType under the key WidgetContent logs, then adds one to the state counter, treating
    // a missing count as 0, so 0 becomes 1. It does not call update itself.
    suspend fun clickAddOneForUpdate(
        context: Context,
        glanceId: GlanceId,
        srcType: String = "appWidget"
    ) {
        PrintUtils.printSimple("AppWidgetSingleTaskList -> clickAddOneForUpdate")
        LocalStorage.saveString(context, "ReloadAppWidgetSrcTypeKey", srcType)
        updateAppWidgetState(context, glanceId) { prefs ->
            val currentCount = prefs[SingleTaskListCountClicksKey] ?: 0
            prefs[SingleTaskListCountClicksKey] = currentCount + 1
        }
    }

    @Composable
    private fun BuildTopCard(appWidgetId: Int) {
        Box(
            // 内容居中
            contentAlignment = Alignment.TopCenter
        ) {
            BuildTopButton(appWidgetId)
        }
    }

    @Composable
    private fun BuildTopButton(appWidgetId: Int) {
        // Reads the dark-theme flag under AppWidgetMainTaskList's key from this widget's state,
        // defaulting to false when it is unset.
        val isDarkTheme = currentState(key = AppWidgetMainTaskList.IS_DARK_THEME_KEY) ?: false

        Column(modifier = GlanceModifier.height(50.dp).fillMaxWidth(), Alignment.Top) {
            if (isDarkTheme) {
                Box(modifier = GlanceModifier.size(0.dp, 1.dp).background(Color.Blue)) {}
            } else {

                Box(modifier = GlanceModifier.size(1.dp, 0.dp).background(Color.Red)) {}
            }

            Box(modifier = GlanceModifier.height(12.dp)) {}

            // Aligned to the end, so the settings icon and then the refresh icon sit at the right
            // edge, each followed by a 10 dp gap.
            Row(
                modifier = GlanceModifier.padding(end = 0.dp).fillMaxWidth(),
                horizontalAlignment = Alignment.End
            ) {
                BuildConfigButton(appWidgetId)
                Spacer(modifier = GlanceModifier.width(10.dp))
                BuildRefreshButton(appWidgetId)
                Spacer(modifier = GlanceModifier.width(10.dp))
            }
        }
    }

    @Composable
    private fun BuildConfigButton(appWidgetId: Int) {
        // On API 31 and later the tap target goes through cornerRadiusCompat with a transparent
        // colour and alpha 0. Older versions chain a transparent background and a 5 dp
        // cornerRadius instead.
        Box(
            modifier = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                GlanceModifier.clickable(
                        actionRunCallback<OpenConfigActivityCallbackInSingle>(
                            actionParametersOf(
                                APP_WIDGET_ID_KEY_IN_SINGLE to appWidgetId.toString()
                            )
                        )
                    ).cornerRadiusCompat(
                    cornerRadius = 5,
                    color = Color.Transparent.toArgb(),
                    backgroundAlpha = 0f
                )
            } else {
                GlanceModifier.clickable(
                    actionRunCallback<OpenConfigActivityCallbackInSingle>(
                        actionParametersOf(
                            APP_WIDGET_ID_KEY_IN_SINGLE to appWidgetId.toString()
                        )
                    )
                )
                    .background(Color.Transparent)
                    .cornerRadius(5.dp)
            }
        ) {
            WidgetUtils.BuildLightTagIcon(
                LocalContext.current, appWidgetId, R.drawable.icon_settings
            )
        }
    }

    @Composable
    private fun BuildRefreshButton(appWidgetId: Int) {
        // Same version split as the settings button, but the callback gets no parameters, so the
        // widget id is not passed along.
        Box(
            modifier = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                GlanceModifier.clickable(
                        actionRunCallback<RefreshAppWidgetCallbackInSingle>(
                            actionParametersOf()
                        )
                    ).cornerRadiusCompat(
                    cornerRadius = 5,
                    color = Color.Transparent.toArgb(),
                    backgroundAlpha = 0f
                )
            } else {
                GlanceModifier.clickable(
                    actionRunCallback<RefreshAppWidgetCallbackInSingle>(
                        actionParametersOf()
                    )
                )
                    .background(Color.Transparent)
                    .cornerRadius(5.dp)
            }
        ) {
            WidgetUtils.BuildLightTagIcon(
                LocalContext.current, appWidgetId, R.drawable.icon_undo_alt
            )
        }
    }

    @Composable
    private fun BuildSubTaskList(
        todoTasks: List<TodoTask>,
        appWidgetId: Int,
        glanceId: GlanceId
    ) {
        // No item id is supplied, so rows are keyed by position alone.
        LazyColumn {
            items(todoTasks) { todoTask ->
                BuildTaskItem(todoTask, appWidgetId, glanceId)
            }
        }
    }

    @Composable
    fun BuildTaskItem(
        todoTask: TodoTask,
        appWidgetId: Int,
        glanceId: GlanceId,
        isWindow: Boolean = true,
    ) {
        Column {
            Spacer(modifier = GlanceModifier.height(5.dp))
            // Unknown task types fall through to the else branch, which shows the task name in
            // bold. That branch throws if taskName is null.
            when (todoTask.taskType) {
                "button" -> {
                    BuildTopCard(appWidgetId)
                }

                "progress" -> {
                    ProgressGeneralItemWidget(
                        todoTask, "single", 0,
                        true, null, appWidgetId, { },
                        {
                            PrintUtils.printSimple("after task completed -> ${it.taskName}")
                        },
                        {
                            PrintUtils.printSimple("after button action -> ${it.taskName}")
                        },
                        { },
                        { },
                        { }
                    )
                }

                "target" -> {
                    TargetGeneralItemWidget(
                        todoTask,
                        "single",
                        0,
                        true,
                        null,
                        isWindow,
                        appWidgetId,
                        { }
                    )
                }

                "list" ->
                    ListGeneralItemWidget(
                        todoTask, "single",
                        0, true, null, appWidgetId,
                        afterButtonAction = {
                            PrintUtils.printSimple("after button action -> ${it.taskName}")
                        }
                    )

                "main" ->
                    MainGeneralItemWidget(
                        todoTask,
                        "single", 0,
                        true, null, appWidgetId, { },
                    )

                "count" -> CountGeneralItemWidget(
                    todoTask, "single",
                    0, true, null, appWidgetId,
                    afterTaskCompleted = {
                        PrintUtils.printSimple("after task completed -> ${it.taskName}")
                    },
                    afterButtonAction = {
                        PrintUtils.printSimple("after button action -> ${it.taskName}")
                    }
                )

                "habit" -> HabitGeneralItemWidget(
                    todoTask, "single",
                    0, true, null, appWidgetId
                ) {
                    PrintUtils.printSimple("after button action -> ${it.taskName}")
                }

                "ready" -> ReadyGeneralItemWidget(
                    todoTask, "single", 0,
                    true, null, appWidgetId
                ) {
                    PrintUtils.printSimple("after button action -> ${it.taskName}")
                }

                "virtual" -> Box(modifier = GlanceModifier.height(10.dp)) {}

                "countdown" -> CountdownGeneralItemWidget(
                    todoTask, "single",
                    0, true, null, appWidgetId, { }
                )

                else ->
                    Text(
                        text = todoTask.taskName!!,
                        modifier = GlanceModifier.fillMaxWidth().padding(58.dp),
                        style = TextStyle(
                            color = GlanceAppWidgetTheme.colors.primary,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold
                        ),
                    )
            }
            Spacer(modifier = GlanceModifier.height(5.dp))
            // Throws if isLast was never set, so every caller must set it on each task first, as
            // WidgetContent does.
            if (!todoTask.isLast!!) {
                WidgetUtils.BuildLine(LocalContext.current, appWidgetId)
            }
        }
    }
}
