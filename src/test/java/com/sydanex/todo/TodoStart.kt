package com.sydanex.todo

import com.sydanex.config.Config
import android.appwidget.AppWidgetManager
import androidx.glance.appwidget.glanceWidgetTexts
import com.sydanex.todo.receiver.AppWidgetMainTaskListReceiver
import com.sydanex.todo.receiver.AppWidgetSingleTaskListReceiver
import com.sydanex.todo.receiver.AppWidgetTestReceiver
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The app's start under Robolectric (README): MainApplication, then the launcher MainActivity, then each of the
 * app's widgets placed as a home screen places it. `-Dtodo.db=FILE` starts on a database file written beforehand.
 */
@RunWith(RobolectricTestRunner::class)
class TodoStart {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("[start] MainApplication started, user id \"${Config.USER_ID}\"")
        // An unset or empty property skips the copy.
        System.getProperty("todo.db").orEmpty().takeIf { it.isNotEmpty() }?.let {
            // The parent directories are made first, since the databases directory may not exist
            // yet, and overwrite replaces any database already there.
            File(it).copyTo(app.getDatabasePath(Config.DB_NAME).apply { parentFile!!.mkdirs() }, overwrite = true)
            println("[start] database: $it")
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        println("[start] MainActivity started; Dart asks getAppWidgetTaskIdValue -> \"${activity.callFromDart("getAppWidgetTaskIdValue").value}\"")
        val appWidgetManager = AppWidgetManager.getInstance(app)
        // Goes through the three widget receivers in turn.
        for (receiver in listOf(AppWidgetMainTaskListReceiver::class.java, AppWidgetSingleTaskListReceiver::class.java, AppWidgetTestReceiver::class.java)) {
            // createWidget binds a new widget id to the receiver, with glance_error_layout as the
            // layout it starts from.
            val id = shadowOf(appWidgetManager).createWidget(receiver, R.layout.glance_error_layout)
            // glanceWidgetTexts reads the texts rendered for that widget id.
            println("[start] ${receiver.simpleName} placed as app widget $id, it shows: ${glanceWidgetTexts(id)}")
        }
    }
}
