// Stand-in for Jetpack Glance's app widget classes (androidx.glance.appwidget): GlanceAppWidget, provideContent,
// GlanceAppWidgetReceiver, GlanceAppWidgetManager. Written from the project's callers. A widget's content is
// composed into a tree of GlanceNodes that GlanceHost.kt keeps per GlanceId; it is not turned into RemoteViews.
package androidx.glance.appwidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.runtime.Composable
import androidx.glance.AppWidgetId
import androidx.glance.GlanceComposable
import androidx.glance.GlanceId
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

abstract class GlanceAppWidget(val errorUiLayout: Int = 0) {
    /** Says what the widget shows by calling provideContent. */
    abstract suspend fun provideGlance(context: Context, id: GlanceId)

    /** Composes the content that provideGlance gives for [id], with its current state, and places the tree. */
    suspend fun update(context: Context, id: GlanceId) {
        val sink = ContentSink()
        withContext(sink) { provideGlance(context, id) }
        GlanceHost.place(context, id, this, checkNotNull(sink.content) { "provideGlance did not call provideContent" })
    }
}

/** Where provideContent hands the content to the update that is running. */
internal class ContentSink : AbstractCoroutineContextElement(ContentSink) {
    var content: (@Composable () -> Unit)? = null

    companion object Key : CoroutineContext.Key<ContentSink>
}

suspend fun GlanceAppWidget.provideContent(content: @Composable @GlanceComposable () -> Unit) {
    checkNotNull(coroutineContext[ContentSink]) { "provideContent is only called from provideGlance" }.content = content
}

/** The AppWidgetProvider of a GlanceAppWidget: each update broadcast updates the given ids. */
abstract class GlanceAppWidgetReceiver : AppWidgetProvider() {
    abstract val glanceAppWidget: GlanceAppWidget

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        runBlocking { appWidgetIds.forEach { glanceAppWidget.update(context, AppWidgetId(it)) } }
    }
}

/** Maps Android app widget ids to GlanceIds and back. */
class GlanceAppWidgetManager(private val context: Context) {
    /** The GlanceIds of the placed widgets whose receiver (in the manifest) has a [provider] as its glanceAppWidget. */
    suspend fun getGlanceIds(provider: Class<out GlanceAppWidget>): List<GlanceId> {
        val receivers = context.packageManager
            .getPackageInfo(context.packageName, PackageManager.GET_RECEIVERS).receivers ?: emptyArray()
        val appWidgetManager = AppWidgetManager.getInstance(context)
        return receivers.map { Class.forName(it.name, true, context.classLoader) }
            .filter { GlanceAppWidgetReceiver::class.java.isAssignableFrom(it) }
            .filter { (it.getDeclaredConstructor().newInstance() as GlanceAppWidgetReceiver).glanceAppWidget.javaClass == provider }
            .flatMap { appWidgetManager.getAppWidgetIds(ComponentName(context, it)).map(::AppWidgetId) }
    }

    fun getGlanceIdBy(appWidgetId: Int): GlanceId = AppWidgetId(appWidgetId)

    fun getAppWidgetId(glanceId: GlanceId): Int = (glanceId as AppWidgetId).appWidgetId
}
