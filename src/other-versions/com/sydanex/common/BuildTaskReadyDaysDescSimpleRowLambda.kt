/*
 * Row wrapper for the compact label: it centres its content vertically and passes the RowScope to
 * the simple text builder with header, days and context.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row

class BuildTaskReadyDaysDescSimpleRowLambda(private val header: String, private val days: String, private val context: Context) {
    @Composable
    operator fun invoke() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            BuildTaskReadyDaysDescSimpleRowTextLambda(header, days, context)(this)
        }
    }
}
