/*
 * Composes the description row of a task or habit in a Glance widget: a header tag, a 7dp gap,
 * then a tail tag. The form of the header tag depends on the task's repeat type, while the tail
 * tag is drawn in every case from tail1, tailDay, tail2 and context. Both tags get the same tag
 * modifier, built from the menu background colour resolved through LocalContext and the alpha held
 * in the FloatRef, so they match in size and shade.
 */
package com.sydanex.common

import android.content.Context

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.Dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.width

import com.sydanex.model.TodoTask

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class TaskHabitDescRowContent(
    private val task: TodoTask,
    private val alpha: Ref.FloatRef,
    private val header1: Ref.ObjectRef<String>,
    private val headerDay: Ref.ObjectRef<String>,
    private val header2: Ref.ObjectRef<String>,
    private val tail1: String,
    private val context: Context,
    private val tailDay: String,
    private val tail2: String
) : Lambda(3),
    Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        if (isTraceInProgress()) {
            traceEventStart(
                1182485569,
                changed,
                -1,
                "com.sydanex.common.WidgetUtils.BuildTaskHabitDesc.<anonymous> (WidgetUtils.kt:3184)"
            )
        }
        // Weekly fixed repeats show a static header instead of the day header.
        if (task.todoTaskRepeat!!.repeatType == "everyWeekFix") {
            // Each branch opens its own replaceable group with a distinct key. When repeatType
            // switches between everyWeekFix and any other value, the old branch's content is
            // replaced instead of being matched against the new one.
            composer.startReplaceableGroup(-332073922)
            Box(
                content = `ComposableSingletons$WidgetUtilsKt`.`lambda-48`,
                modifier = GlanceModifier,
            )
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(-332073882)
            // For any other repeat type, the tag box's centred content shows the header texts
            // through TaskHabitDescHeaderContent.
            Box(
                modifier = AppWidgetUtils.getTagGlanceModifier(
                    Dp(23f),
                    ThemeUtils.getMenuBackgroundColor()
                        .getColor(LocalContext.current),
                    alpha.element,
                    5,
                    Dp(10f),
                ),
                contentAlignment = Alignment.Center,
                content = composableLambda(
                    composer,
                    346549827,
                    true,
                    TaskHabitDescHeaderContent(
                        header1 = header1,
                        headerDay = headerDay,
                        header2 = header2,
                    )
                ),
            )
            composer.endReplaceableGroup()
        }
        Spacer(GlanceModifier.width(Dp(7f)))
        // The tail tag lies outside both groups, so it keeps its slot when the repeat type
        // changes. It is the only part of the row given the captured Context.
        Box(
            modifier = AppWidgetUtils.getTagGlanceModifier(
                Dp(23f),
                ThemeUtils.getMenuBackgroundColor().getColor(LocalContext.current),
                alpha.element,
                5,
                Dp(10f),
            ),
            contentAlignment = Alignment.Center,
            content = composableLambda(
                composer,
                1995590047,
                true,
                TaskHabitDescTailContent(
                    tail1 = tail1,
                    context = context,
                    tailDay = tailDay,
                    tail2 = tail2,
                )
            ),
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
