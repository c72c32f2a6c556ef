// Stand-in for Jetpack Glance's lazy list (androidx.glance.appwidget.lazy): LazyColumn, item, items, LazyItemScope.
// Written from the project's callers. Every item is composed (a widget host shows the whole list).
package androidx.glance.appwidget.lazy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.glance.GlanceModifier
import androidx.glance.GlanceNodeOf

interface LazyItemScope

/** Collects a LazyColumn's items. */
class LazyListScope internal constructor() {
    internal val items = mutableListOf<@Composable LazyItemScope.() -> Unit>()

    fun item(content: @Composable LazyItemScope.() -> Unit) {
        items += content
    }
}

fun <T> LazyListScope.items(items: List<T>, itemContent: @Composable LazyItemScope.(item: T) -> Unit) =
    items.forEach { value -> item { itemContent(value) } }

private object LazyItemScopeImpl : LazyItemScope

@Composable
fun LazyColumn(modifier: GlanceModifier = GlanceModifier, content: LazyListScope.() -> Unit) {
    val items = LazyListScope().apply(content).items
    GlanceNodeOf("LazyColumn", modifier, {}) {
        items.forEachIndexed { index, item -> key(index) { LazyItemScopeImpl.item() } }
    }
}
