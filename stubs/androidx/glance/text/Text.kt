// Stand-in for Jetpack Glance's text (androidx.glance.text): Text, TextStyle, FontWeight, TextDecoration. Written from the project's callers.
package androidx.glance.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.glance.GlanceModifier
import androidx.glance.GlanceNodeOf
import androidx.glance.unit.ColorProvider

enum class FontWeight { Normal, Medium, Bold }

/**
 * Only LineThrough exists here; Glance's TextDecoration also has None and Underline.
 */
enum class TextDecoration { LineThrough }

data class TextStyle(
    val color: ColorProvider = ColorProvider(Color.Black),
    val fontSize: TextUnit? = null,
    val fontWeight: FontWeight? = null,
    val textDecoration: TextDecoration? = null,
)

@Composable
fun Text(
    text: String,
    modifier: GlanceModifier = GlanceModifier,
    style: TextStyle = TextStyle(),
    maxLines: Int = Int.MAX_VALUE,
) = GlanceNodeOf("Text", modifier, { this.text = text; this.style = style; this.maxLines = maxLines })
