package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.sydanex.config.Config
import com.sydanex.todo.R

internal class BuildTaskTotalCountDescSimpleTexts(
    private val context: Context,
    private val newTotalAmount: String,
    private val unit: String
) : Function3<androidx.glance.layout.RowScope, Composer, Int, Unit> {

    override fun invoke(rowScope: androidx.glance.layout.RowScope, composer: Composer, changed: Int) {
        if (isTraceInProgress()) {
            traceEventStart(1133819576, changed, -1, "com.sydanex.common.WidgetUtils.BuildTaskTotalCountDescSimple.<anonymous>.<anonymous>.<anonymous> (WidgetUtils.kt:3530)")
        }
        // The title is looked up through the passed-in Context, so it follows that context's
        // resources and locale.
        val title = context.getString(R.string.taskTotalCount)
        val titleModifier = GlanceModifier
        // The dark-mode test is repeated for each of the three texts. All three use the same rule,
        // so changing one alone would give the parts different colours.
        val titleColor =
            if (Config.TODO_IS_THEME_DARK_MODE)
                ThemeUtils.getSameColor(Color.Gray)
            else ThemeUtils.getLightCardTextColor()
        val titleStyle = TextStyle(titleColor, 10.sp)
        Text(title, titleModifier, titleStyle, 0, composer, 48, 8)
        // English text needs a small gap between the words
        val firstGap = if (ThemeUtils.isEnglishLanguage()) 2 else 0
        // In English this gives 2 dp. Otherwise the width is 0 dp, so the spacer adds no gap and
        // the title touches the amount.
        val firstSpacerModifier = GlanceModifier.width(firstGap.dp)
        Spacer(firstSpacerModifier, composer, 0, 0)

        // The amount is shown exactly as passed in, with no formatting here.
        val amount = newTotalAmount
        val amountColor =
            if (Config.TODO_IS_THEME_DARK_MODE)
                ThemeUtils.getSameColor(Color.Gray)
            else ThemeUtils.getLightCardTextColor()
        val amountStyle = TextStyle(amountColor, 10.sp)
        Text(amount, GlanceModifier, amountStyle, 0, composer, 48, 8)
        // Same rule as the first gap: 2 dp between amount and unit in English, 0 dp otherwise.
        val secondGap = if (ThemeUtils.isEnglishLanguage()) 2 else 0

        val secondSpacerModifier = GlanceModifier.width(secondGap.dp)
        Spacer(secondSpacerModifier, composer, 0, 0)

        val unitText = unit
        val unitColor =
            if (Config.TODO_IS_THEME_DARK_MODE)
                ThemeUtils.getSameColor(Color.Gray)
            else ThemeUtils.getLightCardTextColor()
        val unitStyle = TextStyle(unitColor, 10.sp)
        // The unit comes last with no spacer after it, so nothing follows it in the Row.
        Text(unitText, GlanceModifier, unitStyle, 0, composer, 48, 8)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

}
