// Stand-in for Jetpack Glance's app widget composables and modifiers (androidx.glance.appwidget): AndroidRemoteViews,
// CheckBox, Switch, LinearProgressIndicator, cornerRadius, appWidgetBackground. Written from the project's callers.
package androidx.glance.appwidget

import android.widget.RemoteViews
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceNodeOf
import androidx.glance.action.Action
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

data class CornerRadiusModifier(val radius: Dp) : GlanceModifier.Element
data object AppWidgetBackgroundModifier : GlanceModifier.Element

fun GlanceModifier.cornerRadius(radius: Dp): GlanceModifier = then(CornerRadiusModifier(radius))
fun GlanceModifier.appWidgetBackground(): GlanceModifier = then(AppWidgetBackgroundModifier)

/** Keeps [remoteViews] as they are, to be applied to real views. */
@Composable
fun AndroidRemoteViews(remoteViews: RemoteViews, modifier: GlanceModifier = GlanceModifier) =
    GlanceNodeOf("AndroidRemoteViews", modifier, { this.remoteViews = remoteViews })

/** When tapped, the host runs [onCheckedChange] with ToggleableStateKey set to the new checked state. */
@Composable
fun CheckBox(
    checked: Boolean,
    onCheckedChange: Action?,
    modifier: GlanceModifier = GlanceModifier,
    text: String = "",
    style: TextStyle? = null,
) = GlanceNodeOf("CheckBox", modifier, { this.checked = checked; action = onCheckedChange; this.text = text; this.style = style })

/** When tapped, the host runs [onCheckedChange] with ToggleableStateKey set to the new checked state. */
@Composable
fun Switch(
    checked: Boolean,
    onCheckedChange: Action?,
    modifier: GlanceModifier = GlanceModifier,
    text: String = "",
    style: TextStyle? = null,
) = GlanceNodeOf("Switch", modifier, { this.checked = checked; action = onCheckedChange; this.text = text; this.style = style })

@Composable
fun LinearProgressIndicator(
    progress: Float,
    modifier: GlanceModifier = GlanceModifier,
    color: ColorProvider? = null,
    backgroundColor: ColorProvider? = null,
) = GlanceNodeOf("LinearProgressIndicator", modifier, { this.progress = progress; this.color = color; this.backgroundColor = backgroundColor })
