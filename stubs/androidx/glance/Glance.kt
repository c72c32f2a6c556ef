// Stand-in for Jetpack Glance's core (androidx.glance): GlanceId, LocalContext, LocalGlanceId, currentState,
// @GlanceComposable, Image/ImageProvider, Button, and the node tree the composables emit.
// Written from the project's callers.
package androidx.glance

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.AbstractApplier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.datastore.preferences.core.Preferences
import androidx.glance.action.Action
import androidx.glance.action.ActionModifier
import androidx.glance.layout.ContentScale
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

/** The id of one placed widget. */
interface GlanceId

/** The GlanceId of an Android app widget; its text holds the app widget id as its only digits. */
data class AppWidgetId(val appWidgetId: Int) : GlanceId

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.TYPE, AnnotationTarget.TYPE_PARAMETER)
annotation class GlanceComposable

val LocalContext = staticCompositionLocalOf<Context> { error("LocalContext is only set while a widget composes") }

val LocalGlanceId = staticCompositionLocalOf<GlanceId> { error("LocalGlanceId is only set while a widget composes") }

/** The widget's state (datastore Preferences) at the time of composing. */
@PublishedApi internal val LocalState = staticCompositionLocalOf<Any?> { null }

@Composable
inline fun <reified T> currentState(): T = LocalState.current as T

@Composable
fun <T> currentState(key: Preferences.Key<T>): T? = currentState<Preferences>()[key]

/** One node of a composed widget: what a Glance composable emitted, with its modifier and its own values. */
class GlanceNode(val kind: String) {
    var modifier: GlanceModifier = GlanceModifier
    var text: String? = null
    var style: TextStyle? = null
    var maxLines: Int = Int.MAX_VALUE
    var provider: ImageProvider? = null
    var contentDescription: String? = null
    var contentScale: ContentScale? = null
    var checked: Boolean = false
    /** A CheckBox's or Switch's onCheckedChange, a Button's onClick. */
    var action: Action? = null
    var remoteViews: android.widget.RemoteViews? = null
    var progress: Float = 0f
    var color: ColorProvider? = null
    var backgroundColor: ColorProvider? = null
    /** Box's contentAlignment, or Row's/Column's horizontal and vertical alignment. */
    var alignment: Any? = null
    val children = mutableListOf<GlanceNode>()

    /** The node's click action (its modifier's clickable), or its own action. */
    val clickAction: Action? get() = modifier.find<ActionModifier>()?.action ?: action

    /** This node and all below it, depth first, in order. */
    fun flatten(): List<GlanceNode> = listOf(this) + children.flatMap { it.flatten() }

    override fun toString() = buildString {
        append(kind)
        text?.let { append("(\"$it\")") }
        if (children.isNotEmpty()) append(children.joinToString(", ", " [", "]"))
    }
}

internal class GlanceApplier(root: GlanceNode) : AbstractApplier<GlanceNode>(root) {
    override fun insertTopDown(index: Int, instance: GlanceNode) = current.children.add(index, instance)
    override fun insertBottomUp(index: Int, instance: GlanceNode) {}
    override fun remove(index: Int, count: Int) = current.children.remove(index, count)
    override fun move(from: Int, to: Int, count: Int) = current.children.move(from, to, count)
    override fun onClear() = root.children.clear()
}

/** Emits a node of [kind] holding [modifier]; [set] fills in its own values; [content] composes its children. */
@Composable
internal fun GlanceNodeOf(kind: String, modifier: GlanceModifier, set: GlanceNode.() -> Unit, content: @Composable () -> Unit = {}) {
    ComposeNode<GlanceNode, GlanceApplier>(
        factory = { GlanceNode(kind) },
        update = { reconcile { this.modifier = modifier; set() } },
        content = content,
    )
}

interface ImageProvider

data class ResourceImageProvider(val resId: Int) : ImageProvider

class BitmapImageProvider(val bitmap: Bitmap) : ImageProvider

fun ImageProvider(resId: Int): ImageProvider = ResourceImageProvider(resId)

fun ImageProvider(bitmap: Bitmap): ImageProvider = BitmapImageProvider(bitmap)

@Composable
fun Image(
    provider: ImageProvider,
    contentDescription: String?,
    modifier: GlanceModifier = GlanceModifier,
    contentScale: ContentScale = ContentScale.Fit,
) = GlanceNodeOf("Image", modifier, {
    this.provider = provider
    this.contentDescription = contentDescription
    this.contentScale = contentScale
})

@Composable
fun Button(text: String, onClick: Action, modifier: GlanceModifier = GlanceModifier) =
    GlanceNodeOf("Button", modifier, { this.text = text; this.action = onClick })
