/*
 * Renders a Glance app widget whose body is one small black "test" label, centred vertically
 * inside a themed Scaffold. Each time Content composes, it first stores the current Context in
 * CONTEXT_TEST and then builds the layout. The layout nests theme, then Scaffold, then Box, then
 * Column, then Text.
 */
package com.sydanex.todo.appwidget

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.LocalContext
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.components.Scaffold
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

/**
 * Glance widget that renders one fixed "test" label.
 */
class AppWidgetTest : GlanceAppWidget() {

    /**
     * Runs on every widget composition. Because the CONTEXT_TEST assignment comes before any
     * layout call, it happens even on a composition whose layout later fails.
     */
    @Composable
    override fun Content() {

        // LocalContext is a composition local, so it can only be read inside a composable like
        // this one.
        val context = LocalContext.current
        // ButtonActionCallback.testGeneral dereferences CONTEXT_TEST with !!, so this Content must
        // have run in the same process before that button is clicked.
        CONTEXT_TEST = context


        // The background comes from GlanceTheme.colors, so it follows the active theme, while the
        // label's colour below stays fixed.
        GlanceAppWidgetTheme {
            // The title bar is an empty full-width Box.
            Scaffold(
                modifier = GlanceModifier.fillMaxSize(),
                backgroundColor = GlanceTheme.colors.background,
                titleBar = {
                    Box(
                        modifier = GlanceModifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {

                    }
                }
            ) {
                // Because the Column fills this Box, the Box's Center alignment has no visible
                // effect, and the Column's default Start alignment sets horizontal placement.
                Box(
                    modifier = GlanceModifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // The 16 dp padding insets the label from every edge, and CenterVertically
                    // puts it halfway down.
                    Column(
                        modifier = GlanceModifier.fillMaxSize().padding(16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {

                        // Color takes an ARGB value. 0xFF000000 has full alpha, so this text colour is
                        // opaque black.
                        Text(
                            text = "test",
                            style = TextStyle(
                                textAlign = TextAlign.Start,
                                fontSize = TextUnit(
                                    10f,
                                    TextUnitType.Sp
                                ),
                                color = ColorProvider(
                                    Color(0xFF000000)
                                )
                            ),
                        )
                    }
                }
            }
        }

    }
}
