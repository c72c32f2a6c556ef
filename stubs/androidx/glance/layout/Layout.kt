// Stand-in for Jetpack Glance's layout (androidx.glance.layout): Alignment, Box, Row, Column, Spacer, RowScope,
// ColumnScope, ContentScale and the size/padding modifiers. Written from the project's callers.
package androidx.glance.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceNodeOf

data class Alignment(val horizontal: Horizontal, val vertical: Vertical) {
    data class Horizontal private constructor(val name: String) {
        companion object {
            val Start = Horizontal("Start")
            val CenterHorizontally = Horizontal("CenterHorizontally")
            val End = Horizontal("End")
        }
    }

    /**
     * Only Top and CenterVertically exist here, while Glance's Alignment.Vertical also has Bottom,
     * and Glance's Alignment companion also has CenterStart and the three bottom alignments.
     */
    data class Vertical private constructor(val name: String) {
        companion object {
            val Top = Vertical("Top")
            val CenterVertically = Vertical("CenterVertically")
        }
    }

    companion object {
        val TopStart = Alignment(Horizontal.Start, Vertical.Top)
        val TopCenter = Alignment(Horizontal.CenterHorizontally, Vertical.Top)
        val TopEnd = Alignment(Horizontal.End, Vertical.Top)
        val Center = Alignment(Horizontal.CenterHorizontally, Vertical.CenterVertically)
        val CenterEnd = Alignment(Horizontal.End, Vertical.CenterVertically)
        val Top = Vertical.Top
        val CenterVertically = Vertical.CenterVertically
        val Start = Horizontal.Start
        val CenterHorizontally = Horizontal.CenterHorizontally
        val End = Horizontal.End
    }
}

/**
 * Glance's ContentScale is not an enum, and it also offers FillBounds, which is absent here.
 */
enum class ContentScale { Crop, Fit }

/** Receiver of a Row's content; gives defaultWeight. */
interface RowScope {
    fun GlanceModifier.defaultWeight(): GlanceModifier = then(DefaultWeightModifier)
}

/** Receiver of a Column's content; gives defaultWeight. */
interface ColumnScope {
    fun GlanceModifier.defaultWeight(): GlanceModifier = then(DefaultWeightModifier)
}

private object RowScopeImpl : RowScope
private object ColumnScopeImpl : ColumnScope

@Composable
fun Box(
    modifier: GlanceModifier = GlanceModifier,
    contentAlignment: Alignment = Alignment.TopStart,
    content: @Composable () -> Unit,
) = GlanceNodeOf("Box", modifier, { alignment = contentAlignment }, content)

@Composable
fun Row(
    modifier: GlanceModifier = GlanceModifier,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    content: @Composable RowScope.() -> Unit,
) = GlanceNodeOf("Row", modifier, { alignment = Alignment(horizontalAlignment, verticalAlignment) }) { RowScopeImpl.content() }

@Composable
fun Column(
    modifier: GlanceModifier = GlanceModifier,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable ColumnScope.() -> Unit,
) = GlanceNodeOf("Column", modifier, { alignment = Alignment(horizontalAlignment, verticalAlignment) }) { ColumnScopeImpl.content() }

@Composable
fun Spacer(modifier: GlanceModifier = GlanceModifier) = GlanceNodeOf("Spacer", modifier, {})

/** A width or height: a fixed Dp, or filling the parent's space. */
sealed interface Dimension {
    data class Fixed(val dp: Dp) : Dimension
    data object Fill : Dimension
}

data class WidthModifier(val width: Dimension) : GlanceModifier.Element
data class HeightModifier(val height: Dimension) : GlanceModifier.Element
data object DefaultWeightModifier : GlanceModifier.Element
data class PaddingModifier(val start: Dp, val top: Dp, val end: Dp, val bottom: Dp) : GlanceModifier.Element

fun GlanceModifier.width(width: Dp): GlanceModifier = then(WidthModifier(Dimension.Fixed(width)))
fun GlanceModifier.height(height: Dp): GlanceModifier = then(HeightModifier(Dimension.Fixed(height)))
fun GlanceModifier.size(size: Dp): GlanceModifier = width(size).height(size)
fun GlanceModifier.size(width: Dp, height: Dp): GlanceModifier = width(width).height(height)
fun GlanceModifier.fillMaxWidth(): GlanceModifier = then(WidthModifier(Dimension.Fill))
/**
 * This is private here, while Glance makes fillMaxHeight public, so callers can only reach it
 * through fillMaxSize.
 */
private fun GlanceModifier.fillMaxHeight(): GlanceModifier = then(HeightModifier(Dimension.Fill))
fun GlanceModifier.fillMaxSize(): GlanceModifier = fillMaxWidth().fillMaxHeight()

fun GlanceModifier.padding(all: Dp): GlanceModifier = padding(all, all, all, all)
fun GlanceModifier.padding(horizontal: Dp = 0.dp, vertical: Dp = 0.dp): GlanceModifier =
    padding(horizontal, vertical, horizontal, vertical)
fun GlanceModifier.padding(start: Dp = 0.dp, top: Dp = 0.dp, end: Dp = 0.dp, bottom: Dp = 0.dp): GlanceModifier =
    then(PaddingModifier(start, top, end, bottom))
