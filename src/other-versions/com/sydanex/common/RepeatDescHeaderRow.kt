/*
 * Wraps the header strings in a vertically centred Row so that RepeatDescHeaderTexts, which needs
 * RowScope, can place them.
 */
package com.sydanex.common

import androidx.compose.runtime.Composable
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row

@Composable
internal fun RepeatDescHeaderRow(headerDay: String, header2: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        RepeatDescHeaderTexts(headerDay, header2)
    }
}
