/*
 * Robolectric tests of the action buttons on task rows, in main widgets drawn with the standard
 * template and single widgets drawn with the simple template. The @Before hook seeds list L1 with
 * one task of each kind, plus a main task Trip with two subtasks, so every button has a target.
 * place creates and configures a widget and runs onUpdate. tap finds a button by callback class
 * and task id, and returns true only after the task id was stored and the tree redrawn. row, texts
 * and ring read back one task's row, and q checks the database writes. Several tests reuse a
 * widget across taps, so later expectations build on earlier steps.
 */
package com.sydanex.todo.template

import android.appwidget.AppWidgetManager
import android.database.sqlite.SQLiteDatabase
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.glance.action.ActionModifier
import androidx.glance.action.actionParametersOf
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.glance.appwidget.action.ActionCallback
import androidx.glance.appwidget.action.RunCallbackAction
import androidx.glance.appwidget.findGlanceNode
import androidx.glance.appwidget.glanceWidgetTree
import androidx.glance.appwidget.resetGlanceHost
import androidx.glance.appwidget.tapGlanceNode
import com.sydanex.db.TestRows
import com.sydanex.db.TestRows.one
import com.sydanex.db.TestRows.row
import com.sydanex.db.TestRows.task
import com.sydanex.todo.R
import com.sydanex.todo.appwidget.CONTEXT_MAIN
import com.sydanex.todo.appwidget.CONTEXT_SINGLE
import com.sydanex.todo.receiver.AppWidgetMainTaskListReceiver
import com.sydanex.todo.receiver.AppWidgetSingleTaskListReceiver
import com.sydanex.utils.LocalStorage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import com.sydanex.todo.template.simple.count.AddOneCallback as SimpleCountAdd
import com.sydanex.todo.template.simple.count.AddRecordCallback as SimpleRecord
import com.sydanex.todo.template.simple.count.AddTimeCallback as SimpleTime
import com.sydanex.todo.template.simple.count.StartFocusCallback as SimpleFocus
import com.sydanex.todo.template.simple.count.SubtractOneCallback as SimpleCountSub
import com.sydanex.todo.template.simple.habit.AddOneCallback as SimpleHabitAdd
import com.sydanex.todo.template.simple.progress.AddOneCallback as SimpleProgressAdd
import com.sydanex.todo.template.simple.progress.SubtractOneCallback as SimpleProgressSub
import com.sydanex.todo.template.simple.ready.CheckedButtonCallback as SimpleCheck
import com.sydanex.todo.template.standard.count.AddOneCallback as CountAdd
import com.sydanex.todo.template.standard.count.AddRecordCallback as AddRecord
import com.sydanex.todo.template.standard.count.AddTimeCallback as AddTime
import com.sydanex.todo.template.standard.count.SRC_TYPE_KEY as COUNT_SRC
import com.sydanex.todo.template.standard.count.StartFocusCallback as StartFocus
import com.sydanex.todo.template.standard.count.SubtractOneCallback as CountSub
import com.sydanex.todo.template.standard.count.TASK_ID_KEY as COUNT_TASK
import com.sydanex.todo.template.standard.habit.AddOneCallback as HabitAdd
import com.sydanex.todo.template.standard.progress.AddOneCallback as ProgressAdd
import com.sydanex.todo.template.standard.progress.SubtractOneCallback as ProgressSub
import com.sydanex.todo.template.standard.ready.CheckedButtonCallback as Check

/** The buttons on the task rows, tapped in placed main (standard) and single (simple) widgets. */
@RunWith(RobolectricTestRunner::class)
class RowButtonsTest {
    private val app = TestRows.context
    /**
     * Captured once per test; every seeded date and every expected day count is relative to it.
     */
    private val today = LocalDate.now()
    private lateinit var db: SQLiteDatabase
    /**
     * Runs a query that yields one value, for the database checks.
     */
    private fun q(sql: String, vararg args: String) = db.one(sql, *args)

    @Before
    fun rows() {
        resetGlanceHost()
        db = TestRows.open()
        db.row("todo_list", "list_id" to "L1", "list_name" to "Work", "list_type" to "general", "list_icon_name" to "star",
            "list_icon_color" to "#2196F3", "user_id" to "-1", "is_delete" to 0)
        // Row index in L1, raised before each use, so tasks are ordered as put is called, starting
        // at 1.
        var n = 0
        // A task as the Dart side writes it, in list L1; the yesterday log carries its amount so far.
        fun put(id: String, type: String, vararg cols: Pair<String, Any?>, done: String? = null) {
            db.task(id, type, "task_priority_level" to "0", *cols)
            // Links the task into L1 under an id prefixed with "l".
            db.row("todo_list_task", "list_task_id" to "l$id", "list_id" to "L1", "task_id" to id, "task_index" to ++n, "user_id" to "-1", "is_delete" to 0)
            // The log's ymd is yesterday's ISO date with its hyphens removed; tests that read
            // today's log skip this row by its "y" id.
            done?.let { db.row("todo_task_day_log", "task_day_log_id" to "y$id", "task_id" to id, "day_step_total_amount" to it,
                "day_finish_total_amount" to it, "ymd" to today.minusDays(1).toString().replace("-", ""), "user_id" to "-1", "is_delete" to 0) }
        }
        // Shadows the standard repeat inside this method. Every task repeated here repeats every
        // day, with a total amount of 12 and a step of 1.
        fun repeat(id: String, perDay: String, days: String) = db.row("todo_task_repeat", "task_repeat_id" to "r$id", "task_id" to id,
            "repeat_type" to "everyDay", "total_day" to days, "repeat_one_day_num" to perDay, "total_amount" to "12", "step" to "1", "unit" to "times")
        // Trip and its subtasks are not linked into L1, so only main("Trip", "task") reaches them;
        // Eggs starts complete.
        db.task("Trip", "main", "task_priority_level" to "0")
        db.task("Milk", "ready", "parent_task_id" to "Trip", "sub_task_index" to 1, "task_priority_level" to "0")
        db.task("Eggs", "ready", "parent_task_id" to "Trip", "sub_task_index" to 2, "task_priority_level" to "0", "is_complete" to 1, "task_status" to "complete")
        // Tea is seeded to auto-archive, and the check test later reads is_archive as 1.
        put("Tea", "ready", "is_auto_archive" to 1)
        // Run is a repeating ready task due in five days, repeated below at 2 a day for 6 days.
        put("Run", "ready", "is_repeat" to 1, "due_date" to "${today.plusDays(5)} 23:59:59")
        repeat("Run", "2", "6")
        // Cups sits one below its total of 10 and Fuel one above zero, so a single step crosses
        // each limit. Clock is a time count and Note an "alone" count. Each is seeded with a
        // yesterday log of its current amount.
        for ((id, type, current) in listOf(Triple("Cups", "increase", "9"), Triple("Fuel", "decrease", "1"), Triple("Clock", "time", "0"), Triple("Note", "alone", "0"))) {
            put(id, "count", done = current)
            db.row("todo_count", "count_id" to "c$id", "task_id" to id, "count_type" to type, "count_period" to "day", "start_amount" to "0",
                "current_amount" to current, "total_amount" to "10", "target_amount" to "0", "step" to "1", "unit" to "cups")
        }
        // Book is at 1 of 2 pages, with a day target of 1.
        put("Book", "progress", done = "1")
        db.row("todo_progress", "progress_id" to "pBook", "task_id" to "Book", "progress_type" to "increase", "start_amount" to "0",
            "total_amount" to "2", "current_amount" to "1", "step" to "1", "day_target_step_amount" to "1", "unit" to "page")
        // Yoga is a habit of one check per day over 3 days.
        put("Yoga", "habit", "is_repeat" to 1)
        db.row("todo_habit", "habit_id" to "hYoga", "task_id" to "Yoga", "habit_type" to "one", "habit_total_day" to "3",
            "day_total_amount" to "1", "step" to "1", "unit" to "times")
        repeat("Yoga", "1", "3")
        // Goal runs from today to four days ahead, Aim started three days ago and is due today,
        // and Old ended two days ago; the target test expects 4, 0 and 2 days.
        for ((id, start, due) in listOf(Triple("Goal", 0L, 4L), Triple("Aim", -3L, 0L), Triple("Old", -9L, -2L))) {
            put(id, "target", "start_date" to "${today.plusDays(start)} 00:00:00", "due_date" to "${today.plusDays(due)} 23:59:59")
        }
    }

    /**
     * The template and each extra key are stored with the new widget id appended, so
     * "MainTaskListKey" becomes "MainTaskListKey7" for widget 7. Only then does the receiver,
     * built through its no-argument constructor, draw the widget.
     */
    private fun place(receiver: Class<out GlanceAppWidgetReceiver>, template: String, vararg keys: Pair<String, String>): Int {
        val awm = AppWidgetManager.getInstance(app)
        val id = shadowOf(awm).createWidget(receiver, R.layout.glance_error_layout)
        LocalStorage.saveString(app, "todo-task-list-show-template-key$id", template)
        keys.forEach { (k, v) -> LocalStorage.saveString(app, k + id, v) }
        receiver.getDeclaredConstructor().newInstance().onUpdate(app, awm, intArrayOf(id))
        return id
    }

    /**
     * By default the main widget shows list L1; with type "task" it shows one main task and its
     * subtasks.
     */
    private fun main(listId: String = "L1", type: String = "list") =
        place(AppWidgetMainTaskListReceiver::class.java, "standard", "MainTaskListKey" to listId, "MainTaskListTypeKey" to type)

    /**
     * ids is a comma list such as "Cups,Fuel,Clock".
     */
    private fun single(ids: String) = place(AppWidgetSingleTaskListReceiver::class.java, "simple", "SingleTaskListIdsKey" to ids)

    /** Taps the task's button that runs [callback]; true once afterButtonAction has redrawn the widget (it does not wait for that). */
    private fun tap(id: Int, callback: Class<out ActionCallback>, taskId: String): Boolean {
        // Matches the node whose action runs the callback and whose parameter values include
        // taskId, so two rows with the same button are told apart.
        val node = findGlanceNode(id) { n -> (n.modifier.find<ActionModifier>()?.action as? RunCallbackAction)
            ?.let { it.callbackClass == callback && taskId in it.parameters.asMap().values } == true }
        // Kept by identity, to notice when the tree is replaced.
        val before = glanceWidgetTree(id)
        // Cleared so a task id left by an earlier tap cannot make this tap look successful.
        LocalStorage.saveString(app, "app-widget-action-task-id-key", "")
        // Fails the test when no such button is drawn.
        tapGlanceNode(id, node ?: error("no ${callback.name} on $taskId"))
        // afterButtonAction saves the task id before it starts the redraw
        return LocalStorage.getString(app, "app-widget-action-task-id-key") == taskId && redrawn(id, before)
    }

    private fun redrawn(id: Int, before: Any?): Boolean {
        val end = System.currentTimeMillis() + 10_000
        // Waits up to ten seconds while the tree is still the same object.
        while (glanceWidgetTree(id) === before && System.currentTimeMillis() < end) Thread.sleep(10)
        // This is an identity check, so a redraw with equal content still counts.
        return glanceWidgetTree(id) !== before
    }

    /**
     * Takes the first LazyColumn, then its first child row holding a node with this exact text;
     * throws when no row does.
     */
    private fun row(id: Int, name: String) = glanceWidgetTree(id)!!.flatten().first { it.kind == "LazyColumn" }.children
        .first { r -> r.flatten().any { it.text == name } }

    /**
     * Drops empty and "." texts, so the lists compare only the visible words and numbers.
     */
    private fun texts(id: Int, name: String) = row(id, name).flatten().mapNotNull { it.text?.takeIf { t -> t.isNotEmpty() && t != "." } }

    /** The ProgressCheckBoxWidget ring of the row in percent, or "check" where the check mark is drawn instead. */
    private fun ring(id: Int, name: String): Any = row(id, name).flatten().mapNotNull { it.remoteViews }
        .firstOrNull { it.layoutId == R.layout.app_widget_circle_progress_bar }
        ?.let { it.apply(app, FrameLayout(app)).findViewById<ProgressBar>(R.id.app_widget_circle_progress_bar).progress } ?: "check"

    /**
     * Joins three columns, so "1complete0" means complete, status "complete" and not archived.
     */
    private fun task(id: String) = q("select is_complete||task_status||is_archive from todo_task where task_id=?", id)

    @Test
    fun checkOffCompletesTheTaskAndItsParentAndLeavesADoneTaskAlone() {
        val trip = main("Trip", "task")
        assertEquals(0, ring(trip, "Milk"))
        assertTrue(tap(trip, Check::class.java, "Milk"))
        // The parent Trip completes too, because its other subtask Eggs was already done.
        assertEquals(listOf("1complete0", "1complete0"), listOf(task("Milk"), task("Trip")))
        assertEquals("check", ring(trip, "Milk"))
        // The Trip row now counts 2 of 2 subtasks.
        assertEquals(listOf("Trip", "Main task", "Subtasks", "2/2"), texts(trip, "Trip"))
        // A tap on a task already done: the callback sees it and neither writes nor redraws.
        assertFalse(tap(trip, Check::class.java, "Eggs"))
        assertEquals("1complete0", task("Eggs"))

        // Tea, tapped in a simple single widget, ends complete and archived.
        val s = single("Tea")
        assertEquals(0, ring(s, "Tea"))
        assertTrue(tap(s, SimpleCheck::class.java, "Tea"))
        assertEquals("1complete1", task("Tea"))
        assertEquals("check", ring(s, "Tea"))
    }

    @Test
    fun checkOnARepeatingToDoChecksInTheDay() {
        val m = main()
        assertTrue(tap(m, Check::class.java, "Run"))
        // One of Run's two daily checks fills half the ring: 1 of 2 gives 50 percent.
        assertEquals(50, ring(m, "Run"))
        // "1/12" counts the checks so far against the repeat's total of 12.
        assertTrue(texts(m, "Run").containsAll(listOf("1/2", "1/12")))
        val s = single("Run")
        // The day's second check, this time from the single widget, fills the day and draws the
        // check mark.
        assertTrue(tap(s, SimpleCheck::class.java, "Run"))
        assertEquals("check", ring(s, "Run"))
        // Today's log holds two operations, with a step total of 2 and a finish total of 2.
        assertEquals("2|2|2", q("select day_operate_count||'|'||day_step_total_amount||'|'||day_finish_total_amount from todo_task_day_log where task_id='Run'"))
        assertEquals("1,1", q("select group_concat(amount) from todo_operate_log where object_id='Run'"))
        // Run stays running, not complete, after a full day.
        assertEquals("0run0", task("Run"))
    }

    /**
     * Reads a count's amount and its task's completion flag, as "amount|flag".
     */
    private fun count(id: String) = q("select current_amount||'|'||is_complete from todo_count join todo_task using (task_id) where task_id=?", id)

    @Test
    fun counterButtonsStepTheCountAndCompleteAcrossTheLimit() {
        val m = main()
        assertTrue(tap(m, CountAdd::class.java, "Cups"))
        // Cups goes from 9 to its total of 10 and completes.
        assertEquals("10|1", count("Cups"))
        assertEquals(listOf("Cups", "Count", "Total", "10", "/", "10", "cups", "Today", "1", "cups"), texts(m, "Cups"))
        assertTrue(tap(m, CountSub::class.java, "Cups"))
        // Stepping back below the total clears completion.
        assertEquals("9|0", count("Cups"))
        assertEquals(listOf("Total", "9", "/", "10"), texts(m, "Cups").subList(2, 6))
        // A decreasing count completes when it reaches zero.
        assertTrue(tap(m, CountSub::class.java, "Fuel"))
        assertEquals("0|1", count("Fuel"))
        // Add time stores the time of the tap as "HH.mm"; the row shows today's log of it.
        fun time() = q("select day_step_total_amount from todo_task_day_log where task_id='Clock' and task_day_log_id!='yClock'")!!.replace(".", ":")
        assertTrue(tap(m, AddTime::class.java, "Clock"))
        // current_amount is two digits, a dot and two digits, and the task stays incomplete.
        assertTrue(count("Clock")!!.matches(Regex("\\d\\d\\.\\d\\d\\|0")))
        assertEquals(listOf("Clock", "Time", "Today", time()), texts(m, "Clock"))

        // Cups is back at 9 here, after the main widget's add and subtract.
        val s = single("Cups,Fuel,Clock")
        assertTrue(tap(s, SimpleCountAdd::class.java, "Cups"))
        assertEquals("10|1", count("Cups"))
        // A step back below zero is taken as it is: the count goes negative and stays complete.
        assertTrue(tap(s, SimpleCountSub::class.java, "Fuel"))
        assertEquals("-1|1", count("Fuel"))
        assertEquals(listOf("-1", "/", "10"), texts(s, "Fuel").subList(2, 5))
        assertTrue(tap(s, SimpleTime::class.java, "Clock"))
        assertEquals(time(), texts(s, "Clock").last())
        // Cups' operations in insert order: add, subtract, add.
        assertEquals("1,-1,1", q("select group_concat(amount) from (select amount from todo_operate_log where object_id='Cups' order by rowid)"))
        // Today's Cups log holds three operations whose steps sum to 1 (1 - 1 + 1).
        assertEquals("3|1|10", q("select day_operate_count||'|'||day_step_total_amount||'|'||day_finish_total_amount from todo_task_day_log where task_id='Cups' and task_day_log_id!='yCups'"))
    }

    @Test
    fun addRecordAndStartFocusOnlyRedraw() {
        val m = main()
        // Two standard and two simple callbacks, all called directly with the standard count
        // package's parameter keys.
        val callbacks = listOf(AddRecord(), StartFocus(), SimpleRecord(), SimpleFocus())
        // No row draws these two buttons ("alone" and "focus" counts get no button row), so they run as their action would.
        assertNull(findGlanceNode(m) { n -> (n.modifier.find<ActionModifier>()?.action as? RunCallbackAction)?.callbackClass in callbacks.map { it.javaClass } })
        for (callback in callbacks) {
            val before = glanceWidgetTree(m)
            // Task "Note" with source "main", so each call is expected to redraw the main widget.
            runBlocking { callback.onAction(app, GlanceAppWidgetManager(app).getGlanceIdBy(m), actionParametersOf(COUNT_TASK to "Note", COUNT_SRC to "main")) }
            assertTrue(redrawn(m, before))
        }
        // None of the four callbacks writes an operation log.
        assertEquals("0", q("select count(*) from todo_operate_log"))
        // The task id is still stored, last by the final callback.
        assertEquals("Note", LocalStorage.getString(app, "app-widget-action-task-id-key"))
    }

    @Test
    fun progressButtonsStepAndCompleteAtTheTotal() {
        val m = main()
        fun book() = q("select current_amount||'|'||is_complete from todo_progress join todo_task using (task_id)")
        assertTrue(tap(m, ProgressAdd::class.java, "Book"))
        // 1 + 1 reaches the total of 2 and completes Book.
        assertEquals("2|1", book())
        assertEquals(listOf("Book", "Progress", "2", "/", "2", "page", "Today", "1", "page"), texts(m, "Book"))
        assertTrue(tap(m, ProgressSub::class.java, "Book"))
        assertEquals("1|0", book())

        val s = single("Book")
        assertTrue(tap(s, SimpleProgressSub::class.java, "Book"))
        // 1 - 1 = 0, the start amount.
        assertEquals(listOf("0", "/", "2"), texts(s, "Book").subList(2, 5))
        // At the start amount a step back is not taken (nothing logged), the widget still redraws.
        assertTrue(tap(s, SimpleProgressSub::class.java, "Book"))
        assertTrue(tap(s, SimpleProgressAdd::class.java, "Book"))
        // Only the add after the refused step is applied, so Book is back at 1.
        assertEquals("1|0", book())
        assertEquals(listOf("1", "/", "2"), texts(s, "Book").subList(2, 5))
        // Four applied steps: main add, main subtract, single subtract, single add; the refused
        // step is not logged.
        assertEquals("1,-1,-1,1", q("select group_concat(amount) from (select amount from todo_operate_log order by rowid)"))
    }

    @Test
    fun habitButtonChecksInToday() {
        val m = main()
        assertEquals(0, ring(m, "Yoga"))
        assertTrue(tap(m, HabitAdd::class.java, "Yoga"))
        assertEquals("check", ring(m, "Yoga"))
        // One check fills the one-per-day target and counts 1 of the 3 planned days.
        assertTrue(texts(m, "Yoga").containsAll(listOf("Today", "1/1", "Total plan", "1/3")))
        val s = single("Yoga")
        assertTrue(tap(s, SimpleHabitAdd::class.java, "Yoga"))
        // A second check from the single widget counts 2 against a day target of 1; the last text
        // is dropped before comparing.
        assertEquals(listOf("Today", "2", "/", "1"), texts(s, "Yoga").takeLast(5).dropLast(1))
        // Both checks land in the same day log.
        assertEquals("2|2", q("select day_operate_count||'|'||day_step_total_amount from todo_task_day_log where task_id='Yoga'"))
        // Yoga keeps running after going past its day target.
        assertEquals("0run0", task("Yoga"))
    }

    /** A tap that starts the process anew: no row is composed yet, so the rows' lambdas and the widgets' contexts are unset. */
    @Test
    fun aTapThatStartsTheProcessStillTakesTheStepAndRedraws() {
        val m = main()
        // A single widget holding every kind of row that a simple button is tapped on.
        val s = single("Run,Cups,Fuel,Clock,Book,Yoga")
        // Pairs each button with the widget it is tapped in: seven standard buttons in m and seven
        // simple ones in s.
        val taps = listOf(HabitAdd::class.java to "Yoga", ProgressAdd::class.java to "Book", ProgressSub::class.java to "Book",
            CountAdd::class.java to "Cups", CountSub::class.java to "Fuel", AddTime::class.java to "Clock", Check::class.java to "Tea").map { m to it } +
            listOf(SimpleHabitAdd::class.java to "Yoga", SimpleProgressAdd::class.java to "Book", SimpleProgressSub::class.java to "Book",
                SimpleCountAdd::class.java to "Cups", SimpleCountSub::class.java to "Fuel", SimpleTime::class.java to "Clock", SimpleCheck::class.java to "Run").map { s to it }
        for ((id, button) in taps) {
            for (template in listOf("standard", "simple")) for (type in listOf("Habit", "Progress", "Count", "Ready"))
                Class.forName("com.sydanex.todo.template.$template.${type.lowercase()}.$type${template.replaceFirstChar(Char::uppercase)}ItemWidgetKt")
                    .declaredFields.filter { it.type == Function1::class.java }.forEach { it.isAccessible = true; it.set(null, null) }
            // Both top-level context variables are cleared as well, so nothing from an earlier
            // draw is reused.
            CONTEXT_MAIN = null
            CONTEXT_SINGLE = null
            // The callback's class name is the failure message.
            assertTrue(button.first.name, tap(id, button.first, button.second))
        }
        // Operation logs per task: Book has 4, from two adds and two subtracts across both
        // widgets. Run has 1, from the single check only, and Tea has none.
        assertEquals("Book4,Clock2,Cups2,Fuel2,Run1,Yoga2", q("select group_concat(object_id||n) from (select object_id, count(*) n from todo_operate_log group by object_id order by object_id)"))
        // Tea's check from the main widget still completes and archives it.
        assertEquals("1complete1", task("Tea"))
    }

    @Test
    fun targetRowsShowTheDaysLeftInTheirCircle() {
        // The same rows are read from a main widget over L1 and from a single widget holding the
        // three targets.
        for (id in listOf(main(), single("Goal,Aim,Old"))) {
            // Each target row ends with its label, its day count and "d": Goal has 4 days left.
            assertEquals(listOf("Left", "4", "d"), texts(id, "Goal").takeLast(3))
            assertEquals(listOf("Goal is today", "0", "d"), texts(id, "Aim").takeLast(3))
            // Old expired 2 days ago.
            assertEquals(listOf("Expired", "2", "d"), texts(id, "Old").takeLast(3))
        }
    }
}
