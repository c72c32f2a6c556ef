/*
 * Lays out the ready-days tag inside a caller's row: a left margin sized from marginLeft, then a
 * centred Box styled as a tag with the menu background colour and the given alpha, holding the
 * header-and-days row, then a fixed 7 dp gap.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import androidx.glance.LocalContext

class BuildTaskReadyDaysDescLambda(
    private val marginLeft: Double,
    private val alpha: Float,
    private val header: String,
    private val days: String,
    private val context: Context
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        Spacer(GlanceModifier.width(CommonUtils.getSizeDp(marginLeft)))
        // The tag colour is resolved from LocalContext.current, not from the context field; that
        // field is only passed down to the text builders.
        Box(
            modifier = AppWidgetUtils.getTagGlanceModifier(23.dp, ThemeUtils.menuBackgroundColor.getColor(LocalContext.current), alpha,
                5, 10.dp),
            contentAlignment =  Alignment.Center
        ) {
            BuildTaskReadyDaysDescRowLambda(header, days, context)()
        }
        Spacer(
            modifier = GlanceModifier.width(7.dp)
        )
    }
}
