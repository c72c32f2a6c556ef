/*
 * Lays out a tag's title, number and unit side by side in a vertically centred row, and hands this
 * row's scope to GeneralDescTagTextContent, which draws the three texts.
 */
package com.sydanex.common

import androidx.compose.runtime.Composable
import androidx.glance.GlanceComposable
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row

internal class GeneralDescTagContent(
    private val title: String,
    private val newNumber: String,
    private val unit: String
) {
    @GlanceComposable
    @Composable
    fun invoke() {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            GeneralDescTagTextContent(title, newNumber, unit).invoke(this)
        }
    }
}
