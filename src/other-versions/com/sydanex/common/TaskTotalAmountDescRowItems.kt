/*
 * Adds an amount tag to a row the caller already owns: a box styled by
 * AppWidgetUtils.getTagGlanceModifier that holds TaskTotalAmountDescBoxContent, followed by a
 * fixed 7dp gap. Alpha arrives as a Ref.FloatRef, so its element is read each time this composes
 * rather than fixed at construction.
 */
package com.sydanex.common

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import kotlin.jvm.internal.Ref

class TaskTotalAmountDescRowItems(
    private val alpha: Ref.FloatRef, private val newCurrentAmount: String,
    private val newTotalAmount: String,
    private val unit: String
) {

    @SuppressLint("RestrictedApi")
    @Composable
    operator fun invoke(rowScope: RowScope) = with(rowScope) {
        // The tag colour is the menu background colour resolved against the current Glance
        // LocalContext, and alpha.element is read at this point.
        Box(
            modifier =
                AppWidgetUtils.getTagGlanceModifier(
                    23.dp,
                    ThemeUtils.menuBackgroundColor.getColor(LocalContext.current),
                    alpha.element,
                    5,
                    10.dp
                ),
            contentAlignment = Alignment.Center
        ) {
            TaskTotalAmountDescBoxContent(
                newCurrentAmount,
                newTotalAmount,
                unit
            ).invoke()
        }
        // This trailing 7dp spacer always follows the tag and keeps a gap before the next item in
        // the row.
        Spacer(modifier = GlanceModifier.width(7.dp))
    }
}
