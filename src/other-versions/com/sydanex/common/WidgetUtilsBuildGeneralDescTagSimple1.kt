/*
 * Renders a small caption inside a Glance row: a split dot, then the title, number and unit as
 * three 10 sp texts in one centered row. The operator extends RowScope, so it can only be invoked
 * inside a caller's Row.
 */
package com.sydanex.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.cornerRadius
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.sydanex.config.Config

class WidgetUtilsBuildGeneralDescTagSimple1(
    private val title: String,
    private val newNumber: String,
    private val unit: String
) {
    @Composable
    operator fun RowScope.invoke() {
        // The dot is a sibling of the box in the caller's row, so it always sits to the left of
        // the caption.
        WidgetUtils.BuildSplitDot()
        // The fixed 20 dp height and centered alignment keep the caption in the middle of a
        // constant-height slot.
        Box(
            modifier = GlanceModifier
                .height(20.dp)
                .cornerRadius(5.dp)
                .padding(horizontal = 0.dp),
            contentAlignment = Alignment.Center
        ) {
            Row (
                verticalAlignment = Alignment.CenterVertically
            ) {
                // All three texts share one style: gray passed through getSameColor when the
                // dark-mode flag in Config is set, otherwise the light card text color.
                Text(
                    text = title,
                    modifier = GlanceModifier,
                    style = TextStyle(
                        color = if (Config.TODO_IS_THEME_DARK_MODE) ThemeUtils.getSameColor(Color.Gray)
                        else ThemeUtils.getLightCardTextColor(),
                        fontSize = 10.sp
                    )
                )
                // The gap is 2 dp only for English and 0 dp otherwise, so in other languages the
                // title, number and unit run together with no space.
                Spacer(
                    modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp)
                )
                Text(
                    text = newNumber,
                    modifier = GlanceModifier,
                    style = TextStyle(
                        color = if (Config.TODO_IS_THEME_DARK_MODE) ThemeUtils.getSameColor(Color.Gray)
                        else ThemeUtils.getLightCardTextColor(),
                        fontSize = 10.sp
                    )
                )
                Spacer(
                    modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp)
                )
                Text(
                    text = unit,
                    modifier = GlanceModifier,
                    style = TextStyle(
                        color = if (Config.TODO_IS_THEME_DARK_MODE) ThemeUtils.getSameColor(Color.Gray)
                        else ThemeUtils.getLightCardTextColor(),
                        fontSize = 10.sp
                    )
                )
            }
        }
    }
}
