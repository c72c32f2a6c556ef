/*
 * Lays out today's step total inside a caller's Glance row as three blue 12 sp text pieces: the
 * localized "today" label, the amount, then the unit. Between each pair it puts a spacer that is 2
 * dp wide when ThemeUtils reports English and 0 dp otherwise.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.sydanex.todo.R

/**
 * context is kept from construction and is used here only to look up the label string. The amount
 * and unit are shown exactly as passed in.
 */
internal class TaskCurrentDayStepTotalAmountRowContent(
    private val context: Context,
    private val newCurrentDayStepTotalAmount: String,
    private val unit: String
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        val textStyleParam = TextStyle(
            color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
            fontSize = 12.sp
        )
        Text(
            context.getString(R.string.taskSimpleToday),
            GlanceModifier,
            textStyleParam
        )
        // In English the row reads label, 2 dp, amount, 2 dp, unit. In other languages the pieces
        // sit flush, because a zero-width spacer adds no gap.
        Spacer(
            modifier = GlanceModifier.width(
                (if (ThemeUtils.isEnglishLanguage()) 2f else 0f).dp,
            )
        )
        val textStyleParam2 = TextStyle(
            color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
            fontSize = 12.sp
        )
        Text(
            newCurrentDayStepTotalAmount,
            GlanceModifier,
            textStyleParam2
        )
        Spacer(
            modifier = GlanceModifier.width(
                (if (ThemeUtils.isEnglishLanguage()) 2f else 0f).dp,
            )
        )
        val textStyleParam3 = TextStyle(
            color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
            fontSize = 12.sp
        )
        Text(
            unit,
            GlanceModifier,
            textStyleParam3
        )
    }
}
