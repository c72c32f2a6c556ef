/*
 * Holds six empty composable lambdas, each stored once in a field so every caller reuses the same
 * instance.
 */
package com.sydanex.todo.template.simple.countdown

import androidx.compose.runtime.Composable

internal object ComposableSingletons {
    /**
     * Invoking any of these emits no UI, so a slot given one stays blank.
     */
    object CountdownSimpleItemWidget {
        // Empty content placeholders
        internal val `lambda$1527754645`: @Composable () -> Unit = {}
        internal val `lambda$77380620`: @Composable () -> Unit = {}
        internal val `lambda$-1379032435`: @Composable () -> Unit = {}
        internal val `lambda$1459521806`: @Composable () -> Unit = {}
        internal val `lambda$-908550052`: @Composable () -> Unit = {}
        internal val `lambda$999711045`: @Composable () -> Unit = {}
    }
}
