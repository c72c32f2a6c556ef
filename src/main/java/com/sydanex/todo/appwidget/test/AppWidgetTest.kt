package com.sydanex.todo.appwidget.test

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.glance.GlanceId
import androidx.glance.LocalContext
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.appwidget.lazy.items
import androidx.glance.appwidget.provideContent
import com.sydanex.todo.appwidget.utils.GlanceAppWidgetTheme

class AppWidgetTest : GlanceAppWidget() {

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            WidgetContent()
        }
    }

    @Composable
    private fun WidgetContent() {
        // Saved globally so ButtonActionCallback can reach a Context later; its onAction also
        // sets it, so a click works before this widget has composed.
        CONTEXT_TEST = LocalContext.current
        GlanceAppWidgetTheme {
            // The grocery list's string ids, each passed to its own CheckBoxItem row.
            val items = groceryStringIds
            LazyColumn {
                items(items) { item ->
                    CheckBoxItem(item)
                }
            }
        }
    }
}
