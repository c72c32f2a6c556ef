/*
 * Renders a tag-styled Box for a Glance widget row, holding the localized today label, today's
 * step total and its unit, all in blue 10sp text, followed by a fixed 7dp gap. The class is itself
 * a composable lambda with a RowScope receiver, so an instance can be passed wherever Row content
 * is expected. All text is fixed at construction; only the alpha is read from its shared holder
 * each time the content composes.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.sydanex.todo.R
import kotlin.jvm.internal.Ref

internal class BuildTaskCurrentDayStepTotalAmountRowContent(
    private val alpha: Ref.FloatRef,
    private val context: Context,
    private val newCurrentDayStepTotalAmount: String,
    private val unit: String
) : @Composable RowScope.() -> Unit {
    /**
     * Despite its name, the receiver is the enclosing Row's scope; with() applies it so that the
     * Box and the trailing Spacer become siblings in that Row.
     */
    @Composable override fun invoke(columnScope: RowScope): Unit = with(columnScope) {
        // getTagGlanceModifier receives a 23dp height, a translucent blue colour, the current
        // alpha, 5 and 10dp, and the inner row is centred within the resulting Box.
        Box(AppWidgetUtils.getTagGlanceModifier(23.dp, Color(0x192196F3), alpha.element, 5, 10.dp), contentAlignment = Alignment.Center) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    context.getString(R.string.taskSimpleToday),
                    modifier = GlanceModifier, style = TextStyle(
                        color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                        fontSize = 10.sp
                    )
                )
                // The gap is 2dp only when isEnglishLanguage returns true and 0dp otherwise, so in
                // other languages the label, number and unit run together.
                Spacer(GlanceModifier.width(if(ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
                Text(
                    newCurrentDayStepTotalAmount,
                    modifier = GlanceModifier, style = TextStyle(
                        color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                        fontSize = 10.sp
                    )
                )
                Spacer(GlanceModifier.width(if(ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
                Text(
                    unit,
                    modifier = GlanceModifier,
                    style = TextStyle(
                        color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                        fontSize = 10.sp
                    )
                )
            }
        }
        // This Spacer sits outside the Box, so the 7dp separates this tag from whatever the Row
        // places next instead of padding the tag.
        Spacer(GlanceModifier.width(7.dp))
    }

}
