package com.sydanex.utils

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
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
import com.sydanex.biz.TodoCountdownBiz
import com.sydanex.config.Config
import com.sydanex.model.TodoTask

object WidgetUtils {

    @Composable
    fun BuildCountdownDatePassDesc(context: Context, index: Int, task: TodoTask) {
        // With no countdown, or one that is not of type "memory", only an empty Box is emitted and
        // no tag is drawn.
        val todoCountdown = task.todoCountdown ?: run {
            Box { Text(text = "") }
            return
        }
        if ("memory" != todoCountdown.countdownType) {
            Box { Text(text = "") }
            return
        }
        // The "memory" check above proves countdownType is non-null here. A memory countdown must
        // also carry a countdownDate, or the `!!` below throws.
        val countdownType: String = todoCountdown.countdownType!!
        val countdownDate: String = todoCountdown.countdownDate!!
        val todoCountdownUnitDesc = TodoCountdownBiz.getCountdownDateFullDesc(
            context, countdownType, countdownDate, "ymd", "")

        var cardBackgroundAlpha = AppWidgetUtils.getCardBackgroundAlpha(context, index)
        // Card alpha is lifted by 0.2 and capped at 1, then scaled by band. A card at 0.6 gives
        // 0.8 × 0.9 = 0.72, one at 0.3 gives 0.5 × 0.1 = 0.05, and one at 0.8 or above stays at
        // 1.0.
        cardBackgroundAlpha += 0.2f
        if (cardBackgroundAlpha > 1) {
            cardBackgroundAlpha = 1.0f
        }
        // Scale the tag alpha down depending on how opaque the card is
        cardBackgroundAlpha *= if (cardBackgroundAlpha > 0.9f) {
            1.0f
        } else if (cardBackgroundAlpha > 0.7f) {
            0.9f
        } else {
            0.1f
        }
        Row {
            Box(
                modifier = AppWidgetUtils.getTagGlanceModifier(
                    height = 23.dp,
                    color = ThemeUtils.getMenuBackgroundColor().getColor(LocalContext.current),
                    alpha = cardBackgroundAlpha,
                    textLength = 5,
                    width = 10.dp),
                contentAlignment = Alignment.Center) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(text = todoCountdownUnitDesc,
                        modifier = GlanceModifier,
                        style = TextStyle(
                            color = ThemeUtils.cardTextColor,
                            fontSize = 11.sp)
                    )
                }
            }
            // Keeps 7.dp between the tag and whatever follows it in the caller's row.
            Spacer(modifier = GlanceModifier.width(7.dp))
        }
    }


    /**
     * Light variant with no tinted background: a split dot followed by the description text.
     */
    @Composable
    fun BuildCountdownDatePassDescSimple(context: Context, task: TodoTask) {
        val todoCountdown = task.todoCountdown ?: run {
            Box { Text(text = "") }
            return
        }
        if ("memory" != todoCountdown.countdownType) {
            Box { Text(text = "") }
            return
        }
        val countdownType: String = todoCountdown.countdownType!!
        val countdownDate: String = todoCountdown.countdownDate!!
        val todoCountdownUnitDesc = TodoCountdownBiz.getCountdownDateFullDesc(
            context, countdownType, countdownDate, "ymd", "")
        Row {
            BuildSplitDot()
            Box(
                modifier = GlanceModifier.height(20.dp).cornerRadius(5.dp).padding(horizontal = 0.dp),
                contentAlignment = Alignment.Center) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(text = todoCountdownUnitDesc,
                        modifier = GlanceModifier,
                        style = TextStyle(
                            color = if (Config.TODO_IS_THEME_DARK_MODE) {
                                ThemeUtils.getSameColor(Color.Gray)
                            } else {
                                ThemeUtils.lightCardTextColor
                            },
                            fontSize = 10.sp)
                    )
                }
            }
        }
    }

}
