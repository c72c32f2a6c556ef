/*
 * Emits three 11sp texts in the card text colour, in the order title, number and unit, with
 * spacers between them whose width depends on the interface language.
 */
package com.sydanex.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceComposable
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle

internal class GeneralDescTagTextContent(
    private val title: String,
    private val newNumber: String,
    private val unit: String
) {
    @GlanceComposable
    @Composable
    fun invoke(rowScope: RowScope) {
        Text(
            title,
            style = TextStyle(
                color = ThemeUtils.cardTextColor,
                fontSize = 11.sp,
            ),
        )
        // In English the parts get 2dp gaps. In any other language the spacers are zero-width, so
        // the three pieces render flush together.
        Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
        Text(
            newNumber,
            style = TextStyle(
                color = ThemeUtils.cardTextColor,
                fontSize = 11.sp,
            ),
        )
        // Uses the same language rule as the first spacer, so both must change together to keep
        // the two gaps equal.
        Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
        Text(
            unit,
            style = TextStyle(
                color = ThemeUtils.cardTextColor,
                fontSize = 11.sp,
            ),
        )
    }
}
