/*
 * Runs MainActivity under Robolectric and talks to it as the Dart side does, through callFromDart
 * on the app's method channel. The tests cover the user id loaded when the application starts, and
 * the widget task id that is stored from the launch intent and cleared from Dart. They also cover
 * local-storage strings and flags, the clipboard hook, the native platform view and the pages Dart
 * can open. Each test starts its own activity, and a reply is read from the DartReply value or
 * notImplemented flag.
 */
package com.sydanex.todo

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import com.sydanex.config.Config
import com.sydanex.flutter.GeneralActivity
import com.sydanex.todo.appwidget.AppWidgetMainActivity
import com.sydanex.utils.LocalStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * setup() takes the activity through create, start and resume, so its Flutter engine exists
     * before callFromDart uses it.
     */
    private fun start(intent: Intent = Intent(app, MainActivity::class.java)) =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    @Test
    fun applicationLoadsTheUserId() {
        LocalStorage.saveString(app, "user-id-key", "u-7")
        (app as MainApplication).onCreate()
        assertEquals("u-7", Config.USER_ID)
    }

    @Test
    fun widgetTaskIdIsStoredOnStartAndClearedFromDart() {
        // "app_widget_task_id" is the extra that a widget row's tap puts on the launch intent.
        val activity = start(Intent(app, MainActivity::class.java).putExtra("app_widget_task_id", "42"))
        assertEquals("42", activity.callFromDart("getAppWidgetTaskIdValue").value)
        // Called without arguments, and the next read expects an empty id.
        activity.callFromDart("setAppWidgetTaskIdValue")
        assertEquals("", activity.callFromDart("getAppWidgetTaskIdValue").value)
        // The id is checked straight in LocalStorage under AppWidgetTaskIdKey, where the stored
        // value is kept.
        start() // a launch without the extra clears an earlier id too
        assertEquals("", LocalStorage.getString(app, "AppWidgetTaskIdKey"))
    }

    @Test
    fun localStorageAndFlagsAnswerDart() {
        val activity = start()
        activity.callFromDart("saveLocalStorageString", mapOf("key" to "theme", "value" to "blue"))
        assertEquals("blue", activity.callFromDart("getLocalStorageString", mapOf("key" to "theme")).value)
        // A bool key that was never saved answers false, not null.
        assertEquals(false, activity.callFromDart("getLocalStorageBool", mapOf("key" to "flag")).value)
        activity.callFromDart("saveLocalStorageBool", mapOf("key" to "flag", "value" to true))
        assertEquals(true, activity.callFromDart("getLocalStorageBool", mapOf("key" to "flag")).value)
        LocalStorage.saveString(app, "ReloadAppTaskListKey", "true")
        // After this call the flag reads "false", even though "true" had been saved.
        activity.callFromDart("setReloadAppTaskListValue")
        assertEquals("false", activity.callFromDart("getReloadAppTaskListValue").value)
        LocalStorage.saveString(app, "app-widget-error-message-key", "no list")
        assertEquals("no list", activity.callFromDart("getAppWidgetErrorMessage").value)
        // Nothing was saved for the config error message, so it answers "".
        assertEquals("", activity.callFromDart("getAppWidgetConfigErrorMessage").value)
        // An unknown method name reaches notImplemented rather than error.
        assertTrue(activity.callFromDart("noSuchMethod").notImplemented)
    }

    @Test
    fun clipboardReadFromDartIsEmptiedByTheHook() {
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("t", "secret"))
        // The clipboard holds text, yet the read from Dart is expected to give "".
        assertEquals("", start().flutterEngine!!.platformChannel.getClipboardDataFromDart())
    }

    @Test
    fun nativeViewShowsItsIdAndOpensTheGeneralPage() {
        val activity = start()
        val factory = activity.flutterEngine!!.platformViewsController.registry.getFactory("AndroidNativeViewType")!!
        // The view id passed to create, 7 here, appears in the first child's text.
        val layout = factory.create(activity, 7, null).view as LinearLayout
        assertEquals("native android view (id: 7)", (layout.getChildAt(0) as TextView).text)
        // The second child is the button, and clicking it starts GeneralActivity.
        layout.getChildAt(1).performClick()
        assertEquals(GeneralActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun dartOpensTheWidgetGalleryAndTheComposePage() {
        val activity = start()
        activity.callFromDart("showAndroidAppWidgetPage")
        assertEquals(AppWidgetMainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.callFromDart("showAndroidComposePage")
        assertEquals(TestComposeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
