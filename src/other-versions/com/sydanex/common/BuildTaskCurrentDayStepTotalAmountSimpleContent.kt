/*
 * Builds the untagged inline variant of the today step-total text: a split dot from WidgetUtils,
 * then the localized today label, the step total and its unit, all in the same blue 10sp style.
 * Unlike the tag variant it has no alpha and no RowScope receiver, so it can be used as a plain
 * composable content block. The strings are captured at construction and are not read again.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.sydanex.todo.R

internal class BuildTaskCurrentDayStepTotalAmountSimpleContent(
    private val context: Context,
    private val newCurrentDayStepTotalAmount: String,
    private val unit: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke(): Unit =
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The dot is a child of the outer row, before the text group, so it is vertically
            // centred with the text while the group keeps its own spacing.
            WidgetUtils.BuildSplitDot()
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    context.getString(R.string.taskSimpleToday),
                    modifier = GlanceModifier, style = TextStyle(
                        color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                        fontSize = 10.sp
                    )
                )
                // As with the gap below, the width is 2dp only when isEnglishLanguage is true, so
                // non-English text has no gap.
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

}
