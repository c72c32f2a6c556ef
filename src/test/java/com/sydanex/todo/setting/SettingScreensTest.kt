/*
 * Robolectric tests for the two widget settings activities, run against real rows. Each test seeds
 * lists and tasks, may place a widget with its receiver, and opens the activity with the widget id
 * and re-config extras. It then clicks through the Compose screen and checks the result code, the
 * values saved in storage under keys suffixed with the widget id, and the widget's redrawn texts.
 * Because the save finishes in the background, awaitWidget polls the widget before any storage
 * assertion. png also writes a rendering of each screen under target.
 */
package com.sydanex.todo.setting

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import androidx.activity.compose.ComposeHost
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.glance.appwidget.glanceWidgetTexts
import androidx.glance.appwidget.resetGlanceHost
import com.sydanex.db.TestRows
import com.sydanex.db.TestRows.row
import com.sydanex.db.TestRows.task
import com.sydanex.todo.receiver.AppWidgetMainTaskListReceiver
import com.sydanex.todo.receiver.AppWidgetSingleTaskListReceiver
import com.sydanex.todo.showScreen
import com.sydanex.utils.LocalStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@OptIn(ExperimentalTestApi::class)
class SettingScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun rows() {
        // The Glance host is reset first. Then come three lists, two of them system lists and one
        // general, and three tasks: Trip to Rome as a main task with the subtask Pack bags, and
        // the target Read 12 books with its own start and due dates.
        resetGlanceHost()
        val db = TestRows.open()
        for ((id, type, icon) in listOf(Triple("all", "system", "inbox"), Triple("today", "system", "sun"), Triple("Work", "general", "briefcase"))) {
            db.row("todo_list", "list_id" to id, "list_name" to id, "list_type" to type, "list_icon_name" to icon,
                "list_icon_color" to "#FF2196F3", "list_index" to 1, "user_id" to "-1", "is_delete" to 0)
        }
        // The same priority pair is passed to every task.
        val none = "task_priority_level" to "0"
        db.task("trip", "main", none, "task_name" to "Trip to Rome", "task_icon_name" to "", "task_theme_color" to "#FFE91E63")
        db.task("pack", "ready", none, "task_name" to "Pack bags", "parent_task_id" to "trip", "task_icon_name" to "briefcase", "sub_task_index" to 1)
        db.task("books", "target", none, "task_name" to "Read 12 books", "task_icon_name" to "", "task_icon_text" to "12", "start_date" to "2026-01-01 00:00:00+0000", "due_date" to "2027-06-30 00:00:00+0000")
        // Only trip and books are linked into the "all" list, with books first by index; the
        // re-config test expects to see them there.
        for ((id, index) in listOf("trip" to 2, "books" to 1)) db.row("todo_list_task", "list_task_id" to id, "list_id" to "all",
            "task_id" to id, "task_index" to index, "user_id" to "-1", "is_delete" to 0)
    }

    private fun place(id: Int, receiver: Class<*>) {
        val awm = AppWidgetManager.getInstance(app)
        shadowOf(awm).bindAppWidgetId(id, ComponentName(app, receiver))
        // Any receiver other than the main list receiver is run as the single list receiver.
        if (receiver == AppWidgetMainTaskListReceiver::class.java) AppWidgetMainTaskListReceiver().onUpdate(app, awm, intArrayOf(id))
        else AppWidgetSingleTaskListReceiver().onUpdate(app, awm, intArrayOf(id))
    }

    /**
     * reConfig defaults to "" for a first placement; setup drives the activity through create,
     * start and resume before it is returned.
     */
    private fun <T : Activity> open(cls: Class<T>, id: Int, reConfig: String = "") = Robolectric.buildActivity(cls,
        Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id).putExtra("app-widget-is-re-config-key", reConfig)).setup().get()

    /** The save runs in GlobalScope after finish(); the widget's redraw is its last step. */
    private fun awaitWidget(id: Int, text: String) {
        // At most 500 checks ten milliseconds apart, about five seconds, returning as soon as the
        // text is drawn.
        repeat(500) { if (text in glanceWidgetTexts(id)) return; Thread.sleep(10) }
        // Fails with the widget's current texts as the message, so a failure shows what was drawn
        // instead.
        assertTrue(glanceWidgetTexts(id).toString(), false)
    }

    /**
     * Renders the activity's Compose content into a 480 by 1000 scene and writes it as a PNG to
     * target/<name>.png; the !! fails when the activity set no content.
     */
    private fun png(activity: Activity, name: String) = File("target/$name.png").writeBytes(
        ImageComposeScene(480, 1000) { ComposeHost.content(activity)!!() }.render().encodeToData()!!.bytes)

    /**
     * Unset keys come back as "", which the cancel tests compare against.
     */
    private fun key(name: String) = LocalStorage.getString(app, name)

    @Test
    fun mainListScreenSavesThePickedTaskAndTheWidgetShowsIt() {
        place(7, AppWidgetMainTaskListReceiver::class.java)
        // Before configuration the placed widget shows only the loading text.
        assertEquals(listOf("Loading ..."), glanceWidgetTexts(7))
        val activity = open(MainTaskListSettingActivity::class.java, 7)
        png(activity, "main-task-list-settings")
        showScreen(activity) {
            onNodeWithText("Trip to Rome").performClick()
            onNodeWithText("Simple").performClick()
            onNodeWithText("Dark").performClick()
            onNodeWithText("SELECT").performClick()
        }
        awaitWidget(7, "Pack bags")
        // The first text is the picked main task, and its subtask Pack bags is drawn below it.
        assertEquals("Trip to Rome", glanceWidgetTexts(7)[0])
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(7, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
        // A picked task is saved as id "trip" with type "main". The template is stored
        // capitalized, and opacity defaults to "100".
        assertEquals(listOf("trip", "main", "DarkOption", "Simple", "100"),
            listOf("MainTaskListKey7", "MainTaskListTypeKey7", "NightMode7", "todo-task-list-show-template-key7", "MainBackgroundOpacity7").map(::key))
    }

    @Test
    fun singleTaskScreenSavesTheCheckedTasksAndTheWidgetShowsThem() {
        place(8, AppWidgetSingleTaskListReceiver::class.java)
        val activity = open(SingleTaskListSettingActivity::class.java, 8)
        png(activity, "single-task-list-settings")
        showScreen(activity) {
            // Toggleable rows 0 and 2 end up saved as "trip,books,", with a trailing comma.
            onAllNodes(isToggleable())[0].performClick()
            onAllNodes(isToggleable())[2].performClick()
            onNodeWithText("SELECT").performClick()
        }
        awaitWidget(8, "Read 12 books")
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // With nothing else chosen, night mode defaults to "LightOption" and the template to
        // "Standard".
        assertEquals(listOf("trip,books,", "LightOption", "Standard"),
            listOf("SingleTaskListIdsKey8", "NightMode8", "todo-task-list-show-template-key8").map(::key))
    }

    @Test
    fun gearReConfigWithNothingPickedKeepsTheFirstListAndOnlyFinishes() {
        place(7, AppWidgetMainTaskListReceiver::class.java)
        // Stored here as the gear would store it, so the screen runs as a re-config.
        LocalStorage.saveString(app, "AppWidgetIdFromWidget", "7") // as the widget's gear does
        LocalStorage.saveString(app, "MainBackgroundOpacity7", "40")
        LocalStorage.saveString(app, "todo-task-list-show-template-key7", "simple") // as ChangeTaskTemplateCallback saves it
        val activity = open(MainTaskListSettingActivity::class.java, 7, reConfig = "true")
        showScreen(activity) {
            // The saved opacity of 40 is shown on the screen as "40%".
            onNodeWithText("40%").assertExists()
            onNodeWithText("SELECT").performClick()
        }
        // With nothing picked, the widget falls back to the first list, "all", and shows its
        // tasks.
        awaitWidget(7, "Read 12 books")
        assertTrue(glanceWidgetTexts(7).containsAll(listOf("All", "Trip to Rome")))
        assertTrue(activity.isFinishing)
        // A re-config finishes without setting a result intent.
        assertEquals(null, shadowOf(activity).resultIntent)
        // The lower-case "simple" is read back and saved as "Simple", and "AppWidgetIdFromWidget"
        // is reset to "0".
        assertEquals(listOf("all", "list", "40", "Simple", "0"), listOf("MainTaskListKey7", "MainTaskListTypeKey7", "MainBackgroundOpacity7", "todo-task-list-show-template-key7", "AppWidgetIdFromWidget").map(::key))
    }

    @Test
    fun backingOutOfAFirstPlacementCancelsAndSavesNothing() {
        val activity = open(MainTaskListSettingActivity::class.java, 7)
        // The first clickable node is taken as the back action.
        showScreen(activity) { onAllNodes(hasClickAction()).onFirst().performClick() }
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        // Even the cancel result carries the widget id.
        assertEquals(7, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
        assertEquals(listOf("", ""), listOf("MainTaskListKey7", "NightMode7").map(::key))
    }

    @Test
    fun confirmingWithNoTaskCheckedOnlyShowsAToast() {
        val activity = open(SingleTaskListSettingActivity::class.java, 8)
        showScreen(activity) { onNodeWithText("SELECT").performClick() }
        // Without a checked task, SELECT only warns: the screen stays open and the result stays
        // canceled.
        assertEquals("No task selected", ShadowToast.getTextOfLatestToast())
        assertEquals(false, activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertEquals("", key("SingleTaskListIdsKey8"))
    }

    @Test
    fun withoutAWidgetIdTheScreenClosesAtOnce() {
        // The intent carries no widget id extra.
        val activity = Robolectric.buildActivity(SingleTaskListSettingActivity::class.java, Intent()).setup().get()
        assertTrue(activity.isFinishing)
        // The screen finishes during setup and never sets Compose content.
        assertEquals(null, ComposeHost.content(activity))
    }
}
