/*
 * Keeps six do-nothing composable lambdas as fields of one object, so they can be reused wherever
 * a content slot needs one.
 */
package com.sydanex.todo.template.standard.countdown

import androidx.compose.runtime.Composable

// Empty composable content lambdas
object ComposableSingletonsCountdownStandardItemWidgetKt {
    /**
     * Each field is built once, when the object is first used, and then shared.
     */
    internal val `lambda$-448869323`: @Composable () -> Unit = {  }

    internal val `lambda$-1343044308`: @Composable () -> Unit = {  }

    internal val `lambda$-245726419`: @Composable () -> Unit = {  }

    internal val `lambda$851591470`: @Composable () -> Unit = {  }

    internal val `lambda$-251395716`: @Composable () -> Unit = {  }

    internal val `lambda$-625662491`: @Composable () -> Unit = {  }
}
