/*
 * Renders a Glance home-screen widget that shows one task list or one parent task with its
 * sub-tasks, chosen per widget instance from values in LocalStorage. provideGlance hands
 * composition to WidgetContent, which resolves the widget id, updates the shared Config theme
 * globals, loads the parent and child tasks, and then either draws a loading row or a rounded
 * column holding a LazyColumn. In that column the parent is always first and is drawn as a top
 * card with settings and refresh buttons over it, and every other row is dispatched by task type
 * to a template item widget. Redraws are driven by bumping an integer in the widget state through
 * clickAddOneForUpdate.
 */
package com.sydanex.todo.appwidget

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.toBitmap
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.glance.BitmapImageProvider
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalGlanceId
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.actionStartActivity
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.provideContent
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.appwidget.lazy.items
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.sydanex.biz.TodoListBiz
import com.sydanex.biz.TodoTaskBiz
import com.sydanex.config.Config
import com.sydanex.model.TodoTask
import com.sydanex.todo.MainActivity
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
import com.sydanex.utils.OpenMainActivityCallback
import com.sydanex.utils.PrintUtils
import com.sydanex.utils.ThemeUtils
import com.sydanex.utils.TodoUtils
import com.sydanex.utils.WidgetUtils

/**
 * Global holder for the context of the most recent composition; WidgetContent overwrites it on
 * every run, so it always refers to the last widget drawn.
 */
var CONTEXT_MAIN: Context? = null
/**
 * Parameter key under which BuildConfigButton passes the widget id, as a decimal string, to
 * OpenConfigActivityCallback.
 */
val APP_WIDGET_ID_KEY_IN_MAIN = ActionParameters.Key<String>("app_widget_id_key_in_main")
/**
 * Per-widget state key read with currentState in WidgetContent and incremented by
 * clickAddOneForUpdate, so each increment changes the state and causes a recomposition.
 */
val mainTaskListCountClicksKey = intPreferencesKey("MainTaskListCountClicks")

fun GlanceModifier.cornerRadiusCompat(
    cornerRadius: Int,
    color: Int,
    backgroundAlpha: Float = 1f
): GlanceModifier {
    // Uses the raw SDK number 31 rather than a version constant; the same cut-off as
    // Build.VERSION_CODES.S used by the button builders.
    return if (Build.VERSION.SDK_INT >= 31) {
        this
            .background(Color(color).copy(alpha = backgroundAlpha))
            .cornerRadius(Dp(cornerRadius.toFloat()))
    } else {
        // below API 31: prebuilt background drawable for the current theme
        this
            .background(
                ImageProvider(
                    if (Config.TODO_IS_THEME_DARK_MODE)
                        R.drawable.app_widget_main_night_background
                    else
                        R.drawable.app_widget_main_day_background
                )
            )
    }
}

/**
 * Same as cornerRadiusCompat on API 31 and later, but on older versions it paints the requested
 * color, alpha and radius into a bitmap instead of using a fixed theme drawable.
 */
fun GlanceModifier.cornerRadiusCompatForOldAndroid(
    cornerRadius: Int,
    color: Int,
    backgroundAlpha: Float = 1f
): GlanceModifier {
    return if (Build.VERSION.SDK_INT >= 31) {
        this
            .background(Color(color).copy(alpha = backgroundAlpha))
            .cornerRadius(Dp(cornerRadius.toFloat()))
    } else {
        // below API 31: draw the rounded background into a bitmap
        val r = FloatArray(8){cornerRadius.toFloat()}
        // RoundRectShape takes eight values, an x and y radius for each of the four corners, so
        // filling the array with one value rounds every corner equally.
        val shape = RoundRectShape(r, null, null)
        val shape_drawable = ShapeDrawable(shape)
        // Alpha is scaled to the 0..255 range and truncated, e.g. backgroundAlpha 0.5 gives (255 *
        // 0.5).toInt() = 127, and 1f gives a fully opaque 255.
        shape_drawable.paint.color = ColorUtils.setAlphaComponent(color, (255 * backgroundAlpha).toInt())

        // The drawable is rendered into a fixed 300 by 150 pixel bitmap, whatever the widget size;
        // the corner radius is in those bitmap pixels, not dp.
        var bitmap = shape_drawable.toBitmap(300, 150)
        this
            .background(BitmapImageProvider(bitmap))
    }
}

/**
 * Writes to standard output the packed ARGB integers of several colors after forcing each color's
 * alpha to zero; nothing in this widget calls it.
 */
fun testProgressBarColor() {
    var red = Color.Red
    var green = Color.Green
    var blue = Color.Blue
    var yellow = Color.Yellow
    var grey = Color.Gray

    // With alpha set to 0.0f the top byte of each printed ARGB integer is zero, so only the red,
    // green and blue channels remain in the value.
    System.out.println("red->" + red.copy(alpha = 0.0f).toArgb().toString())
    System.out.println("green->" + green.copy(alpha = 0.0f).toArgb().toString())
    System.out.println("blue->" + blue.copy(alpha = 0.0f).toArgb().toString())
    System.out.println("yellow->" + yellow.copy(alpha = 0.0f).toArgb().toString())
    System.out.println("grey->" + grey.copy(alpha = 0.0f).toArgb().toString())

    // These colors come from ThemeUtils.getColorFromString and are printed the same way as the
    // built-in colors above.
    var color1 = ThemeUtils.getColorFromString("#0000FF")
    var color2 = ThemeUtils.getColorFromString("#00CED1")
    var color3 = ThemeUtils.getColorFromString("#228B22")
    var color4 = ThemeUtils.getColorFromString("#696969")
    var color5 = ThemeUtils.getColorFromString("#8A2BE2")
    var color6 = ThemeUtils.getColorFromString("#FF69B4")
    var color7 = ThemeUtils.getColorFromString("#FFC0CB")
    var color8 = ThemeUtils.getColorFromString("#FFE4C4")

    System.out.println("color1->" + color1.copy(alpha = 0.0f).toArgb().toString())
    System.out.println("color2->" + color2.copy(alpha = 0.0f).toArgb().toString())
    System.out.println("color3->" + color3.copy(alpha = 0.0f).toArgb().toString())
    System.out.println("color4->" + color4.copy(alpha = 0.0f).toArgb().toString())
    System.out.println("color5->" + color5.copy(alpha = 0.0f).toArgb().toString())
    System.out.println("color6->" + color6.copy(alpha = 0.0f).toArgb().toString())
    System.out.println("color7->" + color7.copy(alpha = 0.0f).toArgb().toString())
    System.out.println("color8->" + color8.copy(alpha = 0.0f).toArgb().toString())

    // This value comes from an eight-digit string, but its alpha is still overwritten to zero
    // before printing, like every other color here.
    System.out.println("color10->" + ThemeUtils.getColorFromString("#ff0000ff").copy(alpha = 0.0f).toArgb().toString())
}

/**
 * Passes R.layout.glance_error_layout to the GlanceAppWidget constructor as the layout shown if
 * composing the widget fails.
 */
class AppWidgetMainTaskList: GlanceAppWidget(R.layout.glance_error_layout) {

    companion object {
        /**
         * Boolean preference key declared for a dark-theme flag; within this class the theme is
         * instead read through ThemeUtils.isThemeDarkInAppWidget.
         */
        val IS_DARK_THEME_KEY = booleanPreferencesKey("is_dark_theme_key")
    }

    /**
     * Builds the whole widget for one instance: the data loading below runs on each composition,
     * so every state change reloads the tasks from storage.
     */
    @Composable
    private fun WidgetContent() {
        PrintUtils.printSimple("build app widget main task list content ----------------------------------------->")
        val appWidgetId = LocalGlanceId.current
        val appWidgetIdString = appWidgetId.toString()
        // Keeps only the digits of the GlanceId text and parses them, e.g. a string whose only
        // digits are 4 then 2 yields 42; text with no digits, or digits beyond the Int range,
        // makes toInt throw.
        val appWidgetIdReal = appWidgetIdString.filter { it.isDigit() }.toInt()
        PrintUtils.printSimple("receive widget id->$appWidgetIdReal")
        // errorMessage through errorMessage8 build a numbered step-by-step trace of this method;
        // only the last one is persisted, just before the layout is chosen.
        val errorMessage = "\n1.build app widget main task list content\n2.receive widget id->$appWidgetIdReal"
        val context = LocalContext.current
        val startDayNum = ConfigUtils.getCalendarWeekStartDay(context)
        PrintUtils.printSimple("calendar week start day number->$startDayNum")
        val errorMessage2 = "$errorMessage\n3.calendar week start day number->$startDayNum"
        // Reading this state key subscribes the composition to it; the value itself is only
        // logged, and a missing key counts as 0.
        val count: Int = currentState(mainTaskListCountClicksKey) ?: 0
        PrintUtils.printSimple("count -> $count")

        var parentTask: TodoTask? = null // 顶层控件
        val listShow = ArrayList<TodoTask>()

        CONTEXT_MAIN = context
        Config.TODO_IS_THEME_DARK_MODE = ThemeUtils.isThemeDarkInAppWidget(context, appWidgetIdReal)
        PrintUtils.printSimple("is system theme dark mode->" + Config.TODO_IS_THEME_DARK_MODE)
        val errorMessage3 = "$errorMessage2\n4.is system theme dark mode->" + Config.TODO_IS_THEME_DARK_MODE
        Config.CURRENT_TODO_LIST_THEME_COLOR = LocalStorage.getString(context, "themeColorStringKey")
        PrintUtils.printSimple("currentThemeColor->${Config.CURRENT_TODO_LIST_THEME_COLOR}")
        val errorMessage4 = "$errorMessage3\n5.currentThemeColor->${Config.CURRENT_TODO_LIST_THEME_COLOR}"
        // Both the list id and its type are stored per widget, with the numeric widget id appended
        // to the key, so each widget instance can show a different list.
        val listId = LocalStorage.getString(context, "MainTaskListKey" + appWidgetIdReal)
        val listType = LocalStorage.getString(context, "MainTaskListTypeKey" + appWidgetIdReal)
        PrintUtils.printSimple("main task list id->$listId")
        PrintUtils.printSimple("main task list type->$listType")
        val errorMessage5 = "$errorMessage4\n6.main task list id->$listId"
        val errorMessage6 = "$errorMessage5\n7.main task list type->$listType"
        // An empty id means this widget has no list assigned yet; in that case no cache refresh or
        // task query is made and the loading row is drawn below.
        if (listId != "") {
            listShow.clear()
            // The shared task-list cache is refreshed before the queries below, so they are made
            // only after that call returns.
            AppWidgetUtils.refreshAppWidgetTaskListCache(context)
            // For type "list" the rows are the tasks of that list and the parent is a task built
            // from the list record; any other type treats the id as a task and shows its
            // sub-tasks.
            if (listType == "list") { // 清单类型
                val listContent = TodoTaskBiz.getTaskList(context, listId)
                for (i in listContent.indices) {
                    listShow.add(listContent[i])
                }
                val list = TodoListBiz.getList(context, listId)
                // If no list record is found, parentTask stays null and the widget later shows the
                // "no list" message instead of any rows.
                if (list != null) {
                    parentTask = TodoListBiz.getTaskFromList(list)
                }
            } else { // 任务类型
                val taskList = TodoTaskBiz.getSubTaskList(context, listId)
                for (item in taskList) {
                    listShow.add(item)
                }
                parentTask = TodoTaskBiz.getTask(context, listId)
            }
            if (parentTask != null) {
                // The names "all" and "temp" are replaced by localized strings on the task object
                // itself before it is drawn.
                if (parentTask.taskName == "all") {
                    parentTask.taskName = context.getString(R.string.listAll)
                } else if (parentTask.taskName == "temp") {
                    parentTask.taskName = context.getString(R.string.listTemp)
                }
            }
        } else {
            PrintUtils.printSimple("no need get sub task list")
        }
        PrintUtils.printSimple("构建任务列表小组件->${parentTask?.taskName} appWidgetId->$appWidgetIdReal")
        val errorMessage7 = "$errorMessage6\n8.构建任务列表小组件->${parentTask?.taskName} appWidgetId->$appWidgetIdReal"
        // This value is only logged and added to the diagnostic trace; it does not change what is
        // drawn.
        val reloadAppTaskList = LocalStorage.getString(context, "ReloadAppTaskListKey")
        PrintUtils.printSimple("reloadAppTaskList->$reloadAppTaskList")
        val errorMessage8 = "$errorMessage7\n9.reloadAppTaskList->$reloadAppTaskList"

        // Saves the trace under a fixed key on each composition, replacing the text from the
        // previous run.
        LocalStorage.saveString(context, "app-widget-error-message-key", errorMessage8)
        if (listId == "") {
            PrintUtils.printSimple("未获取到清单ID，注意排查错误....appWidgetId->${appWidgetIdReal},listId->$listId,listType->" +
                    listType
            )
            // Loading state: a text plus settings and refresh buttons, so the user can still
            // configure or reload a widget that has no list id.
            GlanceAppWidgetTheme {
                Row(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text("Loading ...")
                    Spacer(modifier = GlanceModifier.width(10.dp))
                    BuildConfigButton(appWidgetIdReal)
                    Spacer(modifier = GlanceModifier.width(10.dp))
                    BuildRefreshButton(appWidgetIdReal)
                }
            }
        } else {
            val mainBackgroundColor = ThemeUtils.getMainPageBackgroundColor().getColor(context)
            // Background alpha is looked up per widget id and passed with the theme color to the
            // rounded background modifier below.
            val mainBackgroundAlpha = AppWidgetUtils.getMainBackgroundAlpha(LocalContext.current, appWidgetIdReal)
            GlanceAppWidgetTheme {
                Column(modifier = GlanceModifier
                    .fillMaxSize()
                    .padding(10.dp, 5.dp)
                    .cornerRadiusCompatForOldAndroid(8,
                        mainBackgroundColor.toArgb(),
                        mainBackgroundAlpha)) {
                    // With no parent task the box fills the column, and no list is drawn because
                    // BuildSubTaskList below only runs when parentTask is non-null.
                    if (parentTask == null) {
                        Box(
                            modifier = GlanceModifier.fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            val noList = context.getString(R.string.appWidgetNoList)
                            Text(noList)
                        }
                    } else {
                        // The parent is inserted at index 0 so that it becomes the first
                        // LazyColumn row, which BuildTaskItemWithTop recognises by its taskId and
                        // draws as the top card.
                        listShow.add(0, parentTask)
                    }
                    // Marks only the final row as last so that BuildTaskItem skips its divider
                    // there, e.g. a parent plus two sub-tasks gives size 3 and only index 2 gets
                    // isLast true.
                    var index = 0
                    for (item in listShow) {
                        item.isLast = (index == listShow.size - 1)
                        index++
                    }
                    // 任务列表展示
                    parentTask?.let {
                        BuildSubTaskList(it, listShow, appWidgetIdReal, LocalGlanceId.current)
                    }
                }
            }
        }
    }

    /**
     * provideContent keeps this composition alive, so WidgetContent re-runs when the widget state
     * changes, such as after clickAddOneForUpdate.
     */
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            WidgetContent()
        }
    }

    /**
     * srcType is stored before the state update, so it is already saved when the recomposition
     * triggered by the counter change runs.
     */
    suspend fun clickAddOneForUpdate(context: Context, glanceId: GlanceId, srcType: String = "appWidget") {
        PrintUtils.printSimple("AppWidgetMainTaskList -> clickAddOneForUpdate")
        LocalStorage.saveString(context, "ReloadAppWidgetSrcTypeKey", srcType)
        // Bumping the click counter changes the widget state, which triggers a recomposition
        updateAppWidgetState(context, glanceId) { prefs ->
            prefs[mainTaskListCountClicksKey] = (prefs[mainTaskListCountClicksKey] ?: 0) + 1
        }
    }

    /**
     * Overlays the top button layer on the parent's row; in a Box the later child is drawn above
     * the earlier one, so the button layer sits on top of the task item.
     */
    @Composable
    private fun BuildTopCard(task: TodoTask, appWidgetId: Int, appWidgetGlanceId: GlanceId) {
        Box(
            contentAlignment = Alignment.Center) {
            // The parent row is drawn with useTheme false, which only TargetGeneralItemWidget
            // receives among the item widgets.
            BuildTaskItem(task, appWidgetId, appWidgetGlanceId, false)
            BuildTopButton(task, appWidgetId)
        }
    }

    /**
     * Draws a transparent layer the full height of the parent row, with the settings and refresh
     * buttons in a 90dp area at its top end.
     */
    @Composable
    private fun BuildTopButton(task: TodoTask, appWidgetId: Int) {
        // Vertical offset of the buttons: 20dp by default, and for "target", "main" or "list"
        // parents 15dp in the "simple" template and 33dp in any other template.
        var topButtonHeight = 20.dp
        val context = LocalContext.current
        val showTemplate = TodoUtils.getTaskListShowTemplate(context, appWidgetId)
        if (task.taskType == "target" || task.taskType == "main") {
            topButtonHeight = if (showTemplate == "simple") 15.dp else 33.dp
        }
        if (task.taskType == "list") {
            topButtonHeight = if (showTemplate == "simple") 15.dp else 33.dp
        }
        // Height comes from getTaskListItemHeight with the same template and the "general" mode,
        // so the overlay matches the height of the row drawn under it.
        Box(
            modifier = GlanceModifier
                .height(
                    TodoTaskBiz.getTaskListItemHeight(
                        LocalContext.current,
                        task,
                        TodoUtils.getTaskListShowTemplate(LocalContext.current, appWidgetId),
                        "general"
                    )
                )
                .fillMaxWidth(),
            contentAlignment = Alignment.TopEnd
        ) {
            // Added first so that it fills the whole overlay behind the button area; taps outside
            // the buttons open the main activity.
            BuildTopTaskButton()
            Box(
                modifier = GlanceModifier.width(90.dp),
                contentAlignment = Alignment.TopEnd
            ) {
                Column(
                    modifier = GlanceModifier
                        .height(
                            TodoTaskBiz.getTaskListItemHeight(
                                LocalContext.current,
                                task,
                                TodoUtils.getTaskListShowTemplate(LocalContext.current, appWidgetId),
                                "general"
                            )
                        ),
                    verticalAlignment = Alignment.Top
                ) {
                    // Empty box of topButtonHeight that pushes the button row down from the top
                    // edge of the row.
                    Box(modifier = GlanceModifier.height(topButtonHeight)) {}
                    // Right padding of 10dp keeps the buttons off the widget edge, and the 3dp
                    // spacer after the refresh button adds a little more.
                    Row(
                        modifier = GlanceModifier
                            .padding(0.dp, 0.dp, 10.dp, 0.dp)
                            .width(90.dp),
                        horizontalAlignment = Alignment.End
                    ) {
                        if (Config.TODO_IS_THEME_DARK_MODE) {
                            BuildConfigButton(appWidgetId)
                        } else {
                            BuildConfigButton(appWidgetId)
                        }
                        Spacer(modifier = GlanceModifier.width(10.dp))
                        if (Config.TODO_IS_THEME_DARK_MODE) {
                            BuildRefreshButton(appWidgetId)
                        } else {
                            BuildRefreshButton(appWidgetId)
                        }
                        Spacer(modifier = GlanceModifier.width(3.dp))
                    }
                }
            }
        }
    }

    /**
     * Icon button that runs OpenConfigActivityCallback with this widget's id under
     * APP_WIDGET_ID_KEY_IN_MAIN.
     */
    @Composable
    fun BuildConfigButton(appWidgetId: Int) {
        // On S and later cornerRadiusCompat gives a fully transparent rounded background; the
        // older branch avoids cornerRadiusCompat because below API 31 it would paint the themed
        // widget background drawable behind the icon.
        val modifier: GlanceModifier = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            GlanceModifier
                .clickable(
                    actionRunCallback<OpenConfigActivityCallback>(
                        actionParametersOf(
                            APP_WIDGET_ID_KEY_IN_MAIN to appWidgetId.toString() // 小组件id
                        )
                    )
                )
                .cornerRadiusCompat(5, Color.Transparent.toArgb(), 0f)
        } else {
            GlanceModifier
                .clickable(
                    actionRunCallback<OpenConfigActivityCallback>(
                        actionParametersOf(
                            APP_WIDGET_ID_KEY_IN_MAIN to appWidgetId.toString() // 小组件id
                        )
                    )
                )
                .background(Color.Transparent)
                .cornerRadius(5.dp)
        }

        Box(
            modifier = modifier
        ) {
            // The icon is drawn through WidgetUtils with the widget id, so its look can depend on
            // that widget's settings.
            WidgetUtils.BuildLightTagIcon(LocalContext.current, appWidgetId, R.drawable.icon_settings)
        }
    }

    /**
     * Icon button that runs RefreshAppWidgetCallback with no parameters, so the callback receives
     * no widget id from here.
     */
    @Composable
    fun BuildRefreshButton(appWidgetId: Int) {
        // The version split mirrors BuildConfigButton for the same reason: the older branch must
        // not get the themed drawable from cornerRadiusCompat.
        val modifier: GlanceModifier = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            GlanceModifier
                .clickable(
                    actionRunCallback<RefreshAppWidgetCallback>(
                        actionParametersOf()
                    )
                )
                .cornerRadiusCompat(5, Color.Transparent.toArgb(), 0f)
        } else {
            GlanceModifier
                .clickable(
                    actionRunCallback<RefreshAppWidgetCallback>(
                        actionParametersOf()
                    )
                )
                .background(Color.Transparent)
                .cornerRadius(5.dp)
        }

        Box(
            modifier = modifier
        ) {
            WidgetUtils.BuildLightTagIcon(LocalContext.current, appWidgetId, R.drawable.icon_undo_alt)
        }
    }

    /**
     * Transparent, click-only box that fills its parent and runs OpenMainActivityCallback with no
     * parameters.
     */
    @Composable
    fun BuildTopTaskButton() {
        Box(modifier = GlanceModifier
            .clickable(
                actionRunCallback<OpenMainActivityCallback>(
                    actionParametersOf()
                )
            )
            .fillMaxSize()
            .background(Color.Transparent)) {}
    }

    // 构建小组件的任务列表
    @Composable
    private fun BuildSubTaskList(parentTask: TodoTask, listShow: List<TodoTask>, appWidgetId: Int, appWidgetGlanceId: GlanceId) {
        // Draws the rows in listShow order, with the parent first because WidgetContent inserted
        // it at index 0.
        LazyColumn {
            items(listShow) { item ->
                BuildTaskItemWithTop(parentTask, item, appWidgetId, appWidgetGlanceId)
            }
        }
    }

    // 构建任务列表item
    @Composable
    fun BuildTaskItemWithTop(
        parentTask: TodoTask,
        task: TodoTask,
        appWidgetId: Int,
        appWidgetGlanceId: GlanceId,
        useTheme: Boolean = true) {
        // Any row whose taskId equals the parent's is drawn as the top card with the overlay
        // buttons; all other rows are drawn as plain items.
        if (task.taskId == parentTask.taskId) {
            BuildTopCard(task, appWidgetId, appWidgetGlanceId)
        } else {
            BuildTaskItem(task, appWidgetId, appWidgetGlanceId)
        }
    }

    // 构建任务列表item
    @Composable
    private fun BuildTaskItem(task: TodoTask, appWidgetId: Int, appWidgetGlanceId: GlanceId, useTheme: Boolean = true) {
        // Tapping a row starts MainActivity with the row's taskId under "app_widget_task_id"; a
        // task with a null taskId throws here.
        Column(
            modifier = GlanceModifier
                .clickable(
                    actionStartActivity<MainActivity>(
                        actionParametersOf(
                            ActionParameters.Key<String>("app_widget_task_id") to task.taskId!!
                        )
                    )
                ),
            horizontalAlignment = Alignment.Start) {
            Spacer(modifier = GlanceModifier.height(5.dp))
            // Chooses the item widget by taskType, each called with "main", the widget id and
            // logging or empty callbacks; a type not listed falls through to a bold name-only row.
            when (task.taskType) {
                "count" -> {
                    CountGeneralItemWidget(
                        task, "main",
                        0, true, null, appWidgetId,
                        { PrintUtils.printSimple("after task completed -> " + it!!.taskName) },
                        { PrintUtils.printSimple("after button action -> " + it!!.taskName) })
                }
                "countdown" -> {
                    CountdownGeneralItemWidget(
                        task, "main",
                        0, true, null, appWidgetId,
                        {})
                }
                "ready" -> {
                    ReadyGeneralItemWidget(
                        task, "main",
                        0, true, null, appWidgetId,
                        { PrintUtils.printSimple("after button action -> " + it!!.taskName) })
                }
                "progress" -> {
                    ProgressGeneralItemWidget(
                        task, "main",
                        0, true, null, appWidgetId,
                        {},
                        { PrintUtils.printSimple("after task completed -> " + it!!.taskName) },
                        { PrintUtils.printSimple("after button action -> " + it!!.taskName) },
                        {},
                        {},
                        {})
                }
                "target" -> {
                    TargetGeneralItemWidget(
                        task, "main",
                        0, true, null, useTheme, appWidgetId,
                        {})
                }
                "list" -> {
                    ListGeneralItemWidget(
                        task, "main",
                        0, true, null, appWidgetId,
                        { PrintUtils.printSimple("after button action -> " + it!!.taskName) })
                }
                "main" -> {
                    MainGeneralItemWidget(
                        task, "main",
                        0, true, null, appWidgetId,
                        {})
                }
                "habit" -> {
                    HabitGeneralItemWidget(
                        task, "main",
                        0, true, null, appWidgetId,
                        { PrintUtils.printSimple("after button action -> " + it!!.taskName) })
                }
                "virtual" -> {
                    // "virtual" rows take just 1dp of height, so they add almost no space but can
                    // still carry the divider below.
                    Box(
                        modifier = GlanceModifier.height(1.dp)
                    ) {}
                }
                else -> {
                    // The fallback row requires a non-null taskName and throws if it is null.
                    val taskName = task.taskName!!
                    Text(
                        text = taskName,
                        modifier = GlanceModifier
                            .fillMaxWidth()
                            .padding(58.dp),
                        style = TextStyle(
                            color = GlanceAppWidgetTheme.colors.primary,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
            }
            // Spacers of 5dp above and below give every row, including the 1dp virtual row, the
            // same vertical padding.
            Spacer(modifier = GlanceModifier.height(5.dp))
            // isLast must be set before drawing, as WidgetContent does; a null value throws here,
            // and only non-last rows get a divider line.
            if (!task.isLast!!) {
                WidgetUtils.BuildLine(LocalContext.current, appWidgetId)
            }
        }

    }

}
