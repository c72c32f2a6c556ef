// The widget host's part for the Jetpack Glance stand-in (not a Glance API): keeps the composed tree of each placed
// widget, and lets tests and the start read its texts and tap its nodes as a launcher would.
package androidx.glance.appwidget

import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Recomposer
import androidx.glance.AppWidgetId
import androidx.glance.GlanceApplier
import androidx.glance.GlanceId
import androidx.glance.GlanceNode
import androidx.glance.LocalContext
import androidx.glance.LocalGlanceId
import androidx.glance.LocalState
import androidx.glance.action.Action
import androidx.glance.action.ActionParameters
import androidx.glance.action.StartActivityAction
import androidx.glance.appwidget.action.RunCallbackAction
import androidx.glance.appwidget.action.ToggleableStateKey
import androidx.glance.appwidget.state.AppWidgetStates
import kotlinx.coroutines.runBlocking
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.EmptyCoroutineContext

internal object GlanceHost {
    class Placed(val context: Context, val glanceId: GlanceId, val root: GlanceNode, val composition: Composition)

    val placed = ConcurrentHashMap<GlanceId, Placed>()

    /** Composes [content] afresh for [id] and keeps its tree in place of the one before. If composing fails,
     *  a widget with an errorUiLayout shows that layout instead (the error is printed); else the error is thrown. */
    fun place(context: Context, id: GlanceId, widget: GlanceAppWidget, content: @Composable () -> Unit) {
        val root = GlanceNode("Root")
        val composition = Composition(GlanceApplier(root), Recomposer(EmptyCoroutineContext))
        try {
            composition.setContent {
                CompositionLocalProvider(LocalContext provides context, LocalGlanceId provides id, LocalState provides AppWidgetStates[id]) {
                    content()
                }
            }
        } catch (e: Exception) {
            if (widget.errorUiLayout == 0) throw e
            e.printStackTrace()
            root.children.clear()
            root.children += GlanceNode("AndroidRemoteViews").apply { remoteViews = RemoteViews(context.packageName, widget.errorUiLayout) }
        }
        placed.put(id, Placed(context, id, root, composition))?.composition?.dispose()
    }
}

/** Forgets every placed widget and every widget's state (they are kept for the whole process otherwise). */
fun resetGlanceHost() {
    GlanceHost.placed.values.forEach { it.composition.dispose() }
    GlanceHost.placed.clear()
    AppWidgetStates.states.clear()
}

/** The tree last composed for the widget with this app widget id (its root holds the top-level nodes), or null. */
fun glanceWidgetTree(appWidgetId: Int): GlanceNode? = GlanceHost.placed[AppWidgetId(appWidgetId)]?.root

/** The texts the widget shows (Text, Button, CheckBox, Switch), in order. */
fun glanceWidgetTexts(appWidgetId: Int): List<String> =
    glanceWidgetTree(appWidgetId)?.flatten()?.mapNotNull { node -> node.text?.takeIf { it.isNotEmpty() } } ?: emptyList()

/** The first node (depth first) that [predicate] accepts. */
fun findGlanceNode(appWidgetId: Int, predicate: (GlanceNode) -> Boolean): GlanceNode? =
    glanceWidgetTree(appWidgetId)?.flatten()?.firstOrNull(predicate)

/** The first node whose text is [text]. */
fun findGlanceNodeByText(appWidgetId: Int, text: String): GlanceNode? = findGlanceNode(appWidgetId) { it.text == text }

/** Taps [node] of the widget as a launcher would: runs the click action of the node or of its nearest clickable
 *  parent; for a CheckBox or Switch, its onCheckedChange with ToggleableStateKey set to the new checked state.
 *  Returns false if nothing there is clickable. */
fun tapGlanceNode(appWidgetId: Int, node: GlanceNode): Boolean {
    val placed = checkNotNull(GlanceHost.placed[AppWidgetId(appWidgetId)]) { "no widget placed with id $appWidgetId" }
    val path = pathTo(placed.root, node) ?: error("the node is not in widget $appWidgetId")
    val target = path.lastOrNull { it.clickAction != null } ?: return false
    val toggled = if (target.kind == "CheckBox" || target.kind == "Switch") !target.checked else null
    runGlanceAction(placed.context, placed.glanceId, target.clickAction!!, toggled)
    return true
}

private fun pathTo(from: GlanceNode, node: GlanceNode): List<GlanceNode>? =
    if (from === node) listOf(from) else from.children.firstNotNullOfOrNull { pathTo(it, node) }?.let { listOf(from) + it }

private fun runGlanceAction(context: Context, glanceId: GlanceId, action: Action, toggled: Boolean?) {
    when (action) {
        is RunCallbackAction -> {
            val map = action.parameters.asMap() + listOfNotNull(toggled?.let { ToggleableStateKey to it })
            runBlocking { action.callbackClass.getDeclaredConstructor().newInstance().onAction(context, glanceId, ActionParameters(map)) }
        }
        is StartActivityAction -> {
            val intent = Intent(context, action.activityClass).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            action.parameters.asMap().forEach { (key, value) -> intent.putExtra(key.name, value.toString()) }
            context.startActivity(intent)
        }
        else -> error("unknown action $action")
    }
}
