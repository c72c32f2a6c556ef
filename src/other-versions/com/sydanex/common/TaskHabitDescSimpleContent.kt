/*
 * Lays out one segment of a Glance widget row that describes a task's habit and repeat details, as
 * an object usable wherever a RowScope content lambda is expected. A habit of type "loop" gets
 * empty boxes in place of both the separator dot and the tail text box. A repeat of type
 * "everyWeekFix" gets an empty box in place of the header row. The header strings arrive in
 * Ref.ObjectRef holders and are passed on to the row content still wrapped.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.cornerRadius
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.height
import androidx.glance.layout.padding
import com.sydanex.model.TodoTask
import kotlin.jvm.internal.Ref

class TaskHabitDescSimpleContent(
    private val task: TodoTask,
    private val tailDay: String,
    private val tail2: String,
    private val header1: Ref.ObjectRef<String>,
    private val context: Context,
    private val headerDay: Ref.ObjectRef<String>,
    private val header2: Ref.ObjectRef<String>
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {


        if(task.todoHabit!!.habitType=="loop"){
            Box{
            }
        }else{
            WidgetUtils.BuildSplitDot()
        }

        if(task.todoHabit!!.habitType=="loop"){
            Box {
            }
        }else{
            // The tail text sits in a box with a fixed 20dp height, centred, with no horizontal
            // padding.
            Box(
                GlanceModifier
                    .height(20.dp)
                    .cornerRadius(5.dp)
                    .padding(horizontal = 0.dp),
                contentAlignment = Alignment.Center,
                content = TaskHabitDescSimpleBoxContent(
                    tail2 = tail2,
                    tailDay = tailDay)
            )
        }

        if(task.todoTaskRepeat!!.repeatType=="everyWeekFix"){
            Box{
            }
        }else{
            Row(
                verticalAlignment = Alignment.CenterVertically,
                content = TaskHabitDescSimpleRowContent(
                    header1 = header1,
                    context = context,
                    headerDay = headerDay,
                    header2 = header2)
            )
        }
    }
}
