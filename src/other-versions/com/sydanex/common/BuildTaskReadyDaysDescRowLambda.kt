/*
 * Centres the ready-days texts vertically: invoke opens a Row and passes its RowScope to the text
 * builder, forwarding header, days and context unchanged.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row

class BuildTaskReadyDaysDescRowLambda(private val header: String, private val days: String, private val context: Context) {
    @Composable
    operator fun invoke() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            BuildTaskReadyDaysDescRowTextLambda(header, days, context)(this)
        }
    }
}
