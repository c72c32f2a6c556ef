/*
 * Robolectric tests that drive AppWidgetSingleTaskListReceiver the way the launcher and its own
 * settings screen would. A widget id is bound to the receiver, its task ids are stored under a key
 * suffixed with that id, and onUpdate draws it. The tests then read the Glance tree's texts or tap
 * its callback buttons. Each test starts from a reset Glance host and the two ready tasks t1 and
 * t2, so the expected texts are fixed. Ids are always stored before onUpdate runs, so the first
 * draw already sees them.
 */
package com.sydanex.todo.appwidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.os.Looper
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.GlanceNode
import androidx.glance.action.actionParametersOf
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.action.RunCallbackAction
import androidx.glance.appwidget.glanceWidgetTexts
import androidx.glance.appwidget.glanceWidgetTree
import androidx.glance.appwidget.resetGlanceHost
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.appwidget.tapGlanceNode
import com.sydanex.db.TestRows
import com.sydanex.db.TestRows.task
import com.sydanex.todo.MainActivity
import com.sydanex.todo.R
import com.sydanex.todo.receiver.AppWidgetSingleTaskListReceiver
import com.sydanex.todo.setting.SingleTaskListSettingActivity
import com.sydanex.utils.LocalStorage
import com.sydanex.utils.OpenTaskDetailActivityCallback
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SingleTaskListWidgetTest {
    private val app = TestRows.context
    private val awm = AppWidgetManager.getInstance(app)
    /**
     * JUnit makes a new instance for every test method, so each test gets its own handle from
     * TestRows.open().
     */
    private val db = TestRows.open()

    @Before
    fun rows() {
        // The host is reset first, then the two ready tasks every test reads are inserted: t1 is
        // "Buy milk" and t2 is "Call mum".
        resetGlanceHost()
        db.task("t1", "ready", "task_name" to "Buy milk", "task_priority_level" to "0")
        db.task("t2", "ready", "task_name" to "Call mum", "task_priority_level" to "0")
    }

    /** Binds [id] to the receiver with [taskIds] saved as the settings screen saves them ("t1,t2,"). */
    private fun configure(id: Int, taskIds: String) {
        shadowOf(awm).bindAppWidgetId(id, ComponentName(app, AppWidgetSingleTaskListReceiver::class.java))
        // The key carries the widget id, so widget 7 reads "SingleTaskListIdsKey7" and two placed
        // widgets never share a list.
        LocalStorage.saveString(app, "SingleTaskListIdsKey$id", taskIds)
    }

    /**
     * Binds and stores as configure does, then runs onUpdate for just this one id.
     */
    private fun place(id: Int, taskIds: String) {
        configure(id, taskIds)
        AppWidgetSingleTaskListReceiver().onUpdate(app, awm, intArrayOf(id))
    }

    /**
     * Walks the whole flattened tree and keeps the nodes whose click runs the given callback
     * class; nodes with no action or another kind of action drop out through the safe cast. The !!
     * throws when no tree exists for the id.
     */
    private fun buttons(id: Int, callback: Class<*>): List<GlanceNode> =
        glanceWidgetTree(id)!!.flatten().filter { (it.clickAction as? RunCallbackAction)?.callbackClass == callback }

    /**
     * Maps the launcher's int id to the GlanceId that updateAppWidgetState and onAction take.
     */
    private fun glanceId(id: Int) = GlanceAppWidgetManager(app).getGlanceIdBy(id)

    @Test
    fun onUpdateWritesStateAndDrawsEachWidgetFromItsTaskIds() {
        configure(7, "t1,t2,")
        configure(8, "t2,")
        // A single onUpdate call carries both ids, yet each widget must still be drawn from its
        // own stored list.
        AppWidgetSingleTaskListReceiver().onUpdate(app, awm, intArrayOf(7, 8))
        // In the default template each task is drawn as its name followed by its "To-do" tag, in
        // stored id order.
        assertEquals(listOf("Buy milk", "To-do", "Call mum", "To-do"), glanceWidgetTexts(7))
        assertEquals(listOf("Call mum", "To-do"), glanceWidgetTexts(8))
        for (id in listOf(7, 8)) runBlocking {
            // The block only reads the state: it checks that onUpdate left a value under this key
            // for each widget.
            updateAppWidgetState(app, glanceId(id)) { assertNotNull(it[stringPreferencesKey("___FAKE_UPDATE___")]) }
        }
    }

    @Test
    fun gearStoresTheWidgetIdAndOpensItsSettingsAsReConfig() {
        place(7, "t1,")
        tapGlanceNode(7, buttons(7, OpenConfigActivityCallbackInSingle::class.java).single())
        // The gear saves the id as a string before it starts the settings screen.
        assertEquals("7", LocalStorage.getString(app, "AppWidgetIdFromWidget"))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(SingleTaskListSettingActivity::class.java.name, started.component!!.className)
        assertEquals(7, started.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
        // The re-config flag is the string extra "true", not a boolean.
        assertEquals("true", started.getStringExtra("app-widget-is-re-config-key"))
        // A second widget's gear opens the settings for that widget, not the first.
        place(8, "t2,")
        tapGlanceNode(8, buttons(8, OpenConfigActivityCallbackInSingle::class.java).single())
        // nextStartedActivity takes the next queued start, so this reads the intent from widget
        // 8's gear tap.
        assertEquals(8, shadowOf(app).nextStartedActivity.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
    }

    @Test
    fun refreshRedrawsFromTheDatabase() {
        place(7, "t1,")
        // The name changes in the database after the widget was drawn, so the refreshed text has
        // to come from a new read.
        db.execSQL("update todo_task set task_name=? where task_id=?", arrayOf("Buy oat milk", "t1"))
        tapGlanceNode(7, buttons(7, RefreshAppWidgetCallbackInSingle::class.java).single())
        // Idling the main looper lets queued main-thread work, such as the toast, run before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Buy oat milk", "To-do"), glanceWidgetTexts(7))
        assertEquals("Refreshed", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun changeTemplateFlipsTheWidgetsTemplateAndRedraws() {
        place(7, "t1,")
        // Calls the callback directly, passing the widget id as the string "7", instead of tapping
        // a node.
        val flip = { runBlocking { ChangeTaskTemplateCallbackInSingle().onAction(app, glanceId(7), actionParametersOf(APP_WIDGET_ID_KEY_IN_SINGLE to "7")) } }
        // The simple row shows no type tag.
        flip()
        // With no template saved, the first flip stores "simple" and the second stores "standard",
        // both lower case, under a key suffixed with the id.
        assertEquals("simple", LocalStorage.getString(app, "todo-task-list-show-template-key7"))
        assertEquals(listOf("Buy milk"), glanceWidgetTexts(7))
        flip()
        assertEquals("standard", LocalStorage.getString(app, "todo-task-list-show-template-key7"))
        assertEquals(listOf("Buy milk", "To-do"), glanceWidgetTexts(7))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Template changed", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun rowOpensMainActivityForItsTask() {
        place(7, "t1,t2,")
        // Index 1 is the second matching button in tree order, which with "t1,t2," belongs to t2.
        tapGlanceNode(7, buttons(7, OpenTaskDetailActivityCallback::class.java)[1])
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertEquals("t2", started.getStringExtra("app_widget_task_id"))
        // The task id goes both into the intent extra and into storage.
        assertEquals("t2", LocalStorage.getString(app, "AppWidgetTaskIdKey"))
    }

    @Test
    fun noTaskIdsShowLoadingWithTheGearAndRefreshButtons() {
        // An empty id list draws only the loading text, yet the gear and refresh buttons are each
        // still drawn exactly once.
        place(7, "")
        assertEquals(listOf("Loading ..."), glanceWidgetTexts(7))
        assertEquals(1, buttons(7, OpenConfigActivityCallbackInSingle::class.java).size)
        assertEquals(1, buttons(7, RefreshAppWidgetCallbackInSingle::class.java).size)
    }

    @Test
    fun aTaskIdWithNoRowShowsTheErrorLayout() {
        place(7, "t1,gone,")
        // One unknown id among valid ones is enough: the whole widget becomes a single child that
        // uses the error layout.
        assertEquals(R.layout.glance_error_layout, glanceWidgetTree(7)!!.children.single().remoteViews!!.layoutId)
    }
}
