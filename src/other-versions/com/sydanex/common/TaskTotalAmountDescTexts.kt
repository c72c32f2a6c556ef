/*
 * Emits the amount label as two 11sp texts, "current/total" and then the unit, into a row the
 * caller owns. Unlike the simple variant, the colour comes from ThemeUtils.getCardTextColor() and
 * is not chosen by a dark-mode check in this code.
 */
package com.sydanex.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle

class TaskTotalAmountDescTexts(
    private val newCurrentAmount: String,
    private val newTotalAmount: String,
    private val unit: String
) {

    @Composable
    operator fun invoke(rowScope: RowScope) = with(rowScope) {
        Text(
            text = "${newCurrentAmount}/${newTotalAmount}",
            modifier = GlanceModifier,
            style = TextStyle(
                color = ThemeUtils.getCardTextColor(),
                fontSize = 11.sp
            )
        )
        // English gets a 2dp gap before the unit, so the label reads like "2/5 kg". Other
        // languages get 0dp, so it reads like "2/5kg".
        Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage) 2.dp else 0.dp))
        Text(
            text = unit,
            modifier = GlanceModifier,
            style = TextStyle(
                color = ThemeUtils.getCardTextColor(),
                fontSize = 11.sp
            )
        )
    }
}
