package com.sydanex.utils

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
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
import com.sydanex.todo.R
import java.math.BigDecimal

// Composables that draw the today-task total amount line of the home-screen widget.
@SuppressLint("DiscouragedApi")
object WidgetUtils {
    /**
     * Draws today's progress as "label current/total unit" inside a tag whose tint follows this
     * widget's card alpha. It is shown even when the current amount is zero.
     */
    @SuppressLint("RestrictedApi")
    @Composable
    fun BuildTodayTaskTotalAmountDesc(
        context: Context,
        appWidgetId: Int,
        currentAmount: String,
        totalAmount: String,
        unit: String
    ) {
        val currentAmountGood = TodoUtils.makeAmountGood(currentAmount)
        val totalAmountGood = TodoUtils.makeAmountGood(totalAmount)
        val colorValue = AppWidgetUtils.getCardBackgroundAlpha(context, appWidgetId)
        // Card alpha plus 0.2, capped at 1, then scaled by 0.1, so the result never exceeds 0.1.
        // For example, 0.5 gives 0.7 and then 0.07, while 0.9 gives 1.1, which is capped to 1 and
        // then gives 0.1.
        val colorGood = (colorValue + 0.2f).let {
            if (it > 1f) {
                1f
            } else {
                it
            }
        } * 0.1f

        Row(
        ) {
            Box(
                modifier = AppWidgetUtils.getTagGlanceModifier(
                    23.dp,
                    Color(0x192196F3),
                    colorGood,
                    5,
                    10.dp
                ),
                contentAlignment = Alignment.Center
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = context.getString(R.string.taskSimpleToday),
                        modifier = GlanceModifier,
                        style = TextStyle(
                            color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                            fontSize = 11.sp
                        )
                    )

                    // Words are only separated by a gap for English. Other languages keep the
                    // label, count and unit flush.
                    Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))

                    Text(
                        text = "${currentAmountGood}/${totalAmountGood}",
                        modifier = GlanceModifier,
                        style = TextStyle(
                            color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                            fontSize = 11.sp
                        )
                    )

                    Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))

                    Text(
                        text = unit,
                        modifier = GlanceModifier,
                        style = TextStyle(
                            color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                            fontSize = 11.sp
                        )
                    )
                }

            }
            // This trailing 7dp gap keeps the tag apart from whatever follows the Row.
            Spacer(modifier = GlanceModifier.width(7.dp))
        }

    }

    /**
     * Compact variant without the widget background alpha. It draws nothing when today's amount is
     * not positive.
     */
    @SuppressLint("RestrictedApi")
    @Composable
    fun BuildTodayTaskTotalAmountDescSimple(
        context: Context,
        currentAmount: String,
        totalAmount: String,
        unit: String
    ) {
        val currentAmountGood = TodoUtils.makeAmountGood(currentAmount)
        val totalAmountGood = TodoUtils.makeAmountGood(totalAmount)
        // Both sides are parsed as BigDecimal, so currentAmountGood must be a decimal string or
        // this throws NumberFormatException. Zero and negative amounts hide the whole line.
        if (BigDecimal(currentAmountGood) <= BigDecimal(0)){
            // An empty Box is still emitted before returning, so the caller gets a child even when
            // the line is hidden.
            Box {

            }
            return
        }

        Row(
        ) {
            // Unlike the tagged version, this line starts with a separator dot and has no tinted
            // background.
            BuildSplitDot()
            Box(
                modifier = GlanceModifier.height(20.dp).cornerRadius(5.dp).padding(horizontal = 0.dp),
                contentAlignment = Alignment.Center
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = context.getString(R.string.taskSimpleToday),
                        modifier = GlanceModifier,
                        style = TextStyle(
                            color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                            fontSize = 10.sp
                        )
                    )

                    Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))

                    Text(
                        text = currentAmountGood,
                        modifier = GlanceModifier,
                        style = TextStyle(
                            color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                            fontSize = 10.sp
                        )
                    )

                    // The slash gets 1dp gaps on each side in English, narrower than the 2dp gaps
                    // around the label and unit.
                    Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 1.dp else 0.dp))

                    Text(
                        text = "/",
                        modifier = GlanceModifier,
                        style = TextStyle(
                            color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                            fontSize = 10.sp
                        )
                    )

                    Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 1.dp else 0.dp))

                    Text(
                        text = totalAmountGood,
                        modifier = GlanceModifier,
                        style = TextStyle(
                            color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                            fontSize = 10.sp
                        )
                    )

                    Spacer(modifier = GlanceModifier.width(if (ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))

                    Text(
                        text = unit,
                        modifier = GlanceModifier,
                        style = TextStyle(
                            color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                            fontSize = 10.sp
                        )
                    )
                }

            }
        }

    }
}
