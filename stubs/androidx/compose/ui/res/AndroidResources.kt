// Stand-in for the Android-only resource functions of Compose UI (androidx.compose.ui.res), which Compose's desktop
// build lacks: they read the app's Android resources through LocalContext.
package androidx.compose.ui.res

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.platform.LocalContext
import org.jetbrains.skia.Image

@Composable
fun stringResource(id: Int): String = LocalContext.current.getString(id)

@Composable
fun colorResource(id: Int): Color = Color(LocalContext.current.getColor(id))

/** A bitmap drawable (its encoded file) is drawn as it is; a colour resource is painted in its colour. */
@Composable
fun painterResource(id: Int): Painter {
    val resources = LocalContext.current.resources
    if (resources.getResourceTypeName(id) == "color") return ColorPainter(Color(resources.getColor(id, null)))
    val bytes = resources.openRawResource(id).use { it.readBytes() }
    return BitmapPainter(Image.makeFromEncoded(bytes).toComposeImageBitmap())
}
