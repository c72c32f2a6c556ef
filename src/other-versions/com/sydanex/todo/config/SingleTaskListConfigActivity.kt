/*
 * A configuration screen for a home-screen widget that shows a single task list. It works out
 * which widget id it is editing, loads that widget's saved settings from LocalStorage, and shows
 * them in a Compose form: two opacity sliders, two option groups and a checkable list of all
 * tasks. Each setting is stored under its own key, built by appending appWidgetId to a fixed
 * prefix, so onCreate must settle the id before it reads any key. The composables read and update
 * the state holders that onCreate fills in, and the bottom button writes those values back under
 * the same keys.
 */
package com.sydanex.todo.config

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.Text
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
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

/**
 * Must run inside an AppCompatActivity because it uses the window, the activity result and finish.
 * The widget host or the app launches it with the widget id in the intent extras.
 */
class SingleTaskListConfigActivity : AppCompatActivity() {

    var appGlanceId: GlanceId? = null

    /**
     * Set once in onCreate from the intent extras. Only the exact text "true" counts as a
     * reconfiguration; a missing extra becomes "" and is treated as a new widget.
     */
    private lateinit var isReConfig: String

    /**
     * Starts as INVALID_APPWIDGET_ID and is settled in onCreate. Every per-widget storage key ends
     * with this number, so it must be final before any setting is read or saved.
     */
    @JvmField
    var appWidgetId: Int = AppWidgetManager.INVALID_APPWIDGET_ID

    /**
     * Assigned to this activity in onCreate before any code uses it. The `!!` reads in onCreate
     * and BuildTaskList depend on that assignment having run.
     */
    @JvmField
    var pageContext: Context? = null

    /**
     * Opacity percentages for the slider range 0 to 100, with 100 as the default when nothing is
     * stored. onCreate may replace the whole state object, which is safe only because it does so
     * before setContent starts reading the field.
     */
    var mainBackgroundSlideValue = mutableFloatStateOf(100f)
    var taskBackgroundSlideValue = mutableFloatStateOf(100f)
    @JvmField
    var selectedOptionNightMode = mutableStateOf(NightModeOptions.SystemOption)
    @JvmField
    var selectedOptionTaskDisplayStyle = mutableStateOf(TaskDisplayStyleOptions.Standard)

    /**
     * Filled by BuildTaskList and read by the bottom button's onClick. The button reads the
     * isCheck flags on these same objects, so the check state shown in the list and the ids that
     * get saved come from one shared collection.
     */
    private val itemList = ArrayList<TodoItem>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A running progress trail. It is rewritten in full under one storage key after each
        // numbered step, so the stored text always ends at the last step onCreate reached.
        var errorMessage = ""
        errorMessage += "\n1.build app widget single task list config start"
        LocalStorage.saveString(
            this,
            "app-widget-config-error-message-key",
            errorMessage
        )
        // The safe calls and the `?:` fallback give INVALID_APPWIDGET_ID when the intent or its
        // extras are missing, as well as when the key is absent.
        appWidgetId = intent?.extras?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        ) ?: AppWidgetManager.INVALID_APPWIDGET_ID
        PrintUtils.printSimple(
            "current widget id->$appWidgetId"
        )
        isReConfig =
            intent?.extras?.getString(
                "app-widget-is-re-config-key",
                ""
            ) ?: ""
        PrintUtils.printSimple(
            "is ReConfig->$isReConfig"
        )
        errorMessage += "\n2.currentWidgetId->$appWidgetId isReConfig->$isReConfig"
        LocalStorage.saveString(
            this,
            "app-widget-config-error-message-key",
            errorMessage
        )
        // A widget id left in storage under "AppWidgetIdFromWidget" takes priority over the
        // intent's id when it is positive. Writing "0" back means it is used only once: the next
        // launch reads 0, fails the `> 0` test and keeps the intent's id. An empty stored value
        // skips this block.
        val realAppWidgetId = LocalStorage.getString(
            this,
            "AppWidgetIdFromWidget"
        )
        if (realAppWidgetId != "") {
            val rentRealAppWidgetId = realAppWidgetId.toInt()
            if (rentRealAppWidgetId > 0) {
                appWidgetId = rentRealAppWidgetId
                LocalStorage.saveString(
                    this,
                    "AppWidgetIdFromWidget",
                    "0"
                )
                PrintUtils.printSimple(
                    "real app widget id->$rentRealAppWidgetId"
                )
            }
        }
        errorMessage += "\n3.realWidgetId->$appWidgetId"
        LocalStorage.saveString(
            this,
            "app-widget-config-error-message-key",
            errorMessage
        )
        // This check comes after the stored-id override, so a positive stored id can rescue a
        // launch whose intent had no id. Returning early skips the result, the settings load and
        // setContent.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            PrintUtils.printSimple(
                "invalid appwidget id, config page finish"
            )
            finish()
            return
        }

        // 只有从创建app Widget的时候才设置ResultCancel
        if (isReConfig != "true") {
            val resultValue = Intent()
            resultValue.putExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                appWidgetId
            )
            // Setting a cancel result right away means that leaving with back before confirming
            // reports a cancel for this id, and the host then drops a widget it was still
            // creating. The bottom button replaces this with RESULT_OK.
            setResult(Activity.RESULT_CANCELED, resultValue)
        }

        pageContext = this@SingleTaskListConfigActivity

        // Each stored value is parsed only when it is not empty. For example, a stored "42.5"
        // becomes a slider at 42.5 and a label of "42%"; with nothing stored, the default of 100
        // stays.
        val mainBackgroundSlideValueStr = LocalStorage
                .getString(pageContext!!, "MainBackgroundOpacity$appWidgetId")
        PrintUtils.printSimple("MainBackgroundOpacity$appWidgetId -> $mainBackgroundSlideValueStr")
        if (mainBackgroundSlideValueStr != "") {
            mainBackgroundSlideValue = mutableFloatStateOf(mainBackgroundSlideValueStr.toFloat())
        }

        val taskBackgroundSlideValueStr = LocalStorage
                .getString(pageContext!!, "TaskBackgroundOpacity$appWidgetId")
        PrintUtils.printSimple("TaskBackgroundOpacity$appWidgetId -> $taskBackgroundSlideValueStr")
        if (taskBackgroundSlideValueStr != "") {
            taskBackgroundSlideValue =
                mutableFloatStateOf(taskBackgroundSlideValueStr.toFloat())
        }

        val nightModeValueStr = LocalStorage.getString(pageContext!!, "NightMode$appWidgetId")
        PrintUtils.printSimple("NightMode$appWidgetId -> $nightModeValueStr")
        if (nightModeValueStr != "") {
            // Night mode and display style are stored as enum names and parsed back with valueOf.
            // They therefore round-trip only while the enum constant names stay unchanged.
            selectedOptionNightMode = mutableStateOf(NightModeOptions.valueOf(nightModeValueStr))
        }

        val taskDisplayStyleValueStr = LocalStorage
                .getString(pageContext!!, "todo-task-list-show-template-key$appWidgetId")
        PrintUtils.printSimple("todo-task-list-show-template-key$appWidgetId -> $taskDisplayStyleValueStr")
        if (taskDisplayStyleValueStr != "") {
            selectedOptionTaskDisplayStyle = mutableStateOf(TaskDisplayStyleOptions.valueOf(taskDisplayStyleValueStr))
        }

        // A process-wide flag worked out for this particular widget id. BuildRow later reads it to
        // choose the checkbox colors, so it must be set before setContent composes the list.
        Config.TODO_IS_THEME_DARK_MODE = ThemeUtils.isThemeDarkInAppWidget(pageContext!!, appWidgetId)

        PrintUtils.printSimple(
            "is system theme dark mode->" +
                    "${Config.TODO_IS_THEME_DARK_MODE}"
        )

        // let the content draw behind the system bars
        WindowCompat.setDecorFitsSystemWindows(window, false)

        errorMessage += "\n4.mainBackgroundSlideValueStr->" +
                "$mainBackgroundSlideValueStr " +
                "taskBackgroundSlideValueStr->$taskBackgroundSlideValueStr "
        errorMessage += "nightModeValueStr->" +
                "$nightModeValueStr " +
                "taskDisplayStyleValueStr->$taskDisplayStyleValueStr"
        LocalStorage.saveString(
            this,
            "app-widget-config-error-message-key",
            errorMessage
        )

        setContent {
            // The Material colors follow the system's dark setting, while the checkbox colors
            // follow the widget's flag set above. The two can differ, for example with a system in
            // light mode and a widget set to dark.
            val colors = if (isSystemInDarkTheme()) darkColors()
            else lightColors()
            val systemUiController = rememberSystemUiController()
            // SideEffect runs after each successful composition and keeps the system bars
            // transparent. Together with setDecorFitsSystemWindows(false), this lets the page draw
            // behind them.
            SideEffect {
                systemUiController.setSystemBarsColor(color = Color.Transparent)
            }

            MaterialTheme(
                colors = colors,
            ) {
                Column(modifier = Modifier.fillMaxSize()) {
                    BuildMainBackgroundSlider()
                    BuildTaskBackgroundSlider()
                    BuildNightMode()
                    BuildTaskDisplayStyle()
                    // Weight 1 gives the task list all the height left over after the fixed rows.
                    // This pins the button row to the bottom, and the list scrolls inside the
                    // space that remains.
                    Box(modifier = Modifier.weight(1f)) {
                        BuildTaskList()
                    }
                    BuildBottomButton()
                }
            }
        }
        errorMessage += "\n5.single task list config activity create end"
        LocalStorage.saveString(
            this,
            "app-widget-config-error-message-key",
            errorMessage
        )
    }

    @Composable
    fun BuildMainBackgroundSlider() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 30.dp, end = 20.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = "${mainBackgroundSlideValue.floatValue.toInt()}%",
                modifier = Modifier.width(50.dp),
                color = ThemeUtils.getCardTextColorPure()
            )
            // Dragging writes straight into the state's floatValue, which recomposes both the
            // slider and the label. The label drops the fraction, so 99.8 shows as "99%".
            Slider(
                value = mainBackgroundSlideValue.floatValue,
                onValueChange = {
                    mainBackgroundSlideValue.floatValue = it
                },
                valueRange = 0f..100f
            )
        }
    }

    @Composable
    fun BuildTaskBackgroundSlider() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 30.dp, end = 20.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = "${taskBackgroundSlideValue.floatValue.toInt()}%",
                modifier = Modifier.width(50.dp),
                color = ThemeUtils.getCardTextColorPure()
            )
            Slider(
                value = taskBackgroundSlideValue.floatValue,
                onValueChange = {
                    taskBackgroundSlideValue.floatValue = it
                },
                valueRange = 0f..100f
            )
        }
    }

    @Composable
    fun BuildNightMode() {
        val options = NightModeOptions.entries.toTypedArray()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            val context = LocalContext.current
            // The radio group receives the current choice and a callback that writes the new
            // choice back. Because the state lives in the activity field, the bottom button reads
            // the latest selection.
            NightModeRadioGroupOptions(
                context = context,
                options = options,
                selectedOption = selectedOptionNightMode.value,
                onSelectedOptionChange = { newSelectedOption ->
                    selectedOptionNightMode.value = newSelectedOption
                }
            )
        }
    }

    @Composable
    fun BuildTaskDisplayStyle() {
        val options = TaskDisplayStyleOptions.entries.toTypedArray()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            val context = LocalContext.current
            TaskDisplayStyleRadioGroupOptions(
                context = context,
                options = options,
                selectedOption = selectedOptionTaskDisplayStyle.value,
                onSelectedOptionChange = { newSelectedOption ->
                    selectedOptionTaskDisplayStyle.value = newSelectedOption
                }
            )
        }
    }

    @Composable
    fun BuildTaskList() {
        PrintUtils.printSimple(
            "single config page build task list"
        )
        itemList.clear()
        val allTaskList = TodoTaskBiz.getAllTaskList(LocalContext.current)
        for (taskItem in allTaskList) {
            itemList.add(
                TodoItem(
                    taskItem.taskId,
                    taskItem.taskName,
                    taskItem.taskType,
                    taskItem.taskIconName,
                    taskItem.taskIconText,
                    taskItem.taskThemeColor,
                    false
                )
            )
        }

        // 从存储中读出之前选择过的TaskId的列表
        val originalListIdsKeyString = LocalStorage.getString(
            pageContext!!,
            "SingleTaskListIdsKey$appWidgetId"
        )
        // Ids are stored as "3,7," with a trailing comma. One more comma is appended so that the
        // last id also ends in a comma even without one stored: "3,7," becomes "3,7,,", and with a
        // leading comma item 7 matches ",7,". An empty stored value becomes "," and matches no item.
        val listKeyString = "$originalListIdsKeyString,"
        for (item in itemList) {
            // For example, with "3,7," stored, the search text is ",3,7,,". Item 7 matches ",7,",
            // while item 17 does not, because ",17," is absent. The surrounding commas stop one id
            // from matching part of another.
            if (",$listKeyString".contains(
                    ",${item.listId},"
                )
            ) {
                item.isCheck = true
            }
        }

        PrintUtils.printSimple(
            "start render task list"
        )
        // After the task cards, a trailing 15dp spacer item leaves a gap between the last card and
        // the button row.
        LazyColumn(
            reverseLayout = false,
            content = {
                items(itemList) { todoItem ->
                    BuildItemCard(todoItem)
                }
                item {
                    Spacer(modifier = Modifier.height(15.dp))
                }
            }
        )
    }

    @Composable
    fun BuildItemCard(item: TodoItem){
        Box ()
        {
            Column {
                Spacer(modifier = Modifier.height(5.dp))
                BuildRow(item)
                Spacer(modifier = Modifier.height(5.dp))
            }
        }
    }

    @Composable
    fun BuildRow(item: TodoItem) {
        val colorsLightTheme = CheckboxDefaults.colors(
            checkedColor = ThemeUtils.getColorFromString("#FF00DAC6"),
            uncheckedColor = Color.Black
        )

        val colorsDarkTheme = CheckboxDefaults.colors(
            checkedColor = ThemeUtils.getColorFromString("#FF00DAC6"),
            uncheckedColor = Color.White
        )

        // The remembered state drives the checkbox's redraw, and item.isCheck carries the choice
        // to the bottom button. The callback updates both so that the two stay in step.
        val isChecked = remember { mutableStateOf(item.isCheck) }
        // Two rows are stacked in one 58dp box. The first draws the card with the icon, name and
        // type; the second is laid over it and right-aligns the checkbox, vertically centered.
        Box(
            modifier = Modifier
                .height(58.dp)
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp)
                .background(Color.Transparent),
            contentAlignment = Alignment.TopStart
        ) {
            val backgroundColor = ThemeUtils.getCardBackgroundColor()
            val context = LocalContext.current
            Row(
                modifier = Modifier
                    .background(
                        backgroundColor.getColor(context),
                        shape = RoundedCornerShape(5.dp)
                    )
                    .fillMaxSize(), verticalAlignment = Alignment.Top
            ) {
                Spacer(modifier = Modifier.width(8.dp))
                ConfigWidgetUtils.BuildIcon(item)
                Column {
                    Spacer(modifier = Modifier.height(8.dp))
                    ConfigWidgetUtils.BuildName(item)
                    Spacer(modifier = Modifier.height(3.dp))
                    Row(
                        modifier = Modifier
                            .padding(start = 2.dp, end = 0.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        ConfigWidgetUtils.BuildType(item)
                    }
                }
                Spacer(modifier = Modifier.width(10.dp))
            }
            Row(
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.End
            ) {
                // Both color sets use the same checked color. Only the unchecked border changes:
                // white when the widget's dark flag is set and black otherwise, so it stays
                // visible on the card.
                Checkbox(
                    checked = isChecked.value!!,
                    onCheckedChange = { check ->
                        item.isCheck = check
                        isChecked.value = check
                    },
                    colors = if (Config.TODO_IS_THEME_DARK_MODE) colorsDarkTheme else colorsLightTheme
                )
                Spacer(modifier = Modifier.width(10.dp))
            }
        }
    }

    @Composable
    fun BuildBottomButton() {
        Column {
            Row(
                modifier = Modifier
                        .padding(start = 20.dp, end = 20.dp, top = 10.dp, bottom = 10.dp),
                verticalAlignment = Alignment.Top
            ) {
                Button(
                    modifier = Modifier
                            .fillMaxWidth()
                            .height(50.dp),
                    onClick = {
                        // collect the ids of the checked tasks
                        var hasCheckedItem = ""
                        for (todoItem in itemList) {
                            if (todoItem.isCheck!!) {
                                // Each id is followed by a comma, so checking tasks 3 and 7 gives
                                // "3,7,". This is the format that BuildTaskList parses when the
                                // page opens again.
                                hasCheckedItem = "$hasCheckedItem${todoItem.listId},"
                            }
                        }
                        PrintUtils.printSimple(
                            "checked taskIds->$hasCheckedItem"
                        )

                        if (hasCheckedItem == "") {
                            // With nothing checked, a toast is shown and the page stays open.
                            // Nothing is saved and the cancel result set in onCreate remains in
                            // place.
                            Toast
                                    .makeText(applicationContext,
                                            applicationContext.getString(R.string.appWidgetNoSelectTask),
                                            Toast.LENGTH_SHORT)
                                    .show()
                        } else {
                            // A reconfiguration just closes the page, since that widget already
                            // exists. A new widget reports RESULT_OK with its id so that the host
                            // keeps it.
                            if (isReConfig == "true") {
                                finish()
                            } else {
                                val resultValue = Intent()
                                resultValue.putExtra(
                                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                                    appWidgetId
                                )
                                setResult(Activity.RESULT_OK, resultValue)
                                finish()
                            }

                            // The saves run in a GlobalScope coroutine after finish has been
                            // called, so they outlive the page. The coroutine holds the activity
                            // as its context, and all five values are written under keys ending in
                            // appWidgetId.
                            GlobalScope.launch {
                                val context = this@SingleTaskListConfigActivity
                                LocalStorage.saveString(
                                    context,
                                    "SingleTaskListIdsKey$appWidgetId",
                                    hasCheckedItem
                                )
                                // Opacities are saved with Float.toString, for example "42.5".
                                // onCreate reads this back with toFloat.
                                LocalStorage.saveString(
                                    context,
                                    "MainBackgroundOpacity$appWidgetId",
                                    mainBackgroundSlideValue.floatValue.toString()
                                )
                                LocalStorage.saveString(
                                    context,
                                    "TaskBackgroundOpacity$appWidgetId",
                                    taskBackgroundSlideValue.floatValue.toString()
                                )
                                LocalStorage.saveString(
                                    context,
                                    "NightMode$appWidgetId",
                                    selectedOptionNightMode.value.name
                                )
                                LocalStorage.saveString(
                                    context,
                                    "todo-task-list-show-template-key$appWidgetId",
                                    selectedOptionTaskDisplayStyle.value.name
                                )
                            }
                        }
                    },
                ) {
                    Text(
                        text = stringResource(R.string.appWidgetShow),
                        modifier = Modifier
                    )
                }
            }
            // Because the window draws behind the system bars, this spacer matches the navigation
            // bar's height to keep the button above it.
            Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
        }
    }
}
