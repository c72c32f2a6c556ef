/*
 * Wraps the passed-countdown description in a vertically centered Row by delegating to
 * CountdownDatePassDescRowContentLambda.
 */
package com.sydanex.common

import androidx.compose.runtime.Composable
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row

/**
 * 一个 lambda，对应部件中倒数日已经过去的事项描述
 */
class CountdownDatePassDescRowLambda(private val desc: String)
{
    @Composable
    fun Content() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The with block supplies the instance as receiver, and the Row lambda supplies the
            // RowScope the extension Content needs.
            with(CountdownDatePassDescRowContentLambda(desc)) {
                Content()
            }
        }
    }
}
