// Stand-in for Jetpack Glance's GlanceModifier and background (androidx.glance), written from the project's callers.
package androidx.glance

import androidx.compose.ui.graphics.Color
import androidx.glance.unit.ColorProvider

/** A chain of modifier elements, in the order they were added; the widget tree keeps it on each node. */
open class GlanceModifier internal constructor(val elements: List<Element>) {
    /** One link of the chain (size, padding, background, click action, ...). */
    interface Element

    internal fun then(element: Element) = GlanceModifier(elements + element)

    /** The last element of type [T], or null. */
    inline fun <reified T : Element> find(): T? = elements.lastOrNull { it is T } as T?

    override fun toString() = "GlanceModifier$elements"

    companion object : GlanceModifier(emptyList())
}

/** A background: a colour or an image. */
data class BackgroundModifier(val colorProvider: ColorProvider?, val imageProvider: ImageProvider?) : GlanceModifier.Element

fun GlanceModifier.background(color: Color): GlanceModifier = background(ColorProvider(color))

/** The callers pass an ARGB colour value here (Color(...).toArgb()). */
fun GlanceModifier.background(color: Int): GlanceModifier = background(Color(color))

fun GlanceModifier.background(colorProvider: ColorProvider): GlanceModifier =
    then(BackgroundModifier(colorProvider, null))

fun GlanceModifier.background(imageProvider: ImageProvider): GlanceModifier =
    then(BackgroundModifier(null, imageProvider))
