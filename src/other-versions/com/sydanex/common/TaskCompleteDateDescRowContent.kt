/*
 * Draws a task's completion date inside a tag-styled box within a caller's Glance row, then a
 * fixed 7 dp gap before the row's next item. The box styling comes from AppWidgetUtils, using the
 * menu background color resolved for the current context and the shared alpha.
 */
package com.sydanex.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import kotlin.jvm.internal.Ref

/**
 * alpha is a Ref.FloatRef and is read through element on each composition, so the value current at
 * render time is used rather than the one at construction.
 */
internal class TaskCompleteDateDescRowContent(
    private val alpha: Ref.FloatRef,
    private val fontColor: ColorProvider,
    private val completeDateStr: String
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        val menuIconWidth = 23.dp
        val menuBackgroundColor =
            ThemeUtils.getMenuBackgroundColor()
        Box(
            modifier = AppWidgetUtils.getTagGlanceModifier(
                menuIconWidth,
                menuBackgroundColor.getColor(LocalContext.current),
                alpha.element,
                5,
                10.dp
            ),
            contentAlignment = Alignment.Center
        ) {
            val completeDateTextStyle =
                TextStyle(color = fontColor, fontSize = 12.sp)
            // maxLines = 1 stops a long date from wrapping inside the fixed-width tag.
            Text(completeDateStr, modifier = GlanceModifier, style = completeDateTextStyle, maxLines = 1)
        }
        Spacer(modifier = GlanceModifier.width(7.dp))
    }
}
