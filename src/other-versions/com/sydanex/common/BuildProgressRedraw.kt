/*
 * Adapts a WidgetUtils.BuildProgress call into a no-argument composable object. It holds every
 * argument, so each invoke draws the progress with the same values, and a null isShowText is
 * passed through unchanged.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable

class BuildProgressRedraw(
    private val widgetUtils: WidgetUtils,
    private val context: Context,
    private val appWidgetId: Int,
    private val colorString: String,
    private val alpha: Int,
    private val percent: Double,
    private val isShowText: Boolean?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        widgetUtils.BuildProgress(
            context, appWidgetId, colorString, alpha, percent, isShowText
        )
    }
}
