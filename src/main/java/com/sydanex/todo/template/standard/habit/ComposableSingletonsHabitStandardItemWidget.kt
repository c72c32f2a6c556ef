/*
 * Keeps three do-nothing composable lambdas on one object; each is built once, when the object is
 * first used, and then shared.
 */
package com.sydanex.todo.template.standard.habit

import androidx.compose.runtime.Composable

// Empty composable content lambdas
object ComposableSingletonsHabitStandardItemWidgetKt {
    internal val `lambda$1526081287`: @Composable () -> Unit = {  }

    internal val `lambda$-1918605860`: @Composable () -> Unit = {  }

    internal val `lambda$-80673979`: @Composable () -> Unit = {  }
}
