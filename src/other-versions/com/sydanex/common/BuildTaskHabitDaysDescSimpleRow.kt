/*
 * Draws a lighter habit-days entry with no tinted tag or alpha: a left margin, then a 20 dp box
 * holding a split dot and one line of text. The text joins the days value, the localized taskDays
 * string and the header. All values are read from their Ref holders at composition.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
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
import com.sydanex.todo.R
import kotlin.jvm.internal.Ref

internal class BuildTaskHabitDaysDescSimpleRow(
    private val marginLeft: Double,
    private val days: Ref.ObjectRef<String>,
    private val context: Context,
    private val header: Ref.ObjectRef<String>,
) {

    @Composable
    fun invoke(scope: RowScope) {
        Spacer(modifier = GlanceModifier.width(CommonUtils.getSizeDp(marginLeft)))
        // The corner radius and horizontal padding give the tag's shape, but no background color
        // is set.
        Box(
            modifier = GlanceModifier.height(20.dp)
                .cornerRadius(5.dp)
                .padding(horizontal = 10.dp),
            contentAlignment = Alignment.Center
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
            WidgetUtils.BuildSplitDot()
            // The slash is added only when days is non-empty. For days "12" and header "Run", the
            // text is "12", then taskDays, then "/Run". For days "", it is taskDays followed
            // directly by "Run".
            Text(
                text = days.element + context.getString(R.string.taskDays) +
                        (if (days.element != "") "/" else "") + header.element,
                modifier = GlanceModifier,
                style = TextStyle(color = ThemeUtils.getCardTextColor(), fontSize = 10.sp)
            )
            }
        }
    }
}
