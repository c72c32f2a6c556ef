package com.sydanex.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceModifier
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.size
import com.sydanex.todo.appwidget.AppWidgetMainTaskList

object WidgetUtils {

    /**
     * Draws an invisible dot whose size and color depend on the widget's dark theme state,
     * so the widget content changes when night mode is switched.
     */
    @Composable
    fun BuildVirtualDotForRefreshNightMode() {
        val glanceState = currentState<Preferences>()
        // A missing key reads as null, so != true draws the light-theme dot until the dark flag is
        // stored as true.
        if (glanceState[AppWidgetMainTaskList.IS_DARK_THEME_KEY] != true) {
            // One side of each dot is 0.dp, so it stays invisible, yet the two branches differ in
            // size and color, so the layout changes when the theme flips.
            Box(modifier = GlanceModifier
                .size(1.dp,0.dp)
                .background(Color.Red)) {}
        } else {
            Box(modifier = GlanceModifier
                .size(0.dp,1.dp)
                .background(Color.Blue)) {}
        }
    }

}
