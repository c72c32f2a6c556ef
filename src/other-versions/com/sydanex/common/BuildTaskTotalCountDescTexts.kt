/*
 * Renders the tag's total-count text as three Text items: the taskTotalCount string resource, the
 * total amount and the unit. Each is drawn in ThemeUtils.getCardTextColor() at 11 sp. Between them
 * sit spacers that are 2 dp wide when ThemeUtils.isEnglishLanguage() is true and 0 dp otherwise.
 * It differs from BuildTaskTotalCountDescSimpleTexts in two ways: 11 sp instead of 10 sp, and a
 * colour from getCardTextColor with no dark-mode branch.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.sydanex.todo.R

internal class BuildTaskTotalCountDescTexts(
    private val context: Context,
    private val newTotalAmount: String,
    private val unit: String
) : Function3<androidx.glance.layout.RowScope, Composer, Int, Unit> {

    override fun invoke(rowScope: androidx.glance.layout.RowScope, composer: Composer, changed: Int) {
        if (isTraceInProgress()) {
            traceEventStart(344672521, changed, -1, "com.sydanex.common.WidgetUtils.BuildTaskTotalCountDesc.<anonymous>.<anonymous>.<anonymous> (WidgetUtils.kt:3481)")
        }
        // The title is read through the Context that came down from the Box, so it follows that
        // context's resources and locale.
        val title = context.getString(R.string.taskTotalCount)
        val titleModifier = GlanceModifier
        val titleStyle = TextStyle(ThemeUtils.getCardTextColor(), 11.sp)
        Text(title, titleModifier, titleStyle, 0, composer, 48, 8)
        // English text needs a small gap between the words
        val firstGap = if (ThemeUtils.isEnglishLanguage()) 2 else 0
        // For English the spacer is 2 dp wide. Otherwise it is 0 dp, which leaves no gap between
        // title and amount.
        val firstSpacerModifier = GlanceModifier.width(firstGap.dp)
        Spacer(firstSpacerModifier, composer, 0, 0)

        val amount = newTotalAmount
        val amountStyle = TextStyle(ThemeUtils.getCardTextColor(), 11.sp)
        // The amount is shown as passed in, with no formatting at this level.
        Text(amount, GlanceModifier, amountStyle, 0, composer, 48, 8)
        val secondGap = if (ThemeUtils.isEnglishLanguage()) 2 else 0

        // Same rule as the first gap: 2 dp between amount and unit in English, 0 dp otherwise.
        val secondSpacerModifier = GlanceModifier.width(secondGap.dp)
        Spacer(secondSpacerModifier, composer, 0, 0)

        val unitText = unit
        val unitStyle = TextStyle(ThemeUtils.getCardTextColor(), 11.sp)
        // The unit is last and has no trailing spacer, so the Row ends at the unit text.
        Text(unitText, GlanceModifier, unitStyle, 0, composer, 48, 8)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

}
