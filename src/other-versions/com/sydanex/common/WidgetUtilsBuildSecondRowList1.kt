package com.sydanex.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import com.sydanex.biz.TodoTaskBiz
import com.sydanex.model.TodoTask

/**
 * Second-row cells for a list task: a 1dp spacer, then only the localized task type name.
 */
internal class WidgetUtilsBuildSecondRowList1(private val task: TodoTask) {
  @Composable
  operator fun invoke(rowScope: RowScope) = with(rowScope) {
    Spacer(modifier = GlanceModifier.width(1.dp))
    WidgetUtils.BuildTaskTypeNameSimple(TodoTaskBiz.getTaskTypeLangName(LocalContext.current, task)
    )
  }
}
