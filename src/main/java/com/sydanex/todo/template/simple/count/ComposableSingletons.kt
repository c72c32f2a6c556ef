/*
 * Keeps composable lambdas as shared single instances. Most render nothing, and two wrap a Glance
 * Box around another lambda from this object.
 */
package com.sydanex.todo.template.simple.count

import androidx.compose.runtime.Composable
import androidx.glance.layout.Box

internal object ComposableSingletons {
    internal val lambda6031780: @Composable () -> Unit = {
    }
    internal val lambda2076016333: @Composable () -> Unit = {
    }
    internal val lambda1356875655: @Composable () -> Unit = {
    }
    internal val lambdaNeg983366548: @Composable () -> Unit = {
    }
    internal val lambda563077020: @Composable () -> Unit = {
    }
    /**
     * lambda563077020 is declared above this line because object properties initialise in order,
     * so a reference to a later one would capture null.
     */
    internal val lambdaNeg76661314: @Composable () -> Unit = {
        Box(
            content = lambda563077020
        )
    }
    internal val lambda941922722: @Composable () -> Unit = {
    }
    internal val lambda932927684: @Composable () -> Unit = {
        Box(
            content = lambda941922722
        )
    }
    internal val lambdaNeg103592804: @Composable () -> Unit = {
    }
    internal val lambdaNeg1844377979: @Composable () -> Unit = {
    }
    internal val lambdaNeg1114182438: @Composable () -> Unit = {
    }
}
