/*
 * Holds two empty composable lambdas under HabitSimpleItemWidget; each is one shared instance and
 * emits nothing when called.
 */
package com.sydanex.todo.template.simple.habit

import androidx.compose.runtime.Composable

internal object ComposableSingletons {
    object HabitSimpleItemWidget {
        // Empty content placeholders
        internal val `lambda$1187373500`: @Composable () -> Unit = {}
        internal val `lambda$-553411675`: @Composable () -> Unit = {}
    }
}
