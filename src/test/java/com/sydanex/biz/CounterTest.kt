package com.sydanex.biz

import com.sydanex.db.TestRows
import com.sydanex.db.TestRows.one
import com.sydanex.db.TestRows.row
import com.sydanex.db.TestRows.task
import com.sydanex.utils.LocalStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal
import java.time.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class CounterTest {
    private val ctx = TestRows.context

    /**
     * Seeds a count task with one day-period row (total 10, step 1) of the given type and current
     * amount. It returns the open database so tests can add rows or run queries.
     */
    private fun count(id: String, type: String, current: String) = TestRows.open().run {
        task(id, "count")
        row("todo_count", "count_id" to "c$id", "task_id" to id, "count_type" to type, "count_period" to "day", "start_amount" to "0",
            "current_amount" to current, "total_amount" to "10", "target_amount" to "0", "step" to "1", "unit" to "cups")
        this
    }

    @Test
    fun addAndSubtractMoveTheCountAndCompleteAcrossTheTotal() {
        val db = count("k", "increase", "8")
        val completed = mutableListOf<String>()
        // From 8, a step of 2 reaches the total of 10, so the completion callback receives k once.
        TodoCountBiz.addOneStep(ctx, TodoTaskBiz.getTask(ctx, "k"), BigDecimal(2)) { completed += it.taskId!! }
        assertEquals(listOf("k"), completed)
        assertEquals("10|1", db.one("select current_amount||'|'||is_complete from todo_count join todo_task using (task_id)"))
        // The day log records one operation, with step and finish totals of 2.
        assertEquals("1|2|2", db.one("select day_operate_count||'|'||day_step_total_amount||'|'||day_finish_total_amount from todo_task_day_log"))

        // A null step uses the row's step of 1, so current drops to 9 and is_complete is cleared.
        TodoCountBiz.subtractOneStep(ctx, TodoTaskBiz.getTask(ctx, "k"), null) { completed += it.taskId!! }
        assertEquals("9|0", db.one("select current_amount||'|'||is_complete from todo_count join todo_task using (task_id)"))
        assertEquals("2|1", db.one("select day_operate_count||'|'||day_step_total_amount from todo_task_day_log"))
        // Operation log amounts are signed: +2 for the add, then -1 for the subtract.
        assertEquals("2,-1", db.one("select group_concat(amount) from (select amount from todo_operate_log order by rowid)"))
    }

    @Test
    fun aStepWritesOnlyTheCountRowItWasReadFrom() {
        val db = count("k", "increase", "1")
        // A second count row on the same task must stay at 5, while the first one steps from 1 to
        // 2.
        db.row("todo_count", "count_id" to "other", "task_id" to "k", "count_type" to "increase", "current_amount" to "5")
        TodoCountBiz.addOneStep(ctx, TodoTaskBiz.getTask(ctx, "k"), null) {}
        assertEquals("2,5", db.one("select group_concat(current_amount) from (select current_amount from todo_count order by rowid)"))
    }

    @Test
    fun aWeekStartingOnSundayHoldsThatSunday() {
        val db = count("w", "increase", "0")
        // A week start of 7 makes weeks begin on Sunday. On Sunday 9 June only that day's 3 is
        // counted, not the 9 from the Sunday before.
        LocalStorage.saveString(ctx, "todo-calendar-week-start-day-common-key", "7")
        for ((id, ymd) in listOf("last" to "20240602", "this" to "20240609")) {
            db.row("todo_task_day_log", "task_day_log_id" to id, "task_id" to "w", "day_step_total_amount" to if (id == "this") "3" else "9",
                "ymd" to ymd, "user_id" to "-1", "is_delete" to 0)
        }
        val sunday = LocalDateTime.of(2024, 6, 9, 0, 0)
        assertEquals(3, TodoTaskDayLogBiz.getWeekStepTotalAmount(ctx, TodoTaskBiz.getTask(ctx, "w"), sunday).toInt())
    }

    @Test
    fun decreaseIsClampedAtTheTotalAndTimeReplacesTheAmount() {
        val db = count("d", "decrease", "8")
        // A decrease count at 8 with a step of 5 stops at the total of 10, and only the 2 actually
        // applied is logged.
        TodoCountBiz.addOneStep(ctx, TodoTaskBiz.getTask(ctx, "d"), BigDecimal(5)) {}
        assertEquals("10", db.one("select current_amount from todo_count where task_id='d'"))
        assertEquals("2", db.one("select amount from todo_operate_log where object_id='d'"))

        count("t", "time", "0")
        // A time count takes an h:mm string, and 1:30 is stored as 1.30.
        TodoCountBiz.addTime(ctx, TodoTaskBiz.getTask(ctx, "t"), "1:30")
        assertEquals("1.30", db.one("select current_amount from todo_count where task_id='t'"))
        // The day log takes 1.30 as its step total and -1 as its finish total.
        assertEquals("1.30|-1", db.one("select day_step_total_amount||'|'||day_finish_total_amount from todo_task_day_log where task_id='t'"))

        // The count row is gone: nothing is written.
        val d = TodoTaskBiz.getTask(ctx, "d")
        db.delete("todo_count", "task_id='d'", null)
        // Without its count row, addOneStep returns the same task instance and logs nothing new,
        // so the only log entry is the earlier one.
        assertSame(d, TodoCountBiz.addOneStep(ctx, d, null) {})
        assertEquals("1", db.one("select count(*) from todo_operate_log where object_id='d'"))
    }
}
