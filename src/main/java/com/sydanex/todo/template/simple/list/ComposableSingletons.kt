package com.sydanex.todo.template.simple.list

import androidx.compose.runtime.Composable
import com.sydanex.utils.WidgetUtils

internal object ComposableSingletons {
    /**
     * Built once with the object, so every caller shares the same lambda instance.
     */
    object ListSimpleItemWidget {
        // Shared content that shows the "open app" button
        internal val `lambda$-211910267`: @Composable () -> Unit = {
            WidgetUtils.BuildOpenAppButton()
        }
    }
}
