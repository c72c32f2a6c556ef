/*
 * Lets the user configure one instance of the main task list home screen widget, keyed by its app
 * widget id: the main and task background opacity, the night mode, the display style, and which
 * list or task the widget shows. onCreate resolves the widget id from the intent, or from a stored
 * id that overrides it. It then loads any values saved earlier for that id from LocalStorage into
 * Compose state fields and builds the page. The composables only read and write those state
 * fields. Nothing is persisted until the confirm button, which finishes the activity and then
 * writes each value back under the same id-suffixed keys.
 */
package com.sydanex.todo.setting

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
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import androidx.glance.GlanceId
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.sydanex.biz.TodoListBiz
import com.sydanex.biz.TodoTaskBiz
import com.sydanex.config.Config
import com.sydanex.model.TodoItem
import com.sydanex.model.TodoList
import com.sydanex.todo.R
import com.sydanex.todo.setting.widget.NightModeOptions
import com.sydanex.todo.setting.widget.NightModeRadioGroupOptions
import com.sydanex.todo.setting.widget.TaskDisplayStyleOptions
import com.sydanex.todo.setting.widget.TaskDisplayStyleRadioGroupOptions
import com.sydanex.utils.LocalStorage
import com.sydanex.utils.PrintUtils
import com.sydanex.utils.ThemeUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Settings Page For Main Task List Widget.
 */
class MainTaskListSettingActivity : AppCompatActivity() {

    /**
     * Stays INVALID_APPWIDGET_ID unless onCreate finds an id in the intent extras or in the stored
     * override; with INVALID, onCreate finishes before building anything.
     */
    var appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID
    /**
     * Holds the literal text of the re-config extra, or "" when the extra is absent. Only the
     * exact value "true" counts as re-configuration, both here and in the confirm handler.
     */
    private lateinit var isReConfig: String

    // glance application widget id
    lateinit var appGlanceId: GlanceId

    // main page context
    var pageContext: Context? = null

    /**
     * Slider positions as percentages in 0..100. onCreate may replace these state objects with
     * stored values, which happens before setContent, so the first composition already reads the
     * replacements.
     */
    var mainBackgroundSlideValue = mutableFloatStateOf(100f)
    var taskBackgroundSlideValue = mutableFloatStateOf(100f)

    /**
     * Defaults used when nothing is stored for this widget id yet; onCreate overwrites them from
     * storage when a value exists.
     */
    var selectedOptionNightMode = mutableStateOf(NightModeOptions.LightOption)
    var selectedOptionTaskDisplayStyle = mutableStateOf(TaskDisplayStyleOptions.Standard)

    /**
     * The list or task chosen on the page; null until BuildTaskList picks an entry during
     * composition, and BuildRow and the confirm handler dereference it with !!.
     */
    var selectTodoItem = mutableStateOf<TodoItem?>(null)

    /**
     * Order matters: the widget id must be final before any id-suffixed key is built, and every
     * stored value must be loaded into the state fields before setContent composes the page.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Starts a progress trail under one storage key; each later save rewrites the whole
        // accumulated string, so the stored text shows the last step onCreate reached.
        LocalStorage.saveString(
            this, "app-widget-config-error-message-key",
            "\n1.build app widget main task list config start"
        )

        intent?.let {
            // A missing extras bundle and a missing key both fall back to INVALID_APPWIDGET_ID.
            appWidgetId = it.extras?.getInt(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID
            ) ?: AppWidgetManager.INVALID_APPWIDGET_ID
        }
        PrintUtils.printSimple("current widget id->$appWidgetId")

        isReConfig = intent?.extras?.getString("app-widget-is-re-config-key", "") ?: ""
        PrintUtils.printSimple("is ReConfig->$isReConfig")

        // Kept as a var because later steps append to it before each save.
        var appWidgetErrorMessage =
            "\n1.build app widget main task list config start\n2.currentWidgetId->$appWidgetId isReConfig->$isReConfig"
        LocalStorage.saveString(
            this,
            "app-widget-config-error-message-key",
            appWidgetErrorMessage
        )

        // A stored widget id, when present and positive, takes precedence over the intent's id. It
        // is then reset to "0", which parses to 0 and fails the > 0 test, so it is used only once.
        // Example: a stored "57" makes appWidgetId 57, and the next launch sees "0" and keeps the
        // intent's id. A non-numeric stored value would make toInt throw.
        var realWidgetId = LocalStorage.getString(this, "AppWidgetIdFromWidget")
        if (realWidgetId != "") {
            val realWidgetIdInt = realWidgetId.toInt()
            if (realWidgetIdInt > 0) {
                appWidgetId = realWidgetIdInt
                LocalStorage.saveString(
                    this,
                    "AppWidgetIdFromWidget",
                    "0"
                )
                PrintUtils.printSimple("real app widget id->$realWidgetIdInt")
            }
        }

        appWidgetErrorMessage += "\n3.realWidgetId->$appWidgetId"
        LocalStorage.saveString(
            this,
            "app-widget-config-error-message-key",
            appWidgetErrorMessage
        )

        // Leaves before any result is set or any UI is built.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            PrintUtils.printSimple("invalid appwidget id, config page finish")
            finish()
            return
        }

        // the result stays cancelled until the user confirms the configuration
        if (isReConfig != "true") {
            // For a first-time configuration, the widget host removes the new widget if the
            // activity ends with RESULT_CANCELED. Setting this up front means backing out of the
            // page cancels placement; only the confirm button changes it to RESULT_OK.
            val resultValue = Intent()
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            setResult(RESULT_CANCELED, resultValue)
        }

        // build widget main page
        pageContext = this

        // Each setting is stored under a fixed prefix plus the widget id, so for widget 12 this
        // key is "MainBackgroundOpacity12". The confirm handler writes under the same names.
        val mainBackgroundOpacity = "MainBackgroundOpacity$appWidgetId"
        val mainBackgroundValueStr =
            LocalStorage.getString(
                pageContext!!,
                mainBackgroundOpacity
            )
        PrintUtils.printSimple("$mainBackgroundOpacity -> $mainBackgroundValueStr")
        if (mainBackgroundValueStr != "") {
            // The stored text comes from Float.toString in the confirm handler, for example
            // "57.3"; text that is not a number makes toFloat throw.
            mainBackgroundSlideValue = mutableFloatStateOf(mainBackgroundValueStr.toFloat())
        }

        val taskBackgroundOpacity = "TaskBackgroundOpacity$appWidgetId"
        val taskBackgroundValueStr =
            LocalStorage.getString(
                pageContext!!,
                taskBackgroundOpacity
            )
        PrintUtils.printSimple("$taskBackgroundOpacity -> $taskBackgroundValueStr")
        if (taskBackgroundValueStr != "") {
            taskBackgroundSlideValue = mutableFloatStateOf(taskBackgroundValueStr.toFloat())
        }

        val nightModeKey = "NightMode$appWidgetId"
        val nightModeValueStr =
            LocalStorage.getString(
                pageContext!!,
                nightModeKey
            )
        PrintUtils.printSimple("$nightModeKey -> $nightModeValueStr")
        if (nightModeValueStr != "") {
            // valueOf expects the stored text to be an enum constant's name, as written by
            // toString in the confirm handler; text that matches no constant makes valueOf throw.
            val valueOfEnum = NightModeOptions.valueOf(nightModeValueStr)
            selectedOptionNightMode = mutableStateOf(valueOfEnum)
        }

        val todoTaskListShowTemplateKey =
            "todo-task-list-show-template-key" + appWidgetId
        val taskDisplayStyleValueStr =
            LocalStorage.getString(
                pageContext!!,
                todoTaskListShowTemplateKey
            )
        PrintUtils.printSimple("$todoTaskListShowTemplateKey -> $taskDisplayStyleValueStr")
        if (taskDisplayStyleValueStr != "") {
            // The first character is upper-cased before the lookup, so a stored "standard"
            // resolves to Standard and a stored "Standard" is unchanged.
            val valueOfEnum = TaskDisplayStyleOptions.valueOf(taskDisplayStyleValueStr.replaceFirstChar { it.uppercaseChar() })
            selectedOptionTaskDisplayStyle = mutableStateOf(valueOfEnum)
        }

        // Written to a shared static field before the page is composed, using this widget's id.
        Config.TODO_IS_THEME_DARK_MODE = ThemeUtils.isThemeDarkInAppWidget(pageContext!!,appWidgetId)
        PrintUtils.printSimple("is system theme dark mode->${Config.TODO_IS_THEME_DARK_MODE}")

        // Lets content draw behind the status and navigation bars. The page therefore pads itself
        // with a status-bar-height box at the top and navigation-bar-height spacers at the bottom.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        appWidgetErrorMessage += "\n4.mainBackgroundSlideValueStr->$mainBackgroundValueStr " +
                "taskBackgroundSlideValueStr->$taskBackgroundValueStr " +
                "nightModeValueStr->$nightModeValueStr " +
                "taskDisplayStyleValueStr->$taskDisplayStyleValueStr"
        LocalStorage.saveString(
            this,
            "app-widget-config-error-message-key",
            appWidgetErrorMessage
        )

        setContent {
            // The Material colors follow the system dark setting, not the night mode option chosen
            // on this page.
            val colors = if (isSystemInDarkTheme()) {
                darkColors()
            } else {
                lightColors()
            }

            val systemUiController = rememberSystemUiController()
            // Applied after each successful composition. The status bar stays transparent, with
            // dark icons when ThemeUtils.isDark() is false, and the navigation bar is black with
            // light icons.
            SideEffect {
                systemUiController.setStatusBarColor(
                    color = Color.Transparent,
                    darkIcons = !ThemeUtils.isDark(),
                )
                systemUiController.setNavigationBarColor(
                    color = Color.Black,
                    darkIcons = false,
                )
            }

            MaterialTheme(
                colors = colors
            ) {
                Scaffold(topBar = {
                }) {
                    ProvideWindowInsets {
                        // The bottom-aligned Box draws BuildBottomButton after the settings
                        // column, so the button overlays the bottom of the page instead of
                        // scrolling with it.
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.BottomCenter
                        ) {
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(bottom = 0.dp)
                                    .background(ThemeUtils.configPageBackgroundColor.getColor(LocalContext.current)),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // Empty box sized to the status bar height; it fills the area
                                // behind the status bar with the main page background color.
                                Box(
                                    modifier = Modifier
                                        .windowInsetsTopHeight(WindowInsets.statusBars)
                                        .fillMaxWidth()
                                        .background(ThemeUtils.getMainPageBackgroundColor().getColor(LocalContext.current)),
                                    contentAlignment = Alignment.TopStart
                                ) {

                                }

                                // Passes finish as the back action; this ends the activity with
                                // whatever result is currently set, which is RESULT_CANCELED for a
                                // first-time configuration.
                                SettingWidgetUtils.BuildTopBar(this@MainTaskListSettingActivity::finish)

                                Spacer(modifier = Modifier.height(5.dp))

                                // main setting begin
                                SettingWidgetUtils.BuildTip(
                                    "1." + LocalContext.current.getString(R.string.appWidgetMainBackgroundOpacity)
                                )
                                BuildMainBackgroundSlider()
                                SettingWidgetUtils.BuildTip(
                                    "2." + LocalContext.current.getString(R.string.appWidgetTaskBackgroundOpacity)
                                )
                                BuildTaskBackgroundSlider()
                                SettingWidgetUtils.BuildTip(
                                    "3." + LocalContext.current.getString(R.string.appWidgetNightMode)
                                )
                                BuildNightMode()
                                SettingWidgetUtils.BuildTip(
                                    "4." + LocalContext.current.getString(R.string.appWidgetDisplayStyle)
                                )
                                BuildTaskDisplayStyle()
                                SettingWidgetUtils.BuildTip(
                                    "5." + LocalContext.current.getString(R.string.appWidgetChooseMainTask)
                                )
                                // main setting end

                                Spacer(modifier = Modifier.height(5.dp))

                                // The list of selectable lists and tasks is built under tip 5.
                                BuildTaskList()

                                Spacer(
                                    modifier = Modifier
                                        .windowInsetsBottomHeight(
                                            WindowInsets.navigationBars
                                        )
                                )

                                // Fixed extra height at the end of the column.
                                Spacer(modifier = Modifier.height(130.dp))
                            }

                            // bottom button
                            BuildBottomButton()
                        }
                    }
                }
            }
        }

        appWidgetErrorMessage += "\n5.main task list config activity create end"
        LocalStorage.saveString(
            this,
            "app-widget-config-error-message-key",
            appWidgetErrorMessage
        )
    }

    /**
     * The label and the slider both read mainBackgroundSlideValue, and onValueChange writes back
     * to it, so dragging recomposes the percentage text. The label truncates: 57.9 shows as "57%".
     * The value stays in memory until the confirm button saves it.
     */
    @Composable
    private fun BuildMainBackgroundSlider() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 30.dp, end = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text(
                text = mainBackgroundSlideValue.floatValue.toInt().toString() + "%",
                modifier = Modifier.width(50.dp),
                color = ThemeUtils.cardTextColorPure
            )

            Slider(
                value = mainBackgroundSlideValue.floatValue,
                onValueChange = { mainBackgroundSlideValue.floatValue = it },
                valueRange = 0f..100f
            )

        }
    }

    /**
     * Same pattern as BuildMainBackgroundSlider, bound to taskBackgroundSlideValue instead.
     */
    @Composable
    private fun BuildTaskBackgroundSlider() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 30.dp, end = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text(
                text = taskBackgroundSlideValue.floatValue.toInt().toString() + "%",
                modifier = Modifier.width(50.dp),
                color = ThemeUtils.cardTextColorPure
            )

            Slider(
                value = taskBackgroundSlideValue.floatValue,
                onValueChange = { taskBackgroundSlideValue.floatValue = it },
                valueRange = 0f..100f
            )

        }
    }

    /**
     * Passes every NightModeOptions constant in declaration order, plus the current selection, to
     * the radio group; its callback only updates selectedOptionNightMode.
     */
    @Composable
    private fun BuildNightMode() {
        val options = NightModeOptions.entries.toTypedArray()

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            NightModeRadioGroupOptions(LocalContext.current, options, selectedOptionNightMode.value) {
                selectedOptionNightMode.value = it
            }
        }
    }

    /**
     * Same pattern as BuildNightMode, bound to selectedOptionTaskDisplayStyle with every
     * TaskDisplayStyleOptions constant.
     */
    @Composable
    private fun BuildTaskDisplayStyle() {
        val options = TaskDisplayStyleOptions.entries.toTypedArray()

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            TaskDisplayStyleRadioGroupOptions(LocalContext.current, options, selectedOptionTaskDisplayStyle.value) {
                selectedOptionTaskDisplayStyle.value = it
            }
        }
    }

    /**
     * Rebuilds the candidate list from the business layer each time this composes. The order is
     * system lists, user lists, target tasks, then main tasks, and a selection is chosen from
     * storage before any row is emitted.
     */
    @Composable
    private fun BuildTaskList() {
        PrintUtils.printSimple("config page build task list")
        val todoItemList = ArrayList<TodoItem>()
        val appContext = LocalContext.current
        // system
        val listSystemList: List<TodoList> = TodoListBiz.getSystemList(appContext)
        for (item in listSystemList) {
            // The archive and today system lists are never offered; the all and temp lists get
            // localized display names.
            if (item.listName == "archive" || item.listName == "today") {
                continue
            }

            var listName = item.listName
            // all list
            if (item.listName == "all") {
                listName = pageContext!!.getString(R.string.listAll)
            }
            // temp list
            else if (item.listName == "temp") {
                listName = pageContext!!.getString(R.string.listTemp)
            }
            todoItemList.add(
                TodoItem(
                    item.listId,
                    listName, "list",
                    item.listIconName,
                    "",
                    item.listIconColor,
                    false
                )
            )
        }
        // user list
        val listUserList = TodoListBiz.getRealUserList(appContext)
        for (item in listUserList) {
            todoItemList.add(
                TodoItem(
                    item.listId,
                    item.listName, "list",
                    item.listIconName,
                    "",
                    item.listIconColor,
                    false
                )
            )
        }
        // target list
        val targetList = TodoTaskBiz.getAllTaskListByType(appContext, "target")
        for (item in targetList) {
            todoItemList.add(
                TodoItem(
                    item.taskId,
                    item.taskName, item.taskType,
                    item.taskIconName,
                    item.taskIconText,
                    item.taskThemeColor,
                    false
                )
            )
        }
        // task list
        val taskList = TodoTaskBiz.getAllTaskListByType(appContext, "main")
        for (item in taskList) {
            todoItemList.add(
                TodoItem(
                    item.taskId,
                    item.taskName, item.taskType,
                    item.taskIconName,
                    item.taskIconText,
                    item.taskThemeColor,
                    false
                )
            )
        }

        // Uses the same key the confirm handler writes the chosen id under.
        val mainTaskListKey = "MainTaskListKey" + appWidgetId
        val currentMainTaskListId = LocalStorage.getString(pageContext!!, mainTaskListKey)
        if (currentMainTaskListId == "") {
            // With nothing stored, the first entry is selected; the list must not be empty here,
            // since indexing an empty list throws.
            selectTodoItem.value = todoItemList[0]
        } else {
            // There is no break, so if ids repeat, the last match wins. When the stored id matches
            // no entry and nothing is selected yet, the first entry is used.
            for (itemChildAt in todoItemList) {
                if (itemChildAt.listId == currentMainTaskListId) {
                    selectTodoItem.value = itemChildAt
                }
            }
            if (selectTodoItem.value == null) {
                selectTodoItem.value = todoItemList.firstOrNull()
            }
        }

        PrintUtils.printSimple("start build item list")

        // One card per entry, followed by a trailing spacer item.
        LazyColumn {
            items(todoItemList) { item ->
                BuildItemCard(item)
            }
            item {
                BuildEndList()
            }
        }
    }

    /**
     * Adds 15dp of space after the last card in the lazy list.
     */
    @Composable
    fun BuildEndList() {
        Spacer(modifier = Modifier.height(15.dp))
    }

    /**
     * Tapping anywhere in the card makes it the selection. BuildRow reads selectTodoItem, so the
     * check mark moves to the tapped card on recomposition. The 5dp spacers above and below each
     * 58dp row put 10dp between cards.
     */
    @Composable
    fun BuildItemCard(
        item: TodoItem
    ) {

        Box(
            modifier = Modifier.clickable {
                selectTodoItem.value = item
            },
            contentAlignment = Alignment.TopStart
        ) {
            Column {

                Spacer(modifier = Modifier.height(5.dp))

                BuildRow(item)

                Spacer(modifier = Modifier.height(5.dp))
            }
        }

    }

    @Composable
    fun BuildRow(
        item: TodoItem
    ) {
        // Fixed 58dp height with 20dp side insets; the rounded card background is drawn by the
        // inner Row.
        Box(
            modifier = Modifier
                .height(58.dp)
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .background(Color.Transparent),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier
                    .background(
                        ThemeUtils.getCardBackgroundColor().getColor(
                            LocalContext.current
                        ),
                        shape = RoundedCornerShape(5.dp)
                    )
                    .fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically
            ) {

                Spacer(modifier = Modifier.width(8.dp))

                // card icon, get from list/task
                SettingWidgetUtils.BuildIcon(item)

                // Given weight 1 so the name and type column takes the width left after the icon,
                // the check mark and the spacers.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.height(0.dp))

                    // card title
                    SettingWidgetUtils.BuildName(item)

                    Spacer(modifier = Modifier.height(3.dp))

                    Row(
                        modifier = Modifier.padding(start = 2.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // card type
                        SettingWidgetUtils.BuildType(item)
                    }

                }

                // selected item
                if (item.listId == selectTodoItem.value!!.listId) {

                    // Shown only on the card whose id equals the selected item's id, so two
                    // entries with the same id would both show it.
                    Icon(
                        Icons.Default.Check,
                        contentDescription = "Check Icon",
                        modifier = Modifier.size(30.dp),
                        tint = ThemeUtils.cardTextColorPure
                    )

                } else {
                    // An empty box shown in place of the check mark on cards that are not
                    // selected.
                    Box(
                        contentAlignment = Alignment.TopStart
                    ) {
                    }
                }

                Spacer(modifier = Modifier.width(10.dp))

            }
        }
    }

    /**
     * The confirm button first sets the result and finishes, then saves in a coroutine. Every
     * value is read from the state fields and written under the same id-suffixed keys that
     * onCreate loads. saveConfigAndUpdateWidget is called only after all five values have been
     * written.
     */
    @Composable
    private fun BuildBottomButton() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Row(
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // confirm button
                Button(
                    onClick = {
                        if (isReConfig == "true") {
                            // In re-configuration no result is set, so finishing only closes the
                            // page; the saves below still run.
                            finish()
                        } else {
                            val resultValue = Intent()
                                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                            // Ends a first-time configuration with RESULT_OK and the widget id,
                            // replacing the RESULT_CANCELED set in onCreate.
                            setResult(RESULT_OK, resultValue)
                            finish()
                        }

                        GlobalScope.launch {
                            val ctx: Context = this@MainTaskListSettingActivity

                            val mainBgOpacityLabel = "MainBackgroundOpacity" + appWidgetId
                            PrintUtils.printSimple("save widget value -> $mainBgOpacityLabel")
                            LocalStorage.saveString(
                                ctx,
                                mainBgOpacityLabel,
                                mainBackgroundSlideValue.floatValue.toString()
                            )

                            val taskBgOpacityLabel = "TaskBackgroundOpacity" + appWidgetId
                            PrintUtils.printSimple("save widget value -> $taskBgOpacityLabel")
                            LocalStorage.saveString(
                                ctx,
                                taskBgOpacityLabel,
                                taskBackgroundSlideValue.floatValue.toString()
                            )

                            // Maps the page option onto ThemeUtils.nightMode: DarkOption gives ON,
                            // LightOption gives OFF and SystemOption gives AUTO. The option itself
                            // is also stored below so the page can restore it.
                            when (selectedOptionNightMode.value) {
                                NightModeOptions.DarkOption -> {
                                    ThemeUtils.nightMode = ThemeUtils.WidgetNightModeEnum.ON
                                    PrintUtils.printSimple("theme mode ON")
                                }

                                NightModeOptions.LightOption -> {
                                    ThemeUtils.nightMode = ThemeUtils.WidgetNightModeEnum.OFF
                                    PrintUtils.printSimple("theme mode OFF")
                                }

                                NightModeOptions.SystemOption -> {
                                    ThemeUtils.nightMode = ThemeUtils.WidgetNightModeEnum.AUTO
                                    PrintUtils.printSimple("theme mode AUTO")
                                }
                            }

                            val nightModeLabel = "NightMode" + appWidgetId
                            PrintUtils.printSimple("save widget value -> $nightModeLabel")
                            // Stores the constant's string form, which onCreate passes back to
                            // NightModeOptions.valueOf.
                            LocalStorage.saveString(
                                ctx,
                                nightModeLabel,
                                selectedOptionNightMode.value.toString()
                            )

                            val taskDisplayStyleLabel = "todo-task-list-show-template-key" + appWidgetId
                            PrintUtils.printSimple("save widget value -> $taskDisplayStyleLabel")
                            LocalStorage.saveString(
                                ctx,
                                taskDisplayStyleLabel,
                                selectedOptionTaskDisplayStyle.value.toString()
                            )

                            val mainTaskListId = "MainTaskListKey" + appWidgetId
                            PrintUtils.printSimple("save widget value -> $mainTaskListId")
                            // Needs a non-null selection with a non-null listId; the stored id is
                            // matched against listId in BuildTaskList the next time the page
                            // opens.
                            LocalStorage.saveString(
                                ctx,
                                mainTaskListId,
                                selectTodoItem.value!!.listId!!
                            )
                            saveConfigAndUpdateWidget()
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp),
                    content = {
                        Text(
                            text = "SELECT",
                            textAlign = TextAlign.Center,
                            style = TextStyle(
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Medium,
                                letterSpacing = 2.sp
                            ),
                            modifier = Modifier,
                        )
                    }
                )

            }

            // Keeps the button above the navigation bar, since the window draws edge to edge.
            Spacer(
                modifier = Modifier
                    .windowInsetsBottomHeight(
                        WindowInsets.navigationBars
                    )
            )

        }
    }

}
