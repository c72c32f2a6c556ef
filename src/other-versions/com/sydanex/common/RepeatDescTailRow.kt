/*
 * Wraps the tail strings in a vertically centred Row and passes the context on, so
 * RepeatDescTailTexts can read the theme colour from it.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row

@Composable
internal fun RepeatDescTailRow(tail1: String, context: Context, tailDay: String, tail2: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        RepeatDescTailTexts(tail1, context, tailDay, tail2)
    }
}
