/*
 * Puts the pass description in a vertically centred row and hands this row's scope to
 * PassDescSimpleTextContent, which draws the single text.
 */
package com.sydanex.common

import androidx.compose.runtime.Composable
import androidx.glance.GlanceComposable
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row

internal class PassDescSimpleContent(
    private val desc: String
) {
    @GlanceComposable
    @Composable
    fun invoke() {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            PassDescSimpleTextContent(desc).invoke(this)
        }
    }
}
