/*
 * Renders the app's Compose screens and Flutter host pages under Robolectric. showScreen fetches
 * the composable an activity passed to setContent, through ComposeHost.content, and shows it in a
 * Compose test host so its text can be found and clicked. The widget gallery should list an
 * installed provider, and clicking it should pin the widget. The Compose page's button should
 * change the title, and each Flutter page should show its layout.
 */
package com.sydanex.todo

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.pm.ActivityInfo
import org.robolectric.Shadows.shadowOf
import android.widget.FrameLayout
import androidx.activity.compose.ComposeHost
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runComposeUiTest
import com.sydanex.flutter.FlutterSecondActivity
import com.sydanex.flutter.GeneralActivity
import com.sydanex.todo.appwidget.AppWidgetMainActivity
import com.sydanex.todo.receiver.AppWidgetPinnedReceiver
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** Shows what an activity set with setContent, as the screen would show it. */
@OptIn(ExperimentalTestApi::class)
fun showScreen(activity: Activity, check: androidx.compose.ui.test.ComposeUiTest.() -> Unit) = runComposeUiTest {
    // ComposeHost.content(activity) gives the composable the activity set, and the !! fails the
    // test if the activity set none.
    setContent { ComposeHost.content(activity)!!() }
    check()
}

@RunWith(RobolectricTestRunner::class)
@OptIn(ExperimentalTestApi::class)
class ScreensTest {
    @Test
    fun widgetGalleryListsTheProvidersAndPinsOne() {
        val app = RuntimeEnvironment.getApplication()
        val appWidgetManager = shadowOf(AppWidgetManager.getInstance(app))
        // Provider metadata shaped as the manifest would give it. Its label "Task list" is the
        // text clicked below.
        val receiver = ActivityInfo().apply { name = "com.sydanex.todo.receiver.AppWidgetMainTaskListReceiver"; packageName = app.packageName; nonLocalizedLabel = "Task list" }
        // the system knows the app's providers from its manifest
        appWidgetManager.addInstalledProvidersForProfile(null, AppWidgetProviderInfo().apply {
            provider = ComponentName(app, receiver.name); providerInfo = receiver; previewImage = R.drawable.ic_launcher_round
        })
        // Pinning is reported as supported, so the "cannot pin" message is expected not to show.
        appWidgetManager.setRequestPinAppWidgetSupported(true)
        val activity = Robolectric.buildActivity(AppWidgetMainActivity::class.java).setup().get()
        showScreen(activity) {
            onNodeWithText("App widgets").assertExists()
            onNodeWithText("Your launcher cannot pin widgets from the app").assertDoesNotExist()
            onNodeWithText("Task list").performClick()
        }
        // the launcher placed it and told the app through AppWidgetPinnedReceiver
        assertEquals(1, AppWidgetManager.getInstance(app).getAppWidgetIds(ComponentName(app, receiver.name)).size)
        // The last broadcast is addressed to AppWidgetPinnedReceiver.
        assertEquals(AppWidgetPinnedReceiver::class.java.name, shadowOf(app).broadcastIntents.last().component!!.className)
    }

    @Test
    fun composePageButtonAppendsToTheTitle() {
        val activity = Robolectric.buildActivity(TestComposeActivity::class.java).setup().get()
        showScreen(activity) {
            onNodeWithText("button").performClick()
            // After one click, the title node's text ends in "_default state?".
            onNodeWithText("这是一个原生页面，通过Compose构建_default state?").assertExists()
        }
    }

    @Test
    fun flutterPagesOpenWithTheirLayouts() {
        val general = Robolectric.buildActivity(GeneralActivity::class.java).setup().get()
        val found = ArrayList<android.view.View>()
        // GeneralActivity's layout holds exactly one view with the text "General activity".
        general.window.decorView.findViewsWithText(found, "General activity", android.view.View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, found.size)
        // An engine is cached under "flutter_engine_id" before FlutterSecondActivity is built, so
        // one is there for the page when it starts.
        FlutterEngineCache.getInstance().put("flutter_engine_id", FlutterEngine(RuntimeEnvironment.getApplication()))
        val second = Robolectric.buildActivity(FlutterSecondActivity::class.java).setup().get()
        // Runs the tasks queued on the main looper, such as a fragment commit, before the
        // container's children are counted.
        ShadowLooper.idleMainLooper()
        assertEquals(1, second.findViewById<FrameLayout>(R.id.fragment_container).childCount)
    }
}
