/*
 * Runs the configuration screen for a home-screen widget, one instance per widget id. onCreate
 * takes the id from the launching intent, or from a stored fallback, and loads that widget's saved
 * opacity, night mode, display style and chosen list from LocalStorage under keys that end in the
 * id. It then builds a Compose screen whose sliders, radio groups and item cards read and write
 * the activity's mutable state fields. The bottom button sets the activity result, finishes, and
 * in a background coroutine writes every value back under the same keys before calling
 * ConfigWidgetUtils.configureMainList.
 */
package com.sydanex.todo.config

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.Text
import androidx.compose.material.darkColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.glance.GlanceId
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.sydanex.biz.TodoListBiz
import com.sydanex.biz.TodoTaskBiz
import com.sydanex.common.LocalStorage
import com.sydanex.common.PrintUtils
import com.sydanex.common.ThemeUtils
import com.sydanex.config.Config
import com.sydanex.model.TodoItem
import com.sydanex.todo.R
import com.sydanex.todo.config.widget.NightModeOptions
import com.sydanex.todo.config.widget.NightModeRadioGroupOptions
import com.sydanex.todo.config.widget.TaskDisplayStyleOptions
import com.sydanex.todo.config.widget.TaskDisplayStyleRadioGroupOptions
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MainTaskListConfigActivity : AppCompatActivity() {

    /**
     * The widget being configured; 0 equals AppWidgetManager.INVALID_APPWIDGET_ID, so it stays
     * invalid until onCreate finds a real id, and every per-widget storage key is built by
     * appending it.
     */
    internal var appWidgetId = 0
    internal var appGlanceId: GlanceId? = null
    /**
     * Holds the string "true" when the widget is being configured again and an empty string
     * otherwise; only the exact value "true" changes how the result is reported.
     */
    private lateinit var isReConfig: String

    /**
     * Set in onCreate and used by BuildTaskList and by the button's coroutine for resources and
     * storage, including after the activity has finished.
     */
    internal lateinit var pageContext: Context
    /**
     * Opacity percentages in the range 0 to 100 that the sliders use, defaulting to 100; onCreate
     * swaps in a new state object holding the stored value before setContent, so the first
     * composition already sees it.
     */
    internal var mainBackgroundSlideValue = mutableFloatStateOf(100f)
    internal var taskBackgroundSlideValue = mutableFloatStateOf(100f)
    /**
     * Replaced in onCreate by the enum constant whose name was stored; a stored name that matches
     * no constant makes valueOf throw.
     */
    internal var selectedOptionNightMode = mutableStateOf(NightModeOptions.SystemOption)
    internal var selectedOptionTaskDisplayStyle = mutableStateOf(TaskDisplayStyleOptions.Standard)

    /**
     * Null until BuildTaskList picks an item; BuildRow and the button dereference it with !!, so
     * it must be set before any row composes or the button is pressed.
     */
    internal var selectTodoItem = mutableStateOf<TodoItem?>(null)


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Breadcrumb text that grows at each stage of onCreate and overwrites the same storage key
        // each time, so the stored value shows the last stage that was reached.
        var errorMessages = ""
        errorMessages += "\n1.build app widget main task list config start"
        LocalStorage.saveString(this, "app-widget-config-error-message-key", errorMessages)


        // 获取 ID
        appWidgetId = this.intent?.extras
            ?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID) ?: AppWidgetManager.INVALID_APPWIDGET_ID
        PrintUtils.printSimple("current widget id->$appWidgetId")


        // The same extras bundle may flag a reconfiguration; without the extra this is an empty
        // string.
        isReConfig = this.intent?.extras
            ?.getString("app-widget-is-re-config-key", "") ?: ""
        PrintUtils.printSimple("is ReConfig->$isReConfig")

        errorMessages += "\n2.currentWidgetId->$appWidgetId isReConfig->$isReConfig"
        LocalStorage.saveString(this, "app-widget-config-error-message-key", errorMessages)

        // A stored positive id here is used when the intent carries no valid id. It is reset to
        // "0" right away so only one launch uses it. The button writes this key again on confirm. A value
        // that is not numeric makes toInt throw.
        val realWidgetId = LocalStorage.getString(this, "AppWidgetIdFromWidget")
        if(realWidgetId != "") {
            val realWidgetIdInt = realWidgetId.toInt()
            if(realWidgetIdInt > 0) {
                if(appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
                    appWidgetId = realWidgetIdInt
                }
                LocalStorage.saveString(this, "AppWidgetIdFromWidget", "0")
                PrintUtils.printSimple("real app widget id->$appWidgetId")
            }
        }

        errorMessages += "\n3.realWidgetId->$appWidgetId"
        LocalStorage.saveString(this, "app-widget-config-error-message-key", errorMessages)


        // Leaves before any result is set, so the caller gets the default RESULT_CANCELED with no
        // widget id attached.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            PrintUtils.printSimple("invalid appwidget id, config page finish")
            finish()
            return
        }

        /**
         * 首次配置时默认结果为取消，直到用户确认
         */
        if(isReConfig != "true") {
            // The widget id goes into the result extras, so backing out of a first configuration
            // reports that widget's placement as cancelled.
            val resultValue = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            setResult(RESULT_CANCELED, resultValue)
        }


        pageContext = this

        /**
         * slider
         */
        val mainBackgroundSlideValueStr = LocalStorage.getString(this, "MainBackgroundOpacity" + appWidgetId)
        PrintUtils.printSimple("MainBackgroundOpacity" + appWidgetId + " -> " + mainBackgroundSlideValueStr)
        if (mainBackgroundSlideValueStr != "") {
            mainBackgroundSlideValue = mutableFloatStateOf(mainBackgroundSlideValueStr.toFloat())
        }

        val taskBackgroundSlideValueStr = LocalStorage.getString(this, "TaskBackgroundOpacity" + appWidgetId)
        PrintUtils.printSimple("TaskBackgroundOpacity" + appWidgetId + " -> " + taskBackgroundSlideValueStr)
        if (taskBackgroundSlideValueStr != "") {
            taskBackgroundSlideValue = mutableFloatStateOf(taskBackgroundSlideValueStr.toFloat())
        }

        /**
         * night mode
         */
        val nightModeValueStr = LocalStorage.getString(this, "NightMode" + appWidgetId)
        PrintUtils.printSimple("NightMode" + appWidgetId + " -> " + nightModeValueStr)
        if (nightModeValueStr != "") {
            selectedOptionNightMode = mutableStateOf(NightModeOptions.valueOf(nightModeValueStr))
        }

        /**
         * task display style
         */
        val taskDisplayStyleValueStr = LocalStorage.getString(this, "todo-task-list-show-template-key" + appWidgetId)
        PrintUtils.printSimple("todo-task-list-show-template-key" + appWidgetId + " -> " + taskDisplayStyleValueStr)
        if (taskDisplayStyleValueStr != "") {
            selectedOptionTaskDisplayStyle = mutableStateOf(TaskDisplayStyleOptions.valueOf(taskDisplayStyleValueStr))
        }

        // is theme night mode
        Config.TODO_IS_THEME_DARK_MODE =
            ThemeUtils.isThemeDarkInAppWidget(this, appWidgetId)
        PrintUtils.printSimple("is system theme dark mode->${Config.TODO_IS_THEME_DARK_MODE}")

        // Lets content draw behind the system bars; the transparent status bar below and the
        // navigation-bar spacer in BuildBottomButton go with this.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false)

        errorMessages += "\n4.mainBackgroundSlideValueStr->$mainBackgroundSlideValueStr taskBackgroundSlideValueStr->$taskBackgroundSlideValueStr "
        errorMessages += "nightModeValueStr->$nightModeValueStr taskDisplayStyleValueStr->$taskDisplayStyleValueStr"
        LocalStorage.saveString(this, "app-widget-config-error-message-key", errorMessages)


        setContent {

            val colors = if (isSystemInDarkTheme()) {
                darkColors()
            } else {
                lightColors()
            }

            val systemUiController = rememberSystemUiController()

            // SideEffect runs after each successful composition, so the status bar is set to
            // transparent again on every recomposition.
            SideEffect {
                systemUiController.setStatusBarColor(Color.Transparent);
            }

            MaterialTheme(colors = colors) {
                ConfigContent(this)
            }
        }

        errorMessages += "\n5.main task list config activity create end"
        LocalStorage.saveString(this, "app-widget-config-error-message-key", errorMessages)
    }


    // box 1
    @Composable
    internal fun BuildMainBackgroundSlider() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 30.dp, end = 20.dp), // 设置内边距
            horizontalArrangement = Arrangement.Start, // 左右布局
            verticalAlignment = Alignment.CenterVertically // 垂直居中
        ) {
            // The label truncates the float, e.g. 57.8 shows as "57%".
            val mainBackgroundSlideText = mainBackgroundSlideValue.floatValue.toInt().toString() + "%"
            Text(
                text = mainBackgroundSlideText,
                modifier = Modifier.width(50.dp),
                color = ThemeUtils.cardTextColorPure
            )
            // Each drag writes straight into the shared state, and the button later saves whatever
            // value it holds.
            Slider(
                value = mainBackgroundSlideValue.floatValue,
                onValueChange = { newValue -> mainBackgroundSlideValue.floatValue = newValue },
                valueRange = 0f..100f
            )
        }
    }


    // box 2
    @Composable
    internal fun BuildTaskBackgroundSlider() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 30.dp, end = 20.dp), // 设置内边距
            horizontalArrangement = Arrangement.Start, // 左右布局
            verticalAlignment = Alignment.CenterVertically // 垂直居中
        ) {
            // Same truncation as the main slider, e.g. 99.9 shows as "99%".
            val taskBackgroundSlideText = taskBackgroundSlideValue.floatValue.toInt().toString() + "%"
            Text(
                text = taskBackgroundSlideText,
                modifier = Modifier.width(50.dp),
                color = ThemeUtils.cardTextColorPure
            )
            Slider(
                value = taskBackgroundSlideValue.floatValue,
                onValueChange = { newValue -> taskBackgroundSlideValue.floatValue = newValue },
                valueRange = 0f..100f
            )
        }
    }


    // box 3
    @Composable
    internal fun BuildNightMode() {
        // Offers all enum constants in declaration order; the radio group reports a pick by
        // writing into selectedOptionNightMode.
        val options = NightModeOptions.entries.toTypedArray()
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            NightModeRadioGroupOptions(
                context = LocalContext.current,
                options = options,
                selectedOptions = selectedOptionNightMode.value,
                onOptionSelected = { newValue -> selectedOptionNightMode.value = newValue }
            )
        }
    }

    // box 4
    @Composable
    internal fun BuildTaskDisplayStyle() {
        // All display styles in declaration order; a choice is written into
        // selectedOptionTaskDisplayStyle.
        val options = TaskDisplayStyleOptions.entries.toTypedArray()
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            TaskDisplayStyleRadioGroupOptions(
                context = LocalContext.current,
                options = options,
                selectedOptions = selectedOptionTaskDisplayStyle.value,
                onOptionSelected = { newValue -> selectedOptionTaskDisplayStyle.value = newValue }
            )
        }
    }

    // box 5
    @Composable
    internal fun BuildTaskList() {

        PrintUtils.printSimple("config page build task list")

        val allTaskList = ArrayList<TodoItem>()
        // 增加大列表
        for (todoList in TodoListBiz.getSystemList(LocalContext.current)) {
            // today和archive不参与选择
            if (todoList.listName == "today"
                || todoList.listName == "archive") {
                continue
            }
            var realListName = todoList.listName
            // Only "all" and "temp" get localized display names; other system list names are shown
            // as stored.
            if(todoList.listName == "all") {
                realListName = pageContext.getString(R.string.listAll)
            } else if(todoList.listName == "temp") {
                realListName = pageContext.getString(R.string.listTemp)
            }
            allTaskList.add(
                TodoItem(
                    listId = todoList.listId,
                    name = realListName,
                    type = "list",
                    iconName = todoList.listIconName,
                    iconText = "",
                    iconColor = todoList.listIconColor,
                    isSelect = false
                )
            )
        }
        // User lists keep their stored names and are tagged with type "list", like the system
        // lists.
        for (userList in TodoListBiz.getRealUserList(LocalContext.current)) {

            allTaskList.add(
                TodoItem(
                    listId = userList.listId,
                    name = userList.listName,
                    type = "list",
                    iconName = userList.listIconName,
                    iconText = "",
                    iconColor = userList.listIconColor,
                    isSelect = false
                )
            )
        }
        // Tasks keep their own taskType as the item type, and their task id goes into listId, so
        // lists and tasks share one id field for selection matching.
        for (taskItem in TodoTaskBiz.getAllTaskListByType(LocalContext.current, "target")) {
            allTaskList.add(
                TodoItem(
                    listId = taskItem.taskId,
                    name = taskItem.taskName,
                    type = taskItem.taskType,
                    iconName = taskItem.taskIconName,
                    iconText = taskItem.taskIconText,
                    iconColor = taskItem.taskThemeColor,
                    isSelect = false
                )
            )
        }

        for (taskItem in TodoTaskBiz.getAllTaskListByType(LocalContext.current, "main")) {
            allTaskList.add(
                TodoItem(
                    listId = taskItem.taskId,
                    name = taskItem.taskName,
                    type = taskItem.taskType,
                    iconName = taskItem.taskIconName,
                    iconText = taskItem.taskIconText,
                    iconColor = taskItem.taskThemeColor,
                    isSelect = false
                )
            )
        }


        // With nothing stored the first item is chosen, and an empty list makes allTaskList[0]
        // throw; otherwise the item whose listId equals the stored id is chosen.
        val realListItem = LocalStorage.getString(pageContext, "MainTaskListKey" + appWidgetId)
        if (realListItem == "") {
            selectTodoItem.value = allTaskList[0]

        } else {
            // Every item is checked, so duplicate ids leave the last match selected; if none
            // matches, selectTodoItem keeps its previous value.
            for(item in allTaskList) {

                if(item.listId == realListItem) {
                    selectTodoItem.value = item
                }
            }
        }

        PrintUtils.printSimple("start build item list")

        LazyColumn {

            taskListContent(allTaskList, this@MainTaskListConfigActivity)
        }


    }


    @Composable
    fun BuildItemCard(item: TodoItem) {

        // Clicking the card replaces the shared selection, which recomposes the rows so the check
        // mark moves to this item.
        Box(
            modifier = Modifier
                .clickable {
                    selectTodoItem.value = item
                },
            contentAlignment = Alignment.TopStart
        ) {

            // 使用 Column 垂直排列 Row 和替身
            Column(
                verticalArrangement = Arrangement.Top, // 元素从顶部开始排列
                horizontalAlignment = Alignment.Start // 水平方向从左到右排列
            ) {
                Spacer(modifier = Modifier.height(5.dp))
                BuildRow(item)
                Spacer(modifier = Modifier.height(5.dp))
            }

        }
    }

    /**
     * Draws one 58dp row with icon, name and type, plus a check mark when this item is the current
     * selection.
     */
    @Composable
    fun BuildRow(item: TodoItem) {

        // 外层 Box 用于设置间距和透明背景
        Box(
            modifier = Modifier
                .height(58.dp)
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .background(Color.Transparent),
            contentAlignment = Alignment.TopStart
        ) {
            // 内层 Row 设置背景色和圆角
            Row(
                modifier = Modifier
                    .background(ThemeUtils.getCardBackgroundColor().getColor(LocalContext.current), RoundedCornerShape(5.dp))
                    .fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically // 垂直居中
            ) {
                Spacer(modifier = Modifier.width(8.dp))
                ConfigWidgetUtils.BuildIcon(item)
                // Weight 1f lets the text column take the remaining width, pushing the check mark
                // or empty box to the end of the row.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top, // 元素从顶部开始排列
                    horizontalAlignment = Alignment.Start // 水平方向从左到右排列
                ) {
                    Spacer(modifier = Modifier.height(0.dp))
                    ConfigWidgetUtils.BuildName(item)

                    Spacer(modifier = Modifier.height(3.dp))
                    Row(modifier = Modifier.padding(start = 2.dp), verticalAlignment = Alignment.Top) {
                        ConfigWidgetUtils.BuildType(item)
                    }
                }
                // Selection is matched by listId rather than by object identity, so an item
                // rebuilt on a later composition still shows as selected.
                if(item.listId == selectTodoItem.value!!.listId) {
                    Icon(
                        imageVector = Icons.Default.Check,
                        contentDescription = "Check Icon",
                        modifier = Modifier.size(30.dp),
                        tint = ThemeUtils.cardTextColorPure
                    )
                } else {
                    // Empty placeholder when the item is not selected; it takes no size, so the
                    // text column's weight gives it the row space.
                    Box(
                        modifier = Modifier
                    ) {}
                }
                Spacer(modifier = Modifier.width(10.dp))
            }
        }
    }

    // box 6
    @Composable
    internal fun BuildBottomButton() {
        // column 1
        Column(
            verticalArrangement = Arrangement.Top, // 元素从顶部开始排列
            horizontalAlignment = Alignment.Start // 水平方向从左到右排列
        ) {

            // Row 2
            Row(
                modifier = Modifier
                    .padding(horizontal = 20.dp, vertical = 10.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The result is set and the activity finished before the values are saved; a
                // reconfiguration finishes without setting any result.
                Button(
                    onClick = {

                        if(isReConfig == "true") {
                            finish()

                        } else {

                            val resultValue = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                            setResult(RESULT_OK, resultValue)
                            finish()
                        }


                        GlobalScope.launch {

                            val realTaskId = selectTodoItem.value!!.listId
                            // Float.toString gives values such as "100.0" or "42.5", the format
                            // onCreate parses back with toFloat.
                            val mainBackgroundSlideValueStr = mainBackgroundSlideValue.floatValue.toString()
                            val taskBackgroundSlideValueStr = taskBackgroundSlideValue.floatValue.toString()
                            val nightModeValueStr = selectedOptionNightMode.value.name
                            val taskDisplayStyleValueStr = selectedOptionTaskDisplayStyle.value.name


                            PrintUtils.printSimple("1.button->MainBackgroundSlideValue->$mainBackgroundSlideValueStr TaskBackgroundSlideValue->$taskBackgroundSlideValueStr")
                            PrintUtils.printSimple("1.button->NightModeValue->$nightModeValueStr TaskDisplayStyle->$taskDisplayStyleValueStr realTaskId->$realTaskId")
                            PrintUtils.printSimple("1.button->main task list key->MainTaskListKey$appWidgetId")
                            // The chosen item's id is stored under "MainTaskListKey" plus the
                            // widget id, the key BuildTaskList reads to restore the selection.
                            LocalStorage.saveString(pageContext, "MainTaskListKey" + appWidgetId, realTaskId)
                            // Records this id so the next onCreate can use it when the intent
                            // carries no id.
                            LocalStorage.saveString(pageContext, "AppWidgetIdFromWidget", appWidgetId.toString())


                            // Each setting is written under the same id-suffixed key onCreate
                            // reads, so the next configuration of this widget shows these values.
                            LocalStorage.saveString(pageContext, "MainBackgroundOpacity" + appWidgetId, mainBackgroundSlideValueStr)
                            LocalStorage.saveString(pageContext, "TaskBackgroundOpacity" + appWidgetId, taskBackgroundSlideValueStr)
                            LocalStorage.saveString(pageContext, "NightMode" + appWidgetId, nightModeValueStr)
                            LocalStorage.saveString(pageContext, "todo-task-list-show-template-key" + appWidgetId, taskDisplayStyleValueStr)

                            // Called only after every key above has been written.
                            ConfigWidgetUtils.configureMainList(pageContext, appWidgetId)
                        }

                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                ) {
                    // Label text from resources; the one button both confirms and saves.
                    Text(text = stringResource(id = R.string.next), color = ThemeUtils.cardTextColorPure)
                }
            }

            // 替身
            Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))

        }
    }

}
