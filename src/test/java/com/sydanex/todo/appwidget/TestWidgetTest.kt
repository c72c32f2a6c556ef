/*
 * Robolectric tests of the sample grocery checklist widget behind AppWidgetTestReceiver. place
 * resets the Glance host and creates a widget through the shadow manager. The tests then read its
 * texts, tap checkboxes by their label, or call CheckboxClickAction directly.
 */
package com.sydanex.todo.appwidget

import android.appwidget.AppWidgetManager
import androidx.glance.action.actionParametersOf
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.findGlanceNodeByText
import androidx.glance.appwidget.glanceWidgetTexts
import androidx.glance.appwidget.resetGlanceHost
import androidx.glance.appwidget.tapGlanceNode
import com.sydanex.todo.R
import com.sydanex.todo.appwidget.test.CheckboxClickAction
import com.sydanex.todo.appwidget.test.toggledStringIdKey
import com.sydanex.todo.receiver.AppWidgetTestReceiver
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TestWidgetTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun place(): Int {
        resetGlanceHost()
        // createWidget binds the receiver and returns the new widget id; glance_error_layout is
        // passed as the widget's initial layout.
        return shadowOf(AppWidgetManager.getInstance(app)).createWidget(AppWidgetTestReceiver::class.java, R.layout.glance_error_layout)
    }

    @Test
    fun placedWidgetShowsTheGroceryRows() {
        val id = place()
        // Ten rows, in exactly this order.
        assertEquals(listOf("Milk", "Eggs", "Tomatoes", "Bacon", "Butter", "Cheese", "Potatoes", "Broccoli", "Salmon", "Yogurt"), glanceWidgetTexts(id))
    }

    @Test
    fun tappingACheckboxChecksItAndASecondTapUnchecksIt() {
        val id = place()
        tapGlanceNode(id, findGlanceNodeByText(id, "Eggs")!!)
        // The node is looked up again after the tap, so the checked state comes from the current
        // tree; only the tapped row changes.
        assertEquals(true, findGlanceNodeByText(id, "Eggs")!!.checked)
        assertEquals(false, findGlanceNodeByText(id, "Milk")!!.checked)
        tapGlanceNode(id, findGlanceNodeByText(id, "Eggs")!!)
        // A second tap on the same row toggles it back.
        assertEquals(false, findGlanceNodeByText(id, "Eggs")!!.checked)
    }

    @Test
    fun checkboxActionWithoutItsToggleParameterFails() {
        val glanceId = GlanceAppWidgetManager(app).getGlanceIdBy(place())
        val noToggle = assertThrows(IllegalArgumentException::class.java) {
            // Only the item id parameter is passed, with no toggle state, so the action rejects
            // the call with IllegalArgumentException and this exact message.
            runBlocking { CheckboxClickAction().onAction(app, glanceId, actionParametersOf(toggledStringIdKey to "1")) }
        }
        assertEquals("This action should only be called in response to toggleable events", noToggle.message)
    }
}
