/*
 * Compact form of the priority label. It is a vertically centred Row whose children, a split dot
 * and 10 sp name text, come from BuildPriorityLevelNameSimpleRowItemContent.
 */
package com.sydanex.common

import androidx.compose.runtime.Composable
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row

class BuildPriorityLevelNameSimpleContent(
    private val priorityLevelName: String,
    private val priorityLevel: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            content = BuildPriorityLevelNameSimpleRowItemContent(priorityLevelName, priorityLevel)
        )
    }
}
