package com.sydanex.utils

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.glance.LocalContext
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.cornerRadius
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.sydanex.model.TodoTask
import androidx.compose.ui.unit.dp

object WidgetUtils {
    @SuppressLint("RestrictedApi")
    @Composable
    fun BuildCountdownDateDesc(
        context: Context,
        widgetId: Int,
        task: TodoTask,
        fontColor: ColorProvider
    ) {
        // With no countdown, error text is drawn instead of the date tag.
        if (task.todoCountdown == null) {
            BuildErrorText("error")
            return
        }
        val descText = task.todoCountdown!!.countdownDate!!
        var endDate = DateTimeUtils.getDateSmallFromFullYmdStr(descText)
        // Strings longer than 10 characters take the standard parser and are shown with hour and
        // minute. Shorter ones show the date only.
        if (descText.length > 10) {
            endDate = DateTimeUtils.getDateFromStandardStr(descText)
        }
        // Tag opacity: card alpha raised by 0.2, capped at 1, then scaled by level
        var bgAlpha = AppWidgetUtils.getCardBackgroundAlpha(context, widgetId) + 0.2f
        bgAlpha = if (bgAlpha > 1f) 1f else bgAlpha
        // Levels use the capped value. A card alpha of 0.8 gives 1.0, kept as 1.0. A card alpha of
        // 0.6 gives 0.8, scaled by 0.9 to 0.72. A card alpha of 0.3 gives 0.5, scaled by 0.1 to
        // 0.05.
        bgAlpha *= if (bgAlpha > 0.9f) 1f else if (bgAlpha > 0.7f) 0.9f else 0.1f

        Row {
            val clo = ThemeUtils.menuBackgroundColor.getColor(LocalContext.current)
            Box(
                modifier = AppWidgetUtils.getTagGlanceModifier(23.dp, clo, bgAlpha, 5, 10.dp),
                contentAlignment = Alignment.Center
            ) {
                // Throws if the parser returned null for descText.
                val dateText = if (descText.length > 10) DateTimeUtils.getDateYmdhmSlash(endDate!!)
                else DateTimeUtils.getDateYmdSlash(endDate!!)
                Text(
                    dateText,
                    GlanceModifier,
                    TextStyle(fontColor, 12.sp),
                    1
                )
            }
            // Keeps a 7 dp gap after the tag within the row.
            Spacer(GlanceModifier.width(7.dp))
        }
    }

    // withoutBackground
    @Composable
    fun BuildCountdownDateDescSimple(
        context: Context,
        task: TodoTask,
        fontColor: ColorProvider
    ) {
        if (task.todoCountdown == null) {
            BuildErrorTextSimple("error")
            return
        }
        val descText = task.todoCountdown!!.countdownDate!!
        var endDate = DateTimeUtils.getDateSmallFromFullYmdStr(descText)
        if (descText.length > 10) {
            endDate = DateTimeUtils.getDateFromStandardStr(descText)
        }
        Box(
            GlanceModifier.height(20.dp).cornerRadius(5.dp).padding(horizontal = 0.dp),
            contentAlignment = Alignment.Center
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                BuildSplitDot()
                val dateText =
                    if (descText.length > 10) DateTimeUtils.getDateYmdhmSlash(endDate!!)
                    else DateTimeUtils.getDateYmdSlash(endDate!!)
                Text(
                    dateText, GlanceModifier,
                    TextStyle(fontColor, 11.sp),
                    1
                )
            }
        }
    }
}
