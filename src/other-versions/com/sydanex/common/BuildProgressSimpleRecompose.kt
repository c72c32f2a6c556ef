/*
 * Wraps one WidgetUtils.BuildProgressSimple call as a composable invoke, forwarding the values
 * captured at construction unchanged.
 */
package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable

internal class BuildProgressSimpleRecompose(
    private val utils: WidgetUtils,
    private val context: Context,
    private val appWidgetId: Int,
    private val colorString: String,
    private val alpha: Int,
    private val percent: Double,
    private val isShowText: Boolean?
) {
    @Composable
    operator fun invoke() {
                // isShowText is passed on as a nullable value here, not forced with !!.
                utils.BuildProgressSimple(
            context,
            appWidgetId,
            colorString,
            alpha,
            percent,
            isShowText
        )

    }
}
