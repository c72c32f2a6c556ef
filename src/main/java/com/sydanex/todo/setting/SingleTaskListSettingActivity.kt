/*
 * Compose screen that configures a single-task-list app widget. onCreate resolves the widget id,
 * first from the launch intent and then from a positive id stored under "AppWidgetIdFromWidget",
 * which overrides it. It restores the saved slider, night-mode and display-style values into the
 * state fields and then builds the UI. The composables read and write those same state fields and
 * the itemList of tasks. The bottom button collects the items' isCheck flags into a
 * comma-separated id string and passes it to saveSingleTaskListSettings in a coroutine once the
 * activity is finishing. Setup progress is written step by step into storage under
 * "app-widget-config-error-message-key".
 */
package com.sydanex.todo.setting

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
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Slider
import androidx.compose.material.Text
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.glance.GlanceId
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.sydanex.biz.TodoTaskBiz
import com.sydanex.config.Config
import com.sydanex.model.TodoItem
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
 * Ignores its argument and yields null for every item. A function of this shape fits the keyOf and
 * contentTypeOf parameters of TaskListItemKey and TaskListItemContentType.
 */
val TaskListNullKey: (Any?) -> Nothing? = { null }

class SingleTaskListSettingActivity : AppCompatActivity() {
	/**
	 * Starts invalid, and onCreate finishes the screen if it is still invalid after the intent and
	 * storage are checked. Its value ends every stored settings key for this widget.
	 */
	var appWidgetId: Int = AppWidgetManager.INVALID_APPWIDGET_ID
	/**
	 * Stays null until saveSingleTaskListSettings finds a Glance id whose digits match
	 * appWidgetId.
	 */
	var appGlanceId: GlanceId? = null
	/**
	 * Only the exact text "true" means an already placed widget is being reconfigured. Any other
	 * value, including the empty default, is handled as first-time setup.
	 */
	private lateinit var isReConfig: String
	/**
	 * Assigned in onCreate. saveSingleTaskListSettings and BuildTaskList use it to reach storage.
	 */
	lateinit var pageContext: Context

	//主背景透明度slider逻辑
	var mainBackgroundSlideValue: MutableFloatState = mutableFloatStateOf(100f)

	//任务背景透明度slider逻辑
	var taskBackgroundSlideValue: MutableFloatState = mutableFloatStateOf(100f)

	//夜间模式
	var selectedOptionNightMode: MutableState<NightModeOptions> = mutableStateOf(NightModeOptions.LightOption)

	//任务显示样式
	var selectedOptionTaskDisplayStyle: MutableState<TaskDisplayStyleOptions> =
		mutableStateOf(TaskDisplayStyleOptions.Standard)

	//单一任务列表
	private val itemList = ArrayList<TodoItem>()

	//单个部件配置页面中的task list
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Each step of onCreate rewrites this key with the full message so far, so the stored text
		// shows how far setup got.
		LocalStorage.saveString(
			this,
			"app-widget-config-error-message-key",
			"\n1.build app widget single task list config start"
		)
		// A missing extras bundle and a missing id both fall back to INVALID_APPWIDGET_ID.
		appWidgetId = intent?.extras?.getInt(
			AppWidgetManager.EXTRA_APPWIDGET_ID,
			AppWidgetManager.INVALID_APPWIDGET_ID
		) ?: AppWidgetManager.INVALID_APPWIDGET_ID
		PrintUtils.printSimple("current widget id->${appWidgetId}")
		isReConfig = intent?.extras?.getString("app-widget-is-re-config-key", "") ?: ""
		PrintUtils.printSimple("is ReConfig->${isReConfig}")
		val msg =
			"\n1.build app widget single task list config start\n2.currentWidgetId->${appWidgetId} isReConfig->${isReConfig}"
		LocalStorage.saveString(this, "app-widget-config-error-message-key", msg)
		// A positive stored id replaces the intent's id and is then reset to "0", so it applies to
		// one launch only. An empty value, "0" or any non-positive value leaves the intent's id in
		// place.
		val realWidgetIdStr = LocalStorage.getString(this, "AppWidgetIdFromWidget")
		if (realWidgetIdStr != "") {
			val realWidgetId = realWidgetIdStr.toInt()
			if (realWidgetId > 0) {
				appWidgetId = realWidgetId
				//重置AppWidgetIdFromWidget
				LocalStorage.saveString(this, "AppWidgetIdFromWidget", "0")
				PrintUtils.printSimple("real app widget id->${realWidgetId}")
			}
		}
		val msg2 = msg + "\n3.realWidgetId->${appWidgetId}"
		LocalStorage.saveString(this, "app-widget-config-error-message-key", msg2)
		// This check comes after the override, so a stored id can supply a widget id when the
		// intent has none.
		if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
			PrintUtils.printSimple("invalid appwidget id, config page finish")
			finish()
			return
		}
		// For first-time setup the result defaults to RESULT_CANCELED with the widget id, so
		// leaving by any path other than a successful SELECT reports cancellation. Reconfiguration
		// sets no result here.
		if (isReConfig != "true") {
			val resultValue =
				Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
			setResult(RESULT_CANCELED, resultValue)
		}
		// This must be set before setContent, because BuildTaskList reads pageContext during
		// composition.
		pageContext = this
		//---------------------------------------恢复应用编辑状态--------------------------------------------
		val mainBackgroundSlideValueStr = LocalStorage.getString(
			this,
			"MainBackgroundOpacity${appWidgetId}"
		)
		PrintUtils.printSimple("MainBackgroundOpacity${appWidgetId} -> ${mainBackgroundSlideValueStr}")
		// Each restore replaces the state object only when a value was saved, otherwise the
		// defaults remain (100 for both sliders, LightOption, Standard). All of these run before
		// setContent, so the composables capture the restored objects.
		if (mainBackgroundSlideValueStr != "") {
			mainBackgroundSlideValue = mutableFloatStateOf(mainBackgroundSlideValueStr.toFloat())
		}
		val taskBackgroundSlideValueStr = LocalStorage.getString(
			this,
			"TaskBackgroundOpacity${appWidgetId}"
		)
		PrintUtils.printSimple("TaskBackgroundOpacity${appWidgetId} -> ${taskBackgroundSlideValueStr}")
		if (taskBackgroundSlideValueStr != "") {
			taskBackgroundSlideValue = mutableFloatStateOf(taskBackgroundSlideValueStr.toFloat())
		}
		val nightModeValueStr = LocalStorage.getString(
			this,
			"NightMode${appWidgetId}"
		)
		PrintUtils.printSimple("NightMode${appWidgetId} -> ${nightModeValueStr}")
		if (nightModeValueStr != "") {
			// valueOf needs the exact enum name, which is the form saveSingleTaskListSettings
			// stores.
			selectedOptionNightMode = mutableStateOf(NightModeOptions.valueOf(nightModeValueStr))
		}
		val taskDisplayStyleValueStr = LocalStorage.getString(
			this,
			"todo-task-list-show-template-key${appWidgetId}"
		)
		PrintUtils.printSimple("todo-task-list-show-template-key${appWidgetId} -> ${taskDisplayStyleValueStr}")
		if (taskDisplayStyleValueStr != "") {
			// The first character is upper-cased before the lookup, so a stored "standard" still
			// resolves to Standard.
			selectedOptionTaskDisplayStyle =
				mutableStateOf(TaskDisplayStyleOptions.valueOf(taskDisplayStyleValueStr.replaceFirstChar { it.uppercaseChar() }))
		}
		//----------------------------------------------------------------------------------------------
		Config.TODO_IS_THEME_DARK_MODE = ThemeUtils.isThemeDarkInAppWidget(this, appWidgetId)
		PrintUtils.printSimple("is system theme dark mode->${Config.TODO_IS_THEME_DARK_MODE}")
		// Lets content draw behind the system bars. The status-bar placeholder box and the
		// navigation-bar spacers below supply the inset space instead.
		WindowCompat.setDecorFitsSystemWindows(window, false)
		val msg3 = msg2 + "\n4.mainBackgroundSlideValueStr->${mainBackgroundSlideValueStr} taskBackgroundSlideValueStr->${taskBackgroundSlideValueStr} " +
				"nightModeValueStr->${nightModeValueStr} taskDisplayStyleValueStr->${taskDisplayStyleValueStr}"
		LocalStorage.saveString(this, "app-widget-config-error-message-key", msg3)
		setContent {
			val context = LocalContext.current
			val colors = if (isSystemInDarkTheme()) darkColors() else lightColors()
			val systemUiController = rememberSystemUiController()
			// Runs after every successful composition. It keeps the status bar transparent with
			// dark icons unless ThemeUtils.isDark() is true, and keeps the navigation bar black
			// with light icons.
			SideEffect {
				systemUiController.setStatusBarColor(
					color = Color.Transparent,
					darkIcons = !ThemeUtils.isDark()
				)
				systemUiController.setNavigationBarColor(
					color = Color.Black,
					darkIcons = false
				)
			}
			MaterialTheme(
				colors = colors
			) {
				Scaffold(topBar = {}) { paddingValues ->
					ProvideWindowInsets {
						// BottomCenter alignment places BuildBottomButton, which is drawn after
						// the Column, over the bottom of the screen.
						Box(
							modifier = Modifier.fillMaxSize(),
							contentAlignment = Alignment.BottomCenter
						) {
							Column(
								Modifier
									.fillMaxSize()
									.padding(0.dp)
									.background(ThemeUtils.configPageBackgroundColor.getColor(context))
							) {
								//statusbar placeholder
								Box(
									modifier = Modifier
										.windowInsetsTopHeight(WindowInsets.statusBars)
										.fillMaxWidth()
										.background(ThemeUtils.getMainPageBackgroundColor().getColor(context)),
									contentAlignment = Alignment.TopStart
								) {}
								// Back in the top bar only finishes the activity, so nothing is
								// saved, and on first setup the canceled result stands.
								val onBack = this@SingleTaskListSettingActivity::finish
								SettingWidgetUtils.BuildTopBar(onBack)
								Spacer(Modifier.height(5.dp))
								SettingWidgetUtils.BuildTip("1.${context.getString(R.string.appWidgetMainBackgroundOpacity)}")
								BuildMainBackgroundSlider()
								SettingWidgetUtils.BuildTip("2.${context.getString(R.string.appWidgetTaskBackgroundOpacity)}")
								BuildTaskBackgroundSlider()
								SettingWidgetUtils.BuildTip("3.${context.getString(R.string.appWidgetNightMode)}")
								BuildNightMode()
								SettingWidgetUtils.BuildTip("4.${context.getString(R.string.appWidgetDisplayStyle)}")
								BuildTaskDisplayStyle()
								SettingWidgetUtils.BuildTip("5.${context.getString(R.string.appWidgetChooseSingleTask)}")
								Spacer(Modifier.height(5.dp))
								BuildTaskList()
								Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
								// Leaves 130 dp at the foot of the column, below the list, in the
								// area where the bottom button is drawn on top.
								Spacer(modifier = Modifier.height(130.dp))
							}
							BuildBottomButton()
						}
					}
				}
			}
		}
		// This is reached as soon as setContent returns, before any frame is drawn.
		val msg4 = msg3 + "\n5.single task list config activity create end"
		LocalStorage.saveString(this, "app-widget-config-error-message-key", msg4)
	}

	/**
	 * The 0 to 100 range matches the percentage label and the integer that is later stored.
	 */
	@Composable
	private fun BuildMainBackgroundSlider() {
		//主背景透明度slider
		Row(
			Modifier
				.fillMaxWidth()
				.padding(start = 30.dp, end = 20.dp),
			verticalAlignment = Alignment.CenterVertically,
			horizontalArrangement = Arrangement.Start
		) {
			// Shows the truncated value, so 42.7 appears as "42%".
			Text(
				text = "${mainBackgroundSlideValue.floatValue.toInt()}%",
				modifier = Modifier.width(50.dp),
				color = ThemeUtils.cardTextColorPure
			)
			// Writing floatValue on the shared state object redraws this row and also sets the
			// value that saveSingleTaskListSettings later stores.
			Slider(
				value = mainBackgroundSlideValue.floatValue,
				onValueChange = { mainBackgroundSlideValue.floatValue = it },
				valueRange = 0f..100f
			)
		}
	}

	@Composable
	private fun BuildTaskBackgroundSlider() {
		//任务背景透明度slider
		Row(
			Modifier
				.fillMaxWidth()
				.padding(start = 30.dp, end = 20.dp),
			verticalAlignment = Alignment.CenterVertically,
			horizontalArrangement = Arrangement.Start
		) {
			Text(
				text = "${taskBackgroundSlideValue.floatValue.toInt()}%",
				modifier = Modifier.width(50.dp),
				color = ThemeUtils.cardTextColorPure
			)
			// Works like the main slider, but on taskBackgroundSlideValue.
			Slider(
				value = taskBackgroundSlideValue.floatValue,
				onValueChange = { taskBackgroundSlideValue.floatValue = it },
				valueRange = 0f..100f
			)
		}
	}

	@Composable
	private fun BuildNightMode() {
		//NightMode
		val selectNightModeList = NightModeOptions.entries.toTypedArray()
		Row(
			Modifier
				.fillMaxWidth()
				.padding(start = 20.dp, end = 20.dp),
			verticalAlignment = Alignment.CenterVertically,
			horizontalArrangement = Arrangement.Start
		) {
			// The group receives the current choice and writes the user's pick back into
			// selectedOptionNightMode, which the save step stores by name.
			NightModeRadioGroupOptions(
				LocalContext.current,
				selectNightModeList,
				selectedOption = selectedOptionNightMode.value
			) { newOption -> selectedOptionNightMode.value = newOption }
		}
	}

	@Composable
	private fun BuildTaskDisplayStyle() {
		//TaskDisplayStyle
		val selectTaskDisplayStyleList = TaskDisplayStyleOptions.entries.toTypedArray()
		Row(
			Modifier
				.fillMaxWidth()
				.padding(start = 20.dp, end = 20.dp),
			verticalAlignment = Alignment.CenterVertically,
			horizontalArrangement = Arrangement.Start
		) {
			// Same pattern as the night-mode group, writing into selectedOptionTaskDisplayStyle.
			TaskDisplayStyleRadioGroupOptions(
				LocalContext.current,
				selectTaskDisplayStyleList,
				selectedOption = selectedOptionTaskDisplayStyle.value
			) { newOption -> selectedOptionTaskDisplayStyle.value = newOption }
		}
	}

	@Composable
	private fun BuildTaskList() {
		//单一任务、构建task列表
		PrintUtils.printSimple("single config page build task list")
		// The list is cleared and refilled on every composition of this function, so it never
		// holds duplicates. Each refill recreates the items, with their checked flags taken again
		// from storage.
		itemList.clear()
		val taskList = TodoTaskBiz.getAllTaskList(LocalContext.current)
		for (task in taskList) {
			// Every item starts unchecked, and the stored id list below decides which ones become
			// checked.
			itemList.add(
				TodoItem(
					task.taskId,
					task.taskName,
					task.taskType,
					task.taskIconName,
					task.taskIconText,
					task.taskThemeColor,
					false,
				)
			)
		}
		// The stored value is a comma-separated id list. An extra comma is appended so the last id
		// also ends with one, and a comma is prepended so each id is tested as ",id,". For example,
		// "3,12" becomes ",3,12,".
		val checkedTaskIds =
			",${LocalStorage.getString(pageContext, "SingleTaskListIdsKey${appWidgetId}")},"
		for (item in itemList) {
			// With stored "3,12", an item with listId 2 tests ",2," and stays unchecked, even
			// though "12" contains a 2.
			if (checkedTaskIds.contains(",${item.listId},"))
				item.isCheck = true
		}
		PrintUtils.printSimple("start render task list")
		LazyColumn {
			items(itemList) { item ->
				BuildItemCard(item)
			}
			item {}
		}
	}

	/**
	 * Wraps one row with 5 dp above and below. It is public so TaskListItemContent can call it.
	 */
	@Composable
	fun BuildItemCard(item: TodoItem) {
		Box(contentAlignment = Alignment.TopStart) {
			Column {
				Spacer(modifier = Modifier.height(5.dp))
				BuildRow(item)
				Spacer(modifier = Modifier.height(5.dp))
			}
		}
	}

	@Composable
	fun BuildRow(item: TodoItem) {
		val blueColor = ThemeUtils.getColorFromString("#FF00DAC6")
		val checkedLight = CheckboxDefaults.colors(blueColor, Color.Black)
		val checkedDark = CheckboxDefaults.colors(blueColor, Color.White)
		// Remembered per row from the item's flag at first composition. The checkbox updates both
		// this state, to redraw, and item.isCheck, which BuildBottomButton reads.
		val state = remember { mutableStateOf(item.isCheck) }
		Box(
			Modifier
				.height(58.dp)
				.fillMaxWidth()
				.padding(horizontal = 20.dp)
				.background(Color.Transparent),
			contentAlignment = Alignment.TopStart
		) {
			Row(
				Modifier
					.background(
						ThemeUtils.getCardBackgroundColor().getColor(LocalContext.current),
						shape = RoundedCornerShape(5.dp)
					)
					.fillMaxSize(),
				verticalAlignment = Alignment.Top,
				horizontalArrangement = Arrangement.Start
			) {
				Spacer(modifier = Modifier.width(8.dp))
				SettingWidgetUtils.BuildIcon(item)
				Column {
					Spacer(modifier = Modifier.height(8.dp))
					SettingWidgetUtils.BuildName(item)
					Spacer(modifier = Modifier.height(3.dp))
					Row(
						modifier = Modifier.padding(start = 2.dp),
						verticalAlignment = Alignment.Top
					) {
						SettingWidgetUtils.BuildType(item)
					}
				}
				Spacer(modifier = Modifier.width(10.dp))
			}
			// This second row fills the same box and is drawn over the card, so the checkbox sits
			// at the right end, vertically centered.
			Row(
				Modifier.fillMaxSize(),
				verticalAlignment = Alignment.CenterVertically,
				horizontalArrangement = Arrangement.End
			) {
				Checkbox(
					checked = state.value!!,
					onCheckedChange = { v ->
						state.value = v
						item.isCheck = v
					},
					colors = if (Config.TODO_IS_THEME_DARK_MODE) checkedDark else checkedLight,
				)
				Spacer(modifier = Modifier.width(10.dp))
			}
		}
	}

	@Composable
	private fun BuildBottomButton() {
		//底部按钮
		Column {
			Row(
				Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
				verticalAlignment = Alignment.Top,
				horizontalArrangement = Arrangement.Start
			) {
				Button(
					onClick = {
						var checkedTaskIds = ""
						for (item in itemList) {
							// Ids are joined in list order, each followed by a comma, so checking
							// 3 and 12 gives "3,12,". BuildTaskList wraps the stored text in
							// commas, giving ",3,12,,", which still matches ",3," and ",12,".
							if (item.isCheck!!) {
								checkedTaskIds += "${item.listId},"
							}
						}
						PrintUtils.printSimple("checked taskIds->${checkedTaskIds}")
						if (checkedTaskIds == "") {
							// With nothing checked, the screen stays open and nothing is saved.
							Toast.makeText(
								applicationContext,
								applicationContext.getString(R.string.appWidgetNoSelectTask),
								Toast.LENGTH_SHORT
							).show()
						} else {
							// Reconfiguration just closes the screen. First-time setup reports
							// RESULT_OK with the widget id, replacing the canceled result set in
							// onCreate.
							if (isReConfig == "true") {
								finish()
							} else {
								val resultValue = Intent()
									.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
								setResult(RESULT_OK, resultValue)
								finish()
							}
							// Saving is launched after finish(), so it runs while the activity
							// closes. It reads the state fields and pageContext from this activity
							// instance.
							GlobalScope.launch {
								saveSingleTaskListSettings(this@SingleTaskListSettingActivity, checkedTaskIds)
							}
						}
					},
					modifier = Modifier.fillMaxWidth().height(50.dp)
				) { Text("SELECT") }
			}
			// Keeps the button above the navigation bar, since the window draws behind it.
			Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
		}
	}
}
