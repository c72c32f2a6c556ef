/*
 * Provides a composable invoke that emits no content when called.
 */
package com.sydanex.common

import androidx.compose.runtime.Composable

internal object WidgetUtilsLambda60 {
    @Composable
    operator fun invoke() {
    }
}
