/*
 * Composes a one-line progress readout for a task: a date description, the current step total, an
 * optional slash-and-target part and the unit from the task's count settings, all in blue text.
 * The date text and the target flag come from mutable holders that are read at composition, while
 * the amounts and the task are fixed at construction. When no target is set, the slash and the
 * target are each replaced by an empty Box, so each branch still emits exactly one child.
 */
package com.sydanex.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.sydanex.model.TodoTask
import kotlin.jvm.internal.Ref

internal class BuildTaskCurrentStepTotalAmountContent(
    private val dateDesc: Ref.ObjectRef<String>,
    private val currentStepTotalAmount: String,
    private val isHaveTargetAmount: Ref.BooleanRef,
    private val targetAmount: String,
    private val task: TodoTask
) : @Composable () -> Unit {
    @Composable
    override fun invoke(): Unit {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                dateDesc.element,
                GlanceModifier,
                style = TextStyle(
                    color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                    fontSize = 11.sp
                )
            )
            Spacer(GlanceModifier.width(if(ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
            Text(
                currentStepTotalAmount,
                GlanceModifier,
                style = TextStyle(
                    color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                    fontSize = 11.sp
                )
            )

            // The slash uses 12sp against 11sp for the numbers. The same flag is checked again for
            // the target below, so within one composition both parts appear or vanish together.
            if (isHaveTargetAmount.element) {
                Text(
                    "/",
                    GlanceModifier,
                    style = TextStyle(
                        color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                        fontSize = 12.sp
                    )
                )
            } else {
                Box {
                }
            }
            if (isHaveTargetAmount.element) {
                Text(
                    targetAmount,
                    GlanceModifier,
                    style = TextStyle(color = ThemeUtils.getSameColor(Color(0xFF2196F3)), fontSize = 11.sp)
                )
            } else {
                Box {
                }
            }
            // This gap is 2dp only for English, and it comes before the unit whether or not a
            // target is shown.
            Spacer(GlanceModifier.width(if(ThemeUtils.isEnglishLanguage()) 2.dp else 0.dp))
            Text(
                task.todoCount!!.unit!!,
                GlanceModifier,
                style = TextStyle(
                    color = ThemeUtils.getSameColor(Color(0xFF2196F3)),
                    fontSize = 11.sp
                )
            )

        }
    }

}
