/*
 * Tests the main task-list Glance widget from start to finish under Robolectric. rows() puts in a
 * list L1 named "Groceries" that holds a ready task "Buy milk" and a progress task "Read book" at
 * 0 of 10 pages. place() saves the settings the settings screen would save, binds the id and runs
 * onUpdate. button() finds a node by the callback its click runs. The tests cover configuration by
 * list or by main task, a missing list, refresh, the settings gear, opening the app, template
 * switching, the update worker and reloading every widget from Dart.
 */
package com.sydanex.todo.appwidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import androidx.glance.GlanceNode
import androidx.glance.action.ActionModifier
import androidx.glance.action.actionParametersOf
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.action.ActionCallback
import androidx.glance.appwidget.action.RunCallbackAction
import androidx.glance.appwidget.findGlanceNode
import androidx.glance.appwidget.findGlanceNodeByText
import androidx.glance.appwidget.glanceWidgetTexts
import androidx.glance.appwidget.resetGlanceHost
import androidx.glance.appwidget.tapGlanceNode
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.sydanex.db.TestRows
import com.sydanex.db.TestRows.row
import com.sydanex.db.TestRows.task
import com.sydanex.todo.MainActivity
import com.sydanex.todo.R
import com.sydanex.todo.callFromDart
import com.sydanex.todo.receiver.AppWidgetMainTaskListReceiver
import com.sydanex.todo.receiver.AppWidgetSingleTaskListReceiver
import com.sydanex.todo.setting.AppWidgetMainTaskListUpdateWorker
import com.sydanex.todo.setting.MainTaskListSettingActivity
import com.sydanex.utils.AppWidgetUtils
import com.sydanex.utils.LocalStorage
import com.sydanex.utils.OpenMainActivityCallback
import com.sydanex.utils.OpenTaskDetailActivityCallback
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainTaskListWidgetTest {
    private val app = RuntimeEnvironment.getApplication()
    private val awm = AppWidgetManager.getInstance(app)
    /**
     * Opened when the test instance is made, before rows() runs, so the cache is emptied before
     * any row goes in.
     */
    private val db = TestRows.open()
    /**
     * Texts expected from the standard template, in order. The list name comes first, then the
     * progress row (0 / 10 page), then "Buy milk", whose priority level 2 is expected to show as
     * "Medium". The progress task comes first because of its higher task_index.
     */
    private val standard = listOf("Groceries", "Read book", "Progress", "0", "/", "10", "page", "Buy milk", "To-do", "Medium")
    /**
     * The same texts after "Buy milk" is renamed to "Buy oat milk".
     */
    private val renamed = standard.map { if (it == "Buy milk") "Buy oat milk" else it }

    @Before
    fun rows() {
        resetGlanceHost()
        db.row("todo_list", "list_id" to "L1", "list_name" to "Groceries", "list_type" to "general", "list_icon_name" to "icon_star",
            "list_icon_color" to "#3366FF", "user_id" to "-1", "is_delete" to 0)
        db.task("r", "ready", "task_name" to "Buy milk", "task_priority_level" to "2")
        db.task("p", "progress", "task_name" to "Read book", "task_priority_level" to "0")
        db.row("todo_progress", "progress_id" to "pp", "task_id" to "p", "progress_type" to "increase", "start_amount" to "0",
            "total_amount" to "10", "current_amount" to "0", "step" to "1", "day_target_step_amount" to "1", "unit" to "page")
        for ((id, index) in listOf("r" to 1, "p" to 2)) {
            db.row("todo_list_task", "list_task_id" to id, "list_id" to "L1", "task_id" to id, "task_index" to index, "user_id" to "-1", "is_delete" to 0)
        }
    }

    /** Places widget [id] as the launcher does, after its settings screen saved [key] of [type]. */
    private fun place(id: Int = 7, key: String = "L1", type: String = "list"): Int {
        // Both keys end in the widget id, so every widget keeps its own list or task and type.
        LocalStorage.saveString(app, "MainTaskListKey$id", key)
        LocalStorage.saveString(app, "MainTaskListTypeKey$id", type)
        // Bound before onUpdate so that the id belongs to this provider when it renders.
        shadowOf(awm).bindAppWidgetId(id, ComponentName(app, AppWidgetMainTaskListReceiver::class.java))
        AppWidgetMainTaskListReceiver().onUpdate(app, awm, intArrayOf(id))
        return id
    }

    /**
     * Matches a node whose click runs callback. When param is given, one of the action's parameter
     * values must equal it, which picks out the detail button of one task id.
     */
    private fun button(id: Int, callback: Class<out ActionCallback>, param: String? = null): GlanceNode = findGlanceNode(id) { node ->
        (node.modifier.find<ActionModifier>()?.action as? RunCallbackAction)
            ?.let { it.callbackClass == callback && (param == null || param in it.parameters.asMap().values) } == true
    }!!

    /**
     * The Glance id of a widget id, which a callback needs when the test calls it directly.
     */
    private fun glanceId(id: Int) = GlanceAppWidgetManager(app).getGlanceIdBy(id)

    @Test
    fun configuredForAListItShowsTheListAndEachTaskInTheRowOfItsType() {
        assertEquals(standard, glanceWidgetTexts(place()))
        // A widget with no saved settings renders only "Loading ...".
        val bare = shadowOf(awm).createWidget(AppWidgetMainTaskListReceiver::class.java, R.layout.glance_error_layout)
        assertEquals(listOf("Loading ..."), glanceWidgetTexts(bare))
        LocalStorage.saveString(app, "MainTaskListKey$bare", "L1")
        LocalStorage.saveString(app, "MainTaskListTypeKey$bare", "list")
        // Settings are saved after the widget was drawn, and a refresh tap picks them up.
        tapGlanceNode(bare, button(bare, RefreshAppWidgetCallback::class.java))
        assertEquals(standard, glanceWidgetTexts(bare))
    }

    @Test
    fun configuredForAMainTaskItShowsTheTaskAndItsSubtasks() {
        db.task("m", "main", "task_name" to "Move house", "task_priority_level" to "0", "is_have_sub_task" to 1)
        db.task("s", "ready", "task_name" to "Pack boxes", "task_priority_level" to "0", "parent_task_id" to "m", "sub_task_index" to 1)
        // Expected: the main task's name and label, then "Subtasks" with 0 of 1 done, then the one
        // subtask's row.
        assertEquals(listOf("Move house", "Main task", "Subtasks", "0/1", "Pack boxes", "To-do"), glanceWidgetTexts(place(key = "m", type = "main")))
    }

    @Test
    fun aListThatIsGoneShowsTheNoListMessage() {
        // A key with no list behind it shows only the appWidgetNoList string.
        assertEquals(listOf(app.getString(R.string.appWidgetNoList)), glanceWidgetTexts(place(key = "deleted")))
    }

    @Test
    fun theGearStoresTheWidgetIdAndOpensItsSettingsAsAReConfig() {
        val bare = shadowOf(awm).createWidget(AppWidgetMainTaskListReceiver::class.java, R.layout.glance_error_layout)
        // Even without saved settings, the gear starts an activity that carries the widget id.
        tapGlanceNode(bare, button(bare, OpenConfigActivityCallback::class.java))
        assertEquals(bare, shadowOf(app).nextStartedActivity.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
        val id = place()
        tapGlanceNode(id, button(id, OpenConfigActivityCallback::class.java))
        // The id is stored as the text "7" under AppWidgetIdFromWidget.
        assertEquals("7", LocalStorage.getString(app, "AppWidgetIdFromWidget"))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainTaskListSettingActivity::class.java.name, started.component!!.className)
        // The re-config extra is the string "true", not a boolean.
        assertEquals(listOf(7, "true"), listOf(started.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0), started.getStringExtra("app-widget-is-re-config-key")))
    }

    @Test
    fun refreshRedrawsFromTheDatabase() {
        val id = place()
        db.execSQL("update todo_task set task_name = ? where task_id = ?", arrayOf("Buy oat milk", "r"))
        db.task("n", "ready", "task_name" to "Bake bread", "task_priority_level" to "0")
        // Given task_index 0, the lowest, so "Bake bread" is expected at the end.
        db.row("todo_list_task", "list_task_id" to "n", "list_id" to "L1", "task_id" to "n", "task_index" to 0, "user_id" to "-1", "is_delete" to 0)
        tapGlanceNode(id, button(id, RefreshAppWidgetCallback::class.java))
        // The rename and the added task appear only after the refresh tap.
        assertEquals(renamed + listOf("Bake bread", "To-do"), glanceWidgetTexts(id))
    }

    @Test
    fun theTopCardOpensTheAppAndARowOrItsDetailButtonOpensTheAppForThatTask() {
        val id = place()
        tapGlanceNode(id, button(id, OpenMainActivityCallback::class.java))
        // The top card opens the app without a task id.
        assertEquals(null, shadowOf(app).nextStartedActivity.getStringExtra("app_widget_task_id"))
        tapGlanceNode(id, findGlanceNodeByText(id, "Buy milk")!!)
        val row = shadowOf(app).nextStartedActivity
        // MainActivity is started from the intent that the row tap produced, to check that the id
        // reaches Dart.
        val activity = Robolectric.buildActivity(MainActivity::class.java, row).setup().get()
        assertEquals("r", activity.callFromDart("getAppWidgetTaskIdValue").value)
        // The detail button for task p, picked out by its parameter.
        tapGlanceNode(id, button(id, OpenTaskDetailActivityCallback::class.java, "p"))
        assertEquals("p", shadowOf(app).nextStartedActivity.getStringExtra("app_widget_task_id"))
        assertEquals("p", LocalStorage.getString(app, "AppWidgetTaskIdKey"))
    }

    @Test
    fun changeTaskTemplateFlipsTheRowsToTheOtherTemplate() {
        val id = place()
        // Calls the callback directly, passing the widget id as a string parameter.
        val flip = { runBlocking { ChangeTaskTemplateCallback().onAction(app, glanceId(id), actionParametersOf(APP_WIDGET_ID_KEY_IN_MAIN to "$id")) } }
        LocalStorage.saveString(app, "todo-task-list-show-template-key$id", "Standard") // as the settings screen saves it
        flip()
        // "Standard" has turned into "simple".
        assertEquals("simple", LocalStorage.getString(app, "todo-task-list-show-template-key7"))
        // The simple template adds "List" under the list name and a "." before the amount and
        // before the priority.
        assertEquals(listOf("Groceries", "List", "Read book", "Progress", ".", "0", "/", "10", "page", "Buy milk", "To-do", ".", "Medium"),
            glanceWidgetTexts(id))
        flip()
        // A second flip brings back the standard texts.
        assertEquals(standard, glanceWidgetTexts(id))
    }

    @Test
    fun theWorkerRedrawsTheWidgetOfItsInputIdAndNoneWithoutOne() {
        val id = place()
        db.execSQL("update todo_task set task_name = ? where task_id = ?", arrayOf("Buy oat milk", "r"))
        val work = { data: Data -> runBlocking { AppWidgetMainTaskListUpdateWorker(app, WorkerParameters(data)).doWork() } }
        // Without an app_widget_id input the worker still succeeds, but the widget keeps the old
        // name.
        assertEquals(ListenableWorker.Result.success(), work(Data.Builder().build()))
        assertEquals(standard, glanceWidgetTexts(id))
        assertEquals(ListenableWorker.Result.success(), work(Data.Builder().putInt("app_widget_id", id).build()))
        // With the id given, the widget is redrawn with the new name.
        assertEquals(renamed, glanceWidgetTexts(id))
    }

    @Test
    fun reloadAllAppWidgetFromDartRedrawsEveryPlacedTaskListWidget() {
        val main = place()
        // Widget 8 is a single-task-list widget set to the task ids "r".
        LocalStorage.saveString(app, "SingleTaskListIdsKey8", "r")
        shadowOf(awm).bindAppWidgetId(8, ComponentName(app, AppWidgetSingleTaskListReceiver::class.java))
        AppWidgetSingleTaskListReceiver().onUpdate(app, awm, intArrayOf(8))
        assertEquals(listOf("Buy milk", "To-do", "Medium"), glanceWidgetTexts(8))
        db.execSQL("update todo_task set task_name = ? where task_id = ?", arrayOf("Buy oat milk", "r"))
        Robolectric.buildActivity(MainActivity::class.java).setup().get().callFromDart("reloadAllAppWidget")
        // Polls up to 100 times, 50 ms apart (about 5 s in all), until the new name shows in
        // widget 8.
        repeat(100) { if ("Buy oat milk" !in glanceWidgetTexts(8)) Thread.sleep(50) }
        assertEquals(listOf("Buy oat milk", "To-do", "Medium"), glanceWidgetTexts(8))
        assertEquals(renamed, glanceWidgetTexts(main))
        // reloadAndroidWidget sends a broadcast whose data URI carries the widget type as
        // appWidgetType.
        AppWidgetUtils.reloadAndroidWidget(app, "single")
        assertEquals("todoHomeWidget://reloadAndroidWidget?appWidgetType=single", shadowOf(app).broadcastIntents.last().dataString)
    }
}
